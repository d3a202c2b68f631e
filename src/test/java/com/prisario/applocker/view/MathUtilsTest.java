package com.prisario.applocker.view;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Geometry checks for the pattern view's crossing test.
 */
public class MathUtilsTest {

	/** Pattern drawing: the crossing rule gives the same answer for a swipe right and down as for the same swipe left and up. */
	@Test
	public void crossingRuleHoldsInBothDirections() {
		assertTrue(MathUtils.isInAcross(new Point(150, 110, 0), new Point(100, 100, 0), 200, 200, 20));
		// The second call is the first one turned half a turn about (150, 150), so the probe and
		// both ends swap together.
		assertTrue(MathUtils.isInAcross(new Point(150, 190, 0), new Point(200, 200, 0), 100, 100, 20));
	}
}

/*
 * Implements all three Animation.AnimationListener callbacks as empty methods, so a subclass
 * overrides only the ones it needs.
 */
package com.lb.library;

import android.view.animation.Animation;

public class SimpleAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

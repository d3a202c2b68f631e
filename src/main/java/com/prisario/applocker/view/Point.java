/*
 * Mutable holder for one grid dot's drawing coordinates and its position index.
 */
package com.prisario.applocker.view;

/**
 * 九宫格中的一个点
 */
public class Point {
	public float x;
	public float y;
	/** 点的序号 0..8，按行排列 */
	public int index;

	public Point(float x, float y, int index) {
		this.x = x;
		this.y = y;
		this.index = index;
	}
}

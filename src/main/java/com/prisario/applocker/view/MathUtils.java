package com.prisario.applocker.view;

/**
 * 
 * 动态九宫格画线算法
 * 
 */
class MathUtils {
	/**
	 * 
	 * @param ax
	 *            圆心横坐标
	 * @param ay
	 *            圆心纵坐标
	 * @param r
	 *            圆半径
	 * @param bx
	 *            第二个点横坐标
	 * @param by
	 *            第二个点纵坐标
	 */
	public static boolean isInRound(double ax, double ay, double r, double bx, double by) {

		// Compares squared distances, which avoids a square root. A point exactly on the circle
		// counts as outside.
		if ((ax - bx) * (ax - bx) + (ay - by) * (ay - by) < r * r) {
			return true;
		}

		return false;
	}

	/**
	 *
	 * @param dstP  目标点坐标
	 * @param oldP  滑动之前的点的坐标
	 * @param ax  点大圆圆心横坐标
	 * @param ay  点大圆圆心纵坐标
	 * @param r  点大圆半径
     */

	public static boolean isInAcross(Point dstP, Point oldP,
									 double ax, double ay, double r){

		// With no previous point there is no segment to test.
		if (oldP == null) {
			return false;
		}

		// 如果目标点的XY坐标范围均不在两个点之间，就不会经过圆心，并且不会相交
		// 注:此算法无法判断两个点在同一水平或垂直线上的情况,所以在调用前,需要提前判断点是否在这条线上
		if(!((dstP.x > oldP.x && dstP.x < ax) || (dstP.x < oldP.x && dstP.x > ax)
				|| (dstP.y > oldP.y && dstP.y < ay) || (dstP.y < oldP.y && dstP.y > ay))){
			return false;
		}

		// 大圆圆心到另一个点的距离
		double radis = MathUtils.distance(oldP.x, oldP.y, ax, ay);
		// 原始点到目标点的距离
		double dis = MathUtils.distance(dstP.x, dstP.y, oldP.x, oldP.y);

		// A move at least as long as the distance from the old point to the center is rejected.
		if (radis <= dis) {
			return false;
		} else {
			// 大圆与直线的距离
			// 海伦公式求三角形面积
			double c = distance(dstP.x, dstP.y, ax, ay);
			double a = distance(dstP.x, dstP.y, oldP.x, oldP.y);
			double b = distance(ax, ay, oldP.x, oldP.y);

			double p = (a + b + c) / 2;// 半周长

			double s = Math.sqrt(p * (p - a) * (p - b) * (p - c));// 海伦公式求面积

			// Height of the triangle over base b, which is the distance from dstP to the line
			// through oldP and the center. Example: old (0,0), center (4,0), dst (2,3): s = 6, b =
			// 4, h = 3.
			double h = 2 * s / b;// 点到线的距离（利用三角形面积公式求高）
			return r <= h;
		}
	}

	public static double distance(double x1, double y1, double x2, double y2) {
		return Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
	}
}

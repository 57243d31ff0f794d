/*
 * GameLoop uses this helper to test touches against its on-screen arrows.
 */
package com.badlogic.gdxinvaders;

import com.badlogic.gdx.math.Rectangle;

public class Pub_func {
	// 点是否在矩形内 (含边)
	public static boolean pointInRectangle(Rectangle r, float x, float y) {
		return r.contains(x, y);
	}
}

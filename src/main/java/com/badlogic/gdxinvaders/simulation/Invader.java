/*
 * When their tags are absent, type, bigType and flop_obj keep 0, "0" and 0, so "T5;B2;" gives an
 * arti of type 5 that drops nothing. update moves the object along X and turns back once it is
 * PATROL_RANGE from where patrolling began.
 */
package com.badlogic.gdxinvaders.simulation;

/**
 * An invader, rock or arti, read from an INVA record: P x,z; L lives; F fire; T type; B big type
 * ("0" invader, "1" rock, "2" arti); O the arti type it drops (0 none).
 */
public class Invader extends BaseObj {
	public static final float INVADER_RADIUS = 1;
	public static final float PATROL_RANGE = 3; // 来回巡逻的范围

	private int type = 0;
	private String bigType = "0";
	private int flop_obj = 0;
	private float move = 0; // 离出发点的距离
	private boolean toRight = true;

	public Invader(String format) {
		String sarry[] = format.split(";");
		for (int i = 0; i < sarry.length; i++) {
			// Empty items, as from ";;", are skipped. The first character is the tag and the rest
			// is the value, and unknown tags are ignored.
			if (sarry[i].isEmpty()) continue;
			String tag = sarry[i].substring(0, 1);
			String value = sarry[i].substring(1);
			if (tag.equals("P")) {
				String shows[] = value.split(",");
				// Y is always 0; a value without a comma throws.
				this.position.set(Float.valueOf(shows[0]), 0, Float.valueOf(shows[1]));
			} else if (tag.equals("L")) {
				this.Setlives(Float.valueOf(value));
			} else if (tag.equals("F")) {
				this.Setfire(Float.valueOf(value));
			} else if (tag.equals("T")) {
				type = Integer.valueOf(value);
			} else if (tag.equals("B")) {
				bigType = value;
			} else if (tag.equals("O")) {
				flop_obj = Integer.valueOf(value);
			}
		}
	}

	public int getType() {
		return type;
	}

	public String getBigType() {
		return bigType;
	}

	public int Getflop_obj() {
		return flop_obj;
	}

	// 沿 X 方向来回巡逻
	public void update(float delta, float speed) {
		// move is the signed offset from the start. The turn comes once it reaches ±3, so the
		// overshoot is under one step: with speed 1 and delta 0.1 the first turn comes after about
		// 30 calls.
		float step = speed * delta;
		if (toRight) {
			position.x += step;
			move += step;
			if (move >= PATROL_RANGE) toRight = false;
		} else {
			position.x -= step;
			move -= step;
			if (move <= -PATROL_RANGE) toRight = true;
		}
	}
}

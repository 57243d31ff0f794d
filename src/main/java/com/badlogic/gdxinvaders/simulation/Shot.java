/*
 * Each update moves the shot by SHOT_VELOCITY × delta along its unit direction and takes the same
 * amount off distance. At 0 the shot is marked spent, and Simulation then removes it.
 */
package com.badlogic.gdxinvaders.simulation;

import com.badlogic.gdx.math.Vector3;

/**
 * A shot of the ship or of an invader. It flies at SHOT_VELOCITY until its distance is used up.
 */
public class Shot {
	public static final float SHOT_VELOCITY = 30;
	public final Vector3 position = new Vector3();
	public final Vector3 direction = new Vector3();
	public boolean isInvaderShot;
	public float damage;
	public float distance; // 还能飞的距离
	public boolean isSpent = false;

	public Shot(Vector3 position, Vector3 direction, boolean isInvaderShot, float damage, float distance) {
		this.position.set(position);
		// Position and direction are copied. A zero direction stays zero under nor, so such a shot
		// only runs out its distance.
		this.direction.set(direction).nor();
		this.isInvaderShot = isInvaderShot;
		this.damage = damage;
		this.distance = distance;
	}

	public void update(float delta) {
		// At delta 1/30 a shot moves 1 unit, so a distance of 30 lasts one second.
		float step = SHOT_VELOCITY * delta;
		position.add(direction.x * step, direction.y * step, direction.z * step);
		distance -= step;
		if (distance <= 0) isSpent = true;
	}
}

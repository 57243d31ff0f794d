/*
 * Static obstacle with a fixed 0.5 radius; the constructor copies the given position into its own
 * vector.
 */
package com.badlogic.gdxinvaders.simulation;

import com.badlogic.gdx.math.Vector3;

public class Block {
	public static final float BLOCK_RADIUS = 0.5f;
	public Vector3 position = new Vector3();
	
	public Block(Vector3 position){
		this.position.set(position);
	}
	
	
}

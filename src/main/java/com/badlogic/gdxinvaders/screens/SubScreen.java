/*
 * Contract for overlay screens that draw into a SpriteBatch owned by the caller and receive the
 * touch point as a Vector3 in update; ShowDialog opens them and isDisp reports whether they are
 * showing.
 */
package com.badlogic.gdxinvaders.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

public interface SubScreen {	 

	public void render (Application app,SpriteBatch batch);
	
	public void resume ();
	 
	public boolean isDisp ();
	 
	public void dispose ();
	 
	public void pause ();
	
	public void update (Application app,Vector3 touchPoint);
	
	public boolean GetIsFinish();
	
	public boolean ShowDialog();

	public boolean ShowDialog(String title,String message);
}

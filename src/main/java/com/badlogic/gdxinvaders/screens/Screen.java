/*
 * Contract for a full-screen game state: update and render receive the Application, with pause,
 * resume and dispose hooks and an isDone query.
 */
package com.badlogic.gdxinvaders.screens;

import com.badlogic.gdx.Application;

public interface Screen {	 

	public void render (Application app);
	
	public void resume ();
	 
	public boolean isDone ();
	 
	public void dispose ();
	 
	public void pause ();
	
	public void update (Application app);
	
}

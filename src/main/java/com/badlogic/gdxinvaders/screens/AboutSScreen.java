/*
 * A modal about box: ShowDialog() raises the shown flag, render draws the about texture at (100,
 * 40) into a batch the caller has already begun, and the next update() call, whatever was touched,
 * clears the flag again.
 */
package com.badlogic.gdxinvaders.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdxinvaders.Assets;

public class AboutSScreen implements SubScreen {
	private boolean shown=false;
	@Override
	public boolean GetIsFinish() {
		// Never reports finished, so a caller can only tell that the box has closed through
		// isDisp().
		return false;
	}

	@Override
	public boolean ShowDialog() {
		shown= true;
		return true;
	}

	@Override
	public boolean ShowDialog(String title, String msg) {
		return false;
	}

	@Override
	public void dispose() {

	}

	@Override
	public boolean isDisp() {
		return shown;
	}

	@Override
	public void pause() {

	}

	@Override
	public void render(Application app, SpriteBatch batch) {
		batch.draw(Assets.aboutTexture, 100, 40);

	}

	@Override
	public void resume() {

	}

	@Override
	public void update(Application app, Vector3 TouchPoint) {
		shown=false;
	}

}

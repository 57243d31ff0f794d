/*
 * A modal message box: ShowDialog(title, message) stores the text and opens the box, the
 * no-argument ShowDialog() reopens it with the previous text, and the next update() closes it.
 * Unlike the other sub-screens, render begins and ends the batch itself, so it must be called
 * outside an open batch.
 */
package com.badlogic.gdxinvaders.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdxinvaders.Assets;

public class MsgScreen implements SubScreen {
	private boolean shown=false;
	private String msg="";
	private String title="";
	private boolean isfinish=false;

	@Override
	public boolean GetIsFinish() {
		return isfinish;
	}

	@Override
	public boolean ShowDialog() {
		shown=true;
		this.isfinish=false;
		return true;
	}

	@Override
	public boolean ShowDialog(String title, String message) {
		this.msg=message;
		this.title=title;
		shown=true;
		isfinish=false;
		return true;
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
		batch.begin();
		batch.draw(Assets.MsgTexture, 100, 40);
		Assets.fontch.draw(batch, title, 120, 240);
		// Lines are split only at newlines and centred in the 150-wide column from x = 150 to x =
		// 300.
		Assets.fontch.drawMultiLine( batch,msg , 150, 220, 150,HAlignment.CENTER );
		batch.end();
	}

	@Override
	public void resume() {

	}

	@Override
	public void update(Application app, Vector3 TouchPoint) {
		shown=false;
		// closing a warning dialog marks it as finished
		if(title.equals("警告")){
			isfinish=true;
		}
	}

}

/*
 * A game-over screen that draws the shared background, a band of the logo texture and two centred
 * lines of text over it. The textures and font come from Assets and must already be loaded.
 * update() copies the current touch state into done, so isDone() is true only while a finger is
 * down.
 */
package com.badlogic.gdxinvaders.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdxinvaders.Assets;

public class GameOver implements Screen {
	private boolean done = false;
	private final Matrix4 projection = new Matrix4();
	private final Matrix4 transform = new Matrix4();
	private final SpriteBatch batch = new SpriteBatch();

	public GameOver(final Application gameobj) {
	}

	@Override
	public void dispose() {
		// Only the batch belongs to this screen, because the Assets textures and font are shared
		// with other screens.
		batch.dispose();
	}

	@Override
	public boolean isDone() {
		return done;
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(final Application gameobj) {
		gameobj.getGraphics().getGL10().glClear(GL10.GL_COLOR_BUFFER_BIT);

		projection.setToOrtho2D(0, 0, 480, 320);
		batch.setProjectionMatrix(projection);
		batch.setTransformMatrix(transform);
		batch.begin();

		batch.disableBlending();
		batch.setColor(Color.WHITE);
		batch.draw(Assets.backgroundTexture, 0, 0, 480, 320, 0, 0, 512, 512, false, false);

		batch.enableBlending();
		// Source rows 270 to 526 of the logo, a 512x256 region, are squeezed into a 480x128 band
		// starting at y = 120.
		batch.draw(Assets.logo, 0, 120, 480, 128, 0, 270, 512, 256, false, false);
		TextBounds bounds = Assets.fontch.getMultiLineBounds("守卫失败！\n"+"点击屏幕重新开始！");
		batch.setBlendFunction( GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		Assets.fontch.drawMultiLine( batch,"守卫失败！\n"+"点击屏幕重新开始！", 0, 120 + bounds.height/2, 480,HAlignment.CENTER );
		batch.end();
	}

	@Override
	public void resume() {
	}

	@Override
	public void update(final Application gameobj) {
		// Not latched, so done returns to false if the touch ends before the next update.
		done = gameobj.getInput().isTouched();
	}

}

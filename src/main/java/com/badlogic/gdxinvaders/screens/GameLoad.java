/*
 * Shows a loading frame while the shared game assets are loaded. The constructor loads its own
 * textures and font, and render clears the screen and draws the planet background with a centred
 * loading line. On the second render it calls Assets.load() and sets the done flag that isDone()
 * reports. dispose() frees the batch, both textures and the font this screen created.
 */
package com.badlogic.gdxinvaders.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdxinvaders.Assets;

public class GameLoad implements Screen {
	private boolean done = false;
	private boolean rendered = false;

	private final Matrix4 projection = new Matrix4();
	private final Matrix4 transform = new Matrix4();
	private final SpriteBatch batch = new SpriteBatch();

	private final Texture planetTexture;
	private final Texture titleTexture;
	private final BitmapFont font;

	public GameLoad(final Application gameobj) {
		planetTexture = new Texture(Gdx.files.internal("data/planet.jpg"));
		planetTexture.setFilter(TextureFilter.Linear,TextureFilter.Linear);

		titleTexture = new Texture(Gdx.files.internal("data/title.png"));
		titleTexture.setFilter(TextureFilter.Linear,TextureFilter.Linear);

		font=new BitmapFont(Gdx.files.internal("data/fontCH.fnt"),Gdx.files.internal("data/fontCH.png"),false);
	}

	@Override
	public void dispose() {
		batch.dispose();
		planetTexture.dispose();
		titleTexture.dispose();
		font.dispose();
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

		// Fixed 480x320 world coordinates, whatever the real screen size.
		projection.setToOrtho2D(0, 0, 480, 320);
		batch.setProjectionMatrix(projection);
		batch.setTransformMatrix(transform);
		batch.begin();

		// The background is drawn fully opaque, so blending is off for it and switched back on
		// before the text.
		batch.disableBlending();
		batch.setColor(Color.WHITE);
		batch.draw(planetTexture, 0, 0, 480, 320, 0, 0, 512, 512, false, false);

		batch.enableBlending();
		TextBounds bounds = font.getMultiLineBounds("系统加载中,请稍候......！");
		// The source colour is added unscaled and the destination is scaled by one minus the
		// source alpha.
		batch.setBlendFunction( GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// The y value is the text's top edge, so a top of 120 + height/2 centres the text on y =
		// 120; a 20-pixel-high line spans 110 to 130. A width of 480 centres it across the screen.
		font.drawMultiLine( batch,"系统加载中,请稍候......！" , 0, 120 + bounds.height/2, 480,HAlignment.CENTER );
		batch.end();

		// assets are loaded on the second frame, so the loading text is shown first
		if (rendered && !done) {
			Assets.load();
			done = true;
		}
		// Set after the check, so the first frame only draws and the second draws and then loads;
		// done keeps the load from running again.
		rendered = true;
	}

	@Override
	public void resume() {
	}

	@Override
	public void update(final Application gameobj) {
	}

}

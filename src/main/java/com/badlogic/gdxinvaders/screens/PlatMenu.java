/*
 * Platform-choice menu screen. Each frame, render clears the screen and stretches the platform
 * texture over a 480×320 camera view. update turns a new touch into camera coordinates and checks
 * it against four fixed circular zones. The two upper zones store a system type in
 * Assets.g_system_type and hand control to a new MainMenu through GdxInvaders.SetScreen. The two
 * lower zones only raise an alert through AndroidRun.
 */
package com.badlogic.gdxinvaders.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdxinvaders.AndroidRun;
import com.badlogic.gdxinvaders.Assets;
import com.badlogic.gdxinvaders.GdxInvaders;

public class PlatMenu implements Screen {
	private boolean done = false;
	private Vector3 touchPoint = new Vector3();

	private Vector3 firstOption = new Vector3();
	private Vector3 secondOption = new Vector3();

	private Vector3 starZone = new Vector3();
	private Vector3 onlineZone=new Vector3();
	private OrthographicCamera camera;
	private final SpriteBatch batch;
	
	
	public PlatMenu(Application app){
		// Centring a 480×320 view at (240,160) makes world units run from 0,0 at the bottom-left
		// to 480,320 at the top-right, the same space the zone centres below use.
		camera=new OrthographicCamera(480, 320);
		camera.position.set(240, 160,0);
		
		firstOption.set(103,229,0);
		secondOption.set(374,227,0);
		
		starZone.set(113,63,0);
		onlineZone.set(365, 63,0);

		batch = new SpriteBatch();
	}
	@Override
	public void dispose() {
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
	public void render(Application app) {
		
		app.getGraphics().getGL10().glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		camera.update();

		batch.setProjectionMatrix(camera.combined);
		batch.begin();

		batch.setColor(Color.WHITE);
		// The source region is the texture's 512×512 area, scaled down to fill the whole 480×320
		// view.
		batch.draw(Assets.PlatformTexture,0, 0,480,  320, 0, 0, 512, 512, false, false);
		
		batch.end();
		
	}

	@Override
	public void resume() {
	}

	@Override
	public void update(Application app) {
		if (app.getInput().justTouched()) {
			// Input reports window pixels with y growing downward; unproject maps them into the
			// camera's world space so they can be compared with the zone centres.
			touchPoint.set(app.getInput().getX(),app.getInput().getY(), 0);
			camera.unproject(touchPoint);
			
			// Each zone is a circle of radius 40 world units; the four checks are separate ifs
			// rather than else-if, so every zone is tested on each touch.
			if (touchPoint.dst(firstOption) < 40){
				Assets.g_system_type = 0;
				GdxInvaders.SetScreen(new MainMenu(app));
			}
			if (touchPoint.dst(secondOption) < 40){
				Assets.g_system_type = 1;
				GdxInvaders.SetScreen(new MainMenu(app));
			}
			
			if (touchPoint.dst(starZone) < 40){
				AndroidRun.RunAndroidComm(AndroidRun.CMM_ALERT, "001", "流星区开发中，将在近期开放！");
			}
			if (touchPoint.dst(onlineZone) < 40){
				AndroidRun.RunAndroidComm(AndroidRun.CMM_ALERT, "001", "在线版开发中，将在近期开放！");
			}	
		}
	}

}

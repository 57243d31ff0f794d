/*
 * A main menu screen: render draws the menu background, the logo, a sound indicator, labels that
 * depend on Assets.g_system_type, and any open sub-screen. update turns a new touch into camera
 * coordinates and either passes it to the first open sub-screen or hit-tests the menu hotspots.
 * Starting or loading a game resets Assets.g_ship and Assets.g_teams and sets done, while the
 * planet hotspot switches to PlatMenu directly. The three sub-screens act as modal dialogs,
 * because the hotspots are not tested while one is shown.
 */
package com.badlogic.gdxinvaders.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdxinvaders.AndroidRun;
import com.badlogic.gdxinvaders.Assets;
import com.badlogic.gdxinvaders.GdxInvaders;
import com.badlogic.gdxinvaders.Pub_func;
import com.badlogic.gdxinvaders.simulation.Ship;

public class MainMenu implements Screen {
	private boolean done = false;
	/**
	 * Reused for every touch, and holds world coordinates once unproject has run.
	 */
	private Vector3 touchPoint = new Vector3();
	private Vector3 startPoint = new Vector3();
	private Vector3 loadPoint = new Vector3();
	private Vector3 aboutPoint = new Vector3();
	private Vector3 soundPoint = new Vector3();
	private Vector3 msgPoint = new Vector3();
	private Vector3 selectPoint = new Vector3();
	private Vector3 planetPoint = new Vector3();
	/**
	 * Given as x, y, width and height in world units, covering the two blue labels whose tops are
	 * drawn at y = 90 and y = 130.
	 */
	private Rectangle mapButton=new Rectangle();
	private Rectangle checkButton=new Rectangle();

	private SubScreen aboutScreen = new AboutSScreen();
	private SubScreen msgScreen = new MsgScreen();
	private SubScreen selectScreen = new SelectScreen();
	private OrthographicCamera camera = new OrthographicCamera(480, 320);

	private final SpriteBatch batch;

	public MainMenu(final Application gameobj) {
		// Centring the 480x320 camera puts world (0, 0) at the bottom-left corner.
		camera.position.set(480 / 2, 320 / 2, 0);
		startPoint.set(160, 59, 0);
		loadPoint.set(321, 58, 0);
		aboutPoint.set(446, 22, 0);
		soundPoint.set(24, 24, 0);
		msgPoint.set(446, 81, 0);
		selectPoint.set(448, 132, 0);

		planetPoint.set(67, 253, 0);

		batch = new SpriteBatch();

		this.mapButton.set(4,70,100,20);
		this.checkButton.set(4,110,80,20);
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
	public void render(final Application gameobj) {
		// Fetch Graphics
		gameobj.getGraphics().getGL10().glClear(GL10.GL_COLOR_BUFFER_BIT);

		// Set the camera
		camera.update();
		batch.setProjectionMatrix(camera.combined);

		batch.begin();

		// Draw the background
		batch.setColor(Color.WHITE);
		batch.draw(Assets.mainmenuTexture, 0, 0, 480, 320, 0, 0, 512, 512,
				false, false);

		// Draw the logo
		batch.draw(Assets.logo, 0, 120, 480, 150, 0, 0, 512, 280, false, false);

		// Four dashes next to the sound hotspot show that music is on.
		if (Assets.g_isSound) {
			Assets.fontch.draw(batch, "-", 45, 50);
			Assets.fontch.draw(batch, "-", 45, 40);
			Assets.fontch.draw(batch, "-", 45, 30);
			Assets.fontch.draw(batch, "-", 45, 20);
		}
		// A colour set on the shared font stays set after this method, so later draws with
		// Assets.fontch, here and on other screens, use whichever colour was set last.
		Assets.fontch.setColor(Color.BLUE);
		Assets.fontch.draw(batch,"取得最新地图",4,90);
		if(Assets.g_system_type==0){
			Assets.fontch.draw(batch,"设置难度",4,130);
			Assets.fontch.setColor(Color.WHITE);
			Assets.fontch.draw(batch,"自由飞模式",4,150);
		}else if(Assets.g_system_type==1){
			Assets.fontch.draw(batch,"设置关卡",4,130);
			Assets.fontch.setColor(Color.WHITE);
			Assets.fontch.draw(batch,"关卡制模式",4,150);

		}

		// The about and select sub-screens draw into the batch while it is still open here.
		if (aboutScreen.isDisp()) {
			aboutScreen.render(gameobj, batch);
		}
		if (selectScreen.isDisp()) {
			selectScreen.render(gameobj, batch);
		}
		batch.end();

		// the message screen begins and ends the batch itself
		if (this.msgScreen.isDisp()) {
			msgScreen.render(gameobj, batch);
		}
	}

	@Override
	public void resume() {
	}

	@Override
	public void update(final Application gameobj) {
		if (gameobj.getInput().justTouched()) {
			touchPoint.set(gameobj.getInput().getX(), gameobj.getInput().getY(),
					0);
			// Converts y-down screen pixels to y-up world units; on a 480x320 display a touch at
			// (160, 261) becomes (160, 59), which is the start hotspot.
			camera.unproject(touchPoint);

			// Only the first shown sub-screen gets the touch, checked in the order about, select,
			// message.
			if (aboutScreen.isDisp()) {
				aboutScreen.update(gameobj, touchPoint);
			} else if (selectScreen.isDisp()) {
				selectScreen.update(gameobj, touchPoint);
			} else if (this.msgScreen.isDisp()) {
				msgScreen.update(gameobj, touchPoint);
			} else {

				// Hotspots are circles tested in this order, and the first hit wins: radius 40 for
				// start, load and planet, radius 20 for the rest.
				if (touchPoint.dst(startPoint) < 40) {
					Assets.g_ship = new Ship();
					Assets.g_teams.clear();
					Assets.readNew();
					// With system type 1, g_setcheckLevel is copied into g_checkLevel before done
					// is set.
					if(Assets.g_system_type==1){
						Assets.g_checkLevel=Assets.g_setcheckLevel;
					}
					done = true;
				} else if (touchPoint.dst(loadPoint) < 40) {
					Assets.g_ship = new Ship();
					Assets.g_teams.clear();
					// If readFile() fails, any teams it may have added are cleared again before
					// readNew().
					if(!Assets.readFile()){
						Assets.g_teams.clear();
						Assets.readNew();
					}
					done = true;
				} else if (touchPoint.dst(selectPoint) < 20) {
					selectScreen.ShowDialog();
				} else if (touchPoint.dst(aboutPoint) < 20) {
					aboutScreen.ShowDialog();
				} else if (touchPoint.dst(msgPoint) < 20) {

					this.msgScreen.ShowDialog("使用方法","1、点击屏幕开始射出。\n" +
			                                  "2、方向控制有２种方式：\n"+
					                          "(1)使用手机的方向感应\n(即手机向左倾斜，\n表示我方飞船向左方向飞行)\n"+
			                                  "(2)通过手机的方向键操作。\n");
				} else if (touchPoint.dst(soundPoint) < 20) {

					if (Assets.g_isSound) {
						Assets.music.stop();
						// The music object is disposed when sound is turned off, so turning it on
						// again creates a new one and loops it.
						Assets.music.dispose();
						Assets.g_isSound = false;
					} else {
						Assets.music = Gdx.audio
								.newMusic(Gdx.files.getFileHandle("data/8.12.mp3",
										FileType.Internal));
						Assets.music.setLooping(true);
						Assets.music.play();
						Assets.g_isSound = true;
					}
				}else if (touchPoint.dst(planetPoint) < 40) {
					// Swaps the screen directly, and done stays false.
					GdxInvaders.SetScreen(new PlatMenu(gameobj));
			
				}else if(Pub_func.pointInRectangle(mapButton, touchPoint.x, touchPoint.y)){
					AndroidRun.RunAndroidComm(AndroidRun.CMM_SET_MAP, "000", "设置地图");
				}else if(Pub_func.pointInRectangle(checkButton, touchPoint.x, touchPoint.y)){
					AndroidRun.RunAndroidComm(AndroidRun.CMM_SET_CHECK, "000", "设置关卡");
				}
			}
		}
	}
}

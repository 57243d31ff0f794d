/*
 * Keeps the current screen in a static field and updates, then renders it, each frame. When it
 * reports done, it is replaced by a screen chosen from its class. Lifecycle calls go to the
 * current screen, and dispose also releases Assets.
 */
package com.badlogic.gdxinvaders;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdxinvaders.screens.GameLoad;
import com.badlogic.gdxinvaders.screens.GameLoop;
import com.badlogic.gdxinvaders.screens.GameOver;
import com.badlogic.gdxinvaders.screens.MainMenu;
import com.badlogic.gdxinvaders.screens.Screen;

/**
 * Runs the screens: GameLoad, MainMenu, GameLoop, GameOver, then MainMenu again.
 */
public class GdxInvaders implements ApplicationListener {
	private static Screen screen; // 当前界面

	// 销毁当前界面, 换成新界面
	public static void SetScreen(Screen newScreen) {
		// Before create, screen is null and this throws; the old screen is always disposed first.
		screen.dispose();
		screen = newScreen;
	}

	@Override
	public void create() {
		screen = new GameLoad(Gdx.app);
	}

	@Override
	public void render() {
		screen.update(Gdx.app);
		screen.render(Gdx.app);

		// Checked after render, so a finished screen still draws its last frame; the next screen's
		// first update comes on the following frame.
		if (screen.isDone()) {
			if (screen instanceof GameLoad) SetScreen(new MainMenu(Gdx.app));
			else if (screen instanceof MainMenu) SetScreen(new GameLoop(Gdx.app));
			else if (screen instanceof GameLoop) SetScreen(new GameOver(Gdx.app));
			else if (screen instanceof GameOver) SetScreen(new MainMenu(Gdx.app));
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
		screen.pause();
	}

	@Override
	public void resume() {
		screen.resume();
	}

	@Override
	public void dispose() {
		screen.dispose();
		Assets.dispose();
	}
}

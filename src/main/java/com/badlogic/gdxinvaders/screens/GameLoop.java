/*
 * Each update steps the simulation first, then turns keys, tilt and touches into dx (sideways) and
 * dz (along Z) and moves the ship. pause saves through Assets.writeFile, and the screen is done
 * once the global ship has no lives left.
 */
package com.badlogic.gdxinvaders.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdxinvaders.Assets;
import com.badlogic.gdxinvaders.Pub_func;
import com.badlogic.gdxinvaders.Renderer;
import com.badlogic.gdxinvaders.simulation.Simulation;

/**
 * The game itself: the simulation, drawn by the Renderer. Done when the ship has no lives left.
 */
public class GameLoop implements Screen {
	private final Simulation simulation;
	private final Renderer renderer;
	private final Vector3 touchPoint = new Vector3();
	// 屏幕上的上下箭头, 与 Renderer.drawDownUP 画的位置相同
	private final Rectangle upButton = new Rectangle(420, 100, 60, 60);
	private final Rectangle downButton = new Rectangle(420, 40, 60, 60);

	public GameLoop(Application app) {
		simulation = new Simulation();
		renderer = new Renderer(app);
	}

	@Override
	public void render(Application app) {
		renderer.render(app, simulation);
	}

	@Override
	public void update(Application app) {
		Input input = app.getInput();
		float delta = app.getGraphics().getDeltaTime();
		simulation.update(delta);

		// 左右: 方向键, 否则手机的方向感应
		float dx = MathUtils.clamp(input.getAccelerometerY() / 5, -1, 1);
		if (input.isKeyPressed(Keys.LEFT)) dx = -1;
		else if (input.isKeyPressed(Keys.RIGHT)) dx = 1;

		// 前后: 方向键, 或按住屏幕上的箭头
		float dz = 0;
		if (input.isKeyPressed(Keys.UP)) dz = -1;
		else if (input.isKeyPressed(Keys.DOWN)) dz = 1;

		if (input.isTouched()) {
			touchPoint.set(input.getX(), input.getY(), 0);
			// After this the touch is in the same space as upButton and downButton.
			renderer.unproject(touchPoint);
			// A held arrow moves the ship every frame, and y = 100, on the edge both arrows share,
			// counts as up. A touch elsewhere fires once per press, since justTouched is true only
			// on its first frame.
			if (Pub_func.pointInRectangle(upButton, touchPoint.x, touchPoint.y)) dz = -1;
			else if (Pub_func.pointInRectangle(downButton, touchPoint.x, touchPoint.y)) dz = 1;
			else if (input.justTouched()) simulation.shot();
		}

		// With no input moveShip isn't called, so no fuel is spent.
		if (dx != 0 || dz != 0) simulation.moveShip(delta, dx, dz);
	}

	@Override
	public boolean isDone() {
		return Assets.g_ship.Getlives() <= 0;
	}

	@Override
	public void dispose() {
		renderer.dispose();
	}

	@Override
	public void pause() {
		Assets.writeFile();
	}

	@Override
	public void resume() {
	}
}

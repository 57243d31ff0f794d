/*
 * Resets the static settings and ship in Assets and gives Gdx.files a desktop implementation
 * without starting an application. It then deletes the external save folder and loads the shipped
 * levels, so every test starts alike whatever ran before.
 */
package com.badlogic.gdxinvaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdxinvaders.simulation.InvaderTeam;
import com.badlogic.gdxinvaders.simulation.Ship;

/** A new game on the shipped levels, as MainMenu's Start makes it, with an empty home folder. */
public class TestGame {
	public static void start(int systemType) {
		Gdx.files = new LwjglFiles();
		Gdx.files.external(Assets.filePath).deleteDirectory();
		Assets.g_system_type = systemType;
		Assets.g_setcheckLevel = 1;
		Assets.g_checkLevel = 1;
		Assets.g_indexdiff = 1;
		Assets.g_ship = new Ship();
		Assets.g_teams.clear();
		Assets.readNew();
	}

	public static InvaderTeam team(int index) {
		return (InvaderTeam) Assets.g_teams.get(index);
	}
}

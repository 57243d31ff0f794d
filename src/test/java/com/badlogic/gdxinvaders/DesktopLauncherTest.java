/*
 * Serves maps from a temporary folder given as a file URI and drives GetMaps and SetCheck with
 * valid and invalid input. setUp leaves only the three shipped levels and no external files.
 */
package com.badlogic.gdxinvaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdxinvaders.simulation.Invader;
import com.badlogic.gdxinvaders.simulation.InvaderTeam;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DesktopLauncherTest {
	@Rule
	public TemporaryFolder server = new TemporaryFolder();

	@Before
	public void setUp() {
		TestGame.start(1);
	}

	@Test
	public void gettingMapsWritesThemAndTheNextStartLoadsThem() throws IOException {
		write("maplist.txt", "1,101;2,102;");
		write("101", "TEAM:R-10,-30,10,0;I9;S0,-5;*INVA:P10,-20;L3;T4;B0;");
		write("102", "TEAM:R-10,-30,10,0;I10;S0,-5;*INVA:P5,-10;T2;B2;");
		// A directory's URI ends in '/', so file names join straight on.
		DesktopLauncher.GetMaps(server.getRoot().toURI().toString());

		assertEquals("1,101;2,102;", Assets.GetAddMapList());
		assertTrue(Gdx.files.external("starwars/102").exists());
		// 3 shipped levels plus 2 fetched.
		assertEquals(5, Assets.GetlevelTotal());
		Assets.g_teams.clear();
		Assets.readNew();
		assertEquals(5, Assets.g_teams.size());
		InvaderTeam added = TestGame.team(3);
		assertEquals("9", added.m_ID);
		Invader invader = (Invader) added.invaders.get(0);
		assertEquals(0, invader.position.x, 0);
		// x 10 becomes 0 and z -20 stays, so this team record moves x by -10 and z by 0.
		assertEquals(-20, invader.position.z, 0);
		// 102's only record has B2, so it becomes an arti.
		assertEquals(1, TestGame.team(4).artis.size());
	}

	@Test
	public void noMapsAreWrittenFromAMissingServerOrABadList() throws IOException {
		DesktopLauncher.GetMaps(new File(server.getRoot(), "none").toURI() + "/");
		DesktopLauncher.GetMaps(null);
		write("maplist.txt", "1,101;2,102;");
		// 101 reads but 102 is missing, so GetMaps fails before writing anything, the list
		// included.
		write("101", "TEAM:R-10,-30,10,0;I9;S0,-5;");
		DesktopLauncher.GetMaps(server.getRoot().toURI().toString());
		assertFalse(Gdx.files.external("starwars/101").exists());
		assertFalse(Gdx.files.external("starwars/maplist.txt").exists());
		assertEquals(3, Assets.GetlevelTotal());
	}

	@Test
	public void settingTheLevelTakesOnlyALevelThatExists() {
		DesktopLauncher.SetCheck("3");
		assertEquals(3, Assets.g_setcheckLevel);
		// Two non-numbers, one value above 3 and one below 1: each is refused, and 3 stays.
		for (String entry : new String[] { "", "two", "4", "0" }) {
			DesktopLauncher.SetCheck(entry);
			assertEquals(3, Assets.g_setcheckLevel);
		}
	}

	@Test
	public void settingTheDifficultyInFreeFlight() {
		Assets.g_system_type = 0;
		DesktopLauncher.SetCheck("2");
		// In free flight "2" sets the difficulty, "0" is refused, and the level stays 1.
		DesktopLauncher.SetCheck("0");
		assertEquals(2, Assets.g_indexdiff);
		assertEquals(1, Assets.g_setcheckLevel);
	}

	private void write(String name, String line) throws IOException {
		FileWriter writer = new FileWriter(new File(server.getRoot(), name));
		// The newline ends the line that ReadLine takes.
		writer.write(line + "\n");
		writer.close();
	}
}

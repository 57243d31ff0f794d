/*
 * Checks that readNew loads the three shipped levels, the playfield and the ship's start values.
 * It also checks that an empty added map list adds nothing, and that writeFile followed by
 * readFile restores the ship, level, difficulty and every object. setUp empties the external
 * folder, so no save exists unless a test writes one.
 */
package com.badlogic.gdxinvaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdxinvaders.simulation.Invader;
import com.badlogic.gdxinvaders.simulation.InvaderTeam;
import com.badlogic.gdxinvaders.simulation.Ship;
import com.badlogic.gdxinvaders.simulation.Simulation;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class AssetsTest {
	@Before
	public void setUp() {
		TestGame.start(1);
	}

	@Test
	public void readNewLoadsTheShippedLevelsPlayfieldAndShip() {
		assertEquals(3, Assets.g_teams.size());
		InvaderTeam team = TestGame.team(0);
		assertEquals("1", team.m_ID);
		assertEquals(3, team.invaders.size());
		assertEquals(2, team.rocks.size());
		assertEquals(2, team.artis.size());
		// INVA:P26,-19 at the corner (-30, 5)
		Invader first = (Invader) team.invaders.get(0);
		// The team adds its corner to the record's position: -30 + 26 = -4 and 5 - 19 = -14.
		assertEquals(-4, first.position.x, 0.001f);
		assertEquals(-14, first.position.z, 0.001f);
		assertEquals(3, first.Getlives(), 0);
		// SimulationTest's kill test relies on this drop of arti type 4.
		assertEquals(4, first.Getflop_obj());
		assertEquals(5, ((Invader) team.artis.get(1)).getType());
		assertEquals("1", ((Invader) team.rocks.get(0)).getBigType());
		assertEquals(-12, TestGame.team(1).m_startX, 0);

		assertEquals(-140, Assets.PLAYFIELD_MIN_X, 0);
		assertEquals(140, Assets.PLAYFIELD_MAX_X, 0);
		assertEquals(-150, Assets.PLAYFIELD_MIN_Z, 0);
		assertEquals(10, Assets.PLAYFIELD_MAX_Z, 0);
		assertEquals(10, Assets.g_ship.Getlives(), 0);
		assertEquals(600, Assets.g_ship.Getfuel(), 0);
		assertEquals(600, Assets.g_ship.Getbullet(), 0);
		assertEquals(1, Assets.g_ship.Getfire(), 0);
	}

	@Test
	public void anEmptyAddedMapListAddsNoLevel() {
		Assets.createStarwars();
		Gdx.files.external(Assets.filePath + "/maplist.txt").writeString("", false);
		// Cleared so that the count comes only from this readNew.
		Assets.g_teams.clear();
		Assets.readNew();
		assertEquals(3, Assets.g_teams.size());
		assertEquals(3, Assets.GetlevelTotal());
	}

	@Test
	public void aSaveAndLoadPutsEverythingWhereItStood() {
		Simulation sim = new Simulation();
		Ship ship = Assets.g_ship;
		Invader target = sim.invaders.get(0);
		// Fires from 3 units behind the first invader each frame until it dies, for at most 600
		// frames, so the save holds a kill, its drop and a score.
		for (int frame = 0; frame < 600 && sim.invaders.contains(target); frame++) {
			ship.position.set(target.position.x, 0, target.position.z + 3);
			sim.shot();
			sim.update(1 / 30f);
		}
		sim.moveShip(0.5f, 1, 1);
		ship.Addfire(2);
		ship.AddLen();
		Assets.g_indexdiff = 2;
		Assets.g_checkLevel = 2;
		List<String> before = describe();
		float x = ship.position.x, z = ship.position.z;
		float lives = ship.Getlives(), fuel = ship.Getfuel(), bullets = ship.Getbullet();
		long score = ship.Getscore();
		Assets.writeFile();

		// A new ship and no teams, so every value checked below can only come from readFile.
		Assets.g_ship = new Ship();
		Assets.g_teams.clear();
		Assets.g_indexdiff = 1;
		Assets.g_checkLevel = 1;
		assertTrue(Assets.readFile());

		ship = Assets.g_ship;
		// Only the whole-number part of each coordinate is expected back.
		assertEquals((int) x, ship.position.x, 0);
		assertEquals((int) z, ship.position.z, 0);
		assertEquals(lives, ship.Getlives(), 0.001f);
		assertEquals(fuel, ship.Getfuel(), 0.001f);
		assertEquals(bullets, ship.Getbullet(), 0);
		// 1 at the start plus 2, and 2.5 from one AddLen.
		assertEquals(3, ship.Getfire(), 0);
		assertEquals(2.5f, ship.GetAddLen(), 0);
		assertEquals(score, ship.Getscore());
		assertEquals(2, Assets.g_checkLevel);
		assertEquals(2, Assets.g_indexdiff);
		assertEquals(before, describe());
	}

	@Test
	public void readFileWithNoSaveReturnsFalse() {
		// The folder was emptied in setUp, so there is no save to read.
		assertFalse(Assets.readFile());
	}

	// each team's start, and every invader, rock and arti: its list, type and position
	private static List<String> describe() {
		List<String> all = new ArrayList<String>();
		for (int i = 0; i < Assets.g_teams.size(); i++) {
			InvaderTeam team = TestGame.team(i);
			all.add(i + " S" + team.m_startX + "," + team.m_startZ);
			ArrayList[] lists = { team.invaders, team.rocks, team.artis };
			for (int l = 0; l < 3; l++) {
				for (Object o : lists[l]) {
					Invader in = (Invader) o;
					// Positions are rounded to hundredths so that float noise from a save and load
					// can't fail the comparison: -4.004 becomes -400.
					all.add(i + "/" + l + " T" + in.getType() + " L" + in.Getlives() + " "
							+ Math.round(in.position.x * 100) + "," + Math.round(in.position.z * 100));
				}
			}
		}
		return all;
	}
}

/*
 * Each test starts a level-mode game on the shipped levels, builds a Simulation and steps update
 * with small deltas to check one rule. team1 is the first shipped team, active at level 1. pick
 * drops an arti onto the ship so that the next update takes it.
 */
package com.badlogic.gdxinvaders.simulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdxinvaders.Assets;
import com.badlogic.gdxinvaders.TestGame;

import org.junit.Before;
import org.junit.Test;

public class SimulationTest {
	private Simulation sim;
	private Ship ship;
	private InvaderTeam team1;

	@Before
	public void setUp() {
		TestGame.start(1);
		sim = new Simulation();
		ship = Assets.g_ship;
		team1 = TestGame.team(0);
	}

	@Test
	public void firingAtAnInvaderUntilItDiesDestroysIt() {
		// Each shot starts 3 units behind on Z and flies along -Z into the target; 600 frames cap
		// the loop.
		Invader target = sim.invaders.get(1);
		for (int frame = 0; frame < 600 && sim.invaders.contains(target); frame++) {
			ship.position.set(target.position.x, 0, target.position.z + 3);
			sim.shot();
			sim.update(1 / 30f);
		}
		assertFalse(sim.invaders.contains(target));
		assertFalse(team1.invaders.contains(target));
		assertEquals(100, ship.Getscore());
	}

	@Test
	public void aKillTakesLivesRemovesTheTargetAndLeavesItsDrop() {
		Invader invader = (Invader) team1.invaders.get(0); // L3, drops arti 4
		// A shot placed on the invader hits on the next update whatever its direction: it moves
		// only about 0.5 units (30 × 1/60), inside radius 1.
		sim.shots.add(new Shot(invader.position, new Vector3(0, 0, -1), false, 1, 30));
		sim.update(1 / 60f);
		// 3 lives minus 1; the shot is gone even though the invader lives.
		assertEquals(2, invader.Getlives(), 0);
		assertTrue(sim.shots.isEmpty());
		assertTrue(team1.invaders.contains(invader));

		sim.shots.add(new Shot(invader.position, new Vector3(0, 0, -1), false, 2, 30));
		sim.update(1 / 60f);
		assertFalse(team1.invaders.contains(invader));
		assertFalse(sim.invaders.contains(invader));
		assertEquals(1, sim.explosions.size());
		assertEquals(100, ship.Getscore());
		Invader drop = (Invader) team1.artis.get(2);
		assertEquals(4, drop.getType());
		assertEquals(invader.position, drop.position);
		// The final rebuild in update has already copied the drop into sim.artis.
		assertTrue(sim.artis.contains(drop));

		Invader rock = (Invader) team1.rocks.get(0); // L5, no drop
		sim.shots.add(new Shot(rock.position, new Vector3(0, 0, -1), false, 5, 30));
		sim.update(1 / 60f);
		assertFalse(team1.rocks.contains(rock));
		// The rock drops nothing, yet it still scores 100.
		assertEquals(3, team1.artis.size());
		assertEquals(200, ship.Getscore());
	}

	@Test
	public void invadersFireAtTheShipAndAHitCostsLivesUnlessInvincible() {
		Assets.g_indexdiff = 3;
		// One second reaches FIRE_INTERVAL, so the nearest invader fires in this update with
		// damage fire × 3.
		sim.update(1);
		Shot shot = sim.shots.get(0);
		assertTrue(shot.isInvaderShot);
		assertEquals(3, shot.damage, 0);
		for (int frame = 0; frame < 60 && !sim.shots.isEmpty(); frame++) {
			sim.update(1 / 60f);
		}
		// 10 - 3 = 7, and the hit starts the explosion.
		assertEquals(7, ship.Getlives(), 0);
		assertTrue(ship.isExploding);
		assertEquals(1, sim.explosions.size());

		ship.isExploding = false;
		ship.shipstates.add(new ShipState(10, ShipState.STATE_SAFE, 1000));
		sim.shots.add(new Shot(ship.position, new Vector3(0, 0, 1), true, 3, 30));
		sim.update(1 / 60f);
		// With STATE_SAFE the shot costs no lives and starts no explosion, yet it is still
		// removed.
		assertEquals(7, ship.Getlives(), 0);
		assertFalse(ship.isExploding);
		assertTrue(sim.shots.isEmpty());
	}

	@Test
	public void aHitShipThatKeepsMovingIsNotHitAgain() {
		Assets.g_indexdiff = 3;
		// Up to 3 s of invader fire, until the first hit.
		for (int frame = 0; frame < 180 && !ship.isExploding; frame++) {
			sim.update(1 / 60f);
		}
		assertTrue(ship.isExploding);
		assertEquals(7, ship.Getlives(), 0);
		for (int frame = 0; frame < 180; frame++) {
			sim.moveShip(1 / 60f, 1, 0);
			sim.update(1 / 60f);
		}
		// At the moving test's rate of 10 units per 0.5 s, 3 s gives 60. The exploding ship still
		// moves, and no further shot hits it.
		assertEquals(60, ship.position.x, 0.01f);
		assertEquals(7, ship.Getlives(), 0);
	}

	@Test
	public void eachArtiTypeHasItsEffect() {
		ship.Setlevel(1);
		ship.Setlives(5);
		ship.Setfuel(100);
		ship.Setbullet(100);
		// Each pick adds to the values set above: lives 5 + 10, fuel and bullets 100 + 300, fire 1
		// + 1, reach 2.5 per AddLen.
		pick(1);
		assertEquals(15, ship.Getlives(), 0);
		pick(2);
		assertEquals(400, ship.Getfuel(), 1);
		pick(3);
		assertEquals(400, ship.Getbullet(), 0);
		pick(4);
		assertEquals(2, ship.Getfire(), 0);
		pick(5);
		assertEquals(2.5f, ship.GetAddLen(), 0);
		pick(7);
		assertEquals(1000, ship.GetSafe(), 0);
		pick(8);
		assertEquals(0.5f, ship.GetSaferate(), 0);
		pick(9);
		assertEquals(1, ship.Getaim());
		// Types 7, 8 and 9 each add one state.
		assertEquals(3, ship.shipstates.size());
		pick(30);
		// Type 30 brings fire from 2 back to 1.
		assertEquals(1, ship.Getfire(), 0);
	}

	@Test
	public void aSecondStateOfTheSameTypeIsNotAdded() {
		pick(8);
		pick(8);
		assertEquals(1, ship.shipstates.size());
		// After 12 s the single state has run out and the rate is back to 1.
		for (int i = 0; i < 12; i++) sim.update(1);
		assertEquals(1, ship.GetSaferate(), 0);
	}

	@Test
	public void movingUsesFuelAndStopsAtThePlayfieldEdge() {
		// From the start, 0.5 s ends at x 10, z -10 and costs 0.5 fuel.
		sim.moveShip(0.5f, 1, -1);
		assertEquals(10, ship.position.x, 0.001f);
		assertEquals(-10, ship.position.z, 0.001f);
		assertEquals(599.5f, ship.Getfuel(), 0.001f);

		// 100 s goes far past both edges and is clamped.
		sim.moveShip(100, 1, 1);
		assertEquals(Assets.PLAYFIELD_MAX_X, ship.position.x, 0);
		assertEquals(Assets.PLAYFIELD_MAX_Z, ship.position.z, 0);

		ship.Setfuel(0);
		sim.moveShip(1, -1, 0);
		assertEquals(Assets.PLAYFIELD_MAX_X, ship.position.x, 0);
	}

	@Test
	public void firingUsesBulletsAimsAndReaches() {
		sim.shot();
		assertEquals(599, ship.Getbullet(), 0);
		Shot straight = sim.shots.get(0);
		assertEquals(new Vector3(0, 0, -1), straight.direction);
		assertEquals(30, straight.distance, 0);

		ship.AddLen();
		ship.Setaim(1);
		sim.shot();
		Shot aimed = sim.shots.get(1);
		assertEquals(32.5f, aimed.distance, 0);
		Invader nearest = sim.invaders.get(0);
		for (Invader in : sim.invaders) {
			if (in.position.dst(ship.position) < nearest.position.dst(ship.position)) nearest = in;
		}
		Vector3 toward = new Vector3(nearest.position).sub(ship.position).nor();
		assertTrue(aimed.direction.epsilonEquals(toward, 0.001f));

		// 1.2 s at 30 units/s is 36, past both ship shots' reach of 30 and 32.5, so only invader
		// shots can remain.
		for (int i = 0; i < 12; i++) sim.update(0.1f);
		for (Shot shot : sim.shots) assertTrue(shot.isInvaderShot);

		ship.Setbullet(0);
		sim.shots.clear();
		sim.shot();
		assertTrue(sim.shots.isEmpty());
	}

	@Test
	public void clearingALevelMovesTheShipToTheNextTeamsStart() {
		// Only the invaders are cleared; the rocks left over don't stop the level from ending.
		team1.invaders.clear();
		sim.update(1 / 60f);
		assertEquals(2, Assets.g_checkLevel);
		InvaderTeam team2 = TestGame.team(1);
		assertEquals(new Vector3(team2.m_startX, 0, team2.m_startZ), ship.position);
		// The same update has already made team2 the active team.
		assertEquals(team2.invaders, sim.invaders);
	}

	@Test
	public void freeFlightActivatesTheTeamsWhoseBoundsHoldTheShip() {
		Assets.g_system_type = 0;
		sim.update(0.01f);
		assertEquals(team1.invaders, sim.invaders);

		// (-12, -10) lies in both team1's and team2's bounds.
		ship.position.set(-12, 0, -10);
		sim.update(0.01f);
		assertEquals(team1.invaders.size() + TestGame.team(1).invaders.size(), sim.invaders.size());
		assertTrue(sim.rocks.containsAll(TestGame.team(1).rocks));

		ship.position.set(100, 0, -100);
		sim.update(0.01f);
		assertTrue(sim.invaders.isEmpty());
		assertTrue(sim.artis.isEmpty());
	}

	@Test
	public void explosionsGoAfterTheirTime() {
		sim.explosions.add(new Explosion(ship.position));
		// 0.6 s isn't enough and 1.2 s is, so the live time lies between them.
		sim.update(0.6f);
		assertEquals(1, sim.explosions.size());
		sim.update(0.6f);
		assertTrue(sim.explosions.isEmpty());
	}

	@Test
	public void anInvaderPatrolsBackAndForthNearItsStart() {
		Invader invader = new Invader("P5,-5;");
		float min = 5, max = 5;
		// 200 × 0.1 s at speed 1 is 20 units, several turns. The asserts require reaching past ±2
		// and staying within ±4 of x 5.
		for (int i = 0; i < 200; i++) {
			invader.update(0.1f, 1);
			min = Math.min(min, invader.position.x);
			max = Math.max(max, invader.position.x);
		}
		assertTrue(min < 3 && max > 7);
		assertTrue(min > 1 && max < 9);
	}

	// 舰船飞到一个宝物上
	private void pick(int type) {
		Invader arti = new Invader("T" + type + ";B2;");
		arti.position.set(ship.position);
		team1.artis.add(arti);
		// A tiny delta keeps other effects, such as invader fire, out of the pickup.
		sim.update(0.001f);
		assertFalse(team1.artis.contains(arti));
	}
}

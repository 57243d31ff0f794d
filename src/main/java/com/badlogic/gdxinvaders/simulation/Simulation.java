/*
 * update runs in a fixed order each frame: ship, active set, team motion, shots, explosions,
 * invader fire, hits, pickups, level change, then the active set again. invaders, rocks and artis
 * are flat copies of the active teams' lists. Kills, drops and pickups change the team lists and
 * reach these copies at the next rebuild. GameLoop calls moveShip and shot between updates.
 */
package com.badlogic.gdxinvaders.simulation;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdxinvaders.Assets;

import java.util.ArrayList;

/**
 * The game's world: the ship is Assets.g_ship, the teams are Assets.g_teams. Level mode plays the
 * team of the current level; free flight plays every team whose bounds hold the ship.
 */
public class Simulation {
	public static final float FIRE_INTERVAL = 1; // 敌舰每秒射击一次
	public static final float SHOT_REACH = 30; // 子弹的射程

	// 活动队伍的敌舰、陨石和宝物
	public ArrayList<Invader> invaders = new ArrayList<Invader>();
	public ArrayList<Invader> rocks = new ArrayList<Invader>();
	public ArrayList<Invader> artis = new ArrayList<Invader>();
	public ArrayList<Shot> shots = new ArrayList<Shot>();
	public ArrayList<Explosion> explosions = new ArrayList<Explosion>();

	private ArrayList<InvaderTeam> teams = new ArrayList<InvaderTeam>(); // 活动的队伍
	private float fireTime = 0;

	public Simulation() {
		updateActive();
	}

	// 找出活动的队伍, 收集它们的敌舰、陨石和宝物
	private void updateActive() {
		teams.clear();
		if (Assets.g_system_type == 1) {
			// Past the last level nothing is active: with 3 teams and g_checkLevel 4 the lists
			// stay empty, nobody fires and checkNextLevel stops.
			if (Assets.g_checkLevel <= Assets.g_teams.size()) {
				teams.add((InvaderTeam) Assets.g_teams.get(Assets.g_checkLevel - 1));
			}
		} else {
			for (int i = 0; i < Assets.g_teams.size(); i++) {
				InvaderTeam team = (InvaderTeam) Assets.g_teams.get(i);
				// Every team whose bounds hold the ship is active, so several can merge into the
				// lists at once.
				if (team.isDisp(Assets.g_ship.position)) teams.add(team);
			}
		}
		invaders.clear();
		rocks.clear();
		artis.clear();
		for (InvaderTeam team : teams) {
			invaders.addAll(team.invaders);
			rocks.addAll(team.rocks);
			artis.addAll(team.artis);
		}
	}

	public void update(float delta) {
		Assets.g_ship.update(delta);
		// This rebuild uses the ship's new position. The final one makes the lists show this
		// frame's kills, drops, pickups and level change.
		updateActive();
		for (InvaderTeam team : teams) {
			team.updateTeam(delta);
		}
		updateShots(delta);
		updateExplosions(delta);
		invaderFire(delta);
		checkInvaderHits();
		checkShipHits();
		checkArtis();
		checkNextLevel();
		updateActive();
	}

	// 移动舰船, 消耗燃料 (爆炸时也能移动)
	public void moveShip(float delta, float dx, float dz) {
		Ship ship = Assets.g_ship;
		// With no fuel the ship cannot move. Cutfuel gets the elapsed time, not the distance, so a
		// diagonal move costs as much as a straight one.
		if (ship.Getfuel() <= 0) return;
		ship.position.x += Ship.SHIP_VELOCITY * delta * dx;
		ship.position.z += Ship.SHIP_VELOCITY * delta * dz;
		ship.position.x = Math.max(Assets.PLAYFIELD_MIN_X, Math.min(Assets.PLAYFIELD_MAX_X, ship.position.x));
		ship.position.z = Math.max(Assets.PLAYFIELD_MIN_Z, Math.min(Assets.PLAYFIELD_MAX_Z, ship.position.z));
		ship.Cutfuel(delta);
	}

	// 舰船射击: 向前, 或在精确瞄准时射向最近的敌舰
	public void shot() {
		Ship ship = Assets.g_ship;
		// The bullet is spent before aiming, whether or not there is a target.
		if (ship.isExploding || ship.Getbullet() <= 0) return;
		ship.Cutbullet(1);
		Vector3 direction = new Vector3(0, 0, -1);
		Invader target = nearestInvader();
		// Aiming needs Getaim() > 0 and an active invader, and rocks are never aimed at; otherwise
		// the shot flies along -Z. Reach is 30 plus GetAddLen, so 32.5 after one AddLen.
		if (ship.Getaim() > 0 && target != null) {
			direction.set(target.position).sub(ship.position);
		}
		shots.add(new Shot(ship.position, direction, false, ship.Getfire(), SHOT_REACH + ship.GetAddLen()));
	}

	private Invader nearestInvader() {
		Invader nearest = null;
		for (Invader invader : invaders) {
			if (nearest == null || invader.position.dst(Assets.g_ship.position) < nearest.position.dst(Assets.g_ship.position)) {
				nearest = invader;
			}
		}
		return nearest;
	}

	private void updateShots(float delta) {
		for (int i = 0; i < shots.size(); i++) {
			shots.get(i).update(delta);
			if (shots.get(i).isSpent) shots.remove(i--);
		}
	}

	private void updateExplosions(float delta) {
		for (int i = 0; i < explosions.size(); i++) {
			explosions.get(i).update(delta);
			if (explosions.get(i).aliveTime > Explosion.EXPLOSION_LIVE_TIME) explosions.remove(i--);
		}
	}

	// 离舰船最近的敌舰每秒向舰船射击一次
	private void invaderFire(float delta) {
		fireTime += delta;
		// Time beyond the interval is dropped, so a 1.5 s frame fires once and restarts at 0.
		// Damage is fire × g_indexdiff: fire 1 at difficulty 3 deals 3.
		if (fireTime < FIRE_INTERVAL) return;
		fireTime = 0;
		Invader invader = nearestInvader();
		if (invader == null) return;
		Vector3 direction = new Vector3(Assets.g_ship.position).sub(invader.position);
		shots.add(new Shot(invader.position, direction, true, invader.Getfire() * Assets.g_indexdiff, SHOT_REACH));
	}

	// 舰船的子弹打中敌舰或陨石
	private void checkInvaderHits() {
		for (int i = 0; i < shots.size(); i++) {
			Shot shot = shots.get(i);
			if (shot.isInvaderShot) continue;
			for (InvaderTeam team : teams) {
				if (hit(shot, team, team.invaders) || hit(shot, team, team.rocks)) {
					// The shot goes on its first hit, kill or not. break stops the team loop from
					// testing index i, which now holds the next shot.
					shots.remove(i--);
					break;
				}
			}
		}
	}

	// 扣除目标的生命; 打死时爆炸、加分、掉下宝物
	private boolean hit(Shot shot, InvaderTeam team, ArrayList targets) {
		for (int i = 0; i < targets.size(); i++) {
			Invader target = (Invader) targets.get(i);
			// Only a target strictly inside radius 1 counts, and the first such target takes the
			// whole shot.
			if (target.position.dst(shot.position) >= Invader.INVADER_RADIUS) continue;
			target.Cutlives(shot.damage);
			if (target.Getlives() <= 0) {
				// The target is removed from the team's own list. Rocks score 100 like invaders,
				// and either can drop an arti.
				targets.remove(i);
				explosions.add(new Explosion(target.position));
				Assets.g_ship.Addscore(100);
				if (target.Getflop_obj() != 0) {
					// The drop is built as a record with type flop_obj and big type 2, placed
					// where the target died.
					Invader arti = new Invader("T" + target.Getflop_obj() + ";B2;");
					arti.position.set(target.position);
					team.artis.add(arti);
				}
			}
			return true;
		}
		return false;
	}

	// 敌舰的子弹打中舰船
	private void checkShipHits() {
		Ship ship = Assets.g_ship;
		for (int i = 0; i < shots.size(); i++) {
			Shot shot = shots.get(i);
			// Invader shots pass through an exploding ship and keep flying, so the ship takes no
			// hits while it explodes. A shot that hits is removed before Cutlives decides.
			if (!shot.isInvaderShot || ship.isExploding || shot.position.dst(ship.position) >= Ship.SHIP_RADIUS) continue;
			shots.remove(i--);
			if (ship.Cutlives(shot.damage)) {
				ship.isExploding = true;
				explosions.add(new Explosion(ship.position));
			}
		}
	}

	// 舰船拾取宝物
	private void checkArtis() {
		for (InvaderTeam team : teams) {
			for (int i = 0; i < team.artis.size(); i++) {
				Invader arti = (Invader) team.artis.get(i);
				if (arti.position.dst(Assets.g_ship.position) >= Ship.SHIP_RADIUS + Invader.INVADER_RADIUS) continue;
				team.artis.remove(i--);
				applyArti(arti.getType());
			}
		}
	}

	private void applyArti(int type) {
		Ship ship = Assets.g_ship;
		// An arti whose type isn't listed is still removed on pickup but changes nothing.
		switch (type) {
		case 1:
			ship.Addlives(10);
			break;
		case 2:
			ship.Addfuel(300);
			break;
		case 3:
			ship.Addbullet(300);
			break;
		case 4:
			ship.Addfire(1);
			break;
		case 5:
			ship.AddLen();
			break;
		case 7:
			addState(ShipState.STATE_SAFE, 1000);
			break;
		case 8:
			addState(ShipState.STATE_SAFERATE, 0.5f);
			break;
		case 9:
			addState(ShipState.STATE_AIM, 1);
			break;
		case 30:
			ship.CutPron();
			break;
		}
	}

	// 同类状态已在舰船上时不再添加 (否则过期时会恢复成第一个状态的值)
	private void addState(int type, float value) {
		for (int i = 0; i < Assets.g_ship.shipstates.size(); i++) {
			if (((ShipState) Assets.g_ship.shipstates.get(i)).GetType() == type) return;
		}
		Assets.g_ship.shipstates.add(new ShipState(10, type, value));
	}

	// 关卡制: 敌舰全灭时进入下一关, 舰船移到它的起点
	private void checkNextLevel() {
		// Only the current team's invaders must be gone; rocks and artis left over don't matter.
		// The next team's start is set now, and the rebuild after this call makes that team
		// active.
		if (Assets.g_system_type != 1 || teams.isEmpty() || !teams.get(0).invaders.isEmpty()) return;
		Assets.g_checkLevel++;
		if (Assets.g_checkLevel <= Assets.g_teams.size()) {
			InvaderTeam next = (InvaderTeam) Assets.g_teams.get(Assets.g_checkLevel - 1);
			Assets.g_ship.position.set(next.m_startX, next.m_startY, next.m_startZ);
		}
	}
}

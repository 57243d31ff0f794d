/*
 * Shared stat block for game objects. Lives, fuel and bullets have caps that all scale with level,
 * and levelScore is the score threshold for the next level. Raising or setting the level
 * recomputes the caps and levelScore, but only Cutlevel also clamps current values down to the new
 * caps. Cutlives applies damage reduced by safeTime and scaled by safeRate.
 */
package com.badlogic.gdxinvaders.simulation;

import com.badlogic.gdx.math.Vector3;

public class BaseObj {
  
	public final Vector3 position = new Vector3(0, 0, 0);
	public boolean isExploding = false;
	public float explodeTime = 0;
	
	protected float level=0;
	/**
	 * Addlevel and Cutlevel keep level within 0..60; Setlevel applies no bound.
	 */
	private float maxLevel=60f;
	private float lives = 10;
	private float maxLives = 10;
	private float fuel=600;
	private float maxFuel=600;
	private float bullets=600;
	private float maxBullets=600;
	/**
	 * safeTime absorbs that much of each hit in Cutlives, and safeRate multiplies whatever gets
	 * through.
	 */
	private float safeTime=0;
	private float safeRate=1;
	private int aim=0;
	private float bulletRate=1;
	private float fire=1;
	private float addLen=0;
	
	protected  long levelScore=300;

	// score needed for the next level: 300 tripled once per level
	private boolean updateLevelScore(){
		levelScore=300;    
		for (int i=0;i<level;i++){
			// Each pass triples the score. Level 0 gives 300, level 1 900, level 2 2700. A fractional
			// level rounds the pass count up.
			levelScore+= levelScore*2;
		}
	
		return true;
	}
		  public boolean Addbullet(float value){
		bullets+=value;
		if (bullets>maxBullets) bullets=maxBullets;
		return true;
	}
  public boolean Addfire(float value){
		// fire has no cap, unlike bullets, fuel and lives.
		fire+=value;
		return true;
	}
	public boolean Addfuel(float value){
		fuel+=value;
		if (fuel>maxFuel) fuel=maxFuel;
		return true;
	}
	public float Addlevel(){
		
		level+=1;
		if (level>maxLevel) level=maxLevel;
		
		// Caps grow linearly with level: level 2 gives 1800 fuel and bullets and 30 lives. Current
		// values are not raised, only the limits.
		maxFuel=(level+1)*600;
		maxBullets=(level+1)*600;
		maxLives=(level+1)*10;
		
		updateLevelScore();
		
		return level;
	}
	public boolean Addlives(float value){
		lives+=value;
		if (lives>maxLives) lives=maxLives;
		return true;
	}
	public boolean Cutbullet(float value){
		bullets-=value;
		if (bullets<0) bullets=0;
		return true;
	}
	public boolean Cutfuel(float value){
		fuel-=value;
		if (fuel<0) fuel=0;
		return true;
	}
	public float Cutlevel(){
		if (level>0) { 
		level-=1;
		if (level>maxLevel) level=maxLevel;
		maxFuel=(level+1)*600;
		maxBullets=(level+1)*600;
		maxLives=(level+1)*10;
		// Lowering the caps can leave values above them, so each value is clamped; dropping from
		// level 2 to 1 cuts a full 1800 fuel to 1200.
		if (fuel>maxFuel) fuel=maxFuel;
		if (bullets>maxBullets) bullets=maxBullets;
		if (lives>maxLives) lives=maxLives;
			updateLevelScore();
		}
		return level;
	}
	public boolean Cutlives(float damage){
		// A hit smaller than safeTime is ignored and reports false. Otherwise the excess is
		// scaled: safeTime 2, damage 5 and safeRate 0.5 remove 1.5 lives.
		if (safeTime>damage) return false;
	    lives-=(damage-safeTime)*safeRate;
	
		if (lives<0) lives=0;
		return true;
	}
	public float GetAddLen(){
		return addLen;
	}
	  public float GetMaxlives(){
			return maxLives;
		}
	  public float GetSafe(){
			return safeTime;
		}
	  public float GetSaferate(){
			return safeRate;
		}

	public long GetTestLevelscore(float testLevel)
	{
		{
			// Returns 0 when testLevel is below 2, otherwise 300.
			long add=300;
			if ((testLevel-2)<0) 
				{
				add=0;
				}
			 for (int i=0;i<level;i++){
				levelScore+= levelScore*2;
			}
			return add;
		}
}
	  
	  public int Getaim(){
			return aim;
		}
	  public float Getbullet(){
			return bullets;
		}
	  public float Getfire(){
			return fire;
		}
	  public float Getfuel(){
			return fuel;
		}
	  public float Getlevel(){
			return level;
		}
	  public float Getlives(){
			return lives;
		}
	  public float Getmaxbullet(){
			return maxBullets;
		}
	  public float Getmaxfuel(){
			return maxFuel;
		}
	 
	  
	  public boolean SetAddLen(float value){
		  addLen=value;
		  
		  return true;
	  }
	  public void SetSafe(float value){
		  safeTime=value;
		   
	  }
	  public void SetSaferate(float value){
		  this.safeRate=value;
		   
	  }
	
	  public void Setaim(int value){
			aim=value;
		
		}
	  /**
	   * These setters store the value as given, so it can exceed the current caps.
	   */
	  public boolean Setbullet(float value){
			bullets=value;
			return true;
		}
	  public boolean Setfire(float value){
			fire=value;
			return true;
		}
	  public boolean Setfuel(float value){
			fuel=value;
			return true;
		}
	  /**
	   * Accepts any value, fractional or above 60, and does not clamp fuel, bullets or lives to
	   * the new caps.
	   */
	  public void Setlevel(float value){
          level=value;
		    maxFuel=(level+1)*600;
			maxBullets=(level+1)*600;
			maxLives=(level+1)*10;
			
          updateLevelScore();
		}
	  public boolean Setlives(float value){
			lives=value;
			return  true;
		}

}

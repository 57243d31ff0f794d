/*
 * Timed effect on the global Assets.g_ship. The constructor saves the current safe time, safe rate
 * or aim and applies the new value, and update counts the remaining time down. Once the time
 * reaches zero, ClearState writes the saved value back. Assets.g_ship must be set before
 * construction.
 */
package com.badlogic.gdxinvaders.simulation;

import com.badlogic.gdxinvaders.Assets;

public class ShipState {
	public static final int STATE_SAFE = 1;
	public static final int STATE_SAFERATE = 2;
	public static final int STATE_AIM = 3;
	private float maxTime=0;
	private int type=0;
	private float value;
	private float savedValue;
	
	public ShipState( float   MaxTime,int Type,float Value){
		 maxTime=MaxTime;
		 type=Type;
		 value=Value;
		 this.SetState();
	 }
	
	public boolean ClearState(){
		switch(type){
		case STATE_SAFE:
			Assets.g_ship.SetSafe(this.savedValue);
			break;
		case STATE_SAFERATE:
			Assets.g_ship.SetSaferate(this.savedValue);
			break;
		case STATE_AIM:
			Assets.g_ship.Setaim((int)this.savedValue);
			break;
		}		
		return true;
	}
	
	  public int GetType(){
			return type;
		}
		  public float Getmaxtime(){
				return maxTime;
			}

	public boolean  SetState(){
		switch(type){
		case STATE_SAFE:
			savedValue=Assets.g_ship.GetSafe();
			Assets.g_ship.SetSafe(value);
			break;
		case STATE_SAFERATE:
			savedValue=Assets.g_ship.GetSaferate();
			Assets.g_ship.SetSaferate(value);
			break;
		case STATE_AIM:
			savedValue=Assets.g_ship.Getaim();
			// The cast truncates, so a value of 2.7 sets aim 2.
			Assets.g_ship.Setaim((int)value);
			break;
		}		
		return true;
		
	}
	
	public void update(float deltaTime){
		
		 maxTime-=deltaTime;
		 // ClearState runs on every update once the time is out; Ship removes the state in the
		 // same frame.
		 if (maxTime<=0){
			this.ClearState(); 
		 }
		
		
	}
	

	
	
}

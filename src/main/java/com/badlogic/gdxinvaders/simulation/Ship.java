/*
 * Player ship that adds a levelling score, a stepwise extra length and a list of timed ShipState
 * effects to the shared stat block. Addscore levels up once the score passes levelScore, and
 * CutPron strips one enhancement at a time. setDefault loads stats from a semicolon-separated
 * string, and update advances the explosion timer and expires effects.
 */
package com.badlogic.gdxinvaders.simulation;

import com.badlogic.gdxinvaders.AndroidRun;
import com.badlogic.gdxinvaders.Assets;

import java.util.ArrayList;

public class Ship extends BaseObj {
	public static final float SHIP_VELOCITY = 20;
	public static final float SHIP_RADIUS = 1.0f;

	/**
	 * This field hides BaseObj.explodeTime: code holding the ship as a BaseObj reads the other
	 * field, while update here advances this one.
	 */
	public float explodeTime = 0;
	public static final float BASE_ADDLEN=2.5f;
	public ArrayList shipstates= new ArrayList();
    public long m_score=0;
    
 	
	public boolean AddLen(){
		float add=this.GetAddLen()+BASE_ADDLEN;
		this.SetAddLen(add);
		return true;
	}
	
	public void Addscore(int value){
		m_score+=value;
		// Only one level is gained per call, even if the score passes several thresholds. At level
		// 0 (threshold 300), going from 290 to 310 reaches level 1 and a 900 threshold.
		if (m_score>this.levelScore){			
			this.Addlevel();
		
			if (this.Getlevel()==1) {
				AndroidRun.RunAndroidComm(AndroidRun.CMM_ALERT, "000", "恭喜您，升级了!\n每升一级都会提高燃料、攻击力等各方面的上限!");
			}
		}
	}
	
	public boolean CutAddLen(){
		float add=this.GetAddLen()-BASE_ADDLEN;
		this.SetAddLen(add);
		if (this.GetAddLen()<0) {			
			this.SetAddLen(0);
		}
		return true;
	}
	
	public boolean CutPron(){
		// Priority order: fire above 1 drops by one, otherwise extra length drops by 2.5,
		// otherwise a level is lost.
		if (this.Getfire()>1) {
			this.Addfire(-1);
		}
		else if (this.GetAddLen()>0){
			this.CutAddLen();
		}
		else if (this.Getlevel()>0) {
		    // The score is reset before Cutlevel so it uses the current level: level 3 leaves 300
		    // and level 1 leaves 0. Cutlevel then recomputes levelScore for the lower level.
		    m_score=this.GetTestLevelscore(this.Getlevel());
			this.Cutlevel(); 
				AndroidRun.RunAndroidComm(AndroidRun.CMM_ALERT, "000", "您中了去属性弹,\n没有增强属性可减!\n已经被降级了!");
		}
		return true;
	}
	
	
	
	public long Getlevelscore(){
		return this.levelScore;
	}
		
	public long Getscore(){
		return m_score;
	}
	
	public void setDefault(String format){
		
		m_score=0;
		// level is zeroed directly, so the caps and levelScore are recomputed only if a V segment
		// follows.
		this.level=0;

		// Segments such as "P0,-5;L10;V2" apply left to right, keyed by their first letter.
		// Unknown letters are skipped, and a malformed number throws NumberFormatException.
		String sarry[]=format.split(";");
		
		for(int i=0;i<sarry.length;i++){
			
			if(!sarry[i].isEmpty()){
				
				if(sarry[i].substring(0, 1).equals("P"))
				{
					String shows[]=sarry[i].substring(1).split(",");      
					this.position.set(Float.valueOf(shows[0]),0 ,Float.valueOf(shows[1]) );		
				}
				else if(sarry[i].substring(0, 1).equals("L"))
				{
               this.Setlives(Float.valueOf(sarry[i].substring(1)));				
				}
				else if(sarry[i].substring(0, 1).equals("A"))
				{
               this.SetAddLen(Float.valueOf(sarry[i].substring(1)));				
				}
				else if(sarry[i].substring(0, 1).equals("F"))
				{
               this.Setfire(Float.valueOf(sarry[i].substring(1)));				
				}
				else if(sarry[i].substring(0, 1).equals("V"))
				{
					this.Setlevel(Float.valueOf(sarry[i].substring(1)));				
				}
				else if(sarry[i].substring(0, 1).equals("B"))
				{
               this.Setbullet(Float.valueOf(sarry[i].substring(1)));				
				}			
				else if(sarry[i].substring(0, 1).equals("U"))
				{
               this.Setfuel(Float.valueOf(sarry[i].substring(1)));				
				}
				else if(sarry[i].substring(0, 1).equals("C"))
				{
                 Assets.g_checkLevel=Integer.valueOf(sarry[i].substring(1));				
				}
				else if(sarry[i].substring(0, 1).equals("S"))
				{
                 m_score=Long.valueOf(sarry[i].substring(1));				
				}
				else if(sarry[i].substring(0, 1).equals("D"))
				{
                Assets.g_indexdiff=Integer.valueOf(sarry[i].substring(1));				
				}		
				
			}
		}
		
	}
	
	public void update(float deltaTime){
		if (isExploding) {
			explodeTime += deltaTime;
			// The explosion lasts just over one second, then the timer resets for the next one.
			if (explodeTime > 1) {
				isExploding = false;
				explodeTime = 0;				
			}
		}
		for (int i=0;i<shipstates.size();i++){			
	    	((ShipState)shipstates.get(i)).update(deltaTime);
	    }
		
		// States are updated first, so expiring ones restore the ship's values before they are
		// removed. The i-- revisits the index that the next element shifts into.
		for (int i=0;i<shipstates.size();i++){			
		if (((ShipState)shipstates.get(i)).Getmaxtime()<=0)
		 {
			shipstates.remove(i--);
		 }
	    }
		
	}
}

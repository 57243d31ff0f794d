/*
 * Group of invaders with a rectangular X/Z boundary, an id and a start point, all parsed from a
 * semicolon-separated string. addinvader shifts each invader into the team's frame and files it by
 * getBigType into one of three lists. isDisp tests a point against the boundary, and updateTeam
 * steps only the invaders list.
 */
package com.badlogic.gdxinvaders.simulation;

import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;

public class InvaderTeam {
			public ArrayList invaders = new ArrayList();
			public ArrayList rocks = new ArrayList();
			public ArrayList artis = new ArrayList();
	   	public String m_ID="";
		public float m_teamMaxX = 25;
		public float m_teamMinX = -25;
		public float m_teamMaxZ = 25;
		public float m_teamMinZ = -25;
		private float speed=1;
		public float m_startX=10;
		public float m_startY=0;
	    public float m_startZ=-10;
		public InvaderTeam(String format){
	
			// A string such as "R10,0,-10,5;Iteam;S3,4" gives X from -10 to 10 after the swap
			// below, Z from 0 to 5, id "team" and start (3,4). Empty segments and unknown letters
			// are skipped.
			String sarry[]=format.split(";");
			
			for(int i=0;i<sarry.length;i++){
				
				if(!sarry[i].isEmpty()){
					
					if(sarry[i].substring(0, 1).equals("R"))
					{
						String shows[]=sarry[i].substring(1).split(",");      
						this.m_teamMinX=Float.valueOf(shows[0]);
						this.m_teamMinZ=Float.valueOf(shows[1]);
						this.m_teamMaxX=Float.valueOf(shows[2]);
						this.m_teamMaxZ=Float.valueOf(shows[3]);
						if(this.m_teamMinX>this.m_teamMaxX)
						{
							float mid=this.m_teamMinX;
							this.m_teamMinX=this.m_teamMaxX;
							this.m_teamMaxX=mid;
						}
						if(this.m_teamMinZ>this.m_teamMaxZ)
						{
							float mid=this.m_teamMinZ;
							this.m_teamMinZ=this.m_teamMaxZ;
							this.m_teamMaxZ=mid;
						}
						
					}
					else if(sarry[i].substring(0, 1).equals("I"))
					{

						m_ID=sarry[i].substring(1);
						
					}
					else if(sarry[i].substring(0, 1).equals("S"))
					{
						String shows[]=sarry[i].substring(1).split(",");      
						this.m_startX=Float.valueOf(shows[0]);
						this.m_startZ=Float.valueOf(shows[1]);
					}
				}
			}
			
		}
		
	 	public InvaderTeam(){
	 		
		}	

	 	public boolean addinvader(Invader src){		
	 		// The offsets are the team's min X and max Z, so with default bounds an invader at
	 		// (2,0,-3) ends at (-23,0,22). The offset is applied even when the type matches no
	 		// list, and again on every call.
	 		src.position.set(src.position.x+this.m_teamMinX,src.position.y,src.position.z+ this.m_teamMaxZ);
	 		if (src.getBigType().equals("0")){
	 			invaders.add(src);
	 		}
	 		else if (src.getBigType().equals("1")){
	 			rocks.add(src);
	 		}
	 		else if (src.getBigType().equals("2")){
	 			artis.add(src);
	 		}	
	 		
	 		return true;
		}
	 	
	 	public boolean isDisp(Vector3 point){
	 		// The comparisons are strict, so points exactly on an edge count as outside.
	 		if  (point.x>m_teamMinX && point.x<m_teamMaxX && point.z> m_teamMinZ && point.z<m_teamMaxZ){
	 			return true;
	 		}
	 		     	
	 		return false;
		}

	public void updateTeam(float deltatime){
		for (int i=0;i<invaders.size();i++)
		{
			
				((Invader)invaders.get(i)).update(deltatime, speed);
			 
		}
		
	}
	
}

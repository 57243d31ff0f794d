package com.badlogic.gdxinvaders.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdxinvaders.Assets;

/**
 * An overlay with two touch zones. It draws into the caller's batch and tests the point it is
 * given in update.
 */
public class SelectScreen implements SubScreen {
	private  boolean disposed = false;
	private Vector3 shipOneZone = new Vector3();
	private Vector3 shipTwoZone = new Vector3();  
	
	public SelectScreen()
    {   	
        shipOneZone.set(330,242,0);
        shipTwoZone.set(331,84,0);
     }
	
	@Override
	public boolean GetIsFinish(){
		return false;
	}

	/**
	 * This sets the flag that isDisp reports. Picking a ship in update clears it again.
	 */
	public boolean ShowDialog(){
		disposed = true;
		return true;
	}
	
	public boolean ShowDialog(String title,String value){
		return false;
	}
	
	@Override
	public void dispose() {
	}

	@Override
	public boolean isDisp() {
		return disposed;
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(Application arg0,SpriteBatch arg1) {
     	// This must run between the caller's batch begin and end.
     	arg1.draw(Assets.selectReg, 0, 0, 480, 320);
	}

	@Override
	public void resume() {
	}

	@Override
	public void update(Application arg0,Vector3 arg1) {
		// The upper zone selects ship type 1 and the lower one type 0.
		if (arg1.dst(shipOneZone) < 40){
			Assets.g_ship_type=1;
             disposed=false;			
		}
		if (arg1.dst(shipTwoZone) < 40){
			Assets.g_ship_type=0;
             disposed=false;			
		}
	}

}

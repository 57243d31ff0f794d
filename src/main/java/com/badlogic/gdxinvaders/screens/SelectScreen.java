/*
 * Ship-choice overlay drawn into a caller's SpriteBatch. ShowDialog() marks it shown, and update
 * sets Assets.g_ship_type when the touch lands within 40 units of either zone, then marks it
 * hidden so isDisp turns false.
 */
package com.badlogic.gdxinvaders.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdxinvaders.Assets;

public class SelectScreen implements SubScreen {
	private  boolean shown = false;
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

	public boolean ShowDialog(){
		shown = true;
		return true;
	}
	
	/**
	 * The titled variant neither shows the overlay nor changes state.
	 */
	public boolean ShowDialog(String title,String value){
		return false;
	}
	
	@Override
	public void dispose() {
	}

	@Override
	public boolean isDisp() {
		return shown;
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(Application app,SpriteBatch batch) {
     	// Must run between the caller's batch.begin and end; the image is stretched over the full
     	// 480×320 area.
     	batch.draw(Assets.selectReg, 0, 0, 480, 320);
	}

	@Override
	public void resume() {
	}

	@Override
	public void update(Application app,Vector3 touchPoint) {
		if (touchPoint.dst(shipOneZone) < 40){
			Assets.g_ship_type=1;
             shown=false;			
		}
		if (touchPoint.dst(shipTwoZone) < 40){
			Assets.g_ship_type=0;
             shown=false;			
		}
	}

}

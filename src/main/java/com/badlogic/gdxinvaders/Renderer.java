/*
 * Draws one frame of the game in three layers. First a 2D layer goes through the SpriteBatch with
 * a fixed 480x320 orthographic camera: a scrolling tiled background, status bars and HUD text.
 * Then a 3D layer uses GL10 fixed-function state and a perspective camera that follows the ship to
 * draw the ship, invaders, rocks, artis, shots and explosions. Last, two button sprites go on top.
 * Data comes from the shared Assets fields (ship, meshes, textures, fonts) and from the Simulation
 * passed to render. The constructor must run first, because it creates the cameras and batch and
 * fills the explosion mesh.
 */
package com.badlogic.gdxinvaders;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdxinvaders.simulation.Explosion;
import com.badlogic.gdxinvaders.simulation.Invader;
import com.badlogic.gdxinvaders.simulation.Ship;
import com.badlogic.gdxinvaders.simulation.ShipState;
import com.badlogic.gdxinvaders.simulation.Shot;
import com.badlogic.gdxinvaders.simulation.Simulation;

import java.util.ArrayList;

public class Renderer {
	private OrthographicCamera orthoCamera;
	private PerspectiveCamera perspectiveCamera;
	public SpriteBatch spriteBatch;
	/**
	 * Angle in degrees that every invader spins about Y; render advances it by 90 per second and
	 * keeps it below 360, so it carries over between frames.
	 */
	private float rotation = 0;
	private String infoText = "";

	private Matrix4 modelMatrix = new Matrix4();
	private Matrix4 viewMatrix = new Matrix4();
    private Vector3 tempVector = new Vector3 ();

	/**
	 * A w of 0 makes GL0 a directional light shining from direction (1, 0.5, 0) rather than a
	 * point light.
	 */
	private float[] lightPosition = new float[] {1, 0.5f, 0, 0};
	
	/**
	 * Any exception is printed and construction goes on, so fields assigned after the failing step
	 * stay null.
	 */
	public Renderer(Application app) {
		try {
			orthoCamera = new OrthographicCamera(480, 320);
			// Centring a 480x320 view at (240, 160) makes batch coordinates run 0..480 by 0..320,
			// which the HUD positions below assume.
			orthoCamera.position.set(480 / 2, 320 / 2, 0);
			spriteBatch = new SpriteBatch();
	
			// create a quad for each explosion frame of the 4x4 sprite sheet
			float[] vertices = new float[5 * 4 * 4 * 4];
			// Holds 16 quads of 4 vertices, each vertex being x, y, z, u, v. Quad i starts at
			// vertex 4*i, which drawExplosions relies on. Each quad spans -1..1 in x and y and one
			// quarter of the texture in u and v; for example, x=1, y=2 uses u 0.25..0.5 and v
			// 0.5..0.75.
			int vIdx = 0;
			for(int y = 0; y < 4; y++) {
				for(int x = 0; x < 4; x++) {
					// Vertex order is top-right, top-left, bottom-left, bottom-right, so four
					// vertices drawn as a triangle fan fill the quad.
					vertices[vIdx++] = 1;
					vertices[vIdx++] = 1;
					vertices[vIdx++] = 0;
					vertices[vIdx++] = x * 0.25f + 0.25f;
					vertices[vIdx++] = y * 0.25f + 0;	
					
					vertices[vIdx++] = -1;
					vertices[vIdx++] = 1;
					vertices[vIdx++] = 0;
					vertices[vIdx++] = x * 0.25f + 0;
					vertices[vIdx++] = y * 0.25f + 0;
					
					vertices[vIdx++] = -1;
					vertices[vIdx++] = -1;
					vertices[vIdx++] = 0;
					vertices[vIdx++] = x * 0.25f + 0;
					vertices[vIdx++] = y * 0.25f + 0.25f;
					
					vertices[vIdx++] = 1;
					vertices[vIdx++] = -1;
					vertices[vIdx++] = 0;
					vertices[vIdx++] = x * 0.25f + 0.25f;
					vertices[vIdx++] = y * 0.25f + 0.25f;
				}
			}
			
			Assets.explosionMesh.setVertices(vertices);
			
			perspectiveCamera = new PerspectiveCamera(67, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
 
	/**
	 * Releases only the sprite batch; the meshes, textures and fonts belong to Assets.
	 */
	public void dispose() {
		
		spriteBatch.dispose();
	}
	
	private int frameCounter = 0;
	private int tickCounter = 0;
	private int indexCounter = 0;
	
	/**
	 * Opens its own begin/end, so it must not be called inside another batch pass. It draws with
	 * the projection render last set, placing two 60x60 buttons at x 420.
	 */
	public void drawDownUP()
	{
	    spriteBatch.begin();
	    spriteBatch.draw( Assets.upReg , 420, 100, 60, 60);
        spriteBatch.draw( Assets.downReg , 420, 40, 60, 60);
        
		spriteBatch.end();
	}
	
    /**
     * Must be called between begin and end, and max must be nonzero. The frame region is drawn 190
     * wide at 0.30 x-scale, about 57 px. The fill region is 43 wide, scaled by 1.2*var/max: a full
     * value gives 51.6 px, and var 3 of max 6 gives 25.8 px.
     */
    private void drawBar( float y , float var , float max , int type )
    {
        // Types 3, 5 and 6 keep this empty, so only the fill shows for them.
        String showtext = "";
        
        spriteBatch.draw( Assets.barReg , 4, y , 
            0, 0, 190, 20 , 0.30f, 1f, 0);
        
        switch( type ){
        case 1:
             spriteBatch.draw( Assets.barVReg1 , 7, y + 3 , 
                 0, 0, 43, 12 , 1.2f * (var/max), 1f, 0);
             showtext = "L " + (int)(var) + "/" + (int)(max);
             break;
        case 2:
            spriteBatch.draw( Assets.barVReg2 , 7, y + 3 , 
                0, 0, 43, 12 , 1.2f * (var/max), 1f, 0);
            showtext = "F " + (int)(var) + "/" + (int)(max);
            break;
        case 3:
            spriteBatch.draw( Assets.barVReg3 , 7, y + 3 , 
                0, 0, 43, 12 , 1.2f * (var/max), 1f, 0);
            break;
        case 4:
            spriteBatch.draw( Assets.barVReg4 , 7, y + 3 , 
                0, 0, 43, 12 , 1.2f * (var/max), 1f, 0);
            showtext = "B " + (int)(var) + "/" + (int)(max);
            break;
        case 5:
            spriteBatch.draw( Assets.barVReg5 , 7,  y + 3 , 
                0, 0, 43, 12 , 1.2f * (var/max), 1f, 0);
            break;
        case 6:
            spriteBatch.draw( Assets.barVReg6 , 7,  y + 3, 
                0, 0, 43, 12 , 1.2f * (var/max), 1f, 0);
            break;
        }
        
        Assets.fonten.draw( spriteBatch , showtext , 6 , y + 20);
    }
 
	/**
	 * Order matters here. The 2D layers are drawn while depth testing is still off, then depth
	 * test and culling go on for the 3D pass. Lighting is turned off before shots, and explosions
	 * are blended after the opaque models. Depth and culling are turned off again before
	 * drawDownUP so the button sprites are not depth-tested.
	 */
	public void render(Application app, Simulation sim) {
		GL10 gl = app.getGraphics().getGL10();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		gl.glViewport(0, 0, app.getGraphics().getWidth(),
				app.getGraphics().getHeight());

		orthoCamera.update();
		spriteBatch.setProjectionMatrix(orthoCamera.combined);
		spriteBatch.begin();
        int x,y;
        float inx, iny;
 
        int flatoffset = 32;
        
        // tile the background, scrolling and wrapping it with the ship's position
        for( y = 0; y < 15; y++ )
        {
            for( x = 0; x < 15; x++ )
            {
                // Tiles shift by ten times the ship position and wrap into roughly -100..512. With
                // ship x 50, tile x 0 gives -500; that is below -100, so adding (1-0)*512 gives
                // 12. With ship x -60, tile x 14 gives 1048, and subtracting 2*512 gives 24.
                inx = x * flatoffset - (Assets.g_ship.position.x * 10);
                if(inx / 512.0f > 0 )
                    inx-=(int)(inx / 512) * 512;
                if( inx < -100)
                    inx+=(1 - (int)(inx / 512)) * 512;
                
                iny = y * flatoffset + (Assets.g_ship.position.z * 10);
                if(iny / 512.0f > 0 )
                    iny-=(int)(iny / 512) * 512;
                if( iny < -100)
                    iny+=(1 - (int)(iny / 512)) * 512;
               
                // The second index runs from 15 down to 1 as y goes 0..14.
                spriteBatch.draw( Assets.backgameReg[x][15 - y] , inx, iny , 32, 32);
            }
        }
        
		spriteBatch.end();
		
		spriteBatch.begin();
 
        drawBar( 300 , Assets.g_ship.Getlives() , Assets.g_ship.GetMaxlives() , 1 );
        drawBar( 275 , Assets.g_ship.Getfuel() , Assets.g_ship.Getmaxfuel() , 2 );
        drawBar( 250 , Assets.g_ship.Getbullet() , Assets.g_ship.Getmaxbullet() , 4 );
        String string = "Loc: X " + (int)(Assets.g_ship.position.x)+ " Y " + (int)(Assets.g_ship.position.y)+ " Z " + (int)(Assets.g_ship.position.z);
        Assets.fonten.draw( spriteBatch , string , 80, 315);
        
        // Scale and colour set on this font persist after the frame, so the colour is reset to
        // white after the blue line.
        Assets.fontch.setScale( 0.8f );
        // The level is shown one higher than Getlevel returns.
        Assets.fontch.draw( spriteBatch , "等级: " + ((int)(Assets.g_ship.Getlevel()) + 1) , 4, 235);
        Assets.fontch.setColor( Color.BLUE );
        Assets.fontch.draw( spriteBatch , "关闭广告: " + Assets.g_ClickAd*10 , 4, 220);
        Assets.fontch.setColor( Color.WHITE );
        Assets.fontch.draw( spriteBatch , "经验: " + Assets.g_ship.Getscore() + "/" + Assets.g_ship.Getlevelscore()  , 4, 205);
 
        String status = "";
        // The length bonus is shown divided by 2.5 (5 shows 2), and fire above 1 is shown minus 1.
        if( Assets.g_ship.GetAddLen() > 0 )
        {
          status = status + " 长" +(int)(Assets.g_ship.GetAddLen()/2.5f);
        }
        if( Assets.g_ship.Getfire() > 1 )
        {
          status = status + " 攻" +(int)(Assets.g_ship.Getfire()-1);
        }
        // Each ShipState of type 1, 2 or 3 adds its own entry with its max time; states of other
        // types add nothing.
        for(int i=0;i< Assets.g_ship.shipstates.size();i++)
        {
          if( ((ShipState) Assets.g_ship.shipstates.get(i)).GetType() == 3 )
            status = status + " 精" + (int)(((ShipState) Assets.g_ship.shipstates.get(i)).Getmaxtime()) + " ";
          
          if( ((ShipState) Assets.g_ship.shipstates.get(i)).GetType() == 2 )
            status = status + " 半" + (int)(((ShipState) Assets.g_ship.shipstates.get(i)).Getmaxtime()) + " ";
          
          if( ((ShipState) Assets.g_ship.shipstates.get(i)).GetType() == 1 )
          {
            status = status + " 无" + (int)(((ShipState) Assets.g_ship.shipstates.get(i)).Getmaxtime()) + " ";
          }
        }
        
        Assets.fontch.draw( spriteBatch , "状态: "+status  , 4, 190);
        
        // The stage line appears only when g_system_type is 1.
        if( Assets.g_system_type == 1 )
        {
      	  Assets.fontch.draw( spriteBatch , "关卡: 第"+Assets.g_checkLevel+"关"  , 4, 175);
        }
		spriteBatch.end();
		
		gl.glDisable(GL10.GL_DITHER);
		
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_CULL_FACE);
		
        Ship ship = Assets.g_ship;
        
        // The camera sits 6 up and 2 behind the ship in +z and looks at a point 4 ahead at y 0.
        // For a ship at the origin, that gives camera (0,6,2), target (0,0,-4), and direction
        // (0,-6,-6) normalized to about (0,-0.707,-0.707).
        perspectiveCamera.position.set(ship.position.x , 6 , ship.position.z + 2 );
        perspectiveCamera.direction.set( ship.position.x , 0, ship.position.z - 4 ).sub(perspectiveCamera.position).nor();
		perspectiveCamera.update();
		// Loads projection and modelview into GL10, so the translations that follow compose with
		// this view.
		perspectiveCamera.apply(Gdx.gl10);
		
		gl.glEnable(GL10.GL_LIGHTING);
		gl.glEnable(GL10.GL_LIGHT0);
		// The light direction is set after the camera is applied, so GL transforms it by the
		// current view matrix.
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, lightPosition, 0);
		
		gl.glEnable(GL10.GL_COLOR_MATERIAL);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		if( !ship.isExploding ){
	        // Every value of g_ship_type currently draws the same mesh with the same texture.
	        switch( Assets.g_ship_type )
	        {
	        case 1:
	        	Assets.shipTexture.bind();
				
				gl.glPushMatrix();
				gl.glTranslatef(ship.position.x, ship.position.y, ship.position.z);			
				// Tilts the ship about Z in proportion to accelerometer Y; a reading of 5 gives
				// -45 degrees.
				gl.glRotatef( 45 * ((-app.getInput().getAccelerometerY()) / 5) , 0, 0, 1 );
				gl.glRotatef( 180 , 0, 1, 0 );
				Assets.shipMesh.render(GL10.GL_TRIANGLES);
				gl.glPopMatrix();
	        	break;
	        default:
	        	Assets.shipTexture.bind();
				
				gl.glPushMatrix();
				gl.glTranslatef(ship.position.x, ship.position.y, ship.position.z);			
				gl.glRotatef( 45 * ((-app.getInput().getAccelerometerY()) / 5) , 0, 0, 1 );
				gl.glRotatef( 180 , 0, 1, 0 );
				Assets.shipMesh.render(GL10.GL_TRIANGLES);
				gl.glPopMatrix();
	        	break;
	        }
			
		}
		
		drawInvaders (gl, sim.invaders);
		drawRocks (gl, sim.rocks);
		drawArtis( gl , sim.artis );
		
		// Shots are drawn unlit, with texturing still enabled.
		gl.glDisable(GL10.GL_LIGHTING);

		drawShots(gl, sim.shots);

		gl.glEnable(GL10.GL_TEXTURE_2D);
		drawExplosions(gl, sim.explosions);

		gl.glDisable(GL10.GL_CULL_FACE);
		gl.glDisable(GL10.GL_DEPTH_TEST);
		
		drawDownUP();

		rotation = rotation + app.getGraphics().getDeltaTime() * 90;
		if(rotation > 360) rotation -= 360;
	}
 
	private void drawInvaders(GL10 gl, ArrayList<Invader> invaders)
	{
		for (int i = 0; i < invaders.size(); i++) {
			Invader invader = invaders.get(i);
			// The invader type is used as an index and must lie within the texture array.
			Assets.invaderTexture[invader.getType()].bind();

			gl.glPushMatrix();
			gl.glTranslatef(invader.position.x, invader.position.y, invader.position.z);			
			gl.glRotatef(rotation, 0, 1, 0);
			
			Assets.invaderMesh.render(GL10.GL_TRIANGLES);
			
			gl.glPopMatrix();
		}		
	}
	
	/**
	 * Types 1 to 4 pick their own rock texture, and any other type falls back to the fourth.
	 */
	private static void drawRocks(GL10 gl, ArrayList<Invader> rocks )
    {
        for ( int i = 0; i < rocks.size(); i++ ) {
            gl.glPushMatrix();
            
            switch( rocks.get(i).getType() )
            {
            case 1:
                Assets.rockTexture1.bind();
                break;
            case 2:
                Assets.rockTexture2.bind();
                break;
            case 3:
                Assets.rockTexture3.bind();
                break;
            case 4:
                Assets.rockTexture4.bind();
                break;
            default:
            	Assets.rockTexture4.bind();
            	break;
            }
            
            Invader rock = rocks.get(i);
            gl.glTranslatef(rock.position.x, rock.position.y , rock.position.z );
 
            Assets.rockMesh.render(GL10.GL_TRIANGLES);
            gl.glPopMatrix();
        }
    }
 
    /**
     * Types without a case, including 6, fall back to artiTexture2.
     */
    private static void drawArtis(GL10 gl, ArrayList<Invader> artis )
    {
        for( int i = 0; i < artis.size(); i++ )
        {
            gl.glPushMatrix();
            
            switch( artis.get(i).getType() )
            {
            case 1:
                Assets.artiTexture1.bind();
                break;
            case 2:
                Assets.artiTexture2.bind();
                break;
            case 3:
                Assets.artiTexture3.bind();
                break;
            case 4:
                Assets.artiTexture4.bind();
                break;
            case 5:
                Assets.artiTexture5.bind();
                break;
            case 7:
                Assets.artiTexture7.bind();
                break;
            case 8:
                Assets.artiTexture8.bind();
                break;
            case 9:
                Assets.artiTexture9.bind();
                break;
            case 30:
                Assets.artiTexture30.bind();
                break;
            default:
            	Assets.artiTexture2.bind();
            	break;
            }
            Invader arti = artis.get(i);
            gl.glTranslatef(arti.position.x, arti.position.y , arti.position.z );
 
            Assets.artiMesh.render(GL10.GL_TRIANGLES);
            gl.glPopMatrix();
        }
    }
    
	/**
	 * One texture is bound once and shared by all shots.
	 */
	private static void drawShots(GL10 gl, ArrayList<Shot> shots) {
		Assets.rockTexture4.bind();
		
		for(int i = 0; i < shots.size(); i++) {
			Shot shot = shots.get(i);
            
			gl.glPushMatrix();
			gl.glTranslatef(shot.position.x, shot.position.y, shot.position.z);
			Assets.shotMesh.render(GL10.GL_TRIANGLES);
			gl.glPopMatrix();
		}
	}

	/**
	 * Blending is enabled only for the duration of this method so the sprite-sheet alpha shows
	 * through. It is turned off at the end, and later draws are opaque.
	 */
	private static void drawExplosions(GL10 gl, ArrayList<Explosion> explosions) {
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		Assets.explosionTexture.bind();
		for(int i = 0; i < explosions.size(); i++) {
			Explosion explosion = explosions.get(i);
			
			gl.glPushMatrix();
			gl.glTranslatef(explosion.position.x, explosion.position.y, explosion.position.z);			
			// The frame is (int)(aliveTime / EXPLOSION_LIVE_TIME * 15), and times 4 gives the
			// first vertex. At half the live time this yields frame 7, vertices 28..31, which is
			// sheet cell x=3, y=1. Frame 15 is reached only when aliveTime equals the live time.
			Assets.explosionMesh.render(GL10.GL_TRIANGLE_FAN, (int)(explosion.aliveTime / Explosion.EXPLOSION_LIVE_TIME * 15) * 4, 4);
			gl.glPopMatrix();
		}
		
		gl.glDisable(GL10.GL_BLEND);
	}
	
	/**
	 * Converts screen coordinates in place into the 480x320 HUD space and always returns true.
	 */
	public boolean unproject (Vector3 screenCoords) {
		orthoCamera.unproject(screenCoords);
			
		return true;
	}
}

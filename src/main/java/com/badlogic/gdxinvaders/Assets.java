/*
 * Keeps the game's shared static state: the textures, meshes, fonts and music that load() creates
 * and dispose() releases, the playfield bounds, the settings, the player ship and the list of
 * invader teams. Level data comes from text files whose lines begin with a five-character tag
 * (TEAM:, INVA:, SHIP:, SYST:). readNew fills g_teams and g_ship for a fresh game and readFile
 * does so from a save slot, and both append to g_teams without clearing it. writeFile writes the
 * same state back in that tag format. Added maps are tracked in a semicolon-separated list in an
 * external maplist.txt, which the map-list readers, writers and level counters share. load() must
 * run before any resource field is used.
 */
package com.badlogic.gdxinvaders;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.loaders.ModelLoader;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdxinvaders.simulation.Invader;
import com.badlogic.gdxinvaders.simulation.InvaderTeam;
import com.badlogic.gdxinvaders.simulation.Ship;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

/**
 * Every member is static, so all screens read and change one shared copy of this state for the
 * whole process.
 */
public class Assets {
	// textures 纹理
	public static Texture shipTexture; // 我军舰船纹理
	/**
	 * load() allocates ten entries, indices 0 to 9, and dispose() releases exactly those ten.
	 */
	public static Texture invaderTexture[]; // 敌方舰船纹理
	public static Texture backgroundTexture; // 游戏背景纹理
	public static Texture logo;
	public static Texture mainmenuTexture;
	public static Texture PlatformTexture;
	public static Texture aboutTexture; // 关于界面的纹理
	public static Texture MsgTexture; // 信息界面的纹理
	public static Texture selectTexture; // 选择界面的纹理
	public static Texture artiTexture1; // 陨石纹理
	public static Texture artiTexture2; // 陨石纹理
	public static Texture artiTexture3; // 陨石纹理
	public static Texture artiTexture4; // 陨石纹理
	public static Texture artiTexture5; // 陨石纹理
	public static Texture artiTexture7; // 陨石纹理
	public static Texture artiTexture8; // 陨石纹理
	public static Texture artiTexture9; // 陨石纹理
	public static Texture artiTexture30; // 陨石纹理
	public static Texture rockTexture1; // 陨石纹理 
	public static Texture rockTexture2; // 陨石纹理
	public static Texture rockTexture3; // 陨石纹理
	public static Texture rockTexture4; // 陨石纹理
	public static Texture barTexture; // 工具条背景纹理
	public static Texture upTexture, downTexture; // 控制箭头纹理 
	public static Texture backgameTexture; // 游戏中的背景设置
	public static Texture explosionTexture; // 爆炸的纹理
	/**
	 * Seven of these regions are cut from barTexture at fixed pixel offsets; upReg, downReg and
	 * selectReg come from their own textures.
	 */
	public static TextureRegion barReg,
			bakReg, barVReg1, barVReg2, barVReg3,
			barVReg4, barVReg5, barVReg6,
			upReg, downReg, selectReg; // 控制图标部分
	/**
	 * Indexed [column][row], because the first index scales the x offset; it is filled with
	 * 32-pixel tiles in load().
	 */
	public static TextureRegion[][] backgameReg; // 游戏的背景

	// BitmapFont 中文和英文
	public static BitmapFont fonten;
	public static BitmapFont fontch;

	// meshes 网格模型
	public static Mesh shipMesh; // 我军舰艇网格
	public static Mesh invaderMesh; // 敌舰网格
	public static Mesh shotMesh; // 子弹网格
	public static Mesh blockMesh; // 两侧屏障网格
	public static Mesh artiMesh; // 小陨石网格
	public static Mesh rockMesh; // 大陨石网格
	public static Mesh explosionMesh; // 爆炸网格

	// audio 声音
	public static Music music;

	// constants 常量定义
	public static final String filePath = "starwars";
	/**
	 * A save slot's path is fileF, then g_system_type, then ".war"; for example, slot 1 gives
	 * "starwars/starwars1.war" on external storage.
	 */
	public static final String fileF = filePath+"/starwars"; // 字符型游戏存档文件名
	/**
	 * Picks the save slot that both readFile and writeFile use.
	 */
	public static int g_system_type = 1; // 当前游戏存档类型
	public static int g_checkLevel = 1; // 当前游戏的进度
	public static int g_setcheckLevel = 1; // 设置的选中级别
	public static int g_indexdiff = 1; // 设置的游戏难度
	public static int g_ship_type = 0; // 当前游戏的舰船类型
	public static boolean g_isSound = true; // 是否打开声音


	// variable parameter 变量
	public static float PLAYFIELD_MIN_X = -140;
	public static float PLAYFIELD_MAX_X = 140;
	public static float PLAYFIELD_MIN_Z = -150;
	public static float PLAYFIELD_MAX_Z = 10;
	public static int g_ClickAd = 1; // 当前所作的操作
	
	// 当前游戏的队列
	public static ArrayList g_teams = new ArrayList();
	/**
	 * Its fields are replaced through setDefault whenever a SHIP: line is parsed.
	 */
	public static Ship g_ship = new Ship();
	
	// 系统初始文件 
	public static String g_sysFile = "data/SYS.starwars";


	// 系统初始化
	public static void SetSys(String line){
		String sys[] = line.split(";");
		for(int i=0;i<sys.length;i++){
			// Empty pieces, such as those left by two semicolons in a row, are skipped before
			// substring(0,1), which would throw on an empty string.
			if(sys[i].equals("")) continue;
			if(sys[i].substring(0,1).equals("R")){
			   String  str_pos = sys[i].substring(1);
			   String  pos[] = str_pos.split(",");
			   // Fewer than four values or a non-numeric value throws here; nothing in this method
			   // catches it, so the exception reaches the caller and any bounds already assigned
			   // stay set.
			   PLAYFIELD_MIN_X = Float.valueOf(pos[0]);
			   PLAYFIELD_MIN_Z = Float.valueOf(pos[1]);
			   PLAYFIELD_MAX_X = Float.valueOf(pos[2]);
			   PLAYFIELD_MAX_Z = Float.valueOf(pos[3]);
			   // Swapping makes the minimum never exceed the maximum whatever order the file uses;
			   // "R140,-150,-140,10" still gives x from -140 to 140.
			   if(PLAYFIELD_MIN_X>PLAYFIELD_MAX_X){
				   float x;
				   x = PLAYFIELD_MIN_X;
				   PLAYFIELD_MIN_X = PLAYFIELD_MAX_X;
				   PLAYFIELD_MAX_X = x;
			   }
			   if(PLAYFIELD_MIN_Z>PLAYFIELD_MAX_Z){
				   float z;
				   z = PLAYFIELD_MIN_Z;
				   PLAYFIELD_MIN_Z = PLAYFIELD_MAX_Z;
				   PLAYFIELD_MAX_Z = z;
			   }
		    }
			else 
			   if(sys[i].substring(0,1).equals("I")){
			   }
		}
	}

	// 读取已添加的地图列表
	public static String GetAddMapList(){
		String line="";
		BufferedReader reader = null;
		try {
			// The list lives on external storage under the starwars folder, unlike the bundled
			// data/maplist.txt.
			reader = new BufferedReader(new InputStreamReader(Gdx.files.external(filePath+"/maplist.txt").read()));
			// Only the first line is read; "" is returned when the file is empty or cannot be opened or read.
			String first = reader.readLine();
			if (first != null) line = first;
		} catch (Throwable e) {
		} finally{
			try {
				if(reader != null) reader.close();
			} catch (IOException e) {
			}

		}
		return line;
	}

	// 写地图列表
	public static boolean WriteAddMapList(String line){
		boolean okNo = false;
		BufferedWriter writer = null;
		try {
			// write(false) truncates the file, so the given line replaces the whole list instead
			// of being appended.
			writer = new BufferedWriter(new OutputStreamWriter((Gdx.files.external(filePath+"/maplist.txt").write(false))));
			writer.write(line);
			writer.close();
			okNo = true;
		} catch (Throwable e) {
		} finally{
			try {
				if(writer != null) writer.close();
			} catch (IOException e) {
			}
		}
		return okNo;
	}

	// 写我添加的地图记录下来
	public static boolean WriteAddMapNO(String name,String line){
		boolean okNo = false;
		BufferedWriter writer = null;
		try {
			// The file name is relative to the starwars folder. Each '*' in the input becomes a
			// CRLF line break and every other character is copied, so "TEAM:...*INVA:..." becomes
			// two lines.
			writer = new BufferedWriter(new OutputStreamWriter((Gdx.files.external(filePath+"/"+name).write(false))));
		    for(int i=0;i<line.length();i++){
		      if(line.charAt(i) == '*') writer.write("\r\n");
		      else writer.write(line.charAt(i));
		    }
			// okNo becomes true only after every character is written and the stream is closed,
			// since close flushes the buffer.
			writer.close();
			okNo = true;
		} catch (Throwable e) {
		} finally{
			try {
				if(writer != null) writer.close();
			} catch (IOException e) {
			}
		}
		return okNo;
	}

	// 统计添加的地图数
	public static int GetAddlevelTotal(){
		int Total = 0;
		String line = GetAddMapList();
		if(!line.equals("")){
		   // The count is the number of split pieces: "a,f1;b,f2" gives 2. String.split drops
		   // trailing empty pieces, so "a,f1;" gives 1.
		   String[] file = line.split(";");
		   Total += file.length;
		}
		return Total;
	}

	// 统计关卡的总数
	public static int GetlevelTotal(){
		int Total = 0;
		BufferedReader reader = null;
		try {
			// The total is the number of entries on the first line of the bundled list plus the
			// added maps. If the bundled file is missing or empty, an exception skips both
			// additions and 0 is returned.
			reader = new BufferedReader(new InputStreamReader(Gdx.files.internal("data/maplist.txt").read()));
			String line = reader.readLine();
			String[] file = line.split(";");
			Total += file.length;
			Total += GetAddlevelTotal();
		} catch (Throwable e) {
		} finally{
			try {
				if(reader != null) reader.close();
			} catch (IOException e) {
			}
		}
		return Total;
	}

	// 本地创建游戏存储路径
	public static void createStarwars(){
		// writeFile calls this before opening a save file so that the folder exists; mkdirs also
		// creates any missing parent folders.
		FileHandle Direct = Gdx.files.external(filePath);
		if(!Direct.exists()) Direct.mkdirs();
	}
	
	// 销毁资源
	public static void dispose(){
		// Every field is dereferenced, so this must only run after load() has filled them all.
		shipTexture.dispose();
		logo.dispose();
		invaderTexture[0].dispose();
		invaderTexture[1].dispose();
		invaderTexture[2].dispose();
		invaderTexture[3].dispose();
		invaderTexture[4].dispose();
		invaderTexture[5].dispose();
		invaderTexture[6].dispose();
		invaderTexture[7].dispose();
		invaderTexture[8].dispose();
		invaderTexture[9].dispose();
		backgroundTexture.dispose();
		mainmenuTexture.dispose();
		aboutTexture.dispose();
		MsgTexture.dispose();
		PlatformTexture.dispose();
		backgameTexture.dispose();
		explosionTexture.dispose();
		fontch.dispose();
		fonten.dispose();
		explosionMesh.dispose();
		shipMesh.dispose();
		invaderMesh.dispose();
		shotMesh.dispose();
		blockMesh.dispose();
		artiMesh.dispose();
		artiTexture1.dispose();
		artiTexture2.dispose();
		artiTexture3.dispose();
		artiTexture4.dispose();
		artiTexture5.dispose();
		artiTexture7.dispose();
		artiTexture8.dispose();
		artiTexture9.dispose();
		artiTexture30.dispose();
		rockMesh.dispose();
		rockTexture1.dispose();
		rockTexture2.dispose();
		rockTexture3.dispose();
		rockTexture4.dispose();
		barTexture.dispose();
		upTexture.dispose();
		downTexture.dispose();
		selectTexture.dispose();
		// A failure while stopping the music is swallowed, so the music is still disposed
		// afterwards.
		try{
			music.stop();
		}catch(Exception e){
		}
		music.dispose();
	}

	// 加载资源
	public static void load() {		
		// The track starts looping as soon as resources load, before any screen is shown.
		music = Gdx.audio.newMusic(Gdx.files.getFileHandle("data/8.12.mp3", FileType.Internal));
		music.setLooping(true);
		music.play();

        // 加载网格对象
		InputStream in = Gdx.files.internal("data/ship.obj").read();
		// Each OBJ stream is closed right after parsing; a failed close is only printed and
		// loading continues.
		shipMesh = ModelLoader.loadObj(in);
		try { in.close(); } catch (IOException e) { e.printStackTrace(); }

		in = Gdx.files.internal("data/invader.obj").read();
		invaderMesh = ModelLoader.loadObj(in);
		try { in.close(); } catch (IOException e) { e.printStackTrace(); }

		in = Gdx.files.internal("data/block.obj").read();
		blockMesh = ModelLoader.loadObj(in);
		try { in.close(); } catch (IOException e) { e.printStackTrace(); }

		in = Gdx.files.internal("data/rock.obj").read();
		rockMesh = ModelLoader.loadObj(in);
		try { in.close(); } catch (IOException e) { e.printStackTrace(); }

		in = Gdx.files.internal("data/arti.obj").read();
		artiMesh = ModelLoader.loadObj(in);
		try { in.close(); } catch (IOException e) { e.printStackTrace(); }

		in = Gdx.files.internal("data/shot.obj").read();
		shotMesh = ModelLoader.loadObj(in);
		try { in.close(); } catch (IOException e) { e.printStackTrace(); }

        // 加载纹理
		shipTexture = new Texture(Gdx.files.internal("data/ship.png"), Format.RGB565, true);
		shipTexture.setFilter(TextureFilter.MipMap, TextureFilter.Linear);

		invaderTexture = new Texture[10];
		invaderTexture[0] = new Texture(Gdx.files.internal("data/invader.jpg"), Format.RGB565, true);
		invaderTexture[1] = new Texture(Gdx.files.internal("data/invader1.jpg"), Format.RGB565, true);
		invaderTexture[2] = new Texture(Gdx.files.internal("data/invader2.jpg"), Format.RGB565, true);
		invaderTexture[3] = new Texture(Gdx.files.internal("data/invader3.jpg"), Format.RGB565, true);
		invaderTexture[4] = new Texture(Gdx.files.internal("data/invader4.jpg"), Format.RGB565, true);
		invaderTexture[5] = new Texture(Gdx.files.internal("data/invader5.jpg"), Format.RGB565, true);
		invaderTexture[6] = new Texture(Gdx.files.internal("data/invader6.jpg"), Format.RGB565, true);
		invaderTexture[7] = new Texture(Gdx.files.internal("data/invader7.jpg"), Format.RGB565, true);
		invaderTexture[8] = new Texture(Gdx.files.internal("data/invader8.jpg"), Format.RGB565, true);
		invaderTexture[9] = new Texture(Gdx.files.internal("data/invader9.jpg"), Format.RGB565, true);

		// Loaded without a format or mipmaps, so plain Linear filtering is used instead of MipMap.
		backgroundTexture = new Texture(Gdx.files.internal("data/planet.jpg"));
		backgroundTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		logo = new Texture(Gdx.files.internal("data/title.png"));
		logo.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		mainmenuTexture = new Texture(Gdx.files.internal("data/mainmenu.jpg"));
		mainmenuTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		PlatformTexture = new Texture(Gdx.files.internal("data/Platform.jpg"));
		        
		aboutTexture = new Texture(Gdx.files.internal("data/About.jpg"));
		aboutTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		MsgTexture = new Texture(Gdx.files.internal("data/Msg.jpg"));
		MsgTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		selectTexture = new Texture(Gdx.files.internal("data/select.jpg"));
		selectTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// The region spans 512 by 512 pixels from the texture origin.
		selectReg = new TextureRegion(selectTexture, 0,0,512,512);
		
		backgameTexture = new Texture(Gdx.files.internal("data/back.png"), Format.RGB565, true);
		// 16 tiles of 32 pixels cover a 512 by 512 area; tile [2][3] starts at x=64, y=96.
		backgameReg = new TextureRegion[16][16];
		for(int b=0;b<16;b++){
			for(int p=0;p<16;p++){
				backgameReg[b][p] = new TextureRegion(backgameTexture,b*32,p*32,32,32);
			}
		}
		backgameTexture.setFilter(TextureFilter.MipMap, TextureFilter.Linear);

		artiTexture1 = new Texture(Gdx.files.internal("data/arti1.png"), Format.RGB565, true);
		artiTexture1.setFilter(TextureFilter.MipMap, TextureFilter.Linear);

		artiTexture2 = new Texture(Gdx.files.internal("data/arti2.png"), Format.RGB565, true);
		artiTexture2.setFilter(TextureFilter.MipMap, TextureFilter.Linear);

		artiTexture3 = new Texture(Gdx.files.internal("data/arti3.png"), Format.RGB565, true);
		artiTexture3.setFilter(TextureFilter.MipMap, TextureFilter.Linear);

		artiTexture4 = new Texture(Gdx.files.internal("data/arti4.png"), Format.RGB565, true);
		artiTexture4.setFilter(TextureFilter.MipMap, TextureFilter.Linear);

		artiTexture5 = new Texture(Gdx.files.internal("data/arti5.png"), Format.RGB565, true);
		artiTexture5.setFilter(TextureFilter.MipMap, TextureFilter.Linear);

		artiTexture7 = new Texture(Gdx.files.internal("data/arti7.png"), Format.RGB565, true);
		artiTexture7.setFilter(TextureFilter.MipMap, TextureFilter.Linear);

		artiTexture8 = new Texture(Gdx.files.internal("data/arti8.png"), Format.RGB565, true);
		artiTexture8.setFilter(TextureFilter.MipMap, TextureFilter.Linear);

		artiTexture9 = new Texture(Gdx.files.internal("data/arti9.png"), Format.RGB565, true);
		artiTexture9.setFilter(TextureFilter.MipMap, TextureFilter.Linear);
		
		artiTexture30 = new Texture(Gdx.files.internal("data/arti30.png"), Format.RGB565, true);
		artiTexture30.setFilter(TextureFilter.MipMap, TextureFilter.Linear);
		
		rockTexture1 = new Texture(Gdx.files.internal("data/rock1.png"), Format.RGB565, true);
		rockTexture1.setFilter(TextureFilter.MipMap, TextureFilter.Linear);

		rockTexture2 = new Texture(Gdx.files.internal("data/rock2.png"), Format.RGB565, true);
		rockTexture2.setFilter(TextureFilter.MipMap, TextureFilter.Linear);

		rockTexture3 = new Texture(Gdx.files.internal("data/rock3.png"), Format.RGB565, true);
		rockTexture3.setFilter(TextureFilter.MipMap, TextureFilter.Linear);

		rockTexture4 = new Texture(Gdx.files.internal("data/rock4.png"), Format.RGB565, true);
		rockTexture4.setFilter(TextureFilter.MipMap, TextureFilter.Linear);

		barTexture = new Texture(Gdx.files.internal("data/bar.png"), Format.RGB565, true);
		barTexture.setFilter(TextureFilter.MipMap, TextureFilter.Linear);
		// The bar regions are all cut from one texture: a 190 by 20 strip and seven 43 by 12 cells
		// in one column at x=206.
		barReg = new TextureRegion(barTexture, 0,0,190,20);
		bakReg = new TextureRegion(barTexture, 206,0,43,12);
		barVReg1 = new TextureRegion(barTexture, 206,21,43,12);
		barVReg2 = new TextureRegion(barTexture, 206,39,43,12);
		barVReg3 = new TextureRegion(barTexture, 206,56,43,12);
		barVReg4 = new TextureRegion(barTexture, 206,71,43,12);
		barVReg5 = new TextureRegion(barTexture, 206,87,43,12);
		barVReg6 = new TextureRegion(barTexture, 206,104,43,12);

		// 爆炸纹理
		explosionTexture = new Texture(Gdx.files.internal("data/explode.png"), Format.RGBA4444, true);
		explosionTexture.setFilter(TextureFilter.MipMap, TextureFilter.Linear);

		// 加载箭头图标
		upTexture = new Texture(Gdx.files.internal("data/up.png"), Format.RGB565, true);
		downTexture = new Texture(Gdx.files.internal("data/down.png"), Format.RGB565, true);
		upReg = new TextureRegion(upTexture, 0,0,64,64);
		downReg = new TextureRegion(downTexture, 0,0,64,64);
		
		// 加载爆破对象
		explosionMesh = new Mesh(true, 4 * 16, 0, new VertexAttribute(Usage.Position, 3, "a_position"), new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoord"));
		
		// 加载字体
		fonten=new BitmapFont();
        fontch=new BitmapFont(Gdx.files.internal("data/fontCH.fnt"),Gdx.files.internal("data/fontCH.png"),false);
        fonten.setScale(0.8f);
	}


	// 读取存档文件
	public static boolean readFile(){
		BufferedReader reader = null;
		try {
            // The slot number selects the file; for example, g_system_type 2 reads
            // "starwars/starwars2.war".
            String line = fileF+g_system_type+".war";
			reader = new BufferedReader(new InputStreamReader(Gdx.files.external(line).read()));
			line = reader.readLine();

			// This placeholder collects any INVA: lines that come before the first TEAM: line, but
			// it is never added to g_teams.
			InvaderTeam team = new InvaderTeam();
		    // Parsing stops at end of file or at the first empty line. A line shorter than five
		    // characters makes substring throw, which ends the read through the catch below.
		    while(line != null && !line.equals("")){
				if(line.substring(0, 5).equals("TEAM:")){
				   team = new InvaderTeam(line.substring(5));
				   g_teams.add(team);
			    }
				else if(line.substring(0, 5).equals("INVA:")){
					team.addinvader(new Invader(line.substring(5)));
				}
				// Checked on its own rather than in the else chain; the tags cannot overlap, so
				// the result is the same.
				if(line.substring(0, 5).equals("SHIP:")){
					g_ship.setDefault(line.substring(5));
				}
				line = reader.readLine();
			}
		} catch (Throwable e) {
			// Any failure, including a missing slot file, returns false, but teams appended before
			// the failure stay in g_teams.
			return false;
		} finally{
			try {
				if(reader != null) reader.close();
			} catch (IOException e) {
				// A return inside finally replaces the outcome of the try, so a failed close also
				// reports false.
				return false;
			}
		}

		// After a successful read, only the playfield bounds are taken from the system file
		// (false), so the ship values from the save are kept.
		readNewSys(false);
		return true;
	}

	// 强制重新载入所有的游戏文件信息
	public static void readNew(){
		BufferedReader reader = null;
		try {
			// The bundled level file is read first; if it is missing or malformed the failure is
			// ignored and the method goes on.
			reader = new BufferedReader(new InputStreamReader(Gdx.files.internal("data/001").read()));
			String line = reader.readLine();
			InvaderTeam team = new InvaderTeam();
		    while(line != null && !line.equals("")){
				if(line.substring(0, 5).equals("TEAM:")){
				   team = new InvaderTeam(line.substring(5));
				   g_teams.add(team);
			    }
				else if(line.substring(0, 5).equals("INVA:")){
					team.addinvader(new Invader(line.substring(5)));
				}
				line = reader.readLine();
			}
		} catch (Throwable e) {
		} finally{
			try {
				if(reader != null) reader.close();
			} catch (IOException e) {
			}
		}
		
		// The order matters: bundled teams first, then teams from added maps, then the system
		// file, which also sets the ship's defaults (true).
		readNewAdd();
		readNewSys(true);
	}

	// 读取外部存储卡已添加的关卡地图
	public static void readNewAdd(){
		String Names = GetAddMapList();
		// Each entry is expected as "something,filename", and the second field names a file under
		// the starwars folder. An empty list splits into one empty string whose ss[1] throws and
		// is caught, so nothing is loaded.
		String[] Nos = Names.split(";");

		for(int i=0;i<Nos.length;i++){
			BufferedReader reader = null;
			// The try is inside the loop, so one bad entry or missing file skips only that map.
			try {
				String[] ss = Nos[i].split(",");
				String no = filePath+"/"+ss[1];
				reader = new BufferedReader(new InputStreamReader(Gdx.files.external(no).read()));
				String line = reader.readLine();
				InvaderTeam team = new InvaderTeam();
			    while(line != null && !line.equals("")){
					if(line.substring(0, 5).equals("TEAM:")){
					   team = new InvaderTeam(line.substring(5));
					   g_teams.add(team);
				    }
					else if(line.substring(0, 5).equals("INVA:")){
						team.addinvader(new Invader(line.substring(5)));
					}
					line = reader.readLine();
				}
			} catch (Throwable e) {
			} finally{
				try {
					if(reader != null) reader.close();
				} catch (IOException e) {
				}
			}
		}
	}
	
    // 读取系统数据 true-添加舰船数据 false-不添加舰船数据
	public static void readNewSys(boolean New){
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(Gdx.files.internal(g_sysFile).read()));
			String line = reader.readLine();
		    while(line != null && !line.equals("")){
				if(line.substring(0, 5).equals("SYST:")){
					SetSys(line.substring(5));
			    }
				else if(line.substring(0, 5).equals("SHIP:") && New){
					g_ship.setDefault(line.substring(5));
				}
				line = reader.readLine();
			}
		} catch (Throwable e) {
		} finally{
			try {
				if(reader != null) reader.close();
			} catch (IOException e) {
			}
		}
	}
	
	// 保存存档文件
	public static boolean writeFile(){
    	boolean okNo = false;
    	String line="";
    	BufferedWriter writer = null;
    	try {
    	    createStarwars();
			String no = fileF+g_system_type+".war";
			writer = new BufferedWriter(new OutputStreamWriter((Gdx.files.external(no)).write(false)));
			// 写系统/级别/舰船信息
			line = "SHIP:P"+ (int)g_ship.position.x +","+(int)g_ship.position.z+";";
			line += "L"+g_ship.Getlives()+";";
			line += "F"+g_ship.Getfire()+";";
			line += "A"+g_ship.GetAddLen()+";";
			line += "V"+g_ship.Getlevel()+";";
			line += "B"+g_ship.Getbullet()+";";
			line += "U"+g_ship.Getfuel()+";";
			line += "C"+g_checkLevel+";";
			line += "S"+g_ship.Getscore()+";";
			line += "D"+g_indexdiff+";";
			line += "\r\n";
			writer.write(line);

			for(int i=0; i<g_teams.size();i++){
				InvaderTeam team = (InvaderTeam) g_teams.get(i);
				line = "TEAM:R"+team.m_teamMinX+","+team.m_teamMinZ+","+team.m_teamMaxX+","+team.m_teamMaxZ+";";
				line += "I"+team.m_ID+";";
				line += "S"+team.m_startX+","+team.m_startZ+";";
				line += "\r\n";
				writer.write(line);
				for(int i2=0;i2<team.invaders.size();i2++){
					Invader in = (Invader)team.invaders.get(i2);
		            // Positions are saved relative to the team's minX and maxZ; an invader at
		            // x=-20 in a team with m_teamMinX=-40 is written as 20.0.
		            line = "INVA:P"+(in.position.x-team.m_teamMinX)+","+(in.position.z-team.m_teamMaxZ)+";";
		            line += "L"+in.Getlives()+";";
		            line += "F"+in.Getfire()+";";
		            line += "T"+in.getType()+";";
		            line += "B"+in.getBigType()+";";
		            line += "O"+in.Getflop_obj()+";";
					line += "\r\n";
					writer.write(line);
				}
				// Rocks and artis are written with the same INVA: tag and fields as invaders, so
				// on reload they all go through addinvader.
				for(int i2=0;i2<team.rocks.size();i2++){
					Invader in = (Invader)team.rocks.get(i2);
		            line = "INVA:P"+(in.position.x-team.m_teamMinX)+","+(in.position.z-team.m_teamMaxZ)+";";
		            line += "L"+in.Getlives()+";";
		            line += "F"+in.Getfire()+";";
		            line += "T"+in.getType()+";";
		            line += "B"+in.getBigType()+";";
		            line += "O"+in.Getflop_obj()+";";
					line += "\r\n";
					writer.write(line);
				}
				for(int i2=0;i2<team.artis.size();i2++){
					Invader in = (Invader)team.artis.get(i2);
		            line = "INVA:P"+(in.position.x-team.m_teamMinX)+","+(in.position.z-team.m_teamMaxZ)+";";
		            line += "L"+in.Getlives()+";";
		            line += "F"+in.Getfire()+";";
		            line += "T"+in.getType()+";";
		            line += "B"+in.getBigType()+";";
		            line += "O"+in.Getflop_obj()+";";
					line += "\r\n";
					writer.write(line);
				}
        	}
			
			writer.close();
			okNo = true;
			line += "Write external success\n";
		} catch (GdxRuntimeException e) {
			line += "Couldn't open externalstorage/test.txt\n";		
		} catch(IOException e){
			line += "Couldn't write externalstorage/test.txt\n";
		} finally {
			try {
				if(writer != null) writer.close();
			} catch (IOException e) {
			}
		}
		// True only when every line was written and the writer closed; a GdxRuntimeException on
		// opening or an IOException while writing leaves it false.
		return okNo;
    }

}

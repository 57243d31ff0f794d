/*
 * Installs itself as the AndroidRun handler, then starts the game in a 480×320 window, so commands
 * from the game reach RunComm and are answered with Swing dialogs. SetCheck and GetMaps validate
 * or fetch, write the result into Assets, and return a message for the user instead of throwing.
 */
package com.badlogic.gdxinvaders;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import javax.swing.JOptionPane;

/**
 * Desktop launcher, and the desktop's handler of the platform commands (AndroidRun).
 */
public class DesktopLauncher implements AndroidRun.Handler {
	public static void main(String[] args) {
		// Set before the application starts, so commands sent during the first frames aren't
		// dropped.
		AndroidRun.handler = new DesktopLauncher();
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "starwars";
		config.useGL20 = false;
		config.width = 480;
		config.height = 320;
		new LwjglApplication(new GdxInvaders(), config);
	}

	@Override
	public void RunComm(String comm, String no, String text) {
		if (comm.equals(AndroidRun.CMM_ALERT)) {
			JOptionPane.showMessageDialog(null, text);
		} else if (comm.equals(AndroidRun.CMM_SET_CHECK)) {
			String entry = JOptionPane.showInputDialog(null, text, text, JOptionPane.QUESTION_MESSAGE);
			// 取消时什么也不做
			if (entry != null) JOptionPane.showMessageDialog(null, SetCheck(entry));
		} else if (comm.equals(AndroidRun.CMM_SET_MAP)) {
			JOptionPane.showMessageDialog(null, GetMaps(System.getProperty("starwars.mapserver")));
		}
	}

	// 关卡制: 设置开始的关卡; 自由飞: 设置难度. 返回提示信息
	public static String SetCheck(String entry) {
		int value;
		try {
			// trim lets " 3 " through; an empty entry or any non-integer changes nothing.
			value = Integer.parseInt(entry.trim());
		} catch (NumberFormatException e) {
			return "请输入数字, 未作更改";
		}
		// Level mode takes 1..GetlevelTotal(), so with 3 levels "4" is refused; free flight takes
		// any value of 1 or more.
		if (Assets.g_system_type == 1) {
			int total = Assets.GetlevelTotal();
			if (value < 1 || value > total) return "关卡应在 1 - " + total + " 之间, 未作更改";
			Assets.g_setcheckLevel = value;
			return "关卡: 第" + value + "关";
		}
		if (value < 1) return "难度应为 1 或以上, 未作更改";
		Assets.g_indexdiff = value;
		return "难度: " + value;
	}

	// 从地图服务器取得地图列表和每张地图, 全部取得后才写入
	public static String GetMaps(String base) {
		if (base == null) return "没有设置地图服务器";
		try {
			String list = ReadLine(base + "maplist.txt");
			String[] entries = list.split(";");
			String[] maps = new String[entries.length];
			for (int i = 0; i < entries.length; i++) {
				// Each entry's second comma field names the file: "1,101;2,102;" fetches 101 and
				// 102, because split drops the trailing empty item. An entry without a comma
				// throws.
				maps[i] = ReadLine(base + entries[i].split(",")[1]);
			}
			for (int i = 0; i < entries.length; i++) {
				Assets.WriteAddMapNO(entries[i].split(",")[1], maps[i]);
			}
			Assets.WriteAddMapList(list);
			return "取得 " + entries.length + " 张新地图";
		} catch (Exception e) {
			// Any exception ends here, a missing file or a malformed entry included, and becomes
			// the returned message.
			return "取得地图失败: " + e;
		}
	}

	private static String ReadLine(String address) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(address).openStream(), "UTF-8"));
		try {
			String line = reader.readLine();
			// An empty file is an error, but an empty first line is returned as "".
			if (line == null) throw new IOException(address + " is empty");
			return line;
		} finally {
			reader.close();
		}
	}
}

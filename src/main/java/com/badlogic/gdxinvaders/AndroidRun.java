/*
 * Keeps one static handler; RunAndroidComm forwards each command, number and text to it, and while
 * no handler is set the command is dropped, not queued.
 */
package com.badlogic.gdxinvaders;

/**
 * The bridge from the game to its platform: each command goes to the handler that the platform's
 * launcher sets at start.
 */
public class AndroidRun {
	public static final String CMM_ALERT = "ALERT"; // 提示信息
	public static final String CMM_SET_MAP = "SET_MAP"; // 取得最新地图
	public static final String CMM_SET_CHECK = "SET_CHECK"; // 设置关卡/难度

	public interface Handler {
		public void RunComm(String comm, String no, String text);
	}

	public static Handler handler; // 平台启动时设置

	public static void RunAndroidComm(String comm, String no, String text) {
		if (handler != null) handler.RunComm(comm, no, text);
	}
}

package com.torsazo.mediaplayer;

/**
 * Global flag shared by all callers, off by default.
 */
public class PlayerDebugLog {
	/**
	 * 是否开启日志模式
	 */
	public static boolean enabled = false;

	/**
	 * 设置是否开启
	 * 
	 * @param enabled
	 *            true:开启 false:关闭
	 */
	public static void setEnabled(boolean enabled) {
		PlayerDebugLog.enabled = enabled;
	}

	/**
	 * 是否开启
	 * @return true:开启
	 * 
	 */
	public static boolean isEnabled() {
		return PlayerDebugLog.enabled;
	}
}

/*
 * Global static settings: debug switch, app name and numeric log level.
 */
package app.config;

public class AppConfig
{
	public static boolean debug    = false;
	public static String  appName  = "dvt4";
    public static int logLevel = 3;
}

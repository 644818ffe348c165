package app.ui;

/** Values shared between screens: the program info handed to the cast screen. */
public class AppGlobals {
    public static String castInfo;
}

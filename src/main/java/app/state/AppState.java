/*
 * Process-wide mutable state: an int status and a string operateCode.
 */
package app.state;

public class AppState {

    public static int status = 0;
    
    public static String operateCode = "0";

}

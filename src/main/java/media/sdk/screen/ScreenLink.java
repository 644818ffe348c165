package media.sdk.screen;

import app.command.CommandManager;
import app.ui.dialog.ShareScreenDialog;
import app.util.Prefs;

/**
 * The link between the phone screen and the paired set-top box (the saved "stb_ip"): sendUp() pushes
 * the player's programme to the box, sendDown() sends it the pull request, the packets that a pick in
 * ShareScreenDialog sends.
 */
public class ScreenLink {
    private static ScreenLink instance;

    public static synchronized ScreenLink getInstance() {
        if (instance == null) {
            instance = new ScreenLink();
        }
        return instance;
    }

    public void sendUp() {
        ShareScreenDialog.mode = 2;
        ShareScreenDialog.sendRequest(CommandManager.context, null, 1, Prefs.getString3("stb_ip"));
    }

    public void sendDown() {
        ShareScreenDialog.mode = 1;
        ShareScreenDialog.sendRequest(CommandManager.context, null, 1, Prefs.getString3("stb_ip"));
    }
}

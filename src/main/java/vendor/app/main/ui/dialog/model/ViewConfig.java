package vendor.app.main.ui.dialog.model;

/** Layout choice of the player dialogs: full screen (landscape) or portrait. */
public class ViewConfig {
    public boolean fullScreen;
}

package app.ui.dialog.listener;

/** Choice made in the player's option dialogs (quality, scale). */
public interface OptionListener {
    void onOption(int option);

    void onScale(int scaleMode);

    void onClose();
}

package sdk.app.main.ui.player.dialog;

import android.support.v4.app.DialogFragment;

/** The more-settings page of the player, shown as a dialog fragment. */
public class SettingsDialogFragment extends DialogFragment {
}

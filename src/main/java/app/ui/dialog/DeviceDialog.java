package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;

/** Lists the devices to cast to; mode 1 pushes to the box, 2 pulls from it. */
public class DeviceDialog extends Dialog {
    public static int mode;
    public DeviceDialog(Context context, int theme) {
        super(context, theme);
    }
}

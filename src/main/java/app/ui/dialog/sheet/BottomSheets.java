package app.ui.dialog.sheet;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.app.FragmentManager;

import com.torsazo.sanping.master.activity.data.PlayerMoreBean;

import app.ui.listener.CaptureActionListener;
import app.ui.listener.MoreActionListener;

/** Shows the sheets of the player: "more" actions, and the actions on a captured picture. */
public class BottomSheets {
    public static final String TAG_MORE = "more";
    public static final String TAG_CAPTURE = "capture";

    static BottomSheet show(FragmentManager manager, String tag, boolean cancelable,
                            BottomSheet.OnCancelListener cancelListener, Object actionListener) {
        return show(new BottomSheet(), manager, tag, cancelable, cancelListener, actionListener);
    }

    static BottomSheet show(BottomSheet sheet, FragmentManager manager, String tag, boolean cancelable,
                            BottomSheet.OnCancelListener cancelListener, Object actionListener) {
        sheet.setCancelable(cancelable);
        sheet.cancelListener = cancelListener;
        sheet.actionListener = actionListener;
        sheet.show(manager, tag);
        return sheet;
    }

    public static BottomSheet showMore(Activity activity, FragmentManager manager, boolean cancelable,
                                       BottomSheet.OnCancelListener cancelListener, MoreActionListener listener,
                                       PlayerMoreBean settings) {
        BottomSheet sheet = new BottomSheet();
        sheet.settings = settings;
        return show(sheet, manager, TAG_MORE, cancelable, cancelListener, listener);
    }

    public static BottomSheet showCapture(Activity activity, FragmentManager manager, Bitmap thumbnail, boolean cancelable,
                                          Handler shareHandler, BottomSheet.OnCancelListener cancelListener,
                                          CaptureActionListener listener) {
        return show(manager, TAG_CAPTURE, cancelable, cancelListener, listener);
    }
}

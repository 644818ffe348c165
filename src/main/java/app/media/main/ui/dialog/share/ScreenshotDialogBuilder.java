package app.media.main.ui.dialog.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.portal.util2.IntPair;
import app.ui.gesture.RefreshCallback;

/**
 * The share panel shown after a screenshot: the thumbnail and, when allowed, a share button. The
 * button hands over to the player (RefreshCallback), which shows the picture with its share
 * targets; the panel is shown at the given offset from the screen centre.
 */
public final class ScreenshotDialogBuilder {

    public static ScreenshotHelper create(Activity activity, FragmentManager fragmentManager, Bitmap thumbnail,
                                          boolean shareEnabled, IntPair offset,
                                          ScreenshotHelper.OnCancelListener cancelListener,
                                          final RefreshCallback shareCallback) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(activity);
        image.setImageBitmap(thumbnail);
        content.addView(image);
        if (shareEnabled) {
            TextView share = new TextView(activity);
            share.setText("分享");
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareCallback.onRefresh();
                }
            });
            content.addView(share);
        }
        ScreenshotHelper helper = new ScreenshotHelper();
        helper.content = content;
        helper.offset = offset;
        helper.cancelListener = cancelListener;
        helper.open(fragmentManager);
        return helper;
    }
}

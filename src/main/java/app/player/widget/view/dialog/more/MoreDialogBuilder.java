package app.player.widget.view.dialog.more;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.master.activity.data.PlayerMoreBean;

import app.media.main.ui.dialog.share.ScreenshotHelper;
import app.ui.gesture.MotionCallback;

/**
 * The player's "more" panel, filled from the PlayerMoreBean: brightness and volume bars (0..100,
 * to onScale and onRotate), the first speedCount play speeds (to onOffset), the picture ratios
 * default, 4:3 and 16:9 (to onState 0, 1, 2) and the favourite icon (to onView).
 */
public final class MoreDialogBuilder {

    public static final float[] SPEEDS = {0.75f, 1.0f, 1.25f, 1.5f, 2.0f};
    public static final String[] RATIOS = {"默认", "4:3", "16:9"};

    public static ScreenshotHelper show(Activity activity, FragmentManager fragmentManager, boolean cancelOutside,
                                        ScreenshotHelper.OnCancelListener cancelListener,
                                        final MotionCallback callback, PlayerMoreBean bean, int speedCount) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);

        content.addView(seekBar(activity, (int) bean.getBrightness(), new Progress() {
            @Override
            public void onProgress(int progress) {
                callback.onScale(progress);
            }
        }));
        content.addView(seekBar(activity, (int) bean.getVolume(), new Progress() {
            @Override
            public void onProgress(int progress) {
                callback.onRotate(progress);
            }
        }));

        LinearLayout speeds = new LinearLayout(activity);
        for (int i = 0; i < Math.min(speedCount, SPEEDS.length); i++) {
            final float speed = SPEEDS[i];
            TextView item = new TextView(activity);
            item.setText(speed + "X");
            item.setSelected(speed == bean.getPlaySpeed());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onOffset(speed);
                }
            });
            speeds.addView(item);
        }
        content.addView(speeds);

        LinearLayout ratios = new LinearLayout(activity);
        for (int i = 0; i < RATIOS.length; i++) {
            final int state = i;
            TextView item = new TextView(activity);
            item.setText(RATIOS[i]);
            item.setSelected(i == bean.getWhScale());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onState(state);
                }
            });
            ratios.addView(item);
        }
        content.addView(ratios);

        ImageView favorite = new ImageView(activity);
        favorite.setImageResource(bean.isFaved() ? R.drawable.player_collect_smallwindow_more
                : R.drawable.player_collect_largewindow_more);
        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onView(v);
            }
        });
        content.addView(favorite);

        ScreenshotHelper helper = new ScreenshotHelper();
        helper.content = content;
        helper.cancelListener = cancelListener;
        helper.cancelOnTouchOutside = cancelOutside;
        helper.open(fragmentManager);
        return helper;
    }

    public interface Progress {
        void onProgress(int progress);
    }

    public static SeekBar seekBar(Activity activity, int progress, final Progress listener) {
        SeekBar bar = new SeekBar(activity);
        bar.setMax(100);
        bar.setProgress(progress);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                if (fromUser) {
                    listener.onProgress(value);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return bar;
    }
}

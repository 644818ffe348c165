package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.torsazo.sanping.gudou.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.epg.callback.ItemCallback;

/**
 * The clarity picker of the player: one row per resolution the play URL offers (the keys "0".."5"
 * of its url map, named by the resolution strings), the one playing marked selected. A tap hands
 * the resolution number to the ItemCallback.
 */
public class PlayerQualityDialog extends Dialog {

    public static final int[] NAMES = {R.string.resolution0, R.string.resolution1, R.string.resolution2,
            R.string.resolution3, R.string.resolution4, R.string.resolution5};

    public final ItemCallback callback;
    public final LinearLayout container;
    public DPrivateUrl playUrl;

    public PlayerQualityDialog(Context context, int theme, ItemCallback callback) {
        super(context, theme);
        this.callback = callback;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        setContentView(container);
    }

    /** The resolutions offered, in ascending order. */
    public static List<Integer> resolutions(DPrivateUrl playUrl) {
        List<Integer> result = new ArrayList<>();
        if (playUrl == null || playUrl.getUrlMap() == null) {
            return result;
        }
        for (String key : playUrl.getUrlMap().keySet()) {
            try {
                int resolution = Integer.parseInt(key);
                if (resolution >= 0 && resolution < NAMES.length) {
                    result.add(resolution);
                }
            } catch (NumberFormatException e) {
                // keys other than resolution numbers are no choice
            }
        }
        Collections.sort(result);
        return result;
    }

    public void setPlayUrl(DPrivateUrl playUrl) {
        this.playUrl = playUrl;
        container.removeAllViews();
        for (final int resolution : resolutions(playUrl)) {
            TextView row = new TextView(getContext());
            row.setText(NAMES[resolution]);
            row.setSelected(String.valueOf(resolution).equals(playUrl.currentKey));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onItemIndex(resolution);
                }
            });
            container.addView(row);
        }
    }

    /** Sizes the dialog's window; call after show(). */
    public void setContainerSize(int width, int height) {
        if (getWindow() != null) {
            getWindow().setLayout(width, height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}

/*
 * Shows a small, undimmed dialog in the bottom-right corner with three scale options and
 * highlights the chosen one in a different text color. onCreate inflates the layout, makes the
 * window fullscreen and wires the three labels to one shared click listener through initViews. A
 * click maps the tapped label to 0, 1 or 2, passes that value to callback.onItemRemoved, stores it
 * and recolors the labels. Dismissing the dialog calls callback.onItemSelected. setContainerSize
 * resizes the layout container and works only after onCreate has run.
 */
package app.ui.dialog;


import com.torsazo.sanping.gudou.R;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.epg.callback.ItemCallback;
import app.main.ViewIds;

public class AspectRatioDialog extends Dialog
{
    /**
     * Index of the highlighted option: 0 for defaultScaleView, 1 for scale43View, 2 for
     * scale169View. Any other value leaves all three labels in normalColor.
     */
    private int selectedScale = 0;

    private int normalColor = 0;
    private int selectedColor = 0;

    private TextView defaultScaleView;
    private TextView scale43View;
    private TextView scale169View;

    private LinearLayout containerLayout;

    private ItemCallback callback;

    /**
     * Matches the clicked view by id against the three labels. Clicks from any other view are
     * ignored.
     */
    private View.OnClickListener scaleClickListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            int selectedValue;
            if (v.getId() == defaultScaleView.getId())
            {
                selectedValue = 0;
                // With no callback the click is dropped before the selection changes, so the
                // highlight stays where it was.
                if (callback == null)
                    return;
            }
            else if (v.getId() == scale43View.getId())
            {
                selectedValue = 1;
                if (callback == null)
                    return;
            }
            else if (v.getId() == scale169View.getId())
            {
                selectedValue = 2;
                if (callback == null)
                    return;
            }
            else
            {
                return;
            }
            
            // The callback receives the new index before selectedScale is updated and the labels
            // are recolored.
            callback.onItemRemoved(selectedValue);
            selectedScale = selectedValue;
            updateTextColors();
        }
    };

    public void show()
    {
        super.show();
    }

    /**
     * The callback is notified after the window has been dismissed, and on every dismiss, whether
     * or not an option was clicked.
     */
    public void dismiss()
    {
        super.dismiss();
        if (callback != null)
            callback.onItemSelected();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_setting_w_h);

        // Below KitKat only the fullscreen flag is set. From KitKat on, immersive sticky mode
        // hides the status and navigation bars, and the constructor has already set the fullscreen
        // flag for those versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        else
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        initViews();
    }

    public AspectRatioDialog(Context context, int themeResId, ItemCallback callback)
    {
        super(context, themeResId);
        this.callback = callback;

        // Both colors are resolved once from the constructor's context and reused for every
        // recolor.
        this.normalColor = context.getResources().getColor(R.color.color1);
        this.selectedColor = context.getResources().getColor(R.color.color9);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        // A dim amount of 0 leaves the content behind the dialog at full brightness.
        params.dimAmount = 0.0F;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.dialogWindowAnim);

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private void initViews()
    {
        containerLayout = (LinearLayout) findViewById(ViewIds.setting_wh_container);
        defaultScaleView = (TextView) findViewById(ViewIds.tv_scale_default);
        scale43View = (TextView) findViewById(ViewIds.tv_scale_4_3);
        scale169View = (TextView) findViewById(ViewIds.tv_scale_16_9);

        defaultScaleView.setOnClickListener(scaleClickListener);
        scale43View.setOnClickListener(scaleClickListener);
        scale169View.setOnClickListener(scaleClickListener);

        updateTextColors();
    }

    /**
     * Only stores the index. The labels are recolored when updateTextColors next runs, which
     * happens in onCreate or after a click, so call this before the first show for the highlight
     * to match.
     */
    public void setSelectedScale(int scale)
    {
        selectedScale = scale;
    }

    /**
     * containerLayout is assigned in initViews during onCreate, so calling this earlier throws a
     * NullPointerException.
     */
    public void setContainerSize(int width, int height)
    {
        ViewGroup.LayoutParams layoutParams = containerLayout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        containerLayout.setLayoutParams(layoutParams);
    }

    /**
     * Each label gets selectedColor exactly when its index equals selectedScale. For example,
     * selectedScale 1 makes only scale43View use selectedColor.
     */
    private void updateTextColors()
    {
        if (selectedScale == 0)
        {
            defaultScaleView.setTextColor(selectedColor);
        }
        else
        {
            defaultScaleView.setTextColor(normalColor);
        }

        if (selectedScale == 1)
        {
            scale43View.setTextColor(selectedColor);
        }
        else
        {
            scale43View.setTextColor(normalColor);
        }

        if (selectedScale == 2)
        {
            scale169View.setTextColor(selectedColor);
        }
        else
        {
            scale169View.setTextColor(normalColor);
        }
    }
}

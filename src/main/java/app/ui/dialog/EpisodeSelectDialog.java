/*
 * Presents a side-anchored, full-screen episode picker whose grid is backed by a VodEpisodeAdapter
 * created up front in the constructor. Callers can feed programs and viewing history into the
 * adapter at any time through setPrograms and setHistoryData. On each show the dialog sizes its
 * root layout from the screen, sets the adapter's normal text colour and picks a column count from
 * the widest episode label. On dismiss it fires the ActionCallback and switches the adapter to a
 * different normal colour.
 */
package app.ui.dialog;


import com.torsazo.sanping.gudou.R;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblHistoryQuery;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;

import app.util.DensityUtils;
import app.epg.callback.ActionCallback;
import app.main.BaseApplication;
import app.main.ViewIds;
import app.start.AppConfig;
import app.ui.adapter.VodEpisodeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EpisodeSelectDialog extends Dialog {

    /**
     * Created in the constructor rather than onCreate, so programs and history can be set before
     * the dialog is first shown.
     */
    private VodEpisodeAdapter adapter;
    private Context context;
    private GridView gridView;
    private ActionCallback callback = null;
    private LinearLayout rootLayout;

    public EpisodeSelectDialog(Context context, int themeResId, ActionCallback callback) {
        super(context, themeResId);
        this.context = context;
        this.callback = callback;
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Zero dim keeps the content behind the dialog fully visible.
        wl.dimAmount = 0.0f;
        window.setGravity(Gravity.RIGHT);
        window.getDecorView().setPadding(0, 0, 0, 0);
        int dlgWidth = AppConfig.largeLayout ? BaseApplication.getScreenHeight() * 21 / 50 : BaseApplication.getScreenHeight() * 5 / 9;
        wl.height = BaseApplication.getScreenWidth();
        window.setAttributes(wl);
        // A fully transparent window background leaves only the inflated layout visible.
        ColorDrawable cd = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(cd);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        adapter = new VodEpisodeAdapter(context,callback);
    }

    /** Returns the widest episode label plus a padding margin. */
    public int measureMaxWidth(ArrayList<BeanProgramItem> programItems) {
        int maxWidth = 0 ;
        if(programItems != null){
            for(BeanProgramItem item : programItems) {
                if(!TextUtils.isEmpty(item.episodeName)) {
                    int width = 0;
                    // In large layout only the digits of each name are measured, so a label like
                    // "第12集" is measured as "12".
                    width = DensityUtils.measureTextWidth(AppConfig.largeLayout?context:this.context, AppConfig.largeLayout?extractDigits(item.episodeName):item.episodeName);
                    maxWidth = Math.max(maxWidth, width);
                }
            }
        }
        // Adds 15 dp of margin in large layout and 100 dp otherwise; with no named items the
        // result is the margin alone.
        return maxWidth + DensityUtils.dpToPx(AppConfig.largeLayout?context:this.context, AppConfig.largeLayout?15.0f:100.0f);
    }

    public String extractDigits(String src){
        // Every non-digit character is stripped, so "第12集" yields "12" and a name with no digits
        // yields an empty string.
        Pattern p = Pattern.compile("[^0-9]");
        Matcher m = p.matcher(src);
        return m.replaceAll("").trim();
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /** Sets the grid's column count (1 to 5) from the available width and label widths. */
    public void updateColumns(int width, ArrayList<BeanProgramItem> programItems) {
        int maxWidth = measureMaxWidth(programItems);
        int numColumns = 5;
        if (maxWidth != 0) {
            // Example: a width of 500 and a label width of 120 give 4 columns; a width of 900
            // gives 7, which is clamped to 5; a width of 100 gives 0, which is raised to 1.
            numColumns = width/maxWidth;
            if (numColumns > 5 || numColumns <= 0) {
                numColumns = numColumns == 0 ? 1 : 5;
            }
            // A list of fewer than five programs always uses a single column, overriding the
            // width-based count.
            if(programItems!=null && programItems.size() < 5) {
                numColumns = 1;
            }
        }
        gridView.setNumColumns(numColumns);
    }

    public void setHistoryData(HashMap<String, ArrayList<BeanTblHistoryQuery>> histories) {
        adapter.setHistoryMap(histories);
        adapter.notifyDataSetChanged();
    }

    public void setPrograms(ArrayList<BeanProgramItem> programs) {
        adapter.setPrograms(programs);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (callback != null) {
            // The callback runs after the window has closed, on every dismiss.
            callback.onAction();
        }
        if (adapter != null) {
            // Restores the colour that show replaced with color1, so the two calls alternate the
            // adapter's normal colour.
            adapter.setNormalColor(context.getResources().getColor(R.color.footer_text_color1));
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.dialog_episode);
        rootLayout = findViewById(ViewIds.ll);
        gridView = findViewById(ViewIds.gridview);
        gridView.setAdapter(adapter);
        // Pre-KitKat devices only get the fullscreen window flag; newer ones hide the navigation
        // bar in sticky immersive mode.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {

            //for new api versions.

            View decorView = getWindow().getDecorView();

            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY       // 黏贴式，系统有动作时会弹出，过会再自动消失
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public void show() {

        // super.show must run first, because the first show triggers onCreate, which assigns
        // rootLayout and gridView.
        super.show();

        // Example: with a screen height of 1080, the width is 453 in large layout and 600
        // otherwise.
        rootLayout.getLayoutParams().width  = AppConfig.largeLayout?(BaseApplication.getScreenHeight()*21/50):(BaseApplication.getScreenHeight()*5/9);
        rootLayout.getLayoutParams().height = BaseApplication.getScreenWidth();
        if(adapter != null) {
            adapter.setNormalColor(context.getResources().getColor(R.color.color1));
            // Column count is computed for the same width the root layout was just given.
            updateColumns(AppConfig.largeLayout?(BaseApplication.getScreenHeight()*21/50):(BaseApplication.getScreenHeight()*5/9),adapter.getPrograms());
        }
    }
}

/*
 * Shows a grid of selectable episodes in a dialog pinned to the top end corner of the host screen.
 * The dialog fills the full height and takes a width the caller supplies. onCreate inflates the
 * layout, sizes the window and hides the system bars. It then wires a RecyclerView with a grid of
 * spanCount columns, equal spacing on every side, and an adapter that receives this dialog, the
 * host activity, the bus and the items. show applies the full-screen flags again once the window
 * is visible.
 */
package app.episodes;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torsazo.sanping.gudou.R;
import app.di2.ViewIds;
import h.y.d.b.event.RxBus;
import app.ui.holder.SpaceItemDecoration;
import app.ui.lifecycle.BaseActivity;

import com.torsazo.omc.app.common.player.EpisodesFragment;
import com.torsazo.omc.data.gateway.bean.SelectableItem;

import java.util.ArrayList;

public class EpisodesDialog extends Dialog {
    /**
     * Number of grid columns; GridLayoutManager rejects values below 1.
     */
    public final int spanCount;
    public final ArrayList<SelectableItem> items;
    public final RxBus provider;
    public BaseActivity host;
    /**
     * Window width as a LayoutParams value (pixels or a MATCH_PARENT/WRAP_CONTENT constant),
     * applied by applyWindowLayout while the height always fills the parent.
     */
    public int width;

    public EpisodesDialog(BaseActivity host, RxBus provider, ArrayList<SelectableItem> items, int width, int spanCount) {
        super(host, R.style.settingdialog);
        this.host = host;
        this.provider = provider;
        this.items = items;
        this.width = width;
        this.spanCount = spanCount;
    }

    public final void applyFullscreen(){
        // Before KitKat only the legacy full-screen window flag exists; from KitKat on, immersive
        // sticky mode also hides the navigation bar and lets the bars reappear briefly on a swipe.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            View decorView = this.getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    public final void applyWindowLayout(){
        Window window = this.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.height = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.width = width;
        window.setGravity(Gravity.TOP | Gravity.END);
        window.setAttributes(attrs);
        window.setWindowAnimations(R.style.dialogWindowAnim);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_episodes_gateway);
        applyWindowLayout();
        applyFullscreen();

        RecyclerView recyclerView = (RecyclerView)this.findViewById(ViewIds.episodes_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), spanCount));
        // The single spacing dimension, converted to pixels, is used for all four sides of every
        // cell.
        int dim = this.getContext().getResources().getDimensionPixelSize(R.dimen.spacing_episode);
        recyclerView.addItemDecoration(new SpaceItemDecoration(dim, dim, dim, dim));
        EpisodesFragment.EpisodesAdapter adapter = new EpisodesFragment.EpisodesAdapter(this, host, provider, this.items, 0, true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void show() {
        // System UI visibility is set again once the window is actually showing, in addition to
        // the call made in onCreate.
        super.show();
        applyFullscreen();
    }
}

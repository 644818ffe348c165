/*
 * Shows a single-column grid of channel recommendations in a dialog pinned to the top-right of the
 * window, with a custom enter and exit animation. Callers set the adapter and item click listener
 * first. onCreate, which Android runs on the first show, hands both to the grid, and every later
 * show refreshes the adapter's data.
 */
package app.ui.dialog;


import com.torsazo.sanping.gudou.R;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import app.main.ViewIds;
import app.portal.adapter.ChannelRecommendAdapter;

public class CgContentDialog extends Dialog {

	public LinearLayout container;
	public GridView gridView;
	public ChannelRecommendAdapter adapter;
	public AdapterView.OnItemClickListener itemClickListener;
	public Context context;

	public CgContentDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		Window window = this.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.RIGHT | Gravity.TOP);
		window.setAttributes(lp);
		window.setWindowAnimations(R.style.dialogWindowAnim);
	}
	
	public ChannelRecommendAdapter getAdapter() {
		return adapter;
	}
	
	/**
	 * Needs onCreate to have run, because container is null until then, so call it only after the
	 * first show.
	 */
	public void setSize(int width, int height) {
		ViewGroup.LayoutParams lp = container.getLayoutParams();
		lp.width = width;
		lp.height = height;
		container.setLayoutParams(lp);
	}
	
	public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
	
	/**
	 * Only takes effect if called before the first show, because the grid receives the adapter
	 * just once, in onCreate.
	 */
	public void setAdapter(ChannelRecommendAdapter adapter) {
		this.adapter = adapter;
	}
	
	@SuppressLint("ResourceAsColor")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.fragment_cg_content);
		container = (LinearLayout) findViewById(ViewIds.container_ll);
		container.setBackgroundColor(context.getResources().getColor(R.color.trans_black));
		gridView = (GridView) findViewById(ViewIds.fragment_gridview_cgcontent);
		gridView.setNumColumns(1);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(itemClickListener);
	}
	
	@Override
	public void show() {
		super.show();
		// A null adapter is skipped, as when show is called before setAdapter.
		if ((adapter != null)) {
			// 更新适配器
			adapter.notifyDataSetChanged();
		}
	}

}

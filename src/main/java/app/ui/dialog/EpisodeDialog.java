/*
 * Shows an episode picker anchored top-right, sized to five ninths of the screen width. It can
 * list live series entries through EpisodeEpisodeAdapter, where the column count comes from the
 * widest episode name. It can also list VOD episodes as plain names through an ArrayAdapter built
 * by setEpisodes, which onStart puts in place of the adapter set in onCreate. Item taps go to the
 * listener given at construction, or by position to an EpisodePickListener.
 */
package app.ui.dialog;


import com.torsazo.sanping.gudou.R;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.dalsanex.dvt4.logic.portal.uba.bean.BeanLiveSeriesInfo;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;

import app.main.BaseApplication;
import app.main.ViewIds;
import app.ui.adapter.EpisodeEpisodeAdapter;
import app.ui.dialog.listener.EpisodePickListener;
import app.util.DensityUtils;

import java.util.ArrayList;

/**
 * 集数
 */
public class EpisodeDialog extends Dialog {

	public LinearLayout container;
	public GridView gridView;
	public EpisodeEpisodeAdapter adapter;
	public Context context;
	public AdapterView.OnItemClickListener itemClickListener;
	public int textColor = 0;

	public EpisodeDialog(Context context, int theme, AdapterView.OnItemClickListener listener) {
		super(context, theme);
		this.context = context;
		Window window = this.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.RIGHT | Gravity.TOP);
		window.setAttributes(lp);
		window.setWindowAnimations(R.style.dialogWindowAnim);
		this.itemClickListener = listener;
		// Read once here and pushed to the adapter on every show.
		textColor = context.getResources().getColor(R.color.white);
	}
	
	/**
	 * 根据剧集名称，设置显示宽度
	 */
	public int measureItemWidth(ArrayList<BeanLiveSeriesInfo> list) {
		// Only entries with no episode number but a name are measured; the widest name plus 100 dp
		// of padding is returned, so a null or empty list gives just the padding.
		int max = 0;
		if (list != null) {
			for (BeanLiveSeriesInfo info : list) {
				if (TextUtils.isEmpty(info.episodeNumber)) {
					if (!TextUtils.isEmpty(info.episodeName)) {
						// 展示名不为空的剧集
						int w = DensityUtils.textWidth(context, info.episodeName);
						max = Math.max(max, w);
					}
				}
			}
		}
		return max + DensityUtils.dpToPx(context, 100.0F);
	}
	
	public EpisodeEpisodeAdapter getAdapter() {
		return adapter;
	}
	
	public void setSize(int width, int height) {
		ViewGroup.LayoutParams lp = container.getLayoutParams();
		lp.width = width;
		lp.height = height;
		container.setLayoutParams(lp);
	}
	
	/**
	 * 根据剧集名称，动态设置分列
	 */
	public void updateNumColumns(int width, ArrayList<BeanLiveSeriesInfo> list) {
		int itemWidth = measureItemWidth(list);
		// 最小显示1列，最大显示5列
		int columnCount = 5;
		// Example: width 600 px and itemWidth 250 give 2 columns; itemWidth 100 gives 6, above the
		// cap, so 5 stay; itemWidth 700 gives 0, so 1 column.
		if (itemWidth != 0) {
			int nums = width / itemWidth;
			if (nums <= 5 && nums > 0) {
				columnCount = nums;
			} else if (nums == 0) {
				columnCount = 1;
			}
		}
		gridView.setNumColumns(columnCount);
	}

	public void setAdapter(EpisodeEpisodeAdapter adapter) {
		this.adapter = adapter;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_episode);
		container = (LinearLayout) findViewById(ViewIds.ll);
		gridView = (GridView) findViewById(ViewIds.gridview);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Margins and spacing are raw pixels, not dp.
		lp.topMargin = 20;
		lp.leftMargin = 20;
		lp.rightMargin = 20;
		gridView.setLayoutParams(lp);
		gridView.setHorizontalSpacing(12);
		gridView.setVerticalSpacing(12);
		// Four columns by default; show may replace this for live series.
		gridView.setNumColumns(4);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(itemClickListener);
	}

	@Override
	public void show() {
		super.show();
		// Runs after super.show so that onCreate has already created container; a 1080 px wide
		// screen gives 600 px.
		setSize(BaseApplication.getScreenWidth() * 5 / 9, BaseApplication.getScreenHeight());
		// Columns are recalculated only when the first entry has no episode number, the case
		// measureItemWidth measures; otherwise the current count stays.
		if ((EpisodeDialog.this.adapter != null)) {
			// 根据剧集名称，动态设置分列
			if (EpisodeDialog.this.adapter.getData() != null && EpisodeDialog.this.adapter.getData().size() > 0 && TextUtils.isEmpty(EpisodeDialog.this.adapter.getData().get(0).episodeNumber))
				updateNumColumns(BaseApplication.getScreenWidth() * 5 / 9, adapter.getData());
			adapter.setTextColor(textColor);
			adapter.notifyDataSetChanged();
		}
	}

	/** The VOD detail screen's form: a picked episode goes to the listener by its position. */
	public EpisodeDialog(Context context, int theme, final EpisodePickListener pickListener) {
		this(context, theme, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
				pickListener.onPick(position);
			}
		});
	}

	/** VOD episodes, listed by name in place of the live series. */
	public android.widget.ArrayAdapter<String> episodeAdapter;

	public void setEpisodes(ArrayList<BeanProgramItem> episodes) {
		ArrayList<String> names = new ArrayList<String>();
		if (episodes != null) {
			for (BeanProgramItem item : episodes) {
				// Unnamed episodes get their 1-based position, so an empty name at index 2 becomes
				// "3".
				names.add(TextUtils.isEmpty(item.episodeName) ? String.valueOf(names.size() + 1) : item.episodeName);
			}
		}
		episodeAdapter = new android.widget.ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names);
		// Before the first show gridView is null, and onStart applies the adapter then.
		if (gridView != null) {
			gridView.setAdapter(episodeAdapter);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Replaces the adapter from onCreate whenever VOD episodes were given.
		if (episodeAdapter != null) {
			gridView.setAdapter(episodeAdapter);
		}
	}
}

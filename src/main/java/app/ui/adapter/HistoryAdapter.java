/*
 * Shows watch-history entries as fixed-size poster cells. getView reuses or inflates item_history,
 * then loads the poster from the first URL picked out of the entry's imageUrl JSON array, falling
 * back to a default drawable. It sets the programme name and a progress line: "already watched"
 * when completed is "1", otherwise the stored text followed by the formatted lastPosition. The
 * delete checkbox follows a static editMode flag shared by every instance. Each bind resizes the
 * cell from a third of the screen width minus 20 dp.
 */
package app.ui.adapter;


import com.torsazo.sanping.gudou.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblHistoryQuery;
import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;

import app.image.ImageLoader2;
import app.main.BaseApplication;
import app.main.DrawableIds;
import app.main.StringResources;
import app.main.ViewIds;
import app.start.AppConfig;
import app.ui.util.DateUtils2;
import app.util.DensityUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

public class HistoryAdapter extends BaseAdapter {
	/**
	 * Static, so one value serves every HistoryAdapter; a change shows on a row only when getView
	 * runs again for it.
	 */
	public static boolean editMode = false;
	public LayoutInflater inflater;
	public Context context;
	public ArrayList<BeanTblHistoryQuery> history;
	/**
	 * Resolved once in the constructor so each bind only concatenates it.
	 */
	public String watchPosText;

	public HistoryAdapter(Context ctx, ArrayList<BeanTblHistoryQuery> history) {
		super();
		context = ctx;
		inflater = LayoutInflater.from(context);
		watchPosText = ctx.getResources().getString(StringResources.watchpos);
		this.history = history;
	}

	public static final class HistoryViewHolder {
		public int position;
		public TextView nameView;
		public TextView positionView;
		public RelativeLayout deleteLayout;
		public RelativeLayout outerLayout;
		public LinearLayout infoLayout;
		public ImageView poster;
	}

	public static void setEditMode(boolean editMode) {
		HistoryAdapter.editMode = editMode;
	}

	public static boolean isEditMode() {
		return editMode;
	}

	/**
	 * Returns the adapter's own list instance, so changes to it change what the adapter shows.
	 */
	public ArrayList<BeanTblHistoryQuery> getHistory() {
		return history;
	}

	@Override
	public int getCount() {
		return history.size();
	}

	@Override
	public Object getItem(int arg0) {
		return history.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@SuppressLint({ "NewApi", "InflateParams" })
	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		HistoryViewHolder holder;
		View converView = arg1;
		if (arg1 == null) {
			converView = inflater.inflate(R.layout.item_history, null);
			holder = new HistoryViewHolder();
			holder.outerLayout = (RelativeLayout) converView.findViewById(ViewIds.rl_outter);
			holder.infoLayout = (LinearLayout) converView.findViewById(ViewIds.ll_info);
			holder.poster = (ImageView) converView.findViewById(ViewIds.img_poster);
			holder.nameView = (TextView) converView.findViewById(ViewIds.tv_name);
			TextView dateView = (TextView) converView.findViewById(ViewIds.tv_date);
			holder.positionView = (TextView) converView.findViewById(ViewIds.tv_position);

			holder.deleteLayout = (RelativeLayout) converView.findViewById(ViewIds.rl_delete_checkbox);

			// Gives a fresh view non-null layout params of 100×190 dp; the width and height are
			// overwritten further down on every bind.
			converView.setLayoutParams(new AbsListView.LayoutParams(
					DensityUtils.dpToPx(context, 100.0F), DensityUtils.dpToPx(context, 190.0F)));

			converView.setTag(holder);
		} else {
			holder = (HistoryViewHolder) arg1.getTag();
		}

		BeanTblHistoryQuery historyItem = history.get(arg0);
		DPrivateUrl url = null;

		try {
			// A malformed imageUrl throws JSONException and gets the default poster, as does a
			// selection that yields no URL.
			url = new DPrivateUrl(null, new JSONArray(historyItem.imageUrl), 1);
			String[] picUrl = url.selectUrls(false, -1);
			if (picUrl != null && picUrl.length > 0) {
				ImageLoader2.getInstance(context).displayImageRgb(picUrl[0], holder.poster,
						AppConfig.iconWidth, AppConfig.iconHeight, null);
			} else {
				holder.poster.setImageResource(DrawableIds.common_default_vertical);
			}
		} catch (JSONException e) {
			Timber.e(e);
			holder.poster.setImageResource(DrawableIds.common_default_vertical);
		}

		holder.position = arg0;
		// 填充节目名和观看进度
		holder.nameView.setText(historyItem.programName);
		try {
			String text;
			// The constant is compared first so a null completed value takes the else branch
			// instead of throwing.
			if ("1".equals(historyItem.completed)) {
				text = context.getResources().getString(StringResources.alreadywatched);
			} else {
				text = watchPosText + " " + DateUtils2.formatDuration(Long.valueOf(historyItem.lastPosition));
			}
			holder.positionView.setText(text);
		} catch (Exception e) {
			holder.positionView.setText("");
		}

		if (isEditMode()) {
			holder.deleteLayout.setVisibility(View.VISIBLE);
		} else {
			holder.deleteLayout.setVisibility(View.INVISIBLE);
		}

		int dp = DensityUtils.dpToPx(context, 20.0F);
		// Example: a 1080 px screen at a density where 20 dp is 40 px gives 360 − 40 = 320 px per
		// cell.
		int holderWidth = (BaseApplication.getScreenWidth() / 3) - dp;

		holder.outerLayout.getLayoutParams().width = holderWidth;
		// Height scales by columnCount / rowCount; with 4 columns and 3 rows, 320 px wide gives
		// 320 × 4 / 3 = 426 px.
		holder.outerLayout.getLayoutParams().height = (holderWidth * AppConfig.columnCount) / AppConfig.rowCount;
		converView.getLayoutParams().width = holderWidth;

		// True for every column/row pair except exactly 4 columns with 3 rows. That case gets 1.9×
		// the width (320 → 608) and the rest get 2× (320 → 640).
		if ((AppConfig.columnCount == 3 && AppConfig.rowCount == 2) ||
				!(AppConfig.columnCount == 4 && AppConfig.rowCount == 3)) {
			converView.getLayoutParams().height = (holderWidth * 20 / 10);
		} else {
			converView.getLayoutParams().height = (holderWidth * 19 / 10);
		}

		holder.infoLayout.getLayoutParams().width = holderWidth;

		return converView;
	}

}

/*
 * Backs a grid of family entries followed by one extra "add" cell at the end. getView inflates the
 * add layout for the position equal to the list size, and a name-plus-house-icon layout for every
 * other position. The house colour cycles through four entries by position % 4. handleItemClick
 * takes the holder from the clicked view's tag and highlights it. It then either opens
 * FamilyJoinDialog for the add cell, or starts MyFamilyDetailActivity with the family's three
 * fields, the matching line icon and colour, and familyList.
 */
package app.ui.adapter;


import com.torsazo.sanping.gudou.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsazo.sanping.master.activity.usercenter.MyFamilyDetailActivity;

import app.cache.model.CacheDetail;
import app.cache.model.CacheRecord;
import app.main.DrawableIds;
import app.main.ViewIds;
import app.ui.dialog.FamilyJoinDialog;

import java.util.ArrayList;

public class FamilyAdapter extends BaseAdapter {
	/**
	 * Holder of the most recently clicked cell; its container keeps the selected background, since
	 * nothing in this class resets it.
	 */
	public FamilyViewHolder selectedHolder;

	/**
	 * Stored as each cell view's tag. For the add cell only container and position are filled, so
	 * a null nameView is what marks a view as an add cell.
	 */
	public class FamilyViewHolder {
		public RelativeLayout container; // 房子外部容器
		public ImageView icon;
		public CacheDetail family;
		public TextView nameView;
		public int position;
	}

	/**
	 * The three arrays are indexed in parallel by position % 4, so a family gets the same colour
	 * in the grid icon, the detail line icon and the detail colour; position 5, for example, uses
	 * index 1 in all three.
	 */
	public int houseIcons[] = {DrawableIds.personal_family_list_icon_house_yellow, DrawableIds.personal_family_list_icon_house_red,
			DrawableIds.personal_family_list_icon_house_green, DrawableIds.personal_family_list_icon_house_blue};

	public int houseLineIcons[] = {DrawableIds.personal_family_line_icon_house_yellow, DrawableIds.personal_family_line_icon_house_red,
			DrawableIds.personal_family_line_icon_house_green, DrawableIds.personal_family_line_icon_house_blue};

	public int houseColors[] = {R.color.my_family_yellow, R.color.my_family_red,
			R.color.my_family_green, R.color.my_family_blue};

	public Context context;
	public ArrayList<CacheRecord> familyList;
	public ArrayList<CacheDetail> families;

	public FamilyAdapter(Context ctx, ArrayList<CacheDetail> families) {
		super();
		context = ctx;
		this.families = families;
	}

	@Override
	public int getCount() {
		int plus1 = 1;
		// One extra row for the add cell: with 3 families getCount is 4 and position 3 is the add
		// cell.
		return families.size() + plus1;
	}

	@Override
	public Object getItem(int arg0) {
		// The add-cell position (equal to families.size()) has no data item, so null is returned
		// for it.
		if (arg0 < families.size()) {
			return families.get(arg0);
		}

		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	public void handleItemClick(View view) {
		// The view must be one produced by getView, otherwise the tag cast fails or selectedHolder
		// is null.
		selectedHolder = (FamilyViewHolder) view.getTag();
		selectedHolder.container.setBackgroundResource(R.color.mine_family_selected);
		// The position equal to the list size is the add cell, which has no family attached.
		if (selectedHolder.position == families.size()) {
			// 跳往家庭添加页面
			FamilyJoinDialog dialog = new FamilyJoinDialog(context, R.style.dialog);
			dialog.show();
		} else {
			// 跳往家庭详情页面
			Intent intent = new Intent(context, MyFamilyDetailActivity.class);
			Bundle bundle = new Bundle();

			// 取出家庭的信息，跳转到家庭详情页面
			bundle.putString("id", selectedHolder.family.getFirst());
			bundle.putString("name", selectedHolder.family.getSecond());
			bundle.putString("psw", selectedHolder.family.getThird());

			// Example: the family at position 6 gets houseLineIcons[2] and houseColors[2].
			bundle.putInt("icon", houseLineIcons[selectedHolder.position % 4]);
			bundle.putInt("color", houseColors[selectedHolder.position % 4]);

			bundle.putSerializable("list", familyList);

			intent.putExtras(bundle);
			context.startActivity(intent);
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		View converView = arg1;
		FamilyViewHolder holder;
		if (arg1 == null) {
			if (arg0 == families.size()) {
				converView = LayoutInflater.from(context).inflate(R.layout.item_family_add, null);

				holder = new FamilyViewHolder();
				holder.position = arg0;

				holder.container = (RelativeLayout) converView.findViewById(ViewIds.item_family_parent);
				converView.setTag(holder);
				return converView;
			}

			converView = LayoutInflater.from(context).inflate(R.layout.item_family_grid, null);

			holder = new FamilyViewHolder();
			holder.position = arg0;
			holder.container = (RelativeLayout) converView.findViewById(ViewIds.item_family_parent);

			holder.icon = (ImageView) converView.findViewById(ViewIds.iv_family_item_icon);
			holder.nameView = (TextView) converView.findViewById(ViewIds.tv_family_name);

			converView.setTag(holder);

			CacheDetail family = families.get(arg0);
			holder.family = family;
			holder.nameView.setText(family.getSecond());

			int pos = holder.position % 4;
			holder.icon.setBackgroundResource(houseIcons[pos]);
		} else {
			holder = (FamilyViewHolder) arg1.getTag();
			// Reused views may be of the wrong kind: an add-cell view (nameView null) offered for
			// a family position, or a family view offered for the add position. In either case the
			// view is rebuilt by recursing with a null convertView.
			if ((arg0 == families.size()) != (holder.nameView == null)) {
				return getView(arg0, null, arg2);
			}
			holder.position = arg0;
			if (holder.nameView != null) {
				CacheDetail family = families.get(arg0);
				holder.family = family;
				holder.nameView.setText(family.getSecond());
				// Uses the same arg0 % 4 rule as the fresh-view path, so a reused view shows the
				// colour of its new position.
				holder.icon.setBackgroundResource(houseIcons[arg0 % 4]);
			}
		}

		return converView;
	}

}

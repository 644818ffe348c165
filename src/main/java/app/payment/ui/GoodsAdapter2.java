/*
 * Backs a list of goods for sale. The constructor copies into its own list only the non-null goods
 * whose price and name are both non-empty. getView binds each kept good to a recycled row that
 * shows its name, its detail and its price with a yuan sign. Row widgets are looked up once per
 * inflated view and cached in a GoodsViewHolder stored as the view's tag.
 */
package app.payment.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanGood;

import java.util.ArrayList;
import java.util.List;

import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;

public class GoodsAdapter2 extends BaseAdapter {

	public Context context;

	public LayoutInflater inflater;
	
	public List<BeanGood> goods;
	
	public GoodsAdapter2(Context context, List<BeanGood> goods) {
		
		this.context = context;
		
		// The adapter keeps its own list, so later changes to the caller's list do not reach it.
		if(this.goods == null) {
			
			this.goods = new ArrayList<BeanGood>();
		}
		
		this.goods.clear();
		
		// only goods with both a price and a name are listed
		BeanGood g;
		// The argument must be non-null, but null elements in it are skipped rather than failing.
		for(int i = 0; i != goods.size(); i++) {
			
			g = goods.get(i);
			
			if(g != null && !isBlank(g.price) && !isBlank(g.name)) {
				
				this.goods.add(g);
			}
		}
		
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Only null and the empty string count as blank, so a price or name made only of spaces is
	 * still listed.
	 */
	public final boolean isBlank(String s) {
		if(s == null || "".equals(s)) {
			return true;
		}
		else {
			return false;
		}
	}
	
	@Override
	public int getCount() {
		
		if(goods == null) {
			
			return 0;
		}
		else {
			
			return goods.size();
		}
	}

	@Override
	public Object getItem(int position) {
		
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		GoodsViewHolder holder;
		
		View view = convertView;
		
		// A new row is inflated only when there is no view to recycle; otherwise the holder saved
		// in the recycled view's tag is reused.
		if(view == null) {
			
			holder = new GoodsViewHolder();
			
			view = inflater.inflate(R.layout.payment_goodlist_item, null);
			
			holder.nameText = (TextView) view.findViewById(ViewIds.textView1);
			holder.priceText = (TextView) view.findViewById(ViewIds.textView2);
			holder.detailText = (TextView) view.findViewById(ViewIds.textView3);
			
			view.setTag(holder);
		}
		else {
			
			holder = (GoodsViewHolder) view.getTag();
		}
		
		// A position equal to the list size gets an empty row instead of an out-of-range lookup.
		if(goods.size() == position) {
			
			holder.nameText.setText("");
			holder.detailText.setText("");
			holder.priceText.setText("");
		}
		else {
			
			holder.nameText.setText(goods.get(position).name);
			holder.detailText.setText(goods.get(position).detail);
			// A price of "12.50" is shown as ￥12.50.
			holder.priceText.setText("￥" + goods.get(position).price);
		}
		
		return view;

	}
	
	public static class GoodsViewHolder {
		
		public TextView nameText;
		public TextView detailText;
		public TextView priceText;
	}
}

/*
 * Lists purchasable goods as rows showing a name, a description and a price. The constructor
 * copies into the adapter's own list only the entries that are non-null and have a non-empty price
 * and name, so later changes to the caller's list do not show here. getView fills a new or
 * recycled row through a ProductViewHolder kept as its tag.
 */
package app.ui.adapter;


import com.torsazo.sanping.gudou.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanGood;

import java.util.ArrayList;
import java.util.List;

import app.main.ViewIds;

public class ProductAdapter extends BaseAdapter
{

	public LayoutInflater	inflater;

	public Context			cxt;

	public List<BeanGood>	goods;

	public ProductAdapter(Context cxt, List<BeanGood> list)
	{
		super();
		this.cxt = cxt;
		// goods has no initializer and is null at this point, so a new list is created before
		// filling.
		if (null == goods)
		{
			this.goods = new ArrayList<BeanGood>();
		}
		// 清空
		goods.clear();
		// list must not be null. A good with price "" is skipped, while one with price " " is
		// kept, because isBlank only checks for null and empty.
		for (int i = 0; i != list.size(); i++)
		{
			BeanGood good = list.get(i);
			if (null != good && !isBlank(good.price) && !isBlank(good.name))
			{
				this.goods.add(good);
			}
		}
		this.inflater = LayoutInflater.from(this.cxt);
	}

	public final boolean isBlank(String str) {
		return (null == str || "".equals(str));
	}

	@Override
	public int getCount()
	{
		return null == goods ? 0 : goods.size();
	}

	@Override
	public Object getItem(int position)
	{
		return this.goods.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Every row reports id 0.
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ProductViewHolder holder = null;
		if (convertView == null)
		{
			holder = new ProductViewHolder();
			convertView = this.inflater.inflate(R.layout.item_uba_product, null);
			holder.nameView = (TextView) convertView.findViewById(ViewIds.item_product_name);
			holder.descView = (TextView) convertView.findViewById(ViewIds.item_product_des);
			holder.priceView = (TextView) convertView.findViewById(ViewIds.item_product_price);
			convertView.setTag(holder);
		} else
		{
			holder = (ProductViewHolder) convertView.getTag();
		}
		holder.nameView.setText(this.goods.get(position).name);
		holder.descView.setText(this.goods.get(position).description);
		// The price string is shown as given after the currency sign, e.g. "30" shows as "￥30".
		holder.priceView.setText("￥" + this.goods.get(position).price);
		return convertView;
	}

	public static class ProductViewHolder
	{
		public TextView nameView;

		public TextView descView;

		public TextView priceView;
	}
}

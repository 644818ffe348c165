/*
 * Lists purchasable goods. Each row shows a name, a price and a button labelled renew or open,
 * depending on the purchased flag. Tapping the button opens OpenMemberActivity with the chosen
 * goods as a Parcelable extra named "goods". Rows are recycled through a holder, and a null list
 * shows no rows.
 */
package app.payment.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanGoodGD;
import com.torsazo.sanping.master.activity.usercenter.OpenMemberActivity;

import java.util.ArrayList;

public class GoodsAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<BeanGoodGD> goods;


    public GoodsAdapter(Context context, ArrayList<BeanGoodGD> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return (goods == null ? 0 : goods.size());
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the goods object, so getItem callers receive an
        // Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder;

        // Views are inflated only for new rows; recycled rows reuse the views stored in their tag.
        if (convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_goods, null);
            holder = new GoodsViewHolder();
            holder.nameView = (TextView) convertView.findViewById(ViewIds.goods_name);
            holder.priceView = (TextView) convertView.findViewById(ViewIds.goods_price);
            holder.operateView = (TextView) convertView.findViewById(ViewIds.btn_vip_operate);

            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }

        holder.nameView.setText(goods.get(position).goodsName);
        // The price is shown as stored, after a ¥ sign. For example, 30 shows as ¥30.
        holder.priceView.setText("¥" + goods.get(position).goodsPrice);
        // Only "1" (goods bought) shows the renew label. Null or any other value shows the open
        // label.
        if ("1".equals(goods.get(position).purchased)) {
            holder.operateView.setText("续费");
        } else {
            holder.operateView.setText("开通");
        }

        // A new listener is set on every bind, replacing the one a recycled row carried, so each
        // click uses this row's own position.
        holder.operateView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OpenMemberActivity.class);
                // The goods object must be Parcelable for this cast; otherwise the click throws a
                // ClassCastException.
                intent.putExtra("goods", (Parcelable) goods.get(position));
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    public static class GoodsViewHolder {

        public TextView nameView, priceView, operateView;
    }
}

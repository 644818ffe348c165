/*
 * Backs the payment method list, where each row shows a method's icon and name. The recharge
 * method also shows its balance with a yuan sign when one is known. The adapter holds the caller's
 * list itself rather than a copy, so the owner can change entries, such as filling in a balance,
 * and then call notifyDataSetChanged to redraw.
 */
package app.payment.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsazo.sanping.master.payment.PaymentBeanMethod;

import java.util.ArrayList;

import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;

public class PaymentMethodAdapter extends BaseAdapter {
	
	public Context context;
	
	public LayoutInflater inflater;
	
	public ArrayList<PaymentBeanMethod> methods;
	
	public PaymentMethodAdapter(Context context, ArrayList<PaymentBeanMethod> methods) {
		
		this.context = context;
		this.methods = methods;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		
		if(methods == null) {
			
			return 0;
		}
		else {

			return methods.size();
		}
	}

	@Override
	public Object getItem(int position) {
		
		// Returns null for a position equal to the list size, so callers must check the result
		// before using it.
		if(methods.size() == position) {
			
			return null;
		}
		else {
			
			return methods.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		MethodViewHolder holder;
		
		View view = convertView;
		
		if(view == null) {
			
			holder = new MethodViewHolder();
			
			view = inflater.inflate(R.layout.payment_method_item, null);
			
			holder.icon = (ImageView) view.findViewById(ViewIds.imageView1);
			holder.nameText = (TextView) view.findViewById(ViewIds.textView1);
			holder.balanceText = (TextView) view.findViewById(ViewIds.textView2);
			
			view.setTag(holder);
		}
		else {

			holder = (MethodViewHolder) view.getTag();
		}
		
		PaymentBeanMethod m;
		if(methods.size() == position) {
			
			holder.icon.setImageDrawable(null);
			holder.nameText.setText("");
		}
		else {
			
			m = methods.get(position);
			
			holder.icon.setImageDrawable(m.imageDrawable);
			holder.nameText.setText(m.name);
			
			// only the recharge method shows a balance
			if(PaymentBeanMethod.RechargePay.equals(m.name)) {
				
				// With no balance yet, the row is returned as it is, and the balance view keeps
				// whatever visibility and text the layout or the recycled row gave it.
				if(TextUtils.isEmpty(m.balance)) {
					
					return view;
				}
				
				// A balance of "30" is shown as ￥30.
				holder.balanceText.setText("￥" + m.balance);
				holder.balanceText.setVisibility(View.VISIBLE);
			}
			else {
				
				// Hiding is needed on every other row, because a recycled view may still be
				// showing an earlier recharge balance.
				holder.balanceText.setVisibility(View.GONE);
			}
		}
		
		return view;
	}

	public static class MethodViewHolder {
		
		public ImageView icon;
		public TextView nameText;
		public TextView balanceText;
	}
}

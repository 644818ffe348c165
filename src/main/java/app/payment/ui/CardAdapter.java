/*
 * Feeds the order's saved cards to an AdapterView, followed by one extra add-card entry. That
 * entry is a BeanUserCard whose cardType is "add", which lets click handlers tell it apart from
 * real cards. Row views are reused through a holder. Each row shows either the card fields or the
 * add-card panel by switching the visibility of two layout sections.
 */
package app.payment.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanOrderInfo;
import com.dalsanex.dvt4.logic.portal.pay.bean.BeanUserCard;

import java.util.ArrayList;

public class CardAdapter extends BaseAdapter {

    public ArrayList<BeanUserCard> cards;
    public LayoutInflater inflater;
    public Context context;
    public BeanUserCard addCardItem;
    public BeanOrderInfo orderInfo;

    public CardAdapter(Context context, BeanOrderInfo orderInfo) {
        this.context = context;
        this.orderInfo = orderInfo;
        // Keeps the order info's own list reference, so later changes to that list show up after
        // notifyDataSetChanged.
        this.cards = this.orderInfo.userCards;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addCardItem = new BeanUserCard();
        addCardItem.cardType = "add";
    }

    @Override
    public int getCount() {
        // One more than the card count. With 3 cards there are 4 rows, and index 3 is the add
        // entry; a null list gives only that entry.
        return cards == null ? 1 : cards.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // A position equal to the card count maps to the add entry, matching the row that getView
        // draws at that index.
        return cards == null ? addCardItem : (cards.size() == position ? addCardItem : cards.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardViewHolder holder;
        if (convertView == null) {
            holder = new CardViewHolder();
            convertView = inflater.inflate(R.layout.payment_fengfu_item, null);
            holder.nameView = convertView.findViewById(ViewIds.textView1);
            holder.numberView = convertView.findViewById(ViewIds.textView2);
            holder.typeView = convertView.findViewById(ViewIds.textView3);
            convertView.setTag(holder);
        } else {
            holder = (CardViewHolder) convertView.getTag();
        }
        // Both sections are set on every bind, because a recycled row may come from the other kind
        // of row.
        if (cards == null || cards.size() == position) {
            convertView.findViewById(ViewIds.ll_main).setVisibility(View.GONE);
            convertView.findViewById(ViewIds.ll_other).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(ViewIds.ll_main).setVisibility(View.VISIBLE);
            convertView.findViewById(ViewIds.ll_other).setVisibility(View.GONE);
            // orderInfo derives the bank label and card-type label from the card's bank code and
            // number.
            holder.nameView.setText(orderInfo.getBankCode(cards.get(position).bankCode, cards.get(position).cardNumber));
            holder.numberView.setText(orderInfo.getCardTypeName(cards.get(position).cardNumber));
            // The third text shows the raw cardType string of a real card.
            holder.typeView.setText(cards.get(position).cardType);
        }
        return convertView;
    }

    public static class CardViewHolder {

        public TextView nameView;
        public TextView numberView;
        public TextView typeView;
    }
}

package com.torsazo.omc.common.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import app.ui.holder.BaseViewHolder;
import app.ui.holder.adapter.BaseListAdapter;
import app.webview.RecyclerPopupSpinner;

/**
 * A text that opens a RecyclerPopupSpinner of its items below itself when tapped, and shows the
 * selected item as its text. The MySpinner attributes of the view style the popup.
 */
public class TextSpinner extends AppCompatTextView implements RecyclerPopupSpinner.SelectionHost<String> {

    public final RecyclerPopupSpinner<String> popupSpinner;

    public TextSpinner(Context context) {
        this(context, null);
    }

    public TextSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        popupSpinner = new RecyclerPopupSpinner<>(context, attrs, this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupSpinner.isShowing()) {
                    popupSpinner.dismiss();
                } else {
                    popupSpinner.show();
                }
            }
        });
    }

    @Override
    public View getAnchorView() {
        return this;
    }

    @Override
    public void onItemSelected(int position, String item) {
        setText(item);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        popupSpinner.setLayoutManager(layoutManager);
    }

    /** The first item is shown as selected; an empty list selects nothing. */
    public void setAdapter(BaseListAdapter<String, ? extends BaseViewHolder> adapter) {
        if (adapter.getItemCount() > 0) {
            popupSpinner.setItemAdapter(adapter);
        } else {
            popupSpinner.setAdapter(adapter);
        }
    }

    public void setOnItemSelectedListener(RecyclerPopupSpinner.ItemClickListener listener) {
        popupSpinner.setItemClickListener(listener);
    }
}

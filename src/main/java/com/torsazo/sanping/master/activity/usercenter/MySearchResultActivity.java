package com.torsazo.sanping.master.activity.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Result of MyPaymentActivity's TV-fee account query: the account's user number, holder name,
 * balance and area code, from the intent extras "userNo", "accName", "balance", "areaCode".
 */
public class MySearchResultActivity extends Activity {

    public TextView userNoText, accNameText, balanceText, areaCodeText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        userNoText = addLine(layout, "用户编号：", "userNo");
        accNameText = addLine(layout, "户名：", "accName");
        balanceText = addLine(layout, "余额：", "balance");
        areaCodeText = addLine(layout, "区域：", "areaCode");
        setContentView(layout);
    }

    private TextView addLine(LinearLayout layout, String label, String extra) {
        String value = getIntent().getStringExtra(extra);
        TextView text = new TextView(this);
        text.setText(label + (value == null ? "" : value));
        layout.addView(text);
        return text;
    }
}

/*
 * Compound text field: it inflates a layout holding an EditText and a clear button, shows the
 * button only while the text is non-empty, and empties the text when the button is clicked. The
 * TextWatcher and click handler both act on views found in initViews, so those lookups must
 * succeed before any edit or click.
 */
package com.torsazo.sanping.master.views;


import com.torsazo.sanping.gudou.R;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.main.ViewIds;
import app.core.main.ui.listener.OnStrEditviewListener;

public class CleanEditView extends LinearLayout implements View.OnClickListener {
    public EditText editText;
    public LinearLayout clearButton;
    public TextWatcher textWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // INVISIBLE rather than GONE keeps the button's space, so the field does not shift width
        // as text appears; before the first edit the button's visibility is whatever the layout
        // sets.
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.INVISIBLE);
            }
        }
    };

    public CleanEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this view must come before initViews, whose lookups would otherwise
        // return null.
        LayoutInflater.from(context).inflate(R.layout.clean_edit_text, this);
        initViews();
    }

    public final void initViews() {
        LinearLayout cleanEdit = (LinearLayout) this.findViewById(ViewIds.ll_clean_edit);
        this.editText = (EditText) this.findViewById(ViewIds.edit_text);
        this.editText.addTextChangedListener(this.textWatcher);
        this.clearButton = (LinearLayout) this.findViewById(ViewIds.ll_clean_btn);
        this.clearButton.setOnClickListener(this);
    }

    public void setInputType(int type) {
        this.editText.setInputType(type);
    }

    public void setHint(String msg) {
        this.editText.setHint(msg);
    }

    public void setText(String msg) {
        this.editText.setText(msg);
    }

    public Editable getText() {
        return this.editText.getText();
    }

    public void onClick(View v) {
        if (v.getId() == this.clearButton.getId()) {
            // Setting empty text fires afterTextChanged, which hides the clear button.
            this.editText.setText("");
        }
    }

    public void setOnStrEditviewListener(OnStrEditviewListener pwdListener) {
    }
}

/*
 * A compound password field inflated from widget_password_view, with a clear button and a
 * show/hide toggle. Its generated PasswordView_ViewBinding fills mClear and mEditText and routes
 * clicks and text changes back into this class. Most setters pass straight through to the inner
 * EditText.
 */
package com.torsazo.sanping.master.views;


import com.torsazo.sanping.gudou.R;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public class PasswordView extends LinearLayout
        implements View.OnClickListener {
    public View mClear;
    public EditText mEditText;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Must run before the hint is read, because mEditText is bound only during inflation.
        initView();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PasswordView, defStyle, 0);
        // Takes the standard android:hint attribute from XML and applies it to the inner field.
        CharSequence hint = a.getText(R.styleable.PasswordView_android_hint);
        if (hint != null) {
            mEditText.setHint(hint);
        }
        a.recycle();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_password_view, this, true);
        ButterKnife.bind(this);
    }

    public void afterTextChanged(Editable s) {
        // The binding calls this on every text change, so the clear button shows only while there
        // is text.
        mClear.setVisibility(s.length() > 0 ? VISIBLE : INVISIBLE);
    }

    public final EditText getEditText() {
        return mEditText;
    }

    public Editable getText() {
        return mEditText.getText();
    }

    @Override
    public void onClick(View v) {
        mEditText.setText("");
    }

    public void togglePassword(View v) {
        // The toggle's activated state means the password is visible. A null transformation shows
        // plain text, and the password transformation masks it again.
        boolean isChecked = !v.isActivated();
        v.setActivated(isChecked);
        int last = mEditText.getSelectionEnd();
        mEditText.setSelection(last);
        mEditText.setTransformationMethod(isChecked ? null : PasswordTransformationMethod.getInstance());
        // The caret position is reapplied after the transformation method changes, so the cursor
        // stays where it was.
        mEditText.setSelection(last);
    }

    public void setHint(int hint) {
        mEditText.setHint(hint);
    }

    public void setHint(CharSequence hint) {
        mEditText.setHint(hint);
    }

    public void setHintTextColor(int color) {
        mEditText.setHintTextColor(color);
    }

    public void setHintTextColor(ColorStateList colors) {
        mEditText.setHintTextColor(colors);
    }

    /**
     * hint is a string resource id, passed through to the inner field as its text.
     */
    public void setText(int hint) {
        mEditText.setText(hint);
    }

    public void setText(CharSequence hint) {
        mEditText.setText(hint);
    }

    public void setTextColor(int color) {
        mEditText.setTextColor(color);
    }

    public void setTextColor(ColorStateList colors) {
        mEditText.setTextColor(colors);
    }

    public void setTextSize(float size) {
        mEditText.setTextSize(size);
    }
}

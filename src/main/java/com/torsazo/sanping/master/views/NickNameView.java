/*
 * An EditText for nicknames that switches between a read-only, single-line, ellipsized display and
 * an editing mode with a keyboard. It uses the enabled flag as its edit state. Its input filter
 * limits the text to 20 width units, where a CJK ideograph counts as 2 units and an ASCII letter
 * or digit as 1. Other typed characters are dropped.
 */
package com.torsazo.sanping.master.views;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class NickNameView extends EditText {
    public InputMethodManager inputMethodManager;
    public KeyListener savedKeyListener;

    public NickNameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public NickNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NickNameView(Context context) {
        super(context);
        init();
    }

    public void init() {
        // The original key listener is saved before setEditable(false) clears it, so edit mode can
        // restore it.
        savedKeyListener = getKeyListener();
        inputMethodManager = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        setEditable(false);
        setFilters(new InputFilter[]{new NicknameFilter(20)});
    }

    public boolean isEditable() {
        return isEnabled();
    }

    public void setEditable(boolean edit) {
        // Returns early when the state is already the requested one, so the listener is not reset
        // and the keyboard is not shown again.
        if (edit == isEnabled()) {
            return;
        }

        if (edit) {
            // to edit
            setKeyListener(savedKeyListener);
            setEllipsize(null);
            setInputType(InputType.TYPE_CLASS_TEXT);
            setEnabled(true);
            // Puts the cursor at the end of the existing text before focusing and opening the
            // keyboard.
            setSelection(getText().length());
            requestFocus();
            inputMethodManager.showSoftInput(this, 0);
        } else {
            // not edit mode, enter this mode.
            setEnabled(false);
            setEllipsize(TextUtils.TruncateAt.END);
            setSingleLine();
            setKeyListener(null);
        }
    }

    public static class NicknameFilter implements InputFilter {
        public int width;
        public int maxLength;

        public NicknameFilter(int maxLength) {
            this.maxLength = maxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                Spanned dest, int dstart, int dend) {
            // An empty source is a deletion. Returning null accepts it unchanged.
            if (source.length() == 0) {
                return null;
            }

            // width is shared state on the filter, reset on each call. It starts from the units of
            // the text kept outside the replaced range [dstart, dend).
            width = 0;
            countWidth(dest, 0, dstart);
            countWidth(dest, dend, dest.length());

            StringBuilder builder = new StringBuilder();
            // Walks the incoming characters, adds units and stops once the limit would be passed.
            // For example, with existing text worth 19 units a CJK character needs 21 and ends the
            // loop, while a letter brings the total to 20.
            for (int i = start; i < end; ++i) {
                if (width >= maxLength) {
                    break;
                } else {
                    char ch = source.charAt(i);

                    if (isCjk(ch)) {
                        if (width + 2 > maxLength) {
                            break;
                        }
                        width += 2;
                    } else if (isAlphaNumeric(ch)) {
                        ++width;
                    } else {
                        // Characters that are neither CJK nor ASCII letters or digits are skipped
                        // without stopping the loop, so "a!b" is kept as "ab".
                        continue;
                    }

                    builder.append(ch);
                }
            }

            // The returned builder replaces the whole source, so an empty builder rejects the
            // insert.
            return builder;
        }

        // 已有文字中汉字计2,其它字符计1
        public final void countWidth(CharSequence src, int start, int end) {
            for (int i = start; i < end; ++i) {
                char ch = src.charAt(i);
                if (isCjk(ch)) {
                    width += 2;
                } else {
                    isAlphaNumeric(ch);
                    ++width;
                }
            }
        }

        public static boolean isCjk(char ch) {
            // Only the base CJK Unified Ideographs block counts; characters in its extension
            // blocks do not.
            return (Character.UnicodeBlock.of(ch) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS);
        }

        public final boolean isAlphaNumeric(char ch) {
            return ('A' <= ch && 'Z' >= ch) || ('a' <= ch && 'z' >= ch)
                    || ('0' <= ch && '9' >= ch);
        }
    }
}

package app.ui.util;

import android.widget.RadioButton;

/**
 * Makes radio buttons that sit in different layouts act as one group: checking one unchecks the
 * others, and the listener hears the id of the button that was checked.
 */
public class RadioButtonGroup {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioButtonGroup group, int checkedId);
    }

    public final RadioButton[] buttons;
    public OnCheckedChangeListener listener;

    public RadioButtonGroup(RadioButton... buttons) {
        this.buttons = buttons;
        for (RadioButton button : buttons) {
            button.setOnCheckedChangeListener((view, isChecked) -> {
                if (isChecked) {
                    check(view.getId());
                }
            });
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void check(int id) {
        for (RadioButton button : buttons) {
            if (button.getId() == id && !button.isChecked()) {
                button.setChecked(true);
                return;
            }
        }
        for (RadioButton button : buttons) {
            if (button.getId() != id && button.isChecked()) {
                button.setChecked(false);
            }
        }
        if (listener != null) {
            listener.onCheckedChanged(this, id);
        }
    }
}

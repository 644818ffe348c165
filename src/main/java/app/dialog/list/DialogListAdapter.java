/*
 * Binds the rows of a MaterialDialog list into a RecyclerView. The row count and text come from
 * c_4.l, the dialog's s value decides whether the row control is bound as a CheckBox or a
 * RadioButton, and clicks go to an ItemSelectionListener. Holders keep their adapter and read the
 * dialog and listener through the static getters on each click, so a listener set later still
 * applies. arrangeCheckAndText reorders the control and title to suit gravity and layout
 * direction.
 */
package app.dialog.list;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;

import app.dialog.list.tint.TintHelper;
import app.dialog.list.util.DialogUtils;

@SuppressWarnings("unused")
public class DialogListAdapter extends RecyclerView.Adapter<DialogListAdapter.ItemViewHolder> {

    public interface ItemSelectionListener {
        boolean onItemSelected(final MaterialDialog dialog, final View itemView, final int position, final CharSequence text, final boolean longPress);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public final CompoundButton control;
        public final TextView title;

        public final DialogListAdapter adapter;

        public ItemViewHolder(View itemView, DialogListAdapter adapter) {
            super(itemView);
            control = (CompoundButton)itemView.findViewById(ViewIds.md_control);
            title = (TextView)itemView.findViewById(ViewIds.md_title);
            this.adapter = adapter;
            itemView.setOnClickListener(this);
            // Attached only if c_4.F is non-null when the holder is created, so such a holder
            // never reports long presses even if c_4.F is set later.
            if (getDialog(adapter).c_4.F != null) {
                itemView.setOnLongClickListener(this);
            }
        }

        @Override
        public void onClick(final View v) {
            // A result of -1 from g() skips the callback. Text stays null when c_4.l is null or
            // too short for that position, so listeners must accept null text.
            if (getListener(adapter) != null && this.g() != -1) {
                CharSequence text = null;
                if (getDialog(adapter).c_4.l != null && this.g() < getDialog(adapter).c_4.l.size()) {
                    text = getDialog(adapter).c_4.l.get(this.g());
                }
                getListener(adapter).onItemSelected(getDialog(adapter), v, this.g(), text, false);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (getListener(adapter) != null && this.g() != -1) {
                CharSequence text = null;
                if (getDialog(adapter).c_4.l != null && this.g() < getDialog(adapter).c_4.l.size()) {
                    text = getDialog(adapter).c_4.l.get(this.g());
                }
                // The listener's return value decides whether the long press is consumed.
                return getListener(adapter).onItemSelected(getDialog(adapter), v, this.g(), text, true);
            }
            return false;
        }
    }

    /**
     * Null makes clicks do nothing and leaves long presses unconsumed.
     */
    public ItemSelectionListener listener;
    public final MaterialDialog dialog;
    public final int itemLayout;
    public final GravityEnum gravity;

    public DialogListAdapter(MaterialDialog dialog, int layout) {
        this.dialog = dialog;
        this.itemLayout = layout;
        this.gravity = dialog.c_4.f;
    }

    public void setListener(ItemSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public DialogListAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(this.itemLayout, parent, false);
        DialogUtils.setBackgroundCompat(v, this.dialog.e());
        return new ItemViewHolder(v, this);
    }

    @TargetApi(17)
    public final boolean isRtl() {
        // Layout direction exists only from API 17, so below it this is always false and only the
        // END reordering can apply.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && this.dialog.c().c().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    @TargetApi(17)
    public final void arrangeCheckAndText(ViewGroup group) {
        ((LinearLayout) group).setGravity(gravity.getGravityInt() | Gravity.CENTER_VERTICAL);
        // Only rows with exactly two children are touched. For example, gravity END in a
        // left-to-right layout turns [checkbox, title] into [title, checkbox], and START in
        // right-to-left turns [title, checkbox] into [checkbox, title]. Each branch requires the
        // control in the opposite slot, so a row already moved is left alone when it is rebound.
        if (group.getChildCount() == 2)
            if (gravity == GravityEnum.END && !isRtl() && group.getChildAt(0) instanceof CompoundButton) { // last is text
                CompoundButton checkable = (CompoundButton) group.getChildAt(0);
                group.removeView(checkable);
                TextView title = (TextView) group.getChildAt(0);
                group.removeView(title);
                // Left and right padding are swapped so the title's inner spacing ends up on the
                // side facing the control.
                title.setPadding(title.getPaddingRight(), title.getPaddingTop(), title.getPaddingLeft(), title.getPaddingBottom());
                group.addView(title);
                group.addView(checkable);
            } else if (gravity == GravityEnum.START && isRtl() && group.getChildAt(1) instanceof CompoundButton) { // last is checkbox
                CompoundButton checkable = (CompoundButton) group.getChildAt(1);
                group.removeView(checkable);
                TextView title = (TextView) group.getChildAt(0);
                group.removeView(title);
                title.setPadding(title.getPaddingRight(), title.getPaddingTop(), title.getPaddingLeft(), title.getPaddingBottom());
                group.addView(checkable);
                group.addView(title);
            }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBindViewHolder(final DialogListAdapter.ItemViewHolder holder, final int index) {
        View itemView = holder.itemView;

        // Indexes listed in c_4.Q disable the row and its control, and their text color goes
        // through adjustAlpha with 0.4.
        boolean isDisabled = DialogUtils.isInArray(index, this.dialog.c_4.Q);

        int color = ((MaterialDialog) this.dialog).c_4.h0;
        if (isDisabled) {
            color = DialogUtils.adjustAlpha(color, 0.4f);
        }
        holder.itemView.setEnabled(!isDisabled);
        // Other s values leave the control alone. MULTI checks the index against t, and SINGLE
        // compares it with c_4.O. c_4.u, when non-null, is used in place of c_4.t for tinting. The
        // layout must hold a CheckBox for MULTI and a RadioButton for SINGLE, or the cast throws
        // ClassCastException.
        switch (this.dialog.s) {
            case MULTI: {
                CheckBox box = (CheckBox) holder.control;
                boolean isSelected = ((MaterialDialog) this.dialog).t.contains(index);
                if (((MaterialDialog) this.dialog).c_4.u != null) {
                    TintHelper.setTintList(box, ((MaterialDialog) this.dialog).c_4.u);
                } else {
                    TintHelper.setTint(box, ((MaterialDialog) this.dialog).c_4.t);
                }
                box.setChecked(isSelected);
                box.setEnabled(!isDisabled);
                break;
            }
            case SINGLE: {
                RadioButton radio = (RadioButton) holder.control;
                boolean isSelected2 = ((MaterialDialog) this.dialog).c_4.O == index;
                if (((MaterialDialog) this.dialog).c_4.u != null) {
                    TintHelper.setTintList(radio, ((MaterialDialog) this.dialog).c_4.u);
                } else {
                    TintHelper.setTint(radio, ((MaterialDialog) this.dialog).c_4.t);
                }
                radio.setChecked(isSelected2);
                radio.setEnabled(!isDisabled);
                break;
            }
        }
        // No null check is needed here because getItemCount returns 0 when c_4.l is null, so no
        // row is bound then.
        holder.title.setText(((MaterialDialog) this.dialog).c_4.l.get(index));
        holder.title.setTextColor(color);
        ((MaterialDialog) this.dialog).a(holder.title, ((MaterialDialog) this.dialog).c_4.S);
        ViewGroup parent = (ViewGroup) itemView;
        arrangeCheckAndText(parent);

        if (((MaterialDialog) this.dialog).c_4.v0 != null) {
            // Each row takes the id at its index in c_4.v0, and rows past the end of that array
            // get -1.
            itemView.setId(index < ((MaterialDialog) this.dialog).c_4.v0.length ? ((MaterialDialog) this.dialog).c_4.v0[index] : -1);
        }
        // From Lollipop the control's background is cleared in whichever slot it ended up. A
        // two-child row with no CompoundButton returns early, skipping only this reset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && parent.getChildCount() == 2) {
            View checkView;
            if (parent.getChildAt(0) instanceof CompoundButton) {
                checkView = parent.getChildAt(0);
            } else {
                if (!(parent.getChildAt(1) instanceof CompoundButton)) {
                    return;
                }
                checkView = parent.getChildAt(1);
            }
            checkView.setBackground(null);
        }
    }

    @Override
    public int getItemCount() {
        if (this.dialog.c_4.l != null) {
            return this.dialog.c_4.l.size();
        }
        return 0;
    }

    public static MaterialDialog getDialog(DialogListAdapter adapter) {
        return adapter.dialog;
    }

    public static ItemSelectionListener getListener(DialogListAdapter adapter) {
        return adapter.listener;
    }
}

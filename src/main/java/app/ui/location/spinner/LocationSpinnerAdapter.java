/*
 * List adapter that shows one location name per row, inflating each row from item_spinner_location
 * and putting the string into android.R.id.text1.
 */
package app.ui.location.spinner;


import com.torsazo.sanping.gudou.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.holder.BaseViewHolder;
import app.ui.holder.adapter.BaseListAdapter;
import java.util.Arrays;

public final class LocationSpinnerAdapter extends BaseListAdapter<String,BaseViewHolder> {

    public LocationSpinnerAdapter(Context context,String[] objects) {
        // The array is copied first, so later writes to the caller's array do not change the list;
        // Arrays.asList gives a fixed-size list, and a null array throws a NullPointerException.
        super(context, Arrays.asList(Arrays.copyOf(objects, objects.length)));
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return layoutInflater.inflate(R.layout.item_spinner_location, parent, false);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder simpleViewHolder, int i) {
        simpleViewHolder.getHelper().setText3(android.R.id.text1, getItem(i));
    }
}

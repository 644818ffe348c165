/*
 * Shows a full-width list of locations with a check mark on the chosen one, and reports the chosen
 * index when confirmed. The constructor finds the starting selection from a location ID. The
 * adapter and the confirm button share selectedIndex, which a row tap updates and confirm passes
 * to the listener. The dialog can only be closed through its two buttons.
 */
package app.ui;


import com.torsazo.sanping.gudou.R;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.report.res.ViewIds;
import app.ui.holder.BaseViewHolder;

import com.torsazo.omc.data.bean.config.Location;

import java.util.List;

public class LocationPickerDialog extends AppCompatDialog implements DialogInterface {
    public Button confirmButton;
    public Button cancelButton;

    public List<Location> locations;
    public OnLocationSelectedListener listener;
    /**
     * Index into locations, not an ID; stays 0 when no entry matches the ID passed to the
     * constructor.
     */
    public int selectedIndex = 0;

    public LocationPickerDialog(Context context,List<Location> locations,String locationID) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.locations=locations;
        // The loop does not stop at a match, so with duplicate IDs the last one wins.
        // Objects.equal lets a null locationID match an entry whose ID is null, and a null list
        // throws here.
        for (int i=0;i< this.locations.size();i++){
            if (com.google.common.base.Objects.equal(this.locations.get(i).getLocationID(), locationID)) {
                selectedIndex = i;
            }
        }
    }

    public LocationPickerDialog setOnLocationSelectedListener(OnLocationSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public final void bindViews(View view) {
        confirmButton = view.findViewById(ViewIds.btn_confirm);
        cancelButton = view.findViewById(ViewIds.btn_cancel);

        TextView titleView = view.findViewById(ViewIds.title);

        RecyclerView recyclerView = view.findViewById(ViewIds.recycler_view);
        recyclerView.setAdapter(new LocationAdapter());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getOwnerActivity()));
        // Scrolls so the preselected row is visible when the dialog opens, for example index 30 of
        // a long list.
        recyclerView.scrollToPosition(selectedIndex);

        DividerItemDecoration decoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.color4)));
        recyclerView.addItemDecoration(decoration);

        confirmButton.setOnClickListener(v -> {
            if (listener != null) {
                // The listener receives the confirm button as its view and the index, not the
                // Location; callers map it back through the list they passed in.
                listener.onLocationSelected(v, selectedIndex);
            }
            dismiss();
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_new_location, null);
        setContentView(view);
        bindViews(view);
        setCanceledOnTouchOutside(false);
        // Back presses and outside taps are both disabled, so only confirm or cancel closes the
        // dialog.
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        // Set after super.show(), which creates the dialog on first call, so the window spans the
        // screen width and wraps the list's height.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public interface OnLocationSelectedListener {
        void onLocationSelected(View view, int position);
    }

    public class LocationAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_dialog_location, parent, false);
            return new LocationViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final BaseViewHolder holder, int position) {
            LocationViewHolder viewHolder = (LocationViewHolder) holder;
            viewHolder.titleView.setText(locations.get(position).getLocationName());

            if (selectedIndex == position) {
                viewHolder.checkView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.checkView.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's current position rather than the bound one, then rebinds
                    // every row so the old check mark clears and the new one shows.
                    selectedIndex = holder.getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the list given to the constructor, so edits to it after showing need a notify
            // call to appear.
            return locations.size();
        }
    }

    public class LocationViewHolder extends BaseViewHolder {
        public TextView titleView;
        public ImageView checkView;

        public LocationViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(ViewIds.title);
            checkView = itemView.findViewById(ViewIds.select);
        }
    }
}

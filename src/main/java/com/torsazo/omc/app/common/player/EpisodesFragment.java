/*
 * Shows a grid of episode names and turns a tap into a PlayIndex event on the shared RxBus,
 * carrying the absolute episode number: startIndex plus the tapped position. newInstance stores
 * the list, column count and start index as fragment arguments. onCreate reads them back, and
 * onViewCreated builds the grid, spacing and adapter from them. The adapter listens for
 * EpisodeIndex events on the same bus and moves the highlight to the matching row, so the
 * highlight follows those events rather than taps. mRecyclerView and rxBus are dereferenced when
 * the view is set up and must be assigned by then; dialog may stay null.
 */
package com.torsazo.omc.app.common.player;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsazo.sanping.gudou.R;
import app.episodes.EpisodeIndex;
import app.episodes.EpisodesDialog;
import app.ui.lifecycle.BaseActivity;
import app.ui.lifecycle.UserVisibleFragment;
import h.y.d.b.event.RxBus;
import h.y.d.b.di.ModuleMarker;
import app.ui.holder.BaseViewHolder;
import app.ui.holder.SpaceItemDecoration;
import app.ui.holder.adapter.LayoutListAdapter;
import app.media.vod.presenter.PlayIndex;

import com.torsazo.omc.data.gateway.bean.SelectableItem;

import app.report.util.Logger2;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class EpisodesFragment extends UserVisibleFragment implements ModuleMarker {

    private static final String EXTRA_EPISODES = "episodes";
    private static final String EXTRA_GRID_SPAN_COUNT = "span_count";
    /**
     * Package-visible, unlike the other keys; its value is the episode number shown by the first
     * list item.
     */
    static final String EXTRA_START_INDEX = "start_index";
    public RecyclerView mRecyclerView;

    public EpisodesDialog dialog;
    public RxBus rxBus;

    public List<SelectableItem> episodes;
    /**
     * Grid column count. GridLayoutManager rejects values below 1, so the 0 left by missing
     * arguments fails in onViewCreated.
     */
    public int spanCount;
    public int startIndex;

    /**
     * The values go through the argument Bundle rather than fields, so they are restored when the
     * system recreates the fragment.
     */
    public static EpisodesFragment newInstance(
            ArrayList<SelectableItem> episodes,
            int spanCount,
            int startIndex) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(EXTRA_EPISODES, episodes);
        bundle.putInt(EXTRA_GRID_SPAN_COUNT, spanCount);
        bundle.putInt(EXTRA_START_INDEX, startIndex);
        EpisodesFragment fragment = new EpisodesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the fields keep their defaults: no list, zero columns and start index
        // 0.
        if (bundle != null) {
            episodes = bundle.getParcelableArrayList(EXTRA_EPISODES);
            spanCount = bundle.getInt(EXTRA_GRID_SPAN_COUNT);
            startIndex = bundle.getInt(EXTRA_START_INDEX);
        }
        // Guarantees the adapter a non-null list; an absent list shows an empty grid.
        if (episodes == null) {
            episodes = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_episodes, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EpisodesFragment_ViewBinding assigns mRecyclerView; if it is still null here, the layout
        // call throws NullPointerException.
        RecyclerView episodesRecyclerView = mRecyclerView;
        episodesRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        int lines = getResources().getDimensionPixelSize(R.dimen.spacing_episode);
        // The same pixel gap is applied on all four sides of every cell.
        episodesRecyclerView.addItemDecoration(new SpaceItemDecoration(lines, lines, lines, lines));
        // requireActivity throws if the fragment is detached. The cast requires a BaseActivity
        // host, whose lifecycle also bounds the adapter's subscription.
        episodesRecyclerView.setAdapter(new EpisodesAdapter(dialog,(BaseActivity) requireActivity(),rxBus, episodes, startIndex, false));
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter ends its EpisodeIndex subscription; onViewCreated makes a new one.
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
        }
        super.onDestroyView();
    }

    /**
     * Adapter for one page of episodes; invertText switches the name color to the inverse color
     * list for callers that ask for it.
     */
    public static class EpisodesAdapter extends LayoutListAdapter<SelectableItem> {

        /**
         * Set to null after the first dismissal, so only the first tap closes the dialog.
         */
        public EpisodesDialog dialog;
        public final RxBus rxBus;

        public final int startIndex;
        public final boolean invertText;
        public RecyclerView recyclerView;
        /**
         * NO_POSITION (-1) means no row is highlighted; the value changes only through
         * setSelectedPosition.
         */
        public int selectedPosition = RecyclerView.NO_POSITION;
        private Disposable episodeIndexDisposable;

        public EpisodesAdapter(EpisodesDialog dialog,BaseActivity activity,
                        RxBus rxBus,
                               List<SelectableItem> list,
                               int startIndex, // 第一个元素对应集数标题
                               boolean invertText) {
            super(activity, list, new int[]{android.R.id.text1});
            this.dialog = dialog;
            this.rxBus = rxBus;
            this.startIndex = startIndex;
            this.invertText = invertText;

            // The subscription ends when the adapter is detached or the activity ends. Example: startIndex
            // 21 and event index 25 select position 4. An index below 21 or past the last item
            // clears the selection.
            episodeIndexDisposable = rxBus.observe(EpisodeIndex.class)
                    .compose(activity.bindToLifecycle())
                    .subscribe(new Consumer<EpisodeIndex>() {
                        @Override
                        public void accept(EpisodeIndex event) throws Exception {
                            setSelectedPosition(event.index - startIndex);
                        }
                    });
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return inflater.inflate(R.layout.item_vod_episode_gateway, parent, false);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            this.recyclerView = recyclerView;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            ((TextView)findOptionalView(0)).setText(getItem(position).getName());
            // A row is marked selected only when it matches selectedPosition, so rebinding the old
            // and new rows is enough to move the highlight.
            holder.itemView.setSelected(position == selectedPosition);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger2.log("EPIFragment", " gateway episodelist itemView onclicked");
                    int position = holder.getAdapterPosition();

                    // Example: startIndex 21 and the fifth row (position 4) post PlayIndex 25. The
                    // highlight itself waits for an EpisodeIndex event.
                    rxBus.post(new PlayIndex(startIndex + position));

                    if(dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            });
            // Applied once when the holder is created, so recycled holders keep the inverse colors
            // without being set again on bind.
            if (invertText) {
                TextView textView = holder.getHelper().findView(android.R.id.text1);
                textView.setTextColor(getResources2().getColorStateList(R.color.episode_text_color_inverse));
            }
            return holder;
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = null;
            // After disposal this adapter no longer follows EpisodeIndex, even if it is attached
            // again.
            if (episodeIndexDisposable != null) {
                episodeIndexDisposable.dispose();
            }
            super.onDetachedFromRecyclerView(recyclerView);
        }

        /**
         * Out-of-range positions, including any position on an empty list, clear the highlight and
         * leave the scroll alone. Example: with selection 2, a call with 5 rebinds rows 2 and 5
         * and scrolls the list to 5.
         */
        public final void setSelectedPosition(int position) {
            if (position < 0 || position >= getItemCount()) {
                if (selectedPosition != RecyclerView.NO_POSITION) {
                    int lastPosition = selectedPosition;
                    selectedPosition = RecyclerView.NO_POSITION;
                    notifyItemChanged(lastPosition);
                }
                return;
            }

            int lastPosition = selectedPosition;
            selectedPosition = position;

            // 刷新上一个选中的
            notifyItemChanged(lastPosition);
            // 刷新新选中的
            notifyItemChanged(selectedPosition);

            // Scrolls only while attached, since recyclerView is cleared on detach.
            if (recyclerView != null) {
                // 使新选中的显示
                recyclerView.scrollToPosition(selectedPosition);
            }
        }
    }

}

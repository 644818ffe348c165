/*
 * Shows a list of cards passed in through arguments and lets the user pick one. On the button
 * press it either unbinds or queries the picked card through CardService, and closes the activity
 * when a response arrives. newArguments packs the list, onCreate unpacks it, and onViewCreated
 * chooses a title from the userNo values present and fills CardChoiceAdapter, whose
 * selectedPosition then drives the button action. The view fields are assigned by
 * BindCardByListFragment_ViewBinding, which also routes the button click to onButton1Click.
 */
package com.torsazo.omc.user;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torsazo.omc.user.model.CardNo;

import app.user.binding.CardListener;
import app.user.binding.CardService;
import app.portal.api.OrderApi;
import com.torsazo.sanping.gudou.R;
import app.report.res.StringIds;
import app.report.res.ViewIds;
import h.y.d.b.di.ModuleMarker;
import app.ui.holder.BaseViewHolder;
import app.ui.holder.adapter.BaseListAdapter;
import app.ui.lifecycle.UserVisibleFragment;
import app.ui.util.ItemClickSupport;
import app.ui.util.ToastHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BindCardByListFragment extends UserVisibleFragment implements ModuleMarker {
    private static final String ARG_CARD_INFO_LIST = "arg-card-info-list";

    public TextView mTitle;
    public RecyclerView mRecyclerView;
    public Button mButton1;

    public CardListener cardListener;
    public CardService cardBinder;
    public OrderApi orderApi;
    public ToastHelper toaster;

    public List<CardNo> cards;
    public CardChoiceAdapter adapter;

    /**
     * The list is copied into an ArrayList because putParcelableArrayList accepts only that type.
     */
    public static Bundle newArguments(List<CardNo> cards) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_CARD_INFO_LIST, new ArrayList<>(cards));
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            cards = args.getParcelableArrayList(ARG_CARD_INFO_LIST);
        }
        // Missing arguments or a missing key leave cards null, so an empty immutable list is used
        // instead and the loop in onViewCreated runs without null checks.
        if (cards == null) {
            cards = Collections.emptyList();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bind_card_by_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // hasRoot records whether any card has userNo "3", and hasOther whether any card has
        // userNo "1". Other values set neither flag.
        boolean hasRoot = false;
        boolean hasOther = false;
        for (CardNo card : cards) {
            if (!hasRoot && "3".equals(card.userNo)) {
                hasRoot = true;
            } else if (!hasOther && "1".equals(card.userNo)) {
                hasOther = true;
            }
        }
        int title;
        // If both kinds are present, or neither, the title is bind_card_title. Only "3" cards give
        // bind_card_title_broadband, and only "1" cards give bind_card_title_stb.
        if (hasRoot && hasOther) {
            title = StringIds.bind_card_title;
        } else if (hasRoot) {
            title = StringIds.bind_card_title_broadband;
        } else if (hasOther) {
            title = StringIds.bind_card_title_stb;
        } else {
            title = StringIds.bind_card_title;
        }
        mTitle.setText(title);

        // The arguments follow the constructor's order (hasOther, hasRoot), and the hint is
        // enabled only when both kinds appear.
        adapter = new CardChoiceAdapter(getContext(), hasOther, hasRoot);
        if (cards != null) {
            adapter.setItems(cards);
        }
        mRecyclerView.setAdapter(adapter);

        // Tapping a row only moves the selection; the request is sent from the button.
        ItemClickSupport.getOrCreate(mRecyclerView)
                .setOnItemClickListener((parent, position, itemView) -> adapter.selectPosition(position));
    }

    public void onButton1Click(View view) {
        // With no cards there is nothing to select, so the click is ignored.
        if (adapter.getItemCount() == 0) {
            return;
        }
        // The button stays disabled until the request ends, by success or error, through
        // doFinally, which prevents a second request while one is in flight.
        view.setEnabled(false);

        // selectedPosition starts at 0, so without a tap the first card is used.
        CardNo card = adapter.getItem(adapter.selectedPosition);
        ("3".equals(card.userNo)
                ? cardBinder.unbindCard(this, card.cardNo)
                : cardBinder.queryBoundCard(this, card.cardNo))
                .doFinally(() -> view.setEnabled(true))
                .subscribe(rsp -> {
                    // Each response received closes the hosting activity.
                    getActivity().finish();
                });
    }

    /**
     * Adapter for single-choice rows. selectedPosition is the one checked row, and showHint is
     * fixed at construction.
     */
    public static class CardChoiceAdapter extends BaseListAdapter<CardNo, BaseViewHolder> {
        public final boolean showHint;
        public int selectedPosition;

        public CardChoiceAdapter(Context context, boolean hasOther, boolean hasRoot) {
            super(context);
            this.showHint = hasOther && hasRoot;
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return inflater.inflate(R.layout.item_card_info_single_choice, parent, false);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            CardNo card = getItem(position);

            // The text1 hint appears only on userNo "3" rows, and only when the list also contains
            // a "1" card.
            setText2(android.R.id.title, card.cardNo);
            setVisible(
                    android.R.id.text1,
                    showHint && "3".equals(card.userNo)
            );

            setChecked(ViewIds.control, selectedPosition == position);
        }

        public void selectPosition(int position) {
            // Both the old and the new row are refreshed so the old check mark clears and the new
            // one appears. Selecting the current row does nothing.
            if (selectedPosition != position) {
                int oldPosition = selectedPosition;
                selectedPosition = position;
                notifyItemChanged(oldPosition);
                notifyItemChanged(selectedPosition);
            }
        }
    }
}

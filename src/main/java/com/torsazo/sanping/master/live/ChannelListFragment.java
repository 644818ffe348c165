/*
 * Shows a pull-to-refresh list of live channels for one category. Each row shows the channel logo,
 * its name, and the current and next program from EPG data. The list comes from the
 * activity-scoped LiveViewModel through the data source. A separate EPG polling stream fills the
 * view model's map and redraws every row on each emission. onViewCreated must run before any load
 * or bind, because it sets categoryId and liveViewModel, which the adapter and data source both
 * read. Tapping a row hands the channel to the player and opens LiveDetailActivity, unless the
 * view model's jump-config check takes the channel.
 */
package com.torsazo.sanping.master.live;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torsazo.omc.common.viewmodel.ViewModelFactory;
import com.torsazo.omc.data.bean.portal.EpgDynamic;
import com.torsazo.omc.data.bean.portal.LiveChannel;
import com.torsazo.sanping.master.activity.LiveDetailActivity;
import com.trello.rxlifecycle2.android.FragmentEvent;

import h.y.d.b.di.ModuleMarker;
import app.client.base.common.event.LocationChangedEvent;
import app.ui.holder.BaseViewHolder;
import app.paging.core.PageDataSource;
import app.paging.core.PagedAdapter;
import app.paging.core.PagedListFragment;
import app.ui.util.DateUtils2;
import app.ui.util.ImageLoader2;
import app.ui.util.MapUtils;
import app.ui.util.ViewHolder;
import com.torsazo.sanping.gudou.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class ChannelListFragment extends PagedListFragment<LiveChannel> implements ModuleMarker {

    /**
     * Read from the "category_id" argument in onViewCreated. The value "fav" selects favorites and
     * also makes the list reload whenever the tab becomes visible.
     */
    public String categoryId;
    public LiveViewModel liveViewModel;
    /**
     * Passed to ViewModelFactory.activityViewModel in onViewCreated, so it must be set before that
     * call.
     */
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Assigned from the inflated layout by ChannelListFragment_ViewBinding and set back to null by
     * its unbind.
     */
    public RecyclerView mRecyclerView;
    public SmartRefreshLayout mRefreshLayout;
    public ImageLoader2 imageLoader;
    /**
     * Kept in a field so the EPG polling subscriber can call notifyDataSetChanged on it.
     */
    public PagedAdapter<LiveChannel, BaseViewHolder> channelAdapter;

    public static ChannelListFragment newInstance(String data) {
        Bundle args = new Bundle();
        args.putString("category_id", data);
        ChannelListFragment f = new ChannelListFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public PagedAdapter<LiveChannel, ? extends BaseViewHolder> createAdapter() {
        channelAdapter = new PagedAdapter<LiveChannel, BaseViewHolder>(null) {
            // Formats program start times as 24-hour hour and minute, for example 20:05.
            public SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

            @Override
            public void dispatchItemClick(RecyclerView parent, int position, View view) {
                super.dispatchItemClick(parent, position, view);
                handleChannelClick(getItem(position));
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                LiveChannel channel = getItem(position);
                ViewHolder helper = holder.getHelper();
                String currentProgram;
                String nextProgram;
                // Returns null until the first EPG poll has stored its map, or when the channel
                // has no entry in it; in that case the placeholder strings are shown.
                EpgDynamic epgDynamic = liveViewModel.getEpgDynamic(channel);
                if (epgDynamic != null) {
                    // A program starting at 20:05 named News is shown as "20:05  News", with two
                    // spaces between time and name.
                    currentProgram = DateUtils2.format(epgDynamic.getCurrentStartTime(), dateFormat) +
                            "  " +
                            epgDynamic.getCurrentName();
                    nextProgram = DateUtils2.format(epgDynamic.getNextStartTime(), dateFormat)
                            + "  " + epgDynamic.getNextName();
                } else {
                    currentProgram = getString(R.string.play_now_str);
                    nextProgram = getString(R.string.play_next_str);
                }
                helper.setText3(R.id.text1, channel.getChannelName());
                helper.setText3(R.id.text2, currentProgram);
                helper.setText3(R.id.text3, nextProgram);
                // The logo is the first value of the channel's image URL map.
                imageLoader.display(MapUtils.firstValue(channel.getImageUrls()), (ImageView) helper.findView(R.id.logo));
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // These four ids are the views that onBindViewHolder reaches through the holder's
                // helper.
                return new BaseViewHolder(parent, R.layout.item_channel_list, new int[]{R.id.logo
                        , R.id.text1
                        , R.id.text2
                        , R.id.text3});
            }
        };
        return channelAdapter;
    }

    /**
     * The jump-config check runs first; when it matches, a jump event has already been posted and
     * playback is skipped. postChannelEvent sets the player item before the detail activity is
     * started.
     */
    public final void handleChannelClick(LiveChannel channel) {
        if (liveViewModel.isWorldCupChannel(channel)) {
            return;
        }
        if (channel != null) {
            liveViewModel.postChannelEvent(channel);
            startActivity(new Intent(getActivity(), LiveDetailActivity.class));
        }
    }

    @Override
    public PageDataSource<LiveChannel> createDataSource() {
        return new PageDataSource<LiveChannel>() {
            // Holds the request in flight, so that each new loadData call disposes the previous
            // one before starting its own.
            public Disposable disposable;

            @SuppressLint("CheckResult")
            @Override
            public void loadData(LoadResultCallback<LiveChannel> callback) {
                // 取消上一个任务
                if(disposable != null) {
                    disposable.dispose();
                }
                // firstOrError takes only the first list emitted; for category "0" this is the
                // view model's cached list. The request ends when the view is destroyed.
                disposable = liveViewModel.loadChannels(categoryId)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .observeOn(AndroidSchedulers.mainThread())
                        .firstOrError()
                        .subscribe((data, error) -> {
                            // A list goes to onResult and a failure goes to onError. In both cases
                            // the refresh indicator is finished.
                            if (data != null) callback.onResult(data);
                            else callback.onError(error);
                            mRefreshLayout.finishRefresh(true);
                        });
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register call in onViewCreated, because EventBus rejects a second
        // registration of the same subscriber when the view is created again.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLocationChangedEvent(LocationChangedEvent amapLocation) {
        Timber.d("onLocationChangedEvent");
        // Any posted location change calls the base class's retry().
        retry();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        if(arguments != null) {
            categoryId = arguments.getString("category_id");
        }

        // The instance comes from ViewModelFactory.activityViewModel. Its cached channel, EPG and
        // jump-config streams live in the view model, not in this fragment.
        liveViewModel = ViewModelFactory.activityViewModel(this, viewModelFactory, LiveViewModel.class);
        EventBus.getDefault().register(this);

        // Subscribed only for its side effect of filling worldCupConfig, which handleChannelClick
        // depends on. Until it succeeds, no channel is intercepted.
        liveViewModel.getJumpConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe();
        // About every 60 s the view model stores a new EPG map before this subscriber runs, so
        // redrawing all rows picks up the new program names.
        liveViewModel.startEpgPolling()
                .compose(bindToLifecycle())
                .subscribe((item) -> channelAdapter.notifyDataSetChanged());

        // 分隔线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(requireContext(), RecyclerView.VERTICAL);
        // ColorDrawable has no intrinsic height of its own. Returning 1 makes
        // DividerItemDecoration draw a 1-pixel line.
        Drawable color = new ColorDrawable(ContextCompat.getColor(requireContext(), R.color.color4)) {
            @Override
            public int getIntrinsicHeight() {
                return 1;
            }
        };
        itemDecoration.setDrawable(color);
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Favorites are reloaded each time this tab becomes visible to the user.
        if (isVisibleToUser && "fav".equals(categoryId)) {
            retry();
        }
    }
}

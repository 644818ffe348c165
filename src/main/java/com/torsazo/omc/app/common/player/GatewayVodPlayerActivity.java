package com.torsazo.omc.app.common.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.torsazo.mediaplayer.IjkVideoView;
import com.torsazo.omc.data.gateway.bean.SelectableItem;
import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.master.activity.player.VodGateWayProgram;
import com.torsazo.sanping.master.activity.player.VodProgramFinishedException;

import java.util.ArrayList;
import java.util.List;

import app.episodes.EpisodesPresenter;
import app.media.vod.presenter.PlayIndex;
import app.media.vod.presenter.PlayProgramList;
import app.player.config.PlayerConfig;
import app.player.events.PlayerEventListener;
import app.ui.lifecycle.BaseActivity;
import app.ui.util.ToastHelper;
import butterknife.ButterKnife;
import h.y.d.b.event.RxBus;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Plays a gateway program (a home card's series or replay): its episodes in pages of a grid
 * below the player. The presenter asks the gateway for each episode's play URL; a tap on an
 * episode, or the end of the one playing, plays the next one.
 */
public class GatewayVodPlayerActivity extends BaseActivity {

    public static final String EXTRA_PROGRAM = "program";
    /** Episodes per page of the grid, and the grid's columns. */
    public static final int PAGE_SIZE = 30;
    public static final int SPAN_COUNT = 5;

    public TabLayout mEpisodesTabLayout;
    public ViewPager mEpisodePager;

    public EpisodesPresenter presenter;
    public ToastHelper toaster;
    public RxBus rxBus;
    public PlayerConfig playerConfig;

    public VodGateWayProgram program;
    public IjkVideoView videoView;

    public static void start(Context context, VodGateWayProgram program) {
        Intent intent = new Intent(context, GatewayVodPlayerActivity.class);
        intent.putExtra(EXTRA_PROGRAM, program);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gateway_vod_player);
        ButterKnife.bind(this);
        program = getIntent().getParcelableExtra(EXTRA_PROGRAM);

        videoView = new IjkVideoView(this);
        ((ViewGroup) findViewById(R.id.rel_gateway_vod_player)).addView(videoView);
        videoView.setPlayListener(new PlayerEventListener() {
            @Override public void onStarted() { videoView.start(); }
            @Override public void onError(int code) { toaster.showText(program.title + " " + code); }
            @Override public void onComplete() { playNext(); }
            @Override public void onBuffering() { }
            @Override public void onBuffered() { }
            @Override public void onSeeking() { }
        });

        rxBus.observe(PlayIndex.class)
                .compose(bindToLifecycle())
                .subscribe(index -> play(index.playIndex));

        presenter.setProgram(program).loadEpisodeList()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(this::showEpisodes, toaster::showError);
    }

    public void showEpisodes(PlayProgramList list) {
        presenter.setItems(list.items);
        mEpisodePager.setAdapter(new EpisodePageAdapter(list.items));
        mEpisodesTabLayout.setupWithViewPager(mEpisodePager);
        play(0);
    }

    public void play(int index) {
        presenter.playEpisode(index)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(videoView::setUri, this::onPlayError);
    }

    public void playNext() {
        presenter.playNext()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(videoView::setUri, this::onPlayError);
    }

    /** After the last episode the screen closes; other failures are shown. */
    public void onPlayError(Throwable error) {
        if (error instanceof VodProgramFinishedException) {
            finish();
        } else {
            toaster.showError(error);
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.stopPlayback();
        }
        if (videoView != null) {
            videoView.stop();
        }
        super.onDestroy();
    }

    /** One page per PAGE_SIZE episodes, titled with its first and last episode numbers. */
    public class EpisodePageAdapter extends FragmentPagerAdapter {
        public final List<SelectableItem> items;

        public EpisodePageAdapter(List<SelectableItem> items) {
            super(getSupportFragmentManager());
            this.items = items;
        }

        @Override
        public int getCount() {
            return (items.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        }

        @Override
        public Fragment getItem(int position) {
            int start = position * PAGE_SIZE;
            ArrayList<SelectableItem> page = new ArrayList<>(items.subList(start, Math.min(items.size(), start + PAGE_SIZE)));
            EpisodesFragment fragment = EpisodesFragment.newInstance(page, SPAN_COUNT, start);
            fragment.rxBus = rxBus;
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            int start = position * PAGE_SIZE;
            return (start + 1) + "-" + Math.min(items.size(), start + PAGE_SIZE);
        }
    }
}

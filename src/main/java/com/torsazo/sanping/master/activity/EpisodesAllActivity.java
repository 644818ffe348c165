/*
 * Shows a whole list of episodes in a five-column grid and hands back the user's pick. The list
 * arrives as the Serializable extra "episode_list". Tapping a cell posts a HolderPosition with
 * that cell's position on the default EventBus and closes the screen, while long presses do
 * nothing. The activity adds itself to BaseApplication on creation and removes itself on
 * destruction.
 */
package com.torsazo.sanping.master.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import android.support.v7.app.AppCompatActivity;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;
import com.torsazo.sanping.master.views.SimpleToolbar;

import app.main.BaseApplication;
import com.torsazo.sanping.gudou.R;
import app.epg.callback.ActionCallback;
import app.ui.adapter.EpisodeAdapter2;
import app.media.cache.holder.HolderPosition;
import app.ui.gesture.RecyclerItemClickListener;
import app.portal.util2.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class EpisodesAllActivity extends AppCompatActivity {

    public RecyclerView mRecyclerView;
    public SimpleToolbar mToolbar;
    public TextView mEpisodeCountTv;
    public ArrayList<BeanProgramItem> episodeList;
    public ActionCallback episodeSource;

    public EpisodeAdapter2 adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.addActivity(this);
        setContentView(R.layout.episodes_all_list);
        // Binding fills the toolbar, count and grid fields, so it must come before any of them is
        // used below.
        ButterKnife.bind(this);
        StatusBarUtil.applyDarkStatusBar(this);

        mToolbar.setMainTitle("剧集");
        mToolbar.setMainTitleColor(R.color.black);
        mToolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The extra must be an ArrayList or this cast throws; a missing extra leaves the list
        // null.
        episodeList = (ArrayList<BeanProgramItem>) getIntent().getSerializableExtra("episode_list");

        if (adapter == null) {
            adapter = new EpisodeAdapter2(this, episodeSource);
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(mRecyclerView) {
                @Override
                public void onItemClick(RecyclerView.ViewHolder holder) {
                    // The holder is cast to EpisodeAdapter2.EpisodeHolder, so the grid must hold
                    // only that holder type.
                    EventBus.getDefault().post(new HolderPosition(holder, ((EpisodeAdapter2.EpisodeHolder) holder).position));
                    finish();
                }

                @Override
                public void onItemLongClick(RecyclerView.ViewHolder holder) {

                }
            });
        }

        if (null != episodeList) {
            // With 12 items the label reads "12集". A null list leaves the label untouched, yet the
            // adapter still receives it below.
            mEpisodeCountTv.setText(episodeList.size() + "集");
        }
        adapter.setPrograms(episodeList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseApplication.removeActivity(this);
    }



}

package app.remote.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dalsanex.dvt4.logic.portal.bean.BeanCategory;
import com.dalsanex.dvt4.logic.portal.live.LiveInfo;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanChannelList;
import com.torsazo.ivideoremotecontrol.remote.MyGridView;

import java.util.ArrayList;

import app.command.impl.StbCommandPacket;
import app.playback.item.LivePlaybackItem;
import h.y.c.matchlist.ChannelListAdapter;

/**
 * The channel tab of the remote: the channels of the first live category in a grid. A tap pushes
 * the channel to the box, as a voice command naming it does (VoiceKeywordMatcher).
 */
public class ChannelFragment extends Fragment {
    public ChannelListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MyGridView grid = new MyGridView(getActivity(), null);
        grid.setNumColumns(3);
        adapter = new ChannelListAdapter(getActivity());
        ArrayList<BeanCategory> categories = LiveInfo.getInstance().getCategories();
        if (categories != null && categories.size() > 0) {
            adapter.setCategory(categories.get(0));
        }
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BeanChannelList channel = (BeanChannelList) adapter.getItem(position);
                StbCommandPacket live = new StbCommandPacket(getActivity(),
                        new LivePlaybackItem(channel).getProgramJson(1).toString().getBytes());
                VoiceKeywordMatcher.checkStbConnection(live, getActivity());
            }
        });
        return grid;
    }
}

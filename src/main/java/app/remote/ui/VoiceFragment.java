package app.remote.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import com.torsazo.sanping.gudou.R;

import h.y.c.matchlist.RemotePagerAdapter;

/**
 * The key tab of the remote: three pages of box keys (arrows and colours, digits, TV keys and
 * text) in a pager. A voice result (request 2 of RemoteBaseActivity) goes into the text page.
 */
public class VoiceFragment extends Fragment {
    public RemotePagerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<View> pages = new ArrayList<View>();
        pages.add(inflater.inflate(R.layout.remote_page_keys, null));
        pages.add(inflater.inflate(R.layout.remote_page_numbers, null));
        pages.add(inflater.inflate(R.layout.remote_page_input, null));
        ViewPager pager = new ViewPager(getActivity());
        adapter = new RemotePagerAdapter(getActivity(), pages);
        pager.setAdapter(adapter);
        return pager;
    }

    public void onVoiceResult(ArrayList<String> result) {
        if (adapter != null && result != null && result.size() > 0) {
            adapter.setEditorText(result.get(0));
        }
    }
}

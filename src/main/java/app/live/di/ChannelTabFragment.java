/*
 * Shows live categories as swipeable pages, with one ChannelListFragment per category. Once the
 * view exists, it takes a LiveViewModel built through viewModelFactory, wraps the view in a
 * Refreshable and loads the categories. The refresh listener reruns the same load. Each successful
 * load replaces the pager's adapter with a new ChannelPagerAdapter and selects the second page.
 * viewModelFactory must be set before onViewCreated runs, because the view model is created from
 * it there.
 */
package app.live.di;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.support.v4.app.FragmentPagerAdapter;

import com.torsazo.omc.common.utils.Refreshable;
import com.torsazo.omc.common.viewmodel.ViewModelFactory;
import com.torsazo.sanping.master.live.ChannelListFragment;
import com.torsazo.sanping.master.live.LiveViewModel;
import com.trello.rxlifecycle2.android.FragmentEvent;

import app.api.category.CategoryInfo;
import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;
import h.y.d.b.di.ModuleMarker;
import app.ui.lifecycle.UserVisibleFragment;
import app.ui.util.ToastHelper;

import java.util.List;

public class ChannelTabFragment extends UserVisibleFragment implements ModuleMarker {

    public ViewModelFactory viewModelFactory;
    public LiveViewModel viewModel;
    public ViewPager pager;
    public Refreshable refreshable;

    public ChannelTabFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_channel_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = ViewModelFactory.activityViewModel(this, viewModelFactory, LiveViewModel.class);
        pager = view.findViewById(ViewIds.content);
        refreshable = new Refreshable(view, new ToastHelper(requireContext()));
        // Refreshing reruns loadChannels, the same call made just below for the first load.
        refreshable.setRefreshListener(this::loadChannels);
        loadChannels();
    }

    @SuppressLint("CheckResult")
    public final void loadChannels() {
        // The Refreshable transformer wraps the request. The lifecycle binding ends the chain when
        // the view is destroyed, so no result reaches the pager of a destroyed view. Only the
        // success value is handled here.
        viewModel.loadCategories()
                .compose(refreshable.<List<CategoryInfo>>newTransformer())
                .compose(this.<List<CategoryInfo>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(this::showChannels);
    }

    public final void showChannels(List<CategoryInfo> channels) {
        pager.setAdapter(new ChannelPagerAdapter(channels));
        // Index 1 is the second category. With fewer than two categories, ViewPager clamps the
        // index to the last valid page.
        pager.setCurrentItem(1);
    }

    /**
     * Builds pages from the category list it holds, through the child fragment manager, so page
     * fragments belong to this fragment.
     */
    public class ChannelPagerAdapter extends FragmentPagerAdapter {
        public final List<CategoryInfo> channels;

        public ChannelPagerAdapter(List<CategoryInfo> channels) {
            super(getChildFragmentManager());
            this.channels = channels;
        }

        @Override
        public Fragment getItem(int position) {
            // Runs only when the manager has no fragment stored for this item id. Each new page
            // gets just the category id.
            return ChannelListFragment.newInstance(channels.get(position).categoryId);
        }

        @Override
        public long getItemId(int position) {
            // Pages are tagged by category, so a reordered list does not reuse another category's page.
            return String.valueOf(channels.get(position).categoryId).hashCode();
        }

        @Override
        public int getCount() {
            return channels.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come straight from categoryName, so a null name gives a null title.
            return channels.get(position).categoryName;
        }
    }
}

/*
 * Hosts VOD browsing as tabs, one per column, each holding a ProgramListFragment for that column's
 * id. After the view is created, the tab strip is linked to the pager. A view model built by the
 * injected factory then publishes the column list as LiveData. Each emission replaces the pager
 * adapter, and the tab titles come from the column names.
 */
package app.vod.browse;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import h.y.d.b.di.ModuleMarker;
import app.ui.lifecycle.UserVisibleFragment;
import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;

import android.arch.lifecycle.ViewModelProviders;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanColumn;
import com.torsazo.omc.common.viewmodel.ViewModelFactory;
import com.torsazo.sanping.master.vod.browse.VodBrowseViewModel;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.Collections;
import java.util.List;

public class VodTabFragment extends UserVisibleFragment
        implements ModuleMarker {

    public ViewModelFactory viewModelFactory;

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public VodBrowseViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vod_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tabLayout = view.findViewById(ViewIds.vod_tab);
        viewPager = view.findViewById(ViewIds.vod_view_pager);

        // Linked before any adapter exists. With autoRefresh set to true, the tabs rebuild
        // whenever the pager's adapter is replaced or changes.
        tabLayout.setupWithViewPager(viewPager, true);

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(VodBrowseViewModel.class);

        // Observed with this fragment as owner, so updates stop once it is destroyed. Every
        // emission builds a fresh adapter on the child fragment manager, so the program fragments
        // are nested under this one.
        viewModel.getColumns().observe(this, data -> {
            viewPager.setAdapter(new ColumnPagerAdapter(getContext(), getChildFragmentManager(), data));
        });
    }

    public static class ColumnPagerAdapter extends FragmentPagerAdapter {

        public final List<BeanColumn> columns;

        public ColumnPagerAdapter(Context context, FragmentManager fm, List<BeanColumn> columns) {
            super(fm);
            // A null list becomes empty, so getCount returns 0 and no tabs appear.
            this.columns = columns == null ? Collections.emptyList() : columns;
        }

        @Override
        public int getCount() {
            return columns.size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment exists yet for that position.
            // The column id travels in the new fragment's arguments.
            return ProgramListFragment.newInstance(columns.get(position).id);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return columns.get(position).name;
        }
    }
}

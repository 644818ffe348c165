/*
 * Shows one scrollable tab per ranking card in a view pager. onViewCreated reads the card id from
 * the arguments, sets up a Refreshable whose refresh reruns loadRankTabs, links the tab strip to
 * the pager and starts the first load. loadRankTabs fetches the cards on the io scheduler. Back on
 * the main thread it installs a new RankPagerAdapter, and each page of that adapter is a
 * RankListFragment built from one card's id. mTabLayout and mViewPager are filled by
 * VodRankTabFragment_ViewBinding and must be set before onViewCreated runs.
 */
package com.torsazo.omc.recommend;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.support.v4.app.FragmentPagerAdapter;

import com.torsazo.omc.common.utils.Refreshable;
import com.torsazo.omc.data.bean.recommend.Card;

import h.y.d.b.di.ModuleMarker;
import app.ui.lifecycle.UserVisibleFragment;
import app.ui.util.ToastHelper;
import app.portal.api.RecommendApi;
import app.recommend.mapper.CardViewMapper;
import com.torsazo.sanping.gudou.R;
import app.media.core.vod.RankListFragment;

import java.util.Collections;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

public class VodRankTabFragment extends UserVisibleFragment implements ModuleMarker {
  private static final String TAG = "VodRankTabFragment";
  private static final String CARD_ID_KEY = "card_id";

  /**
   * The card id travels in the arguments bundle and is read back in onViewCreated, so a fragment
   * built without arguments leaves cardId null.
   */
  public static VodRankTabFragment newInstance(String cardId) {
    Bundle bundle = new Bundle();
    bundle.putString(CARD_ID_KEY, cardId);
    VodRankTabFragment fragment = new VodRankTabFragment();
    fragment.setArguments(bundle);

    return fragment;
  }


  public TabLayout mTabLayout;
  public ViewPager mViewPager;

  public RecommendApi contentRepository;
  public CardViewMapper tabPresenter;
  public ToastHelper loadingView;
  public Refreshable refreshable;

  public String cardId;
  public RankPagerAdapter pagerAdapter;

  /**
   * Every call, including each refresh, replaces the pager's adapter with a new one. On error only
   * a log entry with an empty message is written, and the previous adapter stays.
   */
  public final void loadRankTabs() {
    contentRepository.getCards(cardId, 0, "")
      .compose(refreshable.newTransformer())
      .compose(bindToLifecycle())
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(cards -> {
        pagerAdapter = new RankPagerAdapter(getChildFragmentManager(), cards);
        mViewPager.setAdapter(pagerAdapter);
      }, error -> Timber.tag(TAG).e(error, ""));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_vod_rank_tab, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    Bundle args = getArguments();
    if(args != null) {
      cardId = args.getString(CARD_ID_KEY);
    }

    loadingView = new ToastHelper(requireContext());
    refreshable = new Refreshable(view, loadingView);
    refreshable.setRefreshListener(this::loadRankTabs);
    // Tab titles come from the adapter's getPageTitle once loadRankTabs sets an adapter, so
    // linking here before any data exists is enough.
    mTabLayout.setupWithViewPager(mViewPager);
    mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    loadRankTabs();
  }

  public static class RankPagerAdapter extends FragmentPagerAdapter {

    public final List<Card> cards;

    public RankPagerAdapter(FragmentManager fm, List<Card> data) {
      super(fm);
      // A null list is treated as empty, which gives zero pages.
      cards = null == data ? Collections.<Card>emptyList() : data;
    }

    @Override
    public int getCount() {
      return cards.size();
    }


    @Override public Fragment getItem(int position) {
      return RankListFragment.newInstance(cards.get(position).getId());
    }

    @Override public CharSequence getPageTitle(int position) {
      return cards.get(position).getTitle();
    }

    /**
     * The item id is the hash of the id's string form. For example, id 42 gives "42".hashCode() =
     * 52*31+50 = 1662.
     */
    @Override public long getItemId(int position) {
      return String.valueOf(cards.get(position).getId()).hashCode();
    }
  }

}

/*
 * Runs the home screen as a pager of column tabs under a header bar, a tab strip and a background
 * image, each restyled for the current page. loadColumns fetches the columns and locations
 * together, keeps only the shown columns, renames the location-typed ones and records the live and
 * micro-video tab positions. It then calls setupTabs, which builds HomeTabAdapter and a page
 * listener that blends header and tab colors while the user drags. While resumed, a handler-driven
 * poll counts network error messages to show or hide a no-network hint. EventBus events update the
 * location column or jump to a column by id.
 */
package com.torsazo.omc.app.common.home;
import timber.log.Timber;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.app.hubert.guide.model.HighLight;
import com.google.common.collect.Lists;
import com.torsazo.omc.app.common.MainActivity;
import com.torsazo.omc.app.common.player.MicroVodFragment;
import com.torsazo.omc.app.common.ui.HeaderBar;
import com.torsazo.omc.app.common.ui.StylableTabLayout;
import com.torsazo.omc.common.utils.Refreshable;
import com.torsazo.omc.common.viewmodel.ViewModelFactory;
import com.torsazo.omc.data.bean.config.Location;
import com.torsazo.omc.data.bean.recommend.HomeColumn;
import com.torsazo.omc.recommend.HomeMyAreaFragment;
import com.torsazo.sanping.account.AccountViewModel;
import com.torsazo.sanping.master.activity.usercenter.MyLoginActivity;
import com.torsazo.sanping.master.views.HomeViewModel;
import com.trello.rxlifecycle2.android.FragmentEvent;

import app.collection.CollectionManager;
import app.collection.DateFormatter;
import app.collection.EventPoster;
import user.session.UserSession;
import app.log.DebugLog;
import app.util.Prefs;
import app.ui.lifecycle.UserVisibleFragment;
import app.webview.JsWebFragment;
import h.y.d.b.di.ModuleMarker;
import app.rx.dialog.result.ActivityResultRequester;
import app.portal.core.common.util.AnimHelper;
import app.ui.util.ImageLoader2;
import app.ui.util.NetworkStatusUtils;
import app.ui.util.ToastHelper;
import app.portal.api.ConfigApi;
import app.portal.api.EmptyApi;
import app.portal.api.RecommendApi;
import app.home.vod.HomeVodFragment;
import app.location.model.LocationHolder;
import app.location.model.LocationListHolder;
import app.di2.DrawableRes;
import com.torsazo.sanping.gudou.R;
import app.di2.ViewIds;
import app.episodes.model.BooleanHolder;
import app.inject.member.Ipv6ClickTracker;
import app.portal.core.shell.home.style.PageStyle;
import app.user.binding.CardListener;
import app.model2.StringHolder;
import com.google.common.base.Preconditions;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class HomeFragment extends UserVisibleFragment implements ModuleMarker, Handler.Callback {

    /**
     * Shared instance: getInstance creates one lazily, and onCreate overwrites it with each
     * instance the framework creates, so it points to the most recently created fragment.
     */
    public static HomeFragment sInstance;

    /**
     * Synchronized so that two first calls racing each other cannot create two instances.
     */
    public static synchronized HomeFragment getInstance() {
        if (sInstance == null) {
            sInstance = new HomeFragment();
        }
        return sInstance;
    }

    public ViewPager mViewPager;
    public StylableTabLayout mTabLayout;
    public TextView mNoNetwork;
    public HeaderBar mHeader;
    public ImageView mBackgroundImage;

    public ImageLoader2 imageLoader;
    public CardListener loginChecker; // 是否登录检查器
    public ToastHelper refreshConfig; // 刷新配置
    public ViewModelFactory viewModelFactory;
    public ConfigApi dataProvider;
    public RecommendApi columnService;
    public EmptyApi pageNavigator;

    /**
     * Positions of the tabs whose nav is liveHomePage and microVideoHomePage. Both are set in
     * loadColumns and stay 0 until columns load; showLiveTab and showMicroVodTab read them.
     */
    public int liveTabIndex;
    public int microVodTabIndex;

    /**
     * Location used by type "4" columns. loadColumns sets it to the first fetched location, and a
     * LocationHolder event replaces it; createFragment reads it.
     */
    public Location currentLocation;
    public List<Location> locations;

    public HomeTabAdapter pagerAdapter;
    /**
     * Kept so setupTabs can remove the old listener before adding a new one when columns reload;
     * otherwise listeners bound to old column lists would keep firing.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Uses this fragment as its callback, so messages this handler receives reach handleMessage
     * below; periodicTask hands it to NetworkStatusUtils.pollNetwork.
     */
    public Handler handler = new Handler(this);
    /**
     * Polls, then reschedules itself 5000 ms later; onResume starts the chain and onPause stops
     * it, so polling runs only while resumed.
     */
    public Runnable periodicTask = new Runnable() {
        @Override
        public void run() {
            NetworkStatusUtils.pollNetwork(handler);
            handler.postDelayed(this, 5000);
        }
    };
    /**
     * Number of consecutive MSG_NETWORK_ERROR messages; any MSG_NETWORK_OK resets it to 0.
     */
    public int networkErrorCount = 0;

    /**
     * Hash code of the last fragment created for a type "4" column; getItemPosition returns
     * POSITION_NONE for it, so notifyDataSetChanged rebuilds that page.
     */
    public int fragmentHash;

    public Refreshable refreshable;
    public AccountViewModel accountViewModel;
    public HomeViewModel homeViewModel;
    public CollectionManager recommendTracker;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the shared instance with this one, even if getInstance had already created
        // another.
        sInstance = this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_gd, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recommendTracker = CollectionManager.obtain(requireActivity().getApplicationContext());
        // refreshable must be assigned before loadColumns runs, because its chain composes
        // refreshable.newTransformer(); a refresh gesture reloads the columns the same way.
        refreshable = new Refreshable(view, refreshConfig);
        refreshable.setRefreshListener(this::loadColumns);
        loadColumns();

        Timber.tag("HeaderHeight").d("onViewCreated");

        // Registered here and unregistered in onDestroyView, so the @Subscribe handlers run only
        // while the view exists.
        EventBus.getDefault().register(this);

        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);

        accountViewModel = ViewModelProviders.of(this, viewModelFactory).get(AccountViewModel.class);
        // Login state 0 sends the pager back to the first tab.
        accountViewModel.getLoginState().observe(getViewLifecycleOwner(), (state) -> {
            if (state == 0) {
                mViewPager.setCurrentItem(0);
            }
        });

        // Must run after both view models are assigned, since setupHeader observes both of them.
        setupHeader();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Rechecks the connection on every visibility change; it reads homeViewModel, which is
        // only set in onViewCreated.
        homeViewModel.updateConnected();
    }

    public final void setupHeader() {
        ImageView avatar = mHeader.getAvatar();
        // Until the first login state arrives, tapping the avatar opens the login screen.
        avatar.setOnClickListener((v) -> startActivity(new Intent(requireActivity(), MyLoginActivity.class)));

        // With state 0 and no login, the icon and click go to login. With state 0 and a login, a
        // tap opens the Mine page and the avatar loads. Negative states change nothing. Positive
        // states only reload the image and keep the current click listener.
        accountViewModel.getLoginState().observe(getViewLifecycleOwner(), (loginState) -> {
            if (loginState == 0) {
                if (!accountViewModel.isLoggedIn()) {
                    avatar.setImageResource(DrawableRes.ic_login);
                    avatar.setOnClickListener((v) -> startActivity(new Intent(requireActivity(), MyLoginActivity.class)));
                    return;
                }
                avatar.setOnClickListener((v) -> ((MainActivity) requireActivity()).openMine());
            } else if (loginState < 0) {
                return;
            }
            // Loads the image for UserSession's member level into the avatar, with ic_login shown
            // as the placeholder.
            imageLoader.displayWithPlaceholder(UserSession.getInstance().getMemberLevel(), avatar, DrawableRes.ic_login);
        });

        // The remote-control icon shows as selected while connected.
        homeViewModel.getConnected().observe(getViewLifecycleOwner(), (connected) -> mHeader.getRemoteControllerView().setSelected(connected));
        mHeader.getRemoteControllerView().setOnClickListener((v) -> homeViewModel.openRemoteControl());
    }

    @Override
    public void onResume() {
        super.onResume();

        homeViewModel.updateConnected();
        // The first poll runs 5000 ms after resume; after that, periodicTask reschedules itself.
        handler.postDelayed(periodicTask, 5000);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Removes only the pending periodicTask; messages already posted to the handler are still
        // delivered to handleMessage.
        handler.removeCallbacks(periodicTask);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super, so the subscriptions end with the view that registered them.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    public final void setupTabs(final @NonNull List<HomeColumn> columns, final @NonNull List<PageStyle> styles) {
        // Columns and styles are paired by index, so unequal sizes fail at once with
        // IllegalArgumentException.
        Preconditions.checkArgument(columns.size() == styles.size(), "Must be equal.");

        // The child fragment manager makes the page fragments belong to this fragment.
        final FragmentManager fm = getChildFragmentManager();
        pagerAdapter = new HomeTabAdapter(fm, columns, styles);

        mViewPager.setAdapter(pagerAdapter);
        // Creates one tab per adapter page title; the tab loop below reads those titles.
        mTabLayout.setupWithViewPager(mViewPager);

        // A single evaluator, shared by the listener below, blends colors per ARGB channel.
        final ArgbEvaluator evaluator = new ArgbEvaluator();

        if (pageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            // Current and previous scroll states; onPageScrollStateChanged shifts them so
            // onPageScrolled can spot a settle that did not follow a drag.
            public int scrollState;
            public int previousState;

            @Override
            public void onPageScrollStateChanged(int state) {
                previousState = scrollState;
                scrollState = state;
                Timber.d("onPageScrollStateChanged() called with: state = [%d]", state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Colors follow the scroll, except when the pager settles straight
                // from idle (a page change not started by a drag).
                final boolean programmatic = scrollState == ViewPager.SCROLL_STATE_SETTLING
                        && previousState == ViewPager.SCROLL_STATE_IDLE;
                if (!programmatic) {
                    updateHeaderColors(position, positionOffset);
                    updateTabColors(position, positionOffset);
                }
            }

            public final void updateHeaderColors(final int position, final float positionOffset) {
                // Clamped to the last page. With 3 styles at position 2, positionToRight is 2,
                // both styles are the same, and the method returns without a change.
                final int positionToRight = Math.min(position + 1, styles.size() - 1);
                HeaderBar.Attributes style = mHeader.readAttributes(null, 0, styles.get(position).getHeaderStyle());
                HeaderBar.Attributes nextStyle = mHeader.readAttributes(null, 0, styles.get(positionToRight).getHeaderStyle());

                // Identical styles leave nothing to blend, so the colors stay as they are.
                if (style.equals(nextStyle)) {
                    return;
                }

                // Blends by drag fraction. At positionOffset 0.25, each channel of the color is a
                // quarter of the way from this page's value to the next page's.
                @ColorInt int textColor = (int) evaluator.evaluate(positionOffset, style.getTextColor(), nextStyle.getTextColor());
                mHeader.setTextColor(textColor);
                @ColorInt int iconTint = (int) evaluator.evaluate(positionOffset, style.getIconTint(), nextStyle.getIconTint());
                mHeader.setIconTint(iconTint);
            }

            // Uses the same clamping and blending as updateHeaderColors, applied to tab text,
            // selected text and indicator colors.
            public final void updateTabColors(final int position, final float positionOffset) {
                final int positionToRight = Math.min(position + 1, styles.size() - 1);
                StylableTabLayout.Attributes style = mTabLayout.readAttributes(null, 0,styles.get(position).getTabStyle());
                StylableTabLayout.Attributes nextStyle = mTabLayout.readAttributes(null, 0, styles.get(positionToRight).getTabStyle());

                if (style.equals(nextStyle)) {
                    return;
                }

                @ColorInt int tabTextColor = (int) evaluator.evaluate(positionOffset, style.getTabTextColor(), nextStyle.getTabTextColor());
                @ColorInt int tabSelectedTextColor = (int) evaluator.evaluate(positionOffset, style.getTabSelectedTextColor(), nextStyle.getTabSelectedTextColor());
                @ColorInt int tabIndicatorColor = (int) evaluator.evaluate(positionOffset, style.getTabIndicatorColor(), nextStyle.getTabIndicatorColor());

                mTabLayout.applyColors(tabTextColor, tabSelectedTextColor, tabIndicatorColor);
            }

            @Override
            public void onPageSelected(int position) {
                final String id = getColumnKey(position);
                // The key is "01_" plus the column id and the title is "首页-" plus the tab title;
                // column id 12 titled X gives "01_12" and "首页-X".
                recommendTracker.sendAppPage(id, buildTabTitle(position), DateFormatter.format2(System.currentTimeMillis()));

                Timber.tag("dev_user").d("on page selected:%s", columns.get(position).getColumnName());

                // pagerAdapter.columns is the same list as columns here, since the adapter was
                // just built from it.
                EventPoster.post("recommend.column.id", pagerAdapter.columns.get(position).getColumnID());

                // Applying the selected page's full style settles the final colors after any
                // blending done while scrolling.
                PageStyle pageStyle = styles.get(position);
                mHeader.setStyle(pageStyle.getHeaderStyle());

                final int backgroundRes = pageStyle.getBackgroundRes();
                // A resource of 0 means no background, so the image is cleared instead of keeping
                // the previous page's.
                if (backgroundRes != 0) {
                    mBackgroundImage.setImageResource(backgroundRes);
                } else {
                    mBackgroundImage.setImageDrawable(null);
                }

                mTabLayout.setStyle(pageStyle.getTabStyle());
            }
        };
        mViewPager.addOnPageChangeListener(pageChangeListener);

        // 未登录时，点击特定的title应弹出登录框
        for (int i = 0, count = mTabLayout.getTabCount(); i < count; i++) {
            // Only tabs whose text Ipv6ClickTracker.containsIpv6 accepts get the touch gate below.
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (Ipv6ClickTracker.containsIpv6(tab.getText())) {
                View tabView = tab.view;
                // A single tap opens the login screen for a result. When it returns and the user
                // is now logged in, the tab is selected. The subscription is disposed on fragment
                // DESTROY.
                GestureDetector detector = new GestureDetector(requireContext(), new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        Intent intent = new Intent(HomeFragment.this.requireActivity(), MyLoginActivity.class);
                        ActivityResultRequester.of(HomeFragment.this.requireActivity())
                                .startForResult(intent)
                                .compose(HomeFragment.this.bindUntilEvent(FragmentEvent.DESTROY))
                                .subscribe((result) -> {
                                    if (loginChecker.isLoggedIn()) {
                                        tab.select();
                                    }
                                });
                        return true;
                    }
                });

                // When logged in, returning false lets the tab handle the touch and select as
                // usual. When logged out, the event goes only to the detector and is consumed, so
                // a touch cannot select the tab.
                tabView.setOnTouchListener((v, event) -> {
                    if (loginChecker.isLoggedIn()) {
                        return false;
                    } else {
                        detector.onTouchEvent(event);
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Replaces each type "4" column with a copy named after the location, in place, and leaves the
     * other columns untouched. ListIterator.set needs columns to be a mutable list.
     */
    public final void applyLocation(final @NonNull List<HomeColumn> columns, final @NonNull Location currentLocation) {
        final ListIterator<HomeColumn> iterator = columns.listIterator();
        while (iterator.hasNext()) {
            HomeColumn column = iterator.next();
            if ("4".equals(column.getColumnType())) {
                // HomeColumn is copied through its builder rather than changed, and the copy takes
                // the same position.
                HomeColumn.Builder builder = column.toBuilder();
                builder.setColumnName(currentLocation.getLocationName());
                iterator.set(builder.build());
            }
        }
    }

    public final String getColumnKey(int index) {
        // Serves as the page id for tracking in onPageSelected.
        return "01_" + pagerAdapter.getColumn(index).getColumnID();
    }

    public final String buildTabTitle(int index) {
        return "首页-" + pagerAdapter.getPageTitle(index);
    }

    public void showLiveTab() {
        // Does nothing before the view is bound; liveTabIndex stays 0 until columns have loaded.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(liveTabIndex);
        }
    }

    public void showMicroVodTab() {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(microVodTabIndex);
        }
    }

    /**
     * 显示新手引导
     */
    public final void showNewbieGuide() {
        // 600 ms fades that hold their end state, used as the guide page's enter and exit
        // animations.
        final Animation enterAnimation = new AlphaAnimation(0.0f, 1.0f);
        enterAnimation.setDuration(600);
        enterAnimation.setFillAfter(true);
        final Animation exitAnimation = new AlphaAnimation(1.0f, 0.0f);
        exitAnimation.setDuration(600);
        exitAnimation.setFillAfter(true);
        // The cast requires the host activity to be MainActivity; its footer view is highlighted
        // below.
        final MainActivity activity = (MainActivity) requireActivity();
        final com.app.hubert.guide.core.Builder builder = com.app.hubert.guide.NewbieGuide.with(this);
        builder.setLabel("page");
        builder.setOnGuideChangedListener(new com.app.hubert.guide.listener.OnGuideChangedListener() {
            @Override
            public void onShowed(com.app.hubert.guide.core.Controller controller) {
                Timber.tag("HeaderHeight").d("NewbieGuide onShowed: ");
            }

            @Override
            public void onRemoved(com.app.hubert.guide.core.Controller controller) {
            }
        });
        builder.setOnPageChangedListener((pageIndex) -> {});
        builder.alwaysShow(false);
        com.app.hubert.guide.model.GuidePage page = com.app.hubert.guide.model.GuidePage.newInstance();
        // Highlights the header's remote-control button as a circle and the activity footer as a
        // rectangle.
        page.addHighLight(mHeader.getRemoteControllerView(), HighLight.Shape.CIRCLE);
        page.addHighLight(activity.getFooter().getView(), HighLight.Shape.RECTANGLE);
        page.setLayoutRes(R.layout.home_help_top, new int[]{});
        // Moves the help image down by the header and tab-strip heights read at inflation time; a
        // 56 px header and a 48 px strip give a 104 px top margin.
        page.setOnLayoutInflatedListener((view) -> {
            ImageView helpHistoryView = view.findViewById(ViewIds.help_history_iv);
            int headerHeight = mHeader.getHeight();
            int tabLayoutHeight = mTabLayout.getHeight();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, headerHeight + tabLayoutHeight, 0, 0);
            helpHistoryView.setLayoutParams(params);
        });
        // Tapping anywhere dismisses the guide page.
        page.setEverywhereCancelable(true);
        page.setEnterAnimation(enterAnimation);
        page.setExitAnimation(exitAnimation);
        builder.addGuidePage(page);
        builder.show();
    }

    @Subscribe
    public void onSetLocaleLocationEvent(LocationHolder holder) {
        // Stores the location, renames the type "4" columns, then notifyDataSetChanged makes
        // getItemPosition drop the fragment matching fragmentHash, so createFragment rebuilds it
        // with the new location. pagerAdapter must already exist.
        this.currentLocation = holder.location;
        applyLocation(pagerAdapter.columns, this.currentLocation);
        pagerAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onGoToHomeEvent(StringHolder holder) {
        // Selects each tab whose column id matches; if several match, the last one stays selected.
        // TextUtils.equals treats two nulls as equal. The event is ignored before the adapter
        // exists.
        String id = holder.value;
        if (pagerAdapter != null) {
            List<HomeColumn> columns = pagerAdapter.columns;
            for (int i =0; i< columns.size();i++){
                if (TextUtils.equals(columns.get(i).getColumnID(), id)) {
                    mViewPager.setCurrentItem(i, true);
                }
            }
        }
    }

    public final void loadColumns() {
        // Zips the home columns with the locations for the saved city and district. A failed
        // location request becomes an empty list, so only a column failure ends the chain. The
        // result passes the refresh transformer and is bound to the lifecycle.
        columnService.getHomeColumns()
                .zipWith(columnService.getLocations(Prefs.getCity(), Prefs.getDistrict()).onErrorReturnItem(Collections.emptyList()),
                        (columns, locations) -> {
                            // Keeps columns whose show flag is "1" and drops nulls and any other
                            // flag. The filtered view is copied into a new ArrayList, which
                            // applyLocation can then change in place.
                            final List<HomeColumn> result = Lists.newArrayList(com.google.common.collect.Collections2.filter(columns,
                                    (com.google.common.base.Predicate<HomeColumn>) input -> "1".equals(input != null ? input.getShowFlg() : null)));
                            // With no locations, the fields keep their earlier values. Otherwise
                            // the first location becomes current and is posted sticky together
                            // with the full list for later subscribers.
                            if (locations.size() > 0) {
                                HomeFragment.this.locations = locations;
                                HomeFragment.this.currentLocation = HomeFragment.this.locations.get(0);
                                applyLocation(result, HomeFragment.this.currentLocation);
                                EventBus.getDefault().postSticky(new LocationListHolder(HomeFragment.this.locations, HomeFragment.this.currentLocation));
                            }
                            return result;
                        })
                .compose(refreshable.newTransformer())
                .compose(bindToLifecycle())
                .subscribe((columns) -> {

                    // If several columns share a nav value the last one wins; a nav value that is
                    // absent leaves the earlier index in place.
                    for (int i = 0; i < columns.size(); i++) {
                        HomeColumn column = columns.get(i);
                        if ("microVideoHomePage".equals(column.getNav())) {
                            microVodTabIndex = i;
                        } else if ("liveHomePage".equals(column.getNav())) {
                            liveTabIndex = i;
                        }
                    }
                    // fromColumns must return one style per column or setupTabs' size check
                    // throws. The guide is requested after every successful load, refreshes
                    // included.
                    setupTabs(columns, PageStyle.fromColumns(columns));
                    showNewbieGuide();
                });

    }


    /**
     * Shows the "no network" hint after five error reports in a row and hides it
     * again once the network is back.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case NetworkStatusUtils.MSG_NETWORK_ERROR:
                // The count keeps rising past 5, so the hint and the false status fire only on the
                // fifth consecutive error, not on later ones.
                networkErrorCount++;
                DebugLog.logVerboseTagged("test", "netWorkError: " + networkErrorCount);
                if (networkErrorCount == 5) {
                    // The null check covers messages that arrive after the views are unbound; the
                    // fade runs only when the hint is hidden.
                    if (mNoNetwork != null && mNoNetwork.getVisibility() == View.GONE) {
                        mNoNetwork.setAnimation(AnimHelper.fadeIn());
                        mNoNetwork.setVisibility(View.VISIBLE);
                    }
                    // Being sticky, the false status also reaches subscribers that register later.
                    EventBus.getDefault().postSticky(new BooleanHolder(false));
                }
                return true;
            case NetworkStatusUtils.MSG_NETWORK_OK:
                // Posts true only when recovering from at least one error, so steady OK polls send
                // nothing.
                if (networkErrorCount > 0) {
                    EventBus.getDefault().postSticky(new BooleanHolder(true));
                }

                networkErrorCount = 0;

                if (mNoNetwork != null && mNoNetwork.getVisibility() == View.VISIBLE) {
                    mNoNetwork.setAnimation(AnimHelper.fadeOut());
                    mNoNetwork.setVisibility(View.GONE);
                }
                return true;
        }
        // Other message codes are left to the handler's default handling.
        return false;
    }

    /**
     * Pages one fragment per column, paired with the style at the same index; the fragment's
     * applyLocation and onGoToHomeEvent read and change its column list.
     */
    public class HomeTabAdapter extends FragmentStatePagerAdapter {

        public final List<HomeColumn> columns;
        public final List<PageStyle> pageStyles; // 首页每个TAB页面样式封装

        public HomeTabAdapter(FragmentManager fm, final @NonNull List<HomeColumn> columns, final @NonNull List<PageStyle> pageStyles) {
            super(fm);
            // Both lists are stored as given, so in-place renames by applyLocation show after
            // notifyDataSetChanged.
            this.columns = columns;
            this.pageStyles = pageStyles;
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(columns.get(position), pageStyles.get(position));
        }


        @Override
        public int getCount() {
            return columns.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return columns.get(position).getColumnName();
        }

        @Override
        public int getItemPosition(Object object) {
            // Matches by hash code against the last location page; every other page keeps its
            // position and instance when the data changes.
            if (object.hashCode() == fragmentHash) {
                return POSITION_NONE; // the city page is recreated
            } else {
                return POSITION_UNCHANGED;
            }
        }

        /**
         * Show type "1" gives a web page for the column URL; otherwise the column type decides.
         * The column type must be non-null, since a switch on a null String throws
         * NullPointerException.
         */
        public final Fragment createFragment(HomeColumn column, PageStyle pageStyle) {
            Fragment fragment;
            final int pageIndex = pageStyle.getPageIndex();
            final CharSequence columnName = column.getColumnName();
            final boolean isIpv6 = Ipv6ClickTracker.containsIpv6(columnName);
            if ("1".equals(column.getShowType())) {
                fragment = (JsWebFragment.newInstance(column.getTargetUrl()));
            } else {
                switch (column.getColumnType()) {
                    case "2":
                        // Type "2" columns with nav microVideoHomePage or newYearPage get
                        // MicroVodFragment; the other type "2" columns get HomeVodFragment.
                        if ("microVideoHomePage".equals(column.getNav())
                                || "newYearPage".equals(column.getNav())) {  // 新春活动现场，跟微视频样式遍入内
                            fragment = MicroVodFragment.newInstance(column.getColumnID(), column.getColumnName());
                        } else {
                            fragment = HomeVodFragment.newInstance(pageIndex, column.getColumnID(), column.getColumnName(), column.getNav(), null, isIpv6);
                        }
                        break;
                    case "4":
                        // Type "4" uses the current location's target URL when it is present;
                        // otherwise it builds a HomeVodFragment with the location id, or null when
                        // no location is set.
                        if (currentLocation != null && !TextUtils.isEmpty(currentLocation.getTargetUrl())) {
                            fragment = (JsWebFragment.newInstance(currentLocation.getTargetUrl()));
                        } else {
                            fragment = HomeVodFragment.newInstance(pageIndex,
                                    column.getColumnID(),
                                    column.getColumnName(),
                                    column.getNav(),
                                    currentLocation == null ? null : currentLocation.getLocationID());
                        }
                        // Remembered so that getItemPosition can single out this page for
                        // recreation after a location change.
                        fragmentHash = fragment.hashCode();
                        break;
                    case "5":
                        fragment = HomeMyAreaFragment.newInstance(column.getColumnID(), column.getColumnName(), true);
                        break;
                    // Any other column type, unknown ones included, falls back to HomeVodFragment.
                    default:
                        fragment = HomeVodFragment.newInstance(pageIndex, column.getColumnID(), column.getColumnName(), column.getNav(), null, isIpv6);
                }
            }
            return fragment;
        }

        public HomeColumn getColumn(int position) {
            return columns.get(position);
        }
    }

}

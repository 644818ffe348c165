/*
 * Runs a bottom tab bar inside an activity: it finds each tab's layout, icon and label by id,
 * listens for clicks on them, and records the selected tab's key in a static string. Icons, titles
 * and enabled state come from TabBar entries keyed by the strings 0 to 4 for the home, live, vod,
 * discover and mine tabs. A click on one of these returns if it is already current, toasts and
 * stops when its entry is disabled, else refreshes icons, selects it and passes its key to the
 * listener. Ranking and act tabs have no entry and skip the disable check.
 */
package com.torsazo.sanping.master.views;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v4.util.Pair;

import com.torsazo.omc.data.bean.tabbar.TabBar;

import app.ui.util.ToastHelper;
import app.ui.util.ImageLoader2;
import app.main.BaseApplication;
import app.main.DrawableIds;
import app.main.ViewIds;
import app.main.StringResources;
import app.start.AppConfig;
import app.home.HomeActivity;
import app.ui.gesture.TextCallback;
import app.toast.ToastUtil;
import app.player.config.PlayerConfig;

import java.util.List;

public class Footer implements View.OnClickListener {
    /**
     * Static, so every Footer instance shares it. Holds the key of the selected tab from tabItems;
     * findViews sets it to HOME, and each click handler returns early when its own key is already
     * current.
     */
    public static String currentTab = "";

    /**
     * Every view is looked up in this activity, so its content view must already contain the
     * footer ids before construction, or a lookup returns null and findViews throws on
     * setOnClickListener.
     */
    public Activity activity;

    public LinearLayout homeLayout;
    public LinearLayout liveLayout;
    public LinearLayout vodLayout;
    public LinearLayout actLayout;
    public LinearLayout mineLayout;
    public LinearLayout discoverLayout;
    public LinearLayout rankingLayout;

    public TextView homeText;
    public TextView liveText;
    public TextView vodText;
    public TextView mineText;
    public TextView discoverText;

    public ImageView homeIcon;
    public ImageView liveIcon;
    public ImageView vodIcon;
    public ImageView mineIcon;
    public ImageView discoverIcon;

    /**
     * Optional; receives the clicked tab's key, but only when the activity is a HomeActivity.
     */
    public TextCallback listener;

    /**
     * Each tab view paired with its key; selectTab walks this array, and the ranking and act keys
     * have no TabBar index.
     */
    public Pair<View, String>[] tabItems;


    /**
     * Each flag turns true when updateTabs finds a TabBar for that tab or applyDefaultIcons fills
     * in the default; none is reset, so defaults are applied at most once per instance.
     */
    public boolean homeReady = false;
    public boolean liveReady = false;
    public boolean vodReady = false;
    public boolean mineReady = false;
    public boolean discoverReady = false;

    /**
     * Held by reference, so later changes to the caller's list show up on the next lookup; a null
     * list throws at the first size call.
     */
    public List<TabBar> tabBars;

    public Footer(Activity activity, List<TabBar> tabs, ImageLoader2 loader) {
        this.activity = activity;
        this.tabBars = tabs;
        if (AppConfig.debugMode) {
            int w = BaseApplication.getScreenWidth();
            int width = w / 5;
        } else {
            int w = BaseApplication.getScreenWidth();
            int width = w / 4;
        }
        // Runs after tabBars is assigned because findViews ends in refreshHomeTab, which reads the
        // list.
        findViews();
        ToastHelper toastHelper = new ToastHelper(activity);
    }

    public LinearLayout getLiveLayout() {
        return liveLayout;
    }

    /**
     * Scans every entry and returns the disable message of the first one with this index whose
     * enable is exactly the string false; any other value, including null, counts as enabled.
     * Example: entries (3, enable true) then (3, enable false, message M) give M. Returns an empty
     * string when none matches; index must not be null.
     */
    public final String getDisableMsg2(String index) {

        for (int i = 0; i < tabBars.size(); i++) {
            if (index.equals(tabBars.get(i).getBarItemIndex())) {
                String enable = tabBars.get(i).getEnable();

                if ("false".equals(enable)) {
                    return tabBars.get(i).getDisableMsg();
                }
            }
        }
        return "";
    }

    /**
     * Marks only the view whose id matches as selected and records its key; an id matching no view
     * deselects every tab and leaves currentTab unchanged.
     */
    public void selectTab(int viewId) {
        for (Pair<View, String> item : this.tabItems) {
            if (item.first.getId() == viewId) {
                Footer.currentTab = item.second;
                item.first.setSelected(true);
            } else {
                item.first.setSelected(false);
            }
        }
    }

    /**
     * 刷新按钮
     */
    public final void updateIcon(ImageView widget, String index) {
        // updateTabs first resets every tab to its normal look, so only this widget can show a
        // selected bitmap afterwards. The first entry with this index decides; a form other than 1
        // leaves the normal look.
        updateTabs();
        for (int i = 0; i < tabBars.size(); i++) {
            if (index.equals(tabBars.get(i).getBarItemIndex())) {
                if (tabBars.get(i).getForm() == 1) {
                    widget.setImageBitmap(tabBars.get(i).getSelectedBitmap());
                }
                break;
            }
        }
    }

    public void setListener(TextCallback listener) {
        this.listener = listener;
    }

    /**
     * Set the layout visible or gone.
     */
    public void setLayoutVisible(boolean visible) {
        View view = activity.findViewById(ViewIds.layout);

        // Does nothing if the activity has no view with this id. false shows the bar: its one
        // caller, HomeActivity.onBackPressed, passes false when the discover page is back at its start.
        if (view != null) {
            view.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    public void openDiscover() {
        View widget = this.discoverLayout;
        // Same guard sequence as the other tabs in onClick, reachable both from a discover click
        // and from direct calls.
        if (Footer.currentTab.equals("DISCOVER")) {
            return;
        }
        if (widget != null) {
            String disableMsg = getDisableMsg2("3");
            if (!TextUtils.isEmpty(disableMsg)) {
                ToastUtil.show(activity, disableMsg);
                return;
            }

            this.updateIcon(this.discoverIcon, "3");
            this.selectTab(widget.getId());
            if (this.listener != null && activity instanceof HomeActivity) {
                this.listener.onText("DISCOVER");
            }
        }
    }

    public void clickHome() {
        // performClick goes through onClick, so the current-tab and disable checks still apply.
        this.homeLayout.performClick();
    }

    public void clickMine() {
        this.mineLayout.performClick();
    }

    /**
     * 重置首页按钮icon
     */
    public final void refreshHomeTab() {
        // updateIcon sets every tab listed in tabBars, then applyDefaultIcons covers tabs with no
        // entry.
        updateIcon(this.homeIcon, "0");
        //设置默认icon
        applyDefaultIcons();
    }

    /**
     * 更新按钮
     */
    public final void updateTabs() {
        // Form 0 selects the built-in drawable and string; any other form uses the entry's normal
        // bitmap and title. Indexes other than 0 to 4 are ignored, and a later entry with the same
        // index overwrites an earlier one.
        for (int i = 0; i < tabBars.size(); i++) {
            if ("0".equals(tabBars.get(i).getBarItemIndex())) {
                if (tabBars.get(i).getForm() == 0) {
                    this.homeIcon.setBackgroundResource(DrawableIds.ic_footer_home);
                    this.homeText.setText(StringResources.footer_recommend);
                } else {
                    this.homeIcon.setImageBitmap(tabBars.get(i).getNormalBitmap());
                    this.homeText.setText(tabBars.get(i).getBarItemTitle());
                }
                homeReady = true;
            } else if ("1".equals(tabBars.get(i).getBarItemIndex())) {
                if (tabBars.get(i).getForm() == 0) {
                    this.liveIcon.setBackgroundResource(DrawableIds.ic_footer_tv);
                    this.liveText.setText(StringResources.footer_tv);
                } else {
                    this.liveIcon.setImageBitmap(tabBars.get(i).getNormalBitmap());
                    this.liveText.setText(tabBars.get(i).getBarItemTitle());
                }
                liveReady = true;
            } else if ("2".equals(tabBars.get(i).getBarItemIndex())) {
                if (tabBars.get(i).getForm() == 0) {
                    this.vodIcon.setBackgroundResource(DrawableIds.ic_footer_vod);
                    this.vodText.setText(StringResources.footer_movie);
                } else {
                    this.vodIcon.setImageBitmap(tabBars.get(i).getNormalBitmap());
                    this.vodText.setText(tabBars.get(i).getBarItemTitle());
                }
                vodReady = true;
            } else if ("3".equals(tabBars.get(i).getBarItemIndex())) {
                if (tabBars.get(i).getForm() == 0) {
                    this.discoverIcon.setBackgroundResource(DrawableIds.ic_footer_discover);
                    this.discoverText.setText(StringResources.footer_act);
                } else {
                    this.discoverIcon.setImageBitmap(tabBars.get(i).getNormalBitmap());
                    this.discoverText.setText(tabBars.get(i).getBarItemTitle());
                }
                discoverReady = true;
            } else if ("4".equals(tabBars.get(i).getBarItemIndex())) {
                if (tabBars.get(i).getForm() == 0) {
                    this.mineIcon.setBackgroundResource(DrawableIds.ic_footer_mine);
                    this.mineText.setText(StringResources.footer_mine);
                } else {
                    this.mineIcon.setImageBitmap(tabBars.get(i).getNormalBitmap());
                    this.mineText.setText(tabBars.get(i).getBarItemTitle());
                }
                mineReady = true;
            }

        }
    }

    public void selectLive() {
        this.selectTab(this.liveLayout.getId());
    }

    public void selectVod() {
        this.selectTab(this.vodLayout.getId());
    }

    public final void findViews() {
        this.homeLayout = (LinearLayout) this.activity.findViewById(ViewIds.ll_footer_home);
        this.liveLayout = (LinearLayout) this.activity.findViewById(ViewIds.ll_footer_live);
        this.vodLayout = (LinearLayout) this.activity.findViewById(ViewIds.ll_footer_vod);
        this.rankingLayout = (LinearLayout) this.activity.findViewById(ViewIds.ll_footer_ranking);
        this.actLayout = (LinearLayout) this.activity.findViewById(ViewIds.ll_footer_act);
        this.discoverLayout = (LinearLayout) this.activity.findViewById(ViewIds.ll_footer_discover);
        this.mineLayout = (LinearLayout) this.activity.findViewById(ViewIds.ll_footer_mine);

        this.homeText = (TextView) this.activity.findViewById(ViewIds.btnMenuHome);
        this.liveText = (TextView) this.activity.findViewById(ViewIds.btnMenuLive);
        this.vodText = (TextView) this.activity.findViewById(ViewIds.btnMenuMovie);
        TextView rankingText = (TextView) this.activity.findViewById(ViewIds.btnMenuRanking);
        TextView btnMenuAct = (TextView) this.activity.findViewById(ViewIds.btnMenuAct);
        this.discoverText = (TextView) this.activity.findViewById(ViewIds.btnMenuDiscover);
        this.mineText = (TextView) this.activity.findViewById(ViewIds.btnMenuMine);

        this.homeIcon = (ImageView) this.activity.findViewById(ViewIds.iv_footer_home);
        this.liveIcon = (ImageView) this.activity.findViewById(ViewIds.iv_footer_live);
        this.vodIcon = (ImageView) this.activity.findViewById(ViewIds.iv_footer_vod);
        ImageView rankingIcon = (ImageView) this.activity.findViewById(ViewIds.iv_footer_ranking);
        ImageView actIcon = (ImageView) this.activity.findViewById(ViewIds.iv_footer_act);
        this.discoverIcon = (ImageView) this.activity.findViewById(ViewIds.iv_footer_discover);
        this.mineIcon = (ImageView) this.activity.findViewById(ViewIds.iv_footer_mine);

        this.homeLayout.setOnClickListener(this);
        this.liveLayout.setOnClickListener(this);
        this.vodLayout.setOnClickListener(this);
        this.rankingLayout.setOnClickListener(this);
        this.actLayout.setOnClickListener(this);
        this.discoverLayout.setOnClickListener(this);
        this.mineLayout.setOnClickListener(this);

        // The act tab already has this listener; it stays in tabItems even when hidden.
        if (PlayerConfig.playing) {
            this.actLayout.setOnClickListener(this);
        } else {
            actLayout.setVisibility(View.GONE);
        }

        this.tabItems = new Pair[]{
                new Pair<View, String>(this.homeLayout, "HOME"),
                new Pair<View, String>(this.liveLayout, "LIVE"),
                new Pair<View, String>(this.vodLayout, "VOD"),
                new Pair<View, String>(this.rankingLayout, "Rankinglist"),
                new Pair<View, String>(this.actLayout, "ACT"),
                new Pair<View, String>(this.discoverLayout, "DISCOVER"),
                new Pair<View, String>(this.mineLayout, "MINE")};

        // Selecting home here sets currentTab to HOME, so a first click on home does nothing.
        this.selectTab(this.homeLayout.getId());

        refreshHomeTab();
    }

    /**
     * 边界需要赋默认值
     */
    public final void applyDefaultIcons() {
        // Fills only tabs not yet marked ready, that is those with no TabBar entry seen so far,
        // and marks them ready.
        if (!homeReady) {
            this.homeIcon.setBackgroundResource(DrawableIds.ic_footer_home);
            this.homeText.setText(StringResources.footer_recommend);
            homeReady = true;
        }
        if (!liveReady) {
            this.liveIcon.setBackgroundResource(DrawableIds.ic_footer_tv);
            this.liveText.setText(StringResources.footer_tv);
            liveReady = true;
        }
        if (!vodReady) {
            this.vodIcon.setBackgroundResource(DrawableIds.ic_footer_vod);
            this.vodText.setText(StringResources.footer_movie);
            vodReady = true;
        }
        if (!discoverReady) {
            this.discoverIcon.setBackgroundResource(DrawableIds.ic_footer_discover);
            this.discoverText.setText(StringResources.footer_business);
            discoverReady = true;
        }
        if (!mineReady) {
            this.mineIcon.setBackgroundResource(DrawableIds.ic_footer_mine);
            this.mineText.setText(StringResources.footer_mine);
            mineReady = true;
        }
    }

    /**
     * Callback when the footer is clicked.
     */
    public void onClick(View widget) {

        // Each indexed tab follows the same steps: return if it is already current, stop with a
        // toast if getDisableMsg2 reports a message for its index, otherwise refresh icons, select
        // it and notify the listener.
        String disableMsg;
        if (widget == this.homeLayout) {
            if (Footer.currentTab.equals("HOME")) {
                return;
            }
            disableMsg = getDisableMsg2("0");

            if (!TextUtils.isEmpty(disableMsg)) {
                ToastUtil.show(activity, disableMsg);
                return;
            }
            this.updateIcon(this.homeIcon, "0");
            this.selectTab(widget.getId());
            if (this.listener != null && activity instanceof HomeActivity) {
                this.listener.onText("HOME");
            }
        }

        if (widget == this.liveLayout) {
            if (Footer.currentTab.equals("LIVE")) {
                return;
            }

            disableMsg = getDisableMsg2("1");
            if (!TextUtils.isEmpty(disableMsg)) {
                ToastUtil.show(activity, disableMsg);
                return;
            }
            this.updateIcon(this.liveIcon, "1");
            this.selectTab(widget.getId());
            if (this.listener != null && activity instanceof HomeActivity) {
                this.listener.onText("LIVE");
            }
        }

        if (widget == this.vodLayout) {
            if (Footer.currentTab.equals("VOD")) {
                return;
            }
            disableMsg = getDisableMsg2("2");
            if (!TextUtils.isEmpty(disableMsg)) {
                ToastUtil.show(activity, disableMsg);
                return;
            }
            this.updateIcon(this.vodIcon, "2");
            this.selectTab(widget.getId());
            if (this.listener != null && activity instanceof HomeActivity) {
                this.listener.onText("VOD");
            }
        }

        // Ranking has no TabBar index, so it skips the disable check and the selected icon;
        // updateTabs just restores the normal look of the indexed tabs.
        if (widget == this.rankingLayout) {
            if (Footer.currentTab.equals("Rankinglist")) {
                return;
            }
            this.updateTabs();

            this.selectTab(widget.getId());
            if (this.listener != null && activity instanceof HomeActivity) {
                this.listener.onText("Rankinglist");
            }
        }

        if (widget == this.actLayout) {
            if (Footer.currentTab.equals("ACT")) {
                return;
            }
            // Same as ranking: no index, so no disable check and no selected icon.
            this.updateTabs();

            this.selectTab(widget.getId());
            if (this.listener != null && activity instanceof HomeActivity) {
                this.listener.onText("ACT");
            }
        }

        if (widget == this.discoverLayout) {
            this.openDiscover();
        }
        // Same steps as home with the branches inverted: an empty message proceeds, otherwise the
        // toast is shown.
        if (widget == this.mineLayout) {
            if (Footer.currentTab.equals("MINE")) {
                return;
            }
            disableMsg = getDisableMsg2("4");

            if (TextUtils.isEmpty(disableMsg)) {
                this.updateIcon(this.mineIcon, "4");
                this.selectTab(widget.getId());
                if (this.listener != null && activity instanceof HomeActivity) {
                    this.listener.onText("MINE");
                }
            } else {
                ToastUtil.show(activity, disableMsg);
            }

        }
    }

    /**
     * The bar holding the tabs (the view whose visibility setLayoutVisible switches).
     */
    public View getView() {
        // Looked up on each call, so it returns null when the activity has no view with this id.
        return activity.findViewById(ViewIds.layout);
    }
}

/*
 * Holds display settings read from a theme style and passes navigation and reporting calls on to
 * helpers injected through the constructor. applyStyleAttributes fills the style fields from the
 * style resource id stored under "style" in the arguments, and the getters return those fields.
 * Until applyStyleAttributes runs with a non-null bundle, the fields keep their Java defaults and
 * titleShowIcon stays true. openContent asks TargetUrlHelper to resolve a URL and chooses where to
 * open it from the result code. The other open, start and report methods each forward their
 * arguments to one helper.
 */
package com.torsazo.omc.recommend;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.torsazo.omc.common.ui.SimpleWebActivity;
import com.torsazo.omc.data.bean.recommend.Content;
import com.torsazo.omc.data.bean.recommend.ExtraInfoAD;

import app.portal.api.LiveApi;
import app.portal.api.OrderApi;
import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.gudou.R;
import app.jump.AdJumper;
import app.jump.LivePlayer;
import app.jump.TargetUrlHelper;
import app.jump.UrlOpener;
import app.recommend.router.CardNavigator;
import app.recommend.router.ReportTracker;
import app.user.binding.CardListener;

import java.util.Date;

public final class HomeVodViewModel extends AndroidViewModel {

    /**
     * Style values resolved by applyStyleAttributes; layout and text appearance ids of 0 and null
     * drawables stand for attributes the style did not set.
     */
    public int homeCarouselLayout;
    public int contentItemRadius;
    public Drawable background;
    public Drawable divider;
    public int textAppearanceHeadline1;
    public int textAppearanceHeadline2;
    public int textAppearanceHeadline3;
    /**
     * Starts as true and is passed as the fallback to getBoolean, so a style without this
     * attribute keeps the current value.
     */
    public boolean titleShowIcon = true;

    /**
     * Injected collaborators, fixed at construction; every forwarding method below calls exactly
     * one of them.
     */
    public final OrderApi xaService;
    public final CardListener accountService;
    public final CardNavigator activityService;
    public final LiveApi portalService;
    public final ReportTracker recorder;
    public final UrlOpener startWebHelper;
    public final AdJumper clickAdsHelper;
    public final LivePlayer playLiveHelper;

    public HomeVodViewModel(
            final Application application,
            final OrderApi mXaService,
            final CardListener mAccountService,
            final CardNavigator mActivityService,
            final LiveApi mPortalService,
            final ReportTracker mRecorder,
            final UrlOpener mStartWebHelper,
            final AdJumper mClickAdsHelper,
            final LivePlayer mPlayLiveHelper) {

        super(application);

        xaService = mXaService;
        accountService = mAccountService;
        activityService = mActivityService;
        portalService = mPortalService;
        recorder = mRecorder;
        startWebHelper = mStartWebHelper;
        clickAdsHelper = mClickAdsHelper;
        playLiveHelper = mPlayLiveHelper;
    }

    /**
     * A null bundle returns before any attribute is read, leaving every style field as it was. If
     * "style" is absent, Bundle.getInt returns 0.
     */
    public void applyStyleAttributes(final Context context, final Bundle arguments) {
        if (null == arguments) {
            return;
        }

        final TypedArray a = context.obtainStyledAttributes(
                arguments.getInt("style"), R.styleable.HomeVodFragment);

        // Falls back to the standard carousel item layout when the style does not name one.
        homeCarouselLayout = a.getResourceId(
                R.styleable.HomeVodFragment_homeCarouselLayout, R.layout.item_vod_carousel);

        // TypedArray.getDrawable returns null for an unset attribute, so the getters can hand out
        // null.
        background = a.getDrawable(R.styleable.HomeVodFragment_background);

        divider = a.getDrawable(R.styleable.HomeVodFragment_divider);

        // A result of 0 means the style gave no text appearance for that headline level.
        textAppearanceHeadline1 = a.getResourceId(
                R.styleable.HomeVodFragment_textAppearanceHeadline1, 0);
        textAppearanceHeadline2 = a.getResourceId(
                R.styleable.HomeVodFragment_textAppearanceHeadline2, 0);
        textAppearanceHeadline3 = a.getResourceId(
                R.styleable.HomeVodFragment_textAppearanceHeadline3, 0);

        // The dimension is converted to whole pixels; an unset radius gives 0.
        contentItemRadius = a.getDimensionPixelSize(
                R.styleable.HomeVodFragment_contentItemRadius, 0);

        titleShowIcon = a.getBoolean(
                R.styleable.HomeVodFragment_titleShowIcon,
                titleShowIcon);

        // Recycled only after the last read, because the TypedArray must not be used once it is
        // returned to the pool.
        a.recycle();
    }

    public Drawable getBackground() {
        return background;
    }

    public Drawable getDivider() {
        return divider;
    }

    public int getHomeCarouselLayout() {
        return homeCarouselLayout;
    }

    public int getTextAppearanceHeadline1() {
        return textAppearanceHeadline1;
    }

    public int getTextAppearanceHeadline2() {
        return textAppearanceHeadline2;
    }

    public int getTextAppearanceHeadline3() {
        return textAppearanceHeadline3;
    }

    public int getContentItemRadius() {
        return contentItemRadius;
    }

    /**
     * Goes through activityService.openBrowser, unlike openWeb, which uses the URL opener helper.
     */
    public void openActivity(final Context context, final String url) {
        activityService.openBrowser(context, url);
    }

    public void openWeb(final Context context, final String url) {
        startWebHelper.openUrl(context, url);
    }

    /**
     * TargetUrlHelper gets the order, account and portal services it needs to resolve the URL, and
     * reports back through the callback below.
     */
    public void openContent(final Context context, final String url) {
        TargetUrlHelper.handleTargetUrl(context, url,
                xaService, accountService, portalService,
                new TargetUrlHelper.TargetUrlCallback() {
                    @Override
                    public void onResult(int code, String extra) {
                        // Codes 1 and 2 open the returned extra in the in-app SimpleWebActivity,
                        // code 0 sends it through openWeb, and any other code is ignored. For
                        // example, onResult(0, "u") becomes startWebHelper.openUrl(context, "u").
                        switch (code) {
                            case 1:
                            case 2:
                                SimpleWebActivity.start(context, extra);
                                break;
                            case 0:
                                openWeb(context, extra);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    public void openAd(final Context context, final String url,
                       final ExtraInfoAD adInfo) {
        clickAdsHelper.jump(context, url, adInfo);
    }

    /**
     * All six arguments are passed unchanged, in the same order, to the live player helper.
     */
    public void startLive(final Context context, final String title,
                          final String code, final Date startDate,
                          final Date endDate, final String address) {
        playLiveHelper.playLive(context, title, code, startDate, endDate, address);
    }

    /**
     * Click and exposure reports both pass the content and its source tag straight to the
     * recorder.
     */
    public void reportClick(final Content content, final String source) {
        recorder.reportContentClick(content, source);
    }

    public void reportExposure(final Content content, final String source) {
        recorder.reportContentExposure(content, source);
    }

    public boolean getTitleShowIcon() {
        return titleShowIcon;
    }
}

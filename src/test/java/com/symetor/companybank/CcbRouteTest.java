package com.symetor.companybank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import java.lang.reflect.Proxy;

import app.collection.CollectionManager;
import app.jump.TargetUrlHelper;
import app.portal.api.LiveApi;
import app.ui.ConfirmDialog;
import app.user.binding.CardListener;
import io.reactivex.Single;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 24: a CCB target opens the bank page; the bank's security request ends failed in the page's errorHandle. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CcbRouteTest {

    @Test
    public void ccbTargetOpensBankPageWhoseBankCallFails() {
        CollectionManager.instance = null;
        CollectionManager.init(RuntimeEnvironment.getApplication());
        AppCompatActivity home = Robolectric.setupActivity(AppCompatActivity.class);
        CardListener user = (CardListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{CardListener.class},
                (p, m, a) -> m.getName().equals("isLoggedIn") ? Boolean.TRUE : null);
        LiveApi portal = (LiveApi) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{LiveApi.class},
                (p, m, a) -> Single.just("?sign=u1"));
        TargetUrlHelper.handleTargetUrl(home, "http://bank.test/ccb/index.html?type=CCB", null, user, portal, null);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).cancelButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TargetUrlHelper.pendingSubscription = null;

        Intent started = shadowOf(home).getNextStartedActivity();
        CcbMainActivity bank = Robolectric.buildActivity(CcbMainActivity.class, started).setup().get();
        WebView page = ((CcbMainFragment) bank.getFragment()).getWebView();
        assertEquals("http://bank.test/ccb/index.html?sign=u1", shadowOf(page).getLastLoadedUrl());

        ((CcbMainFragment.WebAppInterface) shadowOf(page).getJavascriptInterface("ccb_android_js_object"))
                .requestFaceInfo("{\"BRANCHID\":\"440\",\"FaceType\":2}");
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript:createESafeResult("));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:errorHandle(null,'网络异常，请稍后尝试。')", shadowOf(page).getLastLoadedUrl());
    }
}

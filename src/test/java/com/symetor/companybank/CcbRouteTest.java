package com.symetor.companybank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;

import com.torsazo.omc.app.OmcApp;

import java.util.ArrayList;
import java.util.Map;

import app.collection.StringUtils;
import app.config2.PortalConfig;
import app.home.vod.HomeVodFragment;
import app.player.config.PlayerConfig;
import app.portal.util2.PortalApi;
import app.start.AppConfig;
import app.ui.ConfirmDialog;
import io.reactivex.observers.TestObserver;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.StubServers;
import user.session.UserSession;

/** Job 24: the home tab's CCB card opens the bank page with the signed-in user's query; the bank's security request ends failed in the page's errorHandle. */
@RunWith(RobolectricTestRunner.class)
public class CcbRouteTest {

    private StubServers servers;

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start();
        // Tasks an earlier test left unfinished would hold the task executor's 15 slots.
        app.async.task.TaskExecutor.runningTasks.clear();
        app.async.task.TaskExecutor.pendingTasks.clear();
        PlayerConfig.urlType = 1;
        PortalConfig.serverHost = servers.host();
        PortalConfig.serverPort = String.valueOf(servers.portalPort());
        PortalConfig.serverUrl = servers.baseUrl();
        AppConfig.mainPortalUrl = servers.baseUrl();
        AppConfig.backupPortalUrl = servers.baseUrl();
        app.config3.AppConfig.getInstance().serverUrl = servers.baseUrl() + PortalConfig.soapPath;
        UserSession.getInstance().clearSession();
    }

    @After
    public void tearDown() {
        servers.stop();
        UserSession.getInstance().clearSession();
        app.jump.TargetUrlHelper.pendingSubscription = null;
    }

    @Test
    public void ccbCardOpensBankPageWhoseBankCallFails() throws Exception {
        Map<String, Object> user = servers.data.items("users").get(0);
        servers.portal.users.get(user.get("userName")).put("passwordEnc", StringUtils.encode((String) user.get("password")));
        TestObserver<Object> login = PortalApi.loginWithAccount(app.state.AppState.operateCode, (String) user.get("userName"), (String) user.get("password"), "", "").test();
        for (int i = 0; i < 400 && login.valueCount() == 0 && login.errors().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        login.assertNoErrors();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Map<String, Object> column = servers.data.items("columns").get(0);
        HomeVodFragment page = HomeVodFragment.newInstance(0, (String) column.get("columnID"), (String) column.get("columnName"), "", null);
        ((OmcApp) RuntimeEnvironment.getApplication()).androidInjector().inject(page);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The user scrolls down to the bank card and taps it, then confirms the jump to the third party.
        ArrayList<View> shown = new ArrayList<>();
        for (int i = 0; i < 400 && shown.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            if (page.recyclerView.getAdapter() != null && page.recyclerView.getAdapter().getItemCount() > 0) {
                page.recyclerView.scrollToPosition(page.recyclerView.getAdapter().getItemCount() - 1);
            }
            page.recyclerView.findViewsWithText(shown, "CCB online bank", View.FIND_VIEWS_WITH_TEXT);
        }
        page.recyclerView.findContainingItemView(shown.get(0)).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).cancelButton.performClick();
        Intent started = null;
        for (int i = 0; i < 400 && (started = shadowOf(host).getNextStartedActivity()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        CcbMainActivity bank = Robolectric.buildActivity(CcbMainActivity.class, started).setup().get();
        WebView web = ((CcbMainFragment) bank.getFragment()).getWebView();
        assertEquals(servers.baseUrl() + "/page/ccb?userName=" + user.get("userName"),
                shadowOf(web).getLastLoadedUrl().replaceAll("&channel=.*", ""));

        ((CcbMainFragment.WebAppInterface) shadowOf(web).getJavascriptInterface("ccb_android_js_object"))
                .requestFaceInfo("{\"BRANCHID\":\"440\",\"FaceType\":2}");
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:createESafeResult("));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:errorHandle(null,'网络异常，请稍后尝试。')", shadowOf(web).getLastLoadedUrl());
    }
}

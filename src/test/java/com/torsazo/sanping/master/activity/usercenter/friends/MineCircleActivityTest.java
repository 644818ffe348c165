package com.torsazo.sanping.master.activity.usercenter.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import app.collection.CollectionManager;
import app.collection.StringUtils;
import app.config2.PortalConfig;
import app.config3.AppConfig;
import app.discover.MineFragment2;
import app.portal.util2.PortalApi;
import app.util.AppState;
import com.torsazo.omc.app.common.MainActivity;
import io.reactivex.observers.TestObserver;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServers;
import user.session.UserSession;

/**
 * Job 26: the signed-in user's avatar on the MINE tab opens the circle, which lists the posts of the users followed,
 * whom the user follows and the fans; from there the phone's contacts and a friend's circle.
 */
@RunWith(RobolectricTestRunner.class)
public class MineCircleActivityTest {

    /** The phone's address book. */
    public static class PhoneBook extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(android.net.Uri u) { return null; }
        @Override public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return null; }
        @Override public int delete(android.net.Uri u, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String s, String[] a, String o) {
            android.database.MatrixCursor book = new android.database.MatrixCursor(projection);
            book.addRow(new Object[]{"Guest", "139 0000 0000", 0});
            book.addRow(new Object[]{"Aunt", "137-1111-2222", 0});
            return book;
        }
    }

    private static final String USER = "13800000000";
    private static final String OTHER = "13900000000";
    private StubServers servers;

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start();
        // Tasks an earlier test left unfinished would hold the task executor's 15 slots.
        app.async.task.TaskExecutor.runningTasks.clear();
        app.async.task.TaskExecutor.pendingTasks.clear();
        AppState.application = RuntimeEnvironment.getApplication();
        // A manager left by an earlier test holds a receiver of that test's context.
        CollectionManager.instance = null;
        CollectionManager.init(AppState.application);
        AppConfig.getInstance().setBackdoor("127.0.0.1", String.valueOf(servers.portalPort()), PortalConfig.soapPath);
        UserSession.getInstance().clearSession();
        shadowOf(AppState.application).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    @After
    public void tearDown() {
        servers.stop();
        UserSession.getInstance().clearSession();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static java.util.List<android.view.View> allViews(android.view.View v) {
        java.util.List<android.view.View> l = new java.util.ArrayList<>(java.util.List.of(v));
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) l.addAll(allViews(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return l;
    }

    @Test
    public void circleListsFollowedUsersAndFans() throws Exception {
        // The user follows OTHER and is followed by a third user.
        Map<String, Object> fan = new LinkedHashMap<>(Map.of("userName", "13700000000", "nickname", "Fan"));
        servers.portal.users.put("13700000000", fan);
        servers.portal.records.follows.put(USER, ConcurrentHashMap.newKeySet());
        servers.portal.records.follows.get(USER).add(OTHER);
        servers.portal.records.follows.put("13700000000", Set.of(USER));
        servers.portal.users.get(USER).put("passwordEnc", StringUtils.encode("demo1234"));
        TestObserver<Object> login = PortalApi.loginWithAccount(app.state.AppState.operateCode, USER, "demo1234", "", "").test();
        await(() -> login.valueCount() > 0 || !login.errors().isEmpty());
        login.assertNoErrors();

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.openMine();
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment2 mine = (MineFragment2) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment2).findFirst().get();
        mine.logoLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.android.controller.ActivityController<MineCircleActivity> screen =
                Robolectric.buildActivity(MineCircleActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        MineCircleActivity circle = screen.get();

        await(() -> circle.concernList.size() == 1 && circle.fansList.size() == 1);
        assertEquals(OTHER, circle.concernList.get(0).userName);
        assertEquals("13700000000", circle.fansList.get(0).userName);
        // The posts: what OTHER commented on and liked (the stand-in's seeded circle), newest first.
        await(() -> circle.eventInfos.size() == 2);
        assertEquals(java.util.List.of("3", "1"), circle.eventInfos.stream().map(e -> e.type).collect(java.util.stream.Collectors.toList()));
        assertEquals(OTHER, circle.eventInfos.get(0).userName);

        // Add friends: the phone's contacts, with the registered one found at the portal and the other invited.
        Robolectric.setupContentProvider(PhoneBook.class, "com.android.contacts");
        circle.findViewById(com.torsazo.sanping.gudou.R.id.add_friend).performClick();
        screen.pause().stop(); // covered by the next screen
        org.robolectric.android.controller.ActivityController<MyPhoneFriendsListActivity> contacts =
                Robolectric.buildActivity(MyPhoneFriendsListActivity.class, shadowOf(circle).getNextStartedActivity()).setup();
        await(() -> contacts.get().friendItems != null && contacts.get().friendItems.size() == 2);
        contacts.pause().stop().destroy();
        screen.restart().resume();
        await(() -> circle.concernList.size() == 1);

        // A friend's circle lists that friend's posts.
        android.widget.ListView concerns = null;
        for (android.view.View v : allViews(circle.getWindow().getDecorView())) {
            if (v instanceof android.widget.ListView && ((android.widget.ListView) v).getAdapter() instanceof app.ui.adapter.FriendConcernAdapter
                    && v.getId() == com.torsazo.sanping.gudou.R.id.concern_listview && ((android.widget.ListView) v).getAdapter().getCount() == 1) {
                concerns = (android.widget.ListView) v;
            }
        }
        concerns.getAdapter().getView(0, null, concerns).findViewById(com.torsazo.sanping.gudou.R.id.item_headImg).performClick();
        screen.pause().stop();
        org.robolectric.android.controller.ActivityController<SingleFriendCircleActivity> friend =
                Robolectric.buildActivity(SingleFriendCircleActivity.class, shadowOf(circle).getNextStartedActivity()).setup();
        await(() -> friend.get().eventInfoList.size() == 2);
        friend.pause().stop(); // the screens stop listening to the user service
    }
}

package com.torsazo.sanping.master.activity.usercenter.friends;

import static launcher.FromStart.await;
import static launcher.FromStart.fingerTap;
import static launcher.FromStart.follow;
import static launcher.FromStart.idle;
import static launcher.FromStart.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.torsazo.omc.app.common.MainActivity;
import com.torsazo.sanping.gudou.R;

import java.util.List;
import java.util.stream.Collectors;

import launcher.FromStart;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StubServers;

/**
 * From the start: signed in, the MINE avatar opens the circle with the posts of the user followed (their
 * programmes named); the phone's contacts with the registered one found as followed and the other invited; a friend's circle
 * and a remark name for them; unfollowing reaches the portal.
 */
@RunWith(RobolectricTestRunner.class)
public class MineCircleActivityTest extends FromStart.Base {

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

    private static final String OTHER = "13900000000";

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(PhoneBook.class, "com.android.contacts");
    }

    /** The tab page's list of the users followed (the layout of the pages repeats its id). */
    private static ListView concernList(View v) {
        if (v.getId() == R.id.concern_listview && ((ListView) v).getAdapter() != null) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            ListView l = concernList(((android.view.ViewGroup) v).getChildAt(i));
            if (l != null) {
                return l;
            }
        }
        return null;
    }

    @Test
    public void circleListsPostsContactsAndAFriendsCircle() throws Exception {
        StubServers servers = start.servers;
        MainActivity home = start.boot();
        String user = (String) start.signIn(home).get("userName");
        fingerTap(home.findViewById(R.id.frg_mine_fl_logo));
        MineCircleActivity circle = (MineCircleActivity) follow(home, "MineCircleActivity");

        // The posts: what OTHER commented on and liked (the stand-in's seeded circle), newest first, each with its programme.
        await(() -> circle.eventInfos.size() == 2 && circle.eventInfos.stream().allMatch(e -> e.programName != null));
        assertEquals(List.of("3", "1"), circle.eventInfos.stream().map(e -> e.type).collect(Collectors.toList()));
        assertEquals(List.of(servers.data.find("programs", "programID", "p1").get("programName"),
                servers.data.find("programs", "programID", "p2").get("programName")),
                circle.eventInfos.stream().map(e -> e.programName).collect(Collectors.toList()));
        // Each post shows its programme's brief.
        String brief = (String) servers.data.find("programs", "programID", "p1").get("programDes");
        FromStart.shown(circle.getWindow().getDecorView(), brief);
        // The tabs stand on screen under the pages; a post's programme opens the programme.
        assertTrue(circle.findViewById(R.id.mine_circle_indicator).getHeight() > 0);
        // A user scrolls the posts until the first post's programme shows, and taps it.
        View programme = FromStart.shown(circle.getWindow().getDecorView(), circle.eventInfos.get(0).programName);
        ((ListView) ((View) programme.getParent()).getParent()).scrollListBy(((View) programme.getParent()).getTop() + programme.getTop());
        idle(300);
        tapText(circle.getWindow().getDecorView(), circle.eventInfos.get(0).programName);
        FromStart.close(follow(circle, com.torsazo.sanping.master.activity.VodDetailNewActivity.class));
        await(() -> circle.concernList.size() == 1);
        // The VOD manager's auth and play results that the circles also hear come without a bundle.
        circle.onCallBack(app.vod.data.VodManager.class, 983078, null);
        assertEquals(OTHER, circle.concernList.get(0).userName);

        // Add friends: the phone's contacts, the registered one found at the portal, the other invited by SMS.
        tapText(circle.getWindow().getDecorView(), circle.getString(R.string.add));
        MyPhoneFriendsListActivity contacts = (MyPhoneFriendsListActivity) follow(circle, "MyPhoneFriendsListActivity");
        await(() -> contacts.friendItems != null && contacts.friendItems.size() == 2);
        // Guest (registered, already followed) is shown by the phone book's name with the portal's user name.
        await(() -> contacts.friendItems.stream().anyMatch(c -> "Guest".equals(c.getAlias()) && OTHER.equals(c.getName()) && "12".equals(c.getStatus())));
        ListView book = contacts.findViewById(R.id.listView);
        for (int i = 0; i < book.getChildCount(); i++) {
            if ("Aunt".equals(contacts.friendItems.get(book.getFirstVisiblePosition() + i).getAlias())) {
                fingerTap(book.getChildAt(i).findViewById(R.id.btn_invite));
            }
        }
        await(() -> stubs.server.Friends.INVITES.contains(user + ">13711112222"));
        contacts.finish();

        // A friend's circle lists that friend's posts; unfollowing them from the circle reaches the portal.
        // The concern tab (the tab strip's scroll has ended first, as a finger waits for it).
        FromStart.settle(circle);
        tapText(circle.findViewById(R.id.mine_circle_indicator), "关注");
        FromStart.settle(circle);
        ListView concerns = concernList(circle.getWindow().getDecorView());
        View row = concerns.getChildAt(0);
        fingerTap(row.findViewById(R.id.item_headImg));
        SingleFriendCircleActivity friend = (SingleFriendCircleActivity) follow(circle, "SingleFriendCircleActivity");
        await(() -> friend.eventInfoList.size() == 2);
        // Each post shows its programme's poster.
        ListView posts = ((com.handmark.pulltorefresh.library.PullToRefreshListView) friend.findViewById(R.id.refresh_listview)).getRefreshableView();
        await(() -> posts.getChildCount() > 0 && ((android.widget.ImageView) posts.getChildAt(0).findViewById(R.id.item_posterImg)).getDrawable() != null);
        FromStart.shown(friend.getWindow().getDecorView(), brief);
        friend.onCallBack(app.vod.data.VodManager.class, 983078, null);
        // The follow label shows its word (the page asks only for the user's fans, so a friend the user follows keeps the
        // layout's word): a finger on it follows, a second unfollows at the portal, a third follows again.
        android.widget.TextView follows = friend.findViewById(R.id.concern_state);
        assertEquals(friend.getString(R.string.concern_state), follows.getText().toString());
        fingerTap(follows);
        idle(1000);
        fingerTap(follows);
        await(() -> !servers.portal.records.follows.get(user).contains(OTHER));
        fingerTap(follows);
        await(() -> servers.portal.records.follows.get(user).contains(OTHER));
        // The friend gets a remark name: the edit button opens the name, a second tap sends it.
        fingerTap(friend.editNickNameButton);
        friend.nickNameView.setText("Cousin");
        fingerTap(friend.editNickNameButton);
        await(() -> "Cousin".equals(stubs.server.Friends.REMARKS.getOrDefault(user, java.util.Map.of()).get(OTHER)));
        friend.finish();
        fingerTap(row.findViewById(R.id.btn_concern_or_not));
        await(() -> !servers.portal.records.follows.get(user).contains(OTHER));
        assertTrue(circle.concernList.isEmpty());
        // With no one followed, the concern page offers the phone's contacts.
        fingerTap(FromStart.shown(circle.getWindow().getDecorView(), circle.getString(R.string.lead_in_phone_friends)));
        follow(circle, "MyPhoneFriendsListActivity");
    }

    /** A finger pulls the list by dy: down from its top (dy > 0), past the distance that refreshes it, or up from its bottom (dy < 0), past the distance that loads more. */
    private static void pull(View list, int dy) {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        float y = dy > 0 ? at[1] + 10 : at[1] + list.getHeight() - 10;
        long t = android.os.SystemClock.uptimeMillis();
        View window = list.getRootView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 30, android.view.MotionEvent.ACTION_MOVE, x, y + dy / 5, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 60, android.view.MotionEvent.ACTION_MOVE, x, y + dy, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 90, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** From the start, signed in: Mine's avatar, then the one followed friend's circle. */
    private SingleFriendCircleActivity friendsCircle() throws Exception {
        MainActivity home = start.boot();
        start.signIn(home);
        fingerTap(home.findViewById(R.id.frg_mine_fl_logo));
        MineCircleActivity circle = (MineCircleActivity) follow(home, "MineCircleActivity");
        await(() -> circle.concernList.size() == 1);
        FromStart.settle(circle);
        tapText(circle.findViewById(R.id.mine_circle_indicator), "关注");
        FromStart.settle(circle);
        fingerTap(concernList(circle.getWindow().getDecorView()).getChildAt(0).findViewById(R.id.item_headImg));
        return (SingleFriendCircleActivity) follow(circle, "SingleFriendCircleActivity");
    }

    /** A friend with more than a page of posts: their circle pulled up at its end shows the posts after the first page. */
    @Test
    public void aFriendsCirclePulledUpShowsTheNextPosts() throws Exception {
        for (int i = 0; i < 20; i++) {
            start.servers.portal.records.comments.add(stubs.server.Json.obj("commentID", "x" + i, "programID", "p1", "userName", OTHER,
                    "nickname", "", "content", "Seen again " + i, "releaseTime", "20200101000000"));
        }
        SingleFriendCircleActivity friend = friendsCircle();
        await(() -> friend.eventInfoList.size() == 20);
        // The user scrolls the posts to their end.
        friend.listView.setSelection(19);
        idle(300);
        for (int i = 0; i < 100 && friend.listView.canScrollVertically(1); i++) {
            friend.listView.scrollListBy(30);
            idle(20);
        }
        pull(friend.findViewById(R.id.refresh_listview), -200);
        await("the pulled-up circle shows no more posts", () -> friend.eventInfoList.size() == 22);
    }

    /** A friend's circle pulled down shows the friend's posts again. */
    @Test
    public void aFriendsCirclePulledDownShowsThePostsAgain() throws Exception {
        SingleFriendCircleActivity friend = friendsCircle();
        await(() -> friend.eventInfoList.size() == 2);
        pull(friend.findViewById(R.id.refresh_listview), 200);
        assertTrue("the pull did not refresh the circle", friend.eventInfoList.isEmpty());
        await("the pulled-down circle shows no posts", () -> friend.eventInfoList.size() == 2);
        FromStart.shown(friend.getWindow().getDecorView(), (String) start.servers.data.find("programs", "programID", "p1").get("programDes"));
    }
}

package com.torsazo.sanping.remote;

import static launcher.FromStart.await;
import static launcher.FromStart.fingerTap;
import static launcher.FromStart.tap;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.main.ViewIds;
import com.torsazo.ivideoremotecontrol.remote.RemoteBaseActivity;
import com.torsazo.omc.app.common.home.HomeFragment;
import launcher.FromStart;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** From the start: the header's remote pairs with the box on the LAN; its keys reach the box (its pushes: app.push.PushPlayTest). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = launcher.ShadowLocalServerSocket.class)
public class RemoteActivityTest extends FromStart.Base {
    /** Signed in, the home header's remote button searches the LAN; the stand-in box answers and RemoteActivity opens. */
    public static RemoteBaseActivity pairFromHome(FromStart start) throws Exception {
        Activity home = start.boot();
        // The first-start help lies over home; a tap anywhere on it dismisses it.
        ViewGroup window = (ViewGroup) home.getWindow().getDecorView();
        View help = window.getChildAt(window.getChildCount() - 1);
        if (help instanceof ViewGroup && ((ViewGroup) help).getChildCount() > 0 && ((ViewGroup) help).getChildAt(0).getClass().getSimpleName().equals("PageView")) {
            fingerTap(((ViewGroup) help).getChildAt(0));
            FromStart.idle(1000);
        }
        start.signIn(home, "13900000000", "guest5678");
        tap(home, ViewIds.ll_footer_home);
        // The home tab's own header (the activity's, found first, stays hidden).
        for (Fragment tab : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (tab instanceof HomeFragment) {
                fingerTap(((HomeFragment) tab).mHeader.getRemoteControllerView());
            }
        }
        return (RemoteBaseActivity) start.follow(home, "RemoteActivity");
    }

    /** A finger's swipe to the left over the key tab's pager; time passes and the screen draws, so the next page settles in view. */
    public static void swipeLeft(View pager) throws InterruptedException {
        swipe(pager, pager.getWidth() - 20, 20);
        FromStart.settle((Activity) pager.getContext());
    }

    private static void swipe(View pad, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    /** Each image button (or tapped image) is on screen and shows a shape or colour (its image, else its background) that no other one shows. */
    public static void eachShowsItsOwn(Activity screen, int... ids) {
        java.util.Set<String> looks = new java.util.HashSet<>();
        for (int id : ids) {
            ImageView b = screen.findViewById(id);
            Drawable d = b.getDrawable() != null ? b.getDrawable() : b.getBackground();
            String look = d instanceof GradientDrawable g ? g.getShape() + " " + g.getColor().getDefaultColor() + " " + g.getIntrinsicWidth() + "x" + g.getIntrinsicHeight()
                    : "#" + ((ColorDrawable) d).getColor();
            Assert.assertTrue(b.getResources().getResourceEntryName(id), b.isShown() && b.getWidth() > 0 && b.getHeight() > 0 && looks.add(look));
        }
    }

    /** The word a key shows: its own text, else the text of the label laid over its centre. */
    static String word(View key) {
        if (key instanceof TextView) {
            return ((TextView) key).getText().toString();
        }
        Rect k = new Rect();
        Rect l = new Rect();
        key.getGlobalVisibleRect(k);
        ViewGroup parent = (ViewGroup) key.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof TextView label && label.isShown() && label.getGlobalVisibleRect(l) && k.contains(l.centerX(), l.centerY())) {
                return label.getText().toString();
            }
        }
        return "";
    }

    /** Each key is on screen and shows a word that no other one shows. */
    static void eachShowsItsWord(Activity screen, int... ids) {
        java.util.Set<String> words = new java.util.HashSet<>();
        for (int id : ids) {
            View key = screen.findViewById(id);
            String w = word(key);
            Assert.assertTrue(key.getResources().getResourceEntryName(id) + " shows \"" + w + "\"", key.isShown() && !w.isEmpty() && words.add(w));
        }
    }

    @Test
    public void headerRemotePairsAndItsKeysReachTheBox() throws Exception {
        RemoteBaseActivity remote = pairFromHome(start);
        // The back button (and the title beside it) lies below the status-bar strip the screen tints.
        FromStart.belowStatusBar(remote.findViewById(ViewIds.btnRemoteBack));
        tap(remote, ViewIds.remoteBtnUp);
        await(() -> start.servers.stb.keys().contains(87));
        // The back and pull buttons and each key of the three pages show their words; a finger's tap on "5" sends key 5's code.
        eachShowsItsWord(remote, ViewIds.btnRemoteBack, ViewIds.pull, ViewIds.remoteBtnUp, ViewIds.remoteBtnLeft, ViewIds.remoteBtnRight, ViewIds.remoteBtnDown, ViewIds.remoteBtnOK,
                ViewIds.remoteBtnHome, ViewIds.remoteBtnBack, ViewIds.remoteBtnMenu, ViewIds.remoteBtnExit, ViewIds.remoteBtnChUp, ViewIds.remoteBtnChDown,
                ViewIds.remoteBtnRed, ViewIds.remoteBtnGreen, ViewIds.remoteBtnYellow, ViewIds.remoteBtnBlue);
        View pager = remote.voiceFragment.getView();
        swipeLeft(pager);
        eachShowsItsWord(remote, ViewIds.remoteBtn_1, ViewIds.remoteBtn_2, ViewIds.remoteBtn_3, ViewIds.remoteBtn_4, ViewIds.remoteBtn_5, ViewIds.remoteBtn_6,
                ViewIds.remoteBtn_7, ViewIds.remoteBtn_8, ViewIds.remoteBtn_9, ViewIds.remoteBtn_0, ViewIds.remoteBtn_star, ViewIds.remoteBtn_hash);
        Assert.assertEquals("5", word(remote.findViewById(ViewIds.remoteBtn_5)));
        fingerTap(remote.findViewById(ViewIds.remoteBtn_5));
        await(() -> start.servers.stb.keys().contains(51));
        // Each digit has its own code (digit + 46): "1" is not sent as "0".
        fingerTap(remote.findViewById(ViewIds.remoteBtn_1));
        await(() -> start.servers.stb.keys().contains(47));
        swipeLeft(pager);
        eachShowsItsWord(remote, ViewIds.remoteBtnTV, ViewIds.remoteBtnInfo, ViewIds.remoteBtnEmail, ViewIds.remoteBtnFavourite);
        tap(remote, ViewIds.remoteTabVoice);
        eachShowsItsWord(remote, ViewIds.remote_voice_btn);

        // The gesture tab's help shows over it until a tap hides it; then its keys show their words.
        tap(remote, ViewIds.remoteTabGesture);
        tap(remote, ViewIds.rl_help_remote);
        eachShowsItsWord(remote, ViewIds.remote_button_home, ViewIds.remote_button_menu, ViewIds.remote_button_volume_subtract, ViewIds.remote_button_volume_add);
        swipe(remote.findViewById(ViewIds.remote_touchPad), 40, 300);
        await(() -> start.servers.stb.keys().contains(68));
        // The back button closes the remote.
        fingerTap(remote.findViewById(ViewIds.btnRemoteBack));
        Assert.assertTrue(remote.isFinishing());
    }

    /** After a refused pairing, a second search from the home header that no box answers ends with the match failure toast. */
    @Test
    public void aSearchNoBoxAnswersAfterARefusalShowsTheFailureToast() throws Exception {
        Activity home = start.boot();
        start.signIn(home, "13900000000", "guest5678");
        start.servers.stb.matchResult = "0";
        tap(home, ViewIds.ll_footer_home);
        View remote = ((FragmentActivity) home).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).map(f -> ((HomeFragment) f).mHeader).findFirst().get().getRemoteControllerView();
        fingerTap(remote);
        await("no refusal toast", () -> FromStart.toasts().contains(home.getString(com.torsazo.sanping.gudou.R.string.please_match_stb)));
        // The box is switched off; the user taps the remote again and waits out the search's 5 s.
        start.servers.stb.stop();
        fingerTap(remote);
        FromStart.idle(500);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        Assert.assertTrue(FromStart.toasts().toString(), FromStart.toasts().contains(home.getString(com.torsazo.sanping.gudou.R.string.match_failed_new_str)));
    }
}

package app.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.torsazo.ivideoremotecontrol.remote.MyVoiceActivity;
import com.torsazo.sanping.gudou.R;

import com.torsazo.sanping.master.activity.SearchActivity;
import com.torsazo.sanping.master.activity.VodDetailNewActivity;

import java.util.ArrayList;

import app.ui.util.PermissionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * From the start (HOME's header search bar), past the voice help. Typed letters show suggestions; a typed word shows the VOD results of the portal stand-in, a
 * tapped result opens its detail screen, a word without match clears them. A voice result is searched.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchActivityTest extends launcher.FromStart.Base {

    /** From the start: HOME's header search bar opens the search screen, whose voice help covers it until a finger's tap hides it. */
    private SearchActivity open() throws Exception {
        Activity home = start.boot();
        launcher.FromStart.fingerTap(home.findViewById(R.id.toolbar).findViewById(R.id.search_bar));
        SearchActivity search = launcher.FromStart.follow(home, SearchActivity.class);
        View help = search.findViewById(R.id.rl_help_voice);
        View content = search.findViewById(android.R.id.content);
        assertTrue(help.isShown() && help.getWidth() == content.getWidth() && help.getHeight() == content.getHeight());
        assertEquals(help, shown(search, search.getString(R.string.help_voice)).getParent());
        launcher.FromStart.fingerTap(help);
        assertFalse(help.isShown());
        return search;
    }

    /** Waits until a shown view has the text, and returns it. */
    private static View shown(Activity a, String text) throws InterruptedException {
        ArrayList<View> shown = new ArrayList<>();
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            shown.clear();
            a.getWindow().getDecorView().findViewsWithText(shown, text, View.FIND_VIEWS_WITH_TEXT);
            shown.removeIf(v -> !v.isShown());
            if (!shown.isEmpty()) return shown.get(0);
        }
        throw new AssertionError(text + " not shown");
    }

    private static void tab(Activity a, String title) throws InterruptedException {
        View t = shown(a, title);
        while (!t.isClickable()) t = (View) t.getParent();
        launcher.FromStart.fingerTap(t);
    }

    @Test
    public void typedWordShowsVodResultsAndATapOpensTheDetail() throws Exception {
        SearchActivity search = open();
        // The hot words stand in two columns, rank 2 under rank 1 and rank 3 beside it; the ad's close button waits for an ad.
        shown(search, "River Town");
        GridView rank = search.findViewById(R.id.lst_rank);
        assertEquals(rank.getChildAt(0).getTop(), rank.getChildAt(1).getTop());
        assertEquals("2", ((TextView) rank.getChildAt(2).findViewById(R.id.item_hot_search_index)).getText().toString());
        assertFalse(search.findViewById(R.id.iv_close).isShown());
        search.keywordEdit.setText("harbour");
        launcher.FromStart.fingerTap(search.searchButton);
        // The results' tab strip ends its scroll before a finger picks the VOD tab.
        shown(search, "点播");
        launcher.FromStart.settle(search);
        tab(search, "点播");
        // The search box and its button stay on screen above the results.
        assertTrue(search.keywordEdit.getGlobalVisibleRect(new Rect()) && search.searchButton.getGlobalVisibleRect(new Rect()));
        View shown = shown(search, "Harbour Lights");
        // The results slide in (the screen turns to the VOD page as they come) before a finger taps on one.
        launcher.FromStart.settle(search);
        launcher.FromStart.fingerTap(shown);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(VodDetailNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p6", next.getStringExtra("ProgramId"));
    }

    @Test
    public void aSingleHotWordIsListed() throws Exception {
        start.servers.data.root.put("hotWords", java.util.List.of(java.util.Map.of("keyword", "Lighthouse", "times", 7)));
        SearchActivity search = open();
        shown(search, "Lighthouse");
        assertEquals(1, ((GridView) search.findViewById(R.id.lst_rank)).getCount());
    }

    @Test
    public void typingSuggestsAndAWordWithoutMatchClearsTheFirstResult() throws Exception {
        SearchActivity search = open();
        search.keywordEdit.setText("Har");
        for (int i = 0; i < 400 && search.suggestionList.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(View.VISIBLE, search.suggestionList.getVisibility());
        assertEquals(2, search.suggestionList.getAdapter().getCount());

        search.keywordEdit.setText("river");
        launcher.FromStart.fingerTap(search.searchButton);
        shown(search, "年份：2020");
        View first = search.findViewById(R.id.search_vod_irst_linearlayout);
        search.keywordEdit.setText("zzzz");
        launcher.FromStart.fingerTap(search.searchButton);
        for (int i = 0; i < 400 && first.isShown(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertFalse(first.isShown());
    }

    @Test
    public void aSearchWithAnEmptyBoxStillLetsTypingSuggest() throws Exception {
        // Without hot words the box has no hint, so a search with the box empty searches nothing.
        start.servers.data.root.put("hotWords", java.util.List.of());
        SearchActivity search = open();
        launcher.FromStart.fingerTap(search.searchButton);
        search.keywordEdit.setText("Har");
        for (int i = 0; i < 400 && search.suggestionList.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(View.VISIBLE, search.suggestionList.getVisibility());
    }

    @Test
    public void voiceResultIsSearched() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        System.setProperty("stubs.iflytek.text", "River Town");
        try {
            SearchActivity search = open();
            launcher.FromStart.fingerTap(search.voiceButton);
            shadowOf(Looper.getMainLooper()).idle();
            Intent voice = shadowOf(search).getNextStartedActivityForResult().intent;
            assertEquals(MyVoiceActivity.class.getName(), voice.getComponent().getClassName());
            MyVoiceActivity recogniser = Robolectric.buildActivity(MyVoiceActivity.class, voice).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(recogniser.isFinishing());
            shadowOf(search).receiveResult(voice, shadowOf(recogniser).getResultCode(), shadowOf(recogniser).getResultIntent());
            shown(search, "年份：2020");
            assertEquals("River Town", search.keywordEdit.getText().toString());
        } finally {
            System.clearProperty("stubs.iflytek.text");
        }
    }

    @Test
    public void deniedMicrophoneStartsNoVoiceInput() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        SearchActivity search = open();
        launcher.FromStart.fingerTap(search.voiceButton);
        shadowOf(Looper.getMainLooper()).idle();
        // The user answers the system's permission question with "deny".
        ((PermissionHelper.RequestFragment) search.getFragmentManager().findFragmentByTag(PermissionHelper.FRAGMENT_TAG))
                .onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        for (org.robolectric.shadows.ShadowActivity.IntentForResult next; (next = shadowOf(search).getNextStartedActivityForResult()) != null; ) {
            assertFalse(next.intent.toString(), next.intent.getComponent() != null
                    && MyVoiceActivity.class.getName().equals(next.intent.getComponent().getClassName()));
        }
    }
}

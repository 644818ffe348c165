package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;

import app.main.ViewIds;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The detail screen's recommendation grid: a row bound anew shows its own program and a tap on its poster opens
 * it, also when the program has no private image address or an unreadable start time.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendAdapterTest {

    private BeanRecommendProgram tapped;

    private static BeanRecommendProgram program(String type, String name, DPrivateUrl urls, String startTime) {
        BeanRecommendProgram p = new BeanRecommendProgram();
        p.type = type;
        p.name = name;
        p.programName = name;
        p.privateUrl = urls;
        p.startTime = startTime;
        return p;
    }

    /**
     * The grid shows the programs and a finger's touch goes down and up on its only row's poster, whose frame the
     * touch highlights. (Its image is loaded from an address that nothing serves here, so it shows nothing.)
     */
    private void showAndTap(Activity host, GridView grid, RecommendAdapter adapter, BeanRecommendProgram p) throws Exception {
        ArrayList<BeanRecommendProgram> programs = new ArrayList<>();
        programs.add(p);
        adapter.setPrograms(programs);
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        View row = grid.getChildAt(0);
        assertEquals(p.name, ((TextView) row.findViewById(ViewIds.textView1)).getText().toString());
        View poster = row.findViewById(ViewIds.imageView1);
        long now = SystemClock.uptimeMillis();
        poster.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        poster.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(p, tapped);
    }

    @Test
    public void reboundRowShowsAndOpensItsOwnProgram() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GridView grid = new GridView(host);
        grid.setNumColumns(3);
        host.setContentView(grid);
        RecommendAdapter adapter = new RecommendAdapter(host, program -> tapped = program);
        grid.setAdapter(adapter);

        showAndTap(host, grid, adapter, program("1", "Harbour Chase", new DPrivateUrl(new String[]{"http://127.0.0.1/p1.jpg"}), ""));
        // The same row bound to a live program without a private address and with an unreadable start time.
        showAndTap(host, grid, adapter, program("2", "Evening News", null, "tonight"));
        // And to a programme without a private address.
        showAndTap(host, grid, adapter, program("1", "Mountain Road", null, ""));
    }
}

package app.ui.holder.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Headers stand before the wrapped adapter's items, in the order they were added; a change the wrapped adapter
 * tells reaches the list at the item's place after the headers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HeaderFooterAdapterTest {

    static class OneRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 1;
        }
    }

    @Test
    public void headersShowInTheOrderTheyWereAdded() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        View first = new View(context);
        View second = new View(context);
        HeaderFooterAdapter adapter = new HeaderFooterAdapter(new OneRowAdapter());

        adapter.addHeader(first);
        adapter.addHeader(second);

        assertSame(first, adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)).itemView);
        assertSame(second, adapter.onCreateViewHolder(parent, adapter.getItemViewType(1)).itemView);
    }

    /** Rows of text, each item's text its own. */
    static class TextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final java.util.List<String> texts = new java.util.ArrayList<>(java.util.Arrays.asList("Movies", "Series"));

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(texts.get(position));
        }

        @Override
        public int getItemCount() {
            return texts.size();
        }
    }

    @Test
    public void aChangedItemIsBoundAgainAtItsPlaceAfterTheHeader() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        TextAdapter items = new TextAdapter();
        HeaderFooterAdapter adapter = new HeaderFooterAdapter(items);
        adapter.addHeader(new TextView(host));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals("Movies", ((TextView) list.findViewHolderForAdapterPosition(1).itemView).getText().toString());

        items.texts.set(0, "Music");
        items.notifyItemChanged(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals("Music", ((TextView) list.findViewHolderForAdapterPosition(1).itemView).getText().toString());
    }

    @Test
    public void onlyPositionsPastTheHeadersAndItemsAreFooters() {
        HeaderFooterAdapter adapter = new HeaderFooterAdapter(new OneRowAdapter());
        adapter.addHeader(new View(RuntimeEnvironment.getApplication()));

        // Position 0 is the header, 1 the wrapped adapter's row, 2 the first place a footer takes.
        assertFalse(adapter.isFooter(1));
        assertTrue(adapter.isFooter(2));
    }
}

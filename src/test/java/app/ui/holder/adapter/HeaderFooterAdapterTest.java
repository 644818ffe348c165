package app.ui.holder.adapter;

import static org.junit.Assert.assertSame;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Headers stand before the wrapped adapter's items, in the order they were added. */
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
}

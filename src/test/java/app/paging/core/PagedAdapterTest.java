package app.paging.core;

import static org.junit.Assert.assertEquals;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A paged list reports each new page to the list view as the smallest change it can. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PagedAdapterTest {

    static final DiffUtil.ItemCallback<String> SAME_TEXT = new DiffUtil.ItemCallback<String>() {
        @Override
        public boolean areItemsTheSame(String oldItem, String newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(String oldItem, String newItem) {
            return oldItem.equals(newItem);
        }
    };

    static class TextAdapter extends PagedAdapter<String, RecyclerView.ViewHolder> {
        TextAdapter(DiffUtil.ItemCallback<String> config) {
            super(config, false);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }
    }

    /** Records the notifications the adapter sends, as "inserted 0+3", "removed 1+1"... */
    static class Recorder extends RecyclerView.AdapterDataObserver {
        final List<String> events = new ArrayList<>();

        @Override
        public void onChanged() {
            events.add("changed");
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            events.add("inserted " + positionStart + "+" + itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            events.add("removed " + positionStart + "+" + itemCount);
        }
    }

    @Test
    public void pagesArriveAsInsertionsAndDiffs() {
        TextAdapter adapter = new TextAdapter(SAME_TEXT);
        Recorder recorder = new Recorder();
        adapter.registerAdapterDataObserver(recorder);

        adapter.setItems(new ArrayList<>(Arrays.asList("a", "b", "c")));
        adapter.insertItems(3, Arrays.asList("d", "e"));
        adapter.setItems(new ArrayList<>(Arrays.asList("a", "c", "d", "e")));
        adapter.setItems(null);

        assertEquals(Arrays.asList("inserted 0+3", "inserted 3+2", "removed 1+1", "removed 0+4"), recorder.events);
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void withoutItemCallbackANewListRedrawsEverything() {
        TextAdapter adapter = new TextAdapter(null);
        Recorder recorder = new Recorder();
        adapter.registerAdapterDataObserver(recorder);

        adapter.setItems(Arrays.asList("a"));
        adapter.setItems(Arrays.asList("a", "b"));

        assertEquals(Arrays.asList("inserted 0+1", "changed"), recorder.events);
        assertEquals("b", adapter.getItem(1));
    }

    @Test(expected = IndexOutOfBoundsException.class)
    public void anEmptyAdapterHasNoItemToGive() {
        new TextAdapter(SAME_TEXT).getItem(0);
    }
}

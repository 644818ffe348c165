package app.ui.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A holder that looks its views up on first use sets them as one that looks them up at once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewHolderTest {

    @Test
    public void aLazyHolderSetsTheTextOfItsView() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout row = new FrameLayout(context);
        TextView name = new TextView(context);
        name.setId(7);
        row.addView(name);

        new ViewHolder(row, true, 7).setText3(7, "新闻频道");

        assertEquals("新闻频道", name.getText().toString());
    }
}

package app.inject.member2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PriceFormatterTest {

    @Test
    public void centsAreShownAsYuanWithTwoDecimals() {
        assertEquals("19.99", PriceFormatter.formatPrice("1999"));
        assertEquals("0.05", PriceFormatter.formatPrice("5"));
    }

    @Test
    public void unparseablePriceGivesEmptyText() {
        assertEquals("", PriceFormatter.formatPrice("19.99"));
        assertEquals("", PriceFormatter.formatPrice(null));
    }

    @Test
    public void remainingTimeIsEmptyOnceDurationHasPassed() {
        java.util.Date started = new java.util.Date(System.currentTimeMillis() - 40 * 60 * 1000L);
        assertEquals("", PriceFormatter.formatRemainingTime(started, "30"));
        assertEquals("", PriceFormatter.formatRemainingTime(started, "x"));
    }
}

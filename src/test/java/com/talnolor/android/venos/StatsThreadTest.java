package com.talnolor.android.venos;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The VPN statistics line shows rates and volumes in the largest unit that fits, with one decimal. */
public class StatsThreadTest {

    private final StatsThread stats = new StatsThread(null);

    @Test
    public void ratesUseTheLargestUnit() {
        assertEquals("999 B/s", stats.formatRate(999));
        assertEquals("1.5 KB/s", stats.formatRate(1500));
        assertEquals("2.0 MB/s", stats.formatRate(2000001));
    }

    @Test
    public void sizesAreCountedInKilobytes() {
        assertEquals("512 KB", stats.formatSize(512));
        assertEquals("1.2 MB", stats.formatSize(1250));
        assertEquals("3.0 GB", stats.formatSize(3000001));
    }
}

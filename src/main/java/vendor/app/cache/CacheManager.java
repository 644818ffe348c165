package vendor.app.cache;

import com.dalsanex.dvt4.download.BeanTableProgramInfoItem;

import app.download.DownloadInfoTable;
import vendor.app.cache.entry.CacheEntry;

/**
 * The VOD cache of the detail screen: the episodes stored for offline play, as the download table
 * holds them, with the bitrate each was stored in.
 */
public class CacheManager {
    private static CacheManager instance;
    public SliceListener sliceListener;
    public InitListener initListener;

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    /** The cached episode of a program (program code and episode code), or null. */
    public CacheEntry findCacheInfo(String programCode, String episodeCode) {
        for (BeanTableProgramInfoItem row : DownloadInfoTable.getInstance().getAllItems()) {
            if (equal(row.programId, programCode) && equal(row.programItemId, episodeCode)) {
                return toEntry(row);
            }
        }
        return null;
    }

    /** The cached episode of a media asset (asset id and provider id), or null. */
    public CacheEntry find(String assetId, String providerId) {
        for (BeanTableProgramInfoItem row : DownloadInfoTable.getInstance().getAllItems()) {
            if (equal(row.movieAssetId, assetId) && equal(row.movieProviderId, providerId)) {
                return toEntry(row);
            }
        }
        return null;
    }

    /** Reads the stored episodes again. */
    public void refresh() {
        DownloadInfoTable.getInstance().query(null);
    }

    public void setSliceListener(SliceListener listener) {
        this.sliceListener = listener;
    }

    public void setInitListener(InitListener listener) {
        this.initListener = listener;
    }

    private static CacheEntry toEntry(BeanTableProgramInfoItem row) {
        CacheEntry entry = new CacheEntry();
        entry.programCode = row.programId;
        entry.episodeCode = row.programItemId;
        entry.bitrate = row.resolution;
        return entry;
    }

    private static boolean equal(String a, String b) {
        return a != null && a.equals(b);
    }
}

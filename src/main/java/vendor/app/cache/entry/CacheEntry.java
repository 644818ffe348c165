package vendor.app.cache.entry;

/** A cached (downloaded) episode and the bitrate it was downloaded in ("1".."5"). */
public class CacheEntry {
    public String programCode;
    public String episodeCode;
    public String bitrate;

    public String getBitrate() {
        return bitrate;
    }
}

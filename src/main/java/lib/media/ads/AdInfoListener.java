package lib.media.ads;

/** Told when the ads of a position are known. */
public interface AdInfoListener {
    void onAdInfo(String position, Object ads);
}

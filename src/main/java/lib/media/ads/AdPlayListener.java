package lib.media.ads;

/** Told when an ad starts and ends playing. */
public interface AdPlayListener {
    void onAdStart(String position);

    void onAdEnd(String position);
}

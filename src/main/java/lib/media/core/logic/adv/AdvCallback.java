package lib.media.core.logic.adv;

import lib.media.sdk.core.ad.data.AdResponse;

/** Answer of an ad request for one position: the ads, or that the request failed. */
public interface AdvCallback {
    void onAdLoaded(String adLocation, AdResponse adResponse);

    void onAdFailed(String adLocation);
}

package net.api.sdk.data.request.core.client.bitrate.request;

/**
 * A change of bitrate for one asset: the level (standard, low, high, super high, ultra) and the
 * query it was attached to. start() hands the level to the query.
 */
public class BitrateRequest {
    public final String level;
    public BitrateQuery.Call call;
    public boolean started;

    public BitrateRequest(String level) {
        this.level = level;
    }

    public static BitrateRequest standard() {
        return new BitrateRequest("standard");
    }

    public static BitrateRequest low() {
        return new BitrateRequest("low");
    }

    public static BitrateRequest high() {
        return new BitrateRequest("high");
    }

    public static BitrateRequest superHigh() {
        return new BitrateRequest("superHigh");
    }

    public static BitrateRequest ultra() {
        return new BitrateRequest("ultra");
    }

    public void start() {
        started = true;
        if (call != null) {
            call.level = level;
        }
    }

    @Override
    public String toString() {
        return level;
    }
}

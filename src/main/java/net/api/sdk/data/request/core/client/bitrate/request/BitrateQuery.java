package net.api.sdk.data.request.core.client.bitrate.request;

/** Looks up the bitrates of one asset of a provider. */
public class BitrateQuery {

    public static Call create(String assetId, String providerId) {
        return new Call(assetId, providerId);
    }

    public static class Call {
        public final String assetId;
        public final String providerId;
        public BitrateRequest request;
        public String level;

        public Call(String assetId, String providerId) {
            this.assetId = assetId;
            this.providerId = providerId;
        }

        public void attach(BitrateRequest request) {
            this.request = request;
            request.call = this;
        }
    }
}

package net.api.sdk.data.request.core.client.detail.request;

/** Looks up the detail of one asset of a provider. */
public class DetailQuery {

    public static Call create(String assetId, String providerId) {
        return new Call(assetId, providerId);
    }

    public static class Call {
        public final String assetId;
        public final String providerId;
        public DetailRequest callback;

        public Call(String assetId, String providerId) {
            this.assetId = assetId;
            this.providerId = providerId;
        }

        public void attach(DetailRequest callback) {
            this.callback = callback;
            callback.call = this;
        }
    }
}

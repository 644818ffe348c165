package net.api.sdk.data.request.core.client.detail.request;

/**
 * Callback of a detail look-up: start() is called when the look-up is sent, then onSuccess with
 * the detail or onFailure with an error code.
 */
public abstract class DetailRequest {
    public DetailQuery.Call call;

    public void start() {
    }

    public abstract void onSuccess(String result);

    public abstract void onFailure(String code);
}

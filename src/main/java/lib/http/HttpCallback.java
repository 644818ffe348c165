package lib.http;

import org.apache.http.Header;

/** What a pay-service request (HttpRequester) reports back: the status, headers and body of the answer. */
public interface HttpCallback {
    void onSuccess(int statusCode, Header[] headers, byte[] responseBody);

    void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error);
}

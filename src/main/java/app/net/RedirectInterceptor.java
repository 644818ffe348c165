/*
 * Follows HTTP 300 to 303 redirects in this interceptor. intercept sends a request, asks
 * buildFollowUpRequest for a follow-up built from the response, and repeats until none is returned
 * or more than 20 follow-ups have been needed. The OkHttpClient held in cookieJar is fetched from
 * its provider on the first intercept call. buildFollowUpRequest reads that client's
 * followSslRedirects setting, so ensureCookieJar must run before it.
 */
package app.net;

import java.io.IOException;
import java.net.ProtocolException;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpMethod;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import okhttp3.HttpUrl;

/**
 * An interceptor which follows temporary, permanent and so on redirects.
 */
public final class RedirectInterceptor implements Interceptor {
    /*
     * Fields.
     */
    public javax.inject.Provider<OkHttpClient> cookieJarProvider;

    public OkHttpClient cookieJar;

    /*
     * Constructors.
     */
    public RedirectInterceptor(javax.inject.Provider<OkHttpClient> cookieJarProvider) {
        this.cookieJarProvider = cookieJarProvider;
    }

    public final boolean isSameConnection(Response response, HttpUrl followUp) {
        final HttpUrl url = response.request().url();
        return url.host().equals(followUp.host())
                && url.port() == followUp.port()
                && url.scheme().equals(followUp.scheme());
    }

    public final void ensureCookieJar() {
        if (cookieJar == null) {
            cookieJar = cookieJarProvider.get();
        }
    }

    public final Request buildFollowUpRequest(Response userResponse) throws IOException {
        if (userResponse == null) {
            throw new IllegalStateException();
        }

        final int code = userResponse.code();
        final String method = userResponse.request().method();

        switch (code) {
            case 300:   // 300: multiple choice.
            case 301:   // 301: permanent redirect.
            case 302:   // 302: temporary redirect.
            case 303: { // 303: see other.
                final String location = userResponse.header("Location");
                if (location == null) {
                    return null;
                }

                final HttpUrl url = userResponse.request().url().resolve(location);
                if (url == null) {
                    // We can't follow follow-up requests with an invalid URL.
                    return null;
                }

                // A scheme switch is only followed when the client allows it.
                if (!url.scheme().equals(userResponse.request().url().scheme())
                        && !cookieJar.followSslRedirects()) {
                    return null;
                }

                // Create the follow-up request.
                final Request.Builder builder = userResponse.request().newBuilder();
                if (HttpMethod.permitsRequestBody(method)) {
                    final boolean maintainBody = HttpMethod.redirectsWithBody(method);
                    if ("POST".equals(method)) {
                        // POST keeps its method and body.
                        builder.method(method, userResponse.request().body());
                    }
                    else if (HttpMethod.redirectsToGet(method)) {
                        // Other methods for which HttpMethod.redirectsToGet holds are resent as
                        // GET with no body.
                        builder.method("GET", (RequestBody) null);
                    }
                    else {
                        RequestBody body = maintainBody ? userResponse.request().body() : null;
                        builder.method(method, body);
                    }

                    // These headers depend on redirectsWithBody alone, whichever branch above set
                    // the body.
                    if (!maintainBody) {
                        builder.removeHeader("Transfer-Encoding");
                        builder.removeHeader("Content-Length");
                        builder.removeHeader("Content-Type");
                    }
                }

                // When redirecting across hosts, drop all authentication headers.
                if (!isSameConnection(userResponse, url)) {
                    builder.removeHeader("Authorization");
                }

                return builder.url(url).build();
            }
        }

        // Any status other than 300 to 303, including 307 and 308, ends the chain, and that
        // response becomes the final result.
        return null;
    }

    /*
     * Public methods.
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        ensureCookieJar();

        Response priorResponse = null;
        Request request = chain.request();
        int followUpCount = 0;

        while (true) {
            Response response = chain.proceed(request);
            if (priorResponse != null) {
                // The earlier response is linked without its body, because OkHttp's
                // Response.Builder rejects a prior response that still carries one.
                response = response.newBuilder().priorResponse(priorResponse.newBuilder()
                        .body((ResponseBody) null).build()).build();
            }

            priorResponse = response;
            request = buildFollowUpRequest(priorResponse);

            if (request == null) {
                break;
            }

            // The redirect response's body is closed before the follow-up is sent so it does not
            // stay open; the final response's body is left for the caller.
            okhttp3.internal.Util.closeQuietly(response.body());
            // The count is checked after each follow-up is built, so up to 20 redirects are
            // followed and the 21st throws before it is sent.
            if (++followUpCount > 20) {
                throw new ProtocolException("Too many follow-up requests: " + followUpCount);
            }
        }

        return priorResponse;
    }
}

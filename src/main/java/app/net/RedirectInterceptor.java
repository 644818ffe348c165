package app.net;

import java.io.IOException;
import java.net.ProtocolException;

import o.a0;
import o.b0;
import o.e0.g.f_2;
import o.t;
import o.w;
import o.y;
import o.z;

import okhttp3.HttpUrl;

/**
 * An interceptor which follows temporary, permanent and so on redirects.
 */
public final class RedirectInterceptor implements t {
    /*
     * Fields.
     */
    public m.a.a_2<w> cookieJarProvider;

    /**
     * Filled from the provider on first intercept, not in the constructor.
     */
    public w cookieJar;

    /*
     * Constructors.
     */
    public RedirectInterceptor(m.a.a_2<w> cookieJarProvider) {
        this.cookieJarProvider = cookieJarProvider;
    }

    /**
     * All three URL parts must match, otherwise the follow-up loses its Authorization header.
     */
    public final boolean isSameConnection(a0 response, HttpUrl followUp) {
        final HttpUrl url = response.w().g();
        return url.g().equals(followUp.g())
                && url.k() == followUp.k()
                && url.n().equals(followUp.n());
    }

    public final void ensureCookieJar() {
        if (cookieJar == null) {
            cookieJar = cookieJarProvider.get();
        }
    }

    public final y buildFollowUpRequest(a0 userResponse) throws IOException {
        if (userResponse == null) {
            throw new IllegalStateException();
        }

        // Only codes 300 to 303 produce a follow-up. Every other code returns null and becomes the
        // final response.
        final int code = userResponse.m();
        final String method = userResponse.w().e();

        switch (code) {
            case 300:   // 300: multiple choice.
            case 301:   // 301: permanent redirect.
            case 302:   // 302: temporary redirect.
            case 303: { // 303: see other.
                final String location = userResponse.b("Location");
                if (location == null) {
                    return null;
                }

                final HttpUrl url = userResponse.w().g().c(location);
                if (url == null) {
                    // We can't follow follow-up requests with an invalid URL.
                    return null;
                }

                // A scheme switch is only followed when the client allows it.
                if (!url.n().equals(userResponse.w().g().n())
                        && !cookieJar.k()) {
                    return null;
                }

                // Create the follow-up request.
                final y.a_2 builder = userResponse.w().f();
                if (f_2.b(method)) {
                    final boolean maintainBody = f_2.d(method);
                    if ("POST".equals(method)) {
                        // POST keeps its method and body.
                        builder.a(method, userResponse.w().a());
                    }
                    else if (f_2.c(method)) {
                        builder.a("GET", (z) null);
                    }
                    else {
                        z body = maintainBody ? userResponse.w().a() : null;
                        builder.a(method, body);
                    }

                    // When the body is dropped, its length, encoding and type headers go too, so
                    // the follow-up does not declare a body it lacks.
                    if (!maintainBody) {
                        builder.a("Transfer-Encoding");
                        builder.a("Content-Length");
                        builder.a("Content-Type");
                    }
                }

                // When redirecting across hosts, drop all authentication headers.
                if (!isSameConnection(userResponse, url)) {
                    builder.a("Authorization");
                }

                return builder.a(url).a();
            }
        }

        return null;
    }

    /*
     * Public methods.
     */
    @Override
    public a0 a(t.a_2 chain) throws IOException {
        // Must run before buildFollowUpRequest, which reads cookieJar when the scheme changes.
        ensureCookieJar();

        a0 priorResponse = null;
        y request = chain.S();
        int followUpCount = 0;

        while (true) {
            a0 response = chain.a(request);
            // Each follow-up response keeps the previous one attached with a null body.
            if (priorResponse != null) {
                response = response.s().d(priorResponse.s()
                        .a((b0) null).a()).a();
            }

            // When no follow-up is built, this response is returned to the caller.
            priorResponse = response;
            request = buildFollowUpRequest(priorResponse);

            if (request == null) {
                break;
            }

            o.e0.c_2.a(response.a());
            // At most 20 follow-ups are made; the 21st throws, so a redirect loop cannot run
            // forever.
            if (++followUpCount > 20) {
                throw new ProtocolException("Too many follow-up requests: " + followUpCount);
            }
        }

        return priorResponse;
    }
}

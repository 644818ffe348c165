/*
 * Sends GET, JSON POST or form POST requests through Apache HttpClient, building a new
 * DefaultHttpClient for each call with 12-second connect and read timeouts and shutting its
 * connection manager down in finally. request accepts only ConnectorRequest payloads and hands
 * them to executeWithRetry, which picks the call from method and mode and re-runs itself while the
 * result is null and retries remain. A failed call yields null: most non-200 statuses and the
 * caught exceptions are reported to ReportManager. The connectionManager field keeps the latest
 * client's manager so cancel can shut it down from outside.
 */
package app.http.connector;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import app.report.ReportManager;
import app.bridge.callback.EventSink;
import app.bridge.callback.Payload;
import app.bridge.callback.ResultCallback;
import client.base.ClientStrategy;
import app.log.helper.LogHelper;
import app.log.DebugLog;
import timber.log.Timber;

public class HttpClientConnector extends ClientStrategy {
    /**
     * Overwritten by each get, post and postForm before the request runs, so it points at the most
     * recent client, whose manager finally has already shut once that call returns.
     */
    public ClientConnectionManager connectionManager;

    /**
     * Any payload that is not a ConnectorRequest gets null back without a report or retry.
     */
    @Override
    public String request(Payload mRequest) {
        String rev = null;
        if (mRequest instanceof ConnectorRequest)
            rev = executeWithRetry((ConnectorRequest) mRequest);
        return rev;
    }

    @Override
    public void setApi(Class<?> cls, String... methodName) {
    }

    @Override
    public void setCallbacks(ResultCallback resultCallback, EventSink errorCallback) {
    }


    /**
     * Chooses the call by exact, case-sensitive match: post with mode 0 sends body as JSON, post
     * with mode 1 sends params as a form, and any other mode or method leaves rev null. Retries
     * spend request.retryCount on the object itself, so with retryOnEmpty true and the default 5,
     * a call that keeps returning null runs 6 times and leaves retryCount at 0 for any later
     * reuse.
     */
    public String executeWithRetry(ConnectorRequest request) {
        String rev = null;
        try {
            if ("post".equals(request.method)) {
                switch (request.mode) {
                    case 0:
                        rev = post(request.url, request.body);
                        break;
                    case 1:
                        rev = postForm(request.url, request.params, request.body);
                        break;
                    default:
                        break;
                }
            } else if ("get".equals(request.method)) {
                rev = get(request.url);
            }
            // Retry while no response was received and retries are left
            if (rev == null) {
                if (request.retryOnEmpty) {
                    if (request.retryCount > 0) {
                        request.retryCount--;
                        rev = executeWithRetry(request);
                    }
                }
            }
        } catch (Exception e) {
            // Reached only by exceptions the per-call handlers do not catch; rev keeps its prior
            // value, null when the first attempt threw, and no retry follows.
            Timber.tag("HttpClientConnector").e(e, "Exception");
        }

        return rev;
    }

    /**
     * Returns the 200 body, decoded with the charset the entity declares or the library default,
     * and null for every other status, a 200 without an entity, or a caught exception.
     */
    public String get(String httpUrl) {
        String revStr = null;
        DebugLog.logVerbose("HttpClientConnector-uri=" + httpUrl);
        HttpResponse httpResponse = null;
        DefaultHttpClient httpclient = null;
        try {
            HttpGet httpget = new HttpGet(httpUrl);
            httpclient = new DefaultHttpClient();

            // Stored before execute blocks, so cancel can shut this client's connections while the
            // request is still waiting.
            connectionManager = httpclient.getConnectionManager();
            // Both limits are 12000 ms: one for opening the connection, one for waiting on data
            // from the socket.
            httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 12000);
            httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 12000);
            httpResponse = httpclient.execute(httpget);
            int statusCode = httpResponse.getStatusLine().getStatusCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {
                HttpEntity httpEntity = httpResponse.getEntity();
                if (httpEntity != null) {
                    revStr = EntityUtils.toString(httpEntity);
                    DebugLog.logVerbose("HttpClientConnector-rev=" + revStr);
                }
            } else {
                // A 404 with reason phrase Not Found is reported as "404;Not Found" under code
                // "100", and revStr stays null.
                String errorInfo = statusCode + ";" + httpResponse.getStatusLine().getReasonPhrase();
                ReportManager.getInstance().report(httpUrl, "100", errorInfo);
            }
        } catch (UnsupportedEncodingException e) {
            // httpResponse is still null when execute itself threw, so reportFailure then leaves
            // the reason phrase off the report.
            reportFailure(-16773113, e.getMessage(), httpResponse, httpUrl);
            Timber.tag("HttpClientConnector").e(e, "UnsupportedEncodingException");
        } catch (ClientProtocolException e) {
            reportFailure(-16773112, e.getMessage(), httpResponse, httpUrl);
            Timber.tag("HttpClientConnector").e(e, "ClientProtocolException");
        } catch (ParseException e) {
            reportFailure(-16773117, e.getMessage(), httpResponse, httpUrl);
            Timber.tag("HttpClientConnector").e(e, "ParseException");
        } catch (IOException e) {
            reportFailure(-16773118, e.getMessage(), httpResponse, httpUrl);
            Timber.tag("HttpClientConnector").e(e, "IOException");
        } finally {
            // Runs on every path, so no per-call client outlives its request; exceptions not
            // caught above still pass through here before reaching executeWithRetry.
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }

        return revStr;
    }

    /**
     * Sends param unchanged as a UTF-8 body labelled application/json and decodes the 200 body as
     * UTF-8 when the entity names no charset; otherwise it behaves like get, except that failures
     * reach LogHelper through reportFailure but not Timber.
     */
    public String post(String httpUrl, String param) {
        String revStr = null;
        DebugLog.logVerbose("HttpClientConnector-uri=" + httpUrl + param);
        HttpResponse httpResponse = null;
        DefaultHttpClient httpclient = null;
        try {
            HttpPost httpPost = new HttpPost(httpUrl);
            StringEntity stringEntity = new StringEntity(param, "UTF-8");
            httpPost.setHeader(HTTP.CONTENT_TYPE, "application/json;charset=utf-8");
            httpPost.setEntity(stringEntity);
            httpclient = new DefaultHttpClient();

            connectionManager = httpclient.getConnectionManager();
            httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 12000);
            httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 12000);
            httpResponse = httpclient.execute(httpPost);
            int statusCode = httpResponse.getStatusLine().getStatusCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {
                HttpEntity httpEntity = httpResponse.getEntity();
                if (httpEntity != null) {
                    revStr = EntityUtils.toString(httpEntity, "utf-8");
                    DebugLog.logVerbose("HttpClientConnector-rev=" + revStr);
                }
            } else {
                String errorInfo = statusCode + ";" + httpResponse.getStatusLine().getReasonPhrase();
                ReportManager.getInstance().report(httpUrl, "100", errorInfo);
            }
        } catch (UnsupportedEncodingException e) {
            reportFailure(-16773113, e.getMessage(), httpResponse, httpUrl);
        } catch (ClientProtocolException e) {
            reportFailure(-16773112, e.getMessage(), httpResponse, httpUrl);
        } catch (ParseException e) {
            reportFailure(-16773117, e.getMessage(), httpResponse, httpUrl);
        } catch (IllegalStateException e) {
            reportFailure(-16773117, e.getMessage(), httpResponse, httpUrl);
        } catch (IOException e) {
            reportFailure(-16773118, e.getMessage(), httpResponse, httpUrl);
        } finally {
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }

        return revStr;
    }

    /**
     * body is only written to the verbose log; the request body is built from params alone. Unlike
     * get and post, a 429 or 504 status comes back as the string "429" or "504" rather than null.
     */
    public String postForm(String httpUrl, List<NameValuePair> params, String body) {
        String revStr = null;
        DebugLog.logVerbose("HttpClientConnector-uri=" + httpUrl + body);
        HttpResponse httpResponse = null;
        DefaultHttpClient httpclient = null;
        try {
            HttpPost httpPost = new HttpPost(httpUrl);
            // Pairs are URL-encoded as UTF-8 and joined with &, so (a, "1") and (b, "x y") become
            // a=1&b=x+y.
            UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(params, "UTF-8");
            httpPost.setEntity(urlEncodedFormEntity);
            httpclient = new DefaultHttpClient();

            connectionManager = httpclient.getConnectionManager();
            httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 12000);
            httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 12000);
            httpResponse = httpclient.execute(httpPost);
            int statusCode = httpResponse.getStatusLine().getStatusCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {
                HttpEntity httpEntity = httpResponse.getEntity();
                if (httpEntity != null) {
                    revStr = EntityUtils.toString(httpEntity);
                    DebugLog.logVerbose("HttpClientConnector-rev=" + revStr);
                }
            } else if (statusCode == 429 || statusCode == 504) {
                // These status codes are handed back as the result itself
                return String.valueOf(statusCode);
            } else {
                // Other statuses are reported and leave revStr null; the early return for 429 and
                // 504 above still runs finally, so the client is shut down on that path too.
                String errorInfo = statusCode + ";"
                        + httpResponse.getStatusLine().getReasonPhrase();
                ReportManager.getInstance().report(httpUrl, "100",
                        errorInfo);
            }
        } catch (UnsupportedEncodingException e) {
            reportFailure(-16773113, e.getMessage(), httpResponse,
                    httpUrl);
        } catch (ClientProtocolException e) {
            reportFailure(-16773112, e.getMessage(), httpResponse,
                    httpUrl);
        } catch (ParseException e) {
            reportFailure(-16773117, e.getMessage(), httpResponse, httpUrl);
        } catch (IllegalStateException e) {
            reportFailure(-16773117, e.getMessage(), httpResponse, httpUrl);
        } catch (IOException e) {
            reportFailure(-16773118, e.getMessage(), httpResponse, httpUrl);
        } finally {
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }

        return revStr;
    }

    /**
     * Shuts down whatever manager the latest call stored; once that call has returned, its finally
     * has already done the same.
     */
    @Override
    public void cancel() {
        if (connectionManager != null) {
            connectionManager.shutdown();
        }
    }

    public final void reportError(int errcode, String errMsg) {
        LogHelper.logTagged("HttpClientConnector", errcode, errMsg);
    }

    /**
     * Builds "code;message;" and adds the reason phrase only when a response arrived, e.g. code
     * -16773117, message "bad" and a 200 OK response give "-16773117;bad;OK", reported under "100"
     * for url and then logged through reportError.
     */
    public final void reportFailure(int errcode, String errMsg, HttpResponse httpResponse, String url) {
        String errorInfo = errcode + ";" + errMsg + ";";
        if (httpResponse != null) {
            errorInfo = errorInfo + httpResponse.getStatusLine().getReasonPhrase();
        }
        ReportManager.getInstance()
                .report(url, "100", errorInfo);
        reportError(errcode, errMsg);
    }
}

package com.app.sdk.core.client.legacy;

import android.text.TextUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import app.bridge.callback.EventSink;
import app.bridge.callback.Payload;
import app.bridge.callback.ResultCallback;
import app.http.soap.LegacyRequest;
import app.log.DebugLog;
import app.report.ReportManager;
import client.base.ClientStrategy;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * SOAP 1.1 transport for a {@link LegacyRequest}: posts
 * {@code <ns:METHOD><arg0>BODY</arg0></ns:METHOD>} in a SOAP envelope to the request's URL and
 * returns the text of the first element inside the reply's response element (the JSON reply), or
 * null on any failure; a call that fails on the network or with an HTTP error is reported to ReportManager.
 */
public class LegacyClient extends ClientStrategy {
    public static final MediaType XML = MediaType.parse("text/xml; charset=utf-8");

    public Call call;

    @Override
    public void setApi(Class<?> apiClass, String... apiArgs) {
    }

    @Override
    public void setCallbacks(ResultCallback callback, EventSink errorCallback) {
    }

    @Override
    public String request(Payload payload) {
        if (!(payload instanceof LegacyRequest)) {
            return null;
        }
        LegacyRequest request = (LegacyRequest) payload;
        String rev = call(request);
        while (TextUtils.isEmpty(rev) && request.retryOnEmpty && request.retryCount > 0) {
            request.retryCount--;
            rev = call(request);
        }
        return rev;
    }

    public String call(LegacyRequest request) {
        try {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(request.timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(request.timeout, TimeUnit.MILLISECONDS)
                    .build();
            Request httpRequest = new Request.Builder()
                    .url(request.url)
                    .header("SOAPAction", "\"" + request.namespace + request.method + "\"")
                    .post(RequestBody.create(XML, envelope(request)))
                    .build();
            call = client.newCall(httpRequest);
            try (Response response = call.execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    DebugLog.logErrorTagged("LegacyClient", request.method + " code=" + response.code());
                    // A failed call is uploaded as a crash record, as the HTTP connectors do.
                    ReportManager.getInstance().report(request.url, "100", response.code() + ";" + response.message());
                    return null;
                }
                return parseReturn(response.body().string());
            }
        } catch (IOException e) {
            DebugLog.logErrorTagged("LegacyClient", request.method + " " + e);
            ReportManager.getInstance().report(request.url, "100", "-1000;IOException:" + e.getMessage());
            return null;
        } catch (Exception e) {
            DebugLog.logErrorTagged("LegacyClient", request.method + " " + e);
            return null;
        }
    }

    public static String envelope(LegacyRequest request) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\""
                + escape(request.namespace) + "\"><soapenv:Body><ns:" + request.method + "><arg0>"
                + escape(request.body == null ? "" : request.body) + "</arg0></ns:" + request.method
                + "></soapenv:Body></soapenv:Envelope>";
    }

    /** The text of the first child element of the first element in the SOAP Body. */
    public static String parseReturn(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        Node body = doc.getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body").item(0);
        Element response = firstElement(body);
        Element ret = firstElement(response);
        return ret == null ? null : ret.getTextContent();
    }

    public static Element firstElement(Node parent) {
        if (parent == null) {
            return null;
        }
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    public static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    @Override
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}

package app.env;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import app.util.AppState;
import com.torsazo.sanping.gudou.R;

/**
 * Transport environment of the portal connectors: which HTTP stack to use, and the TLS setup
 * (the app's root CA in res/raw/omc_root_ca) for https addresses.
 */
public class Environment2 {

    public static Environment2 instance;

    /** true: OkHttpConnector; false: the Apache HttpClientConnector. */
    public boolean okHttp = true;

    public X509Certificate rootCa;
    public SSLContext sslContext;

    public static synchronized Environment2 getInstance() {
        if (instance == null) {
            instance = new Environment2();
        }
        return instance;
    }

    public boolean useOkHttp() {
        return okHttp;
    }

    /** An https address is checked against the app's root CA; plain http needs nothing. */
    public boolean needsCertificate(String url) {
        return url != null && url.regionMatches(true, 0, "https:", 0, 6) && getSslContext() != null;
    }

    public HostnameVerifier getVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    /** Loads the root CA once; null when it cannot be read. */
    public synchronized SSLContext getSslContext() {
        if (sslContext == null && AppState.application != null) {
            try (InputStream in = AppState.application.getResources().openRawResource(R.raw.omc_root_ca)) {
                rootCa = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                keyStore.load(null, null);
                keyStore.setCertificateEntry("omc_root_ca", rootCa);
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(keyStore);
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, tmf.getTrustManagers(), null);
                sslContext = context;
            } catch (Exception e) {
                rootCa = null;
            }
        }
        return sslContext;
    }

    /** Whether the root CA loaded and is within its validity dates. */
    public boolean isCertValid() {
        if (getSslContext() == null || rootCa == null) {
            return false;
        }
        try {
            rootCa.checkValidity();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

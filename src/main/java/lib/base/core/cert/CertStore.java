package lib.base.core.cert;

import java.util.ArrayList;
import java.util.List;

/**
 * The license certificates of this device. The first one is the key sent with license requests.
 */
public class CertStore {
    private static CertStore instance;
    private final List<Cert> certs = new ArrayList<>();

    public static synchronized CertStore getInstance() {
        if (instance == null) {
            instance = new CertStore();
        }
        return instance;
    }

    public List<Cert> getCerts() {
        return certs;
    }

    public void addCert(Cert cert) {
        certs.add(cert);
    }
}

package lib.base.core.cert;

/**
 * One stored license certificate.
 */
public class Cert {
    public final String value;

    public Cert(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

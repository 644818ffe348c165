/*
 * XML body that carries a purchase token as the purchaseToken attribute of a RequestPlay element.
 */
package app.network.request;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "RequestPlay")
public class RequestPlayRequest {

    /**
     * Marked optional, so a null token does not stop serialization.
     */
    @Attribute(name = "purchaseToken", required = false)
    public final String purchaseToken;

    public RequestPlayRequest(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}

/*
 * XML body for an eligibility check: a ValidatePlayEligibility element with client, assetId,
 * serviceType and account attributes.
 */
package app.network.request;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "ValidatePlayEligibility")
public class ValidatePlayEligibilityRequest {

    @Attribute(name = "client")
    public final String client;

    @Attribute(name = "assetId")
    public final String assetId;

    @Attribute(name = "serviceType")
    public final String serviceType;

    @Attribute(name = "account")
    public final String account;

    public ValidatePlayEligibilityRequest(String client, String assetId, String account) {
        this.client = client;
        this.assetId = assetId;
        // serviceType is not a constructor parameter; every instance sends this fixed value.
        this.serviceType = "1";
        this.account = account;
    }
}

/*
 * Binds a StartResponse element carrying an optional purchase token and preview asset id, either
 * of which is null when absent.
 */
package app.catalog.xml;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "StartResponse")
public class StartResponse {

    /**
     * Unlike ChannelSelectionStart, where purchaseToken is required, here it is optional, so
     * getPurchaseToken can return null.
     */
    @Attribute(name = "purchaseToken", required = false)
    public String purchaseToken;
    @Attribute(name = "previewAssetId", required = false)
    public String previewAssetId;

    /**
     * Leaves both fields null until they are assigned.
     */
    public StartResponse() {
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || obj.getClass() != StartResponse.class) return false;
        final StartResponse that = (StartResponse) obj;
        // Both fields take part, so two responses with the same token but different preview ids
        // are not equal.
        return Objects.equal(this.purchaseToken, that.purchaseToken) &&
                Objects.equal(this.previewAssetId, that.previewAssetId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(purchaseToken, previewAssetId);
    }

    @Override
    public String toString() {
        final MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
        helper.add("purchaseToken", purchaseToken);
        helper.add("previewAssetId", previewAssetId);
        return helper.toString();
    }
}

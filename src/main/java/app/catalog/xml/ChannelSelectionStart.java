/*
 * Maps a ChannelSelectionStart XML element carrying a single required purchaseToken attribute,
 * with value equality over that token so two parsed instances compare and hash alike.
 */
package app.catalog.xml;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "ChannelSelectionStart")
public class ChannelSelectionStart {
    /**
     * Required by default, so parsing an element without purchaseToken fails rather than leaving
     * the field null.
     */
    @Attribute(name = "purchaseToken")
    public String purchaseToken;

    public String getPurchaseToken() {
        return purchaseToken;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Exact class check: a subclass instance is never equal, which keeps equals symmetric.
        if (obj == null || obj.getClass() != ChannelSelectionStart.class) return false;
        final ChannelSelectionStart that = (ChannelSelectionStart) obj;
        return Objects.equal(this.purchaseToken, that.purchaseToken);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(purchaseToken);
    }

    @Override
    public String toString() {
        final MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
        helper.add("purchaseToken", purchaseToken);
        return helper.toString();
    }
}

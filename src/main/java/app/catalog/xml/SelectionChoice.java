/*
 * Binds a SelectionChoice element with two required string attributes, format and displayPrice,
 * nested under FolderDetails, and provides value equality and a readable toString.
 */
package app.catalog.xml;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "SelectionChoice")
public class SelectionChoice {
    @Attribute(name = "format")
    public String format;
    /**
     * Kept as display text; nothing here parses it as a number.
     */
    @Attribute(name = "displayPrice")
    public String displayPrice;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Exact class check, so subclasses never compare equal.
        if (obj == null || obj.getClass() != SelectionChoice.class) return false;
        final SelectionChoice that = (SelectionChoice) obj;
        return Objects.equal(this.format, that.format) &&
                Objects.equal(this.displayPrice, that.displayPrice);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares.
        return Objects.hashCode(format, displayPrice);
    }

    @Override
    public String toString() {
        final MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
        helper.add("format", format);
        helper.add("displayPrice", displayPrice);
        return helper.toString();
    }
}

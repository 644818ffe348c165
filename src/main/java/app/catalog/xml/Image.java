/*
 * Binds an Image element with two required string attributes, rank and posterUrl; ChildFolder
 * holds one as its optional Image child.
 */
package app.catalog.xml;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "Image")
public class Image {
    /**
     * Kept as text, so no numeric ordering is applied here.
     */
    @Attribute(name = "rank")
    public String rank;
    /**
     * Required, so a parsed Image always has a posterUrl value, possibly empty.
     */
    @Attribute(name = "posterUrl")
    public String posterUrl;

    public String getPosterUrl() {
        return posterUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || obj.getClass() != Image.class) return false;
        final Image that = (Image) obj;
        // Both attributes are compared null-safely, and hashCode uses the same pair.
        return Objects.equal(this.rank, that.rank) &&
                Objects.equal(this.posterUrl, that.posterUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(rank, posterUrl);
    }

    @Override
    public String toString() {
        final MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
        helper.add("rank", rank);
        helper.add("posterUrl", posterUrl);
        return helper.toString();
    }
}

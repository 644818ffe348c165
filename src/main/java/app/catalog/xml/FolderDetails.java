/*
 * Binds the optional folderDetails element nested in ChildFolder: an item count kept as text, a
 * director text child and a nested SelectionChoice, all optional and null when absent, with
 * null-safe value equality.
 */
package app.catalog.xml;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "folderDetails")
public class FolderDetails {
    /**
     * Kept as a String, so the value is never parsed or range-checked here; callers converting it
     * must handle null and non-numeric text.
     */
    @Attribute(name = "selectableItemCount", required = false)
    public String selectableItemCount;
    @Element(name = "director", required = false)
    public String director;
    /**
     * Nested element bound through SelectionChoice, whose two attributes are both required.
     */
    @Element(name = "selectionChoice", required = false)
    public SelectionChoice selectionChoice;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || obj.getClass() != FolderDetails.class) return false;
        final FolderDetails that = (FolderDetails) obj;
        return Objects.equal(this.selectableItemCount, that.selectableItemCount) &&
                Objects.equal(this.director, that.director) &&
                Objects.equal(this.selectionChoice, that.selectionChoice);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(selectableItemCount, director, selectionChoice);
    }

    @Override
    public String toString() {
        final MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
        helper.add("selectableItemCount", selectableItemCount);
        helper.add("director", director);
        helper.add("selectionChoice", selectionChoice);
        return helper.toString();
    }
}

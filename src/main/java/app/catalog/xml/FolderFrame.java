/*
 * Binds the optional FolderFrame element of FolderContents, which describes the folder being
 * listed through six attributes that are all optional. Only folderType has a getter; the other
 * values are read through the public fields. Value equality and toString cover all six fields.
 */
package app.catalog.xml;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "FolderFrame")
public class FolderFrame {

    /**
     * Every attribute is required=false, so a bare FolderFrame element parses with all fields
     * null.
     */
    @Attribute(name = "assetId", required = false)
    public String assetId;
    @Attribute(name = "displayName", required = false)
    public String displayName;
    @Attribute(name = "parentAssetId", required = false)
    public String parentAssetId;
    @Attribute(name = "nodeType", required = false)
    public String nodeType;
    @Attribute(name = "imageFile", required = false)
    public String imageFile;
    @Attribute(name = "folderType", required = false)
    public String folderType;

    /**
     * Leaves all fields null until the binder or caller assigns them.
     */
    public FolderFrame() {
    }

    public String getFolderType() {
        return folderType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || obj.getClass() != FolderFrame.class) return false;
        final FolderFrame that = (FolderFrame) obj;
        // Null-safe comparison of all six attributes; two frames that both lack every attribute
        // are equal.
        return Objects.equal(this.assetId, that.assetId) &&
                Objects.equal(this.displayName, that.displayName) &&
                Objects.equal(this.parentAssetId, that.parentAssetId) &&
                Objects.equal(this.nodeType, that.nodeType) &&
                Objects.equal(this.imageFile, that.imageFile) &&
                Objects.equal(this.folderType, that.folderType);
    }

    @Override
    public int hashCode() {
        // Same six fields as equals, so equal frames hash alike.
        return Objects.hashCode(assetId, displayName, parentAssetId, nodeType, imageFile, folderType);
    }

    @Override
    public String toString() {
        final MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
        helper.add("assetId", assetId);
        helper.add("displayName", displayName);
        helper.add("parentAssetId", parentAssetId);
        helper.add("nodeType", nodeType);
        helper.add("imageFile", imageFile);
        helper.add("folderType", folderType);
        return helper.toString();
    }
}

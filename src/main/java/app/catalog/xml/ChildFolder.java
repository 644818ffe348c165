/*
 * Binds one ChildFolder XML element: eight attributes plus optional folderDetails and Image
 * children, which are themselves bound types in this package. assetId, parentAssetId and infoText
 * are required, so a folder lacking any of them fails to parse, while the other attributes stay
 * null when absent. Chainable setters let code build instances by hand, getTitle picks the label
 * to show, and equals, hashCode and toString cover every field.
 */
package app.catalog.xml;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ChildFolder")
public class ChildFolder {
    @Attribute(name = "assetId")
    public String assetId;
    @Attribute(name = "name", required = false)
    public String name;
    @Attribute(name = "displayName", required = false)
    public String displayName;
    @Attribute(name = "parentAssetId")
    public String parentAssetId;
    @Attribute(name = "infoText")
    public String infoText;
    @Attribute(name = "nodeType", required = false)
    public String nodeType;
    @Attribute(name = "imageFile", required = false)
    public String imageFile;
    @Attribute(name = "folderType", required = false)
    public String folderType;
    /**
     * Optional nested element, null when absent and compared through FolderDetails.equals.
     */
    @Element(name = "folderDetails", required = false)
    public FolderDetails folderDetails;
    @Element(name = "Image", required = false)
    public Image image;

    /**
     * Leaves every field null; the setters below return this so calls can chain, e.g. new
     * ChildFolder().setAssetId(id).setNodeType(type).
     */
    public ChildFolder() {
    }

    public ChildFolder setAssetId(String assetId) {
        this.assetId = assetId;
        return this;
    }

    public String getAssetId() {
        return assetId;
    }

    public ChildFolder setNodeType(String nodeType) {
        this.nodeType = nodeType;
        return this;
    }

    public String getNodeType() {
        return nodeType;
    }

    // Falls back to the name when no display name is set
    public String getTitle() {
        // The empty-string check matters: displayName="" with name="News" yields "News", and if
        // both are absent the result is null.
        return displayName != null && !displayName.isEmpty() ? displayName : getName();
    }

    public Image getImage() {
        return image;
    }

    public String getImageFile() {
        return imageFile;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Exact class match, so subclasses never compare equal.
        if (obj == null || obj.getClass() != ChildFolder.class) return false;
        final ChildFolder that = (ChildFolder) obj;
        // All ten fields take part, null-safe through Objects.equal, so two folders with the same
        // assetId but different names are not equal.
        return Objects.equal(this.assetId, that.assetId) &&
                Objects.equal(this.name, that.name) &&
                Objects.equal(this.displayName, that.displayName) &&
                Objects.equal(this.parentAssetId, that.parentAssetId) &&
                Objects.equal(this.infoText, that.infoText) &&
                Objects.equal(this.nodeType, that.nodeType) &&
                Objects.equal(this.imageFile, that.imageFile) &&
                Objects.equal(this.folderType, that.folderType) &&
                Objects.equal(this.folderDetails, that.folderDetails) &&
                Objects.equal(this.image, that.image);
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares; the different order does not affect
        // consistency with equals.
        return Objects.hashCode(assetId, name, displayName, parentAssetId, infoText, nodeType, imageFile, folderType, folderDetails, image);
    }

    @Override
    public String toString() {
        final MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
        helper.add("assetId", assetId);
        helper.add("name", name);
        helper.add("displayName", displayName);
        helper.add("parentAssetId", parentAssetId);
        helper.add("infoText", infoText);
        helper.add("nodeType", nodeType);
        helper.add("imageFile", imageFile);
        helper.add("folderType", folderType);
        helper.add("folderDetail", folderDetails);
        helper.add("image", image);
        return helper.toString();
    }
}

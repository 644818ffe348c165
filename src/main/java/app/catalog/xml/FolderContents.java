/*
 * Binds a FolderContents response: a required total count and restart token, folder and item
 * entries, an optional ChildNode and an optional FolderFrame. Entries may arrive either inline at
 * the top level or wrapped in ChildNode, and the two list getters hide that difference by
 * preferring ChildNode whenever it was parsed. equals, hashCode and toString include both the
 * top-level lists and the ChildNode.
 */
package app.catalog.xml;

import com.torsazo.omc.data.gateway.bean.SelectableItem;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import java.util.List;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "FolderContents")
public class FolderContents {
    /**
     * 全部计数
     */
    @Attribute(name = "totalResults")
    public int totalResults;

    /**
     * Required attribute; a response without restartAtToken does not parse.
     */
    @Attribute(name = "restartAtToken")
    public String restartAtToken;

    @ElementList(entry = "ChildFolder", required = false, inline = true)
    public List<ChildFolder> childFolders;
    @ElementList(entry = "SelectableItem", required = false, inline = true)
    public List<SelectableItem> selectableItems;
    @Element(name = "ChildNode", required = false)
    public ChildNode childNode;
    @Element(name = "FolderFrame", required = false)
    public FolderFrame folderFrame;

    public ChildNode getChildNode() {
        return childNode;
    }

    public FolderFrame getFolderFrame() {
        return folderFrame;
    }

    public List<ChildFolder> getChildFolders() {
        // When ChildNode is present its list wins even if it is null: a ChildNode holding only
        // SelectableItem entries yields null here even though top-level ChildFolder entries were
        // parsed.
        return null == childNode ? childFolders : childNode.getChildFolders();
    }

    public List<SelectableItem> getSelectableItems() {
        return null == childNode ? selectableItems : childNode.getSelectableItems();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || obj.getClass() != FolderContents.class) return false;
        final FolderContents that = (FolderContents) obj;
        return this.totalResults == that.totalResults &&
                Objects.equal(this.restartAtToken, that.restartAtToken) &&
                Objects.equal(this.childFolders, that.childFolders) &&
                Objects.equal(this.selectableItems, that.selectableItems) &&
                Objects.equal(this.childNode, that.childNode) &&
                Objects.equal(this.folderFrame, that.folderFrame);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(restartAtToken, totalResults, childFolders, selectableItems, childNode, folderFrame);
    }

    @Override
    public String toString() {
        final MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
        helper.add("restartAtToken", restartAtToken);
        helper.add("totalResults", totalResults);
        helper.add("childFolders", childFolders);
        helper.add("selectableItems", selectableItems);
        helper.add("childNode", childNode);
        helper.add("folderFrame", folderFrame);
        return helper.toString();
    }
}

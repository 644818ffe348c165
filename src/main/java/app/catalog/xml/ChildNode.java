/*
 * Binds a ChildNode element whose children are repeated ChildFolder and SelectableItem entries
 * placed directly inside it, with no wrapper element. FolderContents reads its lists from here
 * whenever this node is present.
 */
package app.catalog.xml;

import com.torsazo.omc.data.gateway.bean.SelectableItem;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import java.util.List;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "ChildNode")
public class ChildNode {
    /**
     * inline=true means each ChildFolder sits directly under ChildNode; with required=false the
     * list stays null, not empty, when none appear.
     */
    @ElementList(entry = "ChildFolder", required = false, inline = true)
    public List<ChildFolder> childFolders;
    @ElementList(entry = "SelectableItem", required = false, inline = true)
    public List<SelectableItem> selectableItems;

    public List<ChildFolder> getChildFolders() {
        return childFolders;
    }

    public List<SelectableItem> getSelectableItems() {
        return selectableItems;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || obj.getClass() != ChildNode.class) return false;
        final ChildNode that = (ChildNode) obj;
        // List equality is element-wise and order-sensitive, delegating to each ChildFolder and
        // SelectableItem equals.
        return Objects.equal(this.childFolders, that.childFolders) &&
                Objects.equal(this.selectableItems, that.selectableItems);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(childFolders, selectableItems);
    }

    @Override
    public String toString() {
        final MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
        helper.add("childFolders", childFolders);
        helper.add("selectableItems", selectableItems);
        return helper.toString();
    }
}

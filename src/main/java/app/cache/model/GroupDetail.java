package app.cache.model;

/**
 * One group as the group-info request (by group id) returns it.
 */
public class GroupDetail {
    public String groupId;
    public String groupName;
    public String groupDescription;
    public String flag;
    public String createTime;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}

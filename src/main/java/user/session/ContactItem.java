/*
 * Holds one contact's data as public fields with getters and setters. The constructor starts
 * status at "0" and userId and phoneNumber at empty strings, so these three are non-null before
 * any setter runs. ContactManager matches contacts by phoneNumber and fills in name and status
 * from server user info.
 */
package user.session;

/**
 * 联系人信息
 *
 */
public class ContactItem {
    public String alias;
    public String userId;
    public String phoneNumber;
    public int position;
    /**
     * Boxed Long, so it stays null until setUpdateTime is called.
     */
    public Long updateTime;
    /**
     * Status code kept as a string. It starts at "0", and
     * ContactManager.updateContactsFromUserInfo sets it to "1" on a phone match unless it is
     * already "12".
     */
    public String status;

    public String name;//名称

    public ContactItem() {
        status = "0";
        userId = "";
        phoneNumber = "";
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void markUserIdChanged(String newUserId) {

    }
}

/*
 * Keeps contact state for the whole process in one lazily created instance: the phone-book
 * contacts, the friends found on the server, and the phone numbers to look up. getPhoneNumForPage
 * cuts phoneNumbers into "_"-joined pages of 20 for queries, and joinUserNames joins friend user
 * names the same way. addFriends merges new friends without repeating stored user names, and
 * updateContactsFromUserInfo copies matched user names back into the contacts by phone number. All
 * fields are public and no method locks, so callers set the lists through the setters before
 * reading them.
 */
package user.session;

import com.dalsanex.dvt4.logic.portal.user.bean.BeanAAAGetUserInfo;
import com.dalsanex.dvt4.logic.portal.user.bean.BeanFriend;

import app.log.DebugLog;

import app.collection.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人管理
 */

public class ContactManager {

    public static ContactManager instance;
    public List<ContactItem> contacts;
    public ArrayList<BeanFriend> friends;
    /**
     * Starts as an empty list, so getPhoneNumForPage returns "" until setPhoneNumbers supplies
     * numbers; passing null to the setter gives "" as well.
     */
    public ArrayList<String> phoneNumbers = new ArrayList<>();

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner one keeps two threads that both saw null from each creating one.
     */
    public static ContactManager getInstance() {
        if (instance == null) {
            synchronized (ContactManager.class) {
                if (instance == null) {
                    instance = new ContactManager();
                }
            }
        }
        return instance;
    }

    /**
     * 每20个一组
     */
    public String getPhoneNumForPage(int page) {
        // Pages are zero-based. With 45 numbers, page 0 joins indexes 0 to 19, page 2 joins 40 to
        // 44, and page 3 returns "" because its start index 60 is past the last index 44.
        if (phoneNumbers == null || phoneNumbers.size() == 0) {
            return "";
        }
        String phoneNum = "";
        int lastIndex;
        // This is the index of the last element, not the count, which is why the range checks
        // below use <= and >=.
        int totalLength = phoneNumbers.size() - 1;
        int startIndex = 20 * page;
        if (phoneNumbers != null && totalLength >= startIndex) {
            // Last index of a full page, for example 39 for page 1; it is clamped down to the
            // list's last index when the page is the final, partial one.
            lastIndex = 20 * (page + 1) - 1;
            if (totalLength <= lastIndex) {
                lastIndex = totalLength;
            }
            DebugLog.logVerboseTagged("ContactsInfo", "getPhoneNumForPage totalLength: " + phoneNumbers.size()
                    + ", lastIndex: " + lastIndex);
            for (int i = startIndex; i <= lastIndex; i++) {
                // The first number is taken bare and each later one gets a "_" before it, giving
                // "a_b_c".
                if (StringUtils.isEmpty(phoneNum)) {
                    phoneNum = phoneNumbers.get(i);
                } else {
                    phoneNum = phoneNum + "_" + phoneNumbers.get(i);
                }
            }
        }
        DebugLog.logVerboseTagged("ContactsInfo", "getPhoneNumForPage page: " + page + ", phoneNum: " + phoneNum);
        return phoneNum;
    }

    public List<ContactItem> getContacts() {
        return contacts;
    }

    /**
     * Null or empty input leaves friends untouched; otherwise friends is created on the first
     * call.
     */
    public void addFriends(ArrayList<BeanFriend> array) {
        if (array == null || array.size() == 0) {
            return;
        }

        if (friends == null) {
            friends = new ArrayList<>();
        }

        ArrayList<BeanFriend> localFriends = new ArrayList<>();

        // New friends are checked by userName only against the friends already stored, so repeats
        // inside array itself are all kept. When nothing is stored yet, the whole array is added
        // as given.
        if (friends.size() != 0) {

            for (BeanFriend data : array) {
                boolean isExist = false;
                for (BeanFriend localData : friends) {
                    if (localData.userName.equals(data.userName)) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    localFriends.add(data);
                }
            }
            array = localFriends;
        }

        friends.addAll(array);
    }

    public void setContacts(List<ContactItem> contacts) {
        this.contacts = contacts;
    }

    /**
     * 拼接名称 "_" 分割
     */
    public String joinUserNames(ArrayList<BeanFriend> array) {
        // Returns "" for a null or empty list. The "" + concatenation turns a null userName into
        // the text "null".
        String userName = "";

        if (array != null && array.size() > 0) {
            for (BeanFriend friend : array) {
                if (StringUtils.isEmpty(userName)) {
                    userName = "" + friend.userName;
                } else {
                    userName = userName + "_" + friend.userName;
                }
            }
            DebugLog.logVerboseTagged("ContactsInfo", "getUserNameString: userName:" + userName);
        }
        return userName;
    }

    /**
     * 按手机号更新联系人的 name 和 userId
     *
     * @param array 用户信息
     */
    public void updateContactsFromUserInfo(ArrayList<BeanAAAGetUserInfo> array) {
        if (contacts == null || contacts.size() == 0 || array == null || array.size() == 0) {
            return;
        }

        // For each user info, the first contact whose phone number equals bean.phoneNumber takes
        // the bean's userName as its name. The break stops at that first match, so later contacts
        // with the same number are left unchanged.
        for (int j = 0; j < array.size(); j++) {
            BeanAAAGetUserInfo bean = array.get(j);
            for (int i = 0; i < this.contacts.size(); i++) {
                ContactItem item = contacts.get(i);
                if (bean.phoneNumber.equals(item.getPhoneNumber())) {
                    item.setName(bean.userName);
                    item.markUserIdChanged(bean.userName);
                    // Status "12" is kept as it is; any other status becomes "1".
                    if (!"12".equals(item.getStatus())) {
                        item.setStatus("1");
                    }

                    DebugLog.logVerboseTagged("ContactsInfo", "匹配的联系人 phone: " + bean.phoneNumber + " 名称: " + bean.nickName);
                    break;
                }
            }
        }
    }

    /**
     * Writes the same field as setOldFriends.
     */
    public void setFriends(ArrayList<BeanFriend> friends) {
        this.friends = friends;
    }

    public void refreshFriends(ArrayList<BeanFriend> array) {
    }

    /** The friends fetched from the server so far (the list addFriends adds to); null clears it. */
    public void setOldFriends(ArrayList<BeanFriend> friends) {
        this.friends = friends;
    }

    /** Friends found since the last fetch; MineCircleActivity clears them with the old ones after a new phone-book read. */
    public ArrayList<BeanFriend> newFriends;

    public void setNewFriends(ArrayList<BeanFriend> newFriends) {
        this.newFriends = newFriends;
    }

    public void setPhoneNumbers(ArrayList<String> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }
}

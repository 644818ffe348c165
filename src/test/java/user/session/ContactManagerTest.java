package user.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalsanex.dvt4.logic.portal.user.bean.BeanAAAGetUserInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The phone's contacts matched with the portal's users by number: what the contacts screen shows and follows by. */
@RunWith(RobolectricTestRunner.class)
public class ContactManagerTest {

    @After
    public void tearDown() {
        ContactManager.instance = null;
    }

    private static ContactItem contact(String alias, String phone, String status) {
        ContactItem c = new ContactItem();
        c.setAlias(alias);
        c.setPhoneNumber(phone);
        c.setStatus(status);
        return c;
    }

    @Test
    public void aRegisteredContactTakesItsUserNameAndAFollowedOneStaysFollowed() {
        List<ContactItem> book = List.of(contact("Guest", "13900000000", "0"), contact("Friend", "13700000000", "12"),
                contact("Aunt", "13711112222", "0"));
        ContactManager.getInstance().setContacts(new ArrayList<>(book));
        ArrayList<BeanAAAGetUserInfo> registered = new ArrayList<>();
        for (String[] u : new String[][]{{"13900000000", "u139", "Guesty"}, {"13700000000", "u137", "Fr"}}) {
            BeanAAAGetUserInfo info = new BeanAAAGetUserInfo();
            info.phoneNumber = u[0];
            info.userName = u[1];
            info.nickName = u[2];
            registered.add(info);
        }
        ContactManager.getInstance().updateContactsFromUserInfo(registered);

        assertEquals("u139", book.get(0).getName());
        assertEquals("1", book.get(0).getStatus());
        assertEquals("u137", book.get(1).getName());
        assertEquals("12", book.get(1).getStatus());
        assertNull(book.get(2).getName());
        assertEquals("0", book.get(2).getStatus());
        assertEquals("Guest", book.get(0).getAlias());
    }
}

package app.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;
import user.session.ContactItem;
import user.session.ContactManager;

/**
 * Reads the phone book for the friends screens. An import reads the phone's contacts, keeps them
 * on the device and hands them and their numbers to ContactManager, which asks the portal which of them
 * are users (20 numbers a page). The contacts kept from the last import are read back without
 * touching the phone book. Callbacks run on the main thread.
 */
public class ContactImporter {

    /** What a read or an import reports; each caller overrides the one it starts. */
    public abstract static class ImportCallback {
        public void onContactsRead(List<ContactItem> friends) {
        }

        public void onContactsImported(List<ContactItem> items) {
        }
    }

    private static ContactImporter instance;
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<ContactItem> contacts;

    private ContactImporter(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ContactImporter getInstance(Context context) {
        if (instance == null) {
            instance = new ContactImporter(context);
        }
        return instance;
    }

    /** Forgets the contacts read so far, so the next read starts from the kept contacts or the phone book. */
    public synchronized void reset() {
        contacts = null;
    }

    /** Loads the contacts kept from the last import into ContactManager. */
    public synchronized void readLocalContacts() {
        contacts = loadSaved();
        publish(contacts);
    }

    /** The kept contacts, or the phone book when none were kept. */
    public void readContacts(final ImportCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<ContactItem> items = current(false);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onContactsRead(items);
                    }
                });
            }
        }).start();
    }

    /** Reads the phone book again, keeps it and hands its numbers on. */
    public void importContacts(final ImportCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<ContactItem> items = current(true);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onContactsImported(items);
                    }
                });
            }
        }).start();
    }

    private synchronized List<ContactItem> current(boolean fromPhoneBook) {
        if (!fromPhoneBook && contacts == null) {
            contacts = loadSaved();
        }
        if (fromPhoneBook || contacts == null || contacts.isEmpty()) {
            contacts = queryPhoneBook();
            save(contacts);
        }
        publish(contacts);
        return new ArrayList<ContactItem>(contacts);
    }

    private void publish(List<ContactItem> items) {
        ArrayList<String> numbers = new ArrayList<String>();
        for (ContactItem item : items) {
            numbers.add(item.getPhoneNumber());
        }
        ContactManager.getInstance().setPhoneNumbers(numbers);
        ContactManager.getInstance().setContacts(new ArrayList<ContactItem>(items));
    }

    /** Name and number of every phone-book entry with a number; empty without the contacts permission. */
    private List<ContactItem> queryPhoneBook() {
        List<ContactItem> items = new ArrayList<ContactItem>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.PHOTO_ID },
                    null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String number = cursor.getString(1);
                if (number == null) {
                    continue;
                }
                ContactItem item = new ContactItem();
                item.setAlias(cursor.getString(0));
                item.setPhoneNumber(number.replaceAll("[^0-9+]", ""));
                item.setPosition(items.size());
                // The list shows the default avatar for 0 (no photo).
                item.setUpdateTime(cursor.getLong(2));
                items.add(item);
            }
        } catch (SecurityException e) {
            Timber.tag("ContactImporter").w(e, "no permission to read contacts");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return items;
    }

    private SharedPreferences store() {
        return context.getSharedPreferences("contacts", Context.MODE_PRIVATE);
    }

    private void save(List<ContactItem> items) {
        JSONArray array = new JSONArray();
        try {
            for (ContactItem item : items) {
                array.put(new JSONObject().put("name", item.getAlias()).put("phone", item.getPhoneNumber()));
            }
        } catch (JSONException e) {
            Timber.tag("ContactImporter").e(e);
        }
        store().edit().putString("list", array.toString()).apply();
    }

    private List<ContactItem> loadSaved() {
        List<ContactItem> items = new ArrayList<ContactItem>();
        try {
            JSONArray array = new JSONArray(store().getString("list", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                ContactItem item = new ContactItem();
                item.setAlias(json.optString("name"));
                item.setPhoneNumber(json.optString("phone"));
                item.setPosition(i);
                item.setUpdateTime(0L);
                items.add(item);
            }
        } catch (JSONException e) {
            Timber.tag("ContactImporter").e(e);
        }
        return items;
    }
}

package app.http;

/**
 * One set-top box paired with the phone: its card number (or IP address), the key the match
 * server gave for it, and the name the user chose. Saved in the "matchlist" pref as
 * "ip%key%name" entries joined by ":".
 */
public class MatchEntry {
    public String ip;
    public String key;
    public String name;

    @Override
    public String toString() {
        return name == null ? ip + "%" + key : ip + "%" + key + "%" + name;
    }
}

// Stand-in for a key/value setting of an unidentified analytics vendor SDK, kept under the
// obfuscated name the app uses (no real library could be told for it). A plain stand-in: it takes
// the values and sends nothing.
package g.a.a.a.a.a.a;

public class f_2 {

    public static void a(String key, String value) {
    }
}

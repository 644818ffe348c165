// Stand-in for an analytics collector of an unidentified vendor SDK, kept under the obfuscated name
// the app uses (no real library could be told for it). A plain stand-in: it takes the reports and
// sends nothing.
package g.a.a.a.a.a.a;

public class c_2 {

    private static final c_2 INSTANCE = new c_2();

    public static c_2 o() {
        return INSTANCE;
    }

    /** An advert event: ad position, action, ad id and two vendor fields. */
    public void a(String adPositionId, String action, String adId, String extra, String source) {
    }

    /** A danmaku event (reportDanmaku of the detail screen). */
    public void a(g.a.a.a.a.a.a.k.e_2 event) {
    }
}

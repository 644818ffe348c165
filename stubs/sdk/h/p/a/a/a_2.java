// Stand-in for the start-up call of an unidentified vendor SDK, kept under the obfuscated name the
// app uses (no real library could be told for it). A plain stand-in: it is started and does nothing.
package h.p.a.a;

import android.app.Application;

public class a_2 {

    public static void a(Application application) {
    }
}

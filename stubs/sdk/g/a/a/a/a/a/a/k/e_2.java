// Stand-in for a danmaku (bullet comment) event of the same unidentified analytics vendor SDK as
// g.a.a.a.a.a.a.c_2, kept under the obfuscated name the app uses. It only holds the values.
package g.a.a.a.a.a.a.k;

public class e_2 {

    public final String code;
    public final String id;
    public final String name;
    public final String type;
    public final String text;
    public final String color;
    public final String time;
    public final String index;

    /** A danmaku sent on a program: program code, id, name and type, text, colour, play time, episode index. */
    public e_2(String code, String id, String name, String type, String text, String color, String time,
            String index) {
        this.code = code;
        this.id = id;
        this.name = name;
        this.type = type;
        this.text = text;
        this.color = color;
        this.time = time;
        this.index = index;
    }
}

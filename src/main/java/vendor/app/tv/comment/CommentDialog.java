package vendor.app.tv.comment;

import android.app.Activity;
import android.widget.TextView;

/** The comment input of a program: attach() binds it to the screen's input view and program. */
public class CommentDialog {
    public Activity activity;
    public TextView input;
    public String type;
    public String programId;

    public void attach(Activity activity, TextView input, String type, String programId) {
        this.activity = activity;
        this.input = input;
        this.type = type;
        this.programId = programId;
    }
}

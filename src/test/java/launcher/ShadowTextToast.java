// The start's host (not part of the app): as Android does for an app that targets SDK 28 (its manifest), a text
// toast has its view, a LinearLayout with the message, to which the app's icon toasts add their icon
// (Robolectric's toasts have no view). robolectric.properties applies it to every run, the start included.
package launcher;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@Implements(Toast.class)
public class ShadowTextToast extends ShadowToast {
    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = ShadowToast.makeText(context, text, duration);
        LinearLayout view = new LinearLayout(context);
        TextView message = new TextView(context);
        message.setText(text);
        view.addView(message);
        toast.setView(view);
        return toast;
    }

    /** A toast of a string resource gets its view the same way (Robolectric's own goes round the method above). */
    @Implementation
    protected static Toast makeText(Context context, int resId, int duration) {
        return makeText(context, context.getResources().getText(resId), duration);
    }
}

package app.module.client.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Asks to play a recorded time range of a program (look-back), showing its name and times. */
public class PlayDialog {
    public int type;
    public DPrivateUrl url;
    public Date start;
    public Date end;

    public void open(int type, Context context, String name, DPrivateUrl url, Date start, Date end) {
        this.type = type;
        this.url = url;
        this.start = start;
        this.end = end;
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        new AlertDialog.Builder(context)
                .setTitle(name)
                .setMessage(format.format(start) + " - " + format.format(end))
                .show();
    }
}

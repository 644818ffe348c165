package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.torsazo.sanping.gudou.R;

/**
 * Asks whether to leave the family; confirming sends message 4609 to the handler of the family
 * screen, which then leaves the family and reloads.
 */
public class QuitFamilyDialog extends Dialog {

    public final Handler handler;

    public QuitFamilyDialog(Context context, int themeId, Handler handler) {
        super(context, themeId);
        this.handler = handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.title)).setText("确定退出家庭吗？");
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            handler.sendEmptyMessage(4609);
            dismiss();
        });
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
    }
}

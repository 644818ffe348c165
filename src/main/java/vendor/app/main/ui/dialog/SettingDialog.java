package vendor.app.main.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblHistoryQuery;

import java.util.ArrayList;
import java.util.HashMap;

import vendor.app.main.ui.dialog.model.ViewConfig;

/** The player settings of the full-screen player; it knows the play history of the episodes. */
public class SettingDialog extends Dialog {
    public final ViewConfig viewConfig;
    public HashMap<String, ArrayList<BeanTblHistoryQuery>> history;

    public SettingDialog(Context context, int theme, ViewConfig viewConfig) {
        super(context, theme);
        this.viewConfig = viewConfig;
    }

    public void setHistory(HashMap<String, ArrayList<BeanTblHistoryQuery>> history) {
        this.history = history;
    }
}

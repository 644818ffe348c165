/*
 * Lets the user pick one voice language from a grid of two strings and saves it when OK is
 * pressed. onCreate inflates the layout, loads the choices, sizes the container from the number of
 * choices and binds a LocationAdapter that highlights the current choice. Tapping a grid item only
 * changes the in-dialog selection. OK writes that selection to Prefs under "voice.language",
 * passes it to the listener and closes the dialog, while Cancel closes without saving.
 */
package app.ui.dialog;


import com.torsazo.sanping.gudou.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

import app.main.StringResources;
import app.main.ViewIds;
import app.util.Prefs;
import app.util.DensityUtils;
import live.epg.adapter.LocationAdapter;

public class VoiceLanguageDialog extends Dialog
        implements android.view.View.OnClickListener {
    private String selectedLanguage;
    private ArrayList<String> languages = new ArrayList<>();
    private LocationAdapter adapter = null;
    private Context context;
    private GridView gridView;
    private LanguageSelectListener listener;

    /**
     * The cast below throws ClassCastException for a context that is not an Activity. The string
     * argument is the initially selected language.
     */
    public VoiceLanguageDialog(android.content.Context context, int i, String s,LanguageSelectListener listener) {
        super(context, i);
        this.context = context;
        // the dialog requires an Activity context
        Activity activity = (Activity) this.context;
        selectedLanguage = s;
        this.listener = listener;
    }

    /**
     * Clearing first keeps the list at exactly two entries if onCreate runs again.
     */
    private void loadLanguages() {
        languages.clear();
        languages.add(context.getResources().getString(StringResources.sysconf_locVoice));
        languages.add(context.getResources().getString(StringResources.sysconf_locVoice2));
    }

    /**
     * Only OK and Cancel close the dialog, and clicks from other views return without doing
     * anything.
     */
    public void onClick(android.view.View view) {
        if (view.getId() == ViewIds.btnOk) {
            // The value is saved before the listener runs. A null listener would throw after the
            // save and before cancel.
            Prefs.putString("voice.language", selectedLanguage);
            listener.onLanguageSelected(selectedLanguage);
        } else if (view.getId() != ViewIds.btnCancel) {
            return;
        }
        cancel();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.selectcity);
        ((TextView) findViewById(ViewIds.tvDlgSCTitle)).setText(context.getString(StringResources.sysconf_voiceSetting));
        findViewById(ViewIds.btnOk).setOnClickListener(this);
        findViewById(ViewIds.btnCancel).setOnClickListener(this);
        gridView = (GridView) findViewById(ViewIds.gridView1);
        loadLanguages();
        if (languages != null && languages.size() > 0) {
            // The height in dp grows with the number of rows. Two languages give 100 + 50 * (2 +
            // 1) = 250 dp.
            findViewById(ViewIds.rl).setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.toPixels(context, (100 + 50 * (2 + (languages.size() / 2))))));
        }
        // The adapter is created once and reused if the dialog is created again, since it holds
        // the same languages list.
        if (adapter == null) {
            adapter = new LocationAdapter(context, languages, selectedLanguage);
            gridView.setAdapter(adapter);
        }
        gridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            public void onItemClick(android.widget.AdapterView adapterView, android.view.View view, int i, long l) {
                // Only the highlight changes here. Nothing is stored until OK is clicked.
                selectedLanguage = languages.get(i);
                adapter.setSelected(selectedLanguage);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public static interface LanguageSelectListener {
        void onLanguageSelected(String language);
    }
}

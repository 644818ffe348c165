/*
 * Edits a reference string for a calling fragment. start opens the screen for a result with the
 * current value, and onCreate prefills the text box with it. confirm is tied to the button in the
 * view binding. It returns the typed text under the same key with RESULT_OK and closes the screen.
 */
package com.torsazo.omc.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.EditText;

import com.torsazo.sanping.gudou.R;
import app.report.res.StringIds;
import app.ui.lifecycle.BaseActivity;
import app.ui.util.ToolbarHelper;

public class SetReferenceActivity extends BaseActivity {
    public EditText mEditText;
    private static final String REFERENCE = "reference";

    /**
     * The caller gets the edited value back in onActivityResult with this request code, under the
     * "reference" extra.
     */
    public static void start(final Fragment fromFragment, int requestCode, String reference) {
        Intent intent = new Intent(fromFragment.requireContext(), SetReferenceActivity.class);
        intent.putExtra(REFERENCE, reference);
        fromFragment.startActivityForResult(intent, requestCode);
    }

    public void confirm() {
        // The incoming intent is reused, so its other extras come back too, and only the reference
        // extra is overwritten.
        setResult(Activity.RESULT_OK, getIntent()
                .putExtra(REFERENCE, mEditText.getText().toString()));
        // Leaving by the back navigation skips setResult, so the caller gets Android's default
        // RESULT_CANCELED.
        finish();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_reference);
        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setBackNavigation();
        toolbarHelper.setTitleRes(StringIds.title_bind_card);
        if (getIntent() != null) {
            String reference = getIntent().getStringExtra(REFERENCE);
            // A missing or empty reference leaves the box blank.
            if(!TextUtils.isEmpty(reference)){
                mEditText.setText(reference);
                // Puts the cursor after the prefilled text.
                mEditText.setSelection(reference.length());
            }
        }
    }
}

/*
 * Shows an update prompt built from a BeanUpdateInfo that only its two buttons can close. Callers
 * set updateInfo and listener through the chaining setters before showing it. OK closes the prompt
 * and opens an UpdateProgressDialog with the same info and listener, while cancel closes it and
 * reports the version to the listener.
 */
package app.ui.dialog;


import com.torsazo.sanping.gudou.R;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsanex.dvt4.logic.portal.system.bean.BeanUpdateInfo;

import h.y.d.b.di.ModuleMarker;
import app.epg.callback.TextCallback;
import app.main.ViewIds;
import app.ui.adapter.UpdateProgressDialog;
import app.ui.lifecycle.BaseDialogFragment;

public class UpdateDialogFragment extends BaseDialogFragment implements ModuleMarker {

    public TextCallback listener;
    public BeanUpdateInfo updateInfo;

    /**
     * Returns this so calls can chain; the cancel button later reads getVersion from this value.
     */
    public UpdateDialogFragment setUpdateInfo(BeanUpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
        return this;
    }

    public UpdateDialogFragment setListener(TextCallback listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style is set in onCreate so it applies when onCreateDialog builds the dialog.
        setStyle(STYLE_NO_TITLE, R.style.MyDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The back key and outside taps do not close it, so only the buttons can.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.updatedlg, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(ViewIds.btnOk).setOnClickListener(v -> {
            dismiss();
            UpdateProgressDialog progressDialog = new UpdateProgressDialog(requireContext(), R.style.MyDialog, updateInfo);
            progressDialog.setListener(listener);
            progressDialog.show();
        });
        view.findViewById(ViewIds.btnCancel).setOnClickListener(v -> {
            // Closes this prompt, then reports the version through onSuccess; listener may be null, updateInfo may not.
            dismiss();
            if (null != listener) listener.onSuccess(updateInfo.getVersion());
        });
    }
}

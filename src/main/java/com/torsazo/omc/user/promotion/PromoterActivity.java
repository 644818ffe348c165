/*
 * Collects a promoter's name, phone, number, city and address, persists every edit to
 * PromoterPreferences, and submits them through QrCodeRepository to get a QR code URL. onCreate
 * fills the fields from stored values, falling back to the user profile, and wires each field to
 * saveField and refreshSubmitState. fieldIds, fieldValues and fieldViews are keyed by the same
 * view ids and are what findMissingFieldId checks to gate submission. The editable flag switches
 * the submit button between submitting and re-entering edit mode, and a stored QR URL starts the
 * screen read-only.
 */
package com.torsazo.omc.user.promotion;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torsazo.omc.data.bean.config.Location;
import com.trello.rxlifecycle2.android.ActivityEvent;

import app.portal.api.EmptyApi;
import app.ui.lifecycle.BaseActivity;
import h.y.d.b.di.ModuleMarker;
import app.rx.dialog.DialogTransformers;
import app.ui.util.ToastHelper;
import app.ui.util.ToolbarHelper;
import app.user.binding.CardListener;
import app.portal.api.QrCodeRepository;
import com.torsazo.sanping.gudou.R;
import app.report.res.StringIds;
import app.report.res.ViewIds;
import app.ui.CityRepository;
import app.ui.ConfirmDialog;
import app.ui.LocationPickerDialog;
import app.ui.PromoterPreferences;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * View state shared by the listeners is kept in public fields that onCreate must fill before any
 * callback can run.
 */
public class PromoterActivity extends BaseActivity implements ModuleMarker {
    @Inject public CardListener cardListener;
    @Inject public ToastHelper toaster;
    @Inject public QrCodeRepository qrCodeRepository;
    @Inject public CardListener userProfile;
    @Inject public EmptyApi emptyApi;

    public PromoterPreferences promoterStorage;

    public ToolbarHelper titleBar;
    public Button submitButton;

    /**
     * Required fields in display order; findMissingFieldId walks this order, so it also decides
     * which field gets focus first.
     */
    public int[] fieldIds;
    public SparseArray<String> fieldValues;
    public SparseArray<View> fieldViews;
    public boolean editable = true;
    /**
     * Set by any user edit and cleared only when a submit succeeds; onBackPressed reads it to
     * decide whether to warn.
     */
    public boolean modified;

    public View.OnClickListener qrCodeClickListener;
    public View.OnClickListener editClickListener;

    /**
     * With openQrCode set and a QR URL already stored, the form is skipped and the code is shown
     * directly; otherwise the form opens.
     */
    public static void launch(Context context, boolean openQrCode) {
        PromoterPreferences storage = new PromoterPreferences(context);
        String qrCodeUrl = storage.getQrCodeUrl();
        if (openQrCode && !TextUtils.isEmpty(qrCodeUrl)) {
            QrCodeActivity.start(context, qrCodeUrl);
        } else {
            context.startActivity(new Intent(context, PromoterActivity.class));
        }
    }

    /**
     * Returns early when the mode doesn't change, so calling it with the current value has no
     * effect on views or the button.
     */
    public final void setEditable(boolean editable) {
        if (editable != this.editable) {
            this.editable = editable;

            for (int i = 0; i < fieldViews.size(); i++) {
                View view = fieldViews.get(fieldViews.keyAt(i));
                if (view != null) {
                    view.setEnabled(editable);

                    // Index 0 is the entry with the smallest id in SparseArray key order, not
                    // necessarily the first entry of fieldIds; the keyboard is shown through post
                    // so the view is enabled before the request.
                    if (i == 0 && editable) {
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                            }
                        });
                    }
                }
            }
            if (editable) {
                // In edit mode the button only works once every required field has a value; in
                // view mode it is always enabled because it just switches back to editing.
                submitButton.setEnabled(findMissingFieldId() == null);
                submitButton.setText(StringIds.submit);
                titleBar.setTitleRes(StringIds.fill_promoter_information);
            } else {
                submitButton.setEnabled(true);
                submitButton.setText(StringIds.edit_promoter);
                titleBar.setTitleRes(StringIds.view_promoter_information);
            }
        }
    }

    /**
     * Updates both the in-memory value used for validation and the stored copy that
     * requestPromoter sends; an id outside the five fields only reaches fieldValues.
     */
    public final void saveField(int viewId, String value) {
        fieldValues.put(viewId, value);

        if (viewId == ViewIds.name) {
            promoterStorage.setName(value);
        } else if (viewId == ViewIds.phone) {
            promoterStorage.setPhone(value);
        } else if (viewId == ViewIds.number) {
            promoterStorage.setNumber(value);
        } else if (viewId == ViewIds.city) {
            promoterStorage.setLocation(value);
        } else if (viewId == ViewIds.address) {
            promoterStorage.setAddress(value);
        }
    }

    /**
     * Returns the first id in fieldIds order whose value is null or empty, or null when all are
     * filled; for example, with name and phone set but number empty it returns ViewIds.number.
     */
    public final Integer findMissingFieldId() {
        for (int id : fieldIds) {
            String value = fieldValues.get(id, null);
            if (TextUtils.isEmpty(value)) {
                return id;
            }
        }

        return null;
    }

    @Override
    public void onBackPressed() {
        // The warning only appears for a promoter who already has a QR code, is editing, and has
        // changed something since the last successful submit; in every other case back works
        // normally.
        if (!TextUtils.isEmpty(promoterStorage.getQrCodeUrl()) && editable && modified) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitle(StringIds.promoter_information_changed);
            dialog.setNegativeListener(new DialogInterface.OnClickListener() {
                // The negative button keeps the changes: it focuses the first empty field, or
                // resubmits and returns to view mode on success, staying on the screen either way.
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Integer viewId = findMissingFieldId();
                    if (viewId != null) {
                        fieldViews.get(viewId).requestFocus();
                    } else {
                        requestPromoter().subscribe(new BiConsumer<Object, Throwable>() {
                            @Override
                            public void accept(Object o, Throwable throwable) throws Exception {
                                if (throwable != null) {
                                    toaster.showResId(StringIds.server_error);
                                } else {
                                    setEditable(false);
                                }
                            }
                        });
                    }
                }
            });
            dialog.setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The positive button leaves without resubmitting; the edits are still in
                    // preferences because saveField already wrote them.
                    PromoterActivity.super.onBackPressed();
                }
            });
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promoter);

        ToolbarHelper titleBar = new ToolbarHelper(this);
        // The toolbar's navigation button goes through onBackPressed so it gets the same
        // unsaved-changes check.
        titleBar.setNavigationListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleBar.setTitleRes(StringIds.fill_promoter_information);
        this.titleBar = titleBar;

        promoterStorage = new PromoterPreferences(this);

        submitButton = (Button) findViewById(ViewIds.ok);

        int[] labelIds = {
                ViewIds.label_name,
                ViewIds.label_phone,
                ViewIds.label_number,
                ViewIds.label_address
        };
        int[] strIds = {
                StringIds.promoter_name,
                StringIds.promoter_phone,
                StringIds.promoter_number,
                StringIds.promoter_address
        };
        // Label strings are parsed as HTML so markup in them renders; the city field has no entry
        // in this list.
        for (int i = 0; i < labelIds.length; i++) {
            TextView label = (TextView) findViewById(labelIds[i]);
            String text = getString(strIds[i]);
            Spanned span = Html.fromHtml(text);
            label.setText(span, TextView.BufferType.SPANNABLE);
        }

        fieldIds = new int[]{
                ViewIds.name,
                ViewIds.phone,
                ViewIds.number,
                ViewIds.city,
                ViewIds.address
        };

        fieldValues = new SparseArray<>();
        String name = promoterStorage.getName();
        String phone = promoterStorage.getPhone();
        String number = promoterStorage.getNumber();
        String location = promoterStorage.getLocation();
        // Name falls back to the profile nickname only for a logged-in user, while phone and
        // number both fall back to the profile phone without that check; each fallback is written
        // back to storage.
        if (TextUtils.isEmpty(name) && userProfile.isLoggedIn()) {
            name = userProfile.getNickName();
            promoterStorage.setName(name);
        }
        if (TextUtils.isEmpty(phone)) {
            phone = userProfile.getUserPhone();
            promoterStorage.setPhone(phone);
        }
        if (TextUtils.isEmpty(number)) {
            number = userProfile.getUserPhone();
            promoterStorage.setNumber(number);
        }

        List<Location> locations = CityRepository.getLocations();

        // Initial values, in the same order as fieldIds
        String[] values = {
                name,
                phone,
                number,
                location,
                promoterStorage.getAddress()
        };

        // values lines up with fieldIds by index, so both arrays must change together.
        fieldViews = new SparseArray<>();
        for (int i = 0; i < fieldIds.length; i++) {
            final int viewId = fieldIds[i];
            View view = findViewById(viewId);

            String value = values[i];
            fieldValues.put(viewId, value);
            fieldViews.put(viewId, view);

            if (view instanceof EditText) {
                final EditText editText = (EditText) view;
                // The text is set before the watcher is added, so the initial fill doesn't call
                // saveField or mark the form as modified.
                editText.setText(value);
                editText.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Every keystroke is persisted right away, so the stored values always
                        // match what is on screen.
                        saveField(viewId, s.toString());
                        refreshSubmitState();
                    }
                });

                // The last field submits on the IME "go" action, or jumps to the first missing field
                if (i == fieldIds.length - 1) {
                    editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            // Returning true consumes the GO action; other actions return false
                            // and keep their default handling.
                            if (actionId == EditorInfo.IME_ACTION_GO) {
                                if (submitButton.isEnabled()) {
                                    submitButton.performClick();
                                } else {
                                    Integer viewId = findMissingFieldId();
                                    if (viewId != null) {
                                        fieldViews.get(viewId).requestFocus();
                                    }
                                }
                                return true;
                            } else {
                                return false;
                            }
                        }
                    });
                }
            } else {
                // Only the city view is clickable here; its fieldValues entry holds the location
                // id while it displays the separately stored location name.
                if (view.getId() == ViewIds.city) {
                    final TextView cityView = (TextView) view;
                    cityView.setText(promoterStorage.getLocationName());
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The picker opens preselected with the stored location.
                            LocationPickerDialog dialog = new LocationPickerDialog(PromoterActivity.this, locations, promoterStorage.getLocation());
                            dialog.setOnLocationSelectedListener(new LocationPickerDialog.OnLocationSelectedListener() {
                                @Override
                                public void onLocationSelected(View view, int position) {
                                    Location location = locations.get(position);
                                    // The id is stored as the field value and the name separately,
                                    // so the label survives a restart; refreshSubmitState also
                                    // marks the form modified.
                                    saveField(ViewIds.city, location.getLocationID());
                                    promoterStorage.setLocationName(location.getLocationName());
                                    cityView.setText(location.getLocationName());
                                    refreshSubmitState();
                                }
                            });
                            dialog.show();
                        }
                    });
                }
            }
        }

        qrCodeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success requestPromoter has already stored the URL and cleared modified
                // before the QR screen opens; this path does not call setEditable.
                requestPromoter().subscribe(new BiConsumer<String, Throwable>() {
                    @Override
                    public void accept(String url, Throwable throwable) throws Exception {
                        if (throwable != null) {
                            timber.log.Timber.e(throwable);
                            toaster.showResId(StringIds.server_error);
                        } else {
                            QrCodeActivity.start(PromoterActivity.this, url);
                        }
                    }
                });
            }
        };

        editClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditable(true);
            }
        };

        // The one button either submits or re-enables editing, depending on the mode when it is
        // clicked.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                (editable ? qrCodeClickListener : editClickListener).onClick(v);
            }
        });

        // editable starts true, so setEditable(true) below changes nothing for a new promoter, and
        // this line is what enables the button when every field is already filled.
        if (findMissingFieldId() == null) {
            submitButton.setEnabled(true);
        }

        // A promoter without a stored QR URL starts in edit mode; one with a URL starts read-only.
        setEditable(TextUtils.isEmpty(promoterStorage.getQrCodeUrl()));
    }

    /**
     * Called only from user edits, so it also records that the form has changed.
     */
    public final void refreshSubmitState() {
        modified = true;
        if (findMissingFieldId() == null) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * Sends the stored values, not fieldValues, so it relies on saveField having persisted every
     * edit.
     */
    public final Single<String> requestPromoter() {
        String location = promoterStorage.getLocation();
        // Drop the trailing "市" from the city name
        if (!TextUtils.isEmpty(location) && location.endsWith("市")) {
            location = location.substring(0, location.length() - 1);
        }
        // Results arrive on the main thread behind a loading dialog and are dropped once the
        // activity is destroyed; the stored URL and cleared modified flag take effect before any
        // subscriber's callback.
        return qrCodeRepository.getDownloadQrCodeUrl(promoterStorage.getName(), promoterStorage.getPhone(),
                promoterStorage.getNumber(), location, promoterStorage.getAddress())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(DialogTransformers.withLoadingDialog(getSupportFragmentManager()))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSuccess(new Consumer<String>() {
                    @Override
                    public void accept(String qrCodeUrl) throws Exception {
                        promoterStorage.setQrCodeUrl(qrCodeUrl);
                        modified = false;
                    }
                });
    }
}

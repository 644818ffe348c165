package com.torsazo.sanping.master.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.squareup.moshi.Moshi;

import app.install.params.InstallParam;
import app.portal.api.QrCodeRepository;

import dagger.android.AndroidInjection;

import timber.log.Timber;

/**
 * Uploads the install parameters (OpenInstall data plus device fields) to the gateway. The JSON
 * stays stored until an upload succeeds, so a later start (at sign-in) sends it again.
 */
public class InstallService extends IntentService {

    public static final String EXTRA_PARAM = "install_param";
    public static final String PREFS = "install_service";

    public QrCodeRepository qrCodeRepository;
    public Moshi parser;

    public InstallService() {
        super("InstallService");
    }

    /** Sends a stored upload that has not gone through yet. */
    public static void start(Context context) {
        context.startService(new Intent(context, InstallService.class));
    }

    public static void startUpload(Context context, String installParamJson) {
        prefs(context).edit().putString(EXTRA_PARAM, installParamJson).apply();
        context.startService(new Intent(context, InstallService.class)
                .putExtra(EXTRA_PARAM, installParamJson));
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public void onCreate() {
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String json = intent == null ? null : intent.getStringExtra(EXTRA_PARAM);
        if (TextUtils.isEmpty(json)) {
            json = prefs(this).getString(EXTRA_PARAM, null);
        }
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            InstallParam param = parser.adapter(InstallParam.class).fromJson(json);
            qrCodeRepository.syncCustomParameters(param).blockingGet();
            // Cleared only if nothing newer was stored meanwhile.
            if (json.equals(prefs(this).getString(EXTRA_PARAM, null))) {
                prefs(this).edit().remove(EXTRA_PARAM).apply();
            }
        } catch (Exception e) {
            Timber.tag("InstallService").e(e, "install upload failed");
        }
    }
}

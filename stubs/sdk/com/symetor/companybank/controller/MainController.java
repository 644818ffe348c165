// Stand-in for the CCB bank module's MainController (com.symetor.companybank, not on Maven Central): the
// calls to the bank's servers (the face check's security request, the identity card picture upload).
// There is no bank here: every call fails, on the main thread, as when the bank can't be reached.
package com.symetor.companybank.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.symetor.companybank.entity.FileUploadEntity;
import com.symetor.companybank.entity.SecurityReq;
import com.symetor.companybank.entity.SecurityReqBody;

import org.apache.http.client.CookieStore;

import java.io.File;

public class MainController {

    public static final String NO_BANK = "no bank server";

    private static final MainController INSTANCE = new MainController();

    public static MainController getInstance() {
        return INSTANCE;
    }

    public void postSecurity(Context context, SecurityReq req, SecurityReqBody body, RequestCallBack<String> callBack) {
        fail(callBack);
    }

    public void uploadFiles(CookieStore cookies, File file, FileUploadEntity form, RequestCallBack<String> callBack) {
        fail(callBack);
    }

    private static void fail(final RequestCallBack<String> callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(new HttpException(0, NO_BANK), NO_BANK);
            }
        });
    }
}

/*
 * Validates user feedback and posts it as JSON to the "feedback" endpoint through HttpManager,
 * relaying the result to the caller's UploadCallback. submitFeedback first runs checkFeedback. If
 * that returns a non-empty message, the call ends with a failure and no request is sent.
 */
package com.torsazo.omc.report.api;

import android.text.TextUtils;

import crash.upload.UploadCallback;
import app.report.http.HttpManager;
import app.report.util.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiCollection {
    /**
     * Each constant carries the string that is sent in the request's feedbackType field.
     */
    public enum FeedbackType {
        PLAYBACK_STALLING("TYPE_PLAYBACK_STALLING"),
        PLAYBACK_OUT_OF_SYNC("TYPE_PLAYBACK_OUT_OF_SYNC"),
        TOO_MANY_ADS("TYPE_TOO_MANY_ADS"),
        APP_CRASH("TYPE_APP_CRASH"),
        DOWNLOAD_ERROR("TYPE_DOWNLOAD_ERROR"),
        UNKNOWN("TYPE_UNKNOWN"),
        ADVISE("TYPE_ADVISE");

        public String type;

        FeedbackType(String type) {
            this.type = type;
        }
    }

    /**
     * Returns an empty string when the input is acceptable and a message otherwise. Only the
     * suggestion is checked, so contactInfo may be null or empty.
     */
    public final String checkFeedback(String contactInfo, String suggestion) {

        if (TextUtils.isEmpty(suggestion)) {
            return "反馈内容为空";
        }
        return "";
    }

    public void submitFeedback(FeedbackType feedbackType, String contactInfo, String suggestion, UploadCallback callback) {

        String error = checkFeedback(contactInfo, suggestion);
        if (!TextUtils.isEmpty(error)) {
            Logger2.logError("ApiCollection", "feedback参数异常！");
            // Code -1 is used for the local validation failure, and the request is never sent.
            callback.onFailure(-1, error);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("feedbackType", feedbackType.type);
            jsonObject.put("contactInfo", contactInfo);
            jsonObject.put("suggestion", suggestion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager httpManager = new HttpManager();
        httpManager.postApi("feedback", jsonObject, new HttpManager.ResponseCallback() {
            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }

            @Override
            public void onSuccess(JSONObject responseObj) {
                callback.onSuccess(responseObj);
            }
        });
    }
}

/*
 * Moshi qualifier adapter for @RecommendDateTime Dates written as 12-digit "yyyyMMddHHmm" strings.
 * It shares one synchronized formatter, and text it cannot parse becomes a null Date.
 */
package com.torsazo.omc.data.moshi.adapters;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class RecommendDateTimeAdapter {


    /**
     * The pattern stops at minutes, so toJson drops any seconds; a parsed value always has zero
     * seconds.
     */
    public final SimpleDateFormat mFormat =
            new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());

    @RecommendDateTime
    @FromJson
    public synchronized Date fromJson(String epgCode) {
        Date date = null;
        // A ParseException is logged at info level and yields null, so a malformed value does not
        // abort parsing of the enclosing JSON.
        try {
            date = mFormat.parse(epgCode);
        } catch (ParseException e) {
            Timber.i(e);

        }

        return date;
    }

    @ToJson
    public synchronized String toJson(@RecommendDateTime Date date) {
        return mFormat.format(date);
    }

}

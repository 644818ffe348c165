/*
 * Moshi qualifier adapter for @EPGDateTime Dates written as 14-digit "yyyyMMddHHmmss" strings. It
 * shares one synchronized formatter, and text it cannot parse becomes a null Date instead of an
 * exception.
 */
package com.torsazo.omc.data.moshi.adapters;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class EPGDateTimeAdapter {


    /**
     * The pattern has no separators: four year digits, then two digits each for month, day, hour,
     * minute and second, read in the default time zone.
     */
    public final SimpleDateFormat mFormat =
            new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());

    @EPGDateTime
    @FromJson
    public synchronized Date fromJson(String epgCode) {
        Date date = null;
        // A ParseException is logged at info level and swallowed, so the field is set to null and
        // the rest of the JSON still parses.
        try {
            date = mFormat.parse(epgCode);
        } catch (ParseException e) {
            Timber.i(e);

        }

        return date;
    }

    @ToJson
    public synchronized String toJson(@EPGDateTime Date date) {
        return mFormat.format(date);
    }

}

/*
 * Moshi qualifier adapter that converts @DateTime Date values to and from "yyyy-MM-dd HH:mm:ss"
 * strings using one shared formatter.
 */
package com.torsazo.omc.data.moshi.adapters;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeAdapter {
    /**
     * A single SimpleDateFormat is shared by both methods. Because it holds mutable parse state,
     * both methods are synchronized.
     */
    public final SimpleDateFormat mFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    @DateTime
    @FromJson
    public synchronized Date fromJson(String s) throws ParseException {
        // You can handle parse errors here.
        return mFormat.parse(s);
    }

    @ToJson
    public synchronized String toJson(@DateTime Date date) {
        return mFormat.format(date);
    }

}

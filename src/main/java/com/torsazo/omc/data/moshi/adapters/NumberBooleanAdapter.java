/*
 * Moshi qualifier adapter that maps @NumberBoolean booleans to and from the strings "1" and "0".
 */
package com.torsazo.omc.data.moshi.adapters;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import java.text.ParseException;

public class NumberBooleanAdapter {


    public static final String TRUE = "1";
    public static final String FALSE = "0";

    @NumberBoolean
    @FromJson
    public boolean fromJson(String type) throws ParseException {

        // Only the exact string "1" gives true. Any other value, such as "0", "true", "2" or null,
        // gives false.
        return TRUE.equals(type);
    }

    @ToJson
    public String toJson(@NumberBoolean boolean type) {
        return type ? TRUE : FALSE;
    }

}

/*
 * A JSON-mapped Parcelable value with a serviceType string and a list of strings, read from the
 * keynos key through cardNos().
 */
package com.torsazo.omc.data.bean.user;

import android.os.Parcelable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

@JsonClass(generateAdapter = true)
public abstract class CardInfo implements Parcelable {

    @Json(name = "serviceType")
    public abstract String serviceType();

    @Json(name = "keynos")
    public abstract List<String> cardNos();
}

/*
 * ExtraInfo variant with no properties, serialized as an empty JSON object.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcelable;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public abstract class ExtraInfoDefault extends ExtraInfo implements Parcelable {
}

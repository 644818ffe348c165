/*
 * A Parcelable value with one property, username, under the JSON key username, created through the
 * Builder that newBuilder returns, which is how CardUserJsonAdapter assembles it.
 */
package com.torsazo.omc.data.bean.user;

import android.os.Parcelable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public abstract class CardUser implements Parcelable {

    public static Builder newBuilder() {
        return new $AutoValue_CardUser.Builder();
    }

    @Json(name = "username")
    public abstract String username();

    public static abstract class Builder {
        public abstract Builder setUsername(String username);

        public abstract CardUser build();
    }
}

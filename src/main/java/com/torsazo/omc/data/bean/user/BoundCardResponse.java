/*
 * A response type that maps the JSON keys phoneNumber, messageShow and userList to phoneNumber(),
 * message() and cardUser(), and is built through the abstract Builder that newBuilder supplies.
 * The @JsonClass flag makes Moshi load BoundCardResponseJsonAdapter by name, and that adapter
 * fills the Builder as keys arrive.
 */
package com.torsazo.omc.data.bean.user;

import android.os.Parcelable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

@JsonClass(generateAdapter = true)
public abstract class BoundCardResponse implements Parcelable {

    public static Builder newBuilder() {
        return new $AutoValue_BoundCardResponse.Builder();
    }

    @Json(name = "phoneNumber")
    public abstract String phoneNumber();

    @Json(name = "messageShow")
    public abstract String message();

    @Json(name = "userList")
    public abstract List<CardUser> cardUser();

    public static abstract class Builder {
        public abstract Builder setMessage(String message);
        public abstract Builder setPhoneNumber(String phoneNumber);
        public abstract Builder setCardUser(List<CardUser> cardUser);

        public abstract BoundCardResponse build();
    }
}

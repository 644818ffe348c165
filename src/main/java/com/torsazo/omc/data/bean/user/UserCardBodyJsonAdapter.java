/*
 * Reads and writes UserCardBody as a six-key JSON object. Unlike the other adapters here, it fills
 * a UserCardBody.Builder while reading instead of collecting locals for a constructor. NAMES gives
 * the write order and, through OPTIONS, the case indexes of the read switch. The keys differ from
 * the Java accessor names, so toJson writes each JSON key explicitly, for example "keyno" from
 * card() and "code" from captcha().
 */
package com.torsazo.omc.data.bean.user;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

public final class UserCardBodyJsonAdapter extends JsonAdapter<UserCardBody> {
    /**
     * Index order drives fromJson: "keyno" is 0 and feeds builder.card, and "userList" is 5 and
     * feeds builder.cardUsers.
     */
    public static final String[] NAMES = new String[]{"keyno", "userID", "code", "phoneNumber", "delFlg", "userList"};

    public static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    public final JsonAdapter<String> cardAdapter;

    public final JsonAdapter<String> userIdAdapter;

    public final JsonAdapter<String> captchaAdapter;

    public final JsonAdapter<String> phoneNumberAdapter;

    public final JsonAdapter<String> delFlgAdapter;

    public final JsonAdapter<List<CardUser>> cardUsersAdapter;

    public UserCardBodyJsonAdapter(Moshi moshi) {
        cardAdapter = moshi.adapter(String.class).nonNull();
        userIdAdapter = moshi.adapter(String.class).nonNull();
        captchaAdapter = moshi.adapter(String.class).nonNull();
        phoneNumberAdapter = moshi.adapter(String.class).nonNull();
        delFlgAdapter = moshi.adapter(String.class).nonNull();
        // The adapter is requested for the parameterized type List<CardUser>, so Moshi converts
        // each element with its CardUser adapter. With nonNull, a JSON null list throws
        // JsonDataException, while an empty array reads as an empty list.
        cardUsersAdapter = moshi.<List<CardUser>>adapter(Types.newParameterizedType(List.class, CardUser.class)).nonNull();
    }

    /**
     * Every accessor goes through a nonNull adapter, so all six properties, including the list,
     * must be non-null or writing stops with JsonDataException partway through the object.
     */
    @Override
    public void toJson(JsonWriter writer, UserCardBody value) throws IOException {
        writer.beginObject();
        writer.name("keyno");
        cardAdapter.toJson(writer, value.card());
        writer.name("userID");
        userIdAdapter.toJson(writer, value.userId());
        writer.name("code");
        captchaAdapter.toJson(writer, value.captcha());
        writer.name("phoneNumber");
        phoneNumberAdapter.toJson(writer, value.phoneNumber());
        writer.name("delFlg");
        delFlgAdapter.toJson(writer, value.delFlg());
        writer.name("userList");
        cardUsersAdapter.toJson(writer, value.cardUsers());
        writer.endObject();
    }

    /**
     * A setter runs only for keys present in the input, so an absent key leaves that builder
     * property untouched when build() is called.
     */
    @Override
    public UserCardBody fromJson(JsonReader reader) throws IOException {
        UserCardBody.Builder builder = UserCardBody.builder();
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    builder.card(cardAdapter.fromJson(reader));
                    break;
                case 1:
                    builder.userId(userIdAdapter.fromJson(reader));
                    break;
                case 2:
                    builder.captcha(captchaAdapter.fromJson(reader));
                    break;
                case 3:
                    builder.phoneNumber(phoneNumberAdapter.fromJson(reader));
                    break;
                case 4:
                    builder.delFlg(delFlgAdapter.fromJson(reader));
                    break;
                case 5:
                    builder.cardUsers(cardUsersAdapter.fromJson(reader));
                    break;
                // Unknown names are skipped with their values, so the builder sees only the six
                // known keys.
                case -1:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        return builder.build();
    }

    /**
     * Returns the fixed text JsonAdapter(UserCardBody), which names the type without any field
     * values.
     */
    @Override
    public String toString() {
        return "JsonAdapter(" + "UserCardBody" + ")";
    }
}

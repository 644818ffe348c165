/*
 * Converts BoundCardResponse to and from JSON with Moshi. Reading walks the object's keys, matches
 * each one against NAMES, pushes the decoded value into a Builder and calls build() once the
 * object closes. Writing emits each non-null property under its JSON key. All three properties are
 * optional here: every adapter is null-safe, and null values are left out of the output.
 */
package com.torsazo.omc.data.bean.user;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public final class BoundCardResponseJsonAdapter extends JsonAdapter<BoundCardResponse> {

    /**
     * Positions in this array are the case labels in fromJson: selectName returns 0 for
     * phoneNumber, 1 for messageShow and 2 for userList. Reordering the array means renumbering
     * those cases.
     */
    public static final String[] NAMES =
        new String[] {
            "phoneNumber",
            "messageShow",
            "userList",
        };

    public static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    public final JsonAdapter<String> phoneNumberAdapter;

    public final JsonAdapter<String> messageAdapter;

    public final JsonAdapter<List<CardUser>> userListAdapter;

    public BoundCardResponseJsonAdapter(Moshi moshi) {

        this.phoneNumberAdapter = moshi.adapter(String.class).nullSafe();

        this.messageAdapter = moshi.adapter(String.class).nullSafe();

        // Builds the parameterized List<CardUser> type, so Moshi resolves an adapter for the
        // CardUser elements rather than for a raw list.
        Type userListAdapterType = Types.newParameterizedType(List.class, CardUser.class);
        this.userListAdapter = moshi.<List<CardUser>>adapter(userListAdapterType).nullSafe();
    }

    @Override
    public BoundCardResponse fromJson(JsonReader reader) throws IOException {

        reader.beginObject();
        BoundCardResponse.Builder builder = BoundCardResponse.newBuilder();
        while (reader.hasNext()) {

            switch (reader.selectName(OPTIONS)) {
                case 0:
                    builder.setPhoneNumber(phoneNumberAdapter.fromJson(reader));
                    continue;
                case 1:
                    builder.setMessage(messageAdapter.fromJson(reader));
                    continue;
                case 2:
                    builder.setCardUser(userListAdapter.fromJson(reader));
                    continue;
                // Unknown keys return -1, and both the name and the value are skipped so the
                // reader stays aligned on the next key. A repeated known key calls its setter
                // again, which keeps the last value.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;

                default:
                    continue;
            }
        }
        reader.endObject();
        return builder.build();
    }

    @Override
    public void toJson(JsonWriter writer, BoundCardResponse value) throws IOException {
        writer.beginObject();

        String phoneNumber = value.phoneNumber();
        if (phoneNumber != null) {
            writer.name("phoneNumber");
            phoneNumberAdapter.toJson(writer, phoneNumber);
        }

        String message = value.message();
        if (message != null) {
            writer.name("messageShow");
            messageAdapter.toJson(writer, message);
        }

        List<CardUser> userList = value.cardUser();
        if (userList != null) {
            writer.name("userList");
            userListAdapter.toJson(writer, userList);
        }
        writer.endObject();
    }

    @Override
    public String toString() {
        return "JsonAdapter(" + "BoundCardResponse" + ")";
    }
}

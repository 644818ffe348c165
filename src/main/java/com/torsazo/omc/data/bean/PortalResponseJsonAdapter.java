/*
 * Moshi adapter that converts PortalResponse to and from a JSON object with the keys status,
 * errorMessage and data. The data adapter comes from the first type argument of the requested
 * type. All three field adapters reject JSON null. Reading builds an AutoValue_PortalResponse, and
 * writing emits the three fields in a fixed order.
 */
package com.torsazo.omc.data.bean;

import android.os.Parcelable;

import com.squareup.moshi.JsonReader;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public final class PortalResponseJsonAdapter<T extends Parcelable> extends JsonAdapter<PortalResponse<T>> {
    /**
     * Order matters: selectName returns an index into this array, and the switch in fromJson maps
     * 0 to status, 1 to errorMessage and 2 to data.
     */
    public static final String[] FIELD_NAMES = {"status", "errorMessage", "data"};
    public static final JsonReader.Options OPTIONS = JsonReader.Options.of(FIELD_NAMES);

    public final JsonAdapter<Integer> statusAdapter;
    public final JsonAdapter<String> messageAdapter;
    public final JsonAdapter<T> dataAdapter;

    /**
     * mParameterTypes[0] must be the data type argument, so for PortalResponse<X> it is X.
     */
    public PortalResponseJsonAdapter(Moshi moshi, Type[] mParameterTypes) {
        statusAdapter = moshi.adapter(Integer.class).nonNull();
        messageAdapter = moshi.adapter(String.class).nonNull();
        dataAdapter = moshi.<T>adapter(mParameterTypes[0]).nonNull();
    }

    @Override
    public void toJson(JsonWriter writer, PortalResponse<T> model) throws IOException {
        writer.beginObject();

        writer.name("status");
        statusAdapter.toJson(writer, model.status());

        writer.name("errorMessage");
        messageAdapter.toJson(writer, model.message());
        
        writer.name("data");
        
        dataAdapter.toJson(writer, model.data());

        writer.endObject();
    }

    @Override
    public PortalResponse<T> fromJson(JsonReader reader) throws IOException {

        reader.beginObject();

        Integer status = null;
        String message = null;
        T data  = null;

        // Unknown keys are skipped with their values, and a repeated key overwrites the earlier
        // value.
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    status = statusAdapter.fromJson(reader);
                    break;
                case 1:
                    message = messageAdapter.fromJson(reader);
                    break;
                case 2:
                    data = dataAdapter.fromJson(reader);
                    break;
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();
        // A missing key leaves its field null, and the constructor then throws. For example,
        // {"status":0,"data":{}} has no errorMessage and fails with "Null message".
        return new AutoValue_PortalResponse(status, message , data);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(45);
        sb.append("JsonAdapter(").append("PortalResponse").append(")");
        return sb.toString();
    }
}

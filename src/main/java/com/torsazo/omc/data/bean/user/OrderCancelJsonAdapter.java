/*
 * A Moshi adapter for OrderCancel. fromJson scans the object for orderID, skips any other key and
 * passes the result to the AutoValue_OrderCancel constructor; toJson writes the single orderID key
 * back. The adapter is non-null, so an explicit JSON null for orderID fails the read.
 */
package com.torsazo.omc.data.bean.user;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class OrderCancelJsonAdapter extends JsonAdapter<OrderCancel> {

    public static final String[] NAMES =
        new String[] {
            "orderID",
        };

    public static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    public final JsonAdapter<String> orderIdAdapter;

    public OrderCancelJsonAdapter(Moshi moshi) {

        this.orderIdAdapter = moshi.adapter(String.class).nonNull();
    }

    @Override
    public OrderCancel fromJson(JsonReader reader) throws IOException {

        reader.beginObject();
        // This stays null when the orderID key is absent, and that null is what the constructor
        // receives. With repeated orderID keys, the last one wins.
        String orderId = null;
        while (reader.hasNext()) {

            switch (reader.selectName(OPTIONS)) {
                case 0:
                    orderId = orderIdAdapter.fromJson(reader);
                    continue;
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;

                default:
                    continue;
            }
        }
        reader.endObject();
        return new AutoValue_OrderCancel(orderId);
    }

    @Override
    public void toJson(JsonWriter writer, OrderCancel value) throws IOException {
        writer.beginObject();
        writer.name("orderID");
        orderIdAdapter.toJson(writer, value.getOrderID());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "JsonAdapter(" + "OrderCancel" + ")";
    }
}

/*
 * A Moshi adapter for OrderDetail. fromJson collects the eight properties into locals in a single
 * pass over the object and builds AutoValue_OrderDetail from them, and toJson writes all eight
 * keys in NAMES order. Every property uses a non-null adapter, so an explicit JSON null on any
 * key, or a getter that returns null while writing, throws. orderDate goes through a Date adapter
 * looked up with the @EPGDateTime qualifier found on the orderDateAdapter field, so date parsing
 * depends on the adapter the Moshi instance registered for it.
 */
package com.torsazo.omc.data.bean.user;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.torsazo.omc.data.moshi.adapters.EPGDateTime;

import java.io.IOException;
import java.util.Date;

public final class OrderDetailJsonAdapter extends JsonAdapter<OrderDetail> {

    /**
     * selectName returns these indexes, so orderID is 0, orderDate is 2 and orderType is 7. The
     * switch in fromJson depends on this exact order.
     */
    public static final String[] NAMES =
        new String[] {
            "orderID",
            "totalPrice",
            "orderDate",
            "orderStatus",
            "orderDes",
            "goodsName",
            "goodsAmount",
            "orderType"
        };

    public static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    public final JsonAdapter<String> orderIDAdapter;
    public final JsonAdapter<String> totalPriceAdapter;
    // The qualifier on this field is read back by name in the constructor.
    public final @EPGDateTime  JsonAdapter<Date> orderDateAdapter;
    public final JsonAdapter<String> orderStatusAdapter;
    public final JsonAdapter<String> orderDesAdapter;
    public final JsonAdapter<String> goodsNameAdapter;
    public final JsonAdapter<String> goodsAmountAdapter;
    public final JsonAdapter<String> orderTypeAdapter;

    public OrderDetailJsonAdapter(Moshi moshi) {

        this.orderIDAdapter = moshi.adapter(String.class).nonNull();

        this.totalPriceAdapter = moshi.adapter(String.class).nonNull();

        // Reflection reads the qualifier annotations from the field named in the string, so
        // renaming the field means changing the string as well. The Moshi instance must hold a
        // Date adapter for that qualifier, or Moshi cannot supply one and constructing this
        // adapter fails.
        this.orderDateAdapter = moshi.<Date>adapter(Date.class,
                Types.getFieldJsonQualifierAnnotations(OrderDetailJsonAdapter.class, "orderDateAdapter")).nonNull();

        this.orderStatusAdapter = moshi.adapter(String.class).nonNull();

        this.orderDesAdapter = moshi.adapter(String.class).nonNull();

        this.goodsNameAdapter = moshi.adapter(String.class).nonNull();

        this.goodsAmountAdapter = moshi.adapter(String.class).nonNull();

        this.orderTypeAdapter = moshi.adapter(String.class).nonNull();

    }

    @Override
    public OrderDetail fromJson(JsonReader reader) throws IOException {

        reader.beginObject();
        // All locals start as null. A missing key leaves its value null for the constructor, even
        // though the matching adapter rejects explicit nulls.
        String orderID = null;
        String totalPrice = null;
        Date orderDate = null;
        String orderStatus = null;
        String orderDes = null;
        String goodsName = null;
        String goodsAmount = null;
        String orderType = null;

        while (reader.hasNext()) {

            switch (reader.selectName(OPTIONS)) {
                // Unrecognized keys are skipped, name and then value. A repeated recognized key
                // overwrites its earlier value.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    orderID = orderIDAdapter.fromJson(reader);
                    continue;
                case 1:
                    totalPrice = totalPriceAdapter.fromJson(reader);
                    continue;
                case 2:
                    // The qualified Date adapter decodes this value, so the accepted text format
                    // is whatever that adapter parses.
                    orderDate = orderDateAdapter.fromJson(reader);
                    continue;
                case 3:
                    orderStatus = orderStatusAdapter.fromJson(reader);
                    continue;
                case 4:
                    orderDes = orderDesAdapter.fromJson(reader);
                    continue;
                case 5:
                    goodsName = goodsNameAdapter.fromJson(reader);
                    continue;
                case 6:
                    goodsAmount = goodsAmountAdapter.fromJson(reader);
                    continue;
                case 7:
                    orderType = orderTypeAdapter.fromJson(reader);
                    continue;

                default:
                    continue;
            }
        }
        reader.endObject();
        // The arguments follow the constructor's parameter order, with the Date third. The seven
        // Strings could be swapped without any compile error.
        return new AutoValue_OrderDetail(
            orderID,
            totalPrice,
            orderDate,
            orderStatus,
            orderDes,
            goodsName,
            goodsAmount,
                orderType);
    }

    @Override
    public void toJson(JsonWriter writer, OrderDetail value) throws IOException {
        writer.beginObject();
        writer.name("orderID");
        orderIDAdapter.toJson(writer, value.getOrderID());
        writer.name("totalPrice");
        totalPriceAdapter.toJson(writer, value.getTotalPrice());
        writer.name("orderDate");
        orderDateAdapter.toJson(writer, value.getOrderDate());
        writer.name("orderStatus");
        orderStatusAdapter.toJson(writer, value.getOrderStatus());
        writer.name("orderDes");
        orderDesAdapter.toJson(writer, value.getOrderDes());
        writer.name("goodsName");
        goodsNameAdapter.toJson(writer, value.getGoodsName());
        writer.name("goodsAmount");
        goodsAmountAdapter.toJson(writer, value.getGoodsAmount());
        writer.name("orderType");
        orderTypeAdapter.toJson(writer, value.getOrderType());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "JsonAdapter(" + "OrderDetail" + ")";
    }
}

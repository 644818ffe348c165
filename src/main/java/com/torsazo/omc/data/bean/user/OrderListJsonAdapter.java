/*
 * Converts OrderList values to and from fourteen-key JSON objects, handing each value to a field
 * adapter that the constructor builds once and every call then reuses. NAMES fixes the key order,
 * OPTIONS indexes it for fast matching, and the case numbers in fromJson are those same indexes,
 * so all three must change together. Writing emits keys in NAMES order and drops orderPayDate,
 * contentName and expirationTime when they are null. Reading accepts keys in any order, ignores
 * unknown ones and passes all fourteen collected values to the AutoValue_OrderList constructor.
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

public final class OrderListJsonAdapter extends JsonAdapter<OrderList> {
  /**
   * Position is meaning here: index i is the number selectName returns for that key, so
   * "orderDate" at index 2 lands in case 2 of fromJson, and inserting a name shifts every later
   * case.
   */
  public static final String[] NAMES = new String[] {"orderID", "totalPrice", "orderDate", "orderStatus", "orderDes", "orderPayDate", "orderPayWay", "goodsName", "goodsAmount", "goodsDes", "goodsDuration", "contentName", "expirationTime", "expiredDuration"};

  public static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

  public final JsonAdapter<String> orderIdAdapter;

  public final JsonAdapter<String> totalPriceAdapter;

  // Looked up by name for its qualifier annotations
  @EPGDateTime
  public final JsonAdapter<Date> orderDateAdapter;

  public final JsonAdapter<String> orderStatusAdapter;

  public final JsonAdapter<String> orderDesAdapter;

  @EPGDateTime
  public final JsonAdapter<Date> orderPayDateAdapter;

  public final JsonAdapter<String> orderPayWayAdapter;

  public final JsonAdapter<String> goodsNameAdapter;

  public final JsonAdapter<String> goodsAmountAdapter;

  public final JsonAdapter<String> goodsDesAdapter;

  public final JsonAdapter<String> goodsDurationAdapter;

  public final JsonAdapter<String> contentNameAdapter;

  @EPGDateTime
  public final JsonAdapter<Date> expirationTimeAdapter;

  public final JsonAdapter<String> expiredDurationAdapter;

  public OrderListJsonAdapter(Moshi moshi) {
    // Every adapter wrapped with nonNull throws JsonDataException when it reads a JSON null or is
    // asked to write a null, so these keys need real values in both directions.
    orderIdAdapter = moshi.adapter(String.class).nonNull();
    totalPriceAdapter = moshi.adapter(String.class).nonNull();
    // The field-name string must match the declared field exactly, because Moshi reads that field
    // reflectively to find @EPGDateTime and then picks the Date adapter registered for that
    // qualifier instead of a plain Date adapter.
    orderDateAdapter = moshi.<Date>adapter(Date.class, Types.getFieldJsonQualifierAnnotations(OrderListJsonAdapter.class, "orderDateAdapter")).nonNull();
    orderStatusAdapter = moshi.adapter(String.class).nonNull();
    orderDesAdapter = moshi.adapter(String.class).nonNull();
    // Wrapped with nullSafe, unlike orderDate, so a JSON null here reads back as a null Date
    // instead of failing.
    orderPayDateAdapter = moshi.<Date>adapter(Date.class, Types.getFieldJsonQualifierAnnotations(OrderListJsonAdapter.class, "orderPayDateAdapter")).nullSafe();
    orderPayWayAdapter = moshi.adapter(String.class).nonNull();
    goodsNameAdapter = moshi.adapter(String.class).nonNull();
    goodsAmountAdapter = moshi.adapter(String.class).nonNull();
    goodsDesAdapter = moshi.adapter(String.class).nonNull();
    goodsDurationAdapter = moshi.adapter(String.class).nonNull();
    // contentName is the only String field read through nullSafe, which together with the null
    // check in toJson makes it the one optional text key.
    contentNameAdapter = moshi.adapter(String.class).nullSafe();
    expirationTimeAdapter = moshi.<Date>adapter(Date.class, Types.getFieldJsonQualifierAnnotations(OrderListJsonAdapter.class, "expirationTimeAdapter")).nullSafe();
    expiredDurationAdapter = moshi.adapter(String.class).nonNull();
  }

  /**
   * The getters are called directly, so a null value fails before anything is written, and a null
   * from any getter other than the three checked ones makes its nonNull adapter throw partway
   * through the object.
   */
  @Override
  public void toJson(JsonWriter writer, OrderList value) throws IOException {
    writer.beginObject();
    writer.name("orderID");
    orderIdAdapter.toJson(writer, value.getOrderID());
    writer.name("totalPrice");
    totalPriceAdapter.toJson(writer, value.getTotalPrice());
    writer.name("orderDate");
    orderDateAdapter.toJson(writer, value.getOrderDate());
    writer.name("orderStatus");
    orderStatusAdapter.toJson(writer, value.getOrderStatus());
    writer.name("orderDes");
    orderDesAdapter.toJson(writer, value.getOrderDes());
    // The check comes before writer.name so that a missing pay date leaves the key out entirely
    // instead of writing "orderPayDate": null.
    Date orderPayDate = value.getOrderPayDate();
    if (orderPayDate != null) {
      writer.name("orderPayDate");
      orderPayDateAdapter.toJson(writer, orderPayDate);
    }
    writer.name("orderPayWay");
    orderPayWayAdapter.toJson(writer, value.getOrderPayWay());
    writer.name("goodsName");
    goodsNameAdapter.toJson(writer, value.getGoodsName());
    writer.name("goodsAmount");
    goodsAmountAdapter.toJson(writer, value.getGoodsAmount());
    writer.name("goodsDes");
    goodsDesAdapter.toJson(writer, value.getGoodsDes());
    writer.name("goodsDuration");
    goodsDurationAdapter.toJson(writer, value.getGoodsDuration());
    String contentName = value.getContentName();
    if (contentName != null) {
      writer.name("contentName");
      contentNameAdapter.toJson(writer, contentName);
    }
    Date expirationTime = value.getExpirationTime();
    if (expirationTime != null) {
      writer.name("expirationTime");
      expirationTimeAdapter.toJson(writer, expirationTime);
    }
    writer.name("expiredDuration");
    expiredDurationAdapter.toJson(writer, value.getExpiredDuration());
    writer.endObject();
  }

  /**
   * Each local starts at null and is overwritten whenever its key appears. With a duplicate key
   * the last value wins, and an absent key leaves null for the constructor to receive.
   */
  @Override
  public OrderList fromJson(JsonReader reader) throws IOException {
    String orderID = null;
    String totalPrice = null;
    Date orderDate = null;
    String orderStatus = null;
    String orderDes = null;
    Date orderPayDate = null;
    String orderPayWay = null;
    String goodsName = null;
    String goodsAmount = null;
    String goodsDes = null;
    String goodsDuration = null;
    String contentName = null;
    Date expirationTime = null;
    String expiredDuration = null;
    reader.beginObject();
    while (reader.hasNext()) {
      switch(reader.selectName(OPTIONS)) {
        case 0:
        orderID = orderIdAdapter.fromJson(reader);
        break;
        case 1:
        totalPrice = totalPriceAdapter.fromJson(reader);
        break;
        case 2:
        orderDate = orderDateAdapter.fromJson(reader);
        break;
        case 3:
        orderStatus = orderStatusAdapter.fromJson(reader);
        break;
        case 4:
        orderDes = orderDesAdapter.fromJson(reader);
        break;
        case 5:
        orderPayDate = orderPayDateAdapter.fromJson(reader);
        break;
        case 6:
        orderPayWay = orderPayWayAdapter.fromJson(reader);
        break;
        case 7:
        goodsName = goodsNameAdapter.fromJson(reader);
        break;
        case 8:
        goodsAmount = goodsAmountAdapter.fromJson(reader);
        break;
        case 9:
        goodsDes = goodsDesAdapter.fromJson(reader);
        break;
        case 10:
        goodsDuration = goodsDurationAdapter.fromJson(reader);
        break;
        case 11:
        contentName = contentNameAdapter.fromJson(reader);
        break;
        case 12:
        expirationTime = expirationTimeAdapter.fromJson(reader);
        break;
        case 13:
        expiredDuration = expiredDurationAdapter.fromJson(reader);
        break;
        // -1 means the name is not in OPTIONS; skipName consumes the name and skipValue consumes
        // its whole value, nested structures included, so the loop stays aligned on the next key.
        case -1:
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    return new AutoValue_OrderList(
      orderID,
      totalPrice,
      orderDate,
      orderStatus,
      orderDes,
      orderPayDate,
      orderPayWay,
      goodsName,
      goodsAmount,
      goodsDes,
      goodsDuration,
      contentName,
      expirationTime,
      expiredDuration);
  }

  /**
   * Returns the fixed text JsonAdapter(OrderList), which names the target type without any field
   * values.
   */
  @Override
  public String toString() {
    return "JsonAdapter(" + "OrderList" + ")";
  }
}

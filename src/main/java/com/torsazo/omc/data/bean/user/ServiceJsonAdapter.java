/*
 * Converts Service values to and from four-key JSON objects with one nonNull String adapter per
 * key, each built once in the constructor. toJson writes the keys in NAMES order. fromJson reads
 * them in any order through OPTIONS, whose indexes are the case numbers of its switch, and then
 * passes the four values to AutoValue_Service.
 */
package com.torsazo.omc.data.bean.user;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class ServiceJsonAdapter extends JsonAdapter<Service> {
  /**
   * "serviceID" is index 0 and "showMessage" is index 3, which are the case numbers fromJson
   * switches on.
   */
  public static final String[] NAMES = new String[] {"serviceID", "serviceName", "isShowFlg", "showMessage"};

  public static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

  public final JsonAdapter<String> serviceIdAdapter;

  public final JsonAdapter<String> serviceNameAdapter;

  public final JsonAdapter<String> isShowFlgAdapter;

  public final JsonAdapter<String> showMessageAdapter;

  /**
   * Because every adapter is nonNull, a JSON null for any of the four keys throws
   * JsonDataException while reading, and a null getter does the same while writing.
   */
  public ServiceJsonAdapter(Moshi moshi) {
    serviceIdAdapter = moshi.adapter(String.class).nonNull();
    serviceNameAdapter = moshi.adapter(String.class).nonNull();
    isShowFlgAdapter = moshi.adapter(String.class).nonNull();
    showMessageAdapter = moshi.adapter(String.class).nonNull();
  }

  @Override
  public void toJson(JsonWriter writer, Service value) throws IOException {
    writer.beginObject();
    writer.name("serviceID");
    serviceIdAdapter.toJson(writer, value.getServiceID());
    writer.name("serviceName");
    serviceNameAdapter.toJson(writer, value.getServiceName());
    writer.name("isShowFlg");
    isShowFlgAdapter.toJson(writer, value.getIsShowFlg());
    writer.name("showMessage");
    showMessageAdapter.toJson(writer, value.getShowMessage());
    writer.endObject();
  }

  /**
   * For {"serviceName":"x","isShowFlg":"1"} only cases 1 and 2 run, so serviceID and showMessage
   * reach the constructor as null. A repeated key overwrites its earlier value.
   */
  @Override
  public Service fromJson(JsonReader reader) throws IOException {
    String serviceID = null;
    String serviceName = null;
    String isShowFlg = null;
    String showMessage = null;
    reader.beginObject();
    while (reader.hasNext()) {
      switch(reader.selectName(OPTIONS)) {
        case 0:
        serviceID = serviceIdAdapter.fromJson(reader);
        break;
        case 1:
        serviceName = serviceNameAdapter.fromJson(reader);
        break;
        case 2:
        isShowFlg = isShowFlgAdapter.fromJson(reader);
        break;
        case 3:
        showMessage = showMessageAdapter.fromJson(reader);
        break;
        // Both the unknown name and its value must be consumed, or the next selectName would read
        // a value where it expects a name.
        case -1:
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    return new AutoValue_Service(
      serviceID,
      serviceName,
      isShowFlg,
      showMessage);
  }

  @Override
  public String toString() {
    return "JsonAdapter(" + "Service" + ")";
  }
}

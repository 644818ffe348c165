/*
 * Moshi adapter that writes a card as a JSON object and reads one back through the CaCard builder.
 * Writing always emits cardNo and leaves out any other field that is null. Reading matches keys
 * against NAMES by index, skips unknown keys and leaves absent fields null. Because build runs the
 * builder's check, an object without cardNo fails with IllegalStateException.
 */
package com.torsazo.omc.user.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class CaCardJsonAdapter extends JsonAdapter<CaCard> {
    /**
     * Order matters: selectName returns the position in this array, and the switch cases 0 to 5 in
     * fromJson depend on it.
     */
    public final static String[] NAMES = {"cardNo", "userNo", "vipCode", "count", "areaId", "cityId", };
    /**
     * Prepared once and shared by every read.
     */
    public final static JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    public final JsonAdapter<String> cardNoAdapter;
    public final JsonAdapter<String> userNoAdapter;
    public final JsonAdapter<String> vipCodeAdapter;
    public final JsonAdapter<String> countAdapter;
    public final JsonAdapter<String> areaIdAdapter;
    public final JsonAdapter<String> cityIdAdapter;

    public CaCardJsonAdapter(Moshi moshi) {
        // nonNull makes a JSON null for cardNo fail while reading, before it reaches the builder.
        // The other fields use nullSafe, so a JSON null passes through as null.
        this.cardNoAdapter = moshi.adapter(String.class).nonNull();
        this.userNoAdapter = moshi.adapter(String.class).nullSafe();
        this.vipCodeAdapter = moshi.adapter(String.class).nullSafe();
        this.countAdapter = moshi.adapter(String.class).nullSafe();
        this.areaIdAdapter = moshi.adapter(String.class).nullSafe();
        this.cityIdAdapter = moshi.adapter(String.class).nullSafe();
    }

    @Override
    public void toJson(JsonWriter writer, CaCard model) throws IOException {
        writer.beginObject();

        writer.name("cardNo");
        // Written without a null check because the builder and the constructor both forbid a null
        // cardNo.
        cardNoAdapter.toJson(writer, model.getCardNo());

        String userNo = model.getUserNo();
        if (userNo != null) {
            writer.name("userNo");
            userNoAdapter.toJson(writer, userNo);
        }

        String vipCode = model.getVipCode();
        if (vipCode != null) {
            writer.name("vipCode");
            vipCodeAdapter.toJson(writer, vipCode);
        }

        String count = model.getCount();
        if (count != null) {
            writer.name("count");
            countAdapter.toJson(writer, count);
        }

        String areaId = model.getAreaId();
        if (areaId != null) {
            writer.name("areaId");
            areaIdAdapter.toJson(writer, areaId);
        }

        String cityId = model.getCityId();
        if (cityId != null) {
            writer.name("cityId");
            cityIdAdapter.toJson(writer, cityId);
        }

        writer.endObject();
    }

    @Override
    public CaCard fromJson(JsonReader reader) throws IOException {
        reader.beginObject();

        CaCard.Builder builder = CaCard.newBuilder();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    // A key repeated in the object overwrites the earlier value, since each setter
                    // just assigns.
                    builder.setCardNo(cardNoAdapter.fromJson(reader));
                    break;
                case 1:
                    builder.setUserNo(userNoAdapter.fromJson(reader));
                    break;
                case 2:
                    builder.setVipCode(vipCodeAdapter.fromJson(reader));
                    break;
                case 3:
                    builder.setCount(countAdapter.fromJson(reader));
                    break;
                case 4:
                    builder.setAreaId(areaIdAdapter.fromJson(reader));
                    break;
                case 5:
                    builder.setCityId(cityIdAdapter.fromJson(reader));
                    break;
                // skipName and then skipValue drop both the unknown key and its value, so the next
                // hasNext sees the following key.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        return builder.build();
    }

    @Override
    public String toString() {
        return "JsonAdapter(" + CaCard.class.getSimpleName() + ")";
    }
}

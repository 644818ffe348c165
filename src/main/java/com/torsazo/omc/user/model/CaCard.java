/*
 * Turns scanned or typed text into a card record, and accepts three forms. A six-field
 * tilde-separated form fills every field; a web link supplies the card number through its caNumber
 * query value; any other text becomes the card number itself. Instances come only through
 * newBuilder, whose builder requires a non-null card number.
 */
package com.torsazo.omc.user.model;

import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public abstract class CaCard implements Parcelable {

    /**
     * Returns null for null or empty text, and for tilde text that does not have exactly six
     * parts; any other input yields a card.
     */
    public static CaCard parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        CaCard.Builder builder;
        if (text.contains("~")) {
            // Six fields separated by '~'
            String[] parts = text.split("~");
            // String.split drops trailing empty strings, so "1~2~3~4~5~" gives five parts and is
            // rejected, while "1~~3~4~5~6" keeps its empty second part.
            if (parts.length != 6) {
                return null;
            }
            builder = CaCard.newBuilder();
            builder.setCardNo(parts[0]);
            builder.setUserNo(parts[1]);
            builder.setVipCode(parts[2]);
            builder.setCount(parts[3]);
            builder.setAreaId(parts[4]);
            builder.setCityId(parts[5]);
        } else {
            if (text.startsWith("http://") || text.startsWith("https://")){
                int startIndex = text.indexOf("#");
                int endIndex = text.indexOf("?");
                String url = text;
                // A fragment placed before the query is moved behind it so the query can be read
                if (startIndex != -1 && endIndex != -1 && startIndex < endIndex){
                    String fragment = text.substring(startIndex, endIndex);
                    url = new StringBuilder(text).delete(startIndex, endIndex).append(fragment).toString();
                }
                Uri uri = Uri.parse(url);
                String cardNo = uri.getQueryParameter("caNumber");
                // A link without caNumber falls through, and the whole link becomes the card
                // number.
                if (cardNo != null){
                    text = cardNo;
                }
            }
            builder = CaCard.newBuilder();
            builder.setCardNo(text);
        }
        return builder.build();
    }

    public static CaCard.Builder newBuilder() {
        return new $AutoValue_CaCard.Builder();
    }

    public abstract String getAreaId();

    public abstract String getCardNo(); // 卡号

    public abstract String getCityId();

    public abstract String getCount();

    public abstract String getUserNo(); // 用户号

    public abstract String getVipCode();

    public static abstract class Builder {
        public abstract CaCard.Builder setCardNo(String cardNo);
        public abstract CaCard.Builder setUserNo(String userNo);
        public abstract CaCard.Builder setVipCode(String vipCode);
        public abstract CaCard.Builder setCount(String count);
        public abstract CaCard.Builder setAreaId(String areaId);
        public abstract CaCard.Builder setCityId(String cityId);
        public abstract CaCard build();
    }

}

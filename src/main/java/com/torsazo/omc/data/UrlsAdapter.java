/*
 * Moshi adapter pair for maps tagged @Urls. A map of names to URLs is held in JSON as an array of
 * single-entry objects, itself written as a string. Reading accepts that string or a raw array and
 * keeps only entries with a non-empty key and a value that parses as an http or https URL. Any
 * other JSON value yields an empty map.
 */
package com.torsazo.omc.data;

import android.text.TextUtils;

import com.squareup.moshi.JsonReader;
import com.torsazo.omc.data.annotation.Urls;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.ToJson;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

import timber.log.Timber;

/**
 * Adapt urls.
 */

public class UrlsAdapter {
    @FromJson
    @Urls
    public Map<String, String> fromJson(JsonReader reader) throws IOException {
        Map<String, String> urls = new LinkedHashMap<>();
        if (reader.peek() == JsonReader.Token.STRING) {
            String json = reader.nextString();
            // A string holding array text is reparsed as JSON through a recursive call; any other
            // string yields an empty map.
            return json.startsWith("[") ? fromJson(JsonReader.of(new okio.Buffer().writeUtf8(json))) : urls;
        }
        if (reader.peek() != JsonReader.Token.BEGIN_ARRAY) {
            // Objects, numbers and nulls are consumed so the reader stays in position, then an
            // empty map is returned.
            reader.skipValue();
            return urls;
        }
        reader.beginArray();
        while (reader.hasNext()) {
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                String curUrl = reader.nextString();
                if (!TextUtils.isEmpty(key) &&
                        !TextUtils.isEmpty(curUrl) &&
                        HttpUrl.parse(curUrl) != null) {
                    urls.put(key,curUrl);
                } else {
                    Timber.v("Invalid url [" + curUrl + "] with key [" + key  +"]");
                }
            }
            reader.endObject();
        }
        reader.endArray();
        return urls;
    }

    /**
     * Returning a String makes Moshi write the array text as a JSON string, which the string
     * branch of fromJson reads back. An empty map gives "[]".
     */
    @ToJson
    public String toJson(@Urls Map<String, String> urls) {
        okio.Buffer buffer = new okio.Buffer();
        JsonWriter writer = JsonWriter.of(buffer);
        try {
            writer.beginArray();
            for (Map.Entry<String, String> entry : urls.entrySet()) {
                writer.beginObject();
                writer.name(entry.getKey());
                writer.value(entry.getValue());
                writer.endObject();
            }
            writer.endArray();
            writer.flush();
            return buffer.readUtf8();
        } catch (IOException e) {
            Timber.e(e, "Fail to write Object to json string.");
            return "[]";
        }
    }
}

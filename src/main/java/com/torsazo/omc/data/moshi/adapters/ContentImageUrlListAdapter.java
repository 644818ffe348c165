/*
 * Moshi JsonAdapter type for a single ContentImageUrlList. It keeps the Moshi instance passed to
 * its constructor in a public field.
 */
package com.torsazo.omc.data.moshi.adapters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.torsazo.omc.data.bean.recommend.ContentImageUrlList;

import java.io.IOException;

public class ContentImageUrlListAdapter extends JsonAdapter<ContentImageUrlList> {


    public Moshi mMoshi;

    public ContentImageUrlListAdapter(Moshi moshi) {
        this.mMoshi = moshi;
    }

    @Override
    public ContentImageUrlList fromJson(JsonReader reader) throws IOException {
        return null;
    }

    @Override
    public void toJson(JsonWriter writer, ContentImageUrlList value) throws IOException {

    }
}

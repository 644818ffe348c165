/*
 * Custom Moshi adapter for Content, whose extraInfo object has a concrete type chosen by the
 * sibling contentType string. Reading copies the whole JSON object into a buffer and makes two
 * passes over it: the first collects the plain fields and contentType, and the second decodes
 * extraInfo with the class that contentType selects. Writing emits the fields in a fixed order and
 * picks the extraInfo adapter from the same contentType mapping. readExtraInfo and extraInfoToJson
 * must keep the same code-to-class table, or a written Content will not read back as the same
 * type.
 */
package com.torsazo.omc.data.moshi.adapters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.torsazo.omc.data.bean.recommend.Content;
import com.torsazo.omc.data.bean.recommend.ContentImageUrlList;
import com.torsazo.omc.data.bean.recommend.ExtraInfo;
import com.torsazo.omc.data.bean.recommend.ExtraInfoAD;
import com.torsazo.omc.data.bean.recommend.ExtraInfoCategory;
import com.torsazo.omc.data.bean.recommend.ExtraInfoDefault;
import com.torsazo.omc.data.bean.recommend.ExtraInfoLive;
import com.torsazo.omc.data.bean.recommend.ExtraInfoMyArea;
import com.torsazo.omc.data.bean.recommend.ExtraInfoTeletext;
import com.torsazo.omc.data.bean.recommend.ExtraInfoVod;

import app.net.JsonBridge;

import java.io.IOException;
import java.util.List;

import okio.Buffer;

import timber.log.Timber;

public class ContentAdapter extends JsonAdapter<Content> {

    /**
     * Built once in the constructor and reused by both fromJson and toJson for the
     * contentImageUrlList array.
     */
    public final JsonAdapter<List<ContentImageUrlList>> contentImageUrlListAdapter;
    public Moshi mMoshi;

    public ContentAdapter(Moshi moshi) {
        this.mMoshi = moshi;
        this.contentImageUrlListAdapter = mMoshi.adapter(Types.newParameterizedType(List.class,
                ContentImageUrlList.class));
    }

    /**
     * Picks the Moshi adapter for the concrete ExtraInfo subclass named by contentType and writes
     * extraInfo with it. The object must be an instance of that subclass; if it is not, the cast
     * throws ClassCastException before anything is written.
     */
    private void extraInfoToJson(String contentType, ExtraInfo extraInfo, JsonWriter toJson) throws IOException {

        JsonAdapter jsonAdapter;
        ExtraInfo instantiate;
        // The codes "1", "2", "3", "6", "7" and "5" map to the same classes as in readExtraInfo.
        // Keep both tables identical when adding a type.
        if ("1".equals(contentType)) {
            jsonAdapter = mMoshi.adapter(ExtraInfoTeletext.class);
            instantiate = (ExtraInfoTeletext) extraInfo;
        } else if ("2".equals(contentType)) {
            jsonAdapter = mMoshi.adapter(ExtraInfoVod.class);
            instantiate = (ExtraInfoVod) extraInfo;
        } else if ("3".equals(contentType)) {
            jsonAdapter = mMoshi.adapter(ExtraInfoLive.class);
            instantiate = (ExtraInfoLive) extraInfo;
        } else if ("6".equals(contentType)) {
            jsonAdapter = mMoshi.adapter(ExtraInfoCategory.class);
            instantiate = (ExtraInfoCategory) extraInfo;
        } else if ("7".equals(contentType)) {
            jsonAdapter = mMoshi.adapter(ExtraInfoMyArea.class);
            instantiate = (ExtraInfoMyArea) extraInfo;
        } else if ("5".equals(contentType)) {
            jsonAdapter = mMoshi.adapter(ExtraInfoAD.class);
            instantiate = (ExtraInfoAD) extraInfo;
        } else {
            // A null contentType or any unlisted code, such as "4", falls back to
            // ExtraInfoDefault.
            jsonAdapter = mMoshi.adapter(ExtraInfoDefault.class);
            instantiate = (ExtraInfoDefault) extraInfo;
        }

        jsonAdapter.toJson(toJson, instantiate);

    }

    /**
     * Maps contentType to an ExtraInfo subclass, using the same table as extraInfoToJson, and lets
     * Moshi decode the current value from the reader as that class. For example, "3" decodes as
     * ExtraInfoLive, and null or an unknown code decodes as ExtraInfoDefault.
     */
    private ExtraInfo readExtraInfo(String contentType, JsonReader reader) throws IOException {
        Class extraInfoClass;

        if ("1".equals(contentType)) {

            extraInfoClass = ExtraInfoTeletext.class;

        } else if ("2".equals(contentType)) {

            extraInfoClass = ExtraInfoVod.class;

        } else if ("3".equals(contentType)) {

            extraInfoClass = ExtraInfoLive.class;

        } else if ("6".equals(contentType)) {
            extraInfoClass = ExtraInfoCategory.class;

        } else if ("7".equals(contentType)) {

            extraInfoClass = ExtraInfoMyArea.class;

        } else if ("5".equals(contentType)) {

            extraInfoClass = ExtraInfoAD.class;

        } else {

            extraInfoClass = ExtraInfoDefault.class;
        }

        // Uses a raw Class, so the adapter returns Object; the cast to ExtraInfo holds because
        // every branch names an ExtraInfo subclass.
        return (ExtraInfo) mMoshi.adapter(extraInfoClass).fromJson(reader);


    }

    @Override
    public Content fromJson(JsonReader reader) throws IOException {

        // The whole object is copied into the buffer first because contentType may appear after
        // extraInfo in the JSON. For example, in {"extraInfo":{...},"contentType":"2"} the type is
        // unknown when extraInfo is reached, so extraInfo can only be decoded on a second pass.
        final Buffer buffer = new Buffer();

        JsonBridge.writeJson(reader, buffer);

        // Two readers over the same buffered object: the first reads the plain fields,
        // the second reads extraInfo once the content type is known
        JsonReader peekJsonReader = JsonBridge.toJsonReader(buffer);
        JsonReader jsonReader = JsonBridge.toJsonReader(buffer);

        String contentID = null;
        String contentName = null;
        String contentImageUrl = null;
        String contentType = null;
        List<ContentImageUrlList> contentImageUrlList = null;
        ExtraInfo extraInfo = null;

        // First pass: collects the plain fields and skips extraInfo and any unknown key, so
        // contentType is known by the end of the loop.
        peekJsonReader.beginObject();
        while (peekJsonReader.hasNext()) {
            final String name = peekJsonReader.nextName();
            switch (name) {
                case "contentID":
                    contentID = peekJsonReader.nextString();
                    break;
                case "contentName":
                    contentName = peekJsonReader.nextString();
                    break;
                case "contentImageUrl":
                    contentImageUrl = peekJsonReader.nextString();
                    break;
                case "contentType":
                    contentType = peekJsonReader.nextString();
                    break;
                case "contentImageUrlList":
                    contentImageUrlList = contentImageUrlListAdapter.fromJson(peekJsonReader);
                    break;
                default:
                    peekJsonReader.skipValue();
                    break;
            }

        }


        jsonReader.selectName(JsonReader.Options.of("extraInfo"));
        jsonReader.beginObject();

        // Second pass: only extraInfo is decoded, now with the contentType found above. All other
        // keys are skipped because the first pass already read them. If the JSON has no
        // contentType, extraInfo is decoded as ExtraInfoDefault.
        while (jsonReader.hasNext()) {
            final String name = jsonReader.nextName();
            switch (name) {
                case "extraInfo":
                    extraInfo = readExtraInfo(contentType, jsonReader);
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }

        jsonReader.endObject();
        peekJsonReader.endObject();


        // Fields missing from the JSON reach the builder as null.
        Content.ContentBuilder builder = Content.newBuilder();
        builder.setContentID(contentID);
        builder.setContentName(contentName);
        builder.setContentImageUrl(contentImageUrl);
        builder.setContentType(contentType);
        builder.setExtraInfo(extraInfo);
        builder.setContentImageUrlList(contentImageUrlList);

        final Content content = builder.build();

        return content;


    }

    @Override
    public void toJson(JsonWriter writer, Content content) throws IOException {
        try {
            // contentType is written before extraInfo, so JSON produced here has the type ahead of
            // the object that depends on it.
            writer.beginObject().name("contentID").value(content.getContentID())
                    .name("contentName").value(content.getContentName())
                    .name("contentImageUrl")
                    .value(content.getContentImageUrl())
                    .name("contentType").value(content.getContentType());


            writer.name("contentImageUrlList");

            // Delegates the list to the cached list adapter.
            contentImageUrlListAdapter.toJson(writer, content.getContentImageUrlList());

            writer.name("extraInfo");

            // The same contentType that was written above chooses the adapter, which keeps the
            // output consistent with readExtraInfo.
            extraInfoToJson(content.getContentType(), content.getExtraInfo(), writer);

            writer.endObject();


        } catch (IOException e) {
            // The error is logged and then rethrown, so the caller still sees the failure.
            Timber.e(e);
            throw e;
        }
    }


}

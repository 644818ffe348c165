// Stand-in for the iFlytek MSC speech SDK's UserWords (not on Maven Central): a user word list, written
// out in iFlytek's form {"userword":[{"name":"default","words":[...]}]}.
package com.iflytek.cloud.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class UserWords {

    private final Set<String> words = new LinkedHashSet<>();

    public void putWord(String word) {
        words.add(word);
    }

    public void putWords(ArrayList<String> list) {
        words.addAll(list);
    }

    @Override
    public String toString() {
        try {
            JSONObject group = new JSONObject();
            group.put("name", "default");
            group.put("words", new JSONArray(words));
            return new JSONObject().put("userword", new JSONArray().put(group)).toString();
        } catch (JSONException e) {
            return "";
        }
    }
}

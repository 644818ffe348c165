/*
 * Holds a request's URL, HTTP method (GET unless set) and headers, with chainable setters, and
 * renders them as a JSON string with "url", "method" and a nested "headers" object.
 */
package com.lanrorex.p2p;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class SecurityUrl {
    public String url = "";
    public String method = "GET";
    public HashMap<String ,String > headers = new HashMap<>();

    public SecurityUrl(){ }
    public SecurityUrl(String url){
        this.url = url;
    }
    public SecurityUrl(String url,String method){
        this.url = url;
        this.method = method;
    }

    /**
     * A repeated key replaces the earlier value, and returning this lets calls chain, e.g. new
     * SecurityUrl(u).addHeader(a, b).setMethod("POST").
     */
    public SecurityUrl addHeader(String key,String value){
        headers.put(key,value);
        return this;
    }
    /**
     * Returns the live map rather than a copy, so caller changes show up in later toString output.
     */
    public HashMap<String,String> getHeaders(){
        return headers;
    }
    public String getMethod(){
        return method;
    }
    public String getUrl(){
        return url;
    }
    public SecurityUrl setMethod(String method) {
        this.method = method;
        return this;
    }
    public SecurityUrl setUrl(String url) {
        this.url = url;
        return this;
    }
    @Override
    public String toString(){
        try{
            JSONObject object = new JSONObject();
            object.put("url",url);
            object.put("method",method);

            JSONObject heads = new JSONObject();
            Iterator iterator = headers.entrySet().iterator();
            while (iterator.hasNext()){
                // The raw iterator needs these casts, which hold because the map is typed String
                // to String.
                Map.Entry entry = (Map.Entry)iterator.next();
                String key = (String)entry.getKey();
                String value = (String)entry.getValue();
                heads.put(key,value);
            }
            object.put("headers",heads);
            return object.toString();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }

    }
}

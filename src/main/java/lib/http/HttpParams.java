package lib.http;

import java.util.LinkedHashMap;
import java.util.Map;

/** Form fields of a pay-service request (HttpRequester), sent in the order they were put. */
public class HttpParams {
    public final Map<String, String> fields = new LinkedHashMap<>();

    /** A null value is sent as an empty field. */
    public void put(String name, String value) {
        fields.put(name, value == null ? "" : value);
    }
}

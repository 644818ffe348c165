/*
 * Receives the success payload that BaseEntity.invoke extracts from a response.
 */
package app.entity;

import org.json.JSONObject;

public interface ResultParser {
    void parse(JSONObject result);
}

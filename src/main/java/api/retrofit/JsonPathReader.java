/*
 * Walks a dot-separated path such as $.a.b over JSON object text, one character at a time, and
 * returns the value at its end. evaluate parses the JSON with org.json and then loops: a '$' is
 * skipped, and a '.' is followed by a name that readIdentifier reads and readProperty looks up in
 * the current object. position and currentChar form a cursor shared by advance, isAtEnd and
 * readIdentifier, and evaluate must call advance once before it looks at the first character.
 * Nothing resets the cursor, so each instance evaluates its path once.
 */
package api.retrofit;

import android.text.TextUtils;

import com.torsazo.omc.data.retrofit2.JsonPathException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPathReader {

    public String path;

    /**
     * Index of the next character to read; currentChar holds the one at position - 1.
     */
    public int position;

    public char currentChar;

    public JsonPathReader(String path) {
        this.path = path;
    }

    public final Object readProperty(Object parent, Object target, String propertyName) {
        try {
            // A target that is not an object fails the cast, and a missing key makes get throw;
            // both are wrapped with the path and the property name.
            return ((JSONObject) target).get(propertyName);
        } catch (Exception error) {
            throw new JsonPathException("Path error, path = " + path + ", propertyName = " + propertyName, error);
        }
    }

    /**
     * Follows a path such as {@code $.a.b} through the given JSON object and returns the value at its end.
     */
    public Object evaluate(String json) {
        if (TextUtils.isEmpty(path))
            return null;

        if (TextUtils.isEmpty(json))
            return null;

        // Loads the first character before the loop, so a path of only "$" is already at its end
        // and the method returns null.
        advance();
        Object current, parent = current = null;
        try {
            parent = current = new JSONObject(json);
            // Example: for "$.a" on {"a":1}, '$' is skipped, '.' advances to 'a', readIdentifier
            // returns "a", the lookup gives 1, and because the path is used up, 1 is returned.
            while (!isAtEnd()) {
                if (currentChar == '$') {
                    advance();
                    continue;
                }

                if (currentChar == '.') {
                    advance();
                    String propertyName = readIdentifier();
                    current = readProperty(parent, current, propertyName);
                    parent = current;

                    if (isAtEnd())
                        return current;

                    continue;
                }

                // Any other character, such as '[' or a space, ends evaluation with an error.
                throw new JsonPathException("Unknown path syntax: " + path);
            }
            return null;
        } catch (JSONException error) {
            throw new JsonPathException(error);
        }
    }

    public boolean isAtEnd() {
        return position >= path.length();
    }

    public final void advance() {
        currentChar = path.charAt(position++);
    }

    public final String readIdentifier() {
        StringBuilder output = new StringBuilder();
        // A name must start as a Java identifier does, so a digit or a second '.' right after a
        // '.' throws.
        if (!Character.isJavaIdentifierStart(currentChar))
            throw new JsonPathException("Illegal syntax");

        while (!isAtEnd() && Character.isJavaIdentifierPart(currentChar)) {
            output.append(currentChar);
            advance();
        }

        // The last character of the path is read but not yet appended.
        if (isAtEnd() && Character.isJavaIdentifierPart(currentChar)) {
            output.append(currentChar);
        }
        return output.toString();
    }

}

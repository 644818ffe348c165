/*
 * Holds a shared namespace string, which can be reassigned because the field is not final.
 */
package app.catalog.xml;

public class XmlNamespace {
    public static String namespace = "http://ns.provider.example/";

    public static String getNamespace() {
        return namespace;
    }
}

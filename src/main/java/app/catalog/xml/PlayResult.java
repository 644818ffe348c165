/*
 * Empty binding for a PlayResult element; it declares no fields to populate.
 */
package app.catalog.xml;

import org.simpleframework.xml.Root;

@Root(name = "PlayResult")
public class PlayResult {
}

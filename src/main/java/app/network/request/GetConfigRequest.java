/*
 * Empty request that serializes to a bare GetConfig element with no attributes.
 */
package app.network.request;

import org.simpleframework.xml.Root;

@Root(name = "GetConfig")
public class GetConfigRequest {
}

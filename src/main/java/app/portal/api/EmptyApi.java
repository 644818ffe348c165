/*
 * An interface with no methods, so it exposes no endpoints.
 */
package app.portal.api;

public interface EmptyApi {
    //空接口
}

/*
 * Combines RequestHandler with ResultParser, adding no members; concrete subclasses must supply
 * parse.
 */
package app.entity;

import app.bridge.callback.RequestHandler;

public abstract class AbstractEntity extends RequestHandler implements ResultParser {
}

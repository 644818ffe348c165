/*
 * Declares an abstract subclass of BaseEntity with no members of its own.
 */
package app.portal.vod.response;

import app.entity.BaseEntity;

public abstract class EmptyModel extends BaseEntity {
}

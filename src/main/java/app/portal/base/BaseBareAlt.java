/*
 * Abstract BaseEntity subtype with an empty body, adding no members.
 */
package app.portal.base;

import app.entity.BaseEntity;

public abstract class BaseBareAlt extends BaseEntity {
}

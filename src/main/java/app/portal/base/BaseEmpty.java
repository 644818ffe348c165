/*
 * Abstract BaseEntity subtype that declares no fields or methods itself.
 */
package app.portal.base;

import app.entity.BaseEntity;

public abstract class BaseEmpty extends BaseEntity {
}

/*
 * Abstract BaseEntity subtype that declares no members of its own.
 */
package app.portal.base;

import app.entity.BaseEntity;

public abstract class BaseBare extends BaseEntity {
}

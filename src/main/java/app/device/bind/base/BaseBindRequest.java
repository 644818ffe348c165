/*
 * Empty abstract base that bind requests extend, adding nothing to BaseEntity.
 */
package app.device.bind.base;

import app.entity.BaseEntity;

public abstract class BaseBindRequest extends BaseEntity {}

/*
 * BaseEntity subclass that declares nothing and inherits all behavior unchanged.
 */
package h.x.a.h.e.pay.result;

import app.entity.BaseEntity;

public abstract class TokenRequestBase extends BaseEntity
{
}

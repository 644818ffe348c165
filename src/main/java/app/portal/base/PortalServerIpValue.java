/*
 * Abstract BaseEntity subtype narrowing execute() to BeanPortalServerIP; the default
 * implementation returns null.
 */
package app.portal.base;

import com.dalsanex.dvt4.logic.portal.system.bean.BeanPortalServerIP;

import app.entity.BaseEntity;

public abstract class PortalServerIpValue extends BaseEntity {

    @Override
    public BeanPortalServerIP execute() {
        return null;
    }
}

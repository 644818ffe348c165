/*
 * Abstract BaseEntity narrowing getData to BeanLogin, returning null unless a subclass overrides
 * it.
 */
package app.net.response.base;

import com.dalsanex.dvt4.logic.portal.user.bean.BeanLogin;

import app.entity.BaseEntity;

public abstract class LoginResult2 extends BaseEntity {
    @Override
    public BeanLogin getData() {
        return null;
    }
}

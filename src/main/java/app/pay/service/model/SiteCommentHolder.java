/*
 * Abstract BaseEntity typing getData as BeanSiteComment, returning null until a subclass overrides
 * it.
 */
package app.pay.service.model;

import app.entity.BaseEntity;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanSiteComment;

public abstract class SiteCommentHolder extends BaseEntity {

    @Override
    public BeanSiteComment getData() {
        return null;
    }
}

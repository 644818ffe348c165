/*
 * Gives callers the group store: whatever AppConfig.mode holds, the shared GroupManagerImpl
 * instance is returned.
 */
package h.x.a.h.e.b0.groupmanager;

import app.cache2.CacheStore;
import app.client.core.module.portal.social.config.AppConfig;

public class GroupManagerHolder {
  public static CacheStore getGroupManager() {
    if (AppConfig.mode == 0) {
      return GroupManagerImpl.getInstance();
    } else
      return GroupManagerImpl.getInstance();
  }

}

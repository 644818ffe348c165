/*
 * Keeps one lazily created shared instance and a BeanDiscover set through setDiscover;
 * getPayServiceUrl reads the url from its payServiceUrl, and returns null when either the
 * BeanDiscover or its payServiceUrl is null.
 */
package app.pay.service;

import com.dalsanex.dvt4.logic.portal.discover.bean.BeanDiscover;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanPayServiceUrl;

/**
 * Discover 模块pay支付url
 */
public class DiscoverPayUrl {

    public static DiscoverPayUrl instance;
    public BeanDiscover discover;

    public static DiscoverPayUrl getInstance() {
        // Built on the first call; every later call returns that same object.
        if (instance == null) {
            instance = new DiscoverPayUrl();
        }
        return instance;
    }
    public String getPayServiceUrl() {
        String url = null;
        if (discover != null) {
            BeanPayServiceUrl payServiceUrl = discover.payServiceUrl;
            if (payServiceUrl != null) {
                url = payServiceUrl.url;
            }
        }
        return url;
    }

    public void setDiscover(BeanDiscover discover) {
        this.discover = discover;
    }
}

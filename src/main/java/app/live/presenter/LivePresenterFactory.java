package app.live.presenter;

import app.flags.ConfigFlags;
import app.live.BaseLivePresenter;

/**
 * 直播模块控制类生成工厂类
 * 按版本标志选择对应的实现
 */
public class LivePresenterFactory {
    /**
     * Only a ConfigFlags.count of 1 selects DefaultLivePresenter2; any other value falls back to
     * DefaultLivePresenter.
     */
    public static BaseLivePresenter create(){
        switch (ConfigFlags.count){
            case 0:
                return DefaultLivePresenter.getInstance();
            case 1:
                return DefaultLivePresenter2.getInstance();
            default:
                return DefaultLivePresenter.getInstance();
        }
    }
}

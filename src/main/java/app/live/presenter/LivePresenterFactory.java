package app.live.presenter;

import app.flags.ConfigFlags;
import app.live.BaseLivePresenter;

/**
 * 直播模块控制类生成工厂类
 * 按版本标志选择对应的实现
 */
public class LivePresenterFactory {
    /**
     * Every ConfigFlags.count selects DefaultLivePresenter, the one live presenter of this version;
     * the switch keeps the version slots.
     */
    public static BaseLivePresenter create(){
        switch (ConfigFlags.count){
            case 0:
                return DefaultLivePresenter.getInstance();
            case 1:
                return DefaultLivePresenter.getInstance();
            default:
                return DefaultLivePresenter.getInstance();
        }
    }
}

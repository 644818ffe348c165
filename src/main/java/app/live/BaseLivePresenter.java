package app.live;

import app.entity.BaseEntity;
import app.sync.bridge.BaseBridge;

/**
 * Bridge of the live module: the portal calls for channels, categories, EPG and the voice
 * keywords. LivePresenterFactory picks the implementation; results reach the listeners through
 * dispatchBundle.
 */
public abstract class BaseLivePresenter extends BaseBridge {

    /** Loads the channel and category lists again. */
    public abstract void reload();

    public abstract void loadChannelInfoList(String paramsJson);

    public abstract void loadCategoryList();

    /** The programme on now and next on a channel. */
    public abstract void loadCurrentEPG(String channelId);

    /** A channel's programme guide for one day (yyyyMMdd). */
    public abstract void loadEPGInfoList(String channelId, String day);

    public abstract void loadVoiceKeyWords(String version);

    /** The entity that parses the answer to a request class. */
    public abstract Class<? extends BaseEntity> resolveResponseClass(Class<? extends BaseEntity> request);

    public abstract BaseEntity createDataObject(Class<? extends BaseEntity> cls);
}

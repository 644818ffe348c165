package app.recommend.router;

import com.torsazo.omc.data.bean.recommend.Content;
import com.torsazo.omc.recommend.presenter.CardView;

import java.util.Date;

/**
 * Every event carries a spinner naming its source. Card events take a CardView and content events
 * take a Content, so callers must pick the matching method. reportCardDuration also takes a
 * spinner, though its doc does not list it.
 */
public interface ReportTracker {

    /**
     * 上报点击事件
     * @param card 卡片内容
     * @param spinner 来源
     */
    void reportCardClick(CardView card, String spinner);

    /**
     * 上报卡片点击事件
     * @param content 栏目内容
     * @param spinner 来源
     */
    void reportContentClick(Content content, String spinner);

    /**
     * 上报卡片内容曝光
     * @param card 卡片内容
     * @param spinner 来源
     */
    void reportCardExposure(CardView card, String spinner);

    /**
     * 上报栏目内容曝光
     * @param content 栏目内容
     * @param spinner 来源
     */
    void reportContentExposure(Content content, String spinner);

    /**
     * 上报卡片展示
     * @param card 卡片
     * @param spinner 来源
     */
    void reportCardShow(CardView card, String spinner);

    /**
     * 上报卡片生效时长
     * @param card 卡片
     */
    void reportCardDuration(CardView card, String spinner);


    /**
     * 反馈回放信息
     * @param spinner 来源
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    void reportPlayback(String spinner, String code, String title, Date startTime, Date endTime);
}

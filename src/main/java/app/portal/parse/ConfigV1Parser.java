/*
 * Turns a portal configuration response into one BeanConfigV1, which execute() hands back. parse
 * does nothing unless PlayerConfig.portalMode is 1. Otherwise it creates the bean on first use and
 * fills each section only when that section's key is present, so a section missing from a later
 * response keeps the value from an earlier one. The sections are read in a fixed order, and the
 * local-code discover section comes after the generic one. Lists inside a section that is present
 * are rebuilt from scratch rather than appended to.
 */
package app.portal.parse;

import com.dalsanex.dvt4.logic.portal.bean.BeanActivity4SiChuan;
import com.dalsanex.dvt4.logic.portal.bean.BeanActivitys4SiChuan;
import com.dalsanex.dvt4.logic.portal.bean.BeanCommentInfo4FuZhou;
import com.dalsanex.dvt4.logic.portal.bean.BeanCommentInfo4GuangZhou;
import com.dalsanex.dvt4.logic.portal.bean.BeanPayServiceUrl4FuZhou;
import com.dalsanex.dvt4.logic.portal.bean.BeanRestrictedChannel4SiChuan;
import com.dalsanex.dvt4.logic.portal.bean.BeanStyle;
import com.dalsanex.dvt4.logic.portal.bean.BeanVodFilterCategoryName;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanAction;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanDiscoverInfo4FuZhou;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanDiscoverInfo4SiChuan;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanPayColumn;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanPayInfo4FuZhou;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanLimitingChannelId;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanConfigV1;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.player.config.PlayerConfig;
import app.portal.base.ObjectValueOther;
import app.collection.StringUtils;
import app.util.Prefs;
import app.report.util.Logger2;

public class ConfigV1Parser extends ObjectValueOther {
        private static final String TAG = "DConfigV1";
        /**
         * Kept across calls to parse. It stays null until parse runs with portalMode 1, and
         * execute returns this same instance.
         */
        public BeanConfigV1 config;
        public static final String cmn017Url;

        static {
            // built but never used
            String feedbackUrl = PortalConfig.serverUrl + "/Portal/portal" +
                    "/feedback/appendFeedback";
            // Fixed at class initialisation from PortalConfig, like the other endpoint constants
            // in this package.
            cmn017Url = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_cmn_cmn017";
        }

        @Override
        public void parse(JSONObject result) {
            // In any other portal mode the call returns before touching config, so execute returns
            // whatever an earlier call left there, or null.
            if (PlayerConfig.portalMode != 1) {
                return;
            }

            // Reusing the existing bean is what lets sections missing from this response keep
            // their earlier values.
            if(config==null){
                config=new BeanConfigV1();
            }

            // isNull is true both for a missing key and for an explicit JSON null, so either one
            // skips the section.
            if (!result.isNull("payServiceUrl4FuZhou")) {
                Logger2.tag(TAG).debug( "payServiceUrl4FuZhou~");
                JSONObject payServiceUrl4FuZhou = result.optJSONObject("payServiceUrl4FuZhou");
                config.payServiceUrl=new BeanPayServiceUrl4FuZhou();
                config.payServiceUrl.payServiceUrl = payServiceUrl4FuZhou.optString("url");
            }
            if (!result.isNull("payInfo4FuZhou")) {
                JSONObject payInfo4FuZhouJb = result.optJSONObject("payInfo4FuZhou");
                // The array sits under a key of the same name inside the outer object.
                JSONArray array=payInfo4FuZhouJb.optJSONArray("payInfo4FuZhou");
                config.payInfo=new BeanPayInfo4FuZhou();
                // The column list is replaced even when the inner array is missing or empty, so an
                // empty payInfo4FuZhou object clears earlier columns.
                config.payInfo.columns = new ArrayList<BeanPayColumn>();
                if (array !=null&& array.length()>0) {
                    BeanPayColumn column;
                    Logger2.tag(TAG).debug("array.length():" + array.length());
                    for (int i = 0; i < array.length(); i++) {
                        column = new BeanPayColumn();
                        JSONObject jb = array.optJSONObject(i);
                        column.type= JsonFields.optString(jb,"TYPE");
                        // A null Category_1 becomes an empty string, while a null Category_2
                        // becomes a single space. Each key is looked up twice.
                        column.category1= (JsonFields.optString(jb,"Category_1")== null)?(""):(JsonFields.optString(jb,"Category_1"));
                        column.category2= (JsonFields.optString(jb,"Category_2")== null)?(" "):(JsonFields.optString(jb, "Category_2"));
                        column.validDate= JsonFields.optString(jb,"ValidDate");
                        column.amount= JsonFields.optString(jb,"Amount");
                        String s = "TYPE:" + column.type + ", Category_1:" + column.category1 + ", Category_2:" + column.category2 +
                                ", ValidDate:" + column.validDate + ", Amount:" + column.amount;
                        config.payInfo.columns.add(column);
                    }
                    String s = "beanConfigV1.payInfo4FuZhou.beanPayColumns.size():" + config.payInfo.columns.size();
                }

            }
            if (!result.isNull("discoverInfo4FuZhou")) {
                JSONObject discoverInfo4FuZhou = result.optJSONObject("discoverInfo4FuZhou");
                // The discover bean is replaced whole, so a list whose key is missing or empty
                // here stays at the bean's default instead of keeping an earlier value.
                config.discoverInfo = new BeanDiscoverInfo4FuZhou();
                if (!discoverInfo4FuZhou.isNull("category")) {
                    JSONArray category = discoverInfo4FuZhou.optJSONArray("category");
                    // An empty category array leaves bottomActions at its default rather than
                    // setting an empty list.
                    if (category.length() > 0) {
                        config.discoverInfo.bottomActions = new ArrayList<BeanAction>();
                        for (int i = 0; i < category.length(); i++) {
                            BeanAction beanAction = new BeanAction();
                            JSONObject jb = category.optJSONObject(i);
                            beanAction.name = jb.optString("name");
                            beanAction.imageUrl = jb.optString("imageUrl");
                            beanAction.targetUrl = jb.optString("targetUrl");
                            beanAction.type = jb.optString("type");
                            config.discoverInfo.bottomActions.add(beanAction);
                        }
                    }
                }
                // Top actions are read the same way as the category ones but go to topActions.
                if (!discoverInfo4FuZhou.isNull("top")) {
                    JSONArray top = discoverInfo4FuZhou.optJSONArray("top");
                    if (top.length() > 0) {
                        config.discoverInfo.topActions = new ArrayList<BeanAction>();
                        for (int i = 0; i < top.length(); i++) {
                            BeanAction beanAction = new BeanAction();
                            JSONObject jb = top.optJSONObject(i);
                            beanAction.name = jb.optString("name");
                            beanAction.imageUrl = jb.optString("imageUrl");
                            beanAction.targetUrl = jb.optString("targetUrl");
                            beanAction.type = jb.optString("type");
                            config.discoverInfo.topActions.add(beanAction);
                        }
                    }

                }
            }
            if (!result.isNull("commentInfo4FuZhou")) {
                JSONObject commentInfo4FuZhou = result.optJSONObject("commentInfo4FuZhou");
                config.commentInfo = new BeanCommentInfo4FuZhou();
                // nickname and content take the values of the duration and count keys. The
                // GuangZhou section below uses the same mapping.
                config.commentInfo.nickname = commentInfo4FuZhou.optString("duration");
                config.commentInfo.content = commentInfo4FuZhou.optString("count");
            }

            if (!result.isNull("vodFilterCategoryName")) {
                JSONObject vodFilterCategoryName = result.optJSONObject("vodFilterCategoryName");
                config.vodFilterCategoryName = new BeanVodFilterCategoryName();
                config.vodFilterCategoryName.categoryName = vodFilterCategoryName.optString("categoryName");
            }

            if (!result.isNull("commentInfo4GuangZhou")) {
                JSONObject commentInfo4GuangZhou = result.optJSONObject("commentInfo4GuangZhou");
                config.guangZhouCommentInfo = new BeanCommentInfo4GuangZhou();
                config.guangZhouCommentInfo.nickname = commentInfo4GuangZhou.optString("duration");
                config.guangZhouCommentInfo.content = commentInfo4GuangZhou.optString("count");
            }
            if (!result.isNull("discoverInfo4SiChuan")) {
                JSONObject discoverInfo4SiChuan = result.optJSONObject("discoverInfo4SiChuan");
                // Unlike the FuZhou section, bottom actions here also carry UrlScheme, appID and
                // appDownloadUrl. Top actions do not.
                config.siChuanDiscoverInfo = new BeanDiscoverInfo4SiChuan();
                if (!discoverInfo4SiChuan.isNull("category")) {
                    JSONArray category = discoverInfo4SiChuan.optJSONArray("category");
                    if (category.length() > 0) {
                        config.siChuanDiscoverInfo.bottomActions = new ArrayList<BeanAction>();
                        for (int i = 0; i < category.length(); i++) {
                            BeanAction beanAction = new BeanAction();
                            JSONObject jb = category.optJSONObject(i);
                            beanAction.name = jb.optString("name");
                            beanAction.imageUrl = jb.optString("imageUrl");
                            beanAction.targetUrl = jb.optString("targetUrl");
                            beanAction.type = jb.optString("type");
                            beanAction.urlScheme = jb.optString("UrlScheme");
                            beanAction.appId = jb.optString("appID");
                            beanAction.appDownloadUrl = jb.optString("appDownloadUrl");
                            config.siChuanDiscoverInfo.bottomActions.add(beanAction);
                        }
                    }
                }
                if (!discoverInfo4SiChuan.isNull("top")) {
                    JSONArray top = discoverInfo4SiChuan.optJSONArray("top");
                    if (top.length() > 0) {
                        config.siChuanDiscoverInfo.topActions = new ArrayList<BeanAction>();
                        for (int i = 0; i < top.length(); i++) {
                            BeanAction beanAction = new BeanAction();
                            JSONObject jb = top.optJSONObject(i);
                            beanAction.name = jb.optString("name");
                            beanAction.imageUrl = jb.optString("imageUrl");
                            beanAction.targetUrl = jb.optString("targetUrl");
                            beanAction.type = jb.optString("type");
                            config.siChuanDiscoverInfo.topActions.add(beanAction);
                        }
                    }
                }

            }

            // a local-code specific section replaces the generic one when present
            String key = "discoverInfo4SiChuan" + Prefs.getLocalCode();

            // For example, if Prefs.getLocalCode() returns "0101", the key is
            // "discoverInfo4SiChuan0101". This block runs after the generic one and builds a new
            // bean, so a list the local section lacks ends up at its default instead of being
            // inherited from the generic section.
            if (!result.isNull(key)) {
                JSONObject discoverInfo4SiChuan = result.optJSONObject(key);
                config.siChuanDiscoverInfo = new BeanDiscoverInfo4SiChuan();
                if (!discoverInfo4SiChuan.isNull("category")) {
                    JSONArray category = discoverInfo4SiChuan.optJSONArray("category");
                    if (category.length() > 0) {
                        config.siChuanDiscoverInfo.bottomActions = new ArrayList<BeanAction>();
                        for (int i = 0; i < category.length(); i++) {
                            BeanAction beanAction = new BeanAction();
                            JSONObject jb = category.optJSONObject(i);
                            beanAction.name = jb.optString("name");
                            beanAction.imageUrl = jb.optString("imageUrl");
                            beanAction.targetUrl = jb.optString("targetUrl");
                            beanAction.type = jb.optString("type");
                            beanAction.urlScheme = jb.optString("UrlScheme");
                            beanAction.appId = jb.optString("appID");
                            beanAction.appDownloadUrl = jb.optString("appDownloadUrl");
                            config.siChuanDiscoverInfo.bottomActions.add(beanAction);
                        }
                    }
                }
                if (!discoverInfo4SiChuan.isNull("top")) {
                    JSONArray top = discoverInfo4SiChuan.optJSONArray("top");
                    if (top.length() > 0) {
                        config.siChuanDiscoverInfo.topActions = new ArrayList<BeanAction>();
                        for (int i = 0; i < top.length(); i++) {
                            BeanAction beanAction = new BeanAction();
                            JSONObject jb = top.optJSONObject(i);
                            beanAction.name = jb.optString("name");
                            beanAction.imageUrl = jb.optString("imageUrl");
                            beanAction.targetUrl = jb.optString("targetUrl");
                            beanAction.type = jb.optString("type");
                            config.siChuanDiscoverInfo.topActions.add(beanAction);
                        }
                    }
                }

            }

            if (!result.isNull("restrictedChannel4SiChuan")) {
                JSONObject restrictedChannel4SiChuan = result.optJSONObject("restrictedChannel4SiChuan");
                config.restrictedChannel = new BeanRestrictedChannel4SiChuan();
                // The channel list is rebuilt each time this section appears. A missing or empty
                // channelList leaves it as an empty list.
                config.restrictedChannel.restrictedChannels = new ArrayList<String>();
                String channelList = restrictedChannel4SiChuan.optString("channelList");
                if (!StringUtils.isEmpty(channelList)) {
                    // split takes a regex, so the pipe is escaped. "a|b|c" gives three entries,
                    // and String.split drops trailing empty pieces, so "a|b|" gives two.
                    String[] channels = channelList.split("\\|");
                    if (channels != null && channels.length > 0) {
                        for (int i = 0; i < channels.length; i++) {
                            config.restrictedChannel.restrictedChannels.add(channels[i]);
                        }
                    }
                }
            }
            if (!result.isNull("activity4SiChuan")) {
                JSONObject activity4SiChuan = result.optJSONObject("activity4SiChuan");
                config.activitys = new BeanActivitys4SiChuan();
                config.activitys.activities = new ArrayList<BeanActivity4SiChuan>();
                JSONArray activities = activity4SiChuan.optJSONArray("activity");

                if (activities != null) {
                    for (int i = 0; i < activities.length(); i++) {
                        // A non-object element makes getJSONObject throw. The catch logs it and
                        // the loop moves on, so only that entry is skipped.
                        try {
                            JSONObject activity = activities.getJSONObject(i);
                            BeanActivity4SiChuan activityBean = new BeanActivity4SiChuan();
                            activityBean.imageUrl= activity.optString("imageUrl");
                            activityBean.name= activity.optString("name");
                            activityBean.targetUrl= activity.optString("targetUrl");
                            activityBean.type= activity.optString("type");
                            config.activitys.activities.add(activityBean);
                        } catch (JSONException e) {
                            Logger2.error(e);
                        }
                    }
                }
            }
            // Styles are replaced only when an elementList array is found inside the elementList
            // object. Otherwise the earlier styles stay.
            JSONArray elementlist = null;

            JSONObject jsonobject = result.optJSONObject("elementList");

            if (jsonobject != null)
                elementlist = jsonobject.optJSONArray("elementList");

            if (elementlist != null) {
                BeanStyle styleBean;
                ArrayList<BeanStyle> styles = new ArrayList<BeanStyle>();
                for (int i = 0; i < elementlist.length(); i++) {
                    try {
                        JSONObject element = elementlist.getJSONObject(i);
                        styleBean = new BeanStyle();
                        styleBean.elementType= element.optString("elementType");
                        styleBean.platform= element.optString("platform");
                        JSONObject style = element.optJSONObject("style");

                        // Without a style object, the bean keeps only elementType and platform.
                        if (style != null) {
                            styleBean.bgImage= style.optString("bgImage");
                            styleBean.bgColor= style.optString("bgColor");
                            styleBean.alpha= style.optString("alpha");
                        }
                        styles.add(styleBean);
                    } catch (JSONException e) {
                        Logger2.error(e);
                    }
                }
                // The list is assigned after the loop, so it holds the elements that parsed and
                // leaves out any that threw.
                config.styles=styles;
            }
            // A present limitingChannelIDList object always resets the ids: an empty or missing
            // inner array gives an empty list. When the object is absent, the earlier ids stay.
            JSONObject orderedLiveList = result.optJSONObject("limitingChannelIDList");
            if (orderedLiveList != null) {
                JSONArray array = orderedLiveList.optJSONArray("limitingChannelIDList");
                if(array != null && array.length() > 0) {
                    if(config != null) {
                        // The list is pre-sized to the array length. optString(i) turns each
                        // element into text, whether it is a number or a string.
                        config.limitingChannelIds = new ArrayList<BeanLimitingChannelId>(array.length());
                        for(int i = 0; i < array.length(); ++i) {
                            BeanLimitingChannelId limitingChannelId = new BeanLimitingChannelId();
                            limitingChannelId.channelId = array.optString(i);
                            config.limitingChannelIds.add(limitingChannelId);
                        }
                    }
                } else if(config != null) {
                    config.limitingChannelIds = new ArrayList<>();
                }
            }

            // Only liveHotRecommendUrl is taken from this object. When the object is absent,
            // configText keeps its earlier value.
            final JSONObject configTextAddrJson = result.optJSONObject("accessConfigurationAddress");
            if(configTextAddrJson != null) {
                config.configText = configTextAddrJson.optString("liveHotRecommendUrl");
            }

        }

        /**
         * Returns the shared bean itself, so a later parse call changes what an earlier caller
         * holds.
         */
        @Override
        public Object execute() {
            return config;
        }



    }

/*
 * Gathers several optional configuration objects, two lists and a free text value into one bean
 * that can travel through an Android Parcel. Every member is a reference, so any of them may be
 * null; writeParcelable and writeList record that null, and the matching reads return null again.
 * CREATOR builds instances with the Parcel constructor, whose read order mirrors writeToParcel.
 */
package com.dalsanex.dvt4.logic.portal.system.bean;

import android.os.Parcel;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;
import com.dalsanex.dvt4.logic.portal.bean.BeanActivitys4SiChuan;
import com.dalsanex.dvt4.logic.portal.bean.BeanCommentInfo4FuZhou;
import com.dalsanex.dvt4.logic.portal.bean.BeanCommentInfo4GuangZhou;
import com.dalsanex.dvt4.logic.portal.bean.BeanPayServiceUrl4FuZhou;
import com.dalsanex.dvt4.logic.portal.bean.BeanRestrictedChannel4SiChuan;
import com.dalsanex.dvt4.logic.portal.bean.BeanStyle;
import com.dalsanex.dvt4.logic.portal.bean.BeanVodFilterCategoryName;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanDiscoverInfo4FuZhou;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanDiscoverInfo4SiChuan;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanPayInfo4FuZhou;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanLimitingChannelId;

import java.util.ArrayList;

public class BeanConfigV1 extends BaseBean {
    public BeanPayServiceUrl4FuZhou payServiceUrl;
    public BeanPayInfo4FuZhou payInfo;
    public BeanDiscoverInfo4FuZhou discoverInfo;
    public BeanCommentInfo4FuZhou commentInfo;
    public BeanCommentInfo4GuangZhou guangZhouCommentInfo;
    public BeanDiscoverInfo4SiChuan siChuanDiscoverInfo;
    public BeanRestrictedChannel4SiChuan restrictedChannel;
    public BeanActivitys4SiChuan activitys;
    public ArrayList<BeanStyle> styles;
    public ArrayList<BeanLimitingChannelId> limitingChannelIds;
    public String configText;
    public BeanVodFilterCategoryName vodFilterCategoryName;

    public BeanConfigV1() {

    }

    /**
     * Reads the same sequence writeToParcel writes: eight parcelables, two lists, configText, then
     * vodFilterCategoryName.
     * A new field has to go in at the same position on both sides, or every later read picks up
     * the wrong data.
     */
    public BeanConfigV1(Parcel in) {
        // readParcelable first reads the class name that writeParcelable stored, then uses the
        // given loader to find that class and rebuild the object.
        payServiceUrl = in.readParcelable(BeanPayServiceUrl4FuZhou.class.getClassLoader());
        payInfo = in.readParcelable(BeanPayInfo4FuZhou.class.getClassLoader());
        discoverInfo = in.readParcelable(BeanDiscoverInfo4FuZhou.class.getClassLoader());
        commentInfo = in.readParcelable(BeanCommentInfo4FuZhou.class.getClassLoader());
        guangZhouCommentInfo = in.readParcelable(BeanCommentInfo4GuangZhou.class.getClassLoader());
        siChuanDiscoverInfo = in.readParcelable(BeanDiscoverInfo4SiChuan.class.getClassLoader());
        restrictedChannel = in.readParcelable(BeanRestrictedChannel4SiChuan.class.getClassLoader());
        activitys = in.readParcelable(BeanActivitys4SiChuan.class.getClassLoader());
        // Lists come back as plain ArrayLists; the loader of BeanStyle or BeanLimitingChannelId is
        // what lets their items be rebuilt.
        styles = in.readArrayList(BeanStyle.class.getClassLoader());
        limitingChannelIds = in.readArrayList(BeanLimitingChannelId.class.getClassLoader());
        configText = in.readString();
        vodFilterCategoryName = in.readParcelable(BeanVodFilterCategoryName.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild a BeanConfigV1 on the receiving side.
     */
    public static final Creator<BeanConfigV1> CREATOR = new Creator<BeanConfigV1>() {
        public BeanConfigV1 createFromParcel(Parcel in) { return new BeanConfigV1(in);}

        public BeanConfigV1[] newArray(int size) {
            return new BeanConfigV1[size];
        }
    };

    /**
     * Reports whatever BaseBean returns rather than a value of its own.
     */
    public int describeContents() { return super.describeContents(); }

    /**
     * The flags value is passed unchanged to each nested writeParcelable call.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(payServiceUrl, flags);
        dest.writeParcelable(payInfo, flags);
        dest.writeParcelable(discoverInfo, flags);
        dest.writeParcelable(commentInfo, flags);
        dest.writeParcelable(guangZhouCommentInfo, flags);
        dest.writeParcelable(siChuanDiscoverInfo, flags);
        dest.writeParcelable(restrictedChannel, flags);
        dest.writeParcelable(activitys, flags);
        dest.writeList(styles);
        dest.writeList(limitingChannelIds);
        // configText goes after both lists and before vodFilterCategoryName, the exact slot the
        // constructor reads it from.
        dest.writeString(configText);
        dest.writeParcelable(vodFilterCategoryName, flags);
    }
}

/*
 * Pairs a site id with its list of BeanCommentSD comments and moves both through a Parcel, writing
 * the id and then the list. CREATOR hands the Parcel to the matching constructor, which reads both
 * values back in that same order.
 */
package com.dalsanex.dvt4.logic.portal.discover.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

import java.util.ArrayList;

public class BeanSiteComment extends BaseBean implements Parcelable {
    public String siteId;
    public ArrayList<BeanCommentSD> comments;
    
    public BeanSiteComment() {}
    
    public int describeContents() {
        return super.describeContents();
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(siteId);
        parcel.writeList(comments);
    }
    
    public static final Parcelable.Creator<BeanSiteComment> CREATOR = new Parcelable.Creator<BeanSiteComment>(){
        public BeanSiteComment createFromParcel(Parcel source) {
            return new BeanSiteComment(source);
        }

        public BeanSiteComment[] newArray(int size) {
            return new BeanSiteComment[size];
        }
    };

    public BeanSiteComment(Parcel parcel) {
        siteId = parcel.readString();
        // A null list written by writeToParcel comes back as null, so callers must check comments
        // before iterating over it.
        comments = parcel.readArrayList(BeanCommentSD.class.getClassLoader());
    }
}

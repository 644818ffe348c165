/*
 * Holds a site's name, its url and a list of BeanLiveSDSites entries, and parcels them as two
 * strings followed by a list. CREATOR rebuilds the object through the Parcel constructor. The two
 * setters let callers fill the name and url after using the no-argument constructor.
 */
package com.dalsanex.dvt4.logic.portal.discover.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

import java.util.ArrayList;

public class BeanSearchSite extends BaseBean implements Parcelable {
    public String siteName;
    public String siteUrl;
    public ArrayList<BeanLiveSDSites> sites;
    
    public BeanSearchSite() {}

    public int describeContents() {
        return super.describeContents();
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(siteName);
        parcel.writeString(siteUrl);
        // writeList stores each element's type along with it, so every element must be a value a
        // Parcel can write.
        parcel.writeList(sites);
    }
    
    public static final Parcelable.Creator<BeanSearchSite> CREATOR = new Parcelable.Creator<BeanSearchSite>(){
        public BeanSearchSite createFromParcel(Parcel source) {
            return new BeanSearchSite(source);
        }

        public BeanSearchSite[] newArray(int size) {
            return new BeanSearchSite[size];
        }
    };

    @SuppressWarnings("unchecked")
    public BeanSearchSite(Parcel parcel) {
        siteName = parcel.readString();
        siteUrl = parcel.readString();
        // This read must stay third, after the two strings, to match the order of writeToParcel; a
        // list written as null comes back as null.
        sites = parcel.readArrayList(BeanPayColumn.class.getClassLoader());
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }
}

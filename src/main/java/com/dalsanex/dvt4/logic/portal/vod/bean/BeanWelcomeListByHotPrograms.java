/*
 * Holds one program in a home page hot list: its id, title, subtitle, a DPrivateUrl and a list of
 * poster overlays. The setters fill it, and the ignore methods take a value without storing it.
 * writeToParcel writes the three strings, then the url as a Parcelable, then the overlays as a
 * typed list, and the Parcel constructor reads them back in that same order.
 */
package com.dalsanex.dvt4.logic.portal.vod.bean;

import android.os.Parcel;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;
import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.user.entity.BeanPosterOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的最热节目信息
 */
public class BeanWelcomeListByHotPrograms extends BaseBean
{
    public String id;
    public String title;
    public String subtitle;
    public DPrivateUrl url;
    /**
     * Created at declaration, so getPosterOverlays returns a list rather than null on a new
     * object. It also means the list already exists when the Parcel constructor body runs.
     */
    public List<BeanPosterOverlay> posterOverlays = new ArrayList<BeanPosterOverlay>();

    public BeanWelcomeListByHotPrograms()
    {
    }

    public BeanWelcomeListByHotPrograms(Parcel in)
    {
        id = in.readString();
        title = in.readString();
        subtitle = in.readString();
        // readParcelable uses DPrivateUrl's class loader to find the class that was written. A url
        // written as null comes back as null.
        url = in.readParcelable(DPrivateUrl.class.getClassLoader());
        // The field initialiser has already set a list by this point. The check makes sure
        // readTypedList gets a list to fill, because it fills the list in place and does not
        // return a new one.
        if (posterOverlays == null)
        {
            posterOverlays = new ArrayList<>();
        }
        // Each overlay is rebuilt by BeanPosterOverlay.CREATOR, so the overlay's own field order
        // decides how these bytes are read.
        in.readTypedList(posterOverlays, BeanPosterOverlay.CREATOR);
    }

    public List<BeanPosterOverlay> getPosterOverlays()
    {
        return posterOverlays;
    }

    public void setUrl(DPrivateUrl url)
    {
        this.url = url;
    }

    // 该值不保存
    public void ignoreValue(String s)
    {

    }

    public void setSubtitle(String subtitle)
    {
        this.subtitle = subtitle;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    @Override
    public int describeContents()
    {
        return super.describeContents();
    }

    // 该值不保存
    public void ignoreText(String s)
    {

    }

    // 该值不保存
    public void ignoreInfo(String s)
    {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeParcelable(url, flags);
        dest.writeTypedList(posterOverlays);
    }

    public static final Creator<BeanWelcomeListByHotPrograms> CREATOR = new Creator<BeanWelcomeListByHotPrograms>()
    {
        @Override
        public BeanWelcomeListByHotPrograms createFromParcel(Parcel in)
        {
            return new BeanWelcomeListByHotPrograms(in);
        }

        @Override
        public BeanWelcomeListByHotPrograms[] newArray(int size)
        {
            return new BeanWelcomeListByHotPrograms[size];
        }
    };
}

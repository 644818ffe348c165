/*
 * Describes one live channel together with a program on it (eighteen strings of channel and
 * program details plus three string lists) and serializes it through an Android Parcel. Setters
 * exist for every string field and for genres, while tags and actors are set only through the
 * public fields or the Parcel. writeToParcel and the Parcel constructor walk the same sequence, so
 * a field added on one side must go in at the same spot on the other.
 */
package com.dalsanex.dvt4.logic.portal.uba.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

import java.util.List;

public class BeanLiveChannelTopGD extends BaseBean {
    public String channelId;
    public String channelName;
    public String channelCode;
    public String channelLogo;
    public String channelType;
    public String channelUrl;
    /**
     * startTime, endTime, programDate and programYear are kept as plain strings; this class does
     * no parsing or format check on them.
     */
    public String startTime;
    public String endTime;
    public String programName;
    public String programTitle;
    public String programDate;
    public String programImage;
    public String programDesc;
    public String programCategory;
    public String programLang;
    public String programArea;
    public String programYear;
    public String programRating;
    public List<String> tags;
    public List<String> actors;
    public List<String> genres;

    public BeanLiveChannelTopGD() {
    }

    public BeanLiveChannelTopGD(Parcel in) {
        channelId = in.readString();
        channelName = in.readString();
        channelCode = in.readString();
        channelLogo = in.readString();
        channelType = in.readString();
        channelUrl = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        programName = in.readString();
        programTitle = in.readString();
        programDate = in.readString();
        programImage = in.readString();
        programDesc = in.readString();
        programCategory = in.readString();
        programLang = in.readString();
        programArea = in.readString();
        programYear = in.readString();
        programRating = in.readString();
        // The lists are read in genres, actors, tags order, the reverse of how they are declared,
        // because that is the order writeToParcel writes them; createStringArrayList returns null
        // for a list written as null.
        genres = in.createStringArrayList();
        actors = in.createStringArrayList();
        tags = in.createStringArrayList();
    }

    public void setProgramTitle(String programTitle) {
        this.programTitle = programTitle;
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to that list show
     * up here too.
     */
    public void setGenres(List<String> genres) {
        this.genres = genres;
    }

    public void setProgramDate(String programDate) {
        this.programDate = programDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    public void setChannelLogo(String channelLogo) {
        this.channelLogo = channelLogo;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setProgramRating(String programRating) {
        this.programRating = programRating;
    }

    public void setProgramImage(String programImage) {
        this.programImage = programImage;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setProgramLang(String programLang) {
        this.programLang = programLang;
    }

    public void setProgramYear(String programYear) {
        this.programYear = programYear;
    }

    public void setProgramDesc(String programDesc) {
        this.programDesc = programDesc;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setProgramArea(String programArea) {
        this.programArea = programArea;
    }

    public void setProgramCategory(String programCategory) {
        this.programCategory = programCategory;
    }

    /**
     * Android finds this static field by name to rebuild the bean; newArray only allocates an
     * array of nulls.
     */
    public static final Parcelable.Creator<BeanLiveChannelTopGD> CREATOR = new Parcelable.Creator<BeanLiveChannelTopGD>() {
        public BeanLiveChannelTopGD createFromParcel(Parcel in) {
            return new BeanLiveChannelTopGD(in);
        }

        public BeanLiveChannelTopGD[] newArray(int size) {
            return new BeanLiveChannelTopGD[size];
        }
    };

    /**
     * Defers to BaseBean for the contents flags.
     */
    public int describeContents() {
        return super.describeContents();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        dest.writeString(channelName);
        dest.writeString(channelCode);
        dest.writeString(channelLogo);
        dest.writeString(channelType);
        dest.writeString(channelUrl);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(programName);
        dest.writeString(programTitle);
        dest.writeString(programDate);
        dest.writeString(programImage);
        dest.writeString(programDesc);
        dest.writeString(programCategory);
        dest.writeString(programLang);
        dest.writeString(programArea);
        dest.writeString(programYear);
        dest.writeString(programRating);
        // writeStringList writes a count followed by each string, or a marker for a null list, and
        // createStringArrayList in the constructor undoes exactly that.
        dest.writeStringList(genres);
        dest.writeStringList(actors);
        dest.writeStringList(tags);
    }
}

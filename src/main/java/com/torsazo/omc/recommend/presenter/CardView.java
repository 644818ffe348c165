package com.torsazo.omc.recommend.presenter;

import com.torsazo.omc.data.bean.recommend.Content;
import com.torsazo.omc.data.bean.recommend.ContentImageUrlList;
import com.torsazo.omc.data.bean.recommend.ExtraInfo;

import java.util.List;

/**
 * One row of the home recommendation list as CardViewMapper builds it from a portal card or
 * content: the card fields, the content fields, and typeView, the adapter's view type.
 */
public class CardView {
    /** Whether the view counts of VOD cards are shown (the portal's watch-number setting). */
    public static boolean isShow;
    /** Whether the view counts of micro-VOD cards are shown. */
    public static boolean microVodisShow;

    public String id;
    public String title;
    public String type;
    public String style;
    public String sort;
    public String contentSize;
    public List<Content> contents;
    public String contentName;
    public String contentImageUrl;
    public String contentType;
    public String contentID;
    public ExtraInfo extraInfo;
    public List<ContentImageUrlList> contentImageUrlList;
    public String showMessage;
    public String like;
    public int typeView;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getContentSize() {
        return contentSize;
    }

    public void setContentSize(String contentSize) {
        this.contentSize = contentSize;
    }

    public List<Content> getContents() {
        return contents;
    }

    public void setContents(List<Content> contents) {
        this.contents = contents;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getContentImageUrl() {
        return contentImageUrl;
    }

    public void setContentImageUrl(String contentImageUrl) {
        this.contentImageUrl = contentImageUrl;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentID() {
        return contentID;
    }

    public void setContentID(String contentID) {
        this.contentID = contentID;
    }

    public ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(ExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public List<ContentImageUrlList> getContentImageUrlList() {
        return contentImageUrlList;
    }

    public void setContentImageUrlList(List<ContentImageUrlList> contentImageUrlList) {
        this.contentImageUrlList = contentImageUrlList;
    }

    public String getShowMessage() {
        return showMessage;
    }

    public void setShowMessage(String showMessage) {
        this.showMessage = showMessage;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public int getTypeView() {
        return typeView;
    }

    public void setTypeView(int typeView) {
        this.typeView = typeView;
    }
}

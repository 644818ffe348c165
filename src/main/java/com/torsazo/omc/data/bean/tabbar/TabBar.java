/*
 * Mutable, Serializable tab-bar entry with the same six string properties as BarItem, plus two
 * bitmaps and an int form, each with a plain getter and setter. The bitmaps are transient, so Java
 * serialization skips them and a deserialized copy has both set to null until they are assigned
 * again.
 */
package com.torsazo.omc.data.bean.tabbar;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 菜单
 */
public class TabBar implements Serializable {
    /**
     * Held fixed so that serialized instances stay readable after compatible changes to the class;
     * changing this value makes previously serialized data fail to load.
     */
    public static final long serialVersionUID = -5501706836196249749L;
    public String barItemTitle;
    public String barItemNormalImageUrl;
    public String barItemSelectedImageUrl;
    public String barItemIndex;
    public String disableMsg;
    public String enable;

    /**
     * Transient and not written by serialization, so callers must reassign both bitmaps after
     * reading a TabBar back.
     */
    public transient Bitmap normalBitmap;
    public transient Bitmap selectedBitmap;

    /**
     * Defaults to 0 until setForm is called; nothing in this class reads or interprets it.
     */
    public int form;

    public String getBarItemTitle() {
        return barItemTitle;
    }

    public String getBarItemNormalImageUrl() {
        return barItemNormalImageUrl;
    }

    public String getBarItemSelectedImageUrl() {
        return barItemSelectedImageUrl;
    }

    public String getBarItemIndex() {
        return barItemIndex;
    }

    public String getDisableMsg() {
        return disableMsg;
    }

    public String getEnable() {
        return enable;
    }

    public void setBarItemTitle(String barItemTitle) {
        this.barItemTitle = barItemTitle;
    }

    public void setBarItemNormalImageUrl(String barItemNormalImageUrl) {
        this.barItemNormalImageUrl = barItemNormalImageUrl;
    }

    public void setBarItemSelectedImageUrl(String barItemSelectedImageUrl) {
        this.barItemSelectedImageUrl = barItemSelectedImageUrl;
    }

    public void setBarItemIndex(String barItemIndex) {
        this.barItemIndex = barItemIndex;
    }

    public void setDisableMsg(String disableMsg) {
        this.disableMsg = disableMsg;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public Bitmap getNormalBitmap() {
        return normalBitmap;
    }

    public Bitmap getSelectedBitmap() {
        return selectedBitmap;
    }

    public void setNormalBitmap(Bitmap normalBitmap) {
        this.normalBitmap = normalBitmap;
    }

    public void setSelectedBitmap(Bitmap selectedBitmap) {
        this.selectedBitmap = selectedBitmap;
    }

    public int getForm() {
        return form;
    }

    public void setForm(int form) {
        this.form = form;
    }
}

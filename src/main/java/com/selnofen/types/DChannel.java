/*
 * A serializable channel record holding id, name, icon, link fields and the current and next Epg;
 * toString prints only id, name, icon, url_id and type.
 */
package com.selnofen.types;

import java.io.Serializable;

public class DChannel implements Serializable {
    public long id;
    public String name;
    public String icon;//图标
    public long url_id;
    public int type = 1;
    public String url;
    public String captureImg;
    public Epg currentEpg;
    public Epg nextEpg;
    
    public String toString(){
        String s = "Dchannel id=" + id + "\r\nDchannel name=" + name + "\r\nDchannel icon=" + icon + "\r\nDchannel url_id=" + url_id + "\r\nDchannel type=" + type;
        return s ;
    }
}

/*
 * Immutable AutoValue description of a home-page column, with Moshi JSON names and declared
 * Parcelable. It can come from JSON or be assembled through its Builder, and toBuilder copies an
 * existing instance into a builder so a changed copy can be made without touching the original.
 * Two JSON names differ from the getters: sortInx feeds getSortIndex and terminalShowType feeds
 * getShowType.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@AutoValue
@JsonClass(generateAdapter = true)
public abstract class  HomeColumn implements Parcelable {

    //栏目id
    @Json(name = "columnID")
    public abstract String getColumnID();

    //栏目名称
    @Json(name = "columnName")
    public abstract String getColumnName();

    //首页栏目显示终端显示标识
    @Json(name = "showFlg")
    public abstract String getShowFlg();

    //栏目类型
    @Json(name = "columnType")
    public abstract String getColumnType();

    //排序
    @Json(name = "sortInx")
    public abstract String getSortIndex();

    //导航菜单显示标识
    @Json(name = "nav")
    public abstract String getNav();

    //栏目对应模板栏目展示类型
    @Json(name = "terminalShowType")
    public abstract String getShowType();

    @Json(name = "targetUrl")
    public abstract String getTargetUrl();

    /**
     * Returns the generated builder, which HomeColumnJsonAdapter fills key by key while parsing.
     */
    public static Builder builder() {
        return new $AutoValue_HomeColumn.AutoValueHomeColumnBuilder();
    }

    public abstract Builder toBuilder();

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setColumnID(String columnID);
        public abstract Builder setColumnName(String columnName);
        public abstract Builder setShowFlg(String showFlg);
        public abstract Builder setColumnType(String columnType);
        public abstract Builder setSortIndex(String sortIndex);
        public abstract Builder setNav(String nav);
        public abstract Builder setShowType(String showType);
        public abstract Builder setTargetUrl(String targetUrl);

        public abstract HomeColumn build();
    }
}

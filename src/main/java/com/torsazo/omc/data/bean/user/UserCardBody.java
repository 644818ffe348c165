/*
 * Request body with five String fields and a list of CardUser entries, each bound to its JSON key
 * by @Json, and whose Java accessor names differ from several keys, such as card for "keyno" and
 * captcha for "code". Instances come from the nested Builder, which builder() supplies as the
 * generated $AutoValue_UserCardBody builder. UserCardBodyJsonAdapter also reads JSON through that
 * same builder.
 */
package com.torsazo.omc.data.bean.user;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

/**
 * 关联电视账号请求body
 */
@JsonClass(generateAdapter = true)
public abstract class UserCardBody implements Parcelable {

    /**
     * 机顶盒身份证
     */
    @Json(name = "keyno")
    public abstract String card();

    /**
     * 用户ID
     */
    @Json(name = "userID")
    public abstract String userId();

    /**
     * 验证码
     */
    @Json(name = "code")
    public abstract String captcha();

    /**
     * 用户手机号
     */
    @Json(name = "phoneNumber")
    public abstract String phoneNumber();

    @Json(name = "delFlg")
    public abstract String delFlg();

    @Json(name = "userList")
    public abstract List<CardUser> cardUsers();

    /**
     * Every setter returns the Builder so calls chain, and build() ends the chain with a
     * UserCardBody.
     */
    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder card(String card);

        public abstract Builder userId(String userId);

        public abstract Builder captcha(String captcha);

        public abstract Builder phoneNumber(String phoneNumber);

        public abstract Builder delFlg(String delFlg);

        public abstract Builder cardUsers(List<CardUser> cardUsers);

        public abstract UserCardBody build();
    }
    /**
     * Each call creates a new builder, so separate bodies never share builder state.
     */
    public static Builder builder() {
        return new $AutoValue_UserCardBody.AutoValueUserCardBodyBuilder();
    }
}

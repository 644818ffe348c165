/*
 * Holds live-channel extras as an immutable value: channel ID and name, epgStartTime, epgEndTime,
 * an update time, and likeCount, duration and viewNumber kept as strings. No field is required, so
 * every getter may return null, and equals and hashCode compare all eight fields null-safely. The
 * three Date getters carry the RecommendDateTime annotation alongside their Moshi @Json names,
 * while the counts and duration stay as plain text.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.Json;
import com.torsazo.omc.data.moshi.adapters.RecommendDateTime;

import java.util.Date;

public abstract class $AutoValue_ExtraInfoLive extends ExtraInfoLive {
  public final String channelID;

  public final String channelName;

  /**
   * Date is mutable and is stored as passed, so changing that Date object elsewhere changes what
   * equals and hashCode return for this value.
   */
  public final Date epgStartTime;

  public final Date epgEndTime;

  /**
   * Counts are Strings, so "5" and "05" are unequal here, and this class does no numeric parsing.
   */
  public final String likeCount;

  public final Date updateTime;

  public final String duration;

  public final String viewNumber;

  public $AutoValue_ExtraInfoLive(
      String channelID,
      String channelName,
      Date epgStartTime,
      Date epgEndTime,
      String likeCount,
      Date updateTime,
      String duration,
      String viewNumber) {
    // None of the eight arguments is checked; a null in any field is kept and later matches only
    // another null.
    this.channelID = channelID;
    this.channelName = channelName;
    this.epgStartTime = epgStartTime;
    this.epgEndTime = epgEndTime;
    this.likeCount = likeCount;
    this.updateTime = updateTime;
    this.duration = duration;
    this.viewNumber = viewNumber;
  }

  @Json(name = "channelID")
  @Override
  public String getChannelID() {
    return channelID;
  }

  @Json(name = "channelName")
  @Override
  public String getChannelName() {
    return channelName;
  }

  @Json(name = "epgStartTime")
  @RecommendDateTime
  @Override
  public Date getEpgStartTime() {
    return epgStartTime;
  }

  @Json(name = "epgEndTime")
  @RecommendDateTime
  @Override
  public Date getEpgEndTime() {
    return epgEndTime;
  }

  @Json(name = "likeCount")
  @Override
  public String getLikeCount() {
    return likeCount;
  }

  @Json(name = "updateTime")
  @RecommendDateTime
  @Override
  public Date getUpdateTime() {
    return updateTime;
  }

  @Json(name = "duration")
  @Override
  public String getDuration() {
    return duration;
  }

  @Json(name = "viewNumber")
  @Override
  public String getViewNumber() {
    return viewNumber;
  }

  @Override
  public String toString() {
    return "ExtraInfoLive{"
        + "channelID=" + channelID + ", "
        + "channelName=" + channelName + ", "
        + "epgStartTime=" + epgStartTime + ", "
        + "epgEndTime=" + epgEndTime + ", "
        + "likeCount=" + likeCount + ", "
        + "updateTime=" + updateTime + ", "
        + "duration=" + duration + ", "
        + "viewNumber=" + viewNumber
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ExtraInfoLive) {
      ExtraInfoLive that = (ExtraInfoLive) o;
      // Two Dates match when Date.equals finds the same millisecond instant, so times compare by
      // instant rather than by how they were written.
      return (this.channelID == null ? that.getChannelID() == null : this.channelID.equals(that.getChannelID()))
           && (this.channelName == null ? that.getChannelName() == null : this.channelName.equals(that.getChannelName()))
           && (this.epgStartTime == null ? that.getEpgStartTime() == null : this.epgStartTime.equals(that.getEpgStartTime()))
           && (this.epgEndTime == null ? that.getEpgEndTime() == null : this.epgEndTime.equals(that.getEpgEndTime()))
           && (this.likeCount == null ? that.getLikeCount() == null : this.likeCount.equals(that.getLikeCount()))
           && (this.updateTime == null ? that.getUpdateTime() == null : this.updateTime.equals(that.getUpdateTime()))
           && (this.duration == null ? that.getDuration() == null : this.duration.equals(that.getDuration()))
           && (this.viewNumber == null ? that.getViewNumber() == null : this.viewNumber.equals(that.getViewNumber()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in the field's hash, or 0 when the field is null.
    // With all eight null, the result comes only from the repeated multiplications.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (channelID == null) ? 0 : channelID.hashCode();
    h$ *= 1000003;
    h$ ^= (channelName == null) ? 0 : channelName.hashCode();
    h$ *= 1000003;
    h$ ^= (epgStartTime == null) ? 0 : epgStartTime.hashCode();
    h$ *= 1000003;
    h$ ^= (epgEndTime == null) ? 0 : epgEndTime.hashCode();
    h$ *= 1000003;
    h$ ^= (likeCount == null) ? 0 : likeCount.hashCode();
    h$ *= 1000003;
    h$ ^= (updateTime == null) ? 0 : updateTime.hashCode();
    h$ *= 1000003;
    h$ ^= (duration == null) ? 0 : duration.hashCode();
    h$ *= 1000003;
    h$ ^= (viewNumber == null) ? 0 : viewNumber.hashCode();
    return h$;
  }

}

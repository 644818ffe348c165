/*
 * Holds eight values for a video entry, mapped to JSON keys through Moshi's @Json names.
 * viewNumber is the only value the constructor requires. The other seven, including the
 * posterOverlay list, may be null. equals, hashCode and toString all walk the same eight fields in
 * the same order, which keeps equals and hashCode consistent.
 */
package com.torsazo.omc.data.bean.recommend;

import com.torsazo.omc.data.moshi.adapters.RecommendDateTime;

import com.squareup.moshi.Json;

import java.util.Date;
import java.util.List;

public abstract class $AutoValue_ExtraInfoVod extends ExtraInfoVod {

  public final Date updateTime;

  public final String viewNumber;

  /**
   * The list is kept as the same reference that was passed in, not a copy. A caller that still
   * holds it and changes it also changes what getPosterOverlay returns and what equals and
   * hashCode see.
   */
  public final List<PosterOverlay> posterOverlay;

  public final String likeCount;

  public final String duration;

  public final String subTitle;

  public final String recommendLabelID;

  public final String recommendLabel;

  public $AutoValue_ExtraInfoVod(
      Date updateTime,
      String viewNumber,
      List<PosterOverlay> posterOverlay,
      String likeCount,
      String duration,
      String subTitle,
      String recommendLabelID,
      String recommendLabel) {
    this.updateTime = updateTime;
    // A null viewNumber stops construction with "Null viewNumber"; each other argument is assigned
    // unchecked.
    if (viewNumber == null) {
      throw new NullPointerException("Null viewNumber");
    }
    this.viewNumber = viewNumber;
    this.posterOverlay = posterOverlay;
    this.likeCount = likeCount;
    this.duration = duration;
    this.subTitle = subTitle;
    this.recommendLabelID = recommendLabelID;
    this.recommendLabel = recommendLabel;
  }

  @RecommendDateTime
  @Json(name = "updateTime")
  @Override
  public Date getUpdateTime() {
    return updateTime;
  }

  @Json(name = "viewNumber")
  @Override
  public String getViewNumber() {
    return viewNumber;
  }

  @Json(name = "posterOverlay")
  @Override
  public List<PosterOverlay> getPosterOverlay() {
    return posterOverlay;
  }

  @Json(name = "likeCount")
  @Override
  public String getLikeCount() {
    return likeCount;
  }

  @Json(name = "duration")
  @Override
  public String getDuration() {
    return duration;
  }

  @Json(name = "subTitle")
  @Override
  public String getSubTitle() {
    return subTitle;
  }

  @Json(name = "recommendLabelID")
  @Override
  public String getRecommendLabelID() {
    return recommendLabelID;
  }

  @Json(name = "recommendLabel")
  @Override
  public String getRecommendLabel() {
    return recommendLabel;
  }

  @Override
  public String toString() {
    return "ExtraInfoVod{"
        + "updateTime=" + updateTime + ", "
        + "viewNumber=" + viewNumber + ", "
        + "posterOverlay=" + posterOverlay + ", "
        + "likeCount=" + likeCount + ", "
        + "duration=" + duration + ", "
        + "subTitle=" + subTitle + ", "
        + "recommendLabelID=" + recommendLabelID + ", "
        + "recommendLabel=" + recommendLabel
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ExtraInfoVod) {
      ExtraInfoVod that = (ExtraInfoVod) o;
      // Matches any ExtraInfoVod, since the other side is read through its getters. Each optional
      // field counts as equal when both sides are null. The list comparison uses List.equals,
      // which compares elements pairwise in order.
      return ((this.updateTime == null) ? (that.getUpdateTime() == null) : this.updateTime.equals(that.getUpdateTime()))
           && (this.viewNumber.equals(that.getViewNumber()))
           && ((this.posterOverlay == null) ? (that.getPosterOverlay() == null) : this.posterOverlay.equals(that.getPosterOverlay()))
           && ((this.likeCount == null) ? (that.getLikeCount() == null) : this.likeCount.equals(that.getLikeCount()))
           && ((this.duration == null) ? (that.getDuration() == null) : this.duration.equals(that.getDuration()))
           && ((this.subTitle == null) ? (that.getSubTitle() == null) : this.subTitle.equals(that.getSubTitle()))
           && ((this.recommendLabelID == null) ? (that.getRecommendLabelID() == null) : this.recommendLabelID.equals(that.getRecommendLabelID()))
           && ((this.recommendLabel == null) ? (that.getRecommendLabel() == null) : this.recommendLabel.equals(that.getRecommendLabel()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in its hash, or 0 for null.
    // For example, when every optional field is null, the steps for those fields only multiply.
    // Reordering these steps changes every hash value.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (updateTime == null) ? 0 : this.updateTime.hashCode();
    h$ *= 1000003;
    h$ ^= viewNumber.hashCode();
    h$ *= 1000003;
    h$ ^= (posterOverlay == null) ? 0 : this.posterOverlay.hashCode();
    h$ *= 1000003;
    h$ ^= (likeCount == null) ? 0 : this.likeCount.hashCode();
    h$ *= 1000003;
    h$ ^= (duration == null) ? 0 : this.duration.hashCode();
    h$ *= 1000003;
    h$ ^= (subTitle == null) ? 0 : this.subTitle.hashCode();
    h$ *= 1000003;
    h$ ^= (recommendLabelID == null) ? 0 : this.recommendLabelID.hashCode();
    h$ *= 1000003;
    h$ ^= (recommendLabel == null) ? 0 : this.recommendLabel.hashCode();
    return h$;
  }

}

/*
 * Value type for a channel's current and next programme: the constructor stores ten public final
 * fields without any null check, and each getter returns its field under the JSON key given by
 * @Json. The four Date getters use @EPGDateTime rather than the @DateTime seen on Epg, so their
 * conversion can differ. equals, hashCode and toString read every field in declaration order, and
 * each of them is null-safe.
 */
package com.torsazo.omc.data.bean.portal;

import com.torsazo.omc.data.moshi.adapters.EPGDateTime;

import com.squareup.moshi.Json;

import java.util.Date;

public abstract class $AutoValue_EpgDynamic extends EpgDynamic {

  public final String channelId;
  public final String currentName;
  public final String currentDescription;
  public final Date currentStartTime;
  public final Date currentEndTime;
  public final String nextName;
  public final String nextDescription;
  public final Date nextStartTime;
  public final Date nextEndTime;
  public final String liveImage;

  /**
   * No argument is checked, so any field, including channelId and all four times, may be null;
   * values must be passed in parameter order.
   */
  public $AutoValue_EpgDynamic(
      String channelId,
      String currentName,
      String currentDescription,
      Date currentStartTime,
      Date currentEndTime,
      String nextName,
      String nextDescription,
      Date nextStartTime,
      Date nextEndTime,
      String liveImage) {
    this.channelId = channelId;
    this.currentName = currentName;
    this.currentDescription = currentDescription;
    this.currentStartTime = currentStartTime;
    this.currentEndTime = currentEndTime;
    this.nextName = nextName;
    this.nextDescription = nextDescription;
    this.nextStartTime = nextStartTime;
    this.nextEndTime = nextEndTime;
    this.liveImage = liveImage;
  }

  /**
   * Keys use a capitalised ID and Program or Des spellings, for example currentProgramDes for the
   * current description.
   */
  @Json(name = "channelID")
  @Override
  public String getChannelId() {
    return channelId;
  }

  @Json(name = "currentProgramName")
  @Override
  public String getCurrentName() {
    return currentName;
  }

  @Json(name = "currentProgramDes")
  @Override
  public String getCurrentDescription() {
    return currentDescription;
  }

  @EPGDateTime
  @Json(name = "currentStartTime")
  @Override
  public Date getCurrentStartTime() {
    return currentStartTime;
  }

  @EPGDateTime
  @Json(name = "currentEndTime")
  @Override
  public Date getCurrentEndTime() {
    return currentEndTime;
  }

  @Json(name = "nextProgramName")
  @Override
  public String getNextName() {
    return nextName;
  }

  @Json(name = "nextProgramDes")
  @Override
  public String getNextDescription() {
    return nextDescription;
  }

  @EPGDateTime
  @Json(name = "nextStartTime")
  @Override
  public Date getNextStartTime() {
    return nextStartTime;
  }

  @EPGDateTime
  @Json(name = "nextEndTime")
  @Override
  public Date getNextEndTime() {
    return nextEndTime;
  }

  /**
   * liveImage is read from the key liveRealImg.
   */
  @Json(name = "liveRealImg")
  @Override
  public String getLiveImage() {
    return liveImage;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any EpgDynamic and reads the other side through getters; unlike Epg.equals, every
    // comparison is null-safe because no field is required.
    if (o instanceof EpgDynamic) {
      EpgDynamic that = (EpgDynamic) o;
      return ((this.channelId == null) ? (that.getChannelId() == null) : this.channelId.equals(that.getChannelId()))
          && ((this.currentName == null) ? (that.getCurrentName() == null) : this.currentName.equals(that.getCurrentName()))
          && ((this.currentDescription == null) ? (that.getCurrentDescription() == null) : this.currentDescription.equals(that.getCurrentDescription()))
          && ((this.currentStartTime == null) ? (that.getCurrentStartTime() == null) : this.currentStartTime.equals(that.getCurrentStartTime()))
          && ((this.currentEndTime == null) ? (that.getCurrentEndTime() == null) : this.currentEndTime.equals(that.getCurrentEndTime()))
          && ((this.nextName == null) ? (that.getNextName() == null) : this.nextName.equals(that.getNextName()))
          && ((this.nextDescription == null) ? (that.getNextDescription() == null) : this.nextDescription.equals(that.getNextDescription()))
          && ((this.nextStartTime == null) ? (that.getNextStartTime() == null) : this.nextStartTime.equals(that.getNextStartTime()))
          && ((this.nextEndTime == null) ? (that.getNextEndTime() == null) : this.nextEndTime.equals(that.getNextEndTime()))
          && ((this.liveImage == null) ? (that.getLiveImage() == null) : this.liveImage.equals(that.getLiveImage()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same scheme as Epg.hashCode: multiply by 1000003, then XOR in the field's hash, or 0 for
    // null; with all ten fields null, the result is 1 multiplied by 1000003 ten times, wrapping in
    // int arithmetic.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (channelId == null) ? 0 : channelId.hashCode();
    h$ *= 1000003;
    h$ ^= (currentName == null) ? 0 : currentName.hashCode();
    h$ *= 1000003;
    h$ ^= (currentDescription == null) ? 0 : currentDescription.hashCode();
    h$ *= 1000003;
    h$ ^= (currentStartTime == null) ? 0 : currentStartTime.hashCode();
    h$ *= 1000003;
    h$ ^= (currentEndTime == null) ? 0 : currentEndTime.hashCode();
    h$ *= 1000003;
    h$ ^= (nextName == null) ? 0 : nextName.hashCode();
    h$ *= 1000003;
    h$ ^= (nextDescription == null) ? 0 : nextDescription.hashCode();
    h$ *= 1000003;
    h$ ^= (nextStartTime == null) ? 0 : nextStartTime.hashCode();
    h$ *= 1000003;
    h$ ^= (nextEndTime == null) ? 0 : nextEndTime.hashCode();
    h$ *= 1000003;
    h$ ^= (liveImage == null) ? 0 : liveImage.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    // Prints all ten fields in order, with null fields shown as null.
    return "EpgDynamic{"
        + "channelId=" + channelId + ", "
        + "currentName=" + currentName + ", "
        + "currentDescription=" + currentDescription + ", "
        + "currentStartTime=" + currentStartTime + ", "
        + "currentEndTime=" + currentEndTime + ", "
        + "nextName=" + nextName + ", "
        + "nextDescription=" + nextDescription + ", "
        + "nextStartTime=" + nextStartTime + ", "
        + "nextEndTime=" + nextEndTime + ", "
        + "liveImage=" + liveImage
        + "}";
  }

}

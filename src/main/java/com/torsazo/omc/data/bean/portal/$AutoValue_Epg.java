/*
 * Value type for one EPG entry: the constructor stores seventeen public final fields, rejects a
 * null epgName, startTime or endTime, and each getter returns its field. The @Json annotations on
 * the getters tie each value to a JSON key whose spelling often differs from the getter name, and
 * the date and map getters carry extra annotations for converting their values. equals, hashCode
 * and toString all read the same fields in the same order, and they treat the three required
 * fields as never null.
 */
package com.torsazo.omc.data.bean.portal;

import com.torsazo.omc.data.annotation.Urls;
import com.torsazo.omc.data.moshi.adapters.DateTime;

import com.squareup.moshi.Json;

import java.util.Date;
import java.util.Map;

/**
 * Abstract, so it is created only through a subclass constructor calling the one below; the fields
 * are public and final, so callers can read them directly as well as through the getters.
 */
public abstract class $AutoValue_Epg extends Epg {

  public final String epgId;
  public final String epgName;
  public final String epgDescription;
  public final String rank;
  public final String freq;
  public final String networkId;
  public final String tsId;
  public final String serviceId;
  /**
   * startTime and endTime are required: the constructor refuses null for both, and equals,
   * hashCode and toString use them without null checks.
   */
  public final Date startTime;
  public final Date endTime;
  public final Map<String, String> lookBackUrls;
  public final String channelName;
  public final String epgSeriesId;
  public final String epgSeriesName;
  public final String epgSeriesTypeId;
  public final String epgSeriesTypeName;
  public final Map<String, String> epgImageUrls;

  public $AutoValue_Epg(
      String epgId,
      String epgName,
      String epgDescription,
      String rank,
      String freq,
      String networkId,
      String tsId,
      String serviceId,
      Date startTime,
      Date endTime,
      Map<String, String> lookBackUrls,
      String channelName,
      String epgSeriesId,
      String epgSeriesName,
      String epgSeriesTypeId,
      String epgSeriesTypeName,
      Map<String, String> epgImageUrls) {
    // Each null check runs just before its field is set, so a throwing constructor leaves no
    // object behind; only epgName, startTime and endTime are checked, and every other argument may
    // be null.
    this.epgId = epgId;
    if (epgName == null) {
      throw new NullPointerException("Null epgName");
    }
    this.epgName = epgName;
    this.epgDescription = epgDescription;
    this.rank = rank;
    this.freq = freq;
    this.networkId = networkId;
    this.tsId = tsId;
    this.serviceId = serviceId;
    if (startTime == null) {
      throw new NullPointerException("Null startTime");
    }
    this.startTime = startTime;
    if (endTime == null) {
      throw new NullPointerException("Null endTime");
    }
    this.endTime = endTime;
    // The maps and Dates are kept as the caller's own references, so a later change made through
    // those references changes this value's equals and hashCode results.
    this.lookBackUrls = lookBackUrls;
    this.channelName = channelName;
    this.epgSeriesId = epgSeriesId;
    this.epgSeriesName = epgSeriesName;
    this.epgSeriesTypeId = epgSeriesTypeId;
    this.epgSeriesTypeName = epgSeriesTypeName;
    this.epgImageUrls = epgImageUrls;
  }

  @Json(name = "epgID")
  @Override
  public String getEpgId() {
    return epgId;
  }

  @Json(name = "epgName")
  @Override
  public String getEpgName() {
    return epgName;
  }

  /**
   * The description travels under the shorter key epgDes.
   */
  @Json(name = "epgDes")
  @Override
  public String getEpgDescription() {
    return epgDescription;
  }

  @Json(name = "rank")
  @Override
  public String getRank() {
    return rank;
  }

  @Json(name = "freq")
  @Override
  public String getFreq() {
    return freq;
  }

  @Json(name = "networkID")
  @Override
  public String getNetworkId() {
    return networkId;
  }

  @Json(name = "tsID")
  @Override
  public String getTsId() {
    return tsId;
  }

  @Json(name = "serviceID")
  @Override
  public String getServiceId() {
    return serviceId;
  }

  @DateTime
  @Json(name = "startTime")
  @Override
  public Date getStartTime() {
    return startTime;
  }

  @DateTime
  @Json(name = "endTime")
  @Override
  public Date getEndTime() {
    return endTime;
  }

  @Urls
  @Json(name = "historyUrl")
  @Override
  public Map<String, String> getLookBackUrls() {
    return lookBackUrls;
  }

  @Json(name = "channelName")
  @Override
  public String getChannelName() {
    return channelName;
  }

  @Json(name = "epgSeriesID")
  @Override
  public String getEpgSeriesId() {
    return epgSeriesId;
  }

  @Json(name = "epgSeriesName")
  @Override
  public String getEpgSeriesName() {
    return epgSeriesName;
  }

  @Json(name = "epgSeriesTypeID")
  @Override
  public String getEpgSeriesTypeId() {
    return epgSeriesTypeId;
  }

  @Json(name = "epgSeriesTypeName")
  @Override
  public String getEpgSeriesTypeName() {
    return epgSeriesTypeName;
  }

  @Urls
  @Json(name = "epgImageUrl")
  @Override
  public Map<String, String> getEpgImageUrls() {
    return epgImageUrls;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Epg can match, not only this class, because the other side is read through its getters.
    if (o instanceof Epg) {
      Epg that = (Epg) o;
      // Optional fields use the null-safe pattern, while epgName, startTime and endTime call
      // equals directly because the constructor forbids null there; the && chain stops at the
      // first mismatch.
      return ((this.epgId == null) ? (that.getEpgId() == null) : this.epgId.equals(that.getEpgId()))
          && (this.epgName.equals(that.getEpgName()))
          && ((this.epgDescription == null) ? (that.getEpgDescription() == null) : this.epgDescription.equals(that.getEpgDescription()))
          && ((this.rank == null) ? (that.getRank() == null) : this.rank.equals(that.getRank()))
          && ((this.freq == null) ? (that.getFreq() == null) : this.freq.equals(that.getFreq()))
          && ((this.networkId == null) ? (that.getNetworkId() == null) : this.networkId.equals(that.getNetworkId()))
          && ((this.tsId == null) ? (that.getTsId() == null) : this.tsId.equals(that.getTsId()))
          && ((this.serviceId == null) ? (that.getServiceId() == null) : this.serviceId.equals(that.getServiceId()))
          && (this.startTime.equals(that.getStartTime()))
          && (this.endTime.equals(that.getEndTime()))
          && ((this.lookBackUrls == null) ? (that.getLookBackUrls() == null) : this.lookBackUrls.equals(that.getLookBackUrls()))
          && ((this.channelName == null) ? (that.getChannelName() == null) : this.channelName.equals(that.getChannelName()))
          && ((this.epgSeriesId == null) ? (that.getEpgSeriesId() == null) : this.epgSeriesId.equals(that.getEpgSeriesId()))
          && ((this.epgSeriesName == null) ? (that.getEpgSeriesName() == null) : this.epgSeriesName.equals(that.getEpgSeriesName()))
          && ((this.epgSeriesTypeId == null) ? (that.getEpgSeriesTypeId() == null) : this.epgSeriesTypeId.equals(that.getEpgSeriesTypeId()))
          && ((this.epgSeriesTypeName == null) ? (that.getEpgSeriesTypeName() == null) : this.epgSeriesTypeName.equals(that.getEpgSeriesTypeName()))
          && ((this.epgImageUrls == null) ? (that.getEpgImageUrls() == null) : this.epgImageUrls.equals(that.getEpgImageUrls()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003, then XORs in one field's hash, with null counting as 0, in
    // the same field order as equals; starting from 1, a first field hashing to 5 gives 1000003 ^
    // 5 = 1000006, and int overflow in later steps wraps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (epgId == null) ? 0 : epgId.hashCode();
    h$ *= 1000003;
    h$ ^= epgName.hashCode();
    h$ *= 1000003;
    h$ ^= (epgDescription == null) ? 0 : epgDescription.hashCode();
    h$ *= 1000003;
    h$ ^= (rank == null) ? 0 : rank.hashCode();
    h$ *= 1000003;
    h$ ^= (freq == null) ? 0 : freq.hashCode();
    h$ *= 1000003;
    h$ ^= (networkId == null) ? 0 : networkId.hashCode();
    h$ *= 1000003;
    h$ ^= (tsId == null) ? 0 : tsId.hashCode();
    h$ *= 1000003;
    h$ ^= (serviceId == null) ? 0 : serviceId.hashCode();
    h$ *= 1000003;
    h$ ^= startTime.hashCode();
    h$ *= 1000003;
    h$ ^= endTime.hashCode();
    h$ *= 1000003;
    h$ ^= (lookBackUrls == null) ? 0 : lookBackUrls.hashCode();
    h$ *= 1000003;
    h$ ^= (channelName == null) ? 0 : channelName.hashCode();
    h$ *= 1000003;
    h$ ^= (epgSeriesId == null) ? 0 : epgSeriesId.hashCode();
    h$ *= 1000003;
    h$ ^= (epgSeriesName == null) ? 0 : epgSeriesName.hashCode();
    h$ *= 1000003;
    h$ ^= (epgSeriesTypeId == null) ? 0 : epgSeriesTypeId.hashCode();
    h$ *= 1000003;
    h$ ^= (epgSeriesTypeName == null) ? 0 : epgSeriesTypeName.hashCode();
    h$ *= 1000003;
    h$ ^= (epgImageUrls == null) ? 0 : epgImageUrls.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    // Every field is printed in declaration order, and a null one appears as the text null through
    // string concatenation.
    return "Epg{"
        + "epgId=" + epgId + ", "
        + "epgName=" + epgName + ", "
        + "epgDescription=" + epgDescription + ", "
        + "rank=" + rank + ", "
        + "freq=" + freq + ", "
        + "networkId=" + networkId + ", "
        + "tsId=" + tsId + ", "
        + "serviceId=" + serviceId + ", "
        + "startTime=" + startTime + ", "
        + "endTime=" + endTime + ", "
        + "lookBackUrls=" + lookBackUrls + ", "
        + "channelName=" + channelName + ", "
        + "epgSeriesId=" + epgSeriesId + ", "
        + "epgSeriesName=" + epgSeriesName + ", "
        + "epgSeriesTypeId=" + epgSeriesTypeId + ", "
        + "epgSeriesTypeName=" + epgSeriesTypeName + ", "
        + "epgImageUrls=" + epgImageUrls
        + "}";
  }

}

/*
 * Holds one EPG entry as fifteen final fields: thirteen strings plus start and end Dates, each
 * checked non-null in the constructor. Accessors return the stored values and repeat the JSON
 * names and EPGDateTime qualifiers declared on Epg. equals and hashCode cover every field, so two
 * entries match only when all fifteen values are equal. The class is abstract; AutoValue_Epg
 * extends it with Parcelable support, and EpgJsonAdapter creates instances through that subclass.
 */
package com.torsazo.omc.data.bean.player;

import com.squareup.moshi.Json;
import com.torsazo.omc.data.moshi.adapters.EPGDateTime;

import java.util.Date;

public abstract class $AutoValue_Epg extends Epg {

  public final String epgSeriesTypeID;

  public final String epgSeriesID;

  public final String channelName;

  public final String networkID;

  public final String freq;

  public final String epgDes;

  public final String epgID;

  /**
   * A Date is mutable, and this reference is stored and returned as given, so changing the Date a
   * caller holds changes this entry and its hashCode.
   */
  public final Date endTime;

  public final Date startTime;

  public final String epgSeriesName;

  public final String rank;

  public final String tsID;

  public final String serviceID;

  public final String epgName;

  public final String epgSeriesTypeName;

  /**
   * Arguments follow the field order and the order of EpgJsonAdapter's NAMES. A null in any of
   * them throws NullPointerException before the object exists, so a JSON object missing any of the
   * fifteen keys cannot become an Epg.
   */
  public $AutoValue_Epg(
      String epgSeriesTypeID,
      String epgSeriesID,
      String channelName,
      String networkID,
      String freq,
      String epgDes,
      String epgID,
      Date endTime,
      Date startTime,
      String epgSeriesName,
      String rank,
      String tsID,
      String serviceID,
      String epgName,
      String epgSeriesTypeName) {
    if (epgSeriesTypeID == null) {
      throw new NullPointerException("Null epgSeriesTypeID");
    }
    this.epgSeriesTypeID = epgSeriesTypeID;
    if (epgSeriesID == null) {
      throw new NullPointerException("Null epgSeriesID");
    }
    this.epgSeriesID = epgSeriesID;
    if (channelName == null) {
      throw new NullPointerException("Null channelName");
    }
    this.channelName = channelName;
    if (networkID == null) {
      throw new NullPointerException("Null networkID");
    }
    this.networkID = networkID;
    if (freq == null) {
      throw new NullPointerException("Null freq");
    }
    this.freq = freq;
    if (epgDes == null) {
      throw new NullPointerException("Null epgDes");
    }
    this.epgDes = epgDes;
    if (epgID == null) {
      throw new NullPointerException("");
    }
    this.epgID = epgID;
    if (endTime == null) {
      throw new NullPointerException("Null endTime");
    }
    this.endTime = endTime;
    if (startTime == null) {
      throw new NullPointerException("Null startTime");
    }
    this.startTime = startTime;
    if (epgSeriesName == null) {
      throw new NullPointerException("Null epgSeriesName");
    }
    this.epgSeriesName = epgSeriesName;
    if (rank == null) {
      throw new NullPointerException("Null rank");
    }
    this.rank = rank;
    if (tsID == null) {
      throw new NullPointerException("");
    }
    this.tsID = tsID;
    if (serviceID == null) {
      throw new NullPointerException("Null serviceID");
    }
    this.serviceID = serviceID;
    if (epgName == null) {
      throw new NullPointerException("Null epgName");
    }
    this.epgName = epgName;
    if (epgSeriesTypeName == null) {
      throw new NullPointerException("Null epgSeriesTypeName");
    }
    this.epgSeriesTypeName = epgSeriesTypeName;
  }

  @Override
  @Json(name = "epgSeriesTypeID")
  public String getEpgSeriesTypeID() {
    return epgSeriesTypeID;
  }

  @Override
  @Json(name = "epgSeriesID")
  public String getEpgSeriesID() {
    return epgSeriesID;
  }

  @Override
  @Json(name = "channelName")
  public String getChannelName() {
    return channelName;
  }

  @Override
  @Json(name = "networkID")
  public String getNetworkID() {
    return networkID;
  }

  @Override
  @Json(name = "freq")
  public String getFreq() {
    return freq;
  }

  @Override
  @Json(name = "epgDes")
  public String getEpgDes() {
    return epgDes;
  }

  @Override
  @Json(name = "epgID")
  public String getEpgID() {
    return epgID;
  }

  @Override
  @EPGDateTime
  @Json(name = "endTime")
  public Date getEndTime() {
    return endTime;
  }

  @Override
  @EPGDateTime
  @Json(name = "startTime")
  public Date getStartTime() {
    return startTime;
  }

  @Override
  @Json(name = "epgSeriesName")
  public String getEpgSeriesName() {
    return epgSeriesName;
  }

  @Override
  @Json(name = "rank")
  public String getRank() {
    return rank;
  }

  @Override
  @Json(name = "tsID")
  public String getTsID() {
    return tsID;
  }

  @Override
  @Json(name = "serviceID")
  public String getServiceID() {
    return serviceID;
  }

  @Override
  @Json(name = "epgName")
  public String getEpgName() {
    return epgName;
  }

  @Override
  @Json(name = "epgSeriesTypeName")
  public String getEpgSeriesTypeName() {
    return epgSeriesTypeName;
  }

  @Override
  public String toString() {
    return ""
        + epgSeriesTypeID + ""
        + epgSeriesID + ", channelName="
        + channelName + ", networkID="
        + networkID + ", freq="
        + freq + ""
        + epgDes + ""
        + epgID + ", endTime="
        + endTime + ", startTime="
        + startTime + ", epgSeriesName="
        + epgSeriesName + ", rank="
        + rank + ""
        + tsID + ", serviceID="
        + serviceID + ""
        + epgName + ", epgSeriesTypeName="
        + epgSeriesTypeName
        + "}";
  }

  /**
   * Accepts any Epg, not only this class, and compares through the other object's getters. The
   * constructor keeps every field on this side non-null, so the unguarded equals calls cannot
   * throw; a null from the other side simply compares false.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // A null argument fails instanceof and falls through to false.
    if (o instanceof Epg) {
      Epg that = (Epg) o;
      return (this.epgSeriesTypeID.equals(that.getEpgSeriesTypeID()))
           && (this.epgSeriesID.equals(that.getEpgSeriesID()))
           && (this.channelName.equals(that.getChannelName()))
           && (this.networkID.equals(that.getNetworkID()))
           && (this.freq.equals(that.getFreq()))
           && (this.epgDes.equals(that.getEpgDes()))
           && (this.epgID.equals(that.getEpgID()))
           && (this.endTime.equals(that.getEndTime()))
           && (this.startTime.equals(that.getStartTime()))
           && (this.epgSeriesName.equals(that.getEpgSeriesName()))
           && (this.rank.equals(that.getRank()))
           && (this.tsID.equals(that.getTsID()))
           && (this.serviceID.equals(that.getServiceID()))
           && (this.epgName.equals(that.getEpgName()))
           && (this.epgSeriesTypeName.equals(that.getEpgSeriesTypeName()));
    }
    return false;
  }

  /**
   * Folds the fields in the same order as equals: start at 1000003, then for each field XOR in its
   * hash and multiply by 1000003, letting int overflow wrap. For example, if
   * epgSeriesTypeID.hashCode() were 1, h would become 1000003 ^ 1 = 1000002 before the first
   * multiply.
   */
  @Override
  public int hashCode() {
    int h = 1000003;
    h ^= epgSeriesTypeID.hashCode();
    h *= 1000003;
    h ^= epgSeriesID.hashCode();
    h *= 1000003;
    h ^= channelName.hashCode();
    h *= 1000003;
    h ^= networkID.hashCode();
    h *= 1000003;
    h ^= freq.hashCode();
    h *= 1000003;
    h ^= epgDes.hashCode();
    h *= 1000003;
    h ^= epgID.hashCode();
    h *= 1000003;
    h ^= endTime.hashCode();
    h *= 1000003;
    h ^= startTime.hashCode();
    h *= 1000003;
    h ^= epgSeriesName.hashCode();
    h *= 1000003;
    h ^= rank.hashCode();
    h *= 1000003;
    h ^= tsID.hashCode();
    h *= 1000003;
    h ^= serviceID.hashCode();
    h *= 1000003;
    h ^= epgName.hashCode();
    h *= 1000003;
    h ^= epgSeriesTypeName.hashCode();
    return h;
  }

}

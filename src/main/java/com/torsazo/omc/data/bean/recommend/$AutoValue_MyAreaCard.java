/*
 * Holds one area entry made of five required strings (ID, name, type, poster URL, description) and
 * an optional list of ContentImageUrlList items, all mapped through @Json key names. The
 * constructor throws on the first null required value. equals and hashCode rely on that guarantee
 * to skip null checks for those five, and they compare the list element by element through
 * List.equals.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.Json;

import java.util.List;

public abstract class $AutoValue_MyAreaCard extends MyAreaCard {

  public final String areaID;

  public final String areaName;

  public final String areaType;

  public final String areaPosterUrl;

  public final String areaDes;

  public final List<ContentImageUrlList> contentImageUrlList;

  public $AutoValue_MyAreaCard(
      String areaID,
      String areaName,
      String areaType,
      String areaPosterUrl,
      String areaDes,
      List<ContentImageUrlList> contentImageUrlList) {
    // Checks run in parameter order, so if both areaName and areaDes are null the message is "Null
    // areaName".
    if (areaID == null) {
      throw new NullPointerException("Null areaID");
    }
    this.areaID = areaID;
    if (areaName == null) {
      throw new NullPointerException("Null areaName");
    }
    this.areaName = areaName;
    if (areaType == null) {
      throw new NullPointerException("Null areaType");
    }
    this.areaType = areaType;
    if (areaPosterUrl == null) {
      throw new NullPointerException("Null areaPosterUrl");
    }
    this.areaPosterUrl = areaPosterUrl;
    if (areaDes == null) {
      throw new NullPointerException("Null areaDes");
    }
    this.areaDes = areaDes;
    // The list may be null and is stored as the same reference, so later changes to it alter
    // equals and hashCode results.
    this.contentImageUrlList = contentImageUrlList;
  }

  @Json(name = "areaID")
  @Override
  public String getAreaID() {
    return areaID;
  }

  @Json(name = "areaName")
  @Override
  public String getAreaName() {
    return areaName;
  }

  @Json(name = "areaType")
  @Override
  public String getAreaType() {
    return areaType;
  }

  @Json(name = "areaPosterUrl")
  @Override
  public String getAreaPosterUrl() {
    return areaPosterUrl;
  }

  @Json(name = "areaDes")
  @Override
  public String getAreaDes() {
    return areaDes;
  }

  @Json(name = "contentImageUrlList")
  @Override
  public List<ContentImageUrlList> getContentImageUrlList() {
    return contentImageUrlList;
  }

  @Override
  public String toString() {
    return "MyAreaCard{"
        + "areaID=" + areaID + ", "
        + "areaName=" + areaName + ", "
        + "areaType=" + areaType + ", "
        + "areaPosterUrl=" + areaPosterUrl + ", "
        + "areaDes=" + areaDes + ", "
        + "contentImageUrlList=" + contentImageUrlList
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MyAreaCard) {
      MyAreaCard that = (MyAreaCard) o;
      // Any MyAreaCard with equal values matches, since the other side is read through its
      // getters.
      return (this.areaID.equals(that.getAreaID()))
           && (this.areaName.equals(that.getAreaName()))
           && (this.areaType.equals(that.getAreaType()))
           && (this.areaPosterUrl.equals(that.getAreaPosterUrl()))
           && (this.areaDes.equals(that.getAreaDes()))
           && ((this.contentImageUrlList == null) ? (that.getContentImageUrlList() == null) : this.contentImageUrlList.equals(that.getContentImageUrlList()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The five required fields are hashed directly; only the list uses 0 for null. Steps follow
    // the declaration order.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= areaID.hashCode();
    h$ *= 1000003;
    h$ ^= areaName.hashCode();
    h$ *= 1000003;
    h$ ^= areaType.hashCode();
    h$ *= 1000003;
    h$ ^= areaPosterUrl.hashCode();
    h$ *= 1000003;
    h$ ^= areaDes.hashCode();
    h$ *= 1000003;
    h$ ^= (contentImageUrlList == null) ? 0 : this.contentImageUrlList.hashCode();
    return h$;
  }

}

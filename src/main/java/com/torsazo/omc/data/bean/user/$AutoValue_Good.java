/*
 * Holds eleven string properties of a purchasable item, each read through a getter that @Json ties
 * to the key of the same name. Nine are required and checked in the constructor, while
 * goodsImageUrl and contentName may be null. equals and hashCode use the required fields directly
 * and handle the two optional ones null-safely, which depends on the constructor having already
 * rejected nulls in the other nine.
 */
package com.torsazo.omc.data.bean.user;

import com.squareup.moshi.Json;

public abstract class $AutoValue_Good extends Good {

  public final String goodsID;

  public final String goodsCode;

  public final String goodsName;

  /**
   * The price is kept as text exactly as given; nothing here parses it into a number.
   */
  public final String goodsPrice;

  public final String goodsDes;

  public final String goodsGrade;

  public final String goodsImageUrl;

  public final String contentType;

  public final String contentID;

  public final String goodsDuration;

  public final String contentName;

  /**
   * Checks run in parameter order and stop at the first null: if both goodsCode and contentID are
   * null, the message is "Null goodsCode". Fields assigned before the failing check are discarded
   * along with the partly built object.
   */
  public $AutoValue_Good(
      String goodsID,
      String goodsCode,
      String goodsName,
      String goodsPrice,
      String goodsDes,
      String goodsGrade,
      String goodsImageUrl,
      String contentType,
      String contentID,
      String goodsDuration,
      String contentName) {
    if (goodsID == null) {
      throw new NullPointerException("Null goodsID");
    }
    this.goodsID = goodsID;
    if (goodsCode == null) {
      throw new NullPointerException("Null goodsCode");
    }
    this.goodsCode = goodsCode;
    if (goodsName == null) {
      throw new NullPointerException("Null goodsName");
    }
    this.goodsName = goodsName;
    if (goodsPrice == null) {
      throw new NullPointerException("Null goodsPrice");
    }
    this.goodsPrice = goodsPrice;
    if (goodsDes == null) {
      throw new NullPointerException("Null goodsDes");
    }
    this.goodsDes = goodsDes;
    if (goodsGrade == null) {
      throw new NullPointerException("Null goodsGrade");
    }
    this.goodsGrade = goodsGrade;
    // No check here: goodsImageUrl is optional and may be stored as null.
    this.goodsImageUrl = goodsImageUrl;
    if (contentType == null) {
      throw new NullPointerException("Null contentType");
    }
    this.contentType = contentType;
    if (contentID == null) {
      throw new NullPointerException("Null contentID");
    }
    this.contentID = contentID;
    if (goodsDuration == null) {
      throw new NullPointerException("Null goodsDuration");
    }
    this.goodsDuration = goodsDuration;
    // contentName is the other optional field and is also stored without a check.
    this.contentName = contentName;
  }

  @Json(name = "goodsID")
  @Override
  public String getGoodsID() {
    return goodsID;
  }

  @Json(name = "goodsCode")
  @Override
  public String getGoodsCode() {
    return goodsCode;
  }

  @Json(name = "goodsName")
  @Override
  public String getGoodsName() {
    return goodsName;
  }

  @Json(name = "goodsPrice")
  @Override
  public String getGoodsPrice() {
    return goodsPrice;
  }

  @Json(name = "goodsDes")
  @Override
  public String getGoodsDes() {
    return goodsDes;
  }

  @Json(name = "goodsGrade")
  @Override
  public String getGoodsGrade() {
    return goodsGrade;
  }

  @Json(name = "goodsImageUrl")
  @Override
  public String getGoodsImageUrl() {
    return goodsImageUrl;
  }

  @Json(name = "contentType")
  @Override
  public String getContentType() {
    return contentType;
  }

  @Json(name = "contentID")
  @Override
  public String getContentID() {
    return contentID;
  }

  @Json(name = "goodsDuration")
  @Override
  public String getGoodsDuration() {
    return goodsDuration;
  }

  @Json(name = "contentName")
  @Override
  public String getContentName() {
    return contentName;
  }

  @Override
  public String toString() {
    return "Good{"
        + "goodsID=" + goodsID
        + ", goodsCode=" + goodsCode
        + ", goodsName=" + goodsName
        + ", goodsPrice=" + goodsPrice
        + ", goodsDes=" + goodsDes
        + ", goodsGrade=" + goodsGrade
        + ", goodsImageUrl=" + goodsImageUrl
        + ", contentType=" + contentType
        + ", contentID=" + contentID
        + ", goodsDuration=" + goodsDuration
        + ", contentName=" + contentName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Good) {
      Good that = (Good) o;
      // Required fields call equals directly because they cannot be null. The two optional fields
      // use a null-safe comparison in which two nulls count as equal.
      return this.goodsID.equals(that.getGoodsID())
          && this.goodsCode.equals(that.getGoodsCode())
          && this.goodsName.equals(that.getGoodsName())
          && this.goodsPrice.equals(that.getGoodsPrice())
          && this.goodsDes.equals(that.getGoodsDes())
          && this.goodsGrade.equals(that.getGoodsGrade())
          && (this.goodsImageUrl == null ? that.getGoodsImageUrl() == null : this.goodsImageUrl.equals(that.getGoodsImageUrl()))
          && this.contentType.equals(that.getContentType())
          && this.contentID.equals(that.getContentID())
          && this.goodsDuration.equals(that.getGoodsDuration())
          && (this.contentName == null ? that.getContentName() == null : this.contentName.equals(that.getContentName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes all eleven fields in declaration order, multiplying by 1000003 before each xor; the
    // two optional fields contribute 0 when null. Reordering the fields changes every hash value,
    // though equal objects still get equal hashes.
    int h = 1;
    h *= 1000003;
    h ^= goodsID.hashCode();
    h *= 1000003;
    h ^= goodsCode.hashCode();
    h *= 1000003;
    h ^= goodsName.hashCode();
    h *= 1000003;
    h ^= goodsPrice.hashCode();
    h *= 1000003;
    h ^= goodsDes.hashCode();
    h *= 1000003;
    h ^= goodsGrade.hashCode();
    h *= 1000003;
    h ^= (goodsImageUrl == null) ? 0 : goodsImageUrl.hashCode();
    h *= 1000003;
    h ^= contentType.hashCode();
    h *= 1000003;
    h ^= contentID.hashCode();
    h *= 1000003;
    h ^= goodsDuration.hashCode();
    h *= 1000003;
    h ^= (contentName == null) ? 0 : contentName.hashCode();
    return h;
  }

}

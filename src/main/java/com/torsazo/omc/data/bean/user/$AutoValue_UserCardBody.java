/*
 * Holds five required strings and a required list of CardUser, each exposed through an overriding
 * accessor whose @Json name sets its JSON key. Several of those keys differ from the Java names.
 * Instances come from the constructor, which throws NullPointerException on the first null
 * argument, or from the nested builder. The builder's setters reject null, and its build() reports
 * every unset property at once before passing all six values to AutoValue_UserCardBody.
 */
package com.torsazo.omc.data.bean.user;

import com.squareup.moshi.Json;

import java.util.List;

public abstract class $AutoValue_UserCardBody extends UserCardBody {

  public final String card;

  public final String userId;

  public final String captcha;

  public final String phoneNumber;

  public final String delFlg;

  /**
   * The constructor stores the caller's list reference as given, so later changes to that list
   * show through cardUsers() and alter equals and hashCode.
   */
  public final List<CardUser> cardUsers;

  public $AutoValue_UserCardBody(
      String card,
      String userId,
      String captcha,
      String phoneNumber,
      String delFlg,
      List<CardUser> cardUsers) {
    if (card == null) {
      throw new NullPointerException("Null card");
    }
    this.card = card;
    if (userId == null) {
      throw new NullPointerException("Null userId");
    }
    this.userId = userId;
    if (captcha == null) {
      throw new NullPointerException("Null captcha");
    }
    this.captcha = captcha;
    if (phoneNumber == null) {
      throw new NullPointerException("Null phoneNumber");
    }
    this.phoneNumber = phoneNumber;
    if (delFlg == null) {
      throw new NullPointerException("Null delFlg");
    }
    this.delFlg = delFlg;
    if (cardUsers == null) {
      throw new NullPointerException("Null cardUsers");
    }
    this.cardUsers = cardUsers;
  }

  /**
   * The JSON key keyno differs from the Java name card. Renaming the method leaves the JSON format
   * unchanged; editing the annotation changes it.
   */
  @Json(name = "keyno")
  @Override
  public String card() {
    return card;
  }

  /**
   * The key userID differs from the Java name only in case.
   */
  @Json(name = "userID")
  @Override
  public String userId() {
    return userId;
  }

  /**
   * The JSON key is code, not captcha.
   */
  @Json(name = "code")
  @Override
  public String captcha() {
    return captcha;
  }

  @Json(name = "phoneNumber")
  @Override
  public String phoneNumber() {
    return phoneNumber;
  }

  @Json(name = "delFlg")
  @Override
  public String delFlg() {
    return delFlg;
  }

  /**
   * The JSON key is userList, not cardUsers.
   */
  @Json(name = "userList")
  @Override
  public List<CardUser> cardUsers() {
    return cardUsers;
  }

  @Override
  public String toString() {
    return "UserCardBody{"
        + "card=" + card + ", "
        + "userId=" + userId + ", "
        + "captcha=" + captcha + ", "
        + "phoneNumber=" + phoneNumber + ", "
        + "delFlg=" + delFlg + ", "
        + "cardUsers=" + cardUsers
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UserCardBody) {
      UserCardBody that = (UserCardBody) o;
      // cardUsers is compared with List.equals, so the same CardUser elements in a different order
      // make two bodies unequal.
      return this.card.equals(that.card())
          && this.userId.equals(that.userId())
          && this.captcha.equals(that.captcha())
          && this.phoneNumber.equals(that.phoneNumber())
          && this.delFlg.equals(that.delFlg())
          && this.cardUsers.equals(that.cardUsers());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-then-XOR scheme as the other classes. The list's hash depends on each
    // element's hash and on their order.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= card.hashCode();
    h$ *= 1000003;
    h$ ^= userId.hashCode();
    h$ *= 1000003;
    h$ ^= captcha.hashCode();
    h$ *= 1000003;
    h$ ^= phoneNumber.hashCode();
    h$ *= 1000003;
    h$ ^= delFlg.hashCode();
    h$ *= 1000003;
    h$ ^= cardUsers.hashCode();
    return h$;
  }

  /**
   * A mutable builder whose fields start null. They are also public, so they can be set or cleared
   * without the setters, which is why build() checks each one again.
   */
  public static class AutoValueUserCardBodyBuilder extends UserCardBody.Builder {

    public String card;
    public String userId;
    public String captcha;
    public String phoneNumber;
    public String delFlg;
    public List<CardUser> cardUsers;

    /**
     * Each setter rejects null at once and returns this for chaining. Calling a setter again
     * replaces the earlier value.
     */
    @Override
    public UserCardBody.Builder card(String card) {
      if (card == null) {
        throw new NullPointerException("Null card");
      }
      this.card = card;
      return this;
    }

    @Override
    public UserCardBody.Builder userId(String userId) {
      if (userId == null) {
        throw new NullPointerException("Null userId");
      }
      this.userId = userId;
      return this;
    }

    @Override
    public UserCardBody.Builder captcha(String captcha) {
      if (captcha == null) {
        throw new NullPointerException("Null captcha");
      }
      this.captcha = captcha;
      return this;
    }

    @Override
    public UserCardBody.Builder phoneNumber(String phoneNumber) {
      if (phoneNumber == null) {
        throw new NullPointerException("Null phoneNumber");
      }
      this.phoneNumber = phoneNumber;
      return this;
    }

    @Override
    public UserCardBody.Builder delFlg(String delFlg) {
      if (delFlg == null) {
        throw new NullPointerException("Null delFlg");
      }
      this.delFlg = delFlg;
      return this;
    }

    @Override
    public UserCardBody.Builder cardUsers(List<CardUser> cardUsers) {
      if (cardUsers == null) {
        throw new NullPointerException("Null cardUsers");
      }
      this.cardUsers = cardUsers;
      return this;
    }

    @Override
    public UserCardBody build() {
      // Collects every unset name instead of failing on the first. For example, setting only card
      // and userId throws "Missing required properties: captcha phoneNumber delFlg cardUsers".
      String missing = "";
      if (this.card == null) {
        missing += " card";
      }
      if (this.userId == null) {
        missing += " userId";
      }
      if (this.captcha == null) {
        missing += " captcha";
      }
      if (this.phoneNumber == null) {
        missing += " phoneNumber";
      }
      if (this.delFlg == null) {
        missing += " delFlg";
      }
      if (this.cardUsers == null) {
        missing += " cardUsers";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The builder's fields are not reset afterwards, so building again yields another equal
      // instance that shares the same list.
      return new AutoValue_UserCardBody(
          this.card,
          this.userId,
          this.captcha,
          this.phoneNumber,
          this.delFlg,
          this.cardUsers);
    }

  }

}

/*
 * Holds a phone number, a message and a list of CardUser entries as immutable fields. None of them
 * is null-checked, so any of the three may be null. The getters use the JSON keys phoneNumber,
 * messageShow and userList, so two of the keys differ from the Java names. The nested Builder
 * gathers values through chained setters and passes them to AutoValue_BoundCardResponse when build
 * is called.
 */
package com.torsazo.omc.data.bean.user;

import com.squareup.moshi.Json;

import java.util.List;

public abstract class $AutoValue_BoundCardResponse extends BoundCardResponse {

  public final String phoneNumber;

  public final String message;

  /**
   * Keeps the list reference that was passed in, so later changes to that list are visible through
   * cardUser, equals and hashCode.
   */
  public final List<CardUser> cardUserList;

  public $AutoValue_BoundCardResponse(
      String phoneNumber,
      String message,
      List<CardUser> cardUserList) {
    this.phoneNumber = phoneNumber;
    this.message = message;
    this.cardUserList = cardUserList;
  }

  @Json(name = "phoneNumber")
  @Override
  public String phoneNumber() {
    return phoneNumber;
  }

  /**
   * The JSON key is messageShow, not message; renaming the method does not change which key is
   * read or written.
   */
  @Json(name = "messageShow")
  @Override
  public String message() {
    return message;
  }

  @Json(name = "userList")
  @Override
  public List<CardUser> cardUser() {
    return cardUserList;
  }

  @Override
  public String toString() {
    return "BoundCardResponse{"
        + "phoneNumber=" + phoneNumber
        + ", message=" + message
        + ", cardUser=" + cardUserList
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BoundCardResponse) {
      BoundCardResponse that = (BoundCardResponse) o;
      // All three comparisons are null-safe. List comparison follows List.equals, so element order
      // matters.
      return (this.phoneNumber == null ? that.phoneNumber() == null : this.phoneNumber.equals(that.phoneNumber()))
           && (this.message == null ? that.message() == null : this.message.equals(that.message()))
           && (this.cardUserList == null ? that.cardUser() == null : this.cardUserList.equals(that.cardUser()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-xor mixing as the other value classes here, with a
    // null field contributing 0.
    int h = 1;
    h *= 1000003;
    h ^= (phoneNumber == null) ? 0 : phoneNumber.hashCode();
    h *= 1000003;
    h ^= (message == null) ? 0 : message.hashCode();
    h *= 1000003;
    h ^= (cardUserList == null) ? 0 : cardUserList.hashCode();
    return h;
  }

  /**
   * Nothing is required: build succeeds with any unset field left null, and a setter called twice
   * keeps its last value. Each setter returns this so calls can be chained.
   */
  public static class Builder extends BoundCardResponse.Builder {
    public String phoneNumber;
    public String message;
    public List<CardUser> cardUserList;
    @Override
    public BoundCardResponse.Builder setPhoneNumber(String phoneNumber) {
      this.phoneNumber = phoneNumber;
      return this;
    }
    @Override
    public BoundCardResponse.Builder setMessage(String message) {
      this.message = message;
      return this;
    }
    @Override
    public BoundCardResponse.Builder setCardUser(List<CardUser> cardUserList) {
      this.cardUserList = cardUserList;
      return this;
    }
    @Override
    public BoundCardResponse build() {
      return new AutoValue_BoundCardResponse(
          this.phoneNumber,
          this.message,
          this.cardUserList);
    }
  }

}

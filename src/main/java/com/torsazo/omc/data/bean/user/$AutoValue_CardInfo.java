/*
 * Holds a service type and a list of card numbers, and both are required: the constructor throws
 * NullPointerException naming the first null argument it finds. The card numbers use the JSON key
 * keynos.
 */
package com.torsazo.omc.data.bean.user;

import com.squareup.moshi.Json;

import java.util.List;

public abstract class $AutoValue_CardInfo extends CardInfo {

  public final String serviceType;

  public final List<String> cardNos;

  public $AutoValue_CardInfo(
      String serviceType,
      List<String> cardNos) {
    if (serviceType == null) {
      throw new NullPointerException("Null serviceType");
    }
    this.serviceType = serviceType;
    if (cardNos == null) {
      throw new NullPointerException("Null cardNos");
    }
    // Stores the caller's list itself, so later changes to that list are visible through cardNos,
    // equals and hashCode.
    this.cardNos = cardNos;
  }

  @Json(name = "serviceType")
  @Override
  public String serviceType() {
    return serviceType;
  }

  @Json(name = "keynos")
  @Override
  public List<String> cardNos() {
    return cardNos;
  }

  @Override
  public String toString() {
    return "CardInfo{"
        + "serviceType=" + serviceType
        + ", cardNos=" + cardNos
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CardInfo) {
      CardInfo that = (CardInfo) o;
      // No null checks are needed here because the constructor rejects null for both fields.
      return this.serviceType.equals(that.serviceType())
          && this.cardNos.equals(that.cardNos());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= serviceType.hashCode();
    h *= 1000003;
    h ^= cardNos.hashCode();
    return h;
  }

}

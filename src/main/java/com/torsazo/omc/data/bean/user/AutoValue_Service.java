/*
 * An immutable holder of four strings that must all be present, returned through the getters
 * Service declares, each tagged with its JSON key. The constructor rejects any null, so equals,
 * hashCode and toString can call methods on every field without null checks.
 */
package com.torsazo.omc.data.bean.user;

import com.squareup.moshi.Json;

public final class AutoValue_Service extends Service {

  public final String serviceID;

  public final String serviceName;

  public final String isShowFlg;

  public final String showMessage;

  /**
   * Checks the arguments in declaration order and throws on the first null, so a call with both
   * serviceName and showMessage null reports only serviceName.
   */
  public AutoValue_Service(
      String serviceID,
      String serviceName,
      String isShowFlg,
      String showMessage) {
    if (serviceID == null) {
      throw new NullPointerException("Null serviceID");
    }
    this.serviceID = serviceID;
    if (serviceName == null) {
      throw new NullPointerException("Null serviceName");
    }
    this.serviceName = serviceName;
    if (isShowFlg == null) {
      throw new NullPointerException("Null isShowFlg");
    }
    this.isShowFlg = isShowFlg;
    if (showMessage == null) {
      throw new NullPointerException("Null showMessage");
    }
    this.showMessage = showMessage;
  }

  @Json(name = "serviceID")
  @Override
  public String getServiceID() {
    return serviceID;
  }

  @Json(name = "serviceName")
  @Override
  public String getServiceName() {
    return serviceName;
  }

  @Json(name = "isShowFlg")
  @Override
  public String getIsShowFlg() {
    return isShowFlg;
  }

  @Json(name = "showMessage")
  @Override
  public String getShowMessage() {
    return showMessage;
  }

  @Override
  public String toString() {
    return "Service{"
        + "serviceID=" + serviceID + ", "
        + "serviceName=" + serviceName + ", "
        + "isShowFlg=" + isShowFlg + ", "
        + "showMessage=" + showMessage
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Service, not just this class, and compares through its getters, so another
    // Service subclass with the same four values is equal; a getter that returns null makes its
    // String.equals call return false.
    if (o instanceof Service) {
      Service that = (Service) o;
      return (this.serviceID.equals(that.getServiceID()))
           && (this.serviceName.equals(that.getServiceName()))
           && (this.isShowFlg.equals(that.getIsShowFlg()))
           && (this.showMessage.equals(that.getShowMessage()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in as h = (h * 1000003) ^ field.hashCode(), and int overflow wraps. With
    // serviceID "a" (hash 97), the first mix gives 1000003 ^ 97 = 999970 before the next multiply.
    int h = 1;
    h *= 1000003;
    h ^= this.serviceID.hashCode();
    h *= 1000003;
    h ^= this.serviceName.hashCode();
    h *= 1000003;
    h ^= this.isShowFlg.hashCode();
    h *= 1000003;
    h ^= this.showMessage.hashCode();
    return h;
  }

}

/*
 * Immutable holder for a portal reply's status, error message and data payload, with the JSON
 * names declared by PortalResponse. The constructor rejects null for every field, so equals and
 * hashCode dereference fields without checks.
 */
package com.torsazo.omc.data.bean;

import android.os.Parcelable;

import com.squareup.moshi.Json;

public abstract class $AutoValue_PortalResponse<T extends Parcelable> extends PortalResponse<T> {

  public final Integer status;

  public final String message;

  public final T data;

  public $AutoValue_PortalResponse(
      Integer status,
      String message,
      T data) {
    if (status == null) {
      throw new NullPointerException("Null status");
    }
    this.status = status;
    if (message == null) {
      throw new NullPointerException("Null message");
    }
    this.message = message;
    if (data == null) {
      throw new NullPointerException("Null data");
    }
    this.data = data;
  }

  @Json(name = "status")
  @Override
  public Integer status() {
    return status;
  }

  /**
   * The message maps to the JSON name errorMessage, not message.
   */
  @Json(name = "errorMessage")
  @Override
  public String message() {
    return message;
  }

  @Json(name = "data")
  @Override
  public T data() {
    return data;
  }

  @Override
  public String toString() {
    return "PortalResponse{"
        + "status=" + status + ", "
        + "message=" + message + ", "
        + "data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any PortalResponse subclass can compare equal, because the three values are compared through
    // its accessors.
    if (o instanceof PortalResponse) {
      PortalResponse<?> that = (PortalResponse<?>) o;
      return (this.status.equals(that.status()))
           && (this.message.equals(that.message()))
           && (this.data.equals(that.data()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds status, message and data in that order by multiply-then-xor. It uses the same fields
    // as equals, so equal values hash alike.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= status.hashCode();
    h$ *= 1000003;
    h$ ^= message.hashCode();
    h$ *= 1000003;
    h$ ^= data.hashCode();
    return h$;
  }

}

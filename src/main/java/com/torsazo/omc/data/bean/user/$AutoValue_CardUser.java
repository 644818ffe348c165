/*
 * Wraps one required username under the JSON key username. Its Builder checks the value twice:
 * when it is set and again at build time.
 */
package com.torsazo.omc.data.bean.user;

import com.squareup.moshi.Json;

public abstract class $AutoValue_CardUser extends CardUser {

  public final String username;

  public $AutoValue_CardUser(
      String username) {
    if (username == null) {
      throw new NullPointerException("Null username");
    }
    this.username = username;
  }

  @Json(name = "username")
  @Override
  public String username() {
    return username;
  }

  @Override
  public String toString() {
    return "CardUser{"
        + "username=" + username
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CardUser) {
      CardUser that = (CardUser) o;
      return this.username.equals(that.username());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // For a username of "A", whose hashCode is 65, h becomes 1000003 and then 1000003 ^ 65 =
    // 999938.
    h ^= username.hashCode();
    return h;
  }

  /**
   * setUsername rejects null immediately with NullPointerException. If setUsername was never
   * called, build throws IllegalStateException with the message "Missing required properties:
   * username".
   */
  public static class Builder extends CardUser.Builder {
    public String username;
    @Override
    public CardUser.Builder setUsername(String username) {
      if (username == null) {
        throw new NullPointerException("Null username");
      }
      this.username = username;
      return this;
    }
    @Override
    public CardUser build() {
      // Collects the names of all unset properties so a single message can list them; with
      // username as the only property, it holds at most that one name.
      String missing = "";
      if (this.username == null) {
        missing += " username";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_CardUser(
          this.username);
    }
  }

}

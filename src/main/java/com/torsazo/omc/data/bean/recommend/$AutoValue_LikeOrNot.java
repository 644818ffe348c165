/*
 * Holds five optional strings under the JSON keys like, notLike, score, isContinue and viewNum.
 * The constructor checks none of them, so any of them may be null. equals and hashCode cover all
 * five with null-safe comparisons.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.Json;

public abstract class $AutoValue_LikeOrNot extends LikeOrNot {

  public final String like;

  public final String notLike;

  public final String score;

  public final String isContinue;

  public final String viewNum;

  public $AutoValue_LikeOrNot(
      String like,
      String notLike,
      String score,
      String isContinue,
      String viewNum) {
    this.like = like;
    this.notLike = notLike;
    this.score = score;
    this.isContinue = isContinue;
    this.viewNum = viewNum;
  }

  @Json(name = "like")
  @Override
  public String getLike() {
    return like;
  }

  @Json(name = "notLike")
  @Override
  public String getNotLike() {
    return notLike;
  }

  @Json(name = "score")
  @Override
  public String getScore() {
    return score;
  }

  @Json(name = "isContinue")
  @Override
  public String isContinue() {
    return isContinue;
  }

  @Json(name = "viewNum")
  @Override
  public String getViewNum() {
    return viewNum;
  }

  @Override
  public String toString() {
    // Most labels are the getter names, such as "getLike=", so logged text differs from the JSON
    // keys; isContinue is the exception.
    return "LikeOrNot{"
        + "getLike=" + like + ", "
        + "getNotLike=" + notLike + ", "
        + "getScore=" + score + ", "
        + "isContinue=" + isContinue + ", "
        + "getViewNum=" + viewNum
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LikeOrNot) {
      LikeOrNot that = (LikeOrNot) o;
      return ((this.like == null) ? (that.getLike() == null) : this.like.equals(that.getLike()))
           && ((this.notLike == null) ? (that.getNotLike() == null) : this.notLike.equals(that.getNotLike()))
           && ((this.score == null) ? (that.getScore() == null) : this.score.equals(that.getScore()))
           && ((this.isContinue == null) ? (that.isContinue() == null) : this.isContinue.equals(that.isContinue()))
           && ((this.viewNum == null) ? (that.getViewNum() == null) : this.viewNum.equals(that.getViewNum()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // When all five values are null, the loop only multiplies: 1000003 raised to the fifth power,
    // wrapped to int.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (like == null) ? 0 : this.like.hashCode();
    h$ *= 1000003;
    h$ ^= (notLike == null) ? 0 : this.notLike.hashCode();
    h$ *= 1000003;
    h$ ^= (score == null) ? 0 : this.score.hashCode();
    h$ *= 1000003;
    h$ ^= (isContinue == null) ? 0 : this.isContinue.hashCode();
    h$ *= 1000003;
    h$ ^= (viewNum == null) ? 0 : this.viewNum.hashCode();
    return h$;
  }

}

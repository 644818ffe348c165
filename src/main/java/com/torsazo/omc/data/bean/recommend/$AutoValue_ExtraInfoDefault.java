package com.torsazo.omc.data.bean.recommend;

/**
 * ExtraInfoDefault has no properties: every instance equals every other.
 */
public abstract class $AutoValue_ExtraInfoDefault extends ExtraInfoDefault {

  public $AutoValue_ExtraInfoDefault() {
  }

  @Override
  public String toString() {
    return "ExtraInfoDefault{"
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    return o instanceof ExtraInfoDefault;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    return h$;
  }

}

/*
 * Moshi qualifier that marks a Date field for RecommendDateTimeAdapter's minute-precision
 * "yyyyMMddHHmm" conversion.
 */
package com.torsazo.omc.data.moshi.adapters;

import com.squareup.moshi.JsonQualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@JsonQualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface RecommendDateTime {
}

package com.torsazo.omc.data.annotation;

import com.squareup.moshi.JsonQualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Specify a map to list for url urls json adapting.
 */

@JsonQualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Urls {
}

package com.torsazo.omc.data.annotation;

import h.v.a.JsonQualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Specify a map to list for url urls json adapting.
 */

@JsonQualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Urls {
}

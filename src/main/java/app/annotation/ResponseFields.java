/*
 * Runtime-retained annotation that carries field names, which default to status, errorMessage and
 * data, plus a path that defaults to empty.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ResponseFields {
    String path() default "";
    String status() default "status";
    String message() default "errorMessage";
    String data() default "data";
}

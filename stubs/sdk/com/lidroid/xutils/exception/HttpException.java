// Stand-in for xUtils 2's HttpException (com.lidroid.xutils, not on Maven Central): a failed request,
// with its HTTP status code (0 when no answer came).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public final int exceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }
}

/*
 * Unchecked exception that carries a message, a cause, or both; each of its three constructors
 * passes its arguments straight to RuntimeException.
 */
package com.torsazo.omc.data.retrofit2;

/**
 * JsonPathException used to throw exceptions
 */
public class JsonPathException extends RuntimeException {

	public JsonPathException(String message) {
		super(message);
	}

	public JsonPathException(String message, Throwable cause) {
		super(message, cause);
	}

	public JsonPathException(Throwable cause) {
		super(cause);
	}
}

package com.app.client.common.di;

/**
 * Marks a fragment or activity whose fields are injected when it is created.
 */
public interface Injectable {
}

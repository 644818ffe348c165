/*
 * Unchecked exception carrying a portal status code and message.
 */
package com.torsazo.omc.common;

public class PortalException extends RuntimeException {
    public int mStatus;
    public String mPortalMessage;
    public Object mResponse;

    public PortalException(int status, String message) {
        super(message);
        mStatus = status;
        mPortalMessage = message;
    }

    public String getPortalMessage() {
        return mPortalMessage;
    }

    /**
     * Returns null unless a caller has assigned mResponse. The cast is unchecked, so a wrong type
     * fails only where the result is used.
     */
    @SuppressWarnings("unchecked")
    public <T> T getResponse() {
        return (T) mResponse;
    }

    public int getStatus() {
        return mStatus;
    }
}

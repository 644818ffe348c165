package app.media.cache.model;

import h.v.a.g_2;

/**
 * Message texts for the live, playback, time-shift and error-code cases. toString labels the
 * playback text as "lookBack".
 */
public class AuthMessage {
	
	 @g_2(name="acl_live_message")
     public String liveMessage;
	 @g_2(name="acl_playback_message")
     public String playbackMessage;
	 @g_2(name="acl_timeshift_message")
     public String timeShiftMessage;
	 @g_2(name="errorcode_message")
	 public String errorCodeMessage;

	@Override
	public String toString() {
		return "AuthMessage{" +
				"live='" + liveMessage + '\'' +
				", lookBack='" + playbackMessage + '\'' +
				", timeShift='" + timeShiftMessage + '\'' +
				", errorCodeMessage='" + errorCodeMessage + '\'' +
				'}';
	}
}

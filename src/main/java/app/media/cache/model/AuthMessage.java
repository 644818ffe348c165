/*
 * Holds four message strings that Moshi reads from the JSON keys named in the annotations. For
 * logging, toString prints them under shorter labels, such as "lookBack" for the playback message.
 */
package app.media.cache.model;

import com.squareup.moshi.Json;

public class AuthMessage {
	
	 @Json(name="acl_live_message")
     public String liveMessage;
	 @Json(name="acl_playback_message")
     public String playbackMessage;
	 @Json(name="acl_timeshift_message")
     public String timeShiftMessage;
	 @Json(name="errorcode_message")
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

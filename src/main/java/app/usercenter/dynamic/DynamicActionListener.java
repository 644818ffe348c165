/*
 * Receives the two taps CircleDynamicAdapter forwards: an event's avatar, and a program id with a
 * status.
 */
package app.usercenter.dynamic;

import com.dalsanex.dvt4.logic.portal.user.bean.BeanEventInfo;

public interface DynamicActionListener {
    public void onEventClick(BeanEventInfo event);
    public void onCommentAction(String id, String status);
}

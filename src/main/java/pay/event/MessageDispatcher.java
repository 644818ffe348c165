package pay.event;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 消息派发
 */
public class MessageDispatcher {
	public static HashMap handlers = new HashMap();

	/**
	 * 功能描述 : 向注册的消息接口，派发消息
	 * 
	 * @param msgID
	 *            消息ID
	 * @param status
	 *            消息状态
	 * @param obj
	 *            消息内容
	 */
	public static void dispatch(int msgID, int status, Object obj) {
		if (handlers == null) {
			handlers = new HashMap();
		}
		synchronized (handlers) {
			// msgID is boxed to Integer for the lookup; an ID with no list dispatches nothing.
			ArrayList hdrs = (ArrayList) handlers.get(msgID);
			if (hdrs != null) {
				for (Iterator itor = hdrs.iterator(); itor.hasNext();) {
					Handler handler = (Handler) itor.next();
					if (handler != null) {
						// status becomes Message.what and obj becomes Message.obj; sendMessage
						// only queues it.
						Message msg = handler.obtainMessage(status, obj);
						handler.sendMessage(msg);
					}
				}
			}
		}
	}
}

/*
 * Abstract request backend that ConfigManager forwards each configuration call to; defaultClass
 * names ConfigManager as the owning class.
 */
package app.config3;

import org.json.JSONObject;

import app.sync.bridge.BaseBridge;

public abstract class BaseRequest extends BaseBridge{
	
	public Class<?> defaultClass = ConfigManager.class;
	
	public abstract void refresh();
	public abstract void requestJson(JSONObject json);
	public abstract void requestConfig(String key);
	public abstract void requestPair(String config, String values);
	public abstract void query(String bundle);
	public abstract void fetch(String bundle);
	public abstract void submit(String bundle);
}

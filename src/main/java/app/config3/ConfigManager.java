/*
 * Singleton facade that forwards configuration calls to a BaseRequest from PortalManagerFactory.
 * getInstance creates the instance, its AuthHandler and the requester lazily, in that order, and
 * wires the handler into the requester.
 */
package app.config3;

import app.sync.AuthHandler;
import app.sync.BaseManager;
import app.portal.factory.PortalManagerFactory;

import org.json.JSONObject;

public class ConfigManager extends BaseManager{
	public static ConfigManager instance;
	public BaseRequest requester;
	
	public static ConfigManager getInstance(){
		if(instance == null){
			instance = new ConfigManager();
		}
		// The auth handler must exist before the requester is built, so that setAuthHandler receives a
		// non-null sink.
		if(instance.authHandler == null){
			instance.authHandler = new AuthHandler();
		}
		if(instance.requester == null){
			instance.requester = PortalManagerFactory.getPortalManager();
			instance.requester.setAuthHandler(instance.authHandler);
		}
		return instance;
	}
	
	/**
	 * Each operation delegates straight to requester, so the object must be obtained through
	 * getInstance; a plain new ConfigManager() leaves requester null.
	 */
	public void refresh(){
		requester.refresh();
	}
	
	public void requestJson(JSONObject json){
		requester.requestJson(json);
	}

	public void requestConfig(String config){
		requester.requestConfig(config);
	}
	
	public void requestPair(String config, String value){
		requester.requestPair(config, value);
	}
	
	public void query(String bundle){
		requester.query(bundle);
	}
	
	public void fetch(String bundle){
		requester.fetch(bundle);
	}

	public void submit(String bundle){
		requester.submit(bundle);
	}
}

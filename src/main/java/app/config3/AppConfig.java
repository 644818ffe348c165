/*
 * Keeps the app-wide front-end configuration in one lazily created instance: server address,
 * session id, location, county name, time offset, and lookup maps for resolutions, bottom bars and
 * styles. Many getters fall back to values stored through Prefs when the in-memory field is empty,
 * and the matching setters write through to Prefs, so values outlive the process. The server URL
 * is assembled by setBackdoor from host, port and path, which come either from a server-IP bean or
 * from stored backdoor keys with PortalConfig defaults. The server clock offset computed in
 * setServiceTime is shared through the static field and DateUtils2.offset.
 */
package app.config3;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.dalsanex.dvt4.logic.portal.bean.BeanStyle;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanBottomBar;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanConfig;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanConfigV1;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanLocation;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanPortalServerIP;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanPromotionBySeria;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanResolution;

import app.util.Prefs;
import app.ui.util.DateUtils2;
import app.config2.PortalConfig;

import app.report.util.Logger2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 配置前端配置 
 */
public class AppConfig {
	/**
	 * Milliseconds added to the device clock to get server time; set by setServiceTime, and
	 * reloaded from Prefs by getServerTime while it is zero.
	 */
	public static long serverTimeOffset = 0;

	/**
	 * Cached county name; null or empty makes getCountyName read it again from Prefs.
	 */
	public String countyName = null;
	// 定位设备信息 
	// 例： 地点 北京 
	public BeanLocation location;
	public String serverUrl = null;
	public String sessionId = null;

	/**
	 * Resolution list in server order; getResolution searches it linearly only while resolutionMap
	 * is null.
	 */
	public ArrayList<BeanResolution> resolutions;
	/**
	 * Resolutions keyed by id, built by setResolutions; with duplicate ids the later entry wins.
	 */
	public HashMap<String, BeanResolution> resolutionMap;

	public Map<String, BeanBottomBar> bottomBarMap;
	/**
	 * Styles keyed by id, holding only those whose platform flag has bit value 2; setConfigV1 adds
	 * to it without clearing earlier entries.
	 */
	public Map<String, BeanStyle> styleMap;

	public BeanConfigV1 configV1;

	/**
	 * Volatile so the double-checked locking in getInstance publishes a fully built object.
	 */
	public static volatile AppConfig instance;

	/**
	 * Returns the cached name, else the stored "local.countyName", else ""; the result is never
	 * null.
	 */
	public String getCountyName() {
		if ( TextUtils.isEmpty(countyName)) {
			countyName = Prefs.getString("local.countyName");
			if (countyName == null) {
				countyName = "";
			}
		}
		return countyName;
	}

	/**
	 * Pattern used to parse the server time; setServiceTime replaces it and stores it under
	 * "servicetimestyle".
	 */
	public String timeFormat = "yyyyMMddHHmmss";

	// 获取Config插件中配置参数
	public String getConfig(String key) {
		// Plugin parameters take priority; a missing or empty value falls back to the Prefs entry
		// with the same key, which syncConfigToStorage fills.
		String value = BeanConfig.params.get(key);
		if (TextUtils.isEmpty(value)) {
			value = Prefs.getString(key);
		}
		return value;
	}

	public BeanConfigV1 getConfigV1() {
		return configV1;
	}

	public void setConfigV1(BeanConfigV1 configV1) {
		this.configV1 = configV1;
		if (configV1 != null){
			Logger2.tag("-----").info("setConfigV1成功！");
		}

		if (styleMap == null) {
			styleMap = new HashMap<String, BeanStyle>();
		}
		if (configV1 != null && configV1.styles != null) {
			for (int i = 0; i < configV1.styles.size(); i++) {
				BeanStyle style = configV1.styles.get(i);

				// A negative or non-numeric platform becomes 0, so that style is left out of
				// styleMap.
				int platform = 0;
				try {
					platform = Integer.parseInt(style.platform);
					if (platform < 0) {
						platform = 0;
					}
				} catch (Exception e) {
					platform = 0;

					Logger2.tag("platform").info("不合法的平台标志");
				}
				// Bit test on the flag: "2" (binary 10) and "3" (binary 11) are kept, "1" and "4"
				// are skipped.
				if ((platform & 2) > 0) {
					styleMap.put(style.id, style);
				}
			}
		}
	}

	public static AppConfig getInstance() {
		if (instance == null) {
			synchronized (AppConfig.class) {
				if (instance == null) {
					instance = new AppConfig();
				}
			}
		}
		return instance;
	}

	/**
	 * Rebuilds the location from stored code and name on each call, replacing the current field.
	 */
	public BeanLocation loadLocation() {
		location = new BeanLocation();
		location.code = Prefs.getLocalCode();
		location.name = Prefs.getLocalName();
		return location;
	}

	public void onLocationChanged(String local) {
	}

	/**
	 * A non-null location is persisted; passing null clears only the field and leaves the stored
	 * name and code as they are.
	 */
	public void setLocation(BeanLocation location) {
		this.location = location;
		if (this.location != null) {
			Prefs.setLocalName(this.location.name);
			Prefs.setLocalCode(this.location.code);
		}
	}

	// 服务器地址 
	public void setServerIp(BeanPortalServerIP beanServerIP) {
		if (beanServerIP != null) {
			if ("true".equals(beanServerIP.secondaryIp)) {//判断是否支持主备功能
				String flag = "http://";
				String ip = beanServerIP.ip;
				if (ip.startsWith(flag)) {
					ip = ip.substring(flag.length());
				}
				int slash = ip.indexOf("/");
				String hostPort = slash >= 0 ? ip.substring(0, slash) : ip;
				String soapPath = slash >= 0 ? ip.substring(slash) : PortalConfig.soapPath;
				int colon = hostPort.indexOf(":");
				String host = colon >= 0 ? hostPort.substring(0, colon) : hostPort;
				String port = colon >= 0 ? hostPort.substring(colon + 1) : PortalConfig.backupPort;
				setBackdoor(host, port, soapPath);
			} else if (!TextUtils.isEmpty(beanServerIP.ip)) {
				// Without backup support the ip is taken verbatim as the URL and is not persisted.
				serverUrl = beanServerIP.ip;
			}

		}
	}

	public void onCacheCleared(String config) {
	}

	public void setPromotion(BeanPromotionBySeria givePromotion) {

	}

	@SuppressLint("SimpleDateFormat")
	public void setServiceTime(String serviceTime, String timeformat) {
		if (serviceTime != null) {
			if (TextUtils.isEmpty(timeformat)) {
				timeformat = "yyyyMMddHHmmss";
			}
			this.timeFormat = timeformat;
			SimpleDateFormat sdf = new SimpleDateFormat(this.timeFormat);
			Date parse = null;
			try {
				parse = sdf.parse(serviceTime);
			} catch (ParseException e) {
			}
			serverTimeOffset = parse != null ? parse.getTime() - System.currentTimeMillis() + PortalConfig.serverMode * 3600L * 1000L : 0;
            Logger2.tag("timeOffset").debug("与服务器时差" + serverTimeOffset);
			DateUtils2.offset = serverTimeOffset;

			// Stored so getServerTime can restore the offset after a restart.
			Prefs.putString("servicetimeoffset", serverTimeOffset + "");
			Prefs.putString("servicetimestyle", timeFormat);

		}
	}

	public void setBackdoor(String host, String port, String soaPath) {
		if (!(TextUtils.isEmpty(host)) && !(TextUtils.isEmpty(port)) && !(TextUtils.isEmpty(soaPath))) {
			Prefs.putString("backdoor.host", host);
			Prefs.putString("backdoor.port", port);
			Prefs.putString("backdoor.vars", soaPath);

			if (host.substring(0, 4).equals("http")) {
				serverUrl = "" + host + ":" + port + soaPath;
			} else {
				serverUrl = "http://" + host + ":" + port + soaPath;
			}
		}
	}

	/**
	 * Rebuilds the map from scratch; a null list leaves it empty, and with duplicate ids the last
	 * bar wins.
	 */
	public void setBottomBars(ArrayList<BeanBottomBar> bottomBars) {
		if (bottomBarMap == null) {
			bottomBarMap = new HashMap<String, BeanBottomBar>();
		} else {
			bottomBarMap.clear();
		}

		if (bottomBars != null) {
			for (BeanBottomBar bottomBar : bottomBars) {
				bottomBarMap.put(bottomBar.id, bottomBar);
			}
		}
	}

	// 优先查映射表，映射表未建立时遍历列表
	public BeanResolution getResolution(String id) {
		if (id == null) {
			return null;
		}
		if (resolutionMap == null) {
			if (resolutions != null) {
				for (int i = 0; i != resolutions.size(); i++) {
					BeanResolution resolution = resolutions.get(i);
					if (id.equals(resolution.id)) {
						return resolution;
					}
				}
			}
			return null;
		}
		return resolutionMap.get(id);
	}

	public void setResolutions(ArrayList<BeanResolution> list) {
		resolutions = list;
		if (resolutions != null) {
			resolutionMap = new HashMap<String, BeanResolution>(resolutions.size());
			for (int i = 0; i < resolutions.size(); i++) {
				resolutionMap.put(resolutions.get(i).id,
						resolutions.get(i));
			}
		}
	}

	/**
	 * When no URL is set, it is rebuilt from the stored backdoor parts, each falling back to its
	 * PortalConfig default, and setBackdoor stores them again.
	 */
	public String getServerUrl() {
		if (TextUtils.isEmpty(serverUrl)) {
			String host = Prefs.getString("backdoor.host");
			String port = Prefs.getString("backdoor.port");
			String vars = Prefs.getString("backdoor.vars");
			if(TextUtils.isEmpty(host)){
				host = PortalConfig.backupHost;
			}
			if(TextUtils.isEmpty(port)){
				port = PortalConfig.backupPort;
			}
			if(TextUtils.isEmpty(vars)){
				vars = PortalConfig.soapPath;
			}
			setBackdoor(host, port, vars);
		}
		return serverUrl;
	}

	@SuppressLint("SimpleDateFormat")
	public Date getServerTime() {
		// Zero is treated as not yet loaded, so the stored offset is read; a missing or
		// non-numeric value leaves it at 0.
		if (serverTimeOffset == 0) {
			String serverTimeOffsetstr = Prefs.getString("servicetimeoffset");
			try {
				serverTimeOffset = Long.parseLong(serverTimeOffsetstr);
			} catch (NumberFormatException e) {
				serverTimeOffset = 0;
			}
		}

		return new Date(System.currentTimeMillis() + serverTimeOffset);
	}

	/**
	 * A non-empty id is persisted; null or empty becomes "" in memory only, so getSessionId then
	 * returns the last stored id.
	 */
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
		if (!TextUtils.isEmpty(this.sessionId)) {
			Prefs.putString("sessionid", this.sessionId);
		} else {
			this.sessionId = "";
		}
	}

	public String getSessionId() {
		if (TextUtils.isEmpty(sessionId)) {
			sessionId = Prefs.getString("sessionid");
		}
		return sessionId;
	}

	public void onSessionExpired(String sessionId) {
	}

	public String region;

	/**
	 * Returns "" instead of null.
	 */
	public String getRegion() {
		if (region == null) {
			region = "";
		}
		return region;
	}

	// 将配置参数写入本地存储
	public void syncConfigToStorage() {
		{
			HashMap<String, String> configMap = BeanConfig.params;
			if (configMap != null) {
				Iterator<String> itr = configMap.keySet().iterator();
				if (itr != null) {
					while (itr.hasNext()) {
						String key = itr.next();
						Prefs.putString(key, configMap.get(key));
					}
				}
			}
		}

	}

}

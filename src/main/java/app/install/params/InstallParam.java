/*
 * Collects install parameters in two maps that Moshi serializes under openinstall_params and
 * terminal_params. Both constructors copy the given maps into fresh HashMaps, so later changes to
 * the caller's maps are not seen, and null input yields an empty map. The setters write fixed
 * terminal keys, and most of them replace a null value with an empty string.
 */
package app.install.params;

import android.text.TextUtils;

import com.squareup.moshi.Json;

import java.util.HashMap;
import java.util.Map;

/**
 * 安装参数
 * <pre>
 * openinstall_params -> {'key':1}
 * terminal_params -> {'location_name':'沈阳', 'bind_ca_type':''}
 * </pre>
 */
public class InstallParam {

    @Json(name = "openinstall_params")
    public final Map<Object, Object> openinstallParams = new HashMap<>();
    @Json(name = "terminal_params")
    public final Map<String, Object> terminalParams;

    public InstallParam(Map<Object, Object> openinstallParams) {
        this(openinstallParams, new HashMap<String, Object>());
    }

    public InstallParam(Map<Object, Object> openinstallParams, Map<String, Object> terminalParams) {
        if (openinstallParams != null) {
            this.openinstallParams.putAll(openinstallParams);
        }

        this.terminalParams = new HashMap<>();
        if (terminalParams != null) {
            this.terminalParams.putAll(terminalParams);
        }
    }

    public void setBandCaNumber(String caNumber) {
        caNumber = caNumber == null ? "" : caNumber;
        terminalParams.put("band_ca_number", caNumber);
    }

    public void putParam(String key, String value) {
        terminalParams.put(key, value);
    }

    public void setBindCaType(String caType) {
        caType = caType == null ? "" : caType;
        terminalParams.put("bind_ca_type", caType);
    }

    public void setDeviceId(String deviceId) {
        // Unlike the other named setters, this one stores a null device ID as null.
        terminalParams.put("device_id", deviceId);
    }

    public void setLocationName(String name) {
        // Strips one trailing 市 from a non-empty name, so for example 沈阳市 becomes 沈阳. A null name
        // becomes an empty string on the next line.
        if (!TextUtils.isEmpty(name) && name.endsWith("市")) {
            name = name.substring(0, name.length() - 1);
        }
        name = name == null ? "" : name;
        terminalParams.put("location_name", name);
    }

    public void setAppAccount(String account) {
        account = account == null ? "" : account;
        terminalParams.put("app_account", account);
    }

    @Override
    public String toString() {
        // Labels the maps mAppData and mParams rather than using their JSON names.
        return "InstallParam{" +
                "mAppData=" + openinstallParams +
                ", mParams=" + terminalParams +
                '}';
    }
}

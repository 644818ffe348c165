package app.dlna.filter;

import org.cybergarage.upnp.Device;

/**
 * 设备解析处理兼容接口
 */
public interface DeviceFilter {

    /**
     * 设备是否是兼容的MediaRender类型
     *
     * @param device 扫描到的设备
     */
    boolean isMediaRenderer(Device device);

    /**
     * 排除设备当前任务类型
     *
     * @param device 扫描到的设备
     * @param type   设备当前任务类型
     */
    boolean isSupportedType(Device device, int type);


    /**
     * 获取设备名称信息
     *
     * @param device 扫描到的设备
     */
    String getDisplayName(Device device);

    /**
     * 获取与缓存的投屏时设备UDN是否一致
     *
     * @param device 扫描的设备
     * @param udn    设备UDN
     */
    boolean matchesUdn(Device device, String udn);

    /**
     * 获取与缓存的投屏时设备Model是否一致
     *
     * @param device        扫描到的设备
     * @param castDeviceKey 投屏设备Model
     */
    boolean matchesModel(Device device, String castDeviceKey);

    /**
     * 获取设备图标信息
     *
     * @param device 扫描到的设备
     */
    String getIconUrl(Device device);
}

/*
 * Binds a GetConfigResult element carrying nine string attributes that describe the device,
 * client, account and region settings plus a portal address. Every attribute is required, so a
 * response missing any one of them fails to parse instead of yielding a partly filled object. Four
 * of the values have getters and the rest are read as public fields; equality, hashing and
 * toString use all nine.
 */
package app.catalog.xml;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "GetConfigResult")
public class GetConfigResult {
    /**
     * 手机设备号
     */
    @Attribute(name = "deviceId")
    public String deviceId;
    /**
     * 客户端标识
     */
    @Attribute(name = "client")
    public String client;
    /**
     * 广电级地区编码
     */
    @Attribute(name = "caRegionCode")
    public String caRegionCode;
    /**
     * 用户类型
     */
    @Attribute(name = "userType")
    public String userType;
    /**
     * 用户账号
     */
    @Attribute(name = "account")
    public String account;
    /**
     * 客户分组
     */
    @Attribute(name = "customerGroup")
    public String customerGroup;
    /**
     * 区域编码
     */
    @Attribute(name = "areaCode")
    public String areaCode;
    /**
     * 运营商编码
     */
    @Attribute(name = "networkId")
    public String networkId;

    /**
     * 门户地址
     */
    @Attribute(name = "portalAddress")
    public String portalAddress;

    public String getAccount() {
        return account;
    }

    public String getCaRegionCode() {
        return caRegionCode;
    }

    public String getClient() {
        return client;
    }

    public String getPortalAddress() {
        return portalAddress;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Exact class check, so a subclass instance never equals a GetConfigResult.
        if (obj == null || obj.getClass() != GetConfigResult.class) return false;
        final GetConfigResult that = (GetConfigResult) obj;
        // All nine attributes are compared with Objects.equal, which treats two nulls as equal;
        // that case arises only for hand-built instances, since parsing requires each attribute.
        return Objects.equal(this.deviceId, that.deviceId) &&
                Objects.equal(this.client, that.client) &&
                Objects.equal(this.caRegionCode, that.caRegionCode) &&
                Objects.equal(this.userType, that.userType) &&
                Objects.equal(this.account, that.account) &&
                Objects.equal(this.customerGroup, that.customerGroup) &&
                Objects.equal(this.areaCode, that.areaCode) &&
                Objects.equal(this.networkId, that.networkId) &&
                Objects.equal(this.portalAddress, that.portalAddress);
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields as equals, so equal results share a hash code.
        return Objects.hashCode(deviceId, client, caRegionCode, userType, account, customerGroup, areaCode, networkId, portalAddress);
    }

    @Override
    public String toString() {
        // Lists every attribute, account and deviceId included, in GetConfigResult{name=value,
        // ...} form.
        final MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
        helper.add("deviceId", deviceId);
        helper.add("client", client);
        helper.add("caRegionCode", caRegionCode);
        helper.add("userType", userType);
        helper.add("account", account);
        helper.add("customerGroup", customerGroup);
        helper.add("areaCode", areaCode);
        helper.add("networkId", networkId);
        helper.add("portalAddress", portalAddress);
        return helper.toString();
    }
}

/*
 * Binds a PlayEligibility element holding price, original price, service id, order flag, service
 * mode and rental expiry as string attributes. Two fields are renamed from their XML names,
 * srcPrice to sourcePrice and serviceMod to serviceMode, and toString prints the XML names. Only
 * serviceId has a getter.
 */
package app.catalog.xml;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "PlayEligibility")
public class PlayEligibility {
    /**
     * 原价
     */
    @Attribute(name = "srcPrice")
    public String sourcePrice;
    @Attribute(name = "price")
    public String price;
    /**
     * serviceId
     */
    @Attribute(name = "serviceId")
    public String serviceId;
    /**
     * 是否为可订购服务
     */
    @Attribute(name = "orderFlag")
    public String orderFlag;
    /**
     * 服务模式
     */
    @Attribute(name = "serviceMod")
    public String serviceMode;
    /**
     * 权限租赁到期时间
     */
    @Attribute(name = "rentalExpiration")
    public String rentalExpiration;

    public String getServiceId() {
        return serviceId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || obj.getClass() != PlayEligibility.class) return false;
        final PlayEligibility that = (PlayEligibility) obj;
        // Compares all six fields null-safely; the order differs from declaration order but not
        // the result.
        return Objects.equal(this.price, that.price) &&
                Objects.equal(this.orderFlag, that.orderFlag) &&
                Objects.equal(this.sourcePrice, that.sourcePrice) &&
                Objects.equal(this.rentalExpiration, that.rentalExpiration) &&
                Objects.equal(this.serviceId, that.serviceId) &&
                Objects.equal(this.serviceMode, that.serviceMode);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(price, orderFlag, sourcePrice, rentalExpiration, serviceId, serviceMode);
    }

    @Override
    public String toString() {
        final MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
        helper.add("price", price);
        helper.add("orderFlag", orderFlag);
        // Labels use the XML attribute names, so logged output matches the wire form.
        helper.add("srcPrice", sourcePrice);
        helper.add("rentalExpiration", rentalExpiration);
        helper.add("serviceId", serviceId);
        helper.add("serviceMod", serviceMode);
        return helper.toString();
    }
}

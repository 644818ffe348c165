/*
 * Pricing and service details nested inside a SelectableItem. It is read from optional XML
 * attributes and carried across Android Parcels together with its parent. Four string fields and
 * four float fields are written and read in one fixed order. equals and hashCode both cover all
 * eight fields, using Float semantics for the numbers.
 */
package com.torsazo.omc.data.gateway.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Every attribute is optional, so a bare serviceInfo element still parses.
 */
@Root(name = "serviceInfo")
public class ServiceInfo extends Object implements Parcelable {
    public static final Parcelable.Creator<ServiceInfo> CREATOR = new Parcelable.Creator<ServiceInfo>() {
        @Override
        public ServiceInfo createFromParcel(Parcel in) {
            return new ServiceInfo(in);
        }

        @Override
        public ServiceInfo[] newArray(int size) {
            return new ServiceInfo[size];
        }
    };

    /**
     * Optional string attributes stay null when absent from the XML.
     */
    @Attribute(name = "serviceId", required = false)
    public String serviceId;

    @Attribute(name = "serviceName", required = false)
    public String serviceName;

    @Attribute(name = "serviceType", required = false)
    public String serviceType;

    /**
     * A float cannot be null, so a missing price attribute leaves the Java default 0.0f, which
     * looks the same as an explicit price of zero.
     */
    @Attribute(name = "price", required = false)
    public float price;

    @Attribute(name = "oriPrice", required = false)
    public float oriPrice;

    @Attribute(name = "productId", required = false)
    public String productId;

    @Attribute(name = "rentalPeriod", required = false)
    public float rentalPeriod;

    @Attribute(name = "viewLimit", required = false)
    public float viewLimit;

    public ServiceInfo() {
    }

    /**
     * The order here (three strings, two floats, a string, two floats) must stay the same as in
     * writeToParcel; otherwise the bytes are read into the wrong fields.
     */
    public ServiceInfo(Parcel in) {
        serviceId = in.readString();
        serviceName = in.readString();
        serviceType = in.readString();
        price = in.readFloat();
        oriPrice = in.readFloat();
        productId = in.readString();
        rentalPeriod = in.readFloat();
        viewLimit = in.readFloat();
    }

    public String getServiceType() {
        return serviceType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ServiceInfo.class != o.getClass()) {
            return false;
        }
        ServiceInfo that = (ServiceInfo) o;
        // Float.compare treats NaN as equal to NaN and keeps 0.0f and -0.0f apart. This matches
        // Float.equals on the boxed values that hashCode uses, so equal objects hash alike.
        if (Float.compare(that.price, price) != 0) {
            return false;
        }
        if (Float.compare(that.oriPrice, oriPrice) != 0) {
            return false;
        }
        if (Float.compare(that.rentalPeriod, rentalPeriod) != 0) {
            return false;
        }
        if (Float.compare(that.viewLimit, viewLimit) != 0) {
            return false;
        }
        // String fields are checked only after the cheaper float comparisons, and null equals null
        // here.
        if (!Objects.equal(serviceId, that.serviceId)) {
            return false;
        }
        if (!Objects.equal(serviceName, that.serviceName)) {
            return false;
        }
        if (!Objects.equal(serviceType, that.serviceType)) {
            return false;
        }
        return Objects.equal(productId, that.productId);
    }

    @Override
    public int hashCode() {
        // The floats are boxed so that Guava can hash them as Objects, in the same field set that
        // equals compares.
        return Objects.hashCode(new Object[]{serviceId, serviceName, serviceType, Float.valueOf(price),
                Float.valueOf(oriPrice), productId, Float.valueOf(rentalPeriod), Float.valueOf(viewLimit)});
    }

    @Override
    public String toString() {
        MoreObjects.ToStringHelper stringBuilder = MoreObjects.toStringHelper(this);
        stringBuilder.add("serviceId", serviceId);
        stringBuilder.add("serviceName", serviceName);
        stringBuilder.add("serviceType", serviceType);
        stringBuilder.add("price", price);
        stringBuilder.add("oriPrice", oriPrice);
        stringBuilder.add("productId", productId);
        stringBuilder.add("rentalPeriod", rentalPeriod);
        stringBuilder.add("viewLimit", viewLimit);
        return stringBuilder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceId);
        dest.writeString(serviceName);
        dest.writeString(serviceType);
        // Floats are written as raw 4-byte values, so readFloat must be called at exactly this
        // position.
        dest.writeFloat(price);
        dest.writeFloat(oriPrice);
        dest.writeString(productId);
        dest.writeFloat(rentalPeriod);
        dest.writeFloat(viewLimit);
    }
}

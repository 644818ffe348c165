/*
 * A media item read from an XML gateway response via Simple XML annotations and passed between
 * Android components as a Parcelable. The fields are public strings plus one nested ServiceInfo,
 * so callers can read them directly or through the getters. The Parcel constructor and
 * writeToParcel must handle the fields in the same order. equals, hashCode and toString each cover
 * all twenty fields, so two items are equal only when every attribute and the nested ServiceInfo
 * match.
 */
package com.torsazo.omc.data.gateway.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * Simple XML fills each String field from an attribute of this element. The five attributes
 * without required=false (assetId, providerId, folderAssetId, chapter and titleFull) must be
 * present, or reading the element fails.
 */
@Root(name = "SelectableItem")
public class SelectableItem extends Object implements Parcelable {

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances from a
     * Parcel, so it must keep this name and modifiers.
     */
    public static final Parcelable.Creator<SelectableItem> CREATOR = new Parcelable.Creator<SelectableItem>() {
        @Override
        public SelectableItem createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads the fields back in the order
            // writeToParcel wrote them.
            return new SelectableItem(in);
        }

        @Override
        public SelectableItem[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract expects.
            return new SelectableItem[size];
        }
    };

    @Attribute(name = "assetId")
    public String assetId;

    @Attribute(name = "name", required = false)
    public String name;

    @Attribute(name = "providerId")
    public String providerId;

    @Attribute(name = "folderAssetId")
    public String folderAssetId;

    @Attribute(name = "infoText", required = false)
    public String infoText;

    @Attribute(name = "displayFlags", required = false)
    public String displayFlags;

    @Attribute(name = "chapter")
    public String chapter;

    @Attribute(name = "imageFile", required = false)
    public String imageFile;

    @Attribute(name = "imageLocation", required = false)
    public String imageLocation;

    @Attribute(name = "nodeType", required = false)
    public String nodeType;

    @Attribute(name = "progTimeLength", required = false)
    public String progTimeLength;

    @Attribute(name = "format", required = false)
    public String format;

    @Attribute(name = "audioType", required = false)
    public String audioType;

    @Attribute(name = "actors", required = false)
    public String actors;

    @Attribute(name = "director", required = false)
    public String director;

    @Attribute(name = "producter", required = false)
    public String producter;

    @Attribute(name = "resumePoint", required = false)
    public String resumePoint;

    @Attribute(name = "purchaseToken", required = false)
    public String purchaseToken;

    @Attribute(name = "titleFull")
    public String titleFull;

    @Element(name = "serviceInfo", required = false)
    @Path(value = "ServiceInfo")
    public ServiceInfo serviceInfo;

    public SelectableItem() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: nineteen strings, then the ServiceInfo. A
     * field added or moved in one method must change in the other at the same position, or every
     * later value is read into the wrong field.
     */
    public SelectableItem(Parcel in) {
        assetId = in.readString();
        name = in.readString();
        providerId = in.readString();
        folderAssetId = in.readString();
        infoText = in.readString();
        displayFlags = in.readString();
        chapter = in.readString();
        imageFile = in.readString();
        imageLocation = in.readString();
        nodeType = in.readString();
        progTimeLength = in.readString();
        format = in.readString();
        audioType = in.readString();
        actors = in.readString();
        director = in.readString();
        producter = in.readString();
        resumePoint = in.readString();
        purchaseToken = in.readString();
        titleFull = in.readString();
        // The ServiceInfo class loader lets the Parcel resolve the class name that writeParcelable
        // stored; a null written there comes back as null.
        serviceInfo = in.readParcelable(ServiceInfo.class.getClassLoader());
    }

    public String getActors() {
        return actors;
    }

    public String getAssetId() {
        return assetId;
    }

    public String getAudioType() {
        return audioType;
    }

    public String getDirector() {
        return director;
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled contents carry no file descriptors.
        return 0;
    }

    public String getImageFile() {
        return imageFile;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact classes rather than using instanceof, so an instance of a subclass is
        // never equal to a SelectableItem.
        if (o == null || SelectableItem.class != o.getClass()) {
            return false;
        }
        SelectableItem that = (SelectableItem) o;
        // Objects.equal is null-safe, so two items whose field is null in both count as matching
        // on that field.
        return Objects.equal(assetId, that.assetId)
                && Objects.equal(name, that.name)
                && Objects.equal(providerId, that.providerId)
                && Objects.equal(folderAssetId, that.folderAssetId)
                && Objects.equal(infoText, that.infoText)
                && Objects.equal(displayFlags, that.displayFlags)
                && Objects.equal(chapter, that.chapter)
                && Objects.equal(imageFile, that.imageFile)
                && Objects.equal(imageLocation, that.imageLocation)
                && Objects.equal(nodeType, that.nodeType)
                && Objects.equal(progTimeLength, that.progTimeLength)
                && Objects.equal(format, that.format)
                && Objects.equal(audioType, that.audioType)
                && Objects.equal(actors, that.actors)
                && Objects.equal(director, that.director)
                && Objects.equal(producter, that.producter)
                && Objects.equal(resumePoint, that.resumePoint)
                && Objects.equal(purchaseToken, that.purchaseToken)
                && Objects.equal(titleFull, that.titleFull)
                && Objects.equal(serviceInfo, that.serviceInfo);
    }

    // Falls back to the image file when no image location is set
    public String getImageLocation() {
        return imageLocation == null ? getImageFile() : imageLocation;
    }

    public String getInfoText() {
        return infoText;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Hashes the same twenty fields that equals compares, in the same order, so equal items
        // always give equal hash codes.
        return Objects.hashCode(new Object[]{assetId, name, providerId, folderAssetId, infoText, displayFlags,
                chapter, imageFile, imageLocation, nodeType, progTimeLength, format, audioType, actors, director,
                producter, resumePoint, purchaseToken, titleFull, serviceInfo});
    }

    public String getNodeType() {
        return nodeType;
    }

    public String getProgTimeLength() {
        return progTimeLength;
    }

    public String getProviderId() {
        return providerId;
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    public String getTitleFull() {
        return titleFull;
    }

    @Override
    public String toString() {
        // Every field is added, including nulls, which print as "null"; the nested ServiceInfo
        // prints through its own toString.
        MoreObjects.ToStringHelper stringBuilder = MoreObjects.toStringHelper(this);
        stringBuilder.add("assetId", assetId);
        stringBuilder.add("name", name);
        stringBuilder.add("providerId", providerId);
        stringBuilder.add("folderAssetId", folderAssetId);
        stringBuilder.add("infoText", infoText);
        stringBuilder.add("displayFlags", displayFlags);
        stringBuilder.add("chapter", chapter);
        stringBuilder.add("imageFile", imageFile);
        stringBuilder.add("imageLocation", imageLocation);
        stringBuilder.add("nodeType", nodeType);
        stringBuilder.add("progTimeLength", progTimeLength);
        stringBuilder.add("format", format);
        stringBuilder.add("audioType", audioType);
        stringBuilder.add("actors", actors);
        stringBuilder.add("director", director);
        stringBuilder.add("producter", producter);
        stringBuilder.add("resumePoint", resumePoint);
        stringBuilder.add("purchaseToken", purchaseToken);
        stringBuilder.add("titleFull", titleFull);
        stringBuilder.add("serviceInfo", serviceInfo);
        return stringBuilder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(assetId);
        dest.writeString(name);
        dest.writeString(providerId);
        dest.writeString(folderAssetId);
        dest.writeString(infoText);
        dest.writeString(displayFlags);
        dest.writeString(chapter);
        dest.writeString(imageFile);
        dest.writeString(imageLocation);
        dest.writeString(nodeType);
        dest.writeString(progTimeLength);
        dest.writeString(format);
        dest.writeString(audioType);
        dest.writeString(actors);
        dest.writeString(director);
        dest.writeString(producter);
        dest.writeString(resumePoint);
        dest.writeString(purchaseToken);
        dest.writeString(titleFull);
        // The nested object goes last, matching the final readParcelable in the Parcel
        // constructor; flags are passed through unchanged.
        dest.writeParcelable(serviceInfo, flags);
    }
}

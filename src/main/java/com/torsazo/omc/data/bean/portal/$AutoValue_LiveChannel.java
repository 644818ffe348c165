/*
 * Holds one live channel's properties as final values and exposes each through an accessor whose
 * @Json name tells Moshi which JSON key it maps to. It also gives value-based toString, equals and
 * hashCode over all 22 properties. The nested Builder collects the same properties in mutable
 * fields, checks the required ones in build(), and passes them to the AutoValue_LiveChannel
 * constructor. The constructor and the builder split the properties the same way: 17 are required,
 * including the primitives freq and hd. The other five (categoryIds, channelUrls, otherInfo,
 * channelSource and channelSourceCode) may be null.
 */
package com.torsazo.omc.data.bean.portal;

import com.squareup.moshi.Json;
import com.torsazo.omc.data.annotation.Urls;
import com.torsazo.omc.data.moshi.adapters.NumberBoolean;

import java.util.List;
import java.util.Map;

/**
 * Abstract value class for LiveChannel, so it can only be created through a concrete subclass such
 * as the one build() calls. Its fields are public and final, and they are set once in the
 * constructor.
 */
public abstract class $AutoValue_LiveChannel extends LiveChannel {
    /**
     * The constructor guarantees that every required field below is non-null, which is why equals
     * and hashCode call methods on those fields directly without checking for null.
     */
    public final String channelId;
    public final String channelName;
    /**
     * categoryIds and channelUrls may be null; equals and hashCode handle them with a null-aware
     * branch.
     */
    public final List<String> categoryIds;
    public final Map<String, String> channelUrls;
    public final Map<String, String> timeShiftUrls;
    public final String channelDescription;
    public final Map<String, String> imageUrls;
    /**
     * Required, but as a primitive it can never be null. A missing freq is caught only by the
     * builder's boxed copy.
     */
    public final int freq;
    public final String tsId;
    public final String serviceId;
    public final String modulation;
    public final String symbolRate;
    public final String programNumber;
    public final String videoPId;
    public final String audioPid;
    public final String rank;
    /**
     * Read from the JSON key hdFlag (see isHd). Like freq, this primitive is always present once
     * the object exists.
     */
    public final boolean hd;
    public final String charges;
    public final String liveRealImage;
    /**
     * otherInfo, channelSource and channelSourceCode are optional and may be null.
     */
    public final String otherInfo;
    public final String channelSource;
    public final String channelSourceCode;

    /**
     * Checks the arguments in parameter order and throws a NullPointerException naming the first
     * required reference that is null. For example, if both tsId and rank are null, the message is
     * "Null tsId". References are stored as given, so a list or map the caller changes later also
     * changes this object's state and its hash.
     */
    public $AutoValue_LiveChannel(
            String channelId,
            String channelName,
            List<String> categoryIds,
            Map<String, String> channelUrls,
            Map<String, String> timeShiftUrls,
            String channelDescription,
            Map<String, String> imageUrls,
            int freq,
            String tsId,
            String serviceId,
            String modulation,
            String symbolRate,
            String programNumber,
            String videoPId,
            String audioPid,
            String rank,
            boolean hd,
            String charges,
            String liveRealImage,
            String otherInfo,
            String channelSource,
            String channelSourceCode) {
        if (channelId == null) {
            throw new NullPointerException("Null channelId");
        }
        this.channelId = channelId;
        if (channelName == null) {
            throw new NullPointerException("Null channelName");
        }
        this.channelName = channelName;
        // No null check here: categoryIds and channelUrls are optional, so null is stored as is.
        this.categoryIds = categoryIds;
        this.channelUrls = channelUrls;
        if (timeShiftUrls == null) {
            throw new NullPointerException("Null timeShiftUrls");
        }
        this.timeShiftUrls = timeShiftUrls;
        if (channelDescription == null) {
            throw new NullPointerException("Null channelDescription");
        }
        this.channelDescription = channelDescription;
        if (imageUrls == null) {
            throw new NullPointerException("Null imageUrls");
        }
        this.imageUrls = imageUrls;
        this.freq = freq;
        if (tsId == null) {
            throw new NullPointerException("Null tsId");
        }
        this.tsId = tsId;
        if (serviceId == null) {
            throw new NullPointerException("Null serviceId");
        }
        this.serviceId = serviceId;
        if (modulation == null) {
            throw new NullPointerException("Null modulation");
        }
        this.modulation = modulation;
        if (symbolRate == null) {
            throw new NullPointerException("Null symbolRate");
        }
        this.symbolRate = symbolRate;
        if (programNumber == null) {
            throw new NullPointerException("Null programNumber");
        }
        this.programNumber = programNumber;
        if (videoPId == null) {
            throw new NullPointerException("Null videoPId");
        }
        this.videoPId = videoPId;
        if (audioPid == null) {
            throw new NullPointerException("Null audioPid");
        }
        this.audioPid = audioPid;
        if (rank == null) {
            throw new NullPointerException("Null rank");
        }
        this.rank = rank;
        this.hd = hd;
        if (charges == null) {
            throw new NullPointerException("Null charges");
        }
        this.charges = charges;
        if (liveRealImage == null) {
            throw new NullPointerException("Null liveRealImage");
        }
        this.liveRealImage = liveRealImage;
        // The last three properties are also optional, so they are stored without a check.
        this.otherInfo = otherInfo;
        this.channelSource = channelSource;
        this.channelSourceCode = channelSourceCode;
    }

    /**
     * The JSON key differs from the Java name for several properties: channelID, categoryID,
     * timeshiftUrl, channelDes, videoPID, audioPID, hdFlag and liveRealImg. Renaming an accessor
     * does not change the key, but editing this annotation does.
     */
    @Json(name = "channelID")
    @Override
    public String getChannelId() {
        return channelId;
    }

    @Json(name = "channelName")
    @Override
    public String getChannelName() {
        return channelName;
    }

    @Json(name = "categoryID")
    @Override
    public List<String> getCategoryIds() {
        return categoryIds;
    }

    @Json(name = "channelUrl")
    @Override
    @Urls
    public Map<String, String> getChannelUrls() {
        return channelUrls;
    }

    @Json(name = "timeshiftUrl")
    @Override
    @Urls
    public Map<String, String> getTimeShiftUrls() {
        return timeShiftUrls;
    }

    @Json(name = "channelDes")
    @Override
    public String getChannelDescription() {
        return channelDescription;
    }

    @Json(name = "imageUrl")
    @Override
    @Urls
    public Map<String, String> getImageUrls() {
        return imageUrls;
    }

    @Json(name = "freq")
    @Override
    public int getFreq() {
        return freq;
    }

    @Json(name = "tsID")
    @Override
    public String getTsId() {
        return tsId;
    }

    @Json(name = "serviceID")
    @Override
    public String getServiceId() {
        return serviceId;
    }

    @Json(name = "modulation")
    @Override
    public String getModulation() {
        return modulation;
    }

    @Json(name = "symbolRate")
    @Override
    public String getSymbolRate() {
        return symbolRate;
    }

    @Json(name = "programNumber")
    @Override
    public String getProgramNumber() {
        return programNumber;
    }

    @Json(name = "videoPID")
    @Override
    public String getVideoPId() {
        return videoPId;
    }

    @Json(name = "audioPID")
    @Override
    public String getAudioPid() {
        return audioPid;
    }

    @Json(name = "rank")
    @Override
    public String getRank() {
        return rank;
    }

    /**
     * The JSON key is hdFlag, while Java exposes the value as the boolean hd.
     */
    @Json(name = "hdFlag")
    @Override
    @NumberBoolean
    public boolean isHd() {
        return hd;
    }

    @Json(name = "charges")
    @Override
    public String getCharges() {
        return charges;
    }

    @Json(name = "liveRealImg")
    @Override
    public String getLiveRealImage() {
        return liveRealImage;
    }

    @Json(name = "otherInfo")
    @Override
    public String getOtherInfo() {
        return otherInfo;
    }

    @Json(name = "channelSource")
    @Override
    public String getChannelSource() {
        return channelSource;
    }

    @Json(name = "channelSourceCode")
    @Override
    public String getChannelSourceCode() {
        return channelSourceCode;
    }

    /**
     * Prints all 22 properties in declaration order as name=value. Concatenation turns null into
     * the text null, so a channel without otherInfo prints otherInfo=null.
     */
    @Override
    public String toString() {
        return "LiveChannel{"
                + "channelId=" + channelId + ", "
                + "channelName=" + channelName + ", "
                + "categoryIds=" + categoryIds + ", "
                + "channelUrls=" + channelUrls + ", "
                + "timeShiftUrls=" + timeShiftUrls + ", "
                + "channelDescription=" + channelDescription + ", "
                + "imageUrls=" + imageUrls + ", "
                + "freq=" + freq + ", "
                + "tsId=" + tsId + ", "
                + "serviceId=" + serviceId + ", "
                + "modulation=" + modulation + ", "
                + "symbolRate=" + symbolRate + ", "
                + "programNumber=" + programNumber + ", "
                + "videoPId=" + videoPId + ", "
                + "audioPid=" + audioPid + ", "
                + "rank=" + rank + ", "
                + "hd=" + hd + ", "
                + "charges=" + charges + ", "
                + "liveRealImage=" + liveRealImage + ", "
                + "otherInfo=" + otherInfo + ", "
                + "channelSource=" + channelSource + ", "
                + "channelSourceCode=" + channelSourceCode
                + "}";
    }

    /**
     * Accepts any LiveChannel, not just this class, and reads the other side through its getters.
     * This lets two different implementations with the same values compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without touching any field.
        if (o instanceof LiveChannel) {
            LiveChannel that = (LiveChannel) o;
            // Required fields are compared with equals directly, because the constructor made them
            // non-null. The five optional fields use a null-aware test, so two nulls count as
            // equal. freq and hd compare with ==.
            return (this.channelId.equals(that.getChannelId()))
                    && (this.channelName.equals(that.getChannelName()))
                    && (this.categoryIds == null ? that.getCategoryIds() == null : this.categoryIds.equals(that.getCategoryIds()))
                    && (this.channelUrls == null ? that.getChannelUrls() == null : this.channelUrls.equals(that.getChannelUrls()))
                    && (this.timeShiftUrls.equals(that.getTimeShiftUrls()))
                    && (this.channelDescription.equals(that.getChannelDescription()))
                    && (this.imageUrls.equals(that.getImageUrls()))
                    && (this.freq == that.getFreq())
                    && (this.tsId.equals(that.getTsId()))
                    && (this.serviceId.equals(that.getServiceId()))
                    && (this.modulation.equals(that.getModulation()))
                    && (this.symbolRate.equals(that.getSymbolRate()))
                    && (this.programNumber.equals(that.getProgramNumber()))
                    && (this.videoPId.equals(that.getVideoPId()))
                    && (this.audioPid.equals(that.getAudioPid()))
                    && (this.rank.equals(that.getRank()))
                    && (this.hd == that.isHd())
                    && (this.charges.equals(that.getCharges()))
                    && (this.liveRealImage.equals(that.getLiveRealImage()))
                    && (this.otherInfo == null ? that.getOtherInfo() == null : this.otherInfo.equals(that.getOtherInfo()))
                    && (this.channelSource == null ? that.getChannelSource() == null : this.channelSource.equals(that.getChannelSource()))
                    && (this.channelSourceCode == null ? that.getChannelSourceCode() == null : this.channelSourceCode.equals(that.getChannelSourceCode()));
        }
        return false;
    }

    /**
     * Folds the fields in the same order as equals. Each step multiplies the running value by
     * 1000003 and then XORs in one field's hash, and int overflow simply wraps. Starting from 1,
     * the first step gives 1000003 ^ channelId.hashCode(). Any change to equals must be mirrored
     * here, or equal objects could get different hashes.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.channelId.hashCode();
        h *= 1000003;
        h ^= this.channelName.hashCode();
        h *= 1000003;
        // A null optional field contributes 0, so a null list and an empty list generally hash
        // differently. This matches equals, which also tells them apart.
        h ^= (categoryIds == null) ? 0 : this.categoryIds.hashCode();
        h *= 1000003;
        h ^= (channelUrls == null) ? 0 : this.channelUrls.hashCode();
        h *= 1000003;
        h ^= this.timeShiftUrls.hashCode();
        h *= 1000003;
        h ^= this.channelDescription.hashCode();
        h *= 1000003;
        h ^= this.imageUrls.hashCode();
        h *= 1000003;
        // freq adds its own int value, so 0 and an unset-looking value cannot be told apart here.
        // That is fine, because the constructor always has a concrete int.
        h ^= this.freq;
        h *= 1000003;
        h ^= this.tsId.hashCode();
        h *= 1000003;
        h ^= this.serviceId.hashCode();
        h *= 1000003;
        h ^= this.modulation.hashCode();
        h *= 1000003;
        h ^= this.symbolRate.hashCode();
        h *= 1000003;
        h ^= this.programNumber.hashCode();
        h *= 1000003;
        h ^= this.videoPId.hashCode();
        h *= 1000003;
        h ^= this.audioPid.hashCode();
        h *= 1000003;
        h ^= this.rank.hashCode();
        h *= 1000003;
        // 1231 for true and 1237 for false are the same values Boolean.hashCode returns.
        h ^= hd ? 1231 : 1237;
        h *= 1000003;
        h ^= this.charges.hashCode();
        h *= 1000003;
        h ^= this.liveRealImage.hashCode();
        h *= 1000003;
        h ^= (otherInfo == null) ? 0 : this.otherInfo.hashCode();
        h *= 1000003;
        h ^= (channelSource == null) ? 0 : this.channelSource.hashCode();
        h *= 1000003;
        h ^= (channelSourceCode == null) ? 0 : this.channelSourceCode.hashCode();
        return h;
    }

    /**
     * Mutable builder whose fields stay null until their setter is called. Setters return this so
     * calls can be chained, and a setter may be called again, with the last value winning. Nothing
     * is checked across properties until build().
     */
    public static class Builder extends LiveChannel.Builder {
        public String channelId;
        public String channelName;
        public List<String> categoryIds;
        public Map<String, String> channelUrls;
        public Map<String, String> timeShiftUrls;
        public String channelDescription;
        public Map<String, String> imageUrls;
        /**
         * freq is boxed (Integer), so null can mean "never set". build() then reports it as
         * missing, while a set 0 still counts as present.
         */
        public Integer freq;
        public String tsId;
        public String serviceId;
        public String modulation;
        public String symbolRate;
        public String programNumber;
        public String videoPId;
        public String audioPid;
        public String rank;
        /**
         * hd is boxed for the same reason as freq, so an unset hd is reported instead of silently
         * becoming false.
         */
        public Boolean hd;
        public String charges;
        public String liveRealImage;
        public String otherInfo;
        public String channelSource;
        public String channelSourceCode;

        /**
         * Each required setter throws a NullPointerException right away on null, so the error
         * points at the caller rather than at a later build().
         */
        @Override
        public LiveChannel.Builder setChannelId(String channelId) {
            if (channelId == null) {
                throw new NullPointerException("Null channelId");
            }
            this.channelId = channelId;
            return this;
        }

        @Override
        public LiveChannel.Builder setChannelName(String channelName) {
            if (channelName == null) {
                throw new NullPointerException("Null channelName");
            }
            this.channelName = channelName;
            return this;
        }

        /**
         * Optional setters such as this one accept null and simply store it. build() does not
         * check them.
         */
        @Override
        public LiveChannel.Builder setCategoryIds(List<String> categoryIds) {
            this.categoryIds = categoryIds;
            return this;
        }

        @Override
        public LiveChannel.Builder setChannelUrls(Map<String, String> channelUrls) {
            this.channelUrls = channelUrls;
            return this;
        }

        @Override
        public LiveChannel.Builder setTimeShiftUrls(Map<String, String> timeShiftUrls) {
            if (timeShiftUrls == null) {
                throw new NullPointerException("Null timeShiftUrls");
            }
            this.timeShiftUrls = timeShiftUrls;
            return this;
        }

        @Override
        public LiveChannel.Builder setChannelDescription(String channelDescription) {
            if (channelDescription == null) {
                throw new NullPointerException("Null channelDescription");
            }
            this.channelDescription = channelDescription;
            return this;
        }

        @Override
        public LiveChannel.Builder setImageUrls(Map<String, String> imageUrls) {
            if (imageUrls == null) {
                throw new NullPointerException("Null imageUrls");
            }
            this.imageUrls = imageUrls;
            return this;
        }

        /**
         * The int is autoboxed into the Integer field, so even setFreq(0) marks freq as set.
         */
        @Override
        public LiveChannel.Builder setFreq(int freq) {
            this.freq = freq;
            return this;
        }

        @Override
        public LiveChannel.Builder setTsId(String tsId) {
            if (tsId == null) {
                throw new NullPointerException("Null tsId");
            }
            this.tsId = tsId;
            return this;
        }

        @Override
        public LiveChannel.Builder setServiceId(String serviceId) {
            if (serviceId == null) {
                throw new NullPointerException("Null serviceId");
            }
            this.serviceId = serviceId;
            return this;
        }

        @Override
        public LiveChannel.Builder setModulation(String modulation) {
            if (modulation == null) {
                throw new NullPointerException("Null modulation");
            }
            this.modulation = modulation;
            return this;
        }

        @Override
        public LiveChannel.Builder setSymbolRate(String symbolRate) {
            if (symbolRate == null) {
                throw new NullPointerException("Null symbolRate");
            }
            this.symbolRate = symbolRate;
            return this;
        }

        @Override
        public LiveChannel.Builder setProgramNumber(String programNumber) {
            if (programNumber == null) {
                throw new NullPointerException("Null programNumber");
            }
            this.programNumber = programNumber;
            return this;
        }

        @Override
        public LiveChannel.Builder setVideoPId(String videoPId) {
            if (videoPId == null) {
                throw new NullPointerException("Null videoPId");
            }
            this.videoPId = videoPId;
            return this;
        }

        @Override
        public LiveChannel.Builder setAudioPid(String audioPid) {
            if (audioPid == null) {
                throw new NullPointerException("Null audioPid");
            }
            this.audioPid = audioPid;
            return this;
        }

        @Override
        public LiveChannel.Builder setRank(String rank) {
            if (rank == null) {
                throw new NullPointerException("Null rank");
            }
            this.rank = rank;
            return this;
        }

        @Override
        public LiveChannel.Builder setHd(boolean hd) {
            this.hd = hd;
            return this;
        }

        @Override
        public LiveChannel.Builder setCharges(String charges) {
            if (charges == null) {
                throw new NullPointerException("Null charges");
            }
            this.charges = charges;
            return this;
        }

        @Override
        public LiveChannel.Builder setLiveRealImage(String liveRealImage) {
            if (liveRealImage == null) {
                throw new NullPointerException("Null liveRealImage");
            }
            this.liveRealImage = liveRealImage;
            return this;
        }

        @Override
        public LiveChannel.Builder setOtherInfo(String otherInfo) {
            this.otherInfo = otherInfo;
            return this;
        }

        @Override
        public LiveChannel.Builder setChannelSource(String channelSource) {
            this.channelSource = channelSource;
            return this;
        }

        @Override
        public LiveChannel.Builder setChannelSourceCode(String channelSourceCode) {
            this.channelSourceCode = channelSourceCode;
            return this;
        }

        /**
         * Collects the name of every unset required property, each preceded by a space, before
         * throwing, so one exception lists them all. For example, with only channelId and hd
         * unset, the message is "Missing required properties: channelId hd". Only the 17 required
         * properties are checked, and the five optional ones may stay null.
         */
        @Override
        public LiveChannel build() {
            String missing = "";
            if (channelId == null) {
                missing += " channelId";
            }
            if (channelName == null) {
                missing += " channelName";
            }
            if (timeShiftUrls == null) {
                missing += " timeShiftUrls";
            }
            if (channelDescription == null) {
                missing += " channelDescription";
            }
            if (imageUrls == null) {
                missing += " imageUrls";
            }
            if (freq == null) {
                missing += " freq";
            }
            if (tsId == null) {
                missing += " tsId";
            }
            if (serviceId == null) {
                missing += " serviceId";
            }
            if (modulation == null) {
                missing += " modulation";
            }
            if (symbolRate == null) {
                missing += " symbolRate";
            }
            if (programNumber == null) {
                missing += " programNumber";
            }
            if (videoPId == null) {
                missing += " videoPId";
            }
            if (audioPid == null) {
                missing += " audioPid";
            }
            if (rank == null) {
                missing += " rank";
            }
            if (hd == null) {
                missing += " hd";
            }
            if (charges == null) {
                missing += " charges";
            }
            if (liveRealImage == null) {
                missing += " liveRealImage";
            }
            // An empty string means nothing was appended, so every required property was set.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Arguments follow the constructor's parameter order. freq and hd are unboxed here,
            // which the checks above make sure cannot hit a null. The builder's own list and map
            // references are passed on without copying.
            return new AutoValue_LiveChannel(
                    this.channelId,
                    this.channelName,
                    this.categoryIds,
                    this.channelUrls,
                    this.timeShiftUrls,
                    this.channelDescription,
                    this.imageUrls,
                    this.freq,
                    this.tsId,
                    this.serviceId,
                    this.modulation,
                    this.symbolRate,
                    this.programNumber,
                    this.videoPId,
                    this.audioPid,
                    this.rank,
                    this.hd,
                    this.charges,
                    this.liveRealImage,
                    this.otherInfo,
                    this.channelSource,
                    this.channelSourceCode);
        }
    }

}

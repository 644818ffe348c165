/*
 * Immutable value holder for a card record of six string fields, plus a builder that gathers the
 * same fields and checks them before construction. Only the card number is required: both the
 * constructor and the builder reject a null one, and the other five may be null. Equality, hashing
 * and the text form all read the same six fields. Equality compares through the getters, so any
 * CaCard with matching values counts as equal.
 */
package com.torsazo.omc.user.model;

public abstract class $AutoValue_CaCard extends CaCard {

    public final String cardNo;
    public final String userNo;
    public final String vipCode;
    public final String count;
    public final String areaId;
    public final String cityId;

    public $AutoValue_CaCard(
            String cardNo,
            String userNo,
            String vipCode,
            String count,
            String areaId,
            String cityId) {
        // Rejecting null here lets equals and hashCode call methods on cardNo without a null
        // check.
        if (cardNo == null) {
            throw new NullPointerException("Null cardNo");
        }
        this.cardNo = cardNo;
        this.userNo = userNo;
        this.vipCode = vipCode;
        this.count = count;
        this.areaId = areaId;
        this.cityId = cityId;
    }

    @Override
    public String getCardNo() {
        return cardNo;
    }

    @Override
    public String getUserNo() {
        return userNo;
    }

    @Override
    public String getVipCode() {
        return vipCode;
    }

    @Override
    public String getCount() {
        return count;
    }

    @Override
    public String getAreaId() {
        return areaId;
    }

    @Override
    public String getCityId() {
        return cityId;
    }

    @Override
    public String toString() {
        // Null fields print as the word null, for example CaCard{cardNo=A1, userNo=null, ...}.
        return "CaCard{"
                + "cardNo=" + cardNo
                + ", userNo=" + userNo
                + ", vipCode=" + vipCode
                + ", count=" + count
                + ", areaId=" + areaId
                + ", cityId=" + cityId
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any CaCard, not only this class, and reads the other side through its getters.
        // Each nullable field matches when both sides are null or when equals holds.
        if (o instanceof CaCard) {
            CaCard that = (CaCard) o;
            return this.cardNo.equals(that.getCardNo())
                    && (this.userNo == null ? that.getUserNo() == null : this.userNo.equals(that.getUserNo()))
                    && (this.vipCode == null ? that.getVipCode() == null : this.vipCode.equals(that.getVipCode()))
                    && (this.count == null ? that.getCount() == null : this.count.equals(that.getCount()))
                    && (this.areaId == null ? that.getAreaId() == null : this.areaId.equals(that.getAreaId()))
                    && (this.cityId == null ? that.getCityId() == null : this.cityId.equals(that.getCityId()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by the prime 1000003 and then XORs in each field, in declaration order. The
        // first step turns 1 into 1000003 before cardNo's hash is mixed in, and later products
        // wrap around int. A null field XORs in 0, matching how equals treats nulls, so equal
        // cards get equal hashes.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= cardNo.hashCode();
        h$ *= 1000003;
        h$ ^= (userNo == null) ? 0 : userNo.hashCode();
        h$ *= 1000003;
        h$ ^= (vipCode == null) ? 0 : vipCode.hashCode();
        h$ *= 1000003;
        h$ ^= (count == null) ? 0 : count.hashCode();
        h$ *= 1000003;
        h$ ^= (areaId == null) ? 0 : areaId.hashCode();
        h$ *= 1000003;
        h$ ^= (cityId == null) ? 0 : cityId.hashCode();
        return h$;
    }

    /**
     * Mutable builder whose fields start null; each setter returns this so calls can be chained.
     */
    public static class Builder extends CaCard.Builder {
        public String cardNo;
        public String userNo;
        public String vipCode;
        public String count;
        public String areaId;
        public String cityId;
        @Override
        public CaCard.Builder setCardNo(String cardNo) {
            // Fails at the setter, so a null card number is reported where it is passed in rather
            // than at build time.
            if (cardNo == null) {
                throw new NullPointerException("Null cardNo");
            }
            this.cardNo = cardNo;
            return this;
        }
        @Override
        public CaCard.Builder setUserNo(String userNo) {
            this.userNo = userNo;
            return this;
        }
        @Override
        public CaCard.Builder setVipCode(String vipCode) {
            this.vipCode = vipCode;
            return this;
        }
        @Override
        public CaCard.Builder setCount(String count) {
            this.count = count;
            return this;
        }
        @Override
        public CaCard.Builder setAreaId(String areaId) {
            this.areaId = areaId;
            return this;
        }
        @Override
        public CaCard.Builder setCityId(String cityId) {
            this.cityId = cityId;
            return this;
        }
        @Override
        public CaCard build() {
            // Collects the names of missing required fields into one message. With only cardNo
            // required, the message is "Missing required properties: cardNo" when setCardNo was
            // never called.
            String missing = "";
            if (this.cardNo == null) {
                missing += " cardNo";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_CaCard(
                    this.cardNo,
                    this.userNo,
                    this.vipCode,
                    this.count,
                    this.areaId,
                    this.cityId);
        }
    }

}

package com.torsazo.omc.recommend.presenter;

import com.torsazo.sanping.gudou.R;

/**
 * Names shared by the recommendation screens.
 */
public interface RecommendContract {

    /**
     * Content type of a recommendation as the portal codes it ("1" picture and text, "2" VOD,
     * "3" live, "4" picture, "5" advert), with the label, its colour and its background.
     */
    enum Type {
        PIC_TEXT("1", R.string.recommend_type_pic_text),
        VOD("2", R.string.recommend_type_vod),
        LIVE("3", R.string.recommend_status_live),
        PIC("4", R.string.recommend_type_pic),
        AD("5", R.string.recommend_type_advertisment);

        public final String code;
        public final int typeText;
        public final int textColor = R.color.white;
        public final int background = R.drawable.recommend_border_orange;

        Type(String code, int typeText) {
            this.code = code;
            this.typeText = typeText;
        }

        /**
         * The type of a content type code, or null for a code without one.
         */
        public static Type get(String code) {
            for (Type type : values()) {
                if (type.code.equals(code)) {
                    return type;
                }
            }
            return null;
        }
    }
}

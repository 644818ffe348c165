/*
 * Keeps one lazily created holder for a recommendation string. setRcmString stores the value in
 * the field and also writes it to Prefs under "VodRcmString".
 */
package app.portal.uba;

import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendType;

import java.util.ArrayList;

import app.util.Prefs;

public class RecommendStringCache {

    public static RecommendStringCache instance;

    public String rcmString;

    public static RecommendStringCache getInstance() {

        if (instance == null) {
            instance = new RecommendStringCache();
        }

        return instance;
    }

    public void setRecommendTypes(ArrayList<BeanRecommendType> list) {

    }

    public void setRcmString(String recString) {
        rcmString = recString;
        Prefs.putString("VodRcmString", rcmString);
    }
}

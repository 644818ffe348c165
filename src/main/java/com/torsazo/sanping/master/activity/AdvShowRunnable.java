/*
 * Makes the ad layout visible and starts the first ad of the list playing on the activity's ad
 * surface. Before playing, it posts an AdvPlayWaiter that records the show once the ad player
 * exists. The list must be non-empty because get(0) is read without a check; VodDetailAdListener
 * checks this before creating the runnable.
 */
package com.torsazo.sanping.master.activity;

import android.view.View;

import com.dalsanex.dvt4.logic.advertisement.data.AdvDataList;

import lib.media.core.util.log.AppLog;

import java.util.ArrayList;

public class AdvShowRunnable implements Runnable {

    public final VodDetailAdListener adListener;
    public final ArrayList adList;

    public AdvShowRunnable(VodDetailAdListener adListener, ArrayList adList){
        this.adListener = adListener;
        this.adList = adList;
    }

    @Override
    public void run() {
        AppLog.debug("test", "creativeUrl: " + ((AdvDataList)adList.get(0)).creativeUrl);
        VodDetailNewActivity.getAdLayout(adListener.vodActivity).setVisibility(View.VISIBLE);
        adListener.vodActivity.handler.post(new AdvPlayWaiter(this));
        adListener.vodActivity.playAdUrl( ((AdvDataList)adList.get(0)).creativeUrl,
                VodDetailNewActivity.getAdSurface(adListener.vodActivity));
    }
}

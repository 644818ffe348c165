/*
 * Waits for the activity's ad player to exist by checking every 500 ms on the activity's handler.
 * Once the player exists, it records one show of the first ad in the AdvShowRunnable's list and
 * stops.
 */
package com.torsazo.sanping.master.activity;

import com.dalsanex.dvt4.logic.advertisement.data.AdvDataList;

import lib.media.core.util.log.AppLog;

public class AdvPlayWaiter implements Runnable {

    public final AdvShowRunnable advShowRunnable;

    public AdvPlayWaiter(AdvShowRunnable advShowRunnable){
        this.advShowRunnable = advShowRunnable;
    }

    @Override
    public void run() {
        if (VodDetailNewActivity.getAdPlayer(advShowRunnable.adListener.vodActivity) != null) {
            advShowRunnable.adListener.vodActivity.handler.removeCallbacks(this);
            VodDetailNewActivity.collectAdShow(advShowRunnable.adListener.vodActivity, (AdvDataList) advShowRunnable.adList.get(0));
            AppLog.debug("VodDetailNewActivity", "Dev.z detail adv collect");
        } else {
            // No player yet, so this runnable posts itself again; it keeps polling with no limit
            // until a player appears.
            advShowRunnable.adListener.vodActivity.handler.postDelayed(this, 500);
        }
    }
}

/*
 * A countdown timer created with zero duration and zero interval, whose tick and finish callbacks
 * do nothing.
 */
package com.selnofen.sdk.player;

import android.os.CountDownTimer;

public class AdCountdownTimer extends CountDownTimer {
    protected AdCountdownTimer(){
        super(0, 0);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
    }
}

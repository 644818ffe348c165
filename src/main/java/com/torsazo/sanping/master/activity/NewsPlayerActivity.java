package com.torsazo.sanping.master.activity;

import android.os.Bundle;

/**
 * The news player: a history record of the news program (AppConfig.portalExtra) opens it with the
 * "ProgramId" extra, and it plays that program the way the VOD detail page does. Other screens
 * close the open one through instance.
 */
public class NewsPlayerActivity extends VodDetailNewActivity {

    /** The open news player, if any. */
    public static NewsPlayerActivity instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}

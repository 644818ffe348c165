/*
 * Profile setup screen that offers a change of avatar or nickname and a way to finish. start() can
 * launch it on top of a given stack of intents. The avatar and nickname rows open their own
 * activities. The skip button and the back key both call finishSetup, which sets the account state
 * to 3 through AccountViewModel and then finishes this activity together with the activities below
 * it that share its affinity.
 */
package com.torsazo.sanping.master.activity.usercenter;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.torsazo.omc.common.viewmodel.ViewModelFactory;
import com.torsazo.sanping.account.AccountViewModel;

import app.ui.lifecycle.BaseActivity;
import h.y.d.b.di.ModuleMarker;
import app.main.ViewIds;
import com.torsazo.sanping.gudou.R;
import app.player.config.PlayerConfig;

public class SetPersonalInfoActivity extends BaseActivity implements View.OnClickListener, ModuleMarker {


    public Button skipButton;

    public ViewModelFactory viewModelFactory;
    public PlayerConfig playerConfig;

    public View changeAvatarView;

    public View changeNicknameView;


    public static void start(Context context, Intent... nextIntents) {
        Intent intent = new Intent(context, SetPersonalInfoActivity.class);
        // Any extra intents are started as one stack with this screen appended last, so it ends up
        // on top. For example, start(ctx, home) leaves home behind it.
        if (nextIntents.length > 0) {
            Intent[] newArray = new Intent[nextIntents.length + 1];
            System.arraycopy(nextIntents, 0, newArray, 0, nextIntents.length);
            newArray[newArray.length - 1] = intent;
            context.startActivities(newArray);
        } else {
            context.startActivity(intent);
        }

    }

    public void finishSetup() {
        // viewModelFactory must be set before this runs. The state is written through the
        // activity-scoped AccountViewModel before finishAffinity removes the activities.
        ViewModelProviders.of(SetPersonalInfoActivity.this, viewModelFactory).get(AccountViewModel.class).setAccountState(3);
        finishAffinity();
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first; finishSetup then writes the state and finishes the
        // rest of the affinity.
        super.onBackPressed();
        finishSetup();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Intent intent;
        if (id == ViewIds.change_avatar) {
            intent = new Intent(this, MySetUserLogoActivity.class);
        } else if (id == ViewIds.change_nickname) {
            intent = new Intent(this, MySetNickNameActivity.class);
        } else {
            // Only the skip id ends setup; any other id reaches the return without starting
            // anything.
            if (id == ViewIds.button_skip) {
                finishSetup();
            }
            return;
        }
        startActivity(intent);
    }

    /** 初始化 */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_set_persional_info);

        changeAvatarView = findViewById(ViewIds.change_avatar);
        changeAvatarView.setOnClickListener(this);

        changeNicknameView = findViewById(ViewIds.change_nickname);
        changeNicknameView.setOnClickListener(this);

        skipButton = (Button) findViewById(ViewIds.button_skip);
        skipButton.setOnClickListener(this);
    }


}

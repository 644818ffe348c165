package com.torsazo.omc.user;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torsazo.omc.data.bean.user.BoundCardResponse;
import com.torsazo.omc.data.bean.user.CardUser;
import com.torsazo.sanping.gudou.R;

import java.util.Arrays;

import app.collection.CollectionManager;
import app.feature.main.presenter.AccountProvider;
import app.ui.util.ToastHelper;
import app.util.AppState;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import user.session.UserSession;

/** The screen of a bound CA card lists its users, the signed-in one first and marked as such. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CardsActivityTest.App.class)
public class CardsActivityTest {

    /** Hands CardsFragment its session and toaster, as the app's injectors do. */
    public static class App extends Application implements Application.ActivityLifecycleCallbacks {
        @Override public void onCreate() { super.onCreate(); AppState.application = this; CollectionManager.instance = null; CollectionManager.init(this); registerActivityLifecycleCallbacks(this); }
        @Override public void onActivityPreCreated(Activity a, Bundle b) {
            ((FragmentActivity) a).getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override public void onFragmentPreAttached(FragmentManager fm, Fragment f, Context context) {
                    if (f instanceof CardsFragment) {
                        ((CardsFragment) f).session = new AccountProvider();
                        ((CardsFragment) f).errorHandler = new ToastHelper(context);
                    }
                }
            }, true);
        }
        @Override public void onActivityCreated(Activity a, Bundle b) { }
        @Override public void onActivityStarted(Activity a) { }
        @Override public void onActivityResumed(Activity a) { }
        @Override public void onActivityPaused(Activity a) { }
        @Override public void onActivityStopped(Activity a) { }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        @Override public void onActivityDestroyed(Activity a) { }
    }

    @After
    public void tearDown() {
        UserSession.getInstance().clearSession();
    }

    private static CardUser user(String name) {
        return CardUser.newBuilder().setUsername(name).build();
    }

    @Test
    public void signedInUserIsListedFirstAndMarked() {
        UserSession.getInstance().setUserName("13900000002");
        BoundCardResponse card = BoundCardResponse.newBuilder().setMessage("").setPhoneNumber("13900000001")
                .setCardUser(Arrays.asList(user("13900000001"), user("13900000003"), user("13900000002"))).build();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardsActivity.class);
        intent.putExtras(CardsFragment.createArguments(card, "8000000000000001"));

        CardsActivity screen = Robolectric.buildActivity(CardsActivity.class, intent).setup().get();

        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        TextView firstName = list.getChildAt(0).findViewById(android.R.id.text1);
        TextView firstDesc = list.getChildAt(0).findViewById(android.R.id.text2);
        assertEquals("13900000002", firstName.getText().toString());
        assertEquals(screen.getString(R.string.cur_account), firstDesc.getText().toString());
        TextView secondDesc = list.getChildAt(1).findViewById(android.R.id.text2);
        assertEquals(screen.getString(R.string.empty), secondDesc.getText().toString());
        assertEquals("8000000000000001", screen.cardNumber);
    }
}

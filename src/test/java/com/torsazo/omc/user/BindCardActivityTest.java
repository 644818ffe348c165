package com.torsazo.omc.user;

import static launcher.FromStart.await;
import static launcher.FromStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import app.main.ViewIds;
import com.torsazo.sanping.gudou.R;
import launcher.FromStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** From the start: a signed-in user without a card binds one from MINE; MINE shows it and its screen lists the user. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = launcher.ShadowLocalServerSocket.class)
public class BindCardActivityTest extends FromStart.Base {
    @Test
    public void aTypedCardBindsAndIsListed() throws Exception {
        Activity home = start.boot();
        start.signIn(home, "13900000000", "guest5678");
        tap(home, ViewIds.my_binding_container);
        Activity bind = start.follow(home, "BindCardActivity");
        EditText card = bind.findViewById(R.id.card);
        card.setText("8000");
        assertFalse(bind.findViewById(R.id.confirm).isEnabled());
        card.setText("8000100020009999");
        tap(bind, R.id.confirm);
        start.follow(bind, "BindingSuccessfulActivity");
        assertEquals("8000100020009999", start.servers.portal.users.get("13900000000").get("cardNumber"));

        tap(home, ViewIds.my_binding_container);
        Activity cards = start.follow(home, "CardsActivity");
        assertEquals(home.getString(app.di2.StringRes.card_binded), ((TextView) home.findViewById(ViewIds.my_binding_text)).getText().toString());
        RecyclerView list = cards.findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() == 1);
        assertEquals("13900000000", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
    }
}

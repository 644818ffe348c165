package com.torsazo.omc.user.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.squareup.moshi.Moshi;

import org.junit.Test;

/** The CA card handed to the binding screen is read from and written to JSON. */
public class CaCardJsonAdapterTest {

    private final CaCardJsonAdapter adapter = new CaCardJsonAdapter(new Moshi.Builder().build());

    @Test
    public void readsTheCardAndSkipsUnknownKeys() throws Exception {
        CaCard card = adapter.fromJson("{\"cardNo\":\"8100\",\"userNo\":\"3\",\"other\":[1],\"cityId\":\"22\"}");

        assertEquals("8100", card.getCardNo());
        assertEquals("3", card.getUserNo());
        assertEquals("22", card.getCityId());
        assertNull(card.getVipCode());
    }

    @Test(expected = IllegalStateException.class)
    public void cardWithoutNumberIsRejected() throws Exception {
        adapter.fromJson("{\"userNo\":\"3\"}");
    }

    @Test
    public void writesOnlyTheFieldsThatAreSet() {
        CaCard card = CaCard.newBuilder().setCardNo("8100").setCount("2").build();

        assertEquals("{\"cardNo\":\"8100\",\"count\":\"2\"}", adapter.toJson(card));
    }
}

/*
 * Tests the point-charge screen that the main screen's charge button opens. The tests check the
 * product list, the balance label, and what the server and AppState.prefs record after a product
 * row is tapped. Each test starts from setUp's member with the payment screen already open. A test
 * calls BillingClient.setTestPurchase before the tap when it wants that purchase to come back
 * paid. Without that call the tap only leaves an unused reservation.
 */
package com.chat.mannam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.chat.mannam.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.AppState;
import host.Host;
import host.OnDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.MannamServer;

@RunWith(RobolectricTestRunner.class)
public class Activity_More3_PaymentTest extends OnDevice {
    private MannamServer.User me;
    private Activity payment;

    @Before
    public void setUp() throws Exception {
        Activity main = Host.startAsMember(server, "민수", 1, 37.5, 127.0);
        me = Host.me(server);
        main.findViewById(R.id.charge).performClick();
        payment = Host.openNext();
        Host.settle();
    }

    /**
     * Clicks the child at the given index of the list. getChildAt counts only the rows laid out
     * now, so index 0 is the top visible row.
     */
    private void choose(int row) throws Exception {
        ((RecyclerView) payment.findViewById(R.id.recycler_view)).getChildAt(row).performClick();
        Host.settle();
    }

    private String balance() {
        return ((TextView) payment.findViewById(R.id.txtPoint)).getText().toString();
    }

    @Test
    public void choosingAProductReservesItAndEndsUnpaid() throws Exception {
        // The list may not lay out all six products at once. Texts are gathered before and after
        // scrolling one screen height, then checked together.
        List<String> seen = new ArrayList<>(Host.texts(payment));
        RecyclerView list = payment.findViewById(R.id.recycler_view);
        list.scrollBy(0, list.getHeight());
        seen.addAll(Host.texts(payment));
        assertTrue(seen.containsAll(Arrays.asList("3,000P (3,300원)", "5,000P (5,500원)", "10,000P (11,000원)",
                "30,000P (33,000원)", "50,000P (55,000원)", "100,000P (110,000원)")));
        // Scrolls back up so that choose(0) hits the first product again.
        list.scrollBy(0, -list.getHeight());
        assertEquals("1,000P", balance());

        choose(0);

        // Takes the first stored purchase, which is the only one this test makes.
        MannamServer.Purchase reserved = server.purchases.values().iterator().next();
        assertEquals(me.uid, reserved.uid);
        // With no test purchase set, the reservation stays unused and neither the server nor prefs
        // move off 1000.
        assertEquals(3000, reserved.points);
        assertFalse(reserved.used);
        assertEquals(1000, me.point);
        assertEquals(1000, AppState.prefs.getPoint());
        assertEquals("1,000P", balance());
    }

    @Test
    public void aPaidPurchaseIsConfirmedAndShowsTheNewBalance() throws Exception {
        BillingClient.setTestPurchase("{\"orderId\":\"GPA.1\"}", "token-1", "sig-1");
        choose(2);

        assertEquals(payment.getString(R.string.point_recharge_success), ShadowToast.getTextOfLatestToast());
        // 11000 is the starting 1000 plus the 10000 this purchase adds.
        assertEquals(11000, me.point);
        assertEquals(11000, AppState.prefs.getPoint());
        // After the charge the label reads "11,000", without the "P" shown at start.
        assertEquals("11,000", balance());
        assertTrue(server.purchases.values().iterator().next().used);
    }

    @Test
    public void aReusedPurchaseIsRefusedAndTheBalanceStays() throws Exception {
        BillingClient.setTestPurchase("{\"orderId\":\"GPA.1\"}", "token-1", "sig-1");
        choose(0);
        // The same order id, token and signature are handed back for the second tap.
        BillingClient.setTestPurchase("{\"orderId\":\"GPA.1\"}", "token-1", "sig-1");
        choose(1);

        assertEquals(payment.getString(R.string.point_recharge_ask_admin), ShadowToast.getTextOfLatestToast());
        // 4000 is 1000 plus 3000 from the first purchase; the second purchase adds nothing.
        assertEquals(4000, me.point);
        assertEquals(4000, AppState.prefs.getPoint());
    }

    @Test
    public void aStaleTokenFailsTheReservationAndSignsInAgain() throws Exception {
        AppState.prefs.setServerToken("stale");
        choose(0);

        assertEquals(payment.getString(R.string.point_purchase_request_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(server.purchases.isEmpty());
        // After the failed reservation, prefs hold the member's current server token again.
        assertEquals(me.token, AppState.prefs.getServerToken());
    }
}

/*
 * Robolectric tests of the first-run intro screen against the test server. Once the agreement
 * dialog is accepted, the screen either registers a token and goes on to phone auth, or stops at
 * an update dialog or a ban penalty. A blocked profile clears prefs and sends the user to join.
 */
package com.chat.mannam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.chat.mannam.R;

import java.util.concurrent.TimeUnit;

import app.util.AppState;
import host.Host;
import host.OnDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Activity_Intro2Test extends OnDevice {
    /**
     * Launches the intro on a clean run, where the agreement dialog must appear, and accepts it;
     * every test starts from this point.
     */
    private Activity agreeOnFirstRun() throws Exception {
        Activity intro = Host.launch(Activity_Intro2.class);
        Dialog agreement = Host.shownDialog();
        assertNotNull("the agreement dialog shows on a first run", agreement);
        agreement.findViewById(R.id.btnOk).performClick();
        Host.settle();
        return intro;
    }

    @Test
    public void newUserAgreesAndReachesPhoneAuthWithATokenStored() throws Exception {
        Activity intro = agreeOnFirstRun();

        assertTrue(intro.isFinishing());
        Activity next = Host.openNext();
        assertTrue(next instanceof MainAuthActivity);
        String token = AppState.prefs.getServerToken();
        // The stored token matches exactly one server user, and the CDN URL is built from the
        // local server's port.
        assertEquals(1, server.users.values().stream().filter(u -> token.equals(u.token)).count());
        assertEquals("http://127.0.0.1:" + server.port() + "/cdn/", AppState.prefs.getCdnUrl());
    }

    @Test
    public void anOldVersionOpensTheUpdateDialog() throws Exception {
        // The server's minimum version makes the app count as old, so the intro stops at the
        // update dialog with no token saved.
        server.minVersion = "9.0.0";
        Activity intro = agreeOnFirstRun();

        assertTrue(Host.texts(intro).contains(intro.getString(R.string.dialog_update_text)));
        assertFalse(intro.isFinishing());
        assertEquals("", AppState.prefs.getServerToken());
    }

    @Test
    public void aBannedAccountGetsThePenaltyAndTheScreenCloses() throws Exception {
        // Bans the account Host signs in with for three days plus one hour. The toast ends with 3
        // and the day unit, so the extra hour is not counted. Idling two seconds lets any delayed
        // close run.
        server.ban(Host.GOOGLE_ACCOUNT + "6", 3L * 24 * 3600 * 1000 + 3600 * 1000);
        Activity intro = agreeOnFirstRun();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("3" + intro.getString(R.string.penalty_day)));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void aBlockedProfileClearsPrefsAndGoesToJoin() throws Exception {
        agreeOnFirstRun();
        Host.openNext();
        // Every user is blocked and a stale nickname is set before reopening, which checks that
        // the intro clears prefs, leaving the nickname empty, and opens join.
        server.users.values().forEach(u -> u.blocked = true);
        AppState.prefs.setNickname("old");

        Activity next = Host.reopen();

        assertEquals("", AppState.prefs.getNickname());
        assertTrue(next instanceof Activity_Join);
    }
}

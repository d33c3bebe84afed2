/*
 * Tests the agreement screen that Activity_Intro opens on first launch. Agreement is recorded and
 * Activity_Intro2 opens only when all four boxes are ticked.
 */
package com.chat.mannam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.chat.mannam.R;

import app.util.AppState;
import host.Host;
import host.OnDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Activity_WarningTest extends OnDevice {
    @Test
    public void reEntryAsksForTheFourAgreementsThenStartsAgain() throws Exception {
        Host.launch(Activity_Intro.class);
        Activity warning = Host.openNext();
        assertTrue(warning instanceof Activity_Warning);
        // Ticks three of the four boxes and leaves chkLocation off.
        for (int id : new int[]{R.id.chkService, R.id.chkPersonal, R.id.chkPrivacy}) {
            ((CheckBox) warning.findViewById(id)).setChecked(true);
        }

        warning.findViewById(R.id.btnOk).performClick();
        assertEquals("모든 약관에 동의해야 합니다.", ShadowToast.getTextOfLatestToast());
        // While one box is unticked, no screen is requested and the flag stays false.
        assertNull(Host.openNext());
        assertFalse(AppState.prefs.isWarningChecked());

        ((CheckBox) warning.findViewById(R.id.chkLocation)).setChecked(true);
        warning.findViewById(R.id.btnOk).performClick();
        assertTrue(AppState.prefs.isWarningChecked());
        assertTrue(Host.openNext() instanceof Activity_Intro2);
    }
}

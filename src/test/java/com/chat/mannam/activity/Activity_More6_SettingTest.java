/*
 * Tests the settings screen that the more tab opens. The first test clicks check boxes, reopens
 * the app through Host.reopen, and compares the boxes with the TalkRefresh value the server
 * stored. The second test stops the server first and expects the talk-refresh change to be taken
 * back on screen and in prefs.
 */
package com.chat.mannam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import server.MannamServer;

@RunWith(RobolectricTestRunner.class)
public class Activity_More6_SettingTest extends OnDevice {
    @Test
    public void switchesSurviveARestartAndTalkRefreshReachesTheServer() throws Exception {
        Activity settings = Host.fromMoreTab(Host.startAsMember(server, "민수", 0, 37.5, 127.0), R.id.llSetting);
        MannamServer.User me = Host.me(server);
        // Each performClick toggles the box. The talk box is expected to reach the server as the
        // string "false".
        settings.findViewById(R.id.cbTalkEnable).performClick();
        settings.findViewById(R.id.cbMemoNoti).performClick();
        Host.settle();
        assertEquals("false", me.settings.get("TalkRefresh"));
        // With memo notification off, its sound option is disabled.
        assertFalse(settings.findViewById(R.id.cbMemoNotiSound).isEnabled());

        // Host.reopen relaunches from Activity_Intro2 and follows the start-up chain, so these
        // states come from what was stored.
        settings = Host.fromMoreTab(Host.reopen(), R.id.llSetting);
        assertFalse(((CheckBox) settings.findViewById(R.id.cbTalkEnable)).isChecked());
        assertFalse(((CheckBox) settings.findViewById(R.id.cbMemoNoti)).isChecked());
        assertFalse(settings.findViewById(R.id.cbMemoNotiVib).isEnabled());
        // The pop-up box was not touched, so it stays checked.
        assertTrue(((CheckBox) settings.findViewById(R.id.cbMemoPopNoti)).isChecked());
    }

    @Test
    public void aTalkRefreshChangeThatDoesNotReachTheServerIsTakenBack() throws Exception {
        Activity settings = Host.fromMoreTab(Host.startAsMember(server, "민수", 0, 37.5, 127.0), R.id.llSetting);
        server.stop();
        settings.findViewById(R.id.cbTalkEnable).performClick();
        Host.settle();

        assertTrue(((CheckBox) settings.findViewById(R.id.cbTalkEnable)).isChecked());
        assertTrue(AppState.prefs.isCbTalkEnable());
    }
}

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
    /** The settings screen, reached through the more tab. */
    private static Activity openSettings(Activity main) throws Exception {
        main.findViewById(R.id.llMore).performClick();
        Host.settle();
        main.findViewById(R.id.llSetting).performClick();
        return Host.openNext();
    }

    @Test
    public void switchesSurviveARestartAndTalkRefreshReachesTheServer() throws Exception {
        Activity settings = openSettings(Host.startAsMember(server, "민수", 0, 37.5, 127.0));
        MannamServer.User me = server.users.get(AppState.prefs.getAuthUid());
        settings.findViewById(R.id.cbTalkEnable).performClick();
        settings.findViewById(R.id.cbMemoNoti).performClick();
        Host.settle();
        assertEquals("false", me.settings.get("TalkRefresh"));
        assertFalse(settings.findViewById(R.id.cbMemoNotiSound).isEnabled());

        Host.launch(Activity_Intro2.class);
        Host.settleUntil(Host::started);
        settings = openSettings(Host.openNext());
        assertFalse(((CheckBox) settings.findViewById(R.id.cbTalkEnable)).isChecked());
        assertFalse(((CheckBox) settings.findViewById(R.id.cbMemoNoti)).isChecked());
        assertFalse(settings.findViewById(R.id.cbMemoNotiVib).isEnabled());
        assertTrue(((CheckBox) settings.findViewById(R.id.cbMemoPopNoti)).isChecked());
    }
}

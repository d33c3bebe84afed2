package base;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.location.LocationManager;

import com.chat.mannam.Activity_Main;
import com.chat.mannam.R;
import com.chat.mannam.activity.Activity_Intro2;
import com.chat.mannam.activity.MainAuthActivity;

import host.Host;
import host.OnDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest extends OnDevice {
    /** The flag Activity_Intro2 hands on through Navigator.moveWithFlag is the one checkExistingUser reads. */
    @Test
    public void aMemberWhosePhoneIsNotVerifiedGoesFromAuthToTheMainScreen() throws Exception {
        server.addUser("민수", 0, 25, "대화", 37.5, 127.0).googleAccount = Host.GOOGLE_ACCOUNT + "6";
        Shadows.shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Application.LOCATION_SERVICE))
                .simulateLocation(Host.location(37.5, 127.0));
        Host.launch(Activity_Intro2.class);
        Host.shownDialog().findViewById(R.id.btnOk).performClick();
        Host.settle();
        Activity auth = Host.openNext();
        assertTrue(auth instanceof MainAuthActivity);

        Host.shownDialog().findViewById(R.id.btnOk).performClick();
        auth.findViewById(R.id.btn_next).performClick();
        Host.settle();
        Host.shownDialog().findViewById(R.id.btnOk).performClick();
        Host.deliverSms(server.sms(Host.PHONE));
        Host.settle();
        Host.shownDialog().findViewById(R.id.btnOk).performClick();

        assertTrue(Host.openNext() instanceof Activity_Main);
    }
}

/*
 * Handles the re-authentication reply that SendChatCallback requests after a send fails with code
 * 600. On success, a blocked profile is logged out to the join screen and any other profile has
 * its auth info stored. A failed reply with code 406 logs out the same way, and any other failure
 * does nothing.
 */
package app.talk;

import app.util.AppState;
import app.util.Navigator;
import app.util.ToastUtil;

import com.chat.mannam.R;
import com.chat.mannam.activity.Activity_Join;
import com.chat.mannam.enty.AuthEnty;
import com.chat.mannam.netutil.NetBase;

class AuthRetryCallback extends NetBase.ResponseCallback<AuthEnty> {

    final SendChatCallback sendCallback;

    AuthRetryCallback(SendChatCallback c) {
        sendCallback = c;
    }

    @Override
    public void onResult(boolean success, AuthEnty entity) {
        if (success) {
            if (entity.userProfile.isBlock) {
                ToastUtil.showToast(R.string.penalty_basic);
                AppState.prefs.reset();
                Navigator.startClearTask(Activity_Join.class);
            } else {
                AppState.prefs.applyAuthInfo(entity);
                // With a null token only the auth info is applied, and setServerToken is not
                // called.
                if (null != entity.token)
                    AppState.prefs.setServerToken(entity.token);
            }
        } else if (null != entity && entity.responseMsgCode == 406) {
            ToastUtil.showToast(R.string.penalty_basic);
            AppState.prefs.reset();
            Navigator.startClearTask(Activity_Join.class);
        }
    }
}

/*
 * Handles the response to a re-authentication request. On success a blocked profile clears the
 * prefs and restarts at Activity_Join on a cleared task. Otherwise the auth info is stored, and
 * the token only when present. A failed response with code 406 takes the same reset path; any
 * other failure is ignored.
 */
package com.chat.mannam.activity;

import com.chat.mannam.R;
import com.chat.mannam.enty.AuthEnty;
import com.chat.mannam.netutil.NetBase;

import app.util.AppState;
import app.util.Navigator;
import app.util.ToastUtil;

class AuthCallback extends NetBase.ResponseCallback<AuthEnty> {
    @Override
    public void onResult(boolean isOK, AuthEnty obj) {
        if (isOK) {
            if (obj.userProfile.isBlock) {
                ToastUtil.showToast(R.string.penalty_basic);
                AppState.prefs.reset();
                Navigator.startClearTask(Activity_Join.class);
            } else {
                AppState.prefs.applyAuthInfo(obj);
                if (obj.token != null) {
                    AppState.prefs.setServerToken(obj.token);
                }
            }
        } else if (obj != null && obj.responseMsgCode == 406) {
            //블록 당함.
            ToastUtil.showToast(R.string.penalty_basic);
            AppState.prefs.reset();
            Navigator.startClearTask(Activity_Join.class);
        }
    }

}

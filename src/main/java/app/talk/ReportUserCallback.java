/*
 * Handles the reply to a user report in the same way as ReportTalkCallback. On success the uid and
 * title go to ReportStore, so onTalkLoaded filters that talk out on the reload from page 1.
 */
package app.talk;

import android.util.Log;

import app.prefs.ReportStore;
import app.util.ToastUtil;

import com.chat.mannam.R;
import com.chat.mannam.enty.BaseEnty;
import com.chat.mannam.netutil.NetBase;

class ReportUserCallback extends NetBase.ResponseCallback<BaseEnty> {

    final ReportUserAction action;

    ReportUserCallback(ReportUserAction a) {
        action = a;
    }

    @Override
    public void onResult(boolean success, BaseEnty entity) {
        if (success) {
            ToastUtil.showToast(R.string.report_accept_success);
            Log.d("========", "resultId = " + ReportStore.addReport(action.talk.uid, action.talk.title));
            // Resetting page before loadTalks makes the reload rebuild the list from the first
            // page rather than append to it.
            action.fragment.page = 1;
            action.fragment.loadTalks();
        } else {
            ToastUtil.showToast(R.string.report_accept_fail);
        }
    }
}

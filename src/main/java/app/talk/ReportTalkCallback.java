/*
 * Handles the reply to a talk report. On success it stores uid and title in ReportStore, which
 * onTalkLoaded uses to hide that talk, and reloads the feed. A failure only shows a toast.
 */
package app.talk;

import android.util.Log;

import app.prefs.ReportStore;
import app.util.ToastUtil;

import com.chat.mannam.R;
import com.chat.mannam.enty.BaseEnty;
import com.chat.mannam.netutil.NetBase;

class ReportTalkCallback extends NetBase.ResponseCallback<BaseEnty> {

    final ReportTalkAction action;

    ReportTalkCallback(ReportTalkAction a) {
        action = a;
    }

    @Override
    public void onResult(boolean success, BaseEnty entity) {
        if (success) {
            ToastUtil.showToast(R.string.report_accept_success);
            Log.d("========", "resultId = " + ReportStore.addReport(action.talk.uid, action.talk.title));
            // page has to be reset first: with page above 1, loadTalks would take the updated-list
            // call and showTalkList would append instead of rebuilding.
            action.fragment.page = 1;
            action.fragment.loadTalks();
        } else {
            ToastUtil.showToast(R.string.report_accept_fail);
        }
    }
}

/*
 * Finishes a block started by BlockUserAction. It reads neither success nor the entity, so every
 * reply shows the nickname with the blocked message and adds the uid to the local dismiss list.
 */
package app.talk;

import android.content.Context;

import app.util.AppState;
import app.util.ToastUtil;

import com.chat.mannam.R;
import com.chat.mannam.enty.BaseEnty;
import com.chat.mannam.netutil.NetBase;

class BlockUserCallback extends NetBase.ResponseCallback<BaseEnty> {

    final BlockUserAction action;

    BlockUserCallback(BlockUserAction a, Context c) {
        super(c);
        action = a;
    }

    @Override
    public void onResult(boolean success, BaseEnty entity) {
        ToastUtil.showToast(action.talk.nickname + action.fragment.getString(R.string.user_blocked));
        AppState.prefs.addDismiss(action.talk.uid);
    }
}

/*
 * Shows the talk feed in a RecyclerView, either as a list or as a three-column grid, filtered by
 * distance or limited to the user's own talks. Menu taps, the ActionHub listener and the item
 * listener set page, distance, myTalkOnly or gridMode and then call loadTalks, which picks the
 * endpoint from that state. onTalkLoaded removes talks found in ReportStore, keeps one notice
 * pinned at the end in list mode, and hands the batch to showTalkList. showTalkList appends for
 * page above 1 and rebuilds the adapter otherwise. The dialog action classes in this package reach
 * back through the package-visible page, loadTalks and showPaymentDialog.
 */
package app.talk;

import android.content.res.ColorStateList;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.TalkGridAdapter;
import adapters.TalkListAdapter;

import app.base.BaseTalkFragment;
import app.binding.FragmentTalk1MainBinding;
import listener.OnConfirmListener;
import app.decoration.RowDividerDecoration;
import app.decoration.GridDecoration;
import app.dialog.ChatSendDialog;
import app.dialog.DeleteTalkDialog;
import app.dialog.FirstTalkPointDialog;
import app.dialog.PaymentDialog;
import app.dialog.PointDialog;
import listener.TalkActionListener;
import app.prefs.ReportStore;
import app.util.ActionHub;
import app.util.AppState;
import app.util.Intents;
import app.util.Navigator;
import app.util.ToastUtil;

import com.chat.mannam.R;
import com.chat.mannam.activity.Activity_Image;
import com.chat.mannam.activity.Activity_Intro;
import com.chat.mannam.activity.Activity_Join;
import com.chat.mannam.activity.Activity_More3_Payment;
import com.chat.mannam.activity.Activity_Talk_Write;
import com.chat.mannam.enty.AuthEnty;
import com.chat.mannam.enty.BaseEnty;
import com.chat.mannam.enty.PointEnty;
import com.chat.mannam.enty.ReportTalkEnty;
import com.chat.mannam.enty.TalkEnty;
import com.chat.mannam.netutil.NetBase;

import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

public class TalkFragment extends BaseTalkFragment<TalkEnty>{

    private FragmentTalk1MainBinding binding;
    /**
     * The current adapter receives this list in its constructor. Later pages are added to it in
     * place and announced with appendItems, while page 1 swaps in a new list and a new adapter.
     */
    private List<TalkEnty.talkDtoList> talkList = new ArrayList<>();
    private TalkListAdapter linearAdapter;
    private TalkGridAdapter gridAdapter;
    private RowDividerDecoration linearDecoration;
    private GridDecoration gridDecoration;
    private Handler handler = new Handler();
    /**
     * Holds the updateDate of the last talk in the latest non-empty batch, read before reported
     * talks are filtered out. It is sent as the cursor when fetching pages after the first.
     */
    private String lastUpdateDate = "";
    /**
     * 1-based page number; it is package-visible so the report callbacks can reset it to 1 before
     * calling loadTalks.
     */
    int page = 1;
    /**
     * Feed radius, kept to 15, 40, 70 or 1000. The value 1000 also switches on the all-area flag
     * in loadTalks.
     */
    private int distance = 1000;
    private boolean myTalkOnly = false;
    private boolean gridMode = false;
    /**
     * Set when the write-talk item opens the editor; onShow consumes it to reload from page 1.
     */
    private boolean needRefresh = false;
    private TextView selectedMenu;
    private boolean allArea = false;
    /**
     * Notice item rebuilt from Intents.noticeMessage on each list-mode load and appended after the
     * talks.
     */
    private TalkEnty.talkDtoList pinnedTalk;
    /**
     * Set by the review reward callback and turned into a toast by onResume.
     */
    private boolean reviewRewarded = false;

    private void showTalkList(List<TalkEnty.talkDtoList> newItems) {
        // Appending path. An empty batch moves page back one, so the next load-more asks for the
        // same page again. For example, page 3 returning nothing leaves page at 2, and the next
        // scroll requests 3 once more.
        if (page > 1) {
            if (newItems.size() == 0) {
                page = page - 1;
            }
            // The notice goes at the end of each appended batch. onTalkLoaded has already removed
            // the previous trailing notice, so the list keeps a single notice at its end.
            if (pinnedTalk != null && !myTalkOnly && !gridMode)
                newItems.add(pinnedTalk);

            talkList.addAll(newItems);
            if (gridMode)
                gridAdapter.appendItems();
            else
                linearAdapter.appendItems();
            return;
        }

        if (pinnedTalk != null && !myTalkOnly && !gridMode)
            newItems.add(pinnedTalk);

        // A first page replaces the list object, so a new adapter is built around it below instead
        // of reusing the old one.
        talkList = newItems;
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setHasFixedSize(false);
        setupDecorations(gridMode);

        if (gridMode) {
            // The column count 3 must match the full-width span returned below for the position
            // after the last item.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // the row after the last item spans the full width
                    if (talkList.size() == position)
                        return 3;

                    return 1;
                }
            });
            gridAdapter = new TalkGridAdapter(context, itemListener, talkList, myTalkOnly);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setAdapter(gridAdapter);
        } else {
            linearAdapter = new TalkListAdapter(context, itemListener, talkList, myTalkOnly);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            binding.recyclerView.setAdapter(linearAdapter);
        }
    }

    /**
     * Both decorations are removed before the one for the current mode is added, so repeated
     * page-1 rebuilds never stack dividers or grid spacing.
     */
    private void setupDecorations(boolean gridMode) {
        binding.recyclerView.removeItemDecoration(linearDecoration);
        binding.recyclerView.removeItemDecoration(gridDecoration);

        binding.recyclerView.addItemDecoration(gridMode ? gridDecoration : linearDecoration);
    }

        /**
         * Receives events from both adapters. onLoadMore raises page before loadTalks, which sends
         * loadTalks down the updated-list branch with lastUpdateDate.
         */
        private TalkActionListener itemListener = new TalkActionListener() {
        @Override
        public void onImageClick(String smallImg, String bigImg) {
            Navigator.startWithExtras(Activity_Image.class,
                    new BasicNameValuePair("small", smallImg),
                    new BasicNameValuePair("big", bigImg));
        }

        @Override
        public void onTalkClick(TalkEnty.talkDtoList talk) {
            // A talk tap opens the combined dialog for sending, reporting and blocking.
            showReportDialog(talk);
        }

        @Override
        public void onMyTalkClick() {
            showDeleteDialog();
        }

        @Override
        public void onLoadMore() {
            page++;
            loadTalks();
        }
    };

    /**
     * Package-visible so SendChatCallback can open it when a send fails with code 402.
     */
    final void showPaymentDialog() {
        PaymentDialog.create(context)
                .setConfirmListener(new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Navigator.start(Activity_More3_Payment.class);
                    }
                })
                .show();
    }

    /**
     * deleteTalk takes no talk argument, and this dialog is opened only from onMyTalkClick. A
     * successful delete reloads from page 1.
     */
    private void showDeleteDialog() {
        DeleteTalkDialog.create(context)
                .setOkListener(new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        AppState.api.deleteTalk(new NetBase.ResponseCallback<BaseEnty>() {
                            @Override
                            public void onResult(boolean success, BaseEnty entity) {
                                if (success) {
                                    ToastUtil.showToast(R.string.my_talk_delete_success);
                                    page = 1;
                                    loadTalks();
                                } else {
                                    ToastUtil.showToast(R.string.my_talk_delete_fail);
                                }
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * Each listener is a package class holding this fragment and the talk, so its network callback
     * can reset page, reload, open the payment dialog or read the nickname.
     */
    private void showReportDialog(TalkEnty.talkDtoList talk) {

        ChatSendDialog.createWithTalk(context, talk)
                .setSendListener(new SendChatInput(this, talk))
                .setConfirmListener(new ReportTalkAction(this, talk))
                .setBlockListener(new BlockUserAction(this, talk))
                .setUserReportListener(new ReportUserAction(this, talk))
                .show();
    }

    @Override
    protected void onShow() {
        super.onShow();
        // The flag is cleared before loading, so one return from the editor triggers one reload.
        if (needRefresh) {
            needRefresh = false;
            page = 1;
            loadTalks();
        }
    }

    @Override
    public void onClick(int id) {

        TextView current = null;
        // Every menu choice restarts paging, including write-talk, whose refresh happens later in
        // onShow.
        page = 1;

        // Returns before myTalkOnly is cleared, so the current filter survives the trip to the
        // editor.
        if (R.id.txtWriteTalk == id) {
            Navigator.start(Activity_Talk_Write.class);
            needRefresh = true;
            return;
        }

        // Any other id clears myTalkOnly. An id outside the cases below leaves current null, so
        // nothing loads and the highlight stays as it is.
        myTalkOnly = false;
        switch (id) {
            case R.id.txtNear:
                distance = 15;
                current = binding.txtNear;
                loadTalks();
                break;
            case R.id.txtTown:
                distance = 40;
                current = binding.txtTown;
                loadTalks();
                break;
            case R.id.txtArea:
                distance = 70;
                current = binding.txtArea;
                loadTalks();
                break;
            case R.id.txtAll:
                distance = 1000;
                current = binding.txtAll;
                loadTalks();
                break;
            case R.id.txtMyTalk:
                myTalkOnly = true;
                current = binding.txtMyTalk;
                loadTalks();
                break;
        }


        // selectedMenu has to be set by onCreateView beforehand. Tapping the item that is already
        // highlighted reloads but skips recoloring.
        if (null != current && !selectedMenu.equals(current)) {
            current.setTextColor(getColor(R.color.titlebg));
            selectedMenu.setTextColor(getColorStateList(R.color.black));
            selectedMenu = current;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {

        Log.d("============", "======talkmain init");
        // Example for the checks below: a prompt cancelled at time T stays hidden until now
        // reaches T + 600000 ms, and then its cancelled flag is cleared.
        long now = System.currentTimeMillis();
        // prompts that were dismissed may show again after 10 minutes
        if (AppState.prefs.isFirstTalkCancelled()) {
            if (now >= AppState.prefs.getFirstTalkCancelledTime() + 600000L)
                AppState.prefs.setFirstTalkCancelled(false);
        }

        if (AppState.prefs.isReviewCancelled()) {
            if (now >= AppState.prefs.getReviewCancelledTime() + 600000L)
                AppState.prefs.setReviewCancelled(false);
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_talk1_main,container, false);
        binding.setListener(this);

        // Registers this fragment's menuListener in the static hub so outside refresh and mode
        // actions reach it; a later assignment replaces it.
        ActionHub.textCallback = menuListener;

        // 2 = list mode, 3 = grid mode
        ActionHub.intCallback.onCount(gridMode ? 3 : 2);

        linearDecoration = new RowDividerDecoration(context);
        gridDecoration = new GridDecoration(context);

        // A new view starts from the first page, while distance, myTalkOnly and gridMode keep
        // their field values.
        page = 1;

        // Only the first creation defaults the highlight to All; after that, the block below
        // derives it from the filter state.
        if (null == selectedMenu)
            selectedMenu = binding.txtAll;

        ColorStateList color = getColorStateList(R.color.selector_color_menu);

        setTabColors(color,
                binding.txtMyTalk, binding.txtAll,
                binding.txtArea, binding.txtTown, binding.txtNear);

        // The highlighted menu item is restored from the kept filter state. Distance values must
        // stay 15, 40, 70 or 1000, matching onClick, or no item gets highlighted.
        if (myTalkOnly) {
            selectedMenu = binding.txtMyTalk;
            selectedMenu.setTextColor(getColor(R.color.titlebg));
        } else {
            switch (distance) {
                case 1000:
                    selectedMenu = binding.txtAll;
                    selectedMenu.setTextColor(getColor(R.color.titlebg));
                    break;
                case 70:
                    selectedMenu = binding.txtArea;
                    selectedMenu.setTextColor(getColor(R.color.titlebg));
                    break;
                case 40:
                    selectedMenu = binding.txtTown;
                    selectedMenu.setTextColor(getColor(R.color.titlebg));
                    break;
                case 15:
                    selectedMenu = binding.txtNear;
                    selectedMenu.setTextColor(getColor(R.color.titlebg));
                    break;
            }
        }

        // The first-talk prompt appears while isFirstTalk is false and no cancel lies within the
        // last ten minutes. Cancelling stores the time that the expiry check above reads.
        if (!AppState.prefs.isFirstTalk() && !AppState.prefs.isFirstTalkCancelled()) {
            FirstTalkPointDialog.create(context)
                    .setOkListener(new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            Navigator.start(Activity_Talk_Write.class);
                        }
                    })
                    .setCancelListener(new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            AppState.prefs.setFirstTalkCancelled(true);
                            AppState.prefs.setFirstTalkCancelledTime(System.currentTimeMillis());
                        }
                    })
                    .show();
        }

        // The review prompt needs the remote flag on, no review recorded yet and no recent cancel.
        // Dismissing records the cancel time in the same way.
        if (AppState.prefs.isShowReviewAndroid() && !AppState.prefs.isReview()
                 && !AppState.prefs.isReviewCancelled()) {
            PointDialog.create(context)
                    .setDismissListener(new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            AppState.prefs.setReviewCancelled(true);
                            AppState.prefs.setReviewCancelledTime(System.currentTimeMillis());
                        }
                    })
                    .setOkListener(new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            AppState.api.getReviewPoint(new NetBase.ResponseCallback<PointEnty>() {
                                @Override
                                public void onResult(boolean success, PointEnty entity) {
                                    if (success) {
                                        // desc is compared to reviewsuccess in lower case. Only
                                        // that value marks the review done and stores the new
                                        // point balance; any other desc shows a fixed toast.
                                        String msg = entity.desc.toLowerCase();
                                        if (msg.equals("reviewsuccess")) {
                                            AppState.prefs.setPoint(entity.afterPoint);
                                            AppState.prefs.setReview(true);
                                            reviewRewarded = true;
                                        } else {
                                            ToastUtil.showToast("이미 참여 하셨습니다.");
                                        }

                                        // The dialog closes only when the call succeeds; a failed
                                        // request leaves it open and shows nothing.
                                        Navigator.dismissDialog();
                                    }
                                }
                            });
                        }
                    })
                    .show();
        }

        return binding.getRoot();
    }


    @Override
    public void loadTalks() {

        // allArea is derived rather than set by the menu: distance 1000 gives true, and 15, 40 or
        // 70 give false.
        if (1000 == distance)
            allArea = true;
        else
            allArea = false;

        // My-talk mode ignores page, distance and gridMode when fetching.
        if (myTalkOnly) {
            AppState.api.getMyTalkInfo(getCallback());
            return;
        }

        // Pages after the first use the updated-list call with lastUpdateDate as the cursor. Both
        // calls pass the inverse of gridMode.
        if (page > 1)
            AppState.api.getTalkListUpdated(page, distance, !gridMode, allArea, lastUpdateDate, getCallback());
        else
            AppState.api.getTalkList(page, distance, !gridMode, allArea, getCallback());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Shows the reward toast on the next resume after the review call succeeds, then clears
        // the flag so it appears once.
        if (reviewRewarded) {
            ToastUtil.showToast(R.string.review_point_awarded);
            reviewRewarded = false;
        }
    }

    /**
     * Hub listener registered in onCreateView. A refresh action reloads page 1. Mode 2 or 3 is
     * echoed back to ActionHub.intCallback and sets gridMode before reloading, so onCount(3)
     * switches to the grid and rebuilds from page 1. Any other mode reloads without changing
     * gridMode.
     */
    private ActionHub.ApiListener menuListener = new ActionHub.ApiListener() {
        @Override
        public void onText(String action) {
            if ("com.chat.mannam.ACTION_REFRESH".equals(action)) {
                page = 1;
                loadTalks();
            }
        }

        @Override
        public void onCount(int mode) {
            page = 1;
            if (2 == mode) {
                ActionHub.intCallback.onCount(2);
                gridMode = false;
            } else if (3 == mode) {
                ActionHub.intCallback.onCount(3);
                gridMode = true;
            }
            loadTalks();
        }
    };

    @Override
    public void onTalkLoaded(boolean success, TalkEnty entityData) {
        if (success) {
            List<ReportTalkEnty> reports = ReportStore.getReports();
            List<TalkEnty.talkDtoList> allTalks;

            if (myTalkOnly)
                allTalks = entityData.getMyTalkDto();
            else
                allTalks = entityData.talkDtoList();

            // An empty batch keeps the previous cursor.
            if (allTalks.size() != 0)
                lastUpdateDate = allTalks.get(allTalks.size() - 1).updateDate;

            // hide talks the user has already reported
            List<TalkEnty.talkDtoList> removeList = new ArrayList<>();
            // A match needs both uid and title, ignoring case, so another talk by a reported
            // author with a different title still shows.
            for (ReportTalkEnty report : reports) {
                String uid = report.uid;
                String title = report.title;
                for (TalkEnty.talkDtoList talk : allTalks) {
                    if (talk.uid.equalsIgnoreCase(uid) && talk.title.equalsIgnoreCase(title)) {
                        removeList.add(talk);
                    }
                }
            }
            allTalks.removeAll(removeList);

            Log.d("=======", "talkEntyList size222 : " + allTalks.size());

            // My-talk and grid views get no notice item, so the filtered batch is shown as it is.
            if (myTalkOnly || gridMode) {
                showTalkList(allTalks);
                return;
            }

            // Removes the old trailing notice from talkList before the new batch, which carries a
            // fresh notice at its end, is appended.
            if (talkList.size() > 0 && talkList.get(talkList.size() - 1).isNotice)
                talkList.remove(talkList.size() - 1);

            pinnedTalk = TalkEnty.talkDtoList.getEnty(Intents.noticeMessage);
            showTalkList(allTalks);
            return;
        }

        // Failure handling: code 406 clears stored prefs and restarts at the join screen, and 401
        // restarts at the intro screen.
        if (null != entityData && entityData.responseMsgCode == 406) {
            ToastUtil.showToast(R.string.penalty_basic);
            AppState.prefs.reset();
            Navigator.startClearTask(Activity_Join.class);
            return;
        }

        if (null != entityData && entityData.responseMsgCode == 401) {
            ToastUtil.showToast(R.string.reauth);
            Navigator.startClearTask(Activity_Intro.class);
            return;
        }

        // Code 600 re-authenticates and, if a token comes back, calls loadTalks again with the
        // same page. A null token or a failed auth ends without reloading, and a 406 reply logs
        // the user out.
        if (null != entityData && entityData.responseMsgCode == 600) {
            AppState.api.authenticate(new NetBase.ResponseCallback<AuthEnty>() {
                @Override
                public void onResult(boolean success, AuthEnty entity) {
                    if (success) {
                        if (entity.userProfile.isBlock) {
                            ToastUtil.showToast(R.string.penalty_basic);
                            AppState.prefs.reset();
                            Navigator.startClearTask(Activity_Join.class);
                        } else {
                            AppState.prefs.applyAuthInfo(entity);
                            if (null != entity.token) {
                                AppState.prefs.setServerToken(entity.token);
                                loadTalks();
                            }
                        }
                    } else if (null != entity && entity.responseMsgCode == 406) {
                        ToastUtil.showToast(R.string.penalty_basic);
                        AppState.prefs.reset();
                        Navigator.startClearTask(Activity_Join.class);
                    }
                }
            });
            return;
        }

        // Any other failure, including a null entity, shows the reauth toast and restarts at the
        // intro screen.
        ToastUtil.showToast(R.string.reauth);
        Navigator.startClearTask(Activity_Intro.class);
    }
}

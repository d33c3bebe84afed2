/*
 * Loads nearby talk posts one page at a time and shows them in a RecyclerView, either as a list or
 * as a three-column grid, with gender tabs and distance or time sort. Every load goes through
 * loadTalks, which sends the shared page, sortOrder, genderFilter and mode fields to the server;
 * onTalkLoaded takes the reply. On page 1 it replaces the list and rebuilds the layout manager and
 * adapter, and on later pages it appends. Tapping a post opens a dialog whose listeners send a
 * message, report the post, report the user or block the user. Each tab, sort, mode, refresh and
 * successful report sets page back to 1 before reloading.
 */
package app.talk;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.AroundGridAdapter;
import adapters.AroundListAdapter;
import app.base.BaseTalkFragment;
import app.binding.ListBinding;
import listener.TalkActionListener;
import app.util.ActionHub;
import app.util.AppState;
import app.util.BadWordFilter;
import app.util.Navigator;
import app.util.ToastUtil;
import app.decoration.RowDividerDecoration;
import app.decoration.GridDecoration;
import app.dialog.ChatSendDialog;
import app.dialog.PaymentDialog;
import listener.OnConfirmListener;
import listener.OnStringResult;
import app.prefs.ChatRepository;
import app.prefs.ReportStore;

import com.chat.mannam.R;
import com.chat.mannam.activity.Activity_Image;
import com.chat.mannam.activity.Activity_Intro;
import com.chat.mannam.activity.Activity_Join;
import com.chat.mannam.activity.Activity_More2_Profile;
import com.chat.mannam.activity.Activity_More3_Payment;
import com.chat.mannam.enty.AuthEnty;
import com.chat.mannam.enty.BaseEnty;
import com.chat.mannam.enty.ChatEnty;
import com.chat.mannam.enty.MessageSendEnty;
import com.chat.mannam.enty.ReportTalkEnty;
import com.chat.mannam.enty.TalkEnty;
import com.chat.mannam.netutil.NetBase;

import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

public class TalkListFragment extends BaseTalkFragment<TalkEnty> {

    /**
     * Assigned in onCreateView. Every method that touches views assumes that has already run.
     */
    private ListBinding binding;

    /**
     * Both decorations are built in onCreateView, and setLayoutMode keeps exactly one of them
     * attached.
     */
    private RowDividerDecoration listDecoration;
    private GridDecoration gridDecoration;

    /**
     * On page 1 this field is pointed at the list object from the server reply, and the new
     * adapter is built with it. Later pages addAll into this same field before notifying the
     * adapter.
     */
    private List<TalkEnty.talkDtoList> talkList = new ArrayList<>();

    /**
     * Starts at 1. A value above 1 tells onTalkLoaded to append rather than replace.
     */
    int page = 1;

    // 기본 설정

    private int sortOrder = 1;
    /**
     * genderFilter is 0 from txtMan, 1 from txtWoman and 2 from txtAll. The sortOrder above is 1
     * for txtDistanceOrder and 0 for txtTimeOrder.
     */
    private int genderFilter = 2;

    /**
     * False means list mode. loadTalks sends the inverse to the server.
     */
    private boolean gridMode = false;

    private AroundListAdapter listAdapter;
    private AroundGridAdapter gridAdapter;

    /**
     * The gender tab currently drawn in the highlight colour. onClick compares against it, so it
     * must be set before any click arrives.
     */
    private TextView selectedTab;

    /**
     * Handed to whichever adapter onTalkLoaded builds. onMyTalkClick has an empty body.
     */
    private TalkActionListener itemListener = new TalkActionListener() {
        @Override public void onMyTalkClick() {

        }

        @Override
        public void onImageClick(String small, String big) {
            // Both strings are passed to the image screen as extras, under the keys "small" and
            // "big".
            Navigator.startWithExtras(Activity_Image.class, new BasicNameValuePair("small", small), new BasicNameValuePair("big", big));
        }

        @Override
        public void onTalkClick(TalkEnty.talkDtoList talk) {
            showReportMenu(talk);
        }

        @Override
        public void onLoadMore() {
            // The page is advanced before the request. onTalkLoaded steps it back if the new page
            // has no posts.
            page++;
            loadTalks();
        }
    };

    /**
     * Removing both decorations before adding one means repeated page-1 loads never stack
     * decorations. RecyclerView ignores a decoration that is removed but was never attached.
     */
    private void setLayoutMode(boolean grid) {
        binding.recyclerView.removeItemDecoration(listDecoration);
        binding.recyclerView.removeItemDecoration(gridDecoration);
        binding.recyclerView.addItemDecoration(grid ? gridDecoration : listDecoration);
    }

    /**
     * Shown when sending a message fails with code 402. Confirming opens the payment screen.
     */
    final void showPaymentPrompt() {
        PaymentDialog.create(context)
                .setConfirmListener(() -> Navigator.start(Activity_More3_Payment.class)).show();
    }

    /**
     * One dialog carries four callbacks for the tapped post: send, report post, block user and
     * report user.
     */
    private void showReportMenu(TalkEnty.talkDtoList talk) {

        ChatSendDialog.createWithTalk(context, talk)
                .setSendListener(new OnStringResult() {
                    @Override
                    public void onResult(String text) {

                        // The censored text is what gets sent, and the same value is stored as the
                        // temp message and the saved chat. The local copy therefore matches what
                        // the server received.
                        String censored = BadWordFilter.censor(text);

                        AppState.api.sendNewMessage(talk.uid, 0, censored, new NetBase.ResponseCallback<MessageSendEnty>(context) {
                            @Override
                            public void onResult(boolean isRlt, MessageSendEnty enty) {
                                if (isRlt) {
                                    ToastUtil.showToast(R.string.send_chat_success);

                                    // The reply carries the point balance left after sending, and
                                    // that balance replaces the stored one.
                                    AppState.prefs.setPoint(enty.afterPoint);
                                    AppState.prefs.setTempMessage(censored);

                                    // A local chat record is saved only when exactly one channel
                                    // came back. With zero channels, several channels or a null
                                    // list, nothing is saved.
                                    if (enty.channelResponseList != null && enty.channelResponseList.size() == 1) {
                                        ChatEnty chatEnty = ChatEnty.getEnty(talk, enty.channelResponseList.get(0).channelId, enty.sendDate, censored);
                                        ChatRepository.saveChat(chatEnty);
                                    }

                                } else {
                                    // Failure cases are checked in this order: code 402 opens
                                    // payment, a desc equal to "blocked" in any case shows the
                                    // blocked toast, and code 400 with that exact desc opens the
                                    // profile screen. Anything else, including a null reply, shows
                                    // the generic failure toast.
                                    if (enty !=null && enty.responseMsgCode == 402) {
                                        showPaymentPrompt();
                                    } else if (enty != null && enty.desc.toLowerCase().equals("blocked")) {
                                        ToastUtil.showToast(talk.nickname + getString(R.string.send_chat_blocked));
                                    } else if (enty != null && enty.responseMsgCode == 400 && enty.desc.equals("Profile Info is null")) {
                                            ToastUtil.showToast(R.string.input_profile);
                                            Navigator.start(Activity_More2_Profile.class);
                                    } else {
                                            ToastUtil.showToast(R.string.send_chat_fail);
                                    }

                                    // This check is separate from the chain above, so a 600 reply
                                    // first shows the generic failure toast and then
                                    // re-authenticates. Unlike the 600 path in onTalkLoaded, the
                                    // message is not sent again afterwards.
                                    if (enty !=null && enty.responseMsgCode==600) {
                                        AppState.api.authenticate(new NetBase.ResponseCallback<AuthEnty>() {
                                            @Override
                                            public void onResult(boolean isOk, AuthEnty authEnty) {
                                                if(isOk) {
                                                    // A blocked profile wipes the stored prefs and opens
                                                    // the join screen with the task cleared. return
                                                    // stops the token update below.
                                                    if(authEnty.userProfile.isBlock) {
                                                        ToastUtil.showToast(R.string.penalty_basic);
                                                        AppState.prefs.reset();
                                                        Navigator.openScreenClearTask(Activity_Join.class);
                                                        return;
                                                    }
                                                    else {
                                                        AppState.prefs.applyAuthInfo(authEnty);
                                                        String token = authEnty.token;
                                                        if (token != null) {
                                                            AppState.prefs.setServerToken(token);
                                                        }
                                                    }
                                                }
                                                else if(authEnty!=null && authEnty.responseMsgCode==406) {
                                                    // Code 406 on re-authentication gets the same
                                                    // penalty handling as a blocked profile.
                                                    ToastUtil.showToast(R.string.penalty_basic);
                                                    AppState.prefs.reset();
                                                    Navigator.openScreenClearTask(Activity_Join.class);
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        });
                    }
                })
                .setConfirmListener(new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The title is the post title plus a fixed suffix. The user-report
                        // listener uses a different suffix, and that suffix is all that tells the
                        // two reports apart on the server.
                        String title = talk.title + " : " + "주변에서 신고";
                        AppState.api.reportChat(talk.uid, talk.nickname, title,
                                new NetBase.ResponseCallback<BaseEnty>() {
                                    @Override
                                    public void onResult(boolean isRlt, BaseEnty enty) {

                                        if (isRlt) {
                                            ToastUtil.showToast(R.string.report_accept_success);
                                            // The uid and title pair is stored locally, and
                                            // onTalkLoaded hides posts matching on exactly these
                                            // two fields. The logged value is whatever addReport
                                            // returns.
                                            Log.d("========", "resultId = " + ReportStore.addReport(talk.uid, talk.title));
                                            // After a successful report, page 1 is reloaded, and
                                            // onTalkLoaded then filters out the reported post.
                                            page = 1;
                                            loadTalks();
                                        } else {
                                            ToastUtil.showToast(R.string.report_accept_fail);
                                        }
                                    }
                                });
                    }

                })
                .setBlockListener(new OnConfirmListener() {
                    @Override
                    public void onConfirm() {

                        // The toast and the local dismiss entry run for every reply, because isRlt
                        // is not consulted.
                        AppState.api.dismissUser(talk.uid, new NetBase.ResponseCallback<BaseEnty>(context) {
                            @Override
                            public void onResult(boolean isRlt, BaseEnty enty) {
                                ToastUtil.showToast(talk.nickname + getString(R.string.user_blocked));
                                AppState.prefs.addDismiss(talk.uid);
                            }
                        });
                    }
                })
                .setUserReportListener(new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Follows the same flow as the post report above, including the page-1
                        // reload, and differs only in the title suffix.
                        String title = talk.title + " : " + "주변에서 유저신고";
                        AppState.api.reportChat(talk.uid, talk.nickname, title,
                                new NetBase.ResponseCallback<BaseEnty>() {
                                    @Override
                                    public void onResult(boolean isRlt, BaseEnty enty) {

                                        if (isRlt) {
                                            ToastUtil.showToast(R.string.report_accept_success);
                                            Log.d("========", "resultId = " + ReportStore.addReport(talk.uid, talk.title));
                                            page = 1;
                                            loadTalks();
                                        } else {
                                            ToastUtil.showToast(R.string.report_accept_fail);
                                        }
                                    }
                                });
                    }

                })
                .show();
    }

    @Override
    public void onClick(int id) {

        page = 1;

        TextView tab = null;

        switch (id) {
            case R.id.txtMan:
                tab = binding.label3;
                genderFilter = 0;
                loadTalks();
                break;

            case R.id.txtWoman:
                tab = binding.label5;
                genderFilter = 1;
                loadTalks();
                break;

            case R.id.txtAll:
                tab = binding.label1;
                genderFilter = 2;
                loadTalks();
                break;

            case R.id.txtDistanceOrder:
                sortOrder = 1;
                binding.label2.setTextColor(getColorStateList(R.color.titlebg));
                binding.label4.setTextColor(getColorStateList(R.color.black));
                loadTalks();
                break;

            case R.id.txtTimeOrder:
                sortOrder = 0;
                binding.label4.setTextColor(getColorStateList(R.color.titlebg));
                binding.label2.setTextColor(getColorStateList(R.color.black));
                loadTalks();
                break;
        }

        // Colours are swapped only when a different gender tab is tapped. Tapping the current tab
        // still reloads but leaves the colours as they are.
        if (tab != null && !selectedTab.equals(tab)) {
            tab.setTextColor(getColor(R.color.titlebg));
            selectedTab.setTextColor(getColorStateList(R.color.black));
            selectedTab = tab;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {

        // The binding gets this fragment as its listener.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_around1_main, container, false);
        binding.setListener(this);

        // Replaces whatever callback another fragment installed earlier, so refresh and mode
        // events reach only this instance.
        ActionHub.textCallback = refreshListener;

        // Mode 3 means grid and mode 2 means list. These are the same values that onCount
        // receives.
        ActionHub.intCallback.onCount(gridMode ? 3 : 2);

        // Recreated on every view creation, so setLayoutMode always works with decorations that
        // belong to the current view.
        listDecoration = new RowDividerDecoration(context);
        gridDecoration = new GridDecoration(context);

        page = 1;

        // 기본 성별 필터
        genderFilter = AppState.prefs.getGender() == 0 ? 1 : 0;

        // selectedTab must be non-null before onClick compares against it. The switch below
        // then points it at the tab that matches the filter.
        if (selectedTab == null)
            selectedTab = binding.label1;

        // Applies the selector colours to the four tab labels. The switch below then highlights
        // one of them.
        setTabColors(getColorStateList(R.color.selector_color_menu), binding.label4, binding.label1, binding.label5, binding.label3);

        // 기본 색상 적용
        switch (genderFilter) {
            // genderFilter here comes only from the stored gender. A stored 0 gives filter 1 and
            // highlights label5, matching txtWoman in onClick; any other value gives filter 0 and
            // label3. Case 2 cannot be reached from that assignment.
            case 0:
                selectedTab = binding.label3;
                selectedTab.setTextColor(getColor(R.color.titlebg));
                break;
            case 1:
                selectedTab = binding.label5;
                selectedTab.setTextColor(getColor(R.color.titlebg));
                break;
            case 2:
                selectedTab = binding.label1;
                selectedTab.setTextColor(getColor(R.color.titlebg));
                break;
        }

        // sortOrder is not reset in this method, so its value from before the view was recreated
        // decides which sort label is highlighted: label2 for distance, label4 for time.
        if (sortOrder == 0) {
            binding.label2.setTextColor(getColor(R.color.black));
            binding.label4.setTextColor(getColor(R.color.titlebg));
        } else {
            binding.label2.setTextColor(getColor(R.color.titlebg));
            binding.label4.setTextColor(getColor(R.color.black));
        }

        return binding.getRoot();
    }

    @Override
    public void loadTalks() {
        // The fourth argument is true in list mode and false in grid mode.
        AppState.api.getRegionTalks(page, sortOrder, genderFilter, !gridMode, getCallback());
    }

    /**
     * This listener is installed as the shared ActionHub text callback in onCreateView. The last
     * fragment to create its view receives the refresh and mode events.
     */
    private ActionHub.ApiListener refreshListener = new ActionHub.ApiListener() {
        @Override
        public void onText(String action) {
            // Only this exact action string triggers a reload; any other string is ignored.
            if ("com.chat.mannam.ACTION_REFRESH".equals(action)) {
                page = 1;
                loadTalks();
            }
        }

        // The mode is echoed to intCallback before gridMode changes. A mode other than 2 or 3
        // leaves gridMode unchanged but still reloads page 1.
        @Override public void onCount(int mode) {
            page = 1;
            if (mode == 2) {
                ActionHub.intCallback.onCount(2);
                gridMode = false;
            } else if (mode == 3) {
                ActionHub.intCallback.onCount(3);
                gridMode = true;
            }
            loadTalks();
        }

    };

    @Override
    public void onTalkLoaded(boolean isOk, TalkEnty enty) {

        if (isOk) {
            // Every stored report is checked against every post, so the cost grows with the number
            // of reports times the page size.
            List<ReportTalkEnty> reportList = ReportStore.getReports();
            List<TalkEnty.talkDtoList> talkEntyList = enty.talkDtoList();

            List<TalkEnty.talkDtoList> reportedTalks = new ArrayList<>();

            for (ReportTalkEnty report : reportList) {
                String uid = report.uid;
                String title = report.title;

                for (TalkEnty.talkDtoList talk : talkEntyList) {
                    // Both fields must match, ignoring case. For example, a report for uid "ab"
                    // with title "Hi" hides a post whose uid is "AB" and whose title is "hi", but
                    // not a post from the same uid with another title.
                    if (talk.uid.equalsIgnoreCase(uid) && talk.title.equalsIgnoreCase(title)) {
                        reportedTalks.add(talk);
                    }
                }
            }
            // Removal happens after the loops, so the list being iterated is never modified during
            // iteration. A post matched by several reports is simply listed more than once in
            // reportedTalks, which removeAll tolerates.
            talkEntyList.removeAll(reportedTalks);
            Log.d("=======", "talkEntyList size222 : " + talkEntyList.size());

            // If the next page comes back empty after filtering, page is stepped back, so the next
            // onLoadMore asks for the same page again. For example, an empty page 3 sets page to
            // 2, and the next scroll requests 3 once more.
            if (page > 1) {
                if (talkEntyList.size() == 0) {
                    page--;
                }
                talkList.addAll(talkEntyList);

                // Only the adapter matching the current mode is notified. The other adapter may be
                // null or hold an older list.
                if (gridMode) {
                    gridAdapter.notifyNewItems();
                } else {
                    listAdapter.notifyNewItems();
                }
            } else {
                // talkList is pointed at the reply list itself, and a fresh adapter is built from
                // it. The old items are dropped rather than merged.
                talkList = talkEntyList;

                // Item animations are turned off for the rebuilt list.
                binding.recyclerView.setItemAnimator(null);
                binding.recyclerView.setHasFixedSize(false);

                setLayoutMode(gridMode);

                if (gridMode) {
                    // Three columns.
                    GridLayoutManager grid = new GridLayoutManager(context, 3);

                    // the position just past the last item spans the full row
                    grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // For example, with 7 posts, positions 0 to 6 take one column each,
                            // and position 7 takes all three.
                            if (talkList.size() == position) {
                                return 3;
                            }
                            return 1;
                        }
                    });

                    gridAdapter = new AroundGridAdapter(context, itemListener, talkList);

                    binding.recyclerView.setLayoutManager(grid);
                    binding.recyclerView.setAdapter(gridAdapter);
                } else {
                    listAdapter = new AroundListAdapter(context, itemListener, talkList);

                    LinearLayoutManager linear = new LinearLayoutManager(context);
                    binding.recyclerView.setLayoutManager(linear);
                    binding.recyclerView.setAdapter(listAdapter);
                }
            }

        } else if(enty !=null && enty.responseMsgCode==406) {
            // Code 406 wipes the stored prefs and opens the join screen with the task cleared.
            ToastUtil.showToast(R.string.penalty_basic);
            AppState.prefs.reset();
            Navigator.openScreenClearTask(Activity_Join.class);
        } else if(enty !=null && enty.responseMsgCode==401) {
            // Code 401 shows the re-auth toast and returns to the intro screen with the task
            // cleared. Prefs are not reset.
            ToastUtil.showToast(R.string.reauth);
            Navigator.openScreenClearTask(Activity_Intro.class);
        } else if(enty!=null && enty.responseMsgCode==600) {
            // The reload runs only after a successful re-authentication that returned a non-null
            // token. A null token stores the auth info but loads nothing.
            AppState.api.authenticate(new NetBase.ResponseCallback<AuthEnty>() {
                @Override
                public void onResult(boolean authOk, AuthEnty authEnty) {
                    if(authOk) {
                        if(authEnty.userProfile.isBlock) {
                            ToastUtil.showToast(R.string.penalty_basic);
                            AppState.prefs.reset();
                            Navigator.openScreenClearTask(Activity_Join.class);
                            return;
                        }
                        else {
                            AppState.prefs.applyAuthInfo(authEnty);
                            String token = authEnty.token;
                            if (token != null) {
                                AppState.prefs.setServerToken(token);
                                loadTalks();
                            }
                        }
                    }
                    else if(authEnty!=null && authEnty.responseMsgCode==406) {
                        ToastUtil.showToast(R.string.penalty_basic);
                        AppState.prefs.reset();
                        Navigator.openScreenClearTask(Activity_Join.class);
                    }
                }
            });
        } else {
            // Any other failure, including a null reply, is handled like 401.
            ToastUtil.showToast(R.string.reauth);
            Navigator.openScreenClearTask(Activity_Intro.class);
        }
    }
}

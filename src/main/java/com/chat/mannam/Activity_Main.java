/*
 * Hosts a main screen whose bottom tab bar swaps four fragments (talk, nearby, messages, more)
 * into one container, with a banner ad and interstitials on some switches. initialize binds the
 * layout and seeds the talk tab as selected, and onButtonClick relies on that state. onResume
 * fetches the location once per screen-off cycle and uploads it. For a logged-in user with gender
 * 1 not yet synced, it then pulls event points and re-authenticates on code 600. A receiver
 * registered in initialize and removed in onDestroy refreshes the unread badge and forwards chat
 * and delete actions to ActionHub.textCallback.
 */
package com.chat.mannam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.chat.mannam.activity.Activity_Join;
import com.chat.mannam.activity.Activity_More3_Payment;
import com.chat.mannam.enty.AuthEnty;
import com.chat.mannam.enty.BaseEnty;
import com.chat.mannam.enty.PointEnty;
import com.chat.mannam.netutil.NetBase;
import com.chat.mannam.util.AdUtil;

import base.BaseActivity;

import app.util.ActionHub;
import app.util.AppState;
import app.util.LocationUtils;
import app.util.Navigator;
import app.util.ToastUtil;
import app.prefs.ChatRepository;
import app.binding.MainLayoutBinding;
import app.talk.ChatListFragment;
import app.talk.MoreFragment;
import app.talk.TalkFragment;
import app.talk.TalkListFragment;
import listener.OnLocationListener;

public class Activity_Main extends BaseActivity {
    public MainLayoutBinding binding;

    /**
     * pendingIcon and pendingTab hold the tab chosen during one onButtonClick call. They replace
     * the selected pair only when a tab case matched.
     */
    private ImageView selectedIcon, pendingIcon; // current selected icon
    private ViewGroup selectedTab, pendingTab; // current selected tab

    private TalkFragment talkFragment = new TalkFragment();
    private TalkListFragment nearbyFragment = new TalkListFragment();
    private ChatListFragment messageFragment = new ChatListFragment();

    private MoreFragment moreFragment = new MoreFragment();
    /**
     * Drawable put back on selectedIcon when another tab is chosen, replacing its pressed image.
     * It starts as the talk selector to match initialize.
     */
    private int selectedIconRes;
    /**
     * Time of the last back press that only showed the exit hint. It is zero until then, so the
     * first press always falls outside the 2-second window.
     */
    private long lastBackPressTime;
    // Interstitial, Banner setting
    private AdUtil adUtil = new AdUtil(true);
    private AdUtil.BannerListener bannerListener;

    /**
     * Starts true so the first onResume fetches the location. Each screen-off broadcast sets it
     * true again, and it is cleared as soon as a fetch begins.
     */
    private boolean needsLocationUpdate = true;


    /**
     * On success, stores the server's afterPoint and sets AppState.isSynced, which stops later
     * location callbacks from syncing again until onResume clears the flag. On failure with code
     * 600, it re-authenticates. Either a blocked profile or an authentication failure with code
     * 406 resets preferences and restarts at Activity_Join with the task cleared.
     * talkFragment.loadTalks is called right after the request is issued, not from its callback.
     */
    private void syncPointsAndAuth() {
        String id = AppState.prefs.getAuthUid();
        AppState.prefs.getServerToken();
        AppState.getDeviceId();

        AppState.api.getEventPoints(new NetBase.ResponseCallback<PointEnty>(context) {
            @Override
            public void onResult(boolean ok, PointEnty res) {
                // 1. UnAuth 에러가 아닐 때
                if (ok) {
                    AppState.prefs.setPoint(res.afterPoint);
                    AppState.isSynced = true;
                } else if (res != null && res.responseMsgCode == 600) {
                    // 2. 인증 에러 발생 시: 포인트 대신 인증 정보 재확인
                    AppState.api.authenticate(new NetBase.ResponseCallback<AuthEnty>() {
                        @Override
                        public void onResult(boolean ok2, AuthEnty res2) {
                            if (ok2) {
                                if (res2.userProfile.isBlock) {
                                    ToastUtil.showToast(R.string.penalty_basic);
                                    AppState.prefs.reset();
                                    Navigator.startClearTask(Activity_Join.class);
                                    return;
                                }

                                AppState.prefs.applyAuthInfo(res2);
                                // Only a non-null token replaces the stored server token;
                                // otherwise the old one is kept.
                                if (res2.token != null)
                                    AppState.prefs.setServerToken(res2.token);
                            } else if (res2 != null && res2.responseMsgCode == 406) {
                                ToastUtil.showToast(R.string.penalty_basic);
                                AppState.prefs.reset();
                                Navigator.startClearTask(Activity_Join.class);
                            }
                        }
                    });
                }
            }
        });

        talkFragment.loadTalks();
    }

    @Override
    public void initialize() {
        Log.d("============", "======main init");
        // Binds activity_main and sets this activity as the layout's click listener, so clicks
        // arrive at onButtonClick.
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        this.binding.setListener(this);

        // Publishing viewModeListener through ActionHub lets code outside this activity show, hide
        // or change the list and grid icons.
        ActionHub.intCallback = this.viewModeListener;

        // onButtonClick compares clicks against these seeded values, and restores selectedIconRes
        // when the talk tab is left.
        this.selectedIcon = this.binding.icon7;  // TalkFragment
        this.selectedIconRes = R.drawable.selector_talk;
        this.selectedIcon.setImageResource(R.drawable.btn_talk_pre);
        this.selectedTab = this.binding.row5;

        // receive screen-off, update, chat and delete actions via broadcast
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction("com.chat.mannam.ACTION_UPDATE");
        filter.addAction("com.chat.mannam.ACTION_CHAT");
        filter.addAction("com.chat.mannam.ACTION_DELETE");
        // On SDK O and later, the receiver is registered with RECEIVER_NOT_EXPORTED, which keeps
        // other apps' broadcasts from reaching it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(actionReceiver, filter);
        }

        // initialize Banner
        this.adUtil.BANNER(this.binding.adContainer, bannerListener);
    }

    @Override
    public void setupDefaultTab() {

        Log.d("============", "======main layout");
        // for the first run
        showFragment(R.id.flFrag, this.talkFragment);  // set default fragment

        // An empty value selects the talk tab and "chat" selects messages. Any other value leaves
        // the talk fragment that was shown just above.
        String menuStr = AppState.removeCachedValue("menu");

        if (menuStr.equals(null) || menuStr.equals("")) {
            onButtonClick(R.id.llTalk);
        }
        if (menuStr.equals("chat")) {
            onButtonClick(R.id.llChat);
        }
    }

    public Context getActivityContext() {
        return this.context;
    }

    /**
     * Clicking the already selected tab, by its icon or its row, sends ACTION_REFRESH through
     * ActionHub.textCallback instead of switching. Otherwise the matching case sets the new icon's
     * pressed image, shows its fragment and fills pendingIcon. The old icon gets its selector back
     * and the selection moves only after that. Example: with talk selected, a tap on llChat shows
     * messageFragment, restores icon7 to selector_talk and makes icon5 and row2 the selection.
     */
    @Override
    public void onButtonClick(int id) {
        this.binding.titleLayout.setVisibility(View.VISIBLE);
        if (this.selectedIcon.getId() == id) {
            ActionHub.textCallback.onText("com.chat.mannam.ACTION_REFRESH");
            return;
        }
        if (this.selectedTab.getId() == id) {
            ActionHub.textCallback.onText("com.chat.mannam.ACTION_REFRESH");
            return;
        }
        // Each check pairs a tab row with its icon: row5/icon7 talk, row2/icon5 messages,
        // row1/icon4 nearby and row4/icon6 more. A tap on the selected tab's icon therefore also
        // counts as a repeat tap.
        if((this.selectedTab.getId() == this.binding.row5.getId()) && (id == this.binding.icon7.getId())){
            ActionHub.textCallback.onText("com.chat.mannam.ACTION_REFRESH");
            return;
        }
        if((this.selectedTab.getId() == this.binding.row2.getId()) && (id == this.binding.icon5.getId())){
            ActionHub.textCallback.onText("com.chat.mannam.ACTION_REFRESH");
            return;
        }
        if((this.selectedTab.getId() == this.binding.row1.getId()) && (id == this.binding.icon4.getId())){
            ActionHub.textCallback.onText("com.chat.mannam.ACTION_REFRESH");
            return;
        }
        if((this.selectedTab.getId() == this.binding.row4.getId()) && (id == this.binding.icon6.getId())){
            ActionHub.textCallback.onText("com.chat.mannam.ACTION_REFRESH");
            return;
        }        

        // Cleared on every call so that a non-tab click cannot move the selection using the
        // pending pair from an earlier call.
        this.pendingIcon = null;
        this.pendingTab = null;

        int iconRes = 0;

        switch (id) {
            // These two cases pass the list (2) or grid (3) view mode to
            // ActionHub.textCallback.onCount and leave the selected tab unchanged.
            case R.id.imgList:
                ActionHub.textCallback.onCount(2);
                break;
            case R.id.imgListGrid:
                ActionHub.textCallback.onCount(3);
                break;					
            case R.id.llChat:
            case R.id.llChatRL:
                this.binding.titleText.setText(R.string.message_menu_name);
                this.pendingIcon = this.binding.icon5;
                this.pendingIcon.setImageResource(R.drawable.btn_message_b_pre);
                this.pendingTab = this.binding.row2;
                showFragment(R.id.flFrag, this.messageFragment);

                iconRes = R.drawable.selector_message;
                break;
            case R.id.llAround:
            case R.id.llAroundRL:
                this.binding.titleText.setText(R.string.around_menu_name);
                this.pendingIcon = this.binding.icon4;
                this.pendingIcon.setImageResource(R.drawable.btn_surroundings_pre);
                this.pendingTab = this.binding.row1;
                showFragment(R.id.flFrag, this.nearbyFragment);

                // Switching to nearby or talk also requests an interstitial; switching to messages
                // or more does not.
                adUtil.INTERSTITIAL(activity, false, true);
                iconRes = R.drawable.selector_nearby;
                break;

            case R.id.llTalk:
            case R.id.llTalkRL:
                this.binding.titleText.setText(R.string.talk_menu_name);
                this.pendingIcon = this.binding.icon7;
                this.pendingIcon.setImageResource(R.drawable.btn_talk_pre);
                this.pendingTab = this.binding.row5;
                showFragment(R.id.flFrag, this.talkFragment);

                adUtil.INTERSTITIAL(activity, false, true);
                iconRes = R.drawable.selector_talk;
                break;

            case R.id.llMore:
            case R.id.llMoreRL:
                this.binding.titleText.setText(R.string.more_menu_name);
                this.pendingIcon = this.binding.icon6;
                this.pendingIcon.setImageResource(R.drawable.btn_more_pre);
                this.pendingTab = this.binding.row4;
                showFragment(R.id.flFrag, this.moreFragment);

                iconRes = R.drawable.selector_more;
                break;

            // Opens the payment screen and leaves pendingIcon null, so the tab selection does not
            // change.
            case R.id.charge:
                Navigator.start(Activity_More3_Payment.class);
                break;
        }

        // The old icon must get its selector back before selectedIcon is reassigned; otherwise it
        // would keep its pressed image after the switch.
        if (this.pendingIcon != null) {
            this.selectedIcon.setImageResource(this.selectedIconRes);
            this.selectedIcon = this.pendingIcon;
            this.selectedIconRes = iconRes;

            this.selectedTab = this.pendingTab;
        }
    }

    /**
     * A press within 2000 ms of the last hinted press exits through super; otherwise the time is
     * recorded and the hint is shown. Example: a hint at 10,000 ms followed by a press at 11,500
     * ms (interval 1,500) exits. A press at 12,500 ms instead (interval 2,500) only shows the hint
     * again and restarts the window. A negative interval counts as outside the window.
     */
    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        long startTime = this.lastBackPressTime;
        long intervalTime = currentTime - startTime;

        if (0 <= intervalTime && 2000 >= intervalTime) {
            super.onBackPressed();

        } else {
            this.lastBackPressTime = currentTime;
            ToastUtil.showToast(R.string.backbutton_info);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initialize.
        unregisterReceiver(this.actionReceiver);
    }

    @Override
    protected void onResume() {
        // Chat Alert시 Chat Fragment로 이동.
        if (AppState.prefs.isPushed()) {
            // When the push flag is set, the messages tab is opened before the rest of onResume
            // runs.
            onButtonClick(R.id.llChat);
        }

        AppState.pendingMessage = "";
        // Clearing isSynced lets the next location upload run syncPointsAndAuth again for an
        // eligible user.
        AppState.isSynced = false;
        super.onResume();

        // 위치 정보가 필요할 때만 아래 로직 실행
        if (this.needsLocationUpdate) {
            // The flag is cleared before the permission check, so a missing permission shows the
            // toast once per screen-off cycle. The early return also skips refreshUnreadBadge for
            // this resume.
            this.needsLocationUpdate = false; // 실행했으므로 다시 false로 변경

            // Having either fine or coarse permission is enough to go on.
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showToast(getResources().getString(R.string.need_permissions));
                return;
            }

            // Both branches store latitude and longitude in prefs and send them with
            // updateLocation. When the server answers, they run syncPointsAndAuth for a logged-in,
            // unsynced user with gender 1, whatever ok2 is.
            LocationUtils.requestLocation(new OnLocationListener() {
                @Override
                public void onLocation(boolean ok, Location loc) {
                    if (ok) {
                        AppState.prefs.setLati(loc.getLatitude());
                        AppState.prefs.setLongi(loc.getLongitude());
                        AppState.api.updateLocation(loc.getLatitude(), loc.getLongitude(), new NetBase.ResponseCallback<BaseEnty>() {
                            @Override
                            public void onResult(boolean ok2, BaseEnty res) {
                                if (AppState.prefs.isLogin() && AppState.prefs.getGender() == 1 && !AppState.isSynced)
                                    syncPointsAndAuth();
                            }
                        });
                    } else {
                        // When the location request fails, this branch falls back to the last
                        // network-provider fix. The permission check is repeated before
                        // getLastKnownLocation, and a null cached fix ends the attempt without an
                        // upload.
                        LocationManager lm = (LocationManager) getActivityContext().getSystemService(Context.LOCATION_SERVICE);

                        if (ContextCompat.checkSelfPermission(Activity_Main.this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(Activity_Main.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }

                        loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        // no cached network location available
                        if (loc == null) {
                            return;
                        }
                        AppState.prefs.setLati(loc.getLatitude());
                        AppState.prefs.setLongi(loc.getLongitude());
                        AppState.api.updateLocation(loc.getLatitude(), loc.getLongitude(), new NetBase.ResponseCallback<BaseEnty>() {
                            @Override
                            public void onResult(boolean ok2, BaseEnty res) {
                                if (AppState.prefs.isLogin() && AppState.prefs.getGender() == 1 && !AppState.isSynced)
                                    syncPointsAndAuth();
                            }
                        });
                    }
                }
            }, this);
        }

        refreshUnreadBadge();
    }

    /**
     * Shows both view-mode icons, then hides them again for status 1. Statuses 2 and 3 set the
     * list and grid images, and any other value leaves both visible with their current images.
     */
    private ActionHub.IntCallback viewModeListener = new ActionHub.IntCallback() {
        @Override
        public void onCount(int status) {
            binding.icon3.setVisibility(View.VISIBLE);
            binding.icon2.setVisibility(View.VISIBLE);

            switch (status) {
                case 1:
                    binding.icon3.setVisibility(View.GONE);
                    binding.icon2.setVisibility(View.GONE);
                    break;
                case 2:
                    binding.icon2.setImageResource(R.drawable.list);
                    binding.icon3.setImageResource(R.drawable.grid);
                    break;
                case 3:
                    binding.icon2.setImageResource(R.drawable.list);
                    binding.icon3.setImageResource(R.drawable.grid);
                    break;
            }
        }
    };

    /**
     * The badge is hidden when the count is zero or less, and the text is capped, so 5 shows "5"
     * and 150 shows "99+".
     */
    private void refreshUnreadBadge() {
        int count = ChatRepository.getUnreadCount();
        this.binding.msgCountText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);

        this.binding.msgCountText.setText(count > 99 ? "99+" : "" + count);
    }
    
    /**
     * Screen-off only arms a location fetch for the next onResume, and the update action redraws
     * the badge. The chat and delete actions pass their action string to ActionHub.textCallback.
     */
    BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if (Intent.ACTION_SCREEN_OFF.equals(action)) { // Screen_off
                    needsLocationUpdate = true; 
        
                } else if ("com.chat.mannam.ACTION_UPDATE".equals(action)) {
                    refreshUnreadBadge();
        
                } else if ("com.chat.mannam.ACTION_CHAT".equals(action)) {
                    ActionHub.textCallback.onText(action);
                    
                }else if ("com.chat.mannam.ACTION_DELETE".equals(action)) {
                    ActionHub.textCallback.onText(action);
                }
            }
        };
}

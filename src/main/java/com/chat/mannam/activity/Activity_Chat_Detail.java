/*
 * Runs one chat conversation. The ChatEnty passed in as extra data names the channel and the other
 * user, and ChatRepository supplies the rows that a ChatDetailAdapter shows. A new text or picture
 * message is censored, saved locally and shown, and only then sent through AppState.api; a
 * rejected send removes the saved row again. A broadcast receiver registered in initViews reacts
 * to chat, delete and block actions, and refreshView appends only rows newer than the adapter's
 * last id. The other methods read binding and chatEnty, which initViews sets, so it has to have
 * run first.
 */
package com.chat.mannam.activity;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chat.mannam.R;
import com.chat.mannam.enty.AuthEnty;
import com.chat.mannam.enty.BaseEnty;
import com.chat.mannam.enty.ChatEnty;
import com.chat.mannam.enty.ChatImgEnty;
import com.chat.mannam.enty.MessageSendEnty;
import com.chat.mannam.netutil.NetBase;

import cz.msebera.android.httpclient.message.BasicNameValuePair;

import adapters.ChatDetailAdapter;
import base.BaseActivity;
import app.binding.ChatRoomBinding;
import listener.ChatDetailListener;
import app.decoration.ChatItemDecoration;
import app.dialog.ActionDialog;
import app.dialog.ChatSendDialog;
import app.dialog.DeleteChatDialog;
import app.dialog.PaymentDialog;
import listener.OnConfirmListener;
import listener.OnItemClickListener;
import app.prefs.ChatRepository;
import app.task.AsyncLoader;
import app.util.AppState;
import app.util.PhotoPicker;
import app.util.LocationUtils;
import app.util.BadWordFilter;
import app.util.Navigator;
import app.util.ToastUtil;

import java.util.List;

public class Activity_Chat_Detail extends BaseActivity {

    /**
     * Created by whichever load finishes first and reused afterwards; while it is null, loads ask
     * ChatRepository for rows after id -1.
     */
    private ChatDetailAdapter chatAdapter;
    private LinearLayoutManager layoutManager;
    private ChatItemDecoration itemDecoration;
    private ChatRoomBinding binding;
    private ChatEnty chatEnty;
    private Handler handler;
    /**
     * Every adapter built here gets this listener, so tapping an image in a message opens
     * Activity_Image with both URLs as the "small" and "big" extras.
     */
    private final ChatDetailListener imageClickListener = new ChatDetailListener() {
        @Override
        public void onImageClick(String smallUrl, String bigUrl) {
            Navigator.startWithExtras(Activity_Image.class,
                    new BasicNameValuePair("small", smallUrl),
                    new BasicNameValuePair("big", bigUrl)
            );
        }
    };

    /**
     * Uses the camera when buttonId is llCamera and the gallery for any other id. It uploads the
     * first of the two returned byte arrays and sends the image id the server returns as a type 1
     * message.
     */
    private void openImagePicker(int buttonId) {
        boolean isCamera = buttonId == R.id.llCamera;
        PhotoPicker.pickImage(this, isCamera, new PhotoPicker.PhotoPickCallback() {
            @Override
            public void onPicked(String filePath, List<byte[]> imageData) {
                // The result is used only when it holds exactly two arrays. A null list or any
                // other size shows the failure toast and sends nothing.
                if (imageData == null || imageData.size() != 2) {
                    ToastUtil.showToast(getString(R.string.profile_image_fail));
                    return;
                }
                // Only element 0 is uploaded; filePath and element 1 are not used here.
                byte[] thumbnail = imageData.get(0);
                AppState.api.uploadChatImage(thumbnail, new NetBase.ResponseCallback<ChatImgEnty>(context) {
                    @Override
                    public void onResult(boolean isOK, ChatImgEnty obj) {
                        if (isOK) {
                            // For a picture the message body is the server's image id, and it
                            // still passes through the word filter in sendMessage.
                            sendMessage(1, obj.imageId);
                        } else {
                            ToastUtil.showToast(R.string.send_picture_fail);
                        }
                    }
                });
            }

            // Pick failures are dropped without any message to the user.
            @Override
            public void onPickFailed(String error) {
            }
        });
    }

    /**
     * The two button pairs are always opposite. When blocked, invite and option show and report
     * and block hide; otherwise it is the reverse. initViews calls it with the stored dismiss
     * state, and each successful block or unblock calls it again.
     */
    private void updateBlockButtons(boolean blocked) {
        if (blocked) {
            showViews(binding.btnInvite, binding.btnOption);
            hideViews(binding.btnReport, binding.btnBlock);
        } else {
            showViews(binding.btnReport, binding.btnBlock);
            hideViews(binding.btnInvite, binding.btnOption);
        }
    }

    /**
     * Registered in initViews and unregistered in onDestroy. The chat and delete actions act only
     * for the open channel, while the dismiss action shows its toast whatever channel it names.
     */
    BroadcastReceiver chatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.chat.mannam.ACTION_DISMISS"://차단
                {
                    ToastUtil.showToast(R.string.opponent_blocked);
                    break;
                }
                case "com.chat.mannam.ACTION_CHAT": {
                    String channelId = intent.getStringExtra("channelId");
                    // equals is called on the open channel's id, so an intent without a channelId
                    // extra simply does not match.
                    if (chatEnty.channelId.equals(channelId)) {
                        // refreshView re-reads only rows newer than the adapter's last id and
                        // marks the channel read.
                        refreshView();
                    }
                    break;
                }
                case "com.chat.mannam.ACTION_DELETE": {
                    String channelId = intent.getStringExtra("channelId");
                    if (chatEnty.channelId.equals(channelId)) {
                        ToastUtil.showToast(R.string.chat_deleted);
                        finish();
                    }
                    break;
                }
            }

        }
    };

    /**
     * Runs on the calling thread, unlike refreshView, which reads in an AsyncLoader task.
     * sendMessage calls it right after the local save, and SendMessageCallback calls it after a
     * send from the location dialog.
     */
    final void reloadMessages() {
        String channelId = chatEnty.channelId;
        // Asks only for rows after the newest one shown; -1 is used before any adapter exists, the
        // same value refreshView uses.
        int lastId = chatAdapter == null ? -1 : chatAdapter.getLastId();
        List<ChatEnty> chats = ChatRepository.getMessages(channelId, lastId);
        if (chatAdapter == null) {
            chatAdapter = new ChatDetailAdapter(context, imageClickListener, chats, chatEnty);
            binding.recyclerView.setAdapter(chatAdapter);
        } else {
            chatAdapter.addItems(chats);
        }
        // Keeps the newest message in view after each load.
        binding.recyclerView.scrollToPosition(binding.recyclerView.getAdapter().getItemCount() - 1);
    }

    /**
     * The message is shown first and confirmed later. The censored text is saved, shown, then
     * sent. Code 406, or code 400 with the profile-null description, removes the saved row from
     * both the store and the adapter by its id. Code 600 starts re-authentication. An exception
     * while building or saving is printed, and nothing is sent.
     */
    private void sendMessage(int type, String text) {
        try {
            // The censored text, not the typed one, is both stored and sent, so the local row
            // matches what the server received.
            String censoredText = BadWordFilter.censor(text);
            ChatEnty messageEnty = ChatEnty.getEnty(
                    chatEnty,
                    chatEnty.channelId,
                    type, censoredText
            );
            // Kept so that a rejected send can remove exactly this row later.
            int savedId = ChatRepository.saveChat(messageEnty);
            reloadMessages();

            AppState.api.sendMessage(chatEnty.otherUid, type, censoredText
                    , new NetBase.ResponseCallback<MessageSendEnty>() {
                        @Override
                        public void onResult(boolean isOK, MessageSendEnty obj) {

                            // A response with no body leaves the local row in place.
                            if (obj != null && obj.responseMsgCode == 406) {
                                //차단 당함.
                                ToastUtil.showToast(chatEnty.nickname + getString((R.string.send_chat_blocked)));
                                ChatRepository.deleteMessage(savedId);
                                chatAdapter.removeItem(savedId);
                            } else if (obj != null && obj.responseMsgCode == 400 && obj.desc.equals("Profile Info is null")) {
                                    ToastUtil.showToast(R.string.input_profile);
                                    ChatRepository.deleteMessage(savedId);
                                    chatAdapter.removeItem(savedId);
                                    Navigator.start(Activity_More2_Profile.class);
                            }

                            // A separate check from the two above. Code 600 re-authenticates and
                            // leaves the saved row in place.
                            if (obj != null && obj.responseMsgCode == 600) {
                                AppState.api.authenticate(new NetBase.ResponseCallback<AuthEnty>() {
                                    @Override
                                    public void onResult(boolean isOK, AuthEnty obj) {
                                        if (isOK) {
                                            // Takes the same steps as AuthCallback. A blocked
                                            // profile clears the prefs and restarts at
                                            // Activity_Join on a cleared task. Otherwise the auth
                                            // info is applied, and the token is written only when
                                            // it is non-null, so a missing token keeps the stored
                                            // one.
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

                                });

                            }
                        }
                    });
        } catch (Exception e) {
            // The failure is only printed; the user sees no toast.
            e.printStackTrace();
        }
    }

    /**
     * Package-private so SendMessageCallback can open it when a send fails with code 402.
     * Confirming opens the payment screen.
     */
    final void showPaymentDialog() {
        PaymentDialog.create(context)
                .setConfirmListener(new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Navigator.start(Activity_More3_Payment.class);
                    }
                }).show();
    }


    /**
     * Each dialog item maps to one action: report, camera, block or gallery.
     */
    private void showActionDialog() {
        ActionDialog.create(context)
                .setItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int buttonId) {
                        switch (buttonId) {
                            case R.id.llAlert:
                                //신고
                                String msgLast = ChatRepository.getRecentText(20, chatEnty.channelId, 1);
                                if (AppState.isNotEmpty(msgLast)) {
                                    AppState.api.reportChat(chatEnty.otherUid, chatEnty.nickname, msgLast
                                            , new NetBase.ResponseCallback<BaseEnty>(context) {
                                                @Override
                                                public void onResult(boolean isOK, BaseEnty obj) {
                                                    if (isOK) {
                                                        ToastUtil.showToast(R.string.report_accept_success);
                                                    } else {
                                                        ToastUtil.showToast(R.string.report_accept_fail);
                                                    }
                                                }
                                            });
                                } else {
                                    ToastUtil.showToast(R.string.need_opponent_chat);
                                }
                                break;
                            // The camera and gallery items both go through openImagePicker, which
                            // tells them apart by this id.
                            case R.id.llCamera:
                                openImagePicker(R.id.llCamera);
                                break;
                            case R.id.txtBlock:
                                // The same block request as the txtBlock case in onButtonClick.
                                AppState.api.dismissUser(chatEnty.otherUid
                                        , new NetBase.ResponseCallback<BaseEnty>(context) {
                                            // The toast and local block state follow only a
                                            // block the server took.
                                            @Override
                                            public void onResult(boolean isOK, BaseEnty obj) {
                                                if (!isOK) return;
                                                ToastUtil.showToast(chatEnty.nickname + getString(R.string.user_blocked));
                                                updateBlockButtons(true);
                                                AppState.prefs.addDismiss(chatEnty.otherUid);
                                            }
                                        });
                                break;
                            case R.id.llGallery:
                                openImagePicker(R.id.llGallery);
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * The dialog gets the other user's sex and nickAge. The local channel is deleted and the
     * screen closed only after the server confirms the delete; a failure keeps both and shows a
     * toast.
     */
    private void showDeleteChatDialog() {
        DeleteChatDialog.create(context, chatEnty.isMan(), chatEnty.nickAge)
                .setOkListener(new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        AppState.api.deleteMessage(chatEnty.channelId
                                , new NetBase.ResponseCallback<BaseEnty>() {
                                    @Override
                                    public void onResult(boolean isOK, BaseEnty obj) {
                                        if (isOK) {
                                            ChatRepository.deleteChannel(chatEnty.channelId);
                                            ToastUtil.showToast(R.string.chat_delete_success);
                                            finish();
                                        } else {
                                            ToastUtil.showToast(R.string.chat_delete_fail);
                                        }
                                    }
                                });
                    }
                })
                .show();
    }

    /**
     * Text sent from the dialog goes to LocationSender, which holds the target and coordinates, so
     * the send does not use sendMessage or chatEnty. Confirming instead reports msg against
     * otherUid.
     */
    private void sendChatWithLocation(final String msg, final String otherUid, final String nickname
            , final String locationString, final double latitude, final double longitude) {
        ChatSendDialog.createWithProfile(context, nickname, locationString)
                .setSendListener(new LocationSender(this, otherUid, nickname, latitude, longitude))
                .setConfirmListener(new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        AppState.api.reportChat(otherUid, nickname, msg
                                , new NetBase.ResponseCallback<BaseEnty>() {
                                    @Override
                                    public void onResult(boolean isOK, BaseEnty obj) {
                                        if (isOK) {
                                            ToastUtil.showToast(R.string.report_accept_success);
                                        } else {
                                            ToastUtil.showToast(R.string.report_accept_fail);
                                        }
                                    }
                                });
                    }
                })
                .show();
    }


    /**
     * Receives clicks from the layout, because initViews passes this activity to
     * binding.setListener.
     */
    @Override
    public void onButtonClick(int buttonId) {
        switch (buttonId) {
            case R.id.btnAction: {
                showActionDialog();
                break;
            }
            case R.id.txtAddFriend: {
                // This is the only case that checks chatEnty for null; the others rely on
                // initViews having set it.
                if (chatEnty != null) {
                    AppState.prefs.addFriend(chatEnty.otherUid);
                    ToastUtil.showToast(R.string.user_added);
                }
                break;
            }
            case R.id.btnBack: {
                finish();
                break;
            }
            case R.id.txtUnBlock: {
                // On success it toasts, shows report and block again and removes the user from the
                // stored dismiss list. A failure only toasts.
                AppState.api.reinstateUser(chatEnty.otherUid
                        , new NetBase.ResponseCallback<BaseEnty>(context) {
                            @Override
                            public void onResult(boolean isOK, BaseEnty obj) {
                                if (isOK) {
                                    ToastUtil.showToast(chatEnty.nickname + getString(R.string.user_blocked_release_success));
                                    updateBlockButtons(false);
                                    AppState.prefs.removeDismiss(chatEnty.otherUid);
                                } else {
                                    ToastUtil.showToast(R.string.user_blocked_release_fail);
                                }
                            }
                        });
                break;
            }
            case R.id.txtBlock: {
                // Once the server accepts the block, the toast, button swap and stored dismiss
                // entry follow; a failed request changes nothing and shows nothing.
                AppState.api.dismissUser(chatEnty.otherUid
                        , new NetBase.ResponseCallback<BaseEnty>(context) {
                            @Override
                            public void onResult(boolean isOK, BaseEnty obj) {
                                if (!isOK) return;
                                ToastUtil.showToast(chatEnty.nickname + getString(R.string.user_blocked));
                                updateBlockButtons(true);
                                AppState.prefs.addDismiss(chatEnty.otherUid);
                            }
                        });
                break;
            }
            case R.id.txtDelChat: {
                showDeleteChatDialog();
                break;
            }
            case R.id.btnSend: {
                // The input type and the three-line limit are set again on every send press,
                // before the text is read.
                binding.editChatMsg.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                binding.editChatMsg.setMaxLines(3);
                // The text is trimmed and the field cleared even when the text is blank. For
                // example, "  hi " sends "hi", while "   " leaves an empty field, shows the
                // input_message toast and sends nothing.
                String message = binding.editChatMsg.getText().toString().trim();
                binding.editChatMsg.getText().clear();
                if (!AppState.isNotEmpty(message)) {
                    ToastUtil.showToast(R.string.input_message);
                    return;
                }
                // Type 0 marks typed text; picture sends use type 1 with an image id.
                sendMessage(0, message);
            }
        }
    }


    /**
     * Works out the distance label, then loads newer rows in the background, marks the channel
     * read and appends the rows to the list.
     */
    @Override
    public void refreshView() {
        if (chatEnty == null) {
            return;
        }
        // The distance is worked out only while the label is empty, so it is computed once per
        // ChatEnty and then reused.
        if (AppState.isEmpty(chatEnty.locationString)) {
            Location lastLocation = LocationUtils.getLastLocation();
            if (chatEnty.location != null && lastLocation != null) {
                // The stored location has the form "lat|lng"; "[|]" matches a literal bar, since a
                // bare | in a regex means alternation. For example, "37.5|127.0" gives two parts,
                // while any other part count leaves the label unchanged.
                String[] array = chatEnty.location.split("[|]");
                if (array.length == 2) {
                    double refLat = Double.valueOf(array[0]);
                    double refLng = Double.valueOf(array[1]);
                    double toLat = lastLocation.getLatitude();
                    double toLng = lastLocation.getLongitude();
                    chatEnty.locationString = LocationUtils.getDistanceText(refLat, refLng, toLat, toLng);
                }
            }
        }
        // The header line is nickAge, a space, then the distance label.
        binding.txtBlocked.setText(chatEnty.nickAge + " " + chatEnty.locationString);
        AsyncLoader.execute(new AsyncLoader.Task<List>() {

            @Override
            public List doInBackground() {
                // Reads the rows, marks the channel read and notifies AppState, all off the UI
                // path, before the list is touched.
                List<ChatEnty> messages = ChatRepository.getMessages(chatEnty.channelId
                        , chatAdapter == null ? -1 : chatAdapter.getLastId());
                ChatRepository.markRead(chatEnty.channelId);
                AppState.notifyUpdate(false);
                return messages;
            }

            @Override
            public void onPostExecute(List result) {
                // The first result builds the adapter; later results are appended to it.
                if (chatAdapter == null) {
                    chatAdapter = new ChatDetailAdapter(context, imageClickListener, result, chatEnty);
                    binding.recyclerView.setAdapter(chatAdapter);
                } else {
                    // A load that ran beside another one drops the rows the list already shows.
                    result.removeIf(c -> ((ChatEnty) c)._id <= chatAdapter.getLastId());
                    chatAdapter.addItems(result);
                }
                binding.recyclerView.scrollToPosition(binding.recyclerView.getAdapter().getItemCount() - 1);
            }

        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the end of initViews.
        unregisterReceiver(chatReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the id while paused means AppState no longer reports this channel as open.
        AppState.currentChannelId = "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Publishes the open channel; it reads chatEnty, which initViews has already set.
        AppState.currentChannelId = chatEnty.channelId;
    }

    /**
     * Builds the location message from stored prefs; without a last location the distance label
     * stays empty.
     */
    public void sendChat(View view) {
        // All five values come from the stored megaphone prefs, not from chatEnty, so the send and
        // the report target the stored user.
        String msg = AppState.prefs.getMegaphoneMsg();
        String otherUid = AppState.prefs.getMegaphoneUid();
        String nickname = AppState.prefs.getMegaphoneGenNickAge();
        double latitude = AppState.prefs.getMegaphoneXpos();
        double longitude = AppState.prefs.getMegaphoneYpos();
        Location lastLocation = LocationUtils.getLastLocation();
        String distanceText = lastLocation == null ? "" : LocationUtils.getDistanceText(latitude, longitude, lastLocation.getLatitude(), lastLocation.getLongitude());
        sendChatWithLocation(msg, otherUid, nickname, distanceText, latitude, longitude);
    }

    @Override
    public void initViews() {
        // The binding is created first because every later step reads views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat2_detail);
        binding.setListener(this);

        itemDecoration = new ChatItemDecoration(context);
        // Without an item animator, appended rows appear at once.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.addItemDecoration(itemDecoration);
        layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);

        // The screen's chat comes from the extra data; every method after this one reads it.
        chatEnty = (ChatEnty) getExtraData();
        // The starting button state follows whether the stored dismiss list already holds this
        // user.
        updateBlockButtons(AppState.prefs.containsDismiss(chatEnty.otherUid));
        // 목록 높이가 줄어들면(키보드 표시) 마지막 메시지로 스크롤
        binding.recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (bottom < oldBottom) {
                    binding.recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.recyclerView.scrollToPosition(binding.recyclerView.getAdapter().getItemCount() - 1);
                        }
                    }, 100);
                }
            }
        });
        binding.editChatMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (binding.editChatMsg.getText().length() > 0) {
                    binding.btnBack.setBackgroundResource(R.drawable.border_ok);
                } else {
                    binding.btnBack.setBackgroundResource(R.drawable.border_ok);
                }
            }
        });

        // BroadcastReceiver intent 생성 (action 설정)
        IntentFilter filter = new IntentFilter("com.chat.mannam.ACTION_CHAT");
        filter.addAction("com.chat.mannam.ACTION_DISMISS");
        filter.addAction("com.chat.mannam.ACTION_DELETE");

        // From Tiramisu on, the flag keeps the receiver unexported, so only broadcasts from inside
        // this app reach it; older versions take no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(chatReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(chatReceiver, filter);
        }
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(chatEnty.channelId.hashCode());
        handler = new Handler();
    }

}

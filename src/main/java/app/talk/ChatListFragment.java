/*
 * Shows the user's chats from ChatRepository in a RecyclerView, filtered by friendTab into all
 * chats or friends only. onRefresh rebuilds the list along with a new adapter and click listener,
 * while refreshChats only reloads data into the existing adapter, so refreshChats needs onRefresh
 * to have run first. Delete and mark-read actions pass through confirmation dialogs, then update
 * ChatRepository, call AppState.notifyUpdate and rebuild the list. The fragment holds
 * ActionHub.textCallback from onCreateView to onDestroyView, and saves the scroll position in
 * onPause for onResume to restore.
 */
package app.talk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.mannam.R;
import com.chat.mannam.activity.Activity_Chat_Detail;
import com.chat.mannam.activity.Activity_Image;
import com.chat.mannam.enty.BaseEnty;
import com.chat.mannam.enty.ChatEnty;
import com.chat.mannam.netutil.NetBase;

import cz.msebera.android.httpclient.message.BasicNameValuePair;

import adapters.ChatListAdapter;

import base.BaseFragment;

import app.binding.RecyclerListBase;

import listener.ChatListListener;

import app.dialog.AllReadDialog;
import app.dialog.DeleteAllChatDialog;
import app.dialog.DeleteChatDialog;

import java.util.List;

import listener.OnConfirmListener;

import app.prefs.ChatRepository;

import app.util.ActionHub;
import app.util.ActionHub.ApiListener;
import app.util.AppState;
import app.util.Navigator;
import app.util.ToastUtil;

import app.decoration.RowDividerDecoration;

/**
 * Chat list screen with two tabs, all chats and friends only. It rebuilds the list from
 * ChatRepository and reacts to actions reported through ActionHub.textCallback.
 */
public class ChatListFragment extends BaseFragment {

    private RecyclerListBase binding;
    private ChatListAdapter adapter;
    private RowDividerDecoration itemDecoration;
    /**
     * Selects the list filter, set by the tab taps in onClick and read by onRefresh and
     * refreshChats. True passes the friend list from prefs to ChatRepository.getChats, and false
     * passes null.
     */
    private boolean friendTab = false;
    /**
     * Rows currently shown. The click handlers index into this field by adapter position, so it
     * must be the same list the adapter holds. It stays null until the first onRefresh.
     */
    private List<ChatEnty> chatList;
    /**
     * Stays NO_POSITION until onPause saves the first visible row, which lets onResume tell
     * whether there is anything to restore.
     */
    private int scrollPosition = RecyclerView.NO_POSITION;
    /**
     * Top of the first visible row measured from the list's top padding. For example, a row top of
     * 40 with padding 16 gives 24, which onResume passes to scrollToPositionWithOffset.
     */
    private int scrollOffset;
    /**
     * Handed to every adapter built in onRefresh. It opens the image screen with the small and big
     * values as named extras.
     */
    private ChatListListener imageListener = new ChatListListener() {
        @Override
        public void onImageClick(String small, String big) {
            Navigator.startWithExtras(Activity_Image.class, new BasicNameValuePair("small", small), new BasicNameValuePair("big", big));
        }
    };
    /**
     * Installed as ActionHub.textCallback in onCreateView. Tags are compared against string
     * resources, and any tag that matches none of them is ignored.
     */
    private ApiListener actionListener = new ApiListener() {
        @Override
        public void onText(String tag) {
            // The refresh tag rebuilds the adapter through onRefresh. The chat and delete tags
            // only reload data into the adapter that already exists.
            if (getString(R.string.const_action_refresh).equals(tag)) {
                onRefresh();
            } else if (getString(R.string.const_action_chat).equals(tag) ||
                    getString(R.string.const_action_delete).equals(tag)) {
                refreshChats();
            }
        }

        // Count updates are ignored by this screen.
        @Override
        public void onCount(int number) {
        }
    };

    /**
     * After confirmation, the server is asked to delete every message, and local data is cleared
     * only if that call succeeds. Nothing is sent while chatList is still null, that is, before
     * onRefresh has loaded it.
     */
    private void deleteAllChats() {
        DeleteAllChatDialog.create(context)
                .setOkListener(new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (chatList != null) {
                            AppState.api.deleteAllMessages(new NetBase.ResponseCallback<BaseEnty>() {
                                @Override
                                public void onResult(boolean success, BaseEnty response) {
                                    // Local data is removed only after the server reports success.
                                    // Other listeners are then notified before this list is
                                    // rebuilt.
                                    if (success) {
                                        ChatRepository.deleteAll();
                                        AppState.notifyUpdate();
                                        ToastUtil.show(R.string.all_chat_delete_success);
                                        onRefresh();
                                    } else {
                                        ToastUtil.show(R.string.all_chat_delete_fail);
                                    }
                                }
                            });
                        }
                    }
                }).show();
    }

    /**
     * After confirmation, chats are marked read only in the local repository. No server call is
     * made here.
     */
    private void readAllChats() {
        AllReadDialog.create(context)
                .setOkListener(new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        ChatRepository.markAllRead();
                        AppState.notifyUpdate();

                        ToastUtil.show(R.string.all_chat_read);
                        onRefresh();
                    }
                }).show();
    }

    /**
     * isMale and nickAge are only handed to the dialog. ChatDeleteAction carries the channelId to
     * the server call once the user confirms.
     */
    private void deleteChat(String channelId, boolean isMale, String nickAge) {
        DeleteChatDialog.create(context, isMale, nickAge)
                .setOkListener(new ChatDeleteAction(this, channelId))
                .show();
    }

    @Override
    protected void onShow() {
        // The list is rebuilt from the repository every time the fragment is shown.
        super.onShow();
        onRefresh();
    }

    @Override
    public void onClick(int viewId) {
        // Tab taps set friendTab and recolor the labels before the rebuild. The read and delete
        // entries only open their confirmation dialogs.
        switch (viewId) {
            case R.id.txtAllChat:
                friendTab = false;
                binding.txtAllChat.setTextColor(color(R.color.titlebg));
                binding.txtFriendChat.setTextColor(color(R.color.black));
                onRefresh();
                break;
            case R.id.txtFriendChat:
                friendTab = true;
                binding.txtFriendChat.setTextColor(color(R.color.titlebg));
                binding.txtAllChat.setTextColor(color(R.color.black));
                onRefresh();
                break;
            case R.id.txtAllRead:
                readAllChats();
                break;
            case R.id.txtAllDelete:
                deleteAllChats();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat1_main, parent, false);
        binding.setPresenter(this);

        // Takes over the single shared ActionHub listener. Whichever screen was created last
        // receives the actions.
        ActionHub.textCallback = actionListener;
        ActionHub.intCallback.onCount(1);

        itemDecoration = new RowDividerDecoration(context);
        binding.recyclerView.addItemDecoration(itemDecoration);
        // With no item animator, notifyDataSetChanged in refreshChats redraws rows without change
        // animations.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);

        return binding.getRoot();
    }

    @Override
    public void onRefresh() {
        if (friendTab) {
            binding.txtFriendChat.setTextColor(color(R.color.titlebg));
            binding.txtAllChat.setTextColor(color(R.color.black));
        } else {
            binding.txtAllChat.setTextColor(color(R.color.titlebg));
            binding.txtFriendChat.setTextColor(color(R.color.black));
        }
        // Passes the friend list from prefs on the friends tab and null otherwise.
        chatList = ChatRepository.getChats(friendTab ? AppState.prefs.getFriendList() : null);
        adapter = new ChatListAdapter(context, imageListener, chatList);
        binding.recyclerView.setAdapter(adapter);

        // This listener reads the chatList field at click time, so after refreshChats replaces the
        // list, positions resolve against the new rows.
        adapter.setItemClickListener(new ChatListAdapter.ChatItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps on rows whose isMine is 2 open nothing.
                if (2 == chatList.get(position).isMine) {
                    return;
                }
                // The row is passed as a Serializable extra, so
                // ChatEnty has to stay Serializable.
                Navigator.startWithExtra(Activity_Chat_Detail.class, chatList.get(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {
                ChatEnty chat = chatList.get(position);
                // A long press offers to delete that row's channel.
                deleteChat(chat.channelId, chat.isMan(), chat.nickAge);
            }
        });

        // A pending "channelId" value opens that chat's detail screen once, if the chat exists
        // locally.
        String channelId = AppState.removeCachedValue("channelId");
        if (AppState.isNotEmpty(channelId)) {
            // The chat is looked up by channelId in the local repository. When nothing matches,
            // the pending value has already been removed and no screen opens.
            ChatEnty chat = ChatRepository.findByChannelId(channelId);
            if (chat != null) {
                Navigator.startWithExtra(Activity_Chat_Detail.class, chat);
            }
        }
    }

    /**
     * Lighter than onRefresh: it reloads chatList and hands it to the adapter built by onRefresh.
     * It creates no new adapter or listener and skips the pending channelId check. It depends on
     * the adapter field having been set earlier.
     */
    public void refreshChats() {
        if (friendTab) {
            binding.txtFriendChat.setTextColor(color(R.color.titlebg));
            binding.txtAllChat.setTextColor(color(R.color.black));
        } else {
            binding.txtAllChat.setTextColor(color(R.color.titlebg));
            binding.txtFriendChat.setTextColor(color(R.color.black));
        }
        chatList = ChatRepository.getChats(friendTab ? AppState.prefs.getFriendList() : null);
        adapter.setChats(chatList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // remember the scroll position so onResume can restore it
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
        scrollPosition = layoutManager.findFirstVisibleItemPosition();
        View childView = binding.recyclerView.getChildAt(0);
        // Child 0 is the topmost laid-out row. With no child, the offset falls back to 0.
        scrollOffset = childView != null ? (childView.getTop() - binding.recyclerView.getPaddingTop()) : 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pending push opens the detail screen for each loaded chat whose nickAge equals the
        // stored nickAge. This uses the chatList loaded by the last refresh.
        if (AppState.prefs.isPushed()) {
            String nickAge = AppState.prefs.getNickAge();

            for (int i = 0; i < chatList.size(); i++) {
                if (chatList.get(i).nickAge.equals(nickAge)) {
                    Navigator.startWithExtra(Activity_Chat_Detail.class, chatList.get(i));
                }
            }
            // Clearing both values means the same push is not handled again on the next resume.
            AppState.prefs.putBoolean("isPushed", false);
            AppState.prefs.putString("nickAge", "");
        }
        // NO_POSITION means onPause has never saved a position, or saw no row.
        if (scrollPosition != RecyclerView.NO_POSITION) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(scrollPosition, scrollOffset);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hands the shared listener back, unless the next screen has already taken it over, so no
        // action reaches this fragment once it is gone.
        if (ActionHub.textCallback == actionListener) {
            // initTextCallback resets the shared callback slot, so actions stop reaching this
            // fragment's listener.
            ActionHub.initTextCallback();
        }
    }

    /**
     * Confirm handler for deleting a single chat. It keeps the channelId and the fragment so the
     * server callback can update the repository and rebuild that fragment's list.
     */
    private class ChatDeleteAction implements OnConfirmListener {

        final String channelId;
        final ChatListFragment fragment;

        ChatDeleteAction(ChatListFragment fragment, String channelId) {
            this.fragment = fragment;
            this.channelId = channelId;
        }

        @Override
        public void onConfirm() {
            AppState.api.deleteMessage(channelId, new DeleteCallback(this));
        }

        /**
         * A failure with responseMsgCode 404 is handled exactly like success: the channel is
         * removed locally, listeners are notified and the list is rebuilt. Any other failure,
         * including a null response, only shows the failure toast.
         */
        private class DeleteCallback extends NetBase.ResponseCallback<BaseEnty> {

            final ChatListFragment.ChatDeleteAction action;

            DeleteCallback(ChatListFragment.ChatDeleteAction action) {
                this.action = action;
            }

            @Override
            public void onResult(boolean success, BaseEnty response) {
                if (success) {
                    ChatRepository.deleteChannel(action.channelId);
                    AppState.notifyUpdate();
                    ToastUtil.show(R.string.chat_delete_success);
                    action.fragment.onRefresh();
                } else {
                    if (response != null && response.responseMsgCode == 404) {
                        ChatRepository.deleteChannel(action.channelId);
                        AppState.notifyUpdate();
                        ToastUtil.show(R.string.chat_delete_success);
                        action.fragment.onRefresh();
                    } else {
                        ToastUtil.show(R.string.chat_delete_fail);
                    }
                }
            }
        }
    }
}

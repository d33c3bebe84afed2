/*
 * Shows one conversation's messages in a RecyclerView. Each message gets an optional date header,
 * then either a right-hand layout with the other user's profile, nickname and text or photo, or a
 * left-hand layout labelled with the nickname stored in prefs. The caller's message list is shared
 * and changed in place by addItems and removeItem. Each of these, like the constructor, recomputes
 * lastId from the last message so that getLastId reports the newest _id.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.mannam.R;
import com.chat.mannam.enty.ChatEnty;

import app.binding.ChatDetailBinding;

import listener.ChatDetailListener;

import app.util.AppState;
import app.util.DateParser;
import app.util.ToastUtil;

import java.util.List;

public class ChatDetailAdapter extends RecyclerView.Adapter<ChatDetailAdapter.ChatDetailViewHolder> {
  private Context context;
  private ChatDetailListener listener;
  private List<ChatEnty> messages;
  /**
   * Supplies otherUid, nickname and gender for the profile shown on right-hand rows.
   */
  private ChatEnty otherUser;
  /**
   * Starts at -1 and is replaced by the constructor's updateLastId with the _id of the last
   * message.
   */
  private int lastId = -1;

  public ChatDetailAdapter(Context context,
          ChatDetailListener listener, List<ChatEnty> messages, ChatEnty other) {
    this.context = context;
    this.listener = listener;
    this.messages = messages;
    this.otherUser = other;
    updateLastId();
  }
  /**
   * Reads the last message's _id, so it needs at least one message; on an empty list the get
   * throws IndexOutOfBoundsException.
   */
  private void updateLastId() {
    lastId = messages.get(messages.size()-1)._id;
  }
  @Override
  public void onBindViewHolder(final ChatDetailAdapter.ChatDetailViewHolder holder, final int position) {
    try {
      final ChatEnty item = messages.get(position);
      // sendDate of the previous message, or 0 for the first row, which always shows a date
      // header.
      long before = position==0 ? 0 : messages.get(position-1).sendDate;
      //날짜 보여주기
      holder.binding.dateLayout.setVisibility(View.GONE);
      holder.binding.leftLayout.setVisibility(View.GONE);
      holder.binding.rightLayout.setVisibility(View.GONE);
      // A holder can come back for another message once a removal shifts the rows, so the message
      // and photo views start as the layout inflated them.
      holder.binding.rightMessage.setVisibility(View.VISIBLE);
      holder.binding.rightPhoto.setVisibility(View.GONE);
      holder.binding.leftMessage.setVisibility(View.VISIBLE);
      holder.binding.leftPhoto.setVisibility(View.GONE);
      // A header appears for the first message and wherever the day changes, e.g. messages sent
      // late one evening and early the next morning get a header above the morning one.
      if(before==0 || DateParser.isDifferentDay(item.sendDate, before)) {
        holder.binding.dateLayout.setVisibility(View.VISIBLE);
        holder.binding.dateText.setText(DateParser.formatKoreanDate(item.sendDate));
      }
      // isMine equal to 1 picks the right-hand layout, which carries the other user's profile
      // picture and nickname; any other value picks the left layout.
      if(item.isMine==1) {
        holder.binding.rightLayout.setVisibility(View.VISIBLE);
        final String url1 = AppState.prefs.getThumbnailUrl()+ otherUser.otherUid + ".jpg";
        final String url2 = AppState.prefs.getProfileImageUrl() + otherUser.otherUid + ".jpg";
        ToastUtil.loadProfile(holder.binding.profileImage, url1,  otherUser.isMan() ? R.drawable.male : R.drawable.female);
        holder.binding.profileImage.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
            if (listener != null) listener.onImageClick(url1, url2);
          }
        });
        holder.binding.nicknameText.setText(otherUser.nickname);
        holder.binding.nicknameText.setTextColor(AppState.genderColor(otherUser.isMan()));
        // Content type 0 is text and 1 a photo whose file name is in msg; for any other type the
        // message view stays visible and keeps its previous text.
        if(item.msgContentType==0) holder.binding.rightMessage.setText(item.msg); //text
        else if(item.msgContentType==1) { //photo
          holder.binding.rightMessage.setVisibility(View.GONE);
          holder.binding.rightPhoto.setVisibility(View.VISIBLE);
          final String photoUrl = AppState.prefs.getMessageImageUrl() + item.msg +".jpg";
          ToastUtil.loadImage(holder.binding.rightPhoto, photoUrl);
          holder.binding.rightPhoto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
              // A photo click passes an empty thumbnail URL together with the full image URL.
              if (listener != null) listener.onImageClick("", photoUrl);
            }
          });
        }
        holder.binding.rightTime.setText(DateParser.formatAmPmTime(item.sendDate));
      } else {
        holder.binding.leftLayout.setVisibility(View.VISIBLE);
        if(item.msgContentType==0) holder.binding.leftMessage.setText(item.msg); //text
        else if(item.msgContentType==1) { //photo
          holder.binding.leftMessage.setVisibility(View.GONE);
          holder.binding.leftPhoto.setVisibility(View.VISIBLE);
          final String photoUrl= AppState.prefs.getMessageImageUrl() +item.msg +".jpg";
          ToastUtil.loadImage(holder.binding.leftPhoto, photoUrl);
          holder.binding.leftPhoto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
              if (listener != null) listener.onImageClick("", photoUrl);
            }
          });
        }
        holder.binding.leftTime.setText(DateParser.formatAmPmTime(item.sendDate));
        holder.binding.leftNickname.setText(AppState.prefs.getNickname());
        // Gender 0 in prefs uses the colour that genderColor returns for male.
        if(AppState.prefs.getGender()==0) holder.binding.leftNickname.setTextColor(AppState.genderColor(true));
        else holder.binding.leftNickname.setTextColor(AppState.genderColor(false));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Each position gets its own view type, but a removal shifts the rows, so a holder may still be
   * bound to another message at its position.
   */
  @Override
  public int getItemViewType(int position) {
    return position;
  }

  @Override
  public ChatDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_chat_detail, parent, false);
    return new ChatDetailViewHolder(view);
  }

  public class ChatDetailViewHolder extends RecyclerView.ViewHolder {
    public ChatDetailBinding binding;
    public ChatDetailViewHolder(View view) {
      super(view);
      binding = DataBindingUtil.bind(view);
    }
  }

  public void removeItem(int id) {
    // indexOf matches through ChatEnty.equals against an instance built from the id; when nothing
    // matches, the list is untouched but lastId is still recomputed.
    int index = messages.indexOf(new ChatEnty(id));
    if(index>-1) {
      messages.remove(index);
      this.notifyItemRangeRemoved(index, 1);
    }
    updateLastId();
  }

  @Override
  public int getItemCount() {
    // No extra rows: one row per message.
    return messages.size();
  }

  /**
   * Appends after the current last message and reports that range, e.g. 10 messages plus 3 new
   * ones is an insertion at 10 of length 3, and lastId becomes the _id of the 13th message.
   */
  public void addItems(List<ChatEnty> newMessages) {
    int oldSize = messages.size();
    messages.addAll(newMessages);
    notifyItemRangeInserted(oldSize, newMessages.size());
    updateLastId();
  }
  /**
   * Returns the _id cached by the latest constructor, addItems or removeItem call, not a fresh
   * read of the list.
   */
  public int getLastId() { return lastId; }
}

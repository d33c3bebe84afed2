/*
 * Lists chat rooms in a RecyclerView. For each room it shows the other user's profile thumbnail, a
 * time-ago label, the distance, a gender-coloured nickname with age, the last message or a photo
 * marker, the unread count and a relation label taken from prefs. Profile taps go to the
 * ChatListListener. Taps and long taps on a whole row go to the separately set
 * ChatItemClickListener, which receives the position captured when the row's holder was created.
 */
package adapters;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.mannam.R;
import com.chat.mannam.enty.ChatEnty;

import app.binding.ChatListItemBinding;

import listener.ChatListListener;

import app.util.AppState;
import app.util.DateParser;
import app.util.LocationUtils;
import app.util.ToastUtil;

import java.util.List;

public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ChatListViewHolder> {
  private Context context;
  private ChatListListener chatListener;
  /**
   * May stay null; row clicks are dropped until setItemClickListener is called.
   */
  private ChatItemClickListener itemClickListener;
  private List<ChatEnty> chats;
  /**
   * Fixed at construction, so time-ago labels count from the adapter's creation.
   */
  private long createdTime;
  /**
   * Device location read once at construction; rows get distance text only when it is non-null.
   */
  private Location location;

  public ChatListAdapter(Context context, ChatListListener chatListener,
                        List<ChatEnty> chats) {
    this.context = context;
    this.chatListener = chatListener;
    this.chats = chats;
    this.createdTime = System.currentTimeMillis();
    this.location = LocationUtils.getLastLocation();
  }
  @Override
  public ChatListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_chat_list, parent, false);
    return new ChatListViewHolder(view, viewType);
  }
  /**
   * Replaces the list that getItemCount and onBindViewHolder read from then on.
   */
  public void setChats(List<ChatEnty> chats) {
    this.chats = chats;
  }
  public void setItemClickListener(ChatItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public class ChatListViewHolder extends RecyclerView.ViewHolder {
    public ChatListItemBinding binding;
    /**
     * position is the view type, which getItemViewType makes equal to the row's adapter position
     * at creation, so clicks report that index.
     */
    public ChatListViewHolder(View v, final int position) {
      super(v);
      binding = DataBindingUtil.bind(v);
      v.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (itemClickListener != null)
            itemClickListener.onItemClick(v, position);
        }
      });
      v.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
          if (itemClickListener != null)
            itemClickListener.onItemLongClick(v, position);
          // Returning true consumes the long press.
          return true;
        }
      });
    }
  }

  @Override
  public int getItemViewType(int position) {
    return position;
  }

  @Override
  public int getItemCount() {
    return chats.size();
  }

  @Override
  public void onBindViewHolder(final ChatListViewHolder holder, int position) {
    try {
      final ChatEnty item = chats.get(position);
      final String profileUrl = AppState.prefs.getThumbnailUrl() + item.otherUid + ".jpg";
      final String bigProfileUrl = AppState.prefs.getProfileImageUrl() + item.otherUid + ".jpg";

      ToastUtil.loadProfile(holder.binding.profileImage, profileUrl,
              item.isMan() ? R.drawable.male : R.drawable.female);
      holder.binding.profileImage.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          if (chatListener != null)
            chatListener.onImageClick(profileUrl, bigProfileUrl);
        }
      });

      //distance, time
      holder.binding.timeText.setText(DateParser.formatTimeAgo(createdTime, item.sendDate));
      // item.location holds two numbers joined by a pipe; the regex [|] matches the pipe
      // literally, since a bare | would mean alternation.
      if (item.location != null && location != null) {
        String[] locPair = item.location.split("[|]");
        if (locPair.length == 2) {
          // A part that is not a number throws NumberFormatException, which the outer catch
          // prints, leaving the rest of this row unbound.
          item.locationString = LocationUtils.getDistanceText(Double.valueOf(locPair[0]),
                  Double.valueOf(locPair[1]), location.getLatitude(), location.getLongitude());
          holder.binding.distanceText.setText(item.locationString);
        }
      }
      holder.binding.nickAgeText.setText(item.nickAge);
      holder.binding.nickAgeText.setTextColor(AppState.genderColor(item.isMan()));

      // Hidden first so that only photo messages show the icon.
      holder.binding.photoIcon.setVisibility(View.GONE);

      if (item.msgContentType == 0) {
        holder.binding.messageText.setText(item.msg);
        RelativeLayout.LayoutParams lay = (RelativeLayout.LayoutParams) holder.binding.messageText.getLayoutParams();
        // Text messages sit 5 px from the left, while photo messages move to 100 px to leave room
        // for the icon.
        lay.leftMargin = 5;
        holder.binding.messageText.setLayoutParams(lay);
      } else if (item.msgContentType == 1) { //이미지
        holder.binding.photoIcon.setVisibility(View.VISIBLE);
        holder.binding.messageText.setText("사진");
        RelativeLayout.LayoutParams lay = (RelativeLayout.LayoutParams) holder.binding.messageText.getLayoutParams();
        lay.leftMargin = 100;
        holder.binding.messageText.setLayoutParams(lay);
      }

      if (item.unread == 0) holder.binding.unreadText.setVisibility(View.GONE);
      else {
        holder.binding.unreadText.setVisibility(View.VISIBLE);
        // Counts above 99 collapse, so 150 shows 99+ while 7 shows 7.
        holder.binding.unreadText.setText(item.unread > 99 ? "99+" : "" + item.unread);
      }

      // The dismiss check comes first, so a uid that is both dismissed and a friend gets the
      // dismiss label.
      if (AppState.prefs.containsDismiss(item.otherUid)) holder.binding.relationText.setText("차단됨");
      else if (AppState.prefs.containsFriend(item.otherUid)) holder.binding.relationText.setText("\u2665\ufe0e친구");
      else holder.binding.relationText.setText("");
    } catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Implemented by the screen to handle taps and long taps on a whole row.
   */
  public interface ChatItemClickListener {
    public void onItemClick(View v, int position);
    public void onItemLongClick(View v, int position);
  }
}

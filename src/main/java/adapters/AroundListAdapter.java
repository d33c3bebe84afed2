/*
 * Shows nearby talks as a detailed RecyclerView list that ends in a footer row whose button asks
 * the TalkActionListener to load more. Each position is its own view type, and the type equal to
 * dataCount marks the footer for onCreateViewHolder, the holder constructor and onBindViewHolder.
 * A talk row gets its profile image or a gender placeholder, its title, a time-ago label, the
 * distance, a gender-coloured name with age, and a message button that reports the talk. After
 * appending to the shared talks list, the caller invokes notifyNewItems to report the new rows and
 * move the footer.
 */
package adapters;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.mannam.R;
import com.chat.mannam.enty.TalkEnty;

import app.binding.AbstractProfileDetailBinding;
import app.binding.FooterBinding;

import listener.TalkActionListener;

import app.util.AppState;
import app.util.DateParser;
import app.util.LocationUtils;
import app.util.ToastUtil;

import java.util.List;

public class AroundListAdapter
        extends RecyclerView.Adapter<AroundListAdapter.AroundListViewHolder> {
  private Context context;
  private TalkActionListener listener;
  private List<TalkEnty.talkDtoList> talks;
  /**
   * Last known device location taken at construction; when it is null, no distance text is set.
   */
  private Location location;
  /**
   * Fixed at construction, so every row's time-ago text is measured from when the adapter was
   * made, not from when the row is bound.
   */
  private long createdTime;
  /**
   * Count of talks last reported to the RecyclerView, and therefore the footer's position and view
   * type.
   */
  private int dataCount;

  public AroundListAdapter(Context context, TalkActionListener listener,
                           List<TalkEnty.talkDtoList> talks) {
    this.context = context;
    this.listener = listener;
    this.talks = talks;
    this.dataCount = talks.size();
    this.createdTime = System.currentTimeMillis();
    this.location = LocationUtils.getLastLocation();
  }

  @Override
  public int getItemViewType(int position) {
    // A distinct view type per position lets onCreateViewHolder recognise the footer as the type
    // equal to dataCount.
    return position;
  }

  @Override
  public AroundListViewHolder onCreateViewHolder(
          ViewGroup parent, int viewType) {
    View view;
    if(dataCount==viewType) {
      view = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.item_footer, parent, false);
    } else {
      view = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.item_around_list, parent, false);
    }
    return new AroundListViewHolder(view, viewType);
  }

  @Override
  public void onBindViewHolder(AroundListViewHolder holder, int position) {
    // holder.position keeps the view type from creation, so this is true only for a holder built
    // as the footer.
    if (dataCount == holder.position) {
      holder.footerBinding.button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener != null) listener.onLoadMore();
        }
      });
    } else {
      // Any exception while binding a talk row is printed, and the views that were not reached
      // keep what they already held.
      try {
        final TalkEnty.talkDtoList talk = talks.get(position);
        // Gender 0 counts as male for colours, placeholder and button background.
        boolean isMale = (talk.gender == 0);

        // Without a profile image the row shows a gender placeholder and its image click is
        // cleared; a pending image also gets no click listener.
        if (talk.isExistProfileImage) {
          if (talk.isProfilePending) {
            ToastUtil.loadPendingImage(holder.itemBinding.imageView, "");
          } else {
            final String imageUrl = AppState.prefs.getThumbnailUrl() + talk.uid + ".jpg";
            final String imageUrl2 = AppState.prefs.getProfileImageUrl() + talk.uid + ".jpg";

            ToastUtil.loadImage(holder.itemBinding.imageView, imageUrl);
            holder.itemBinding.imageView.setOnClickListener(new View.OnClickListener() {
              public void onClick(View v) {
                if (listener != null) listener.onImageClick(imageUrl, imageUrl2);
              }
            });
          }
        } else {
          holder.itemBinding.imageView.setImageResource(isMale ? R.drawable.male : R.drawable.female);
          holder.itemBinding.imageView.setOnClickListener(null);
        }
        holder.itemBinding.distanceView.setText(talk.title);
        holder.itemBinding.timeView.setText(
                DateParser.formatTimeAgo(createdTime, talk.updateDate) + " 접속");

        // Distance is set only when the talk has exactly two stored coordinates and a device
        // location exists; genderAgeView otherwise stays unchanged.
        if (talk.locations != null && talk.locations.size() == 2 && location != null) {
          talk.txtDistance = LocationUtils.getDistanceText(talk.locations.get(0), talk.locations.get(1),
                  location.getLatitude(), location.getLongitude());
          holder.itemBinding.genderAgeView.setText(talk.txtDistance);
        }
        // Cached on the talk, which is the same object later passed to onTalkClick.
        talk.txtAgeNick = AppState.formatNameWithAge(talk.nickname, talk.gender, talk.age);
        holder.itemBinding.nicknameView.setText(talk.txtAgeNick);
        holder.itemBinding.nicknameView.setTextColor(AppState.genderColor(isMale));

        holder.itemBinding.button.setBackgroundResource(
                isMale ? R.drawable.btn_m_message : R.drawable.btn_f_message);
        holder.itemBinding.button.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
            if (listener != null) listener.onTalkClick(talk);
          }
        });
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public int getItemCount() {
    // Talks plus the footer row, so an empty list still shows the footer at position 0.
    return talks.size() + 1;
  }

  public class AroundListViewHolder extends RecyclerView.ViewHolder {
    public FooterBinding footerBinding;
    public AbstractProfileDetailBinding itemBinding;
    public int position;

    public AroundListViewHolder(View v, int position) {
      super(v);
      this.position = position;
      if(dataCount==position) {
        footerBinding = DataBindingUtil.bind(v);
        // Never reused: its view type, the position, is a talk row's once the footer moves on.
        setIsRecyclable(false);
      } else {
        itemBinding = DataBindingUtil.bind(v);
      }
    }
  }

  /**
   * Call after appending to talks: going from 15 to 25 talks reports rows 15 to 24 as inserted,
   * and the footer moves to position 25.
   */
  public void notifyNewItems() {
    int lastDataCount = dataCount;
    dataCount = talks.size();
    notifyItemRangeInserted(lastDataCount, talks.size()-lastDataCount);
  }
}

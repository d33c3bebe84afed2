/*
 * Shows nearby talks in a RecyclerView grid, followed by one footer row whose button asks the
 * TalkActionListener to load more. Every position is its own view type. The row whose type equals
 * dataCount is the footer, so onCreateViewHolder, the holder constructor and onBindViewHolder all
 * compare against dataCount to choose the footer layout and binding. The caller appends to the
 * talks list it passed in and then calls notifyNewItems, which moves dataCount and the footer to
 * the new end.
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

import app.binding.AbstractProfileSummaryBinding;
import app.binding.FooterBinding;

import listener.TalkActionListener;

import app.util.AppState;
import app.util.LocationUtils;
import app.util.ToastUtil;

import java.util.List;

public class AroundGridAdapter extends RecyclerView.Adapter<AroundGridAdapter.AroundGridViewHolder> {
  private Context context;
  private TalkActionListener listener;
  private List<TalkEnty.talkDtoList> talks;
  /**
   * Read once at construction, so every later bind measures distance from this fix; when it is
   * null, no row gets distance text.
   */
  private Location location;
  /**
   * Size of talks as last reported to the RecyclerView, which is also the footer's position and
   * view type; getItemCount reads talks.size() directly, so the two match only after
   * notifyNewItems has run following a change.
   */
  private int dataCount;

  public AroundGridAdapter(Context context, TalkActionListener listener,
                           List<TalkEnty.talkDtoList> talks) {
    this.context = context;
    this.listener = listener;
    this.talks = talks;
    this.dataCount = talks.size();

    this.location = LocationUtils.getLastLocation();
  }

  @Override
  public int getItemViewType(int position) {
    // Returning the position makes each row its own view type, which is how onCreateViewHolder can
    // recognise the footer by comparing the type with dataCount.
    return position;
  }

  @Override
  public AroundGridViewHolder onCreateViewHolder(ViewGroup vg, int viewType) {
    View view;
    if(dataCount==viewType) {
      view = LayoutInflater.from(vg.getContext())
              .inflate(R.layout.item_footer, vg, false);
    } else {
      view = LayoutInflater.from(vg.getContext())
              .inflate(R.layout.item_around_grid, vg, false);
    }
    return new AroundGridViewHolder(view, viewType);
  }
  /**
   * Holds the talk of one row, so clicks on the row's three text views all report the same talk
   * object.
   */
  class TalkClickListener implements View.OnClickListener {
    private TalkEnty.talkDtoList talk;

    public TalkClickListener(TalkEnty.talkDtoList talk) {
      this.talk = talk;
    }

    @Override
    public void onClick(View v) {
      if (listener != null) {
        listener.onTalkClick(talk);
      }
    }
  }
  @Override
  public void onBindViewHolder(AroundGridViewHolder holder, int position) {
    // holder.position is the view type the holder was created with, so this asks whether the
    // holder was built as the footer.
    if(dataCount==holder.position) { //footer
      holder.footerBinding.button.setOnClickListener(new View.OnClickListener(){
        @Override
        public void onClick(View v) {
          if (listener != null) listener.onLoadMore();
        }
      });
    } else {
      final TalkEnty.talkDtoList talk = talks.get(position);
      boolean isMale = (talk.gender == 0);
      // The grid cell loads the thumbnail, and an image click hands over both the thumbnail and
      // the full profile URL; each is a prefix from prefs plus uid and .jpg.
      final String imageUrl= AppState.prefs.getThumbnailUrl()+talk.uid + ".jpg";
      final String imageUrl2= AppState.prefs.getProfileImageUrl()+talk.uid + ".jpg";
      // A pending profile shows the pending image and gets no image click listener.
      if (talk.isProfilePending) {
        ToastUtil.loadPendingImage(holder.itemBinding.imageView, "");
      } else {
        ToastUtil.loadImage(holder.itemBinding.imageView, imageUrl);
        holder.itemBinding.imageView.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
            if (listener != null)
              listener.onImageClick(imageUrl, imageUrl2);
          }
        });
      }

      holder.itemBinding.distanceView.setText(talk.nickname);
      holder.itemBinding.distanceView.setTextColor(AppState.genderColor(isMale));

      holder.itemBinding.genderAgeView.setText(AppState.formatAgeLabel(talk.gender, talk.age));
      holder.itemBinding.genderAgeView.setTextColor(AppState.genderColor(isMale));

      // Stored on the talk itself, the same object that onTalkClick later receives.
      talk.txtAgeNick = AppState.formatNameWithAge(talk.nickname, talk.gender, talk.age);

      // Distance needs exactly two stored coordinates on the talk plus a device location;
      // otherwise nicknameView is left as it was.
      if (talk.locations != null && talk.locations.size() == 2 && location != null) {
        talk.txtDistance = LocationUtils.getDistanceText(talk.locations.get(0), talk.locations.get(1),
                location.getLatitude(), location.getLongitude());
        holder.itemBinding.nicknameView.setText(talk.txtDistance);
      }
      TalkClickListener clickListener = new TalkClickListener(talk);
      holder.itemBinding.distanceView.setOnClickListener(clickListener);
      holder.itemBinding.genderAgeView.setOnClickListener(clickListener);
      holder.itemBinding.nicknameView.setOnClickListener(clickListener);
    }
  }

  public class AroundGridViewHolder extends RecyclerView.ViewHolder {
    public FooterBinding footerBinding;
    public AbstractProfileSummaryBinding itemBinding;
    public int position;

    public AroundGridViewHolder(View v, int position) {
      super(v);
      this.position = position;
      if(dataCount==position) {
        footerBinding = DataBindingUtil.bind(v);
        // Never reused: its view type, the position, is a talk row's once the footer moves on.
        setIsRecyclable(false);
      }
      else itemBinding = DataBindingUtil.bind(v);
    }
  }
  @Override
  public int getItemCount() {
    // One extra row for the footer: with 20 talks the count is 21 and the footer sits at position
    // 20.
    return talks.size() + 1;
  }

  /**
   * Call after appending to talks: with dataCount 20 and 30 talks, rows 20 to 29 are reported as
   * inserted, dataCount becomes 30 and the footer moves to position 30.
   */
  public void notifyNewItems() {
    int lastDataCount = dataCount;
    dataCount = talks.size();
    notifyItemRangeInserted(lastDataCount, talks.size()-lastDataCount);
  }
}

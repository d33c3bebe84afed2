/*
 * Shows talk entries as list rows in a RecyclerView, optionally followed by a footer row whose
 * button asks the listener to load more. Notice entries get a fixed icon and fixed texts and no
 * action button. Other entries show talk and profile images, title, time, distance and an action
 * button. That button calls onMyTalkClick when the entry's uid matches the signed-in uid read at
 * construction, and onTalkClick otherwise. The caller adds entries to the shared list and then
 * calls appendItems, and binding writes derived distance and label text back onto the entries.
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

import app.binding.ProfileItemBinding;
import app.binding.FooterBinding;

import listener.TalkActionListener;

import java.util.List;

import app.util.AppState;
import app.util.DateParser;
import app.util.LocationUtils;
import app.util.ToastUtil;

public class TalkListAdapter extends RecyclerView.Adapter<TalkListAdapter.ListViewHolder> {

    private Context context;
    private TalkActionListener callback;
    /**
     * Same list object the caller appends to; appendItems reads its new size.
     */
    private List<TalkEnty.talkDtoList> items;
    /**
     * Footer row index, the list size as of construction or the last appendItems call.
     */
    private int footerPosition;
    /**
     * Single reference time for all time-ago labels, taken when the adapter is built.
     */
    private long createdAt;

    /**
     * Read once; when null every non-notice row gets an empty distance.
     */
    private Location location;

    private String myUid;
    /**
     * When true, no footer row is counted, so the footer branch is never reached.
     */
    private boolean hideFooter = false;

    public TalkListAdapter(Context context, final TalkActionListener callback, List<TalkEnty.talkDtoList> items, boolean footer){
        this.context = context;
        this.callback = callback;
        this.items = items;
        this.footerPosition = items.size();
        this.createdAt = System.currentTimeMillis();
        this.location = LocationUtils.getLastLocation();
        this.hideFooter = footer;
        this.myUid = AppState.prefs.getAuthUid();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        ListViewHolder holder;
        // View type equals position, so pos is the row index and the footer layout goes only to
        // footerPosition.
        if (footerPosition == pos) {
            holder = new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer, parent, false), pos);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_talk_list, parent, false);
            holder = new ListViewHolder(itemView, pos);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int pos) {
        try {
            // Compares the holder's creation index; talk rows have a null footerBinding, which the
            // checks below tolerate.
            if (footerPosition == holder.position) {
                if (holder.footerBinding != null && holder.footerBinding.button != null) {
                    holder.footerBinding.button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callback != null) {
                                callback.onLoadMore();
                            }
                        }
                    });
                }

                return;
            }

            // Stops a talk row bind on an empty list before items.get can fail.
            if (items.size() == 0) return;

            final TalkEnty.talkDtoList item = items.get(pos);
            final boolean isMale = (item.gender == 0);


            // Notice rows skip the uid-based images and action button; their label is whatever
            // txtAgeNick is already stored on the entry, not computed here, and
            // setBackgroundResource(0) clears imgTalk's background.
            if (item.isNotice) {
                holder.itemBinding.imgTalk.setVisibility(View.VISIBLE);
                holder.itemBinding.imgTalk.setImageResource(R.drawable.app_icon_round);
                holder.itemBinding.imgTalk.setBackgroundResource(0);

                holder.itemBinding.txtTalk.setText(item.title);
                holder.itemBinding.txtTime.setText("0초전");
                holder.itemBinding.txtDistance.setText("0Km");

                holder.itemBinding.txtAgeNick.setText(item.txtAgeNick);
                holder.itemBinding.txtAgeNick.setTextColor(AppState.genderColor(isMale));

                holder.itemBinding.btnAction.setVisibility(View.GONE);
                holder.itemBinding.imgProfile.setVisibility(View.GONE);
                return;
            }

            // Shown again because the notice branch hides it, in case this holder displayed a
            // notice before.
            holder.itemBinding.btnAction.setVisibility(View.VISIBLE);
            // Here imgTalk carries the talk image and imgProfile the profile image; each is hidden
            // when the entry lacks it, and a pending one loads an empty url without replacing its
            // click listener.
            holder.itemBinding.imgTalk.setVisibility(item.isExistImage ? View.VISIBLE : View.GONE);
            if (item.isExistImage) {
                if (item.isTalkImagePending) {
                    ToastUtil.loadPendingImage(holder.itemBinding.imgTalk, "");
                } else {
                    // Thumbnail for the row and larger image for onImageClick, both a configured
                    // prefix plus uid plus ".jpg".
                    final String img = AppState.prefs.getThumbnailTalkUrl() + item.uid + ".jpg";
                    final String limg = AppState.prefs.getTalkImageUrl() + item.uid + ".jpg";
                    ToastUtil.loadImage(holder.itemBinding.imgTalk, img);
                    holder.itemBinding.imgTalk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callback != null) {
                                callback.onImageClick(img, limg);
                            }
                        }
                    });
                }
            }
            holder.itemBinding.imgProfile.setVisibility(item.isExistProfileImage ? View.VISIBLE : View.GONE);
            if (item.isExistProfileImage) {
                if (item.isProfilePending) {
                    ToastUtil.loadPendingImage(holder.itemBinding.imgProfile, "");
                } else {
                    final String pimg = AppState.prefs.getThumbnailUrl() + item.uid + ".jpg";
                    final String lpimg = AppState.prefs.getProfileImageUrl() + item.uid + ".jpg";
                    ToastUtil.loadImage(holder.itemBinding.imgProfile, pimg);
                    holder.itemBinding.imgProfile.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callback != null) {
                                callback.onImageClick(pimg, lpimg);
                            }
                        }
                    });
                }
            }

            holder.itemBinding.txtTalk.setText(item.title);

            holder.itemBinding.txtTime.setText(DateParser.formatTimeAgo(createdAt, item.updateDate));

            // Needs exactly two stored coordinates and a known viewer location; unlike the grid
            // cell, any other case clears the distance text.
            if (item.locations != null && item.locations.size() == 2 && location != null) {
                item.txtDistance = LocationUtils.getDistanceText(item.locations.get(0), item.locations.get(1), location.getLatitude(), location.getLongitude());
                holder.itemBinding.txtDistance.setText(item.txtDistance);
            } else {
                holder.itemBinding.txtDistance.setText("");
            }

            // Stored on the entry before display, so the same object carries the current label
            // afterwards.
            item.txtAgeNick = AppState.formatNameWithAge(item.nickname, item.gender, item.age);
            holder.itemBinding.txtAgeNick.setText(item.txtAgeNick);
            holder.itemBinding.txtAgeNick.setTextColor(AppState.genderColor(isMale));

            // An empty own uid means no entry is treated as the viewer's own.
            final boolean mine = AppState.isEmpty(myUid) ? false : myUid.equals(item.uid);
            // Own entries get the cancel-border background and a fixed label; others get a
            // gender-coloured message background and the send_message string.
            if (mine) {
                holder.itemBinding.btnAction.setBackgroundResource(R.drawable.border_cancel);
                holder.itemBinding.btnAction.setText("삭제");
            } else {
                holder.itemBinding.btnAction.setBackgroundResource(isMale ? R.drawable.btn_m_message : R.drawable.btn_f_message);
                holder.itemBinding.btnAction.setText(R.string.send_message);
            }
            // Captures this bind's item and mine, so each rebind replaces it with one for the
            // current entry.
            holder.itemBinding.btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        if (mine) {
                            callback.onMyTalkClick();
                        } else {
                            callback.onTalkClick(item);
                        }
                    }
                }
            });

        } catch (Exception e){
            // Binding failures are only logged; the row keeps whatever was set before the failure.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // With 20 entries and the footer shown, 21 rows are reported, the last being the footer at
        // 20.
        return hideFooter ? items.size() : items.size() + 1;
    }

    // Every position is its own view type, so the footer is recognised by its position.
    @Override
    public int getItemViewType(int pos) {
        return pos;
    }


    public class ListViewHolder extends RecyclerView.ViewHolder {
        public ProfileItemBinding itemBinding;
        public FooterBinding footerBinding;

        public int position;

        public ListViewHolder(View itemView, int position) {
            super(itemView);

            this.position = position;
            if (footerPosition == position) {
                // footerBinding and itemBinding are exclusive: the one not bound stays null.
                this.footerBinding = DataBindingUtil.bind(itemView);
                // Never reused: its view type, the position, is a talk row's once the footer moves on.
                setIsRecyclable(false);
            } else {
                this.itemBinding = DataBindingUtil.bind(itemView);
            }
        }
    }

    /**
     * The reported insertion begins one slot before the old footer position, where the notice row
     * stood before the talk list moved it to the end. For example, with the old footer at 20 and
     * the list at 30, 10 rows starting at 19 are reported.
     */
    public void appendItems() {
        int lastFooterPosition = footerPosition;
        // The new entries must already be in the shared list; the footer index moves to its new
        // size.
        footerPosition = items.size();
        notifyItemRangeInserted(lastFooterPosition - 1, items.size() - lastFooterPosition);
    }
}

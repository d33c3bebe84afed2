/*
 * Shows talk entries as grid cells in a RecyclerView, optionally followed by a footer row whose
 * button asks the listener to load more. The caller owns the list passed in: it adds new entries
 * to that list, then calls appendItems so the footer index moves and the inserted range is
 * reported. Each bound cell turns taps on its images and texts into TalkActionListener calls.
 * Binding also writes derived label and distance text back onto the entry objects. The reference
 * time, viewer location and own uid are read once at construction and reused for every cell.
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

import app.binding.ItemTalkGridBinding;
import app.binding.FooterBinding;

import listener.TalkActionListener;

import java.util.List;

import app.util.AppState;
import app.util.DateParser;
import app.util.LocationUtils;
import app.util.ToastUtil;

public class TalkGridAdapter extends RecyclerView.Adapter<TalkGridAdapter.GridViewHolder> {

    private Context context;
    private TalkActionListener callback;
    /**
     * Shared with the caller, who appends to this same list before calling appendItems; nothing
     * here copies it.
     */
    private List<TalkEnty.talkDtoList> items;
    /**
     * Index of the footer row, equal to the list size when last synced, so with 20 entries the
     * footer is row 20.
     */
    private int footerPosition;
    /**
     * Fixed reference for every time-ago label, so labels count from when the adapter was built,
     * not from each bind.
     */
    private long createdAt;

    /**
     * Viewer location read once; while it is null no distance is computed.
     */
    private Location location;

    private String myUid;
    /**
     * True drops the footer: getItemCount then equals the list size, so the footer position is
     * never requested.
     */
    private boolean hideFooter = false;

    public TalkGridAdapter(Context context, final TalkActionListener callback, List<TalkEnty.talkDtoList> items, boolean footer){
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
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        GridViewHolder holder;
        // Because the view type is the position, pos here is the row index, and only the row at
        // footerPosition gets the footer layout.
        if (footerPosition == pos) {
            holder = new GridViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer, parent, false), pos);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_talk_grid, parent, false);
            holder = new GridViewHolder(itemView, pos);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int pos) {
        try {
            // holder.position is the index the holder was created for; footerBinding is null on
            // talk cells, hence the null checks before wiring the load-more button.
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

            // Guards a talk row being requested while the list is empty, which would otherwise
            // fail on items.get.
            if(items.size() == 0) return;

            final TalkEnty.talkDtoList item = items.get(pos);
            // Gender 0 is treated as male for the colours below.
            final boolean isMale = (item.gender == 0);

            // Each image has a thumbnail url for the cell and a larger url passed to onImageClick;
            // both are a configured prefix plus uid plus ".jpg", or empty when the entry has no
            // such image.
            String img   = item.isExistImage ? AppState.prefs.getThumbnailTalkUrl() + item.uid + ".jpg" : "";
            String limg  = item.isExistImage ? AppState.prefs.getTalkImageUrl() + item.uid + ".jpg" : "";
            String pimg  = item.isExistProfileImage ? AppState.prefs.getThumbnailUrl() + item.uid + ".jpg" : "";
            String lpimg = item.isExistProfileImage ? AppState.prefs.getProfileImageUrl() + item.uid + ".jpg" : "";


            // While the talk image is pending, an empty url is loaded and no click listener is
            // set, so that view keeps whatever listener it had before.
            if (item.isTalkImagePending) {
                ToastUtil.loadImage(holder.itemBinding.imgProfile, "");
            } else {
                ToastUtil.loadImage(holder.itemBinding.imgProfile, img);
                holder.itemBinding.imgProfile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.onImageClick(img, limg);
                        }
                    }
                });
            }

            // In this cell imgTalk carries the profile image and is hidden entirely when the entry
            // has none; a pending profile image loads an empty url and gets no new click listener.
            holder.itemBinding.imgTalk.setVisibility(item.isExistProfileImage ? View.VISIBLE : View.GONE);
            if(item.isExistProfileImage) {
                if (item.isProfilePending) {
                    ToastUtil.loadPendingImage(holder.itemBinding.imgTalk, "");
                } else {
                    ToastUtil.loadImage(holder.itemBinding.imgTalk, pimg);
                    holder.itemBinding.imgTalk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callback != null) {
                                callback.onImageClick(pimg, lpimg);
                            }
                        }
                    });
                }
            }

            holder.itemBinding.txtNickname.setText(item.nickname);
            holder.itemBinding.txtNickname.setTextColor(AppState.genderColor(isMale));

            holder.itemBinding.txtGenderAge.setText(AppState.formatAgeLabel(item.gender, item.age));
            holder.itemBinding.txtGenderAge.setTextColor(AppState.genderColor(isMale));

            holder.itemBinding.txtTime.setText(DateParser.formatTimeAgo(createdAt, item.updateDate));

            // Recomputed on every bind and stored on the entry, so other code holding the same
            // object sees the current label.
            item.txtAgeNick = AppState.formatNameWithAge(item.nickname, item.gender, item.age);
            // Needs exactly two stored coordinates and a known viewer location; otherwise
            // txtDistance is not written here and keeps its earlier text.
            if(item.locations != null && item.locations.size() == 2 && location != null) {
                item.txtDistance = LocationUtils.getDistanceText(item.locations.get(0), item.locations.get(1), location.getLatitude(), location.getLongitude());
                holder.itemBinding.txtDistance.setText(item.txtDistance);
            }

            // An empty own uid, as judged by AppState.isEmpty, means no entry counts as mine.
            final boolean mine = AppState.isEmpty(myUid) ? false : myUid.equals(item.uid);
            // One listener instance is shared by the four text views, so a tap on any of them has
            // the same effect.
            TalkItemClickListener itemClickListener = new TalkItemClickListener(item, mine);
            holder.itemBinding.txtNickname.setOnClickListener(itemClickListener);
            holder.itemBinding.txtGenderAge.setOnClickListener(itemClickListener);
            holder.itemBinding.txtTime.setOnClickListener(itemClickListener);
            holder.itemBinding.txtDistance.setOnClickListener(itemClickListener);

        } catch (Exception e){
            // Any failure while binding is only logged, leaving the cell with whatever was set
            // before it.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return hideFooter ? items.size() : items.size() + 1;
    }

    // Every position is its own view type, so the footer is recognised by its position.
    @Override
    public int getItemViewType(int pos) {
        return pos;
    }


    public class GridViewHolder extends RecyclerView.ViewHolder {
        public ItemTalkGridBinding itemBinding;
        public FooterBinding footerBinding;

        public int position;

        public GridViewHolder(View itemView, int position) {
            super(itemView);

            this.position = position;
            // Exactly one of the two bindings is set; the other stays null, which onBindViewHolder
            // checks.
            if (footerPosition == position) {
                this.footerBinding = DataBindingUtil.bind(itemView);
                // Never reused: its view type, the position, is a talk row's once the footer moves on.
                setIsRecyclable(false);
            } else {
                this.itemBinding = DataBindingUtil.bind(itemView);
            }
        }
    }

    /**
     * Routes a tap on the viewer's own talk to onMyTalkClick and any other talk to onTalkClick
     * with that entry; does nothing without a listener.
     */
    class TalkItemClickListener implements View.OnClickListener {
        private TalkEnty.talkDtoList talk;
        private boolean isMe;

        public TalkItemClickListener(TalkEnty.talkDtoList talk, boolean isMe) {
            this.talk = talk;
            this.isMe = isMe;
        }

        @Override
        public void onClick(View v) {
            if(callback != null){
                if(isMe){
                    callback.onMyTalkClick();
                } else {
                    callback.onTalkClick(talk);
                }
            }
        }
    }

    /**
     * Call only after appending to the shared list. With the old footer at 20 and 30 entries, 10
     * rows starting at 20 are reported inserted and the footer index becomes 30.
     */
    public void appendItems() {
        int lastFooterPosition = footerPosition;
        footerPosition = items.size();
        notifyItemRangeInserted(lastFooterPosition, items.size() - lastFooterPosition);
    }
}

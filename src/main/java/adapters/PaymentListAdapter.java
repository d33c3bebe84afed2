/*
 * Lists payment options in a RecyclerView, filling three text labels from each PaymentItem. A row
 * tap reports the row's position to the listener set through setItemClickListener, if one is set.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.mannam.R;

import app.binding.ThreeTextBinding;

import model.PaymentItem;

import java.util.ArrayList;

public class PaymentListAdapter extends RecyclerView.Adapter<PaymentListAdapter.PaymentViewHolder> {
  private Context context;
  private PaymentItemClickListener listener;
  private ArrayList<PaymentItem> items;

  public PaymentListAdapter(Context context, ArrayList<PaymentItem> items) {
    this.context = context;
    this.items = items;
  }
  @Override
  public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.paymentlistview_item, parent, false);
    return new PaymentViewHolder(view, viewType);
  }
  public void setItemClickListener(PaymentItemClickListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Making the type the position lets each holder remember its row index through the viewType
    // passed to onCreateViewHolder.
    return position;
  }

  @Override
  public void onBindViewHolder(final PaymentViewHolder holder, int position) {
    PaymentItem item = items.get(position);
    // label1 takes the price, label2 the point text and label3 the pay text.
    holder.binding.label2.setText(item.getPointText());
    holder.binding.label3.setText(item.getPayText());
    holder.binding.label1.setText(item.getPrice());
  }

  public class PaymentViewHolder extends RecyclerView.ViewHolder {
    public ThreeTextBinding binding;
    /**
     * position comes from the view type, i.e. the adapter position at creation, and is what a tap
     * reports.
     */
    public PaymentViewHolder(View v, final int position) {
      super(v);
      binding = DataBindingUtil.bind(v);
      v.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener != null)
            listener.onItemClick(v, position);
        }
      });
    }
  }

  public interface PaymentItemClickListener {
    public void onItemClick(View v, int position);
  }
}

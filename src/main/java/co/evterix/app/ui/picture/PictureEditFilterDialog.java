/*
 * Shows a horizontal strip of image filters in a bottom sheet and reports the tapped filter's type
 * through the inherited listener. The filter list is given at construction, but the RecyclerView's
 * layout manager and FilterAdapter are set up only in onCreate, so selectType may run earlier and
 * only stores its value. selectedType is compared with item positions when binding and scrolling,
 * so it acts as a list index; a tap sets it to the tapped item's index and redraws so the mask
 * marks that item.
 */
package co.evterix.app.ui.picture;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.evterix.app.R;
import co.evterix.feed.bean.ImageFilterBean;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class PictureEditFilterDialog extends PictureEditDialog {
    /**
     * List index of the masked item; it starts at 0, so the first filter is marked until
     * selectType or a tap changes it, and a negative value marks nothing and skips scrolling.
     */
    private int selectedType;
    private final List<ImageFilterBean> filters;
    private final LinearLayout closeLayout;
    private FilterAdapter adapter;
    private final RecyclerView recyclerView;

    public PictureEditFilterDialog(@NonNull Context context, List<ImageFilterBean> filters) {
        super(context);
        this.filters = filters;

        View view = View.inflate(context, R.layout.dialog_picture_edit_filter, null);
        recyclerView = view.findViewById(co.evterix.im.R.id.recycler_view);
        closeLayout = view.findViewById(R.id.ll_close);

        setContentView(view);
        // After setContentView the inflated view's parent is the sheet container; giving it a
        // transparent background leaves only the layout's own drawing visible.
        ViewGroup parent = (ViewGroup) view.getParent();
        parent.setBackgroundResource(R.color.transparent);
    }

    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new FilterAdapter();
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        closeLayout.setOnClickListener(this::onCloseClick);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        cancel();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void scrollToSelected() {
        int position = selectedType;
        recyclerView.scrollToPosition(position);
    }

    /**
     * Maps a list position to its filter type; a position outside filters makes List.get throw.
     */
    public int getFilterTypeAt(int position) {
        ImageFilterBean imageFilterBean = filters.get(position);
        return imageFilterBean.getType();
    }

    public void selectType(int type) {
        selectedType = type;
        // Before onCreate the adapter is null; the stored index still takes effect because
        // onBindViewHolder reads selectedType once the adapter exists.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (selectedType >= 0) {
            // Posted so the scroll runs after the RecyclerView has handled the data change; for
            // example selectType(3) stores 3, redraws the masks and then scrolls to position 3 on
            // the next loop pass.
            recyclerView.post(this::scrollToSelected);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }

    public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

        @Override
        public int getItemCount() {
            // A null filter list is shown as an empty strip rather than failing.
            return filters == null ? 0 : filters.size();
        }

        @Override
        public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {
            ImageFilterBean filterBean = filters.get(position);
            holder.imageView.setImageResource(filterBean.getRes());
            // Both branches set visibility because holders are recycled, and a reused holder would
            // otherwise keep the previous item's mask; INVISIBLE keeps the mask's layout space.
            if (selectedType == position) {
                holder.maskView.setVisibility(View.VISIBLE);
            } else {
                holder.maskView.setVisibility(View.INVISIBLE);
            }
            holder.nameView.setText(filterBean.getName());
            // The listener is reset on every bind so a recycled holder reports the bean for its
            // current position, not its earlier one.
            holder.itemView.setOnClickListener(view -> onFilterClick(filterBean, view));
        }

        @SensorsDataInstrumented
        private void onFilterClick(ImageFilterBean filterBean, View view) {
            // With no listener set, a tap neither reports nor changes the selection; only the
            // analytics call runs.
            if (listener != null) {
                listener.onItemClick(filterBean.getType());
                // indexOf returns the first element equal to the tapped bean, which becomes the
                // masked position.
                selectedType = filters.indexOf(filterBean);
                notifyDataSetChanged();
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @NonNull
        @Override
        public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(PictureEditFilterDialog.this.getContext()).inflate(R.layout.item_picture_edit_filter, parent, false);
            return new FilterViewHolder(view);
        }

        public class FilterViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public ImageView maskView;
            public TextView nameView;

            public FilterViewHolder(View view) {
                super(view);
                this.imageView = view.findViewById(R.id.iv_filter);
                this.maskView = view.findViewById(R.id.iv_mask);
                this.nameView = view.findViewById(co.evterix.im.R.id.tv_name);
            }
        }
    }
}

/*
 * Shows training categories in a RecyclerView and reports taps on a row. onCreateViewHolder
 * inflates a row and binds its views. onBindViewHolder fills the title, description and icon and
 * stores the category on the holder. The holder's click handler then passes that stored category
 * to the listener set through setOnItemClickListener. setCategories replaces the whole list and
 * redraws every row.
 */
package co.evterix.training.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util2.ImageLoader;
import co.evterix.app.helper.VisitorCheckHelper;
import co.evterix.training.R;
import co.evterix.training.R2;
import co.evterix.training.bean.TrainCategory;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class TrainCategoriesAdapter extends RecyclerView.Adapter<TrainCategoriesAdapter.TrainCategoryVH> {

    /**
     * Read by the holders through the outer instance; while it is null, taps do nothing after the
     * visitor check.
     */
    public OnItemClickListener itemClickListener;
    /**
     * Starts empty, so getItemCount is 0 before setCategories is called.
     */
    private List<TrainCategory> categories;

    public TrainCategoriesAdapter() {
        categories = new ArrayList<>();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0..size-1.
     */
    public TrainCategory getCategory(int position) {
        return categories.get(position);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(final TrainCategoryVH holder, int position) {
        TrainCategory category = getCategory(position);
        holder.tv_train_category_title.setText(category.getCategoryName());
        holder.tv_train_category_tip.setText(category.getCategoryDesc());
        // A category id of -1 gets the bundled fitness drawable instead of a loaded image; any
        // other id loads getCategoryImg() into the Fresco view.
        if (category.getCategoryId() == -1) {
            holder.iv_train_category_icon.setImageResource(R.drawable.icon_train_fitness);
        } else {
            ImageLoader.init();
            ImageLoader.load(category.getCategoryImg(), holder.iv_train_category_icon);
        }

        // The holder keeps the bound category, so a later tap reports the category this row shows
        // now, even after the view was recycled from another position.
        holder.setCategory(category);
    }

    @Override
    public TrainCategoryVH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new TrainCategoryVH(layoutInflater, parent);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits the caller makes appear only
     * after another notify; a null list would make getItemCount throw.
     */
    public void setCategories(List<TrainCategory> trainCategories) {
        this.categories = trainCategories;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {

        void onCategoryClick(TrainCategory category);
    }

    public class TrainCategoryVH extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_train_category_icon)
        public SimpleDraweeView iv_train_category_icon;
        @BindView(R2.id.tv_train_category_title)
        public TextView tv_train_category_title;
        @BindView(R2.id.tv_train_category_tip)
        public TextView tv_train_category_tip;

        public TrainCategory category;

        public TrainCategoryVH(LayoutInflater layoutInflater, ViewGroup parent) {
            super(layoutInflater.inflate(R.layout.train_item_categories, parent, false));

            // Fills the @BindView fields and the click route from the inflated row; itemView is
            // set by super, so this must come after that call.
            ButterKnife.bind(this, itemView);
        }

        public void setCategory(TrainCategory category) {
            this.category = category;
        }

        @OnClick(R2.id.layout_category)
        public void onItemClick(View view) {
            // When the visitor check returns true, the tap stops here and the listener is not
            // called.
            if (VisitorCheckHelper.checkVisitorLogin(view.getContext())) return;
            if (TrainCategoriesAdapter.this.itemClickListener != null) {
                TrainCategoriesAdapter.this.itemClickListener.onCategoryClick(category);
            }
        }
    }
}

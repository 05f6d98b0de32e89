/*
 * Renders one row in a list of the user's shoes. The constructor inflates view_user_shoe and binds
 * the annotated views with ButterKnife, and bind then fills them from a UserShoe. A shoe whose id
 * is -1 shows only the tv_more entry, with rl_content hidden. Any other shoe shows its image,
 * name, remark, mileage text, a wear progress bar, and the retire or suggest labels. Taps are
 * passed to the ItemClickListener installed with setOnItemClickListener.
 */
package co.evterix.shoe.adapter.vh;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.shoe.R;
import co.evterix.shoe.bean.UserShoe;

import com.facebook.drawee.view.SimpleDraweeView;

import app.upload.ImageUrlUtils;
import app.util2.DistanceUtils;

public class UserShoeListVh extends RecyclerView.ViewHolder {

    @BindView(9416)
    public RelativeLayout rl_content;
    @BindView(10553)
    public TextView tv_more;
    @BindView(8260)
    public SimpleDraweeView iv_shoe;
    @BindView(10811)
    public TextView tv_shoe_name;
    @BindView(10820)
    public TextView tv_shoe_remark;

    @BindView(10799)
    public TextView tv_shoe_distance;
    @BindView(10454)
    public TextView tv_is_used;
    @BindView(10800)
    public TextView tv_shoe_distance_unit;

    @BindView(9009)
    public ProgressBar pb;
    @BindView(10834)
    public TextView tv_shoe_suggest;
    @BindView(10822)
    public TextView tv_shoe_retire;

    @BindView(9438)
    public RelativeLayout rl_is_used;


    /**
     * Holds the last item passed to bind, and is null until the first bind.
     */
    public UserShoe shoe;

    private Context context;

    /**
     * The parent's context is kept so bind can load progress drawables. ButterKnife.bind runs
     * after super because itemView exists only once the layout has been inflated.
     */
    public UserShoeListVh(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_user_shoe, parent, false));
        context = parent.getContext();
        ButterKnife.bind(this, itemView);
    }


    /**
     * For the -1 entry only rl_content and tv_more change visibility, so the other views keep
     * whatever an earlier bind on this recycled holder set.
     */
    public void bind(UserShoe shoe, int adapterPosition) {
        this.shoe = shoe;

        if (shoe.getShoeId() != -1) {
            //图片
            if (!TextUtils.isEmpty(shoe.getCoverImg()) && shoe.getSelfDefined() != 1) {
                // A non-empty server cover gets the thumbnail suffix appended. An empty cover, or
                // selfDefined equal to 1, falls back to the bundled default image.
                iv_shoe.setImageURI(ImageUrlUtils.appendThumbVersion(shoe.getCoverImg(), "!/fw/300/compress/true/rotate/auto/format/webp/quality/90"));
            } else {
                iv_shoe.setImageResource(R.drawable.img_shoe_default);
            }

            //进度条：每 9000 米记 1
            int progressValue = shoe.allmeter / 9000;
            // Integer division: 20000 m gives 2, which is raised to 9 so a short mileage still
            // shows a visible bar. Under 9000 m the value stays 0 and the bar is hidden. 900000 m
            // gives 100.
            if (progressValue != 0 && progressValue < 9) {
                progressValue = 9;
            }
            pb.setProgress(progressValue);
            // A value above 85 means at least 774000 m. It switches the bar to the running
            // drawable, and the same test shows tv_shoe_suggest further down.
            pb.setProgressDrawable(context.getResources().getDrawable(progressValue > 85 ? R.drawable.progressbar_running : R.drawable.progressbar_blue));

            //超过9km 且没退役了才会显示
            pb.setVisibility(progressValue == 0 || shoe.status == 2 ? View.GONE : View.VISIBLE);
            //文字内容
            if (TextUtils.isEmpty(shoe.getBrandName())) {
                tv_shoe_name.setText(shoe.getName());
            } else {
                tv_shoe_name.setText(shoe.getBrandName() + " " + shoe.getName());
            }

            //备注
            tv_shoe_remark.setText(shoe.remark);
            tv_shoe_remark.setVisibility(TextUtils.isEmpty(shoe.remark) ? View.GONE : View.VISIBLE);

            //是否退役
            rl_is_used.setVisibility(shoe.status == 2 ? View.GONE : View.VISIBLE);
            // Status 2 swaps the usage row for the retire label. rl_is_used and tv_shoe_retire are
            // always set to opposite visibilities.
            tv_shoe_retire.setVisibility(shoe.status == 2 ? View.VISIBLE : View.GONE);

            //距离信息
            if (shoe.getAllmeter() > 0) {
                tv_is_used.setText(R.string.has__used);
                // The distance text is set only for positive mileage. At zero the old text stays
                // in place, but the view is hidden just below.
                tv_shoe_distance.setText(" " + DistanceUtils.format(shoe.getAllmeter()) + " ");
            } else {
                tv_is_used.setText(R.string.shoe_unused);
            }
            tv_shoe_distance.setVisibility(shoe.getAllmeter() > 0 ? View.VISIBLE : View.GONE);
            tv_shoe_distance_unit.setVisibility(shoe.getAllmeter() > 0 ? View.VISIBLE : View.GONE);

            //建议
            tv_shoe_suggest.setVisibility(progressValue > 85 ? View.VISIBLE : View.GONE);
        }

        rl_content.setVisibility(shoe.getShoeId() == -1 ? View.GONE : View.VISIBLE);
        tv_more.setVisibility(shoe.getShoeId() == -1 ? View.VISIBLE : View.GONE);
    }

    private ItemClickListener itemClickListener;

    /**
     * Only one listener is kept: a later call replaces the earlier one, and passing null turns
     * clicks off.
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @OnClick(7850)
    public void onItemClick(View view) {
        // Taps that arrive before any listener is set are dropped here.
        if (itemClickListener != null) {
            itemClickListener.onItemClicked();
        }
    }

    public interface ItemClickListener{
        void onItemClicked();
    }
}

/*
 * Shows a vertical list of brands of one type and opens the brand detail screen when a row is
 * tapped. onCreate binds the views and injects brandType and brandTypeName through GRouter, then
 * uses the name as the title. It then attaches BrandListAdapter and observes the view model's
 * brand list before asking it to load that type. Each list the view model emits replaces the
 * adapter's data and redraws every row.
 */
package co.evterix.app.brand.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.brand.bean.BrandInfo;
import co.evterix.app.brand.vm.BrandViewModelV5;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.im.R;

import app.util2.ScreenUtils;
import app.base.core.util.decoration.SpacingDecoration;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.grouter.GActivityCenter;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import java.util.List;

@RouterActivity("brand_list_type")
public class BrandListActivity extends AppCompactBaseActivity {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @RouterField("brandType")
    public int brandType;
    /**
     * Starts as an empty string, so setTitle gets an empty title rather than null if injection
     * leaves it unchanged.
     */
    @RouterField("brandTypeName")
    public String brandTypeName = "";

    private BrandViewModelV5 viewModel;
    private BrandListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from co.evterix.app.R, while the recyclerView id bound above comes from
        // co.evterix.im.R.
        setContentView(co.evterix.app.R.layout.activity_recycler_view);
        ButterKnife.bind(this);
        // Injection comes after binding and before setTitle and loadBrandsByType, both of which
        // read the injected fields.
        GRouter.inject(this);
        setTitle(brandTypeName);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(SpacingDecoration.create(dpToPx(16.0F), 0, 0, 1));
        adapter = new BrandListAdapter();
        recyclerView.setAdapter(adapter);
        // ViewModelProviders.of(this) returns the view model scoped to this activity, so it
        // survives configuration changes.
        viewModel = ViewModelProviders.of(this).get(BrandViewModelV5.class);

        viewModel.brandListData
                .observe(this, new Observer<List<BrandInfo>>() {
                    @Override
                    public void onChanged(@Nullable List<BrandInfo> brandInfos) {
                        // A null list is accepted, because getItemCount then reports 0 rows.
                        adapter.setBrands(brandInfos);
                    }
                });

        // The load starts after the observer is registered, so its result reaches the adapter
        // through onChanged.
        viewModel.loadBrandsByType(brandType);

    }

    /**
     * Holds the current brand list by reference and renders one row per BrandInfo. A null list
     * means no rows.
     */
    public static class BrandListAdapter extends RecyclerView.Adapter<BrandListAdapter.BrandViewHolder> {

        private List<BrandInfo> brands;

        @NonNull
        @Override
        public BrandViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(co.evterix.app.R.layout.item_brand_list, viewGroup, false);
            return new BrandViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull BrandViewHolder viewHolder, int position) {

            // position is below getItemCount, which is 0 for a null list, so brands is non-null
            // here.
            final BrandInfo brand = brands.get(position);
            // Glide is tied to the row view and draws the logo with 2 dp corners converted to
            // pixels.
            Glide.with(viewHolder.itemView)
                    .load(brand.getFaceUrl())
                    .transform(new RoundedCorners(ScreenUtils.dpToPx(2.0F)))
                    .into(viewHolder.ivBrand);

            viewHolder.tvBrandName.setText(brand.getBrandName());
            viewHolder.tvBrandIntro.setText(brand.getDescription());

            // A new listener is set on every bind, so a recycled row always opens the brand it
            // currently shows. The tracked index is position + 1, so a tap on the third row sends
            // 3.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //1.更多 2.brand名称 3.点击序号
                    AnalyticsManager.appClick("品牌专区-更多-品牌","",brand.getBrandName(),position+1);
                    GActivityCenter.BrandDetailActivityV5()
                        .uid(brand.getUid())
                        .start(viewHolder.itemView.getContext());
                }
            });

        }

        @Override
        public int getItemCount() {
            return brands == null ? 0 : brands.size();
        }

        /**
         * The whole list is replaced and every row is redrawn, with no diffing between the old and
         * new lists.
         */
        public void setBrands(List<BrandInfo> brands) {
            this.brands = brands;
            notifyDataSetChanged();
        }

        /**
         * The constructor binds its three views from the inflated item_brand_list row.
         */
        public class BrandViewHolder extends RecyclerView.ViewHolder {
            @BindView(co.evterix.app.R.id.iv_brand)
            public ImageView ivBrand;
            @BindView(co.evterix.app.R.id.tv_brand_name)
            public TextView tvBrandName;
            @BindView(co.evterix.app.R.id.tv_brand_intro)
            public TextView tvBrandIntro;

            public BrandViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}

/*
 * Brand zone screen that shows three grids of brands grouped by type, each under a header that
 * opens the full list for that type. onCreate binds the views, builds three three-column grid
 * adapters, registers the observers and then starts two loads: a map of brand lists keyed by type,
 * and a list of BrandMember entries. The map decides which sections are visible, their titles and
 * each adapter's brands. The member list goes to all three adapters, which use it to decide
 * whether a cell shows its tip badge. A null map or a load error hides every section and empties
 * the adapters.
 */
package co.evterix.app.brand.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.brand.bean.BrandInfo;
import co.evterix.app.brand.bean.BrandMember;
import co.evterix.app.brand.vm.BrandViewModelV5;
import co.evterix.app.util.analytics.AnalyticsManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GActivityCenter;
import com.grouter.RouterActivity;

import app.util2.PreferenceStore;
import app.util2.ScreenUtils;

import java.util.List;
import java.util.Map;

@RouterActivity("brand_list")

public class BrandPrefectureActivity extends AppCompactBaseActivity {


    @BindView(R.id.rv_brand_sport)
    public RecyclerView rvBrandSport;
    @BindView(R.id.tv_title1)
    public TextView tvTitle1;
    @BindView(R.id.layout_brand_sport)
    public LinearLayout layoutBrandSport;
    @BindView(R.id.rv_brand_competition)
    public RecyclerView rvBrandCompetition;
    @BindView(R.id.tv_title2)
    public TextView tvTitle2;
    @BindView(R.id.layout_brand_competition)
    public LinearLayout layoutBrandCompetition;
    @BindView(R.id.rv_brand_service)
    public RecyclerView rvBrandService;
    @BindView(R.id.tv_title3)
    public TextView tvTitle3;
    @BindView(R.id.layout_brand_service)
    public LinearLayout layoutBrandService;

    private BrandViewModelV5 viewModel;
    /**
     * One adapter per section, each filled from a different key of the brand map.
     */
    private BrandPrefectureAdapter sportAdapter;
    private BrandPrefectureAdapter competitionAdapter;
    private BrandPrefectureAdapter serviceAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_prefecture);
        ButterKnife.bind(this);
        setTitle("品牌专区");
        // The adapters must exist before the observers run, because every observer calls setBrands
        // or setMembers on them.
        initView();
        viewModel = ViewModelProviders.of(this).get(BrandViewModelV5.class);
        observeViewModel();
        // Both loads start after observeViewModel, so their results arrive through the observers.
        viewModel.loadBrands();
        viewModel.loadBrandMembers();

    }

    private void initView() {
        sportAdapter = new BrandPrefectureAdapter();
        competitionAdapter = new BrandPrefectureAdapter();
        serviceAdapter = new BrandPrefectureAdapter();
        rvBrandCompetition.setLayoutManager(new GridLayoutManager(this, 3));
        rvBrandCompetition.setAdapter(competitionAdapter);
        rvBrandSport.setLayoutManager(new GridLayoutManager(this, 3));
        rvBrandSport.setAdapter(sportAdapter);
        rvBrandService.setLayoutManager(new GridLayoutManager(this, 3));
        rvBrandService.setAdapter(serviceAdapter);
    }

    private void observeViewModel() {
        viewModel.brandMapData.observe(this, new Observer<Map<Integer, List<BrandInfo>>>() {
            @Override
            public void onChanged(@Nullable Map<Integer, List<BrandInfo>> integerListMap) {
                // A null map is handled the same way as a load error: all sections are hidden and
                // the grids are emptied.
                if(integerListMap == null){
                    setSectionsVisible(false);
                }else {
                    // 10: sport, 20: competition, 30: service
                    List<BrandInfo> sportList = integerListMap.get(10);
                    List<BrandInfo> competitionList = integerListMap.get(20);
                    List<BrandInfo> serviceList = integerListMap.get(30);

                    // A missing key or empty list hides the section. Otherwise the header shows
                    // the first brand's type name, and onViewClicked later passes that text on as
                    // the list title.
                    if (sportList != null && sportList.size() > 0) {
                        layoutBrandSport.setVisibility(View.VISIBLE);
                        tvTitle1.setText(sportList.get(0).getBrandTypeName());
                    } else {
                        layoutBrandSport.setVisibility(View.GONE);
                    }

                    if (competitionList != null && competitionList.size() > 0) {
                        layoutBrandCompetition.setVisibility(View.VISIBLE);
                        tvTitle2.setText(competitionList.get(0).getBrandTypeName());
                    } else {
                        layoutBrandCompetition.setVisibility(View.GONE);
                    }
                    if (serviceList != null && serviceList.size() > 0) {
                        tvTitle3.setText(serviceList.get(0).getBrandTypeName());
                        layoutBrandService.setVisibility(View.VISIBLE);
                    } else {
                        layoutBrandService.setVisibility(View.GONE);
                    }

                    // Every adapter gets its list even when the section is hidden, and a null list
                    // gives zero cells.
                    sportAdapter.setBrands(sportList);
                    competitionAdapter.setBrands(competitionList);
                    serviceAdapter.setBrands(serviceList);
                }
            }
        });
        // Load failures arrive on a separate errorLiveData owned by brandMapData, not on
        // brandMapData itself.
        viewModel.brandMapData.errorLiveData.observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(@Nullable Throwable throwable) {
                setSectionsVisible(false);
            }
        });
        // The same member list is shared by all three adapters, and each one redraws fully because
        // the badges depend on it.
        viewModel.brandMemberData.observe(this, new Observer<List<BrandMember>>() {
            @Override
            public void onChanged(@Nullable List<BrandMember> brandMembers) {
                competitionAdapter.setMembers(brandMembers);
                serviceAdapter.setMembers(brandMembers);
                sportAdapter.setMembers(brandMembers);
            }
        });

    }

    /**
     * The false branch clears the adapters as well as hiding the layouts, so no stale cells remain
     * behind the hidden sections.
     */
    private void setSectionsVisible(boolean visible){
        if(visible){
            layoutBrandCompetition.setVisibility(View.VISIBLE);
            layoutBrandSport.setVisibility(View.VISIBLE);
            layoutBrandService.setVisibility(View.VISIBLE);
        }else {
            sportAdapter.setBrands(null);
            competitionAdapter.setBrands(null);
            serviceAdapter.setBrands(null);

            layoutBrandCompetition.setVisibility(View.GONE);
            layoutBrandSport.setVisibility(View.GONE);
            layoutBrandService.setVisibility(View.GONE);
        }

    }

    /**
     * The section id picks the brand type and the header text. For example, a tap on the
     * competition header sends brandType 20 and the current text of tvTitle2 to BrandListActivity.
     */
    @OnClick({R.id.layout_brand_sport, R.id.layout_brand_competition, R.id.layout_brand_service})
    public void onViewClicked(View view) {
        int brandType = 0;
        String title = "";
        switch (view.getId()) {
            case R.id.layout_brand_sport:
                brandType = 10;
                title = tvTitle1.getText().toString();
                break;
            case R.id.layout_brand_competition:
                brandType = 20;
                title = tvTitle2.getText().toString();
                break;
            case R.id.layout_brand_service:
                brandType = 30;
                title = tvTitle3.getText().toString();
                break;
        }
        // The index argument is 0 here, while taps on grid cells send position + 1.
        AnalyticsManager.appClick("品牌专区-更多","","" + title,0);
        GActivityCenter.BrandListActivity()
                .brandType(brandType)
                .brandTypeName(title)
                .start(getContext());
    }

    /**
     * Renders one grid cell per brand and shows a tip badge that depends on the shared member list
     * and on a per-brand preference flag.
     */
    public static class BrandPrefectureAdapter
            extends RecyclerView.Adapter<BrandPrefectureAdapter.BrandPrefectureViewHolder> {

        private List<BrandInfo> brands;
        private List<BrandMember> members;

        @NonNull
        @Override
        public BrandPrefectureViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_brand, viewGroup, false);
            return new BrandPrefectureViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull BrandPrefectureViewHolder viewHolder, int position) {
            // brands is non-null when position is in range, because getItemCount returns 0 for
            // null.
            final BrandInfo brand = brands.get(position);
            Glide.with(viewHolder.itemView)
                    .load(brand.getFaceUrl())
                    .transform(new RoundedCorners(ScreenUtils.dpToPx(2.0F)))
                    .into(viewHolder.ivBrand);
            viewHolder.tvBrandName.setText(brand.getBrandName());
            // hasMembership scans the member list on every bind.
            final boolean brandMatch = hasMembership(brand.getUid()) ;
            // The badge shows only when the brand offers membership, no member entry marks it as
            // held, and its flag is unset. For example, uid 7 with isHasMembership true, no
            // matching member and "BrandTips7" false shows the badge, and after a tap it is
            // hidden.
            if(brand.isHasMembership()
                    && !brandMatch
                    && !PreferenceStore.getInstance().getBoolean("BrandTips"+ brand.getUid(),false)){
                viewHolder.ivBrandTips.setVisibility(View.VISIBLE);
            }else {
                viewHolder.ivBrandTips.setVisibility(View.GONE);
            }
            // The click opens the detail screen, logs the tap, stores the flag for this brand and
            // then rebinds only this cell.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GActivityCenter.BrandDetailActivityV5()
                            .uid(brand.getUid())
                            .start(viewHolder.itemView.getContext());
                    AnalyticsManager.appClick("品牌专区-品牌","",brand.getBrandName(),position+1);
                    //只要点了，就不显示了
                    PreferenceStore.getInstance().putBoolean("BrandTips"+ brand.getUid(),true);
                    // Rebinding re-evaluates the badge condition, which is now false because the
                    // flag is set, so the badge disappears.
                    notifyItemChanged(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return brands == null ? 0 : brands.size();
        }

        /**
         * Every cell is redrawn because the badge check reads members.
         */
        public void setMembers(List<BrandMember> members) {
            this.members = members;
            notifyDataSetChanged();
        }

        public void setBrands(List<BrandInfo> brandInfos) {
            this.brands = brandInfos;
            notifyDataSetChanged();
        }


        /**
         * Returns true as soon as any entry has a matching brand uid and getHasMember is true. A
         * null list or no match returns false, and duplicate entries do not change the result.
         */
        private boolean hasMembership(int brandId) {
            if (members == null) {
                return false;
            }
            for (BrandMember member : members) {
                if (member.getBrandUid() == brandId && member.getHasMember()) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Holds the logo, badge and name views of one cell, bound from item_brand in the
         * constructor.
         */
        public class BrandPrefectureViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_brand)
            public SimpleDraweeView ivBrand;
            @BindView(R.id.iv_brand_tips)
            public ImageView ivBrandTips;
            @BindView(R.id.tv_brand_name)
            public TextView tvBrandName;

            public BrandPrefectureViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}

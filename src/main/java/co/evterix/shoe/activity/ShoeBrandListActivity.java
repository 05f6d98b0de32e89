/*
 * Lists shoe brands in a three-column grid with one extra custom-shoe cell at the end, and sends
 * taps to search, custom shoe entry and camera scan. onCreate fills the adapter from ShoeBrandDao,
 * then asks the presenter to load brands. The showBrands view callback rebuilds the list and
 * resizes the grid. A ShoeViewModel LiveData replaces the search box text when a non-empty hint
 * arrives. setBrandsWithCustomCell changes the list it is given in place, so that list itself
 * gains the custom cell.
 */
package co.evterix.shoe.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.progress.DialogMessenger;
import app.util2.ScreenUtils;
import app.shoe.dao.ShoeBrandDao;
import app.shoe.presenter.ShoeBrandContract;
import app.shoe.presenter.ShoeBrandPresenter;
import app.shoe.view.ShoeBrandListView;
import co.evterix.app.handler.NotifyParams;
import co.evterix.app.helper.VisitorCheckHelper;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.shoe.R;
import co.evterix.shoe.R2;
import co.evterix.shoe.adapter.ShoeBrandListAdapter;
import co.evterix.shoe.bean.ShoeBrand;
import co.evterix.shoe.bean.ShoeSearchHintBean;
import co.evterix.shoe.viewmodel.ShoeViewModel;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.RelativeGuide;
import com.grouter.GRouter;
import com.grouter.RouterActivity;

import java.util.ArrayList;
import java.util.List;

@RouterActivity("shoe_brand_list")
public class ShoeBrandListActivity extends BaseShoeActivity implements ShoeBrandListView {

    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R2.id.iv_camara)
    public ImageView iv_camara;
    @BindView(R2.id.edt_search)
    public TextView edt_search;
    @BindView(R2.id.btn_add_shoe_custom)
    public View btn_add_shoe_custom;

    /**
     * Starts empty and is replaced in onCreate by the DAO list, which then receives the custom
     * cell.
     */
    private List<ShoeBrand> brands = new ArrayList<>();
    private ShoeBrandListAdapter brandAdapter;
    private int screenWidth;
    private ShoeBrandDao brandModel;
    private ShoeBrandContract presenter;
    private ShoeViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoe_brand_list);
        // The title depends on whether isStartFromActivity matches ShoeBrandActivity for this
        // launch.
        if (isStartFromActivity("co.evterix.shoe.activity.ShoeBrandActivity")) {
            setTitle(R.string.shoe_shoes_brand);
        } else {
            setTitle(R.string.shoe_shoes_brand_select);
        }
        // Binding must follow setContentView; the annotated view fields stay null until it runs.
        ButterKnife.bind(this);
        screenWidth = ScreenUtils.getScreenWidth(this);
        brandModel = new ShoeBrandDao();
        viewModel = ViewModelProviders.of(this).get(ShoeViewModel.class);
        presenter = new ShoeBrandPresenter(this, new DialogMessenger(this));
        brands = brandModel.getShoeBrands();

        // The adapter must exist before setBrandsWithCustomCell, which calls setData on it, and
        // its 3 matches the grid span set below.
        brandAdapter = new ShoeBrandListAdapter(3, screenWidth);
        setBrandsWithCustomCell(brands);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int realCount = state.getItemCount();
                // With no items there is no last row to pad.
                if (realCount <= 0) {
                    return;
                }
                // Items in the last grid row get extra bottom space
                int size = realCount % 3;
                if (size == 0) {
                    size = 3;
                }
                // Example: 7 items give size 1, so only position 6 (above 7 - 1 - 1 = 5) gets 80
                // dp of bottom space. 6 items give size 3, so positions 3 to 5 get it.
                if (parent.getChildAdapterPosition(view) <= state.getItemCount() - 1) {
                    if (parent.getChildAdapterPosition(view) > state.getItemCount() - size - 1) {
                        outRect.bottom = ScreenUtils.dpToPx(80.0F);
                    }
                }
            }
        });
        recyclerView.setAdapter(brandAdapter);
        // The height scales the item count by screen width relative to 1080 px. For example, 4
        // items on a 1080 px wide screen give 4 × 450 = 1800 px.
        recyclerView.getLayoutParams().height = (int) (brandAdapter.getItemCount() * screenWidth / 1080.0F * 450.0F);
        recyclerView.invalidate();
        // LiveData delivers only once the activity is started, so a hint that arrives replaces the
        // default text set below.
        observeSearchHint();
        presenter.loadBrands();
        edt_search.setText(R.string.shoe_home_search);
        // The camera entry is shown only when showAIShoe equals 1 in the NotifyParams values.
        iv_camara.setVisibility(NotifyParams.getInstance().getFinalParamsOrDefault().showAIShoe == 1 ? View.VISIBLE : View.GONE);
        // The guide page highlights the custom-add button and places view_shoelist_custom above
        // it, under the label ShoeBrandMain.
        NewbieGuide.with(this)
                .setLabel("ShoeBrandMain")
                .addGuidePage(
                        GuidePage.newInstance()
                                .addHighLight(btn_add_shoe_custom, new RelativeGuide(R.layout.view_shoelist_custom, Gravity.TOP))
                )
                .show();
    }

    private void observeSearchHint() {
        viewModel.searchHintLiveData.observe(this, this::showSearchHint);
    }

    private void showSearchHint(ShoeSearchHintBean hintBean) {
        String str = hintBean.getSearchHintV2();
        // A null or empty hint keeps the current text. Otherwise every # becomes a double quote
        // before display.
        if (!TextUtils.isEmpty(str)) {
            if (str.contains("#")) {
                str = str.replaceAll("#", "\"");
            }
            edt_search.setText(str);
        }
    }

    private void setBrandsWithCustomCell(List<ShoeBrand> brands) {
        // Trailing entry with brand id -1 stands for the custom shoe cell
        ShoeBrand custom = new ShoeBrand();
        custom.setBrandId(-1);
        // Null input becomes a new list, so the custom cell still shows. Any other list is changed
        // in place.
        if (brands == null) {
            brands = new ArrayList<>();
        }
        brands.add(custom);
        brandAdapter.setData(brands);
    }


    @Override
    public void showBrands(List<ShoeBrand> shotBrands) {
        // Appends the custom cell, then refreshes and resizes with the same height formula as
        // onCreate.
        setBrandsWithCustomCell(shotBrands);
        brandAdapter.notifyDataSetChanged();
        recyclerView.getLayoutParams().height = (int) (brandAdapter.getItemCount() * screenWidth / 1080.0F * 450.0F);
        recyclerView.invalidate();
    }

    @OnClick(R2.id.rl_search_shoe)
    public void searchShoe(View view) {
        AnalyticsManager.appClick("跑鞋品牌-搜索", "", "", 0, "");
        GRouter.getInstance().startActivity(this, "priradex://shoe_search");
    }

    @OnClick(R2.id.btn_add_shoe_custom)
    public void customShoe(View view) {
        AnalyticsManager.appClick("跑鞋品牌-自定义添加", "", "", 0, "");
        // When the visitor check returns true, the user is not taken to the custom shoe screen.
        if (VisitorCheckHelper.checkVisitorLogin(this)) {
            return;
        }
        GRouter.getInstance().startActivity(this, "priradex://shoe_user_define");
    }

    @OnClick(R2.id.iv_camara)
    public void onCamara(View view) {
        GRouter.getInstance().startActivity(this, "priradex://scan_shoe");
        AnalyticsManager.appClick("鞋库-AI识鞋");
    }
}

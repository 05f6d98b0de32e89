/*
 * Builds the equipment tab from one layout: it finds three banners and two product lists, observes
 * five live data of the activity-scoped HomeEqViewModel, and then starts the loads that fill them.
 * Banner results go through showBanner, while the count-down image and the two lists are updated
 * inline. Every advert click goes through open. The observers are registered before the loads are
 * launched, so each result reaches the views; the collection load runs only for a signed-in user.
 * scrollToTop works on the scroll view kept from onCreateView.
 */
package co.evterix.middleware.fragment_v5;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.grouter.GActivityCenter;
import com.priradex.banner.PriradexBanner;

import java.util.List;

import app.core.LoginUserHolder;
import app.net.result.Result2;
import app.util2.ImageLoader;
import co.evterix.app.R;
import co.evterix.app.bean.PublicAdvert;
import co.evterix.app.bean.RequestType;
import co.evterix.equipment.adapter.ShoeProductListAdapter;
import co.evterix.equipment.bean.CollectionInfo;
import co.evterix.equipment.bean.CommodityInfo;
import co.evterix.equipment.mvvm.viewmodel.GetCollectionCallback;
import co.evterix.equipment.mvvm.viewmodel.HomeEqGoodTopBannerCallback;
import co.evterix.equipment.mvvm.viewmodel.HomeEqViewModel;
import co.evterix.equipment.mvvm.viewmodel.HotRankBlock;
import kotlin.Unit;

/**
 * The equipment tab of the home screen (shown only when the home screen has that tab): the top
 * banner, the count-down banner, the goods banner, the hot rank and (signed in) my collections, as
 * the home screen's HomeEqViewModel loads them.
 */
public class HomeEquipmentFragment extends HomeBaseFragmentV5 {
    /**
     * Kept from onCreateView for scrollToTop; null until the view is created.
     */
    private NestedScrollView scrollView;

    public HomeEquipmentFragment() {
        super("装备");
    }

    public static HomeEquipmentFragment newInstance() {
        return new HomeEquipmentFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home_equipment, container, false);
        scrollView = view.findViewById(R.id.scroll_view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so this instance is shared with anything else in that activity
        // that asks for HomeEqViewModel, and its data outlives this fragment's view.
        HomeEqViewModel viewModel = new ViewModelProvider(requireActivity()).get(HomeEqViewModel.class);
        PriradexBanner topBanner = view.findViewById(R.id.banner_eq_top);
        PriradexBanner goodBanner = view.findViewById(R.id.banner_eq_good);
        ImageView timeCountBanner = view.findViewById(R.id.iv_eq_time_count);
        ShoeProductListAdapter hotRank = list(view, R.id.rv_eq_hot_rank);
        ShoeProductListAdapter collection = list(view, R.id.rv_eq_collection);

        // Observing with the view's lifecycle owner drops these observers when the view is
        // destroyed, so a recreated view does not pile up a second set.
        viewModel.getRecommendTopBannerLiveData().observe(getViewLifecycleOwner(), result -> showBanner(topBanner, result));
        viewModel.getGoodTopBannerLiveData().observe(getViewLifecycleOwner(), result -> showBanner(goodBanner, result));
        viewModel.getTimeCountBannerLiveData().observe(getViewLifecycleOwner(), result -> {
            // Any result other than Success, and a Success with null data, count as no advert and
            // hide the image.
            PublicAdvert advert = result instanceof Result2.Success ? ((Result2.Success<PublicAdvert>) result).getData() : null;
            timeCountBanner.setVisibility(advert == null ? View.GONE : View.VISIBLE);
            if (advert != null) ImageLoader.loadImage(advert.getImgUrl(), timeCountBanner);
            if (advert != null) timeCountBanner.setOnClickListener(v -> open(v, advert));
        });
        viewModel.getHotRankLiveData().observe(getViewLifecycleOwner(), result -> {
            // Only a Success replaces the rows; any other result leaves the rows already shown.
            if (result instanceof Result2.Success) hotRank.setNewData(((Result2.Success<List<co.evterix.equipment.bean.CommodityInfo>>) result).getData());
        });
        viewModel.getCollectionLiveData().observe(getViewLifecycleOwner(), result -> {
            CollectionInfo info = result instanceof Result2.Success ? ((Result2.Success<CollectionInfo>) result).getData() : null;
            // A failed load or a null CollectionInfo keeps the previous rows.
            if (info != null) collection.setNewData(info.getProductList());
        });

        // Each request is handed the view model, through which its result reaches the live data
        // observed above; the hot rank and collection requests start at page 1 as a refresh.
        viewModel.launchMainOther(new HomeEqViewModel.RecommendTopBannerCallbacks(viewModel));
        viewModel.launchMainOther(new HomeEqViewModel.TimeCountBannerCallbacks(viewModel));
        viewModel.launchMainOther(new HomeEqGoodTopBannerCallback(viewModel));
        viewModel.launchMainPriradex(new HotRankBlock(viewModel, 1, RequestType.REFRESH));
        // Guests skip the collection request, so that list stays empty for them.
        if (!LoginUserHolder.isGuest()) {
            viewModel.launchMainPriradex(new GetCollectionCallback(viewModel, 1, RequestType.REFRESH));
        }
    }

    private static ShoeProductListAdapter list(View view, int id) {
        RecyclerView recyclerView = view.findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // Nested scrolling is off so the list does not scroll on its own and the enclosing
        // NestedScrollView scrolls the whole page.
        recyclerView.setNestedScrollingEnabled(false);
        ShoeProductListAdapter adapter = new ShoeProductListAdapter();
        // Each row's item is cast to CommodityInfo and its shoe id opens the shoe detail screen,
        // so the adapter must hold CommodityInfo items.
        adapter.setOnItemClickListener((a, v, position) -> GActivityCenter.ShoeDetailActivityV2().shoeid(((CommodityInfo) a.getItem(position)).getShoeId()).start(v.getContext()));
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /** A banner shows only with adverts; each page is its advert's picture. */
    private static void showBanner(PriradexBanner banner, Result2<List<PublicAdvert>> result) {
        List<PublicAdvert> adverts = result instanceof Result2.Success ? ((Result2.Success<List<PublicAdvert>>) result).getData() : null;
        // Example: a Success with an empty list hides the banner and returns before any adapter or
        // data is set, just as a failed result does.
        banner.setVisibility(adverts == null || adverts.isEmpty() ? View.GONE : View.VISIBLE);
        if (adverts == null || adverts.isEmpty()) return;
        // Each page view is cast to ImageView, so the banner must build ImageView pages; the
        // lambdas return Unit because the banner's callbacks are Kotlin functions.
        banner.setBannerLoadAdapter((b, item, page, position) -> {
            ImageLoader.loadImage(((PublicAdvert) item).getImgUrl(), (ImageView) page);
            return Unit.INSTANCE;
        });
        banner.setOnBannerItemClickListener((b, item, page, position) -> {
            open(page, (PublicAdvert) item);
            return Unit.INSTANCE;
        });
        // The data goes in last, after the load adapter and click listener are in place.
        banner.setBannerData(adverts);
    }

    /** An advert with a jump URL opens it in the web page, as the member centre's banners do. */
    private static void open(View page, PublicAdvert advert) {
        // An empty jump URL makes the click do nothing; otherwise the web page opens with
        // showMore(false).
        if (!advert.getJumpUrl().isEmpty()) GActivityCenter.WebViewActivity().url(advert.getJumpUrl()).showMore(false).start(page.getContext());
    }

    /**
     * Does nothing before onCreateView has run.
     */
    public void scrollToTop() {
        if (scrollView != null) {
            scrollView.smoothScrollTo(0, 0);
        }
    }
}

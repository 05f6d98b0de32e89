/*
 * Shows the default content of a feed tag search: a horizontal row of recently used tags and a
 * vertical list of suggested tags loaded for the device location. onViewCreated builds the
 * ViewModel, tag cache and adapters, fills the recent row, then observes the ViewModel's tag
 * LiveData and subscribes to location updates. Each location emission calls loadTags with
 * coordinates scaled to integers, and each resulting tag set is pushed into the list adapter.
 * Category clicks and default-search callbacks go to the hosting SearchFeedTagActivity, and
 * onDestroyView ends the location subscription and releases the view bindings.
 */
package co.evterix.app.ui.picture;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.evterix.app.R;
import co.evterix.app.bean.FeedSearchTags;
import co.evterix.app.bean.FeedTagBean;
import co.evterix.app.bean.LocationBean;
import co.evterix.app.ui.BaseFragment;
import co.evterix.app.ui.picture.adapter.FeedSearchTagAdapter;
import co.evterix.app.ui.picture.adapter.FeedTagAdapter;
import co.evterix.app.ui.picture.adapter.vh.FeedTagVh;
import co.evterix.app.viewmodel.TagSearchModel;
import co.evterix.app.widget.MyMaterialDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import app.rx.SimpleSubscriber;
import app.base.core.resource.Resource;
import app.middleware.provider.ProviderRegistry;
import app.feed.tags.FeedSearchTagCache;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import java.math.BigInteger;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as the FeedTagVh.FeedTagListener that initView passes to FeedTagAdapter, so row events from
 * the suggested list arrive at onResultTypeSelected and onDefaultSearchSelected.
 */
public class FeedTagOverviewFragment extends BaseFragment implements FeedTagVh.FeedTagListener {

    private Unbinder unbinder;

    @BindView(R.id.ll_tag_used)
    public RelativeLayout llTagUsed;

    @BindView(R.id.rv_tag_used)
    public RecyclerView rvTagUsed;

    @BindView(R.id.rv_tag_search)
    public RecyclerView rvTagSearch;

    private TagSearchModel searchModel;
    private FeedSearchTags searchTags;
    private FeedTagAdapter tagAdapter;
    private FeedSearchTagCache usedTagManager;
    private FeedSearchTagAdapter searchTagAdapter;
    /**
     * Location stream subscription. It is null before onViewCreated and after onDestroyView.
     */
    private Subscription locationSubscription;
    /**
     * Set in onAttach from the host context; getSearchActivity casts it.
     */
    public Activity activity;

    /**
     * Turns a coordinate into an int holding it times one million. The value is printed with
     * exactly six rounded decimals in US format, the dot is removed, leading zeros are dropped and
     * the digits are parsed. For example, 31.2304 prints as 31.230400 and becomes 31230400, while
     * 0.5 prints as 0.500000, becomes 0500000 and then 500000.
     */
    private int toScaledInt(double num) {
        // Zero needs its own exit because 0.000000 would strip down to an empty string, which
        // BigInteger rejects.
        if (num == 0) return 0;

        BigInteger result;

        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
        // Grouping is turned off so that a value such as 1234.5 does not gain a comma that
        // BigInteger could not parse.
        numberFormat.setGroupingUsed(false);
        numberFormat.setMinimumFractionDigits(6);

        // Only leading zeros are removed, and a minus sign stays first. So -0.5 becomes -0500000,
        // which BigInteger reads as -500000.
        String numberStr = numberFormat.format(num).replace(".", "").replaceFirst("^0*", "");

        result = new BigInteger(numberStr);

        return result.intValue();
    }
    /**
     * Precondition: the fragment is attached to a SearchFeedTagActivity. Any other host makes this
     * cast throw ClassCastException.
     */
    private SearchFeedTagActivity getSearchActivity(){
        return (SearchFeedTagActivity) activity;
    }

    /**
     * Every location emission triggers a fresh tag load, delivered on the main thread. The
     * subscription is ended in onDestroyView.
     */
    private void subscribeLocation() {
        locationSubscription = ProviderRegistry.getLocation()
                .observeLocation()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<LocationBean>() {
                    @Override
                    public void onNext(LocationBean bean) {
                        int lat = 0;
                        int lng = 0;

                        // A null location still loads tags, using 0 and 0 as the coordinates.
                        if (bean != null) {
                            lat = toScaledInt(bean.getLatitude());
                            lng = toScaledInt(bean.getLongitude());
                        }

                        searchModel.loadTags(lat, lng);
                    }
                });
    }

    public static FeedTagOverviewFragment newInstance() {
        return new FeedTagOverviewFragment();
    }

    /**
     * Observing with the view lifecycle owner ties delivery to the view. Updates stop after
     * onDestroyView, and a recreated view registers a fresh observer.
     */
    private void observeSearchTags() {
        searchModel.getTagsLiveData()
                .observe(getViewLifecycleOwner(), new Observer<Resource<FeedSearchTags>>() {
                    @Override public void onChanged(@Nullable Resource<FeedSearchTags> listResource) {
                        // A null resource, or a resource without data, is ignored, so the list
                        // keeps the last tags it showed.
                        if (listResource == null) return;

                        if (listResource.data != null) {
                            searchTags = listResource.data;
                            tagAdapter.setData(searchTags);
                        }
                    }
                });
    }

    private void initView() {
        tagAdapter = new FeedTagAdapter(getActivity(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvTagSearch.setLayoutManager(layoutManager);
        rvTagSearch.setAdapter(tagAdapter);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    /**
     * Reads the cached tags on each call and hides the header and the row when there are none.
     * Otherwise it shows at most the last ten, in reverse order. With 13 cached tags t0 to t12,
     * subList keeps t3 to t12 and the loop adds t12 down to t3. searchTagAdapter must already
     * exist, so this can only run once onViewCreated has created it.
     */
    public void refreshUsedTags(){
        List<FeedTagBean> usedTags = usedTagManager.getSearchTags();

        llTagUsed.setVisibility(usedTags.size() > 0 ? View.VISIBLE : View.GONE);
        rvTagUsed.setVisibility(usedTags.size() > 0 ? View.VISIBLE : View.GONE);
        if (usedTags.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            rvTagUsed.setLayoutManager(layoutManager);
            rvTagUsed.setAdapter(searchTagAdapter);

            //只展示最多10个
            if(usedTags.size()>10){
                usedTags = usedTags.subList(usedTags.size() - 10,usedTags.size());
            }
            // A new list is built instead of reversing usedTags in place, because after the trim
            // usedTags is a view backed by the cache's list.
            List<FeedTagBean> showTags =new ArrayList<>();
            for (int i = usedTags.size() - 1; i >= 0; i--) {
                showTags.add(usedTags.get(i));
            }
            searchTagAdapter.setData(showTags);
        }
    }

    /**
     * The indices 1 to 5 match the topic, match, route, brand and shoes positions in
     * FeedTagSearchFragment's page list, where position 0 is all.
     */
    @OnClick(R.id.ll_tag_topic)
    public void onTopicClick() {
        getSearchActivity().showSelectedTagAt(1);
    }

    @OnClick(R.id.ll_tag_match)
    public void onMatchClick() {
        getSearchActivity().showSelectedTagAt(2);
    }

    @OnClick(R.id.ll_tag_route)
    public void onRouteClick() {
        getSearchActivity().showSelectedTagAt(3);
    }

    @OnClick(R.id.ll_tag_brand)
    public void onBrandClick() {
        getSearchActivity().showSelectedTagAt(4);
    }

    @OnClick(R.id.ll_tag_shoe)
    public void onShoeClick() {
        getSearchActivity().showSelectedTagAt(5);
    }

    /**
     * Asks for confirmation first. Only the positive button clears the cache and refreshes, and
     * with the cache empty the recent row is hidden.
     */
    @OnClick(R.id.iv_feed_delete)
    public void onDeleteClick() {
        new MyMaterialDialog.Builder(getContext())
                .title(R.string.tips)
                .content("是否删除最近搜索？")
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override public void onClick(@NonNull MaterialDialog dialog,
                                                  @NonNull DialogAction which) {
                        usedTagManager.clearSearchTags();
                        refreshUsedTags();
                    }
                })
                .show();
    }

    @Override
    public void onResultTypeSelected(int resultType){
    }

    /**
     * Switches the host to the given tab and passes null to setKeyword.
     */
    @Override
    public void onDefaultSearchSelected(int tabIndex){
        getSearchActivity().showSelectedTagAt(tabIndex);
        getSearchActivity().setKeyword(null);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed_tag_overview, container, false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    /**
     * The location subscription is ended here because its subscriber calls searchModel on every
     * emission. unbind then nulls the bound views, so no view code may run after this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (locationSubscription != null) {
            locationSubscription.unsubscribe();
            locationSubscription = null;
        }
        unbinder.unbind();
    }

    /**
     * Order matters here. searchModel must exist before observeSearchTags and subscribeLocation,
     * and the cache and searchTagAdapter must exist before refreshUsedTags. initView must also
     * create tagAdapter before the observer can call setData. ViewModelProviders.of(this) scopes
     * the ViewModel to this fragment.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchModel = ViewModelProviders.of(this).get(TagSearchModel.class);
        usedTagManager = new FeedSearchTagCache();
        searchTagAdapter = new FeedSearchTagAdapter(getActivity());

        initView();

        refreshUsedTags();

        observeSearchTags();
        subscribeLocation();
    }
}

/*
 * Shows one check-in place below the map and moves between map and detail by expanding or
 * collapsing the app bar. newInstance puts the place into the arguments, and onViewCreated reads
 * it back. onViewCreated then forwards each app bar offset to the scroll listener, fills the views
 * once through showDomain, and sets up two rank pages under the tabs. The click handlers change
 * the app bar, switch the page, or open another screen by route. The place field is set only in
 * onViewCreated, so the handlers rely on that having run.
 */
package co.evterix.solnolio.ui.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.grouter.GActivityCenter;
import com.grouter.GRouter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.util2.DistanceFormatter;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import co.evterix.app.widget.swipeback.LoopViewPager;
import co.evterix.base.widget.VipUserHeadViewV2;
import co.evterix.solnolio.R;
import co.evterix.solnolio.bean.SolnoLioDetailBean;

/**
 * The open check-in place under the map (AmapSolnoLioActivity): its name, length, type, place,
 * creator, photos, and its rankings (yesterday's and the last 30 days') as pages. Scrolling the
 * detail up is told to the listener, which fades the map's top bar in.
 */
public class SolnoLioDetailFragment extends Fragment {

    /**
     * The host implements this to react as the detail covers the map. It is looked up on every
     * offset change, so it can be set or replaced at any time.
     */
    public interface OnDetailScrollListener {
        /** absYOffset: the detail's scroll (0 to -yOffsetMax); rootPaddingEnd: the title's top at rest. */
        void onScroll(int absYOffset, int yOffsetMax, int rootPaddingEnd);
    }

    /**
     * Key of the place in the arguments bundle; newInstance writes it and onViewCreated reads it.
     */
    private static final String ARG_DOMAIN = "solnolio";

    public CoordinatorLayout coordinatorLayout;
    public AppBarLayout appBar;
    public Toolbar toolbar;
    public LinearLayout llTitle;
    public View v_solnolio_map_cover;
    public ImageView iv_solnolio_eye;
    public RelativeLayout rl_domain_advert;
    public SimpleDraweeView iv_domain_advert;
    public ImageView iv_solnolio_advert_delete;
    public ImageView iv_domain_advert_corner;
    public FrameLayout flDomainTitle;
    public TextView tvLengthBig;
    public TextView tvUnitBig;
    public TextView tvName;
    public TextView tvLength;
    public ImageView ivHoly;
    public ImageView ivRecommend;
    public RelativeLayout rl_domain_tab;
    public TextView tv_domain_tab_activity;
    public SimpleDraweeView iv_domain_tab_brand;
    public ImageView ivType;
    public TextView tvType;
    public LinearLayout llRoadType;
    public TextView tvRoadType;
    public LinearLayout llTime;
    public TextView tvTime;
    public LinearLayout llTicket;
    public TextView tvTicket;
    public TextView tvLocation;
    public VipUserHeadViewV2 ivCreator;
    public TextView tvCreator;
    public TextView tvCreateTime;
    public LinearLayout llRunner;
    public TextView tvRunnerNum;
    public LinearLayout llImgs;
    public RecyclerView rvImgs;
    public TabLayout tabLayout;
    public LoopViewPager viewPager;
    public TextView tvStartRun;
    public LinearLayout llWC;
    public LinearLayout llDrink;
    public LinearLayout llBag;
    public LinearLayout llPark;
    public LinearLayout llMetro;
    public LinearLayout llBus;
    public LinearLayout llSunLight;
    public LinearLayout llShower;
    public LinearLayout llLight;
    public LinearLayout llFewPeople;
    public LinearLayout llLotCar;
    public FrameLayout fl_cover;
    public FrameLayout fl_domain;
    public SimpleDraweeView iv_mvp_avatar;
    public ImageView occupier_cover;
    public TextView tv_cover_occupier;
    public ConstraintLayout cl_mvp;
    public ConstraintLayout cl_smart_track;
    public ImageView iv_track_banner;

    /**
     * The place shown; it stays null until onViewCreated reads it from the arguments.
     */
    private SolnoLioDetailBean domain;
    private OnDetailScrollListener scrollListener;
    /**
     * Kept from the binding in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Use this rather than the constructor, because onViewCreated calls requireArguments, which
     * throws when no arguments were set.
     */
    public static SolnoLioDetailFragment newInstance(SolnoLioDetailBean domain) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_DOMAIN, domain);
        SolnoLioDetailFragment fragment = new SolnoLioDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnDetailScrollListener(OnDetailScrollListener listener) {
        this.scrollListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager itself adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_solnolio_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before showDomain and the page set-up, which both call methods on domain.
        domain = (SolnoLioDetailBean) requireArguments().getSerializable(ARG_DOMAIN);
        // verticalOffset runs from 0 with the bar fully expanded down to minus the total scroll
        // range when it is collapsed; with a range of 300 px, halfway up gives -150.
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (bar, verticalOffset) -> {
            // A zero range means the bar cannot scroll, so nothing is sent then; a missing
            // listener is skipped.
            if (scrollListener != null && bar.getTotalScrollRange() > 0) {
                // The third value is the map cover's height at the moment of each event.
                scrollListener.onScroll(verticalOffset, bar.getTotalScrollRange(), v_solnolio_map_cover.getHeight());
            }
        });
        showDomain();

        // A fixed list of two pages, built once. Index 0 is yesterday's rank and index 1 is the
        // last 30 days', which matches the titles and the page that onRunnerClick selects.
        List<Fragment> pages = Arrays.asList(YesterdayRankFragment.newInstance(domain.getDomainId()),
                SolnoLioDetailRankFragment.newInstance(domain.getDomainId()));
        String[] titles = {getString(R.string.solnolio_rank_yesterday), getString(R.string.solnolio_rank_30days)};
        // With this behaviour only the visible page reaches the resumed state. The child manager
        // ties the pages to this fragment's lifecycle.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Runs after the adapter is set, so the tabs are built from getPageTitle, one per page.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void showDomain() {
        tvName.setText(domain.getName());
        // The same formatted text fills both the large number and the full-length line, so the two
        // always agree.
        String length = DistanceFormatter.format(domain.getDistance());
        tvLengthBig.setText(length);
        tvUnitBig.setText("km");
        tvLength.setText("全长 " + length + "km");
        // Codes 1, 2 and 3 show sport, park and road; any other value, 0 included, shows the other
        // label.
        switch (domain.getType()) {
            case 1:
                tvType.setText(R.string.solnolio_type_sport);
                break;
            case 2:
                tvType.setText(R.string.solnolio_type_park);
                break;
            case 3:
                tvType.setText(R.string.solnolio_type_road);
                break;
            default:
                tvType.setText(R.string.solnolio_type_other);
                break;
        }
        tvLocation.setText(domain.getAddress());
        tvCreator.setText(domain.getCreatorNick());
        // A value of zero or less leaves the text as the layout gives it. Otherwise the value is
        // scaled by 1000 because Date takes milliseconds: 86400 becomes 86400000.
        if (domain.getCreateTimestamp() > 0) {
            tvCreateTime.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(domain.getCreateTimestamp() * 1000)));
        }
        tvRunnerNum.setText(String.valueOf(domain.getCheckinPeopleAmount()));
        // Only a flag of exactly 1 shows the smart-track block; any other value hides it and frees
        // its space.
        cl_smart_track.setVisibility(domain.getSmartFlag() == 1 ? View.VISIBLE : View.GONE);

        // The images arrive as one comma-separated string. Each part is trimmed and blank parts
        // are dropped, so " a.jpg, ,b.jpg" yields a.jpg and b.jpg.
        List<String> images = new ArrayList<>();
        if (!TextUtils.isEmpty(domain.getImages())) {
            for (String image : domain.getImages().split(",")) {
                if (!TextUtils.isEmpty(image.trim())) {
                    images.add(image.trim());
                }
            }
        }
        // With no images the section is hidden, but the list still gets an adapter over the empty
        // list.
        llImgs.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        rvImgs.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvImgs.setAdapter(new SolnoLioImgAdapter(getContext(), images));
    }

    /** The map tab: the detail sinks back to its title, the map above it. */
    public void onMapTabSelected() {
        // Expanding brings the offset back to 0, and the offset listener then reports that.
        appBar.setExpanded(true);
    }

    /** The detail tab: the detail scrolls up over the map. */
    public void onDetailTabSelected() {
        appBar.setExpanded(false);
    }

    /** The runners' count opens the rankings. */
    public void onRunnerClick(View view) {
        // Collapses the detail so the rank pages come into view, then opens yesterday's rank.
        appBar.setExpanded(false);
        viewPager.setCurrentItem(0);
    }

    public void onStartRunClick(View view) {
        GRouter.getInstance().startActivity(getContext(), "priradex://startrun");
    }

    /** The place's smart track is run like any run on it. */
    public void onSmartTrack(View view) {
        // Uses the same route as onStartRunClick; nothing about this place is passed along.
        GRouter.getInstance().startActivity(getContext(), "priradex://startrun");
    }

    public void onDescClick(View view) {
        // The only button has no listener, so tapping it just closes the dialog.
        new AlertDialog.Builder(requireContext()).setTitle(domain.getName())
                .setMessage(domain.getDescription()).setPositiveButton("知道了", null).show();
    }

    /** The place's address: the map shows the place again. */
    public void onLocatioonClick(View view) {
        onMapTabSelected();
    }

    public void onCreatorClick(View view) {
        // Opens the user page of the place's creator by uid.
        GActivityCenter.UserActivityV2().uid(domain.getCreatorUid()).start(getContext());
    }

    /** A wrong route is corrected in the edit screen. */
    public void onFixClick(View view) {
        // The place's id is passed as the domainId query parameter of the edit route.
        GRouter.getInstance().startActivity(getContext(), "priradex://solnolio_edit?domainId=" + domain.getDomainId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set to null after unbinding, so a later call does not unbind a second time.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}

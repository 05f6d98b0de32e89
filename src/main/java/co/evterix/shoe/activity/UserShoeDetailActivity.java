/*
 * Shows a user's owned running shoes as swipeable cards, one UserShoeDetailFragment per shoe,
 * inside a ViewPager. Router fields carry either a JSON list of shoes with a start position or a
 * single shoe id with its JSON. onCreate injects these fields, and setupPages then parses them,
 * builds the fragments and hands them to the pager. The share menu and activity results go to the
 * fragment on the current page. A delete event received through EventBus removes that page. The
 * activity is registered with EventBus from onCreate until onDestroy.
 */
package co.evterix.shoe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.adapter.ShadowTransformer;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.shoe.R;
import co.evterix.shoe.R2;
import co.evterix.shoe.adapter.CardFragmentPagerAdapter;
import co.evterix.shoe.bean.UserShoe;
import co.evterix.shoe.fragment.UserShoeDetailFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.gson.GsonFactory;
import app.adapter.ListPositionHolder;
import app.util2.UrlParamsBuilder;
import shoe.model.UserShoeIdHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已拥有的跑鞋详情
 */

@RouterActivity("shoe_myshoe")
public class UserShoeDetailActivity extends BaseShoeActivity {

    public final static int REQUEST_CODE_EDIT_SHOE      = 124;
    public final static int REQUEST_CODE_DELETE_SHOE    = 125;


    @BindView(R2.id.viewPager)
    public ViewPager mViewPager;

    @BindView(R2.id.ll_position_guide)
    public LinearLayout ll_position_guide;

    @BindView(R2.id.tv_position)
    public TextView tv_position;
    @BindView(R2.id.tv_num)
    public TextView tv_num;

    private CardFragmentPagerAdapter pagerAdapter;
    private ShadowTransformer shadowTransformer;
    private List<UserShoeDetailFragment> fragments;
    public List<UserShoe> userShoes = new ArrayList<>();

    @RouterField("user_shoe_id")
    public int mUserShoeId ;
    @RouterField("user_shoe")
    public String user_shoe; //userShoe bean 的json
    @RouterField("user_shoe_list")
    public String user_shoe_list;
    @RouterField("user_shoe_list_position")
    public int user_shoe_list_position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_shoe_detail);
        setTitle(getString(R.string.shoe_add_my_shoe));
        ButterKnife.bind(this);
        // Injection has to happen before setupPages, because setupPages reads the injected
        // user_shoe_list, user_shoe_list_position, mUserShoeId and user_shoe.
        GRouter.inject(this);
        // onDeleteShoeEvent receives events only while this registration lasts; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        setupPages();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.share)
                .setIcon(PriradexExtention.setDrawableColorFilter(this, R.drawable.ico_common_share_white))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(CharSequence title) {
        // The index check skips sharing when the current item is not a valid fragment index, for
        // example after a deletion has shrunk the list.
        if (title.equals(getString(R.string.share)) && mViewPager.getCurrentItem() < fragments.size()) {
            String userShoe = fragments.get(mViewPager.getCurrentItem()).toJson();
            UrlParamsBuilder params = new UrlParamsBuilder().put("user_shoe", userShoe);
            // The current card's JSON is sent to the shoe_share route as the user_shoe query
            // parameter.
            GRouter.getInstance().startActivity(this, "priradex://shoe_share?" + params.build());
            return true;
        }
        return super.onOptionsItemSelected(title);
    }

    private void setupPages() {
        Gson gson = GsonFactory.createGson();
        // With a list, userShoes is replaced and the position guide is shown. Without one,
        // userShoes stays an empty list and the guide keeps its layout visibility.
        if (!TextUtils.isEmpty(user_shoe_list)) {
            userShoes = gson.fromJson(user_shoe_list, new TypeToken<List<UserShoe>>(){}.getType());
            ll_position_guide.setVisibility(View.VISIBLE);
            setPositionText(user_shoe_list_position, userShoes.size());
        }
        pagerAdapter = new CardFragmentPagerAdapter(getSupportFragmentManager(), dpToPx(2));
        fragments = new ArrayList<>();

        // In list mode, fragment i is built from userShoes entry i. onDeleteShoeEvent depends on
        // this alignment when it removes from both lists at the same index.
        if (userShoes.size() > 0) {
            for (UserShoe userShoe : userShoes) {
                fragments.add(UserShoeDetailFragment.newInstance(userShoe.getUserShoeId(),new Gson().toJson(userShoe)));
            }
        }else {
            // In single-shoe mode there is one fragment, made directly from the router id and
            // JSON, and the shared ListPositionHolder.position is reset to 0.
            fragments.add(UserShoeDetailFragment.newInstance(mUserShoeId,user_shoe));
            ListPositionHolder.position = 0;
        }
        setupViewPager();
    }

    private void setupViewPager() {
        // Keeps up to three pages on each side of the current one alive, so nearby cards are not
        // recreated while swiping.
        mViewPager.setOffscreenPageLimit(3);
        shadowTransformer = new ShadowTransformer(mViewPager, pagerAdapter);
        pagerAdapter.setFragments(fragments);

        mViewPager.setPageTransformer(false, shadowTransformer);
        mViewPager.setAdapter(pagerAdapter);
        // Opens at the requested list position. In single-shoe mode this is the field's value, 0
        // unless the router set it.
        mViewPager.setCurrentItem(user_shoe_list_position);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setPositionText(position, userShoes.size());
            }
        });

    }

    // Shows at most "100" and "/..." once past the hundredth page
    private void setPositionText(int position, int size) {
        // A position equal to size is pulled back to the last page. After deleting index 4 of 5
        // shoes, size is 4 and position 4 becomes 3, so the guide shows "4/4".
        position = position == size ? size - 1 : position;
        tv_position.setText(position > 99 ? "100" : (position + 1) + "");
        tv_num.setText("/" + (position > 99 ? "..." : size));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, goes to the current page's onPhotoResult, and
        // only when that index is inside the fragment list.
        if (mViewPager.getCurrentItem() < fragments.size()) {
            fragments.get(mViewPager.getCurrentItem()).onPhotoResult(requestCode, resultCode, data);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteShoeEvent(UserShoeIdHolder userShoeIdHolder) {
        int position = mViewPager.getCurrentItem();
        // Only the shoe on the visible page is removed. A delete event for any other shoe id is
        // ignored.
        if (fragments.get(position).getUserShoeId() == userShoeIdHolder.getUsetShoeId()) {
            // userShoes and fragments are index-aligned when a list was given; a single shoe has
            // no userShoes entry, so only its page goes.
            if (position < userShoes.size()) userShoes.remove(position);
            fragments.remove(position);

            // Giving the adapter the shortened list is what makes the pager drop the removed card.
            pagerAdapter.setFragments(fragments);
            setPositionText(position, userShoes.size());
            // In single-shoe mode userShoes is always empty, so deleting that one shoe closes the
            // screen straight away. In list mode the screen closes when the last shoe is removed.
            if (userShoes.size() == 0) {
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

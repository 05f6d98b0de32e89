/*
 * Shows one user shoe with its distance, wear bar, size, remark, cover image, colour panel and
 * recommended shoes, and lets the user edit, retire, bring back or delete it. onViewCreated reads
 * the shoe id and JSON from the arguments, creates the view models and presenter, and asks the
 * presenter to load the shoe. The presenter answers through the ShoeEditView callbacks:
 * showEditedShoe stores the shoe and redraws everything through initView. Edits go out through the
 * view models or the presenter. Their LiveData results redraw the view or post a
 * SelectedShoeHolder event, and onUserShoeUpdateEvent turns a matching event into a fresh load.
 * The text of tv_shoe_change also serves as a mode flag, so most click handlers first check
 * isSaveMode and, in that mode, only slide the colour panel back.
 */
package co.evterix.shoe.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.evterix.app.exception.MyException;
import co.evterix.app.ui.BaseFragment;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.app.widget.IconTextView;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.shoe.R;
import co.evterix.shoe.activity.ShoeDetailActivityV2;
import co.evterix.shoe.activity.ShoeEditKmActivity;
import co.evterix.shoe.activity.ShoeEditRemarkActivity;
import co.evterix.shoe.activity.ShoeLossDialog;
import co.evterix.shoe.activity.view.ShoeColorView;
import co.evterix.shoe.adapter.ShoeRecommendChangeAdapter;
import co.evterix.shoe.bean.ShoeNews;
import co.evterix.shoe.bean.UserShoe;
import co.evterix.shoe.viewmodel.ShoeViewModel;
import co.evterix.shoe.viewmodel.UserShoeColorViewModel;
import co.evterix.shoe.viewmodel.UserShoeListViewModel;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.grouter.GActivityCenter;
import com.grouter.GComponentCenter;
import com.grouter.GRouter;
import com.ralrafen.Matisse;
import com.yalantis.ucrop.UCrop;

import app.shoe.state.SelectedShoeHolder;
import app.core.shoe.presenter.UserShoePresenter;
import app.core.shoe.presenter.UserShoePresenterImpl;
import app.shoe.view.ShoeEditView;
import app.shoe.comment.ShoeDistanceFormatter;
import app.base.core.resource.Resource;
import app.core.AppConstants;
import app.gson.GsonFactory;
import app.core.common.middleware.provider.DeviceBindProvider;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.RecordService;
import app.core.common.adapter.CardShadow;
import app.progress.DialogMessenger;
import app.upload.ImageUrlUtils;
import app.rx.SimpleSubscriber;
import app.util2.ImageLoader;
import app.util2.TimeFormatter;
import app.core.lib.util2.ImagePreviewUtils;
import app.util2.ResourceUtils;
import java.text.DecimalFormat;
import app.util2.UrlParamsBuilder;
import app.util2.DistanceUtils;
import app.util2.ScreenUtils;
import app.util2.PreferenceStore;
import g.b.b.x0.ninepatch.PhotoPicker;
import app.core.common.util.upload.ImageUploader;
import shoe.model.UserShoeIdHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class UserShoeDetailFragment extends BaseFragment implements ShoeEditView, ShoeColorView.OnUpdateCoverListener {
    /**
     * Request code given to the photo picker; onPhotoResult uses it to tell a picked or captured
     * image apart from a finished crop.
     */
    public static final int PICK_IMAGE_REQUEST = 1;
    private static final String USER_SHOE = "user_shoe";
    /**
     * Id of the shown user shoe. It comes from the arguments, falls back to the parsed shoe's id
     * when that is 0, and is replaced by every showEditedShoe. Events are matched against it.
     */
    public int userShoeId;
    @BindView(R.id.img_shoe_icon)
    public SimpleDraweeView img_shoe_icon;
    @BindView(R.id.shoe_detail_query)
    public IconTextView shoe_detail_query;
    @BindView(R.id.iv_shoe_add)
    public SimpleDraweeView iv_shoe_add;
    @BindView(R.id.iv_shoe_self_defined)
    public SimpleDraweeView iv_shoe_self_defined;
    @BindView(R.id.tv_shoe_name)
    public IconTextView tv_shoe_name;
    @BindView(R.id.tv_shoe_remark)
    public IconTextView tv_shoe_remark;
    @BindView(R.id.tv_shoe_create_time)
    public TextView tv_shoe_create_time;
    @BindView(R.id.tv_shoe_change)
    public TextView tv_shoe_change;
    @BindView(R.id.tv_shoe_run_history)
    public TextView tv_shoe_run_history;
    @BindView(R.id.tv_shoe_loss)
    public TextView tv_shoe_loss;
    @BindView(R.id.tv_shoe_meter_reset)
    public TextView tv_shoe_meter_reset;
    @BindView(R.id.tv_shoe_size_reset)
    public TextView tv_shoe_size_reset;
    @BindView(R.id.tv_shoe_size_unit)
    public TextView tv_shoe_size_unit;
    @BindView(R.id.pb)
    public ProgressBar pb;
    @BindView(R.id.btn_post_feed)
    public Button btn_post_feed;
    @BindView(R.id.tv_mark_retire)
    public TextView tv_mark_retire;
    @BindView(R.id.view_mark)
    public View view_mark;
    @BindView(R.id.tv_delete_shoe)
    public TextView tv_delete_shoe;
    @BindView(R.id.line)
    public View line;
    @BindView(R.id.line_shoe_recommend)
    public View line_shoe_recommend;
    @BindView(R.id.rv_shoe_recommend)
    public RecyclerView rv_shoe_recommend;
    @BindView(R.id.tv_recommend)
    public TextView tv_recommend;
    @BindView(R.id.shoe_color_view)
    public ShoeColorView shoe_color_view;
    @BindView(R.id.tv_bind_uarun_label)
    public TextView tv_bind_uarun_label;
    private DeviceBindProvider deviceBindProvider;
    @BindView(R.id.cardview)
    public CardView mCardView;
    private static final String USER_SHOE_ID = "user_shoe_id";
    private Unbinder unbinder;
    private PhotoPicker photoPicker;
    private ImageUploader shoeImageUploader;
    /**
     * Kept so onDestroyView can cancel an upload that is still running when the view goes away.
     */
    private Subscription coverUploadSubscription;
    /**
     * Cache-directory file that the crop writes to; it is set on each picker launch and read back
     * when the crop result arrives.
     */
    private Uri photoUri;
    private RecordService runningChecker;
    /**
     * Panel positions in dp, converted by ScreenUtils.dpToPx. The panel moves between a top margin
     * of 152 dp and one of 206 dp, a 54 dp slide.
     */
    private int colorViewHeight = 206;
    private int colorViewOffset = 152;
    /**
     * The end of each animation flips both flags: after the upward slide only the downward one is
     * allowed, and after the downward slide only the upward one. At the start only the upward
     * slide is allowed.
     */
    private boolean canShowColorView = true;
    private boolean canChangeSize = false;
    /**
     * Makes initView slide the panel up only once rather than on every redraw.
     */
    private boolean colorViewExpanded = false;
    /**
     * Set after the first colour request and never cleared, so later loads in the same fragment
     * instance skip the request.
     */
    private boolean colorLoaded;


    private ShoeViewModel shoeViewModel;
    private UserShoeListViewModel userShoeListViewModel;
    private UserShoePresenter userShoePresenter;
    private UserShoeColorViewModel colorViewModel;
    private UserShoe userShoe;
    private List<ShoeNews> recommendList = new ArrayList<>();
    private ShoeRecommendChangeAdapter recommendAdapter;


    /**
     * Expects a JSON object keyed by catalog shoe id. For shoe id 123 it reads the value under
     * "123", parses it as a ShoeNews array and refreshes the adapter. A missing key or an empty
     * value keeps the current list, and a malformed object is only logged.
     */
    private void showRecommend(String mRecommendJson) {
        try {
            JSONObject obj = new JSONObject(mRecommendJson);
            String key = String.valueOf(userShoe.getShoeId());
            if (obj.has(key)) {
                String json = obj.optString(key);
                if (!TextUtils.isEmpty(json)) {
                    recommendList = JSON.parseArray(json, ShoeNews.class);
                    recommendAdapter.setShoeNews(recommendList);
                    updateRecommendVisibility();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once when canShowColorView is false, which the end of the upward slide sets;
     * otherwise it slides the panel up, which also ends save mode.
     */
    private void restoreColorView() {
        if (!canShowColorView) {
            return;
        }
        showColorAnimation(shoe_color_view, colorViewOffset, colorViewHeight, 0, 0);
    }

    /**
     * Must run before any recommendation arrives, because showRecommend uses the adapter created
     * here; it also needs the deviceBindProvider from onCreate. The bind label shows only when the
     * shoe's extras report hovr 1.
     */
    private void initRecommendViews() {
        if (userShoe != null && userShoe.getExtras() != null && userShoe.getExtras().getHovr() == 1) {
            tv_bind_uarun_label.setVisibility(View.VISIBLE);
        } else {
            tv_bind_uarun_label.setVisibility(View.GONE);
        }

        // The label's selected state and its text both follow whether "uarun" is bound;
        // onActivityResult repeats this check.
        boolean isBind = deviceBindProvider.isBound("uarun");
        tv_bind_uarun_label.setSelected(isBind);
        if (isBind) {
            tv_bind_uarun_label.setText(R.string.shoe_connected_uarun);
        } else {
            tv_bind_uarun_label.setText(R.string.shoe_no_connect_uarun);
        }

        mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardShadow.elevationRatio);
        recommendAdapter = new ShoeRecommendChangeAdapter();
        // Recommended shoes are laid out in three columns.
        rv_shoe_recommend.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv_shoe_recommend.setAdapter(recommendAdapter);
    }

    /**
     * The button text is the mode. It reads shoe_my_detail_save only after the downward slide
     * ends, and keeps it until the next upward slide replaces it.
     */
    private boolean isSaveMode() {
        return tv_shoe_change.getText().equals(getString(R.string.shoe_my_detail_save));
    }

    /**
     * Handles the comeback result. It marks the shoe active (status 1) locally, redraws, and posts
     * the shoe id so that listeners, this fragment included, reload it.
     */
    private void onShoeAddSuccess(String toast) {
        userShoe.status = 1;
        showEditedShoe(userShoe);
        EventBus.getDefault().post(new SelectedShoeHolder(userShoe.getUserShoeId()));
        updateChangeButton();
    }

    /**
     * Runs after editUserShoe returns; a null result or null data changes nothing. Otherwise it
     * redraws, resets the button to the change label and shows the self-defined cover view.
     */
    private void onShoeEdited(Resource result) {
        if (result == null || result.data == null) {
            return;
        }
        initView();
        tv_shoe_change.setText(getString(R.string.shoe_add_change));
        tv_shoe_change.setTextColor(PriradexExtention.getAttrColor(getContext(), R.attr.TextSecondary));
        iv_shoe_self_defined.setVisibility(View.VISIBLE);
    }

    private void onRecommendJsonReceived(String json) {
        showRecommend(json);
    }

    private void setShoeColors(List colors) {
        // An empty list keeps whatever colours the panel already has.
        if (colors.size() == 0) {
            return;
        }
        if (shoe_color_view == null) {
            return;
        }
        shoe_color_view.setShoeColors(colors);
    }

    /**
     * Ignored until a shoe is known. It posts the shoe id, which onUserShoeUpdateEvent turns into
     * a reload that brings in the new cover.
     */
    private void onColorChanged(String shoeColorImgUrl) {
        if (userShoe == null) {
            return;
        }
        EventBus.getDefault().post(new SelectedShoeHolder(userShoe.getUserShoeId()));
        Toast.makeText(getContext(), "修改配色成功！", Toast.LENGTH_SHORT).show();
    }

    /**
     * Redraws every field from userShoe and is called again on each load; with no shoe it does
     * nothing. Status 2 is treated as retired throughout: the remark icon is removed, the retire
     * button reads shoe_return, and the delete button and its divider appear.
     */
    private void initView() {
        if (userShoe == null) {
            return;
        }
        tv_shoe_name.setText(userShoe.getBrandName() + " " + userShoe.getShoeName());
        // Drops the brand and its space when the brand is empty.
        if (TextUtils.isEmpty(userShoe.getBrandName())) {
            tv_shoe_name.setText(userShoe.getShoeName());
        } else {
            tv_shoe_name.setText(userShoe.getBrandName() + " " + userShoe.getShoeName());
        }
        // Self-defined shoes (selfDefined 1) lose the arrow, and onShoeNameClick also ignores taps
        // on them.
        if (userShoe.getSelfDefined() == 1) {
            tv_shoe_name.setCompoundDrawables(null, null, null, null);
        } else {
            tv_shoe_name.setRightDrawable(ResourceUtils.getDrawable(R.drawable.icon_list_arrow));
        }

        if (userShoe.status == 2) {
            shoe_detail_query.setCompoundDrawables(null, null, null, null);
        } else {
            shoe_detail_query.setRightDrawable(ResourceUtils.getDrawable(R.drawable.icon_shoe_remark));
        }
        btn_post_feed.setVisibility(userShoe.getSelfDefined() == 1 ? View.GONE : View.VISIBLE);
        tv_shoe_run_history.setText(String.valueOf(userShoe.getUse_count()));
        tv_shoe_name.setVisibility(TextUtils.isEmpty(userShoe.getShoeName()) ? View.GONE : View.VISIBLE);
        String kmStr = DistanceUtils.formatKm(userShoe.allmeter);
        // Wear is allmeter divided by 9000, capped at 100 for the text: 450000 gives 50, and
        // 1200000 gives 133.3, which becomes 100.
        double percent = userShoe.allmeter / 9000f;
        if (percent > 100) {
            percent = 100;
        }
        tv_shoe_loss.setText(new DecimalFormat("#.#").format(percent));
        // The text already shows the capped value; only the bar is raised to at least 9 for any
        // non-zero wear. For example, 45000 shows "5" but fills 9.
        if (percent != 0 && percent < 9) {
            percent = 9;
        }
        pb.setProgress((int) percent);
        // Above 85 the bar uses progressbar_running, otherwise progressbar_blue.
        pb.setProgressDrawable(this.getResources().getDrawable(percent > 85 ? R.drawable.progressbar_running : R.drawable.progressbar_blue));
        // Without a cover, the button label asks for an upload instead.
        if (!TextUtils.isEmpty(userShoe.getCoverImg())) {
            img_shoe_icon.setImageURI(ImageUrlUtils.appendThumbVersion(userShoe.getCoverImg(), "!/fw/300/compress/true/rotate/auto/format/webp/quality/90"));
            iv_shoe_self_defined.setImageURI(ImageUrlUtils.appendThumbVersion(userShoe.getCoverImg(), "!/fw/300/compress/true/rotate/auto/format/webp/quality/90"));
        } else {
            tv_shoe_change.setText(getString(R.string.shoe_uploading));
            tv_shoe_change.setTextColor(PriradexExtention.getAttrColor(getContext(), R.attr.TextSecondary));
            updateChangeButton();
        }
        // Reformats the km string to at most one decimal place.
        tv_shoe_meter_reset.setText(new DecimalFormat("#.#").format(Double.parseDouble(kmStr)));
        updateShoeImages();
        tv_mark_retire.setText(getString(userShoe.status == 2 ? R.string.shoe_return : R.string.shoe_add_retire_shoe));
        line.setVisibility(userShoe.status == 2 ? View.VISIBLE : View.GONE);
        tv_delete_shoe.setVisibility(userShoe.status == 2 ? View.VISIBLE : View.GONE);
        tv_shoe_remark.setText(TextUtils.isEmpty(userShoe.remark) ? getString(R.string.shoe_me_add_note) : userShoe.remark);
        // createtime is in seconds, hence the multiplication by 1000; a value of 0 or less leaves
        // the line empty.
        tv_shoe_create_time.setText(userShoe.createtime <= 0 ? "" : "添加爱鞋时间 " + TimeFormatter.formatDate(userShoe.createtime * 1000));
        updateChangeButton();

        // Size type "1", "2" or "3" picks US, EUR or CM; any other type leaves the previous unit
        // text in place.
        if (userShoe.getShoeSize() != null) {
            if ("1".equals(userShoe.getShoeSizeType())) {
                tv_shoe_size_unit.setText("US");
            } else if ("2".equals(userShoe.getShoeSizeType())) {
                tv_shoe_size_unit.setText("EUR");
            } else if ("3".equals(userShoe.getShoeSizeType())) {
                tv_shoe_size_unit.setText("CM");
            }
        }
        // An empty or "0" size shows "--", while the unit hides only when the size is empty.
        tv_shoe_size_reset.setText(TextUtils.isEmpty(userShoe.getShoeSize()) || "0".equals(userShoe.getShoeSize()) ? "--" : userShoe.getShoeSize());
        tv_shoe_size_unit.setVisibility(TextUtils.isEmpty(userShoe.getShoeSize()) ? View.GONE : View.VISIBLE);

        updateChangeButton();

        // Multi-colour shoes get the colour panel, and the first redraw slides it up once.
        if (userShoe.getIsMultiColor() == 1) {
            shoe_color_view.setData(userShoe.getCoverImg());
            shoe_color_view.setUpdateCoverListener(this);
            if (!colorViewExpanded) {
                showColorAnimation(shoe_color_view, colorViewOffset, colorViewHeight, 0, 0);
                colorViewExpanded = true;
            }
        }
    }

    /**
     * Slides the panel down by bottom minus top dp (206 - 152 = 54 dp here). fillAfter holds the
     * moved frame until the end callback clears the animation and sets a real top margin of bottom
     * dp, so the view stays where it was drawn. At the end, the button enters save mode and only
     * the upward slide is allowed.
     */
    private void showChangeSizeAnimation(final View view, final int top, final int bottom, final int left, final int right) {
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, ScreenUtils.dpToPx(bottom - top));
        translateAnimation.setDuration(300);
        translateAnimation.setFillEnabled(true);
        translateAnimation.setFillAfter(true);
        set.addAnimation(translateAnimation);
        view.startAnimation(set);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                canShowColorView = true;
                canChangeSize = false;
                view.clearAnimation();
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(view.getLayoutParams());
                params.setMargins(ScreenUtils.dpToPx(left), ScreenUtils.dpToPx(bottom), ScreenUtils.dpToPx(right), 0);
                view.setLayoutParams(params);
                tv_shoe_change.setText(R.string.shoe_my_detail_save);
                tv_shoe_change.setTextColor(PriradexExtention.getAttrColor(getContext(), R.attr.TextPrimary));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Mirrors showChangeSizeAnimation: it slides up by 54 dp, then replaces the translation with a
     * top margin of top (152 dp) and a bottom margin of 54 dp. At the end, the button reads
     * shoe_add_change_size, so isSaveMode becomes false, and only the downward slide is allowed.
     */
    private void showColorAnimation(final View view, final int top, final int bottom, final int left, final int right) {
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -ScreenUtils.dpToPx(bottom - top));
        translateAnimation.setDuration(300);
        translateAnimation.setFillEnabled(true);
        translateAnimation.setFillAfter(true);
        set.addAnimation(translateAnimation);
        view.startAnimation(set);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                canShowColorView = false;
                canChangeSize = true;
                view.clearAnimation();

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(view.getLayoutParams());
                params.setMargins(ScreenUtils.dpToPx(left), ScreenUtils.dpToPx(top), ScreenUtils.dpToPx(right), ScreenUtils.dpToPx(bottom - top));
                view.setLayoutParams(params);
                tv_shoe_change.setText(R.string.shoe_add_change_size);
                tv_shoe_change.setTextColor(getResources().getColor(R.color.TextSecondary));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * 外部接口
     */
    public static UserShoeDetailFragment newInstance(int userShoeId, String user_shoe) {
        // Both arguments are read in onViewCreated. The JSON's id is used when the id argument is
        // 0.
        UserShoeDetailFragment fragment = new UserShoeDetailFragment();
        Bundle args = new Bundle();
        args.putInt(USER_SHOE_ID, userShoeId);
        args.putString(USER_SHOE, user_shoe);
        fragment.setArguments(args);
        return fragment;
    }

    private void observeViewModels() {
        // Retire and comeback results go to onShoeAddSuccess, cover edits to onShoeEdited, and
        // recommendation JSON to showRecommend.
        shoeViewModel.comebackResult.observe(getViewLifecycleOwner(), this::onShoeAddSuccess);
        userShoeListViewModel.editResult.observe(getViewLifecycleOwner(), this::onShoeEdited);
        userShoeListViewModel.recommendJson.observe(getViewLifecycleOwner(), this::onRecommendJsonReceived);
        // These two LiveData are also observed with the view lifecycle, so their callbacks end with
        // the view. setShoeColors still checks for a null colour view.
        colorViewModel.shoeColors.observe(getViewLifecycleOwner(), this::setShoeColors);
        colorViewModel.colorChangeResult.observe(getViewLifecycleOwner(), this::onColorChanged);
    }

    /**
     * Needs a loaded shoe. The button is visible for multi-colour shoes that are not retired and
     * INVISIBLE otherwise, keeping its space. Two later checks override this: a non-retired shoe
     * without a cover shows it to offer an upload, and a self-defined shoe with a cover shows it
     * even when retired.
     */
    private void updateChangeButton() {
        tv_shoe_change.setVisibility(userShoe.getIsMultiColor() == 1 && userShoe.status != 2 ? View.VISIBLE : View.INVISIBLE);
        if (TextUtils.isEmpty(userShoe.getCoverImg()) && userShoe.status != 2) {
            tv_shoe_change.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(userShoe.getCoverImg()) && userShoe.getSelfDefined() == 1) {
            tv_shoe_change.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Exactly one of the three image views is visible: the add button when there is no cover, the
     * self-defined view (with view_mark) for a self-defined shoe with a cover, and the catalog
     * icon for any other shoe with a cover.
     */
    private void updateShoeImages() {
        img_shoe_icon.setVisibility(TextUtils.isEmpty(userShoe.getCoverImg()) || userShoe.getSelfDefined() == 1 ? View.GONE : View.VISIBLE);
        iv_shoe_add.setVisibility(TextUtils.isEmpty(userShoe.getCoverImg()) ? View.VISIBLE : View.GONE);
        iv_shoe_self_defined.setVisibility(TextUtils.isEmpty(userShoe.getCoverImg()) || userShoe.getSelfDefined() != 1 ? View.GONE : View.VISIBLE);
        view_mark.setVisibility(TextUtils.isEmpty(userShoe.getCoverImg()) || userShoe.getSelfDefined() != 1 ? View.GONE : View.VISIBLE);
    }

    private void updateRecommendVisibility() {
        // Posts to the UI thread, or runs at once if already on it. The three views show only with
        // at least one recommendation and a formatDistanceKm result above 85, the same bound
        // showEditedShoe checks before requesting them.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                double km = ShoeDistanceFormatter.formatDistanceKm(userShoe.allmeter);
                tv_recommend.setVisibility(recommendList.size() > 0 && km > 85 ? View.VISIBLE : View.GONE);
                line_shoe_recommend.setVisibility(recommendList.size() > 0 && km > 85 ? View.VISIBLE : View.GONE);
                rv_shoe_recommend.setVisibility(recommendList.size() > 0 && km > 85 ? View.VISIBLE : View.GONE);
            }
        });
    }



    /**
     * -----自定义鞋部分-----
     */
    private void uploadCover(String path) {
        // Second step of the photo flow. It uploads the cropped JPEG and, on the main thread,
        // stores the returned URL as the cover. It then sends the whole shoe, with the colour
        // chosen in the panel, through editUserShoe, whose result reaches onShoeEdited.
        shoeImageUploader.addFile(path);
        coverUploadSubscription = shoeImageUploader
                .upload()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        userShoe.setCoverImg(s);
                        tv_shoe_change.setText("更换");
                        userShoeListViewModel.editUserShoe(
                                userShoe.getUserShoeId()
                                , userShoe.getCoverImg()
                                , userShoe.remark
                                , shoe_color_view.getShoeColorId()
                                , userShoe.getShoeGender()
                                , userShoe.getShoeSize()
                                , userShoe.getShoeSizeType()
                                , userShoe.getShoeName()
                        );
                    }
                });
    }

    /**
     * Listener callback registered in initView; only the preview icon changes until save mode
     * commits the colour through changeShoeColor.
     */
    @Override
    public void onColorImageChanged(String imgUrl) {
        img_shoe_icon.setImageURI(ImageUrlUtils.appendThumbVersion(imgUrl, "!/fw/300/compress/true/rotate/auto/format/webp/quality/90"));
    }

    @Override
    public void showDeleteSuccess(int userShoeId) {
        // Clears the stored default shoe to 0 with an empty name, but only if it is this one.
        if (PreferenceStore.getInstance().getInt("user shoe id", 0) == userShoeId) {
            PreferenceStore.getInstance().putInt("user shoe id", 0);
            PreferenceStore.getInstance().putString("user_shoe_name", "");
        }

        // Marks status 2 locally and redraws, then posts the id so listeners reload.
        this.userShoe.setStatus(2);
        initView();

        Toast.makeText(getContext(), R.string.retire_success, Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new SelectedShoeHolder(userShoe.getUserShoeId()));
        updateChangeButton();
    }

    @Override
    public void showError(Throwable throwable) {
        // Only the ret string "11023" is handled: its message is shown and the host activity is
        // closed. Any other error is dropped here.
        if ("11023".equals(MyException.getException(throwable).getRetString())) {
            Toast.makeText(getContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
            if (getActivity() != null) getActivity().finish();
        }
    }

    @Override
    public void showLoading(int userShoeId) {
        // Sets the crash-reporting flag, clears the stored default shoe when it matches this id,
        // and posts a UserShoeIdHolder for that id.
        AppConstants.crashReportingEnabled = true;
        if (userShoeId == PreferenceStore.getInstance().getInt("user shoe id", 0)) {
            PreferenceStore.getInstance().putInt("user shoe id", 0);
            PreferenceStore.getInstance().putString("user_shoe_name", "");
        }
        EventBus.getDefault().post(new UserShoeIdHolder(userShoeId));
    }

    public CardView getCardView() {
        return mCardView;
    }

    public String toJson() {
        // Uses a plain Gson rather than GsonFactory; returns "null" before a shoe is set.
        return new Gson().toJson(userShoe);
    }

    public int getUserShoeId() {
        return userShoeId;
    }



    /**
     * -----view部分-----
     */
    @OnClick(R.id.tv_bind_uarun_label)
    public void bindUARUN(View view) {
        // Request code 0 is also used by onShoeSizeClick; onActivityResult ignores the code and
        // just re-reads the bind state.
        GActivityCenter.DeviceBindActivity()
                .put("bindType", "uarun")
                .startForResult(this, 0);
    }

    /**
     * Refreshes the bind label after every result, whatever the request or result code, so
     * returning from any screen started for result updates it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean isBind = deviceBindProvider.isBound("uarun");
        tv_bind_uarun_label.setSelected(isBind);
        if (isBind) {
            tv_bind_uarun_label.setText(R.string.shoe_connected_uarun);
        } else {
            tv_bind_uarun_label.setText(R.string.shoe_no_connect_uarun);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched before the view exists, because initRecommendViews and onActivityResult read it.
        deviceBindProvider = GComponentCenter.DeviceBindProvider();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_shoe_detail, container, false);
    }

    /**
     * Undoes onViewCreated. It unbinds the views, unregisters from EventBus so a later view can
     * register again, and cancels a running cover upload so its callback does not reach unbound
     * views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (coverUploadSubscription != null) {
            coverUploadSubscription.unsubscribe();
        }
    }

    @OnClick(R.id.btn_post_feed)
    public void onPostClick(View view) {
        // In save mode a tap only slides the panel back. Otherwise, opening the comment screen
        // needs a logged-in user and a shoe status of 1; any other status shows a toast.
        if (isSaveMode()) {
            restoreColorView();
            return;
        }
        if (userShoe == null) return;
        if (!ProviderRegistry.getUser().checkLogin(getContext())) return;
        if (userShoe.getShoeStatus() == 1) {
            GActivityCenter.ShoeCommentActivityV2()
                    .shoeid(userShoe.shoeId)
                    .shoeName(userShoe.shoeName)
                    .brandName(userShoe.brandName)
                    .coverImg(userShoe.coverImg)
                    .start(this);
            AnalyticsManager.appClick("我的鞋柜-发布用鞋心得");
        } else {
            Toast.makeText(getContext(), "很抱歉，该跑鞋已下架", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Taps on the surrounding layout end save mode; outside that mode they do nothing.
     */
    @OnClick({R.id.llShoeMeters, R.id.cardview2, R.id.nested_scroll_view, R.id.pb, R.id.mileage_title, R.id.ll_shoe_info})
    public void onRootViewClick(View view) {
        if (isSaveMode()) {
            restoreColorView();
        }
    }

    @OnClick(R.id.iv_shoe_add)
    public void onShoeAddImageClick(View view) {
        // Names the crop target after the current millisecond inside the cache directory, then
        // opens the picker; the result comes back through onPhotoResult.
        photoUri = Uri.parse("file://" + getActivity().getCacheDir() + File.separator + System.currentTimeMillis());
        photoPicker.showPicker(getActivity(), getString(R.string.shoe_uploading), PICK_IMAGE_REQUEST, "func_equipment");
    }

    @OnClick(R.id.tv_shoe_change)
    public void onShoeChangeClick(View view) {
        // Acts on the button's current text. shoe_add_change_size slides the panel down into save
        // mode, shoe_my_detail_save slides it up and saves the chosen colour, and any other text
        // starts a new cover photo. Each slide is skipped while its flag forbids it.
        if (tv_shoe_change.getText().equals(getString(R.string.shoe_add_change_size))) {

            if (!canChangeSize) {
                return;
            }
            showChangeSizeAnimation(shoe_color_view, colorViewOffset, colorViewHeight, 0, 0);
        } else if (tv_shoe_change.getText().equals(getString(R.string.shoe_my_detail_save))) {

            if (!canShowColorView) {
                return;
            }
            showColorAnimation(shoe_color_view, colorViewOffset, colorViewHeight, 0, 0);
            colorViewModel.changeShoeColor(
                    userShoe.getUserShoeId()
                    , shoe_color_view.getShoeColorId()
            );
        } else {
            photoUri = Uri.parse("file://" + getActivity().getCacheDir() + File.separator + System.currentTimeMillis());
            photoPicker.showPicker(getActivity(), getString(R.string.shoe_uploading), PICK_IMAGE_REQUEST, "func_equipment");
        }
    }

    @OnClick(R.id.tv_delete_shoe)
    public void onShoeDelete(View view) {
        if (isSaveMode()) {
            restoreColorView();
            return;
        }
        // An id of 0 returns at once. A delete is refused with a toast while a run is recording;
        // otherwise the user must confirm before the presenter deletes the shoe.
        if (this.userShoe.getUserShoeId() == 0) return;
        if (runningChecker.isRunning()) {
            Toast.makeText(getContext(), getString(R.string.please_stop_running), Toast.LENGTH_SHORT).show();
        } else {
            AnalyticsManager.appClick("我的鞋柜-删除跑鞋");
            new MyMaterialDialog.Builder(getContext())
                    .title(R.string.delete_shoe)
                    .content(R.string.shoe_tip_delete_shoe)
                    .positiveText(R.string.shoe_tip_delete)
                    .negativeText(R.string.shoe_add_cancel_tip)
                    .positiveColor(ResourceUtils.getColor(R.color.ButtonPrimaryBlue))
                    .negativeColor(ResourceUtils.getColor(R.color.ButtonPrimaryBlue))
                    .callback(new MyMaterialDialog.SimpleCallback() {
                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            super.onNegative(dialog);
                            AnalyticsManager.appClick("我的鞋柜-删除跑鞋-取消");
                        }

                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            userShoePresenter.deleteUserShoe(userShoe.getUserShoeId());
                            AnalyticsManager.appClick("我的鞋柜-删除跑鞋-确认删除");
                        }
                    })
                    .show();
        }
    }

    @OnClick(R.id.tv_shoe_loss_title)
    public void onShoeDetailQuery() {
        if (isSaveMode()) {
            restoreColorView();
            return;
        }
        // Opens ShoeLossDialog unless the screen is in save mode.
        new ShoeLossDialog().show(getActivity().getSupportFragmentManager(), "");
    }

    @OnClick(R.id.img_shoe_icon)
    public void onShoeIconClick(View view) {
        if (isSaveMode()) {
            restoreColorView();
            return;
        }
        // No cover means there is nothing to preview.
        if (TextUtils.isEmpty(userShoe.getCoverImg())) return;
        ImagePreviewUtils.preview((Activity) this.getContext(), userShoe.getCoverImg());
    }

    @OnClick(R.id.tv_mark_retire)
    public void onShoeMarkRetireClick(View view) {
        if (isSaveMode()) {
            restoreColorView();
            return;
        }
        // Toggles retirement and is refused while a run is recording or when there is no running
        // checker. A retired shoe (status 2) comes back at once through shoeViewModel, whose
        // result reaches onShoeAddSuccess. An active shoe is retired through the presenter only
        // after confirmation.
        if (userShoe.getUserShoeId() == 0) return;
        if (runningChecker == null || runningChecker.isRunning()) {
            Toast.makeText(getContext(), getString(R.string.please_stop_running), Toast.LENGTH_SHORT).show();
            return;
        }
        if (2 == userShoe.getStatus()) {
            AnalyticsManager.appClick("我的鞋柜-复出跑鞋");
            shoeViewModel.comebackShoe(userShoe.getUserShoeId());
        } else {
            AnalyticsManager.appClick("我的鞋柜-退役跑鞋");
            new MyMaterialDialog.Builder(getContext())
                    .title(R.string.shoe_add_retired)
                    .content(R.string.shoe_add_stop_using)
                    .positiveText(R.string.shoe_add_retire)
                    .negativeText(R.string.shoe_add_cancel_tip)
                    .positiveColor(ResourceUtils.getColor(R.color.ButtonPrimaryBlue))
                    .negativeColor(ResourceUtils.getColor(R.color.ButtonPrimaryBlue))
                    .callback(new MyMaterialDialog.SimpleCallback() {
                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            super.onNegative(dialog);
                            AnalyticsManager.appClick("我的鞋柜-退役跑鞋-取消");
                        }

                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            userShoePresenter.retireUserShoe(userShoe.getUserShoeId());
                            AnalyticsManager.appClick("我的鞋柜-退役跑鞋-确认退役");
                        }
                    }).show();
        }
    }

    @OnClick(R.id.shoe_detail_query)
    public void onShoeMetersClick(View view) {
        if (isSaveMode()) {
            restoreColorView();
            return;
        }
        // Retired shoes cannot be edited here, which matches initView removing the icon for them.
        if (userShoe == null || userShoe.status == 2) {
            return;
        }
        Intent intent = new Intent(getActivity(), ShoeEditKmActivity.class);
        intent.putExtra("user_shoeid", userShoe.userShoeId);
        intent.putExtra("all_meter", userShoe.allmeter);
        startActivity(intent);
    }

    @OnClick(R.id.tv_shoe_name)
    public void onShoeNameClick(View v) {
        if (isSaveMode()) {
            restoreColorView();
            return;
        }
        if (userShoe == null) return;
        if (userShoe.getSelfDefined() == 1) {
            return;
        }
        Intent intent = new Intent(v.getContext(), ShoeDetailActivityV2.class);
        intent.putExtra("shoe_id", userShoe.getShoeId());
        v.getContext().startActivity(intent);
    }

    @OnClick(R.id.tv_shoe_remark)
    public void onShoeRemarkClick(View view) {
        if (isSaveMode()) {
            restoreColorView();
            return;
        }
        if (userShoe == null) return;
        Intent intent = new Intent(getActivity(), ShoeEditRemarkActivity.class);
        intent.putExtra("user_shoeid", userShoe.userShoeId);
        // Sends an empty string rather than null when there is no remark.
        intent.putExtra("user_shoe_remark", TextUtils.isEmpty(userShoe.remark) ? "" : userShoe.remark);
        startActivity(intent);
    }

    @OnClick(R.id.tv_shoe_run_history_title)
    public void onShoeRunHistoryClick(View view) {
        if (isSaveMode()) {
            restoreColorView();
            return;
        }
        if (userShoe == null) return;
        // The route's shoe_id parameter carries the user shoe id, not the catalog id.
        UrlParamsBuilder builder = new UrlParamsBuilder()
                .put("shoe_id", userShoe.userShoeId);
        GRouter.getInstance().startActivity(this, "priradex://shoe_run_history?" + builder.build());
    }

    @OnClick(R.id.tv_shoe_size_title)
    public void onShoeSizeClick(View view) {
        if (isSaveMode()) {
            restoreColorView();
            return;
        }
        if (userShoe == null) return;
        // Passes the current shoe's fields with addShoe set to false. It is opened for result with
        // code 0, so onActivityResult runs on return.
        UrlParamsBuilder builder = new UrlParamsBuilder()
                .put("addShoe", Boolean.FALSE)
                .put("shoe_id", userShoe.getShoeId())
                .put("userShoeId", userShoe.getUserShoeId())
                .put("shoeGender", userShoe.getShoeGender())
                .put("shoeSize", userShoe.getShoeSize())
                .put("shoeSizeType", userShoe.getShoeSizeType())
                .put("shoeName", userShoe.getShoeName())
                .put("default_image", userShoe.getCoverImg())
                ;
        GRouter.getInstance().startActivityForResult(this, "priradex://UserShoeSelectSize?" + builder.build(), 0);
    }

    /**
     * Sticky and delivered on the main thread, so the last posted holder also arrives at
     * registration. Only an id equal to userShoeId triggers a reload, whose answer comes back
     * through showEditedShoe.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserShoeUpdateEvent(SelectedShoeHolder holder) {
        if (holder.getShoeId() == userShoeId) {
            userShoePresenter.loadUserShoe(userShoeId);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Order matters: views are bound and the arguments read before the view models and
        // presenter are made, initRecommendViews creates the adapter before observers can deliver
        // recommendations, and the load is requested last.
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The guard prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        if (getArguments() != null) {
            userShoeId = getArguments().getInt(USER_SHOE_ID);
            String userJson = getArguments().getString(USER_SHOE);
            if (!TextUtils.isEmpty(userJson)) {
                userShoe = GsonFactory.createGson().fromJson(userJson, new TypeToken<UserShoe>() {
                }.getType());
            }
        }

        photoPicker = new PhotoPicker();
        shoeImageUploader = new ImageUploader("shoe");


        // The view models are scoped to the fragment, so they outlive a recreated view, while
        // their observers are added again for each view.
        colorViewModel = ViewModelProviders.of(this).get(UserShoeColorViewModel.class);
        shoeViewModel = (ShoeViewModel) ViewModelProviders.of(this).get(ShoeViewModel.class)
                .init(this, new DialogMessenger(getContext()));
        userShoeListViewModel = (UserShoeListViewModel) ViewModelProviders.of(this).get(UserShoeListViewModel.class)
                .init(this, new DialogMessenger(getContext()));
        userShoePresenter = new UserShoePresenterImpl(this, new DialogMessenger(getContext()));
        runningChecker = ProviderRegistry.getRecord();
        initRecommendViews();
        observeViewModels();

        // With no id in the arguments, falls back to the id inside the shoe JSON.
        if (userShoeId == 0 && userShoe != null) {
            userShoeId = userShoe.getUserShoeId();
        }
        userShoePresenter.loadUserShoe(userShoeId);
    }

    /**
     * Handles both steps of the photo flow from results passed in by the caller. A picker result
     * takes the camera URI when data is null, or the first gallery pick otherwise, and starts a
     * square crop of at most 640 by 640 into photoUri from the activity. A crop result shows the
     * cropped file at once, re-saves it as JPEG and uploads that copy.
     */
    public void onPhotoResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP && photoUri != null && new File(photoUri.getPath()).exists()) {
            String filePath = ImageUtilsV2.saveAsJpeg(BitmapFactory.decodeFile(photoUri.getPath()));
            ImageLoader.getInstance();
            ImageLoader.display("file://" + photoUri.getPath(), iv_shoe_self_defined);
            iv_shoe_self_defined.setVisibility(View.VISIBLE);
            uploadCover(filePath);
        } else if (resultCode == Activity.RESULT_OK && requestCode == PICK_IMAGE_REQUEST) {
            Uri imageUri = null;
            if (data == null) {
                imageUri = photoPicker.getCaptureUri();
            } else {
                List<Uri> mSelected = Matisse.obtainResult(data);
                if (mSelected != null && mSelected.size() > 0 && mSelected.get(0) != null) {
                    imageUri = mSelected.get(0);
                }
            }
            // If nothing was picked or captured, no crop is started.
            if (imageUri == null) return;
            UCrop.of(imageUri, photoUri).withAspectRatio(1, 1)
                    .withMaxResultSize(640, 640)
                    .start(getActivity());
        }
    }

    /**
     * Main entry point for a loaded shoe. Recommendations are requested only when formatDistanceKm
     * gives more than 85, and colours only on the first load.
     */
    @Override
    public void showEditedShoe(UserShoe userShoe) {
        this.userShoe = userShoe;
        userShoeId = userShoe.getUserShoeId();

        if (ShoeDistanceFormatter.formatDistanceKm(userShoe.allmeter) > 85) {
            userShoeListViewModel.loadRecommend(String.valueOf(userShoe.getShoeId()));
        }
        if (!colorLoaded) {
            colorViewModel.loadShoeColors(userShoe.getShoeId());
            colorLoaded = true;
        }
        initView();
        updateRecommendVisibility();
    }

    /**
     * These three view callbacks do nothing on this screen.
     */
    @Override
    public void showSaveResult(int shoe_id, int user_shoe_id, String customShoeName) {

    }

    @Override
    public void showRename(int user_shoe_id, String selfDefinedname) {

    }


    @Override
    public void showProgress(int user_shoe_id, int allmeter) {

    }

}

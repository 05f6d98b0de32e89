/*
 * Shows two panels on a run record's detail screen, one for the shoe worn on the run and one for
 * the route tied to it, and lets the record's owner change the shoe or unmark the route. setRecord
 * drives both panels: it stores the record, takes the shoe from the record's embedded JSON or else
 * from the local shoe store, and then asks the server for the route unless the record is private
 * and belongs to another user. Shoe choice goes out through the router with SHOE_REQUEST_CODE, and
 * the result comes back when the caller passes the chosen id to onShoeChosen. Screenshot mode
 * hides the panels that should stay out of a shared image and remembers which ones it hid so it
 * can restore them.
 */
package co.evterix.middleware.widget.run.record;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.domain.RunRecord;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.middleware.R;
import co.evterix.middleware.R2;
import co.evterix.solnolio.bean.SolnoLioDetailBean;
import co.evterix.shoe.activity.BaseShoeActivity;
import co.evterix.shoe.bean.UserShoe;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GActivityCenter;
import com.grouter.GRouter;

import app.shoe.dao.UserShoeDao;
import app.rx.SimpleSubscriber;
import app.upload.ImageUrlUtils;
import app.progress.DialogMessenger;
import app.util2.ImageLoader;
import app.util2.DistanceUtils;
import app.state.postrun.EmptyPostRunHolder;
import lib.shared.rundomain.track.CleanerRegistry;
import app.solnolio.api.SolnoLioApi;
import app.shoe.api.UserShoeApi;
import app.api.misc.ApiFactory;
import app.gson.GsonFactory;
import app.core.LoginUserHolder;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.Subscriber;

public class RecordDataShoeAndDomainView extends FrameLayout {
    /**
     * Called from setDomain each time the route panel is hidden, which includes a successful
     * unmark.
     */
    private OnDomainDeleteListener domainDeleteListener;
    private RunRecord runRecord;
    private SolnoLioDetailBean solnoLio;

    /**
     * Set when loadDomain starts a request, and nothing in this class clears it, so any later
     * loadDomain call returns at once.
     */
    private boolean domainLoading;
    /**
     * Passed to both startActivityForResult calls, so the hosting Activity can recognise their
     * results.
     */
    public static final int SHOE_REQUEST_CODE = 0x9;
    @BindView(R2.id.llShoe)
    public ViewGroup llShoe;
    @BindView(R2.id.llDomain)
    public ViewGroup llDomain;
    @BindView(R2.id.ivShoe)
    public SimpleDraweeView ivShoe;
    @BindView(R2.id.ivDomain)
    public SimpleDraweeView ivDomain;
    @BindView(R2.id.tvShoeName)
    public TextView tvShoeName;
    @BindView(R2.id.tvShoeUsed)
    public TextView tvShoeUsed;
    @BindView(R2.id.tvDomainName)
    public TextView tvDomainName;
    @BindView(R2.id.tvDomainLength)
    public TextView tvDomainLength;

    @BindView(R2.id.tv_change_shoe)
    public TextView tv_change_shoe;

    @BindView(R2.id.cv_shoe)
    public CardView cv_shoe;
    @BindView(R2.id.tv_post_feed)
    public TextView tv_post_feed;
    @BindView(R2.id.iv_smart_track_label)
    public ImageView iv_smart_track_label;

    private DialogMessenger loadingDialog;

    /**
     * These record which panels screenshot mode hid, so that leaving the mode brings back only
     * those panels.
     */
    private boolean shoeHiddenForScreenshot;
    private boolean domainHiddenForScreenshot;

    private UserShoeApi recordProvider;
    private SolnoLioApi domainService;
    private UserShoeDao shoeManager;
    /**
     * True when the record is private and belongs to another user; while it is set, setDomain
     * keeps the route panel hidden even if a route arrives.
     */
    public boolean domainHidden;

    public RecordDataShoeAndDomainView(Context context) {
        this(context, null);
    }

    public RecordDataShoeAndDomainView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordDataShoeAndDomainView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_record_data_shoe, this);
        loadingDialog = new DialogMessenger(context);
        ButterKnife.bind(this);
        // Both panels start hidden, and setShoe and setDomain reveal them once their data is
        // known.
        llDomain.setVisibility(GONE);
        llShoe.setVisibility(GONE);
        recordProvider = ApiFactory.create(UserShoeApi.class);
        domainService = ApiFactory.create(SolnoLioApi.class);
        shoeManager = new UserShoeDao();
    }

    @OnClick(R2.id.llShoe)
    public void onShoeClick(View view) {
        if (runRecord == null) {
            return;
        }
        // When there is no shoe, the tap opens the shoe picker directly.
        if (userShoe == null) {
            openShoeChoice();
        } else {
            AnalyticsManager.appClick("跑步详情页-跑步跑鞋", "", "", 0, "");
            //本人的记录且跑鞋状态不为 3 时跳至"我的跑鞋"，否则在 shoeId > 0 时跳至跑鞋页面
            if (runRecord.uid == LoginUserHolder.getInstance().getUid() && userShoe.getStatus() != 3) {
                // The view must sit in an Activity here, because the result goes back to that
                // Activity; any other context makes this cast throw ClassCastException.
                Activity context = (Activity) getContext();
                GRouter.getInstance().startActivityForResult(context, "priradex://shoe_myshoe?user_shoe_id=" + userShoe.getUserShoeId(), SHOE_REQUEST_CODE);
            } else {
                // If shoeId is 0 or less, the tap does nothing.
                if (userShoe.shoeId > 0) {
                    GRouter.getInstance().startActivity(getContext(), "priradex://shoe?shoe_id=" + userShoe.getShoeId());
                }
            }
        }
    }

    /**
     * Handles the picker's result, where an id of 0 or less clears the shoe. For a real id, the
     * shoe is read from the local store and this run's meters are added to its total before it is
     * displayed; for example, 120000 plus a 10000 m run shows 130000. In both cases an
     * EmptyPostRunHolder is then posted on the default EventBus.
     */
    public void onShoeChosen(int userShoeId) {
        if (userShoeId > 0) {
            UserShoe userShoe = shoeManager.getUserShoe(userShoeId);
            userShoe.setAllmeter(userShoe.getAllmeter() + runRecord.getMeter());
            setShoe(userShoe);
        } else {
            setShoe(null);
        }
        EventBus.getDefault().post(new EmptyPostRunHolder());
    }

    private void openShoeChoice() {
        AnalyticsManager.appClick("跑步详情页-跑步跑鞋", "", "", 0, "");
        Activity context = (Activity) getContext();
        BaseShoeActivity.setSelectingShoe(true);

        GRouter.getInstance().startActivityForResult(
                context,
                "priradex://choice_user_shoe?"
                        + "RECORD_FID=" + runRecord.fid
                        + "&RECORD_POSTRUNID=" + runRecord.postRunId,
                SHOE_REQUEST_CODE
        );
    }

    public void setPostFeedVisible(boolean visibility) {
        if (visibility) {
            tv_post_feed.setVisibility(VISIBLE);
        } else {
            tv_post_feed.setVisibility(GONE);
        }
    }

    @OnClick(R2.id.tv_post_feed)
    public void postFeed(View view) {
        // Shows the progress text and then looks up the run's route; each callback cancels the
        // dialog, so it closes whether the lookup succeeds or fails.
        loadingDialog.updateProgressText("请稍后...");
        domainService.getByRun(runRecord.postRunId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SolnoLioDetailBean>() {
                    @Override
                    public void onCompleted() {
                        loadingDialog.cancel();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.cancel();
                    }

                    @Override
                    public void onNext(SolnoLioDetailBean solnoLioDetailBean) {
                        loadingDialog.cancel();
                        GActivityCenter.BuilderSet.RecordShareActivityV3Helper recordShareActivityV3Helper = GActivityCenter.RecordShareActivityV3();
                        recordShareActivityV3Helper.mFid(runRecord.fid);
                        // If no route comes back, the share page still opens with only the fid; an
                        // error skips the share page altogether.
                        if (solnoLioDetailBean != null) {
                            recordShareActivityV3Helper
                                    .domainId(solnoLioDetailBean.getDomainId())
                                    .domainName(solnoLioDetailBean.getName());
                        }
                        recordShareActivityV3Helper.start(getContext());
                    }
                });
    }

    @OnClick(R2.id.llDomain)
    public void onRecordDomainClick(View view) {
        AnalyticsManager.appClick("跑步详情页-跑步路线", "", "", 0, "");
        // Others can only view the route, while the owner chooses between viewing and unmarking
        // it. solnoLio is non-null whenever llDomain is shown, because setDomain hides it for
        // null.
        if (runRecord.getUid() != LoginUserHolder.getInstance().getUid()) {//是否是自己
            GActivityCenter.AmapSolnoLioActivity().id(solnoLio.getDomainId())
                    .start(getContext());
        } else {//是自己
            new MyMaterialDialog.Builder(getContext()).title(solnoLio.getName())
                    .items("查看路线", "解除标记")
                    .negativeText(R.string.cancel)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            // Item 0 is the view action, and any other index unmarks the route.
                            if (which == 0) {
                                GActivityCenter.AmapSolnoLioActivity().id(solnoLio.getDomainId())
                                        .start(getContext());
                            } else {
                                removeDomainMark();
                            }
                        }
                    })
                    .show();
        }
    }

    @OnClick(R2.id.tv_change_shoe)
    public void onChangeShoe(View view) {
        // With a shoe set, this opens the picker directly; without one, it falls back to
        // onShoeClick, which also opens the picker when runRecord is set.
        if (userShoe != null) {
            openShoeChoice();
        } else {
            onShoeClick(view);
        }
    }

    /**
     * The current shoe, replaced by setShoe and read by the click handlers and by screenshot mode.
     */
    private UserShoe userShoe;

    /**
     * After this, onShoeClick sees status 3 and stops opening the owner's shoe page for this shoe;
     * the panel itself is not redrawn.
     */
    public void markShoeInactive() {
        if (userShoe != null)
            userShoe.setStatus(3);
    }

    /**
     * Status 2 lets onShoeClick open the owner's shoe page again.
     */
    public void markShoeActive() {
        if (userShoe != null) {
            userShoe.setStatus(2);
        }

    }

    public void removeDomainMark() {
        // On success, the route is cleared through setDomain(null), which hides the panel and
        // notifies the delete listener; on failure, the error message is shown in a toast.
        domainService.disassociate(runRecord.postRunId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<JSONObject>() {
                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        setDomain(null);
                    }
                });
    }

    /**
     * Called once the record's runner is known: the record is shown again, with the choices that
     * only its runner gets.
     */
    public void setMine(boolean mine) {
        // Passing false changes nothing; re-running setRecord redraws the shoe panel, but
        // loadDomain returns early once a lookup has started.
        if (mine && runRecord != null) {
            setRecord(runRecord);
        }
    }

    public void setPrivate(boolean isPrivate) {
        if (runRecord == null) {
            return;
        }

        // This only changes the flag on the stored record, and the panels are not redrawn; the
        // next setScreenShotMode call reads the new value.
        if (isPrivate) {
            runRecord.setIs_private(1);
        } else {
            runRecord.setIs_private(0);
        }
    }

    public void loadDomain() {
        // Only onNext is overridden, so on an error setDomain is not called and the route panel
        // keeps its current state.
        if (domainLoading) {
            return;
        }
        domainLoading = true;
        domainService.getByRun(runRecord.postRunId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<SolnoLioDetailBean>() {
                    @Override
                    public void onNext(SolnoLioDetailBean solnoLioDetailBean) {
                        setDomain(solnoLioDetailBean);
                    }
                });
    }

    public void setRecord(RunRecord record) {
        if (record == null) {
            return;
        }

        runRecord = record;
        // A record whose fid is 0 or less is stored, but both panels are left as they are.
        if (record.getFid() <= 0) {
            return;
        }

        UserShoe userShoe = null;
        // The JSON embedded in the record comes first; if parsing fails, the error is printed and
        // the code falls through to a local lookup by userShoeId, and with no id above 0 the shoe
        // stays null.
        if (!TextUtils.isEmpty(record.userShoeInfo)) {
            try {
                userShoe = GsonFactory.createGson().fromJson(record.userShoeInfo, UserShoe.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (userShoe == null && runRecord.getUserShoeId() > 0) {
            userShoe = shoeManager.getUserShoe(runRecord.getUserShoeId());
        }

        setShoe(userShoe);


        //私密记录的路线仅本人可见
        if (record.isPrivate() && record.getUid() != LoginUserHolder.getInstance().getUid()) {
            domainHidden = true;
        } else {
            domainHidden = false;
        }

        // A hidden route is never requested.
        if (!domainHidden) {
            loadDomain();
        }
    }

    public void setDomain(SolnoLioDetailBean domain) {
        solnoLio = domain;
        // A null route and a hidden route both clear the panel and notify the listener, so an
        // unmark and a run without a route both reach onDomainDelete.
        if (domain == null || domainHidden) {
            llDomain.setVisibility(GONE);
            if (domainDeleteListener != null) {
                domainDeleteListener.onDomainDelete();
            }
        } else {
            tvDomainName.setText(domain.getName());

            // Distance is in meters, so 5230 is divided to 5.23 and the 0.0 pattern prints it as
            // 5.2.
            String lengthText = "全长 " + new DecimalFormat("0.0").format(solnoLio.getDistance() / 1000.0) + "公里";

            tvDomainLength.setText(String.valueOf(lengthText));
            ImageLoader.getInstance().display(ImageUrlUtils.appendThumbVersion(solnoLio.getCoverUrl(), "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90"), ivDomain);

            if (solnoLio.getSmartFlag() == 1) {
                CleanerRegistry.ResourceCleaner.setDomainName(solnoLio.getName());
                iv_smart_track_label.setVisibility(VISIBLE);
            } else {
                iv_smart_track_label.setVisibility(GONE);
            }
            llDomain.setVisibility(VISIBLE);
        }
    }


    public void setShoe(UserShoe userShoe) {
        this.userShoe = userShoe;
        // The panel is shown first and is hidden again only when the record belongs to another
        // user and has no shoe.
        llShoe.setVisibility(View.VISIBLE);
        if (userShoe != null) {
            cv_shoe.setVisibility(VISIBLE);
            tvShoeName.setVisibility(VISIBLE);
            tvShoeName.setText(userShoe.getName());
            // Mileage is shown at 12sp, while the no-shoe prompt uses 16sp in the same text view.
            if (this.userShoe.getAllmeter() > 0) {//显示总里程
                String meter = DistanceUtils.formatKm(userShoe.getAllmeter());
                tvShoeUsed.setText(getContext().getString(R.string.record_data_used_km, meter));
                tvShoeUsed.setTextSize(12);
                tvShoeUsed.setVisibility(VISIBLE);
            } else {// 没有里程隐藏
                tvShoeUsed.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(userShoe.coverImg)) {
                String smallImg = userShoe.coverImg;
                smallImg = ImageUrlUtils.appendThumbVersion(smallImg, "!/fw/300/compress/true/rotate/auto/format/webp/quality/90");


                ImageLoader.display(smallImg, ivShoe);
            } else {
                ivShoe.setImageResource(R.drawable.img_shoe_default);
            }
            llShoe.setVisibility(View.VISIBLE);
            tv_change_shoe.setText(R.string.mid_run_record_detail_change_shoe);
        } else {//暂未选择跑鞋
            if (runRecord != null && runRecord.uid == LoginUserHolder.getInstance().getUid()) {//如果是本人跑步记录的话就显示暂未选择跑鞋内容
                tvShoeUsed.setText(R.string.mid_run_record_detail_chocie_a_shoe);
                tvShoeUsed.setTextSize(16);
                cv_shoe.setVisibility(GONE);
                tvShoeName.setVisibility(GONE);
                tvShoeUsed.setVisibility(VISIBLE);
                tv_change_shoe.setText(R.string.mid_run_record_detail_chocie_shoe);
            } else {
                llShoe.setVisibility(GONE);
            }
        }


        // This runs after both branches: the mileage text and the change button show only to the
        // owner, and a shoe with no mileage keeps its mileage line hidden.
        if (runRecord.uid == LoginUserHolder.getInstance().getUid()) {
            if (userShoe == null || userShoe.getAllmeter() > 0) {
                tvShoeUsed.setVisibility(View.VISIBLE);
            }
            tv_change_shoe.setVisibility(VISIBLE);
        } else {
            tvShoeUsed.setVisibility(GONE);
            tv_change_shoe.setVisibility(GONE);
        }
    }


    public void setScreenShotMode(boolean isScreenShoot) {
        if (isScreenShoot) {

            // With a null shoe, the panel can only be visible as the owner's choose-a-shoe prompt,
            // so this hides the prompt while a real shoe stays in the image.
            if (userShoe == null && llShoe.getVisibility() == VISIBLE) {
                llShoe.setVisibility(GONE);
                shoeHiddenForScreenshot = true;
            }

            // A private record's route is kept out of screenshots, even for the record's owner.
            if (runRecord.isPrivate() && llDomain.getVisibility() == VISIBLE) {
                llDomain.setVisibility(GONE);
                domainHiddenForScreenshot = true;
            }

            tv_change_shoe.setVisibility(GONE);
        } else {
            if (shoeHiddenForScreenshot) {
                llShoe.setVisibility(VISIBLE);
                shoeHiddenForScreenshot = false;
            }
            if (domainHiddenForScreenshot) {
                llDomain.setVisibility(VISIBLE);
                domainHiddenForScreenshot = false;
            }
            // The change button comes back only for the owner, which matches setShoe.
            if (runRecord.uid == LoginUserHolder.getInstance().getUid()) {
                tv_change_shoe.setVisibility(VISIBLE);
            }
        }
    }

    public interface OnDomainDeleteListener {
        void onDomainDelete();
    }

    public void setOnDomainDeleteListener(OnDomainDeleteListener listener) {
        domainDeleteListener = listener;
    }
}

package co.evterix.crew.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.helper.VisitorCheckHelper;
import co.evterix.app.lisenter.UserOnClickListener;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.app.widget.ShareDialogV2;
import co.evterix.app.widget.share.ShareDialogAction;
import co.evterix.crew.R;
import co.evterix.crew.bean.crew.event.ApplyItem;
import co.evterix.crew.bean.crew.event.CrewEventDetailEntity;
import co.evterix.crew.bean.crew.event.EventMember;
import co.evterix.crew.viewmodel.CrewEventViewModel;
import co.evterix.crew.widget.adapter.CrewEventMembersAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GActivityCenter;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.LoginUserHolder;
import app.upload.ImageUrlUtils;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.UserService2;
import app.progress.DialogMessenger;
import app.subscriber.ProgressSubscriber;
import app.rx.SimpleSubscriber;
import app.module.base.widget.html.HtmlDocument;
import app.core.callback.ShareActionCallback;
import user.list.model.UidListHolder;
import app.util2.ActivityUtils;
import app.util2.AppConfig;
import app.util2.ClipboardHelper;
import app.util2.CoordinateConverter2;
import app.util2.DistanceFormatter;
import app.util2.FeatureChecker;
import app.util2.FileUtils;
import app.util2.ImageLoader;
import app.util2.ListUtils;
import shared.modules.core.util.MapNavigator;
import app.util2.ScreenUtils;
import app.util2.UrlParamsBuilder;
import app.share.ShareContent;
import app.share.WeiboShare;
import app.share.WeixinShare;
import crew.cache.CrewStateCache;
import shared.modules.crew.data.cache.crew.event.CrewEventCacheKey;
import shared.modules.crew.event.presenter.detail.CrewEventPresenter;
import shared.modules.crew.event.presenter.detail.CrewEventPresenterImpl;
import shared.modules.crew.ui.view.event.CrewEventDetailView;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import rx.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import rx.Observable;

@RouterActivity("crew_event_detail")
public class CrewAppEventDetailActivity extends AppCompactBaseActivity implements CrewEventDetailView {
    private final static int applyRequestCode = 11;
    private final static int editRequestCode = 12;
    /**
     * 活动id
     */
    @RouterField("event_id")
    public String event_id;
    @RouterField("crew_id")
    public int crew_id;
    @BindView(5331)
    public TextView btn_apply;
    public CrewEventDetailEntity eventDetail = new CrewEventDetailEntity();
    @BindView(5979)
    public SimpleDraweeView mHeadCoverPic;
    @BindView(5983)
    public SimpleDraweeView mHeadCoverPicShare;
    @BindView(5986)
    public SimpleDraweeView iv_creator;
    @BindView(6338)
    public RelativeLayout layout_contact_wechat;
    /**
     * 距离
     */
    @BindView(6365)
    public RelativeLayout layout_distance;
    @BindView(6389)
    public RelativeLayout layout_gather_place;
    @BindView(6390)
    public RelativeLayout layout_gather_time;
    @BindView(6406)
    public ViewGroup layout_location;
    @BindView(6716)
    public RecyclerView memberRecyclerView;
    @BindView(7123)
    public ScrollView share_view;
    @BindView(7420)
    public TextView tv_address;
    @BindView(7565)
    public TextView tv_contact_wechat;
    @BindView(7575)
    public TextView tv_copy2clipboard;
    @BindView(7646)
    public TextView tv_deadline;

    @BindView(7657)
    public TextView tv_distance;

    @BindView(7707)
    public TextView tv_endtime;
    //集合地点
    @BindView(7752)
    public TextView tv_gather_place;
    //集合时间
    @BindView(7753)
    public TextView tv_gather_time;
    @BindView(7765)
    public TextView tv_host;
    @BindView(7891)
    public TextView tv_people;
    @BindView(8014)
    public TextView tv_starttime;
    @BindView(8015)
    public TextView tv_starttime_share;
    @BindView(8051)
    public TextView tv_title;
    @BindView(8056)
    public TextView tv_title_share;
    @BindView(8299)
    public WebView webView;
    @RouterField("crewCreateEvent")
    public boolean crewCreateEvent;
    public CrewEventMembersAdapter membersAdapter;
    public CrewEventPresenter presenter;
    private CrewEventViewModel viewModel;
    private CrewGotoMiniDialog miniDialog;

    public static String getShareImagePath(CrewAppEventDetailActivity activity, File file) {
        return activity.compressShareImage(file);
    }

    public static void onShareImageReady(CrewAppEventDetailActivity activity, String s) {
        activity.showShareDialog(s);
    }

    public UserService2 crewChatHelper;

    private static String toJsStringLiteral(String value) {
        StringBuilder sb = new StringBuilder("\"");
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 0x20 || c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>'
                    || c == '%' || c == '\u2028' || c == '\u2029') {
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    private static String removeScripts(String html) {
        if (html == null) {
            return null;
        }
        Document document = Jsoup.parseBodyFragment(html);
        document.select("script, meta[http-equiv]").remove();
        for (Element element : document.getAllElements()) {
            List<String> names = new ArrayList<>();
            for (Attribute attribute : element.attributes()) {
                String key = attribute.getKey().toLowerCase(Locale.ROOT);
                String value = attribute.getValue().replaceAll("[\\s\\u0000-\\u001f]", "").toLowerCase(Locale.ROOT);
                if (key.startsWith("on") || key.equals("srcdoc") || value.startsWith("javascript:")) {
                    names.add(attribute.getKey());
                }
            }
            for (String name : names) {
                element.removeAttr(name);
            }
        }
        return document.body().html();
    }

    private void refreshMembers() {
        List<EventMember> members = eventDetail.getUsers();
        if (members == null) {
            return;
        }
        membersAdapter.setMembers(members, eventDetail.join_cnt);
    }

    public static boolean canCancelJoin(CrewEventDetailEntity mEventDetail) {
        //活动开始前1天可以取消
        long deadlineMillis = mEventDetail.getStart_time() * 1000L - 24L * 60 * 60 * 1000;
        return mEventDetail.getIs_applied() == 1
                && System.currentTimeMillis() < deadlineMillis;
    }

    private void bindEventDetail(boolean isLogin) {
        if (webView != null) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            String str = "about:blank";
            webView.loadUrl(str);
            SensorsDataAutoTrackHelper.loadUrl2(webView, str);
            this.webView.addJavascriptInterface(new Object() {
                @JavascriptInterface
                public void gotoImage(String url)
                {
                    GActivityCenter.ImageActivity().imageUrl(url).start(webView.getContext());
                    ActivityUtils.overrideTransition(CrewAppEventDetailActivity.this);
                }
            }, "priradex");
        }

        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        {
            if (!TextUtils.isEmpty(eventDetail.cover_img)) {
                if (eventDetail.cover_img.startsWith("file:")) {
                    mHeadCoverPic.setImageURI(eventDetail.cover_img);
                    mHeadCoverPicShare.setImageURI(eventDetail.cover_img);
                } else {
                    ImageLoader.init();
                    ImageLoader.display(ImageUrlUtils.appendThumbVersion(eventDetail.getCover_img(), "!/compress/true/rotate/auto/format/webp/quality/90"), mHeadCoverPic);
                    ImageLoader.init();
                    ImageLoader.display(ImageUrlUtils.appendThumbVersion(eventDetail.getCover_img(), "!/compress/true/rotate/auto/format/webp/quality/90"), mHeadCoverPicShare);
                }
            }

        }
        tv_host.setText(getString(R.string.crew_event_detail_sponsor) + "："+eventDetail.getSponsor_name());
        tv_title.setText(eventDetail.title);
        tv_title_share.setText(eventDetail.title);
        tv_address.setText(eventDetail.location);    //活动地点
        tv_starttime.setText(sd.format(new Date((long) eventDetail.start_time * 1000)));    //活动开始时间
        tv_starttime_share.setText(sd.format(new Date((long) eventDetail.start_time * 1000))+" 开跑");    //活动分享开始时间
        tv_endtime.setText(sd.format(new Date((long) eventDetail.end_time * 1000)));
        tv_deadline.setText(getString(R.string.crew_event_detail_registration_deadline) + sd.format(new Date((long) eventDetail.deadline * 1000)));

        if (eventDetail.lat > 0 && eventDetail.lng > 0) {
            layout_location.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    double[] latLng = CoordinateConverter2.convert(eventDetail.lat, eventDetail.lng);
                    MapNavigator.openNavigation(v.getContext(), latLng[0], latLng[1], getString(R.string.crew_event_location),eventDetail.location);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        tv_people.setText(eventDetail.join_cnt + "/" + ((eventDetail.max_cnt > 0) ? eventDetail.max_cnt : this.getString(R.string.crew_no_limit)));
        if (eventDetail.meter == 0) {
            layout_distance.setVisibility(View.GONE);
        } else {
            layout_distance.setVisibility(View.VISIBLE);
            tv_distance.setText(DistanceFormatter.format(eventDetail.meter) + getString(R.string.kilometer));
        }
        EventMember m = new EventMember();
        m.event_id = eventDetail.getEvent_id();
        m.faceurl = eventDetail.getCreator_faceurl();
        m.uid = eventDetail.getCreator_uid();
        iv_creator.setImageURI(ImageUrlUtils.appendThumbVersion(m.faceurl, "!/both/100x100/compress/true/rotate/auto/format/webp/quality/90"));
        iv_creator.setOnClickListener(new UserOnClickListener(m.uid));
        {
            btn_apply.setBackgroundResource(R.drawable.btn_crew_blue_selector);
            int status = eventDetail.getApplyStatus();
            if (isLogin) {
                if (status == 5 || status == 4) {
                    btn_apply.setEnabled(false);
                    btn_apply.setText(eventDetail.getApplyStatusName());
                } else if (eventDetail.getIs_applied() == 1) {
                    btn_apply.setText(R.string.crew_event_applied);
                    btn_apply.setEnabled(false);
                    btn_apply.setBackgroundColor(Color.parseColor("#63D0CB"));
                } else if (status == 2) {
                    btn_apply.setEnabled(false);
                    btn_apply.setText(R.string.apply_close);
                } else {
                    btn_apply.setText(R.string.crew_apply_immediately);
                    btn_apply.setEnabled(true);
                    btn_apply.setBackgroundResource(R.drawable.btn_crew_blue_selector);
                    btn_apply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (VisitorCheckHelper.checkVisitorLogin(v.getContext())) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }

                            List<ApplyItem> items = eventDetail.getApply_items();
                            if (items != null && items.size() > 0) {
                                GRouter.getInstance().startActivityForResult(CrewAppEventDetailActivity.this, "priradex://crew_event_apply_v2?event_id=" + eventDetail.event_id, applyRequestCode);
                            } else {
                                presenter.applyForEvent(eventDetail.getCrewid(), eventDetail.getEvent_id(), "");
                                AnalyticsManager.appClick("跑团活动详情页-立即报名”", "" + eventDetail.getEvent_id(), eventDetail.getTitle(), "");
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
                if(eventDetail.max_cnt > 0 && eventDetail != null && eventDetail.getUsers() != null && eventDetail.getUsers().size() >= eventDetail.max_cnt) {
                    btn_apply.setEnabled(false);
                    btn_apply.setText(R.string.apply_close);
                }
            }

        }

        String descriptions = eventDetail.descriptions;

        HtmlDocument htmlDocument = new HtmlDocument(removeScripts(descriptions));

        List<Element> imageElements = htmlDocument.getImageElements();
        try {
            for (Element imageElement : imageElements) {
                final String url = imageElement.attr("src");
                if (url != null) {

                    // 下载图片后把网页中对应的图片地址替换为本地文件
                    ImageLoader.loadFile(ImageUrlUtils.appendThumbVersion(url, "!/fw/1080/compress/true/rotate/auto/format/webp/quality/90"))
                            .subscribe(new SimpleSubscriber<File>() {
                                @Override
                                public void onNext(File file) {
                                    if (file != null && file.exists()) {
                                        String loadUrl = "javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)" + "  {" + "    var imgSrc = objs[i].getAttribute(\"src\"); " + "    var ori_link = objs[i].getAttribute(\"src\");" + "  if(ori_link == " + toJsStringLiteral(url) + "){" + "     objs[i].setAttribute(\"src\" , " + toJsStringLiteral(file.getAbsolutePath()) + ");" + "}}})()";

                                        {
                                            WebView loadUrlObjView = webView;
                                            if (loadUrlObjView != null) {
                                                loadUrlObjView.loadUrl(loadUrl);
                                                SensorsDataAutoTrackHelper.loadUrl2(loadUrlObjView, loadUrl);
                                            }
                                        }
                                    }
                                }
                            });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
		}

        for (Element imageElement : imageElements) {
            if (!imageElement.hasAttr("width") || !imageElement.attr("width").equals("100%")) {
                imageElement.attr("width", "100%");
            }
        }

        htmlDocument.applyChanges();
        String html = htmlDocument.getHtml();

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setBackgroundColor(0x00000000);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                WebView loadUrlObjView = webView;
                String command = "javascript:document.body.style.setProperty(\"color\", \"white\");";
                loadUrlObjView.loadUrl(command);
                SensorsDataAutoTrackHelper.loadUrl2(loadUrlObjView, command);
            }
        });
        {
            WebView loadDataObjView = webView;
            String command = "file:///android_asset/";
            loadDataObjView.loadDataWithBaseURL(command, html, "text/html", "UTF-8", null);
            SensorsDataAutoTrackHelper.loadDataWithBaseURL2(loadDataObjView, command, html, "text/html", "UTF-8", null);
        }

        layout_gather_place.setVisibility(TextUtils.isEmpty(eventDetail.getGather_place()) ? View.GONE : View.VISIBLE);
        tv_gather_place.setText(eventDetail.getGather_place());
        layout_gather_time.setVisibility(eventDetail.getGather_time() == 0 ? View.GONE : View.VISIBLE);
        tv_gather_time.setText(sd.format(new Date(eventDetail.getGather_time() * 1000L)));

        layout_contact_wechat.setVisibility(TextUtils.isEmpty(eventDetail.getContact_wechat()) ? View.GONE : View.VISIBLE);
        tv_contact_wechat.setText(eventDetail.getContact_wechat());

    }

    private void onEventUpdated(String result) {
        if (eventDetail != null) {
            eventDetail.setIs_applied(0);
                bindEventDetail(true);
                supportInvalidateOptionsMenu();
            presenter.loadEventDetail(crew_id, event_id);
        }
    }

    private String compressShareImage(File file) {
        String path = file.getAbsolutePath();

        String fileName = "tmp_" + FileUtils.getFileMd5(file);
        File tmpFile = new File(AppConfig.getTempDir(), fileName);
        if (tmpFile.exists()) {
            return tmpFile.getAbsolutePath();
        }

		Bitmap bitmap = BitmapFactory.decodeFile(path);
		ImageUtilsV2.saveJpeg(bitmap, tmpFile.getAbsolutePath(), 95);

        return tmpFile.getAbsolutePath();
	}

	private void shareScreenshot(final ViewGroup container) {
        Observable
                .just(container)
                .subscribeOn(AndroidSchedulers.mainThread())
		        .map(new Function<ViewGroup, Bitmap>() {
                    @Override
                    public Bitmap apply(ViewGroup viewGroup) {
                return ImageUtilsV2.drawViewToBitmap(viewGroup);
			}
		})

                .observeOn(Schedulers.io())
                .map(new Function<Bitmap, String>() {
                    @Override
                    public String apply(Bitmap bitmap) {
                        return ImageUtilsV2.saveAsJpeg(bitmap);
                    }
        })

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(null) {

            @Override
			public void onError(Throwable e) {
				super.onError(e);
			}

			@Override
            public void onNext(String path) {
                container.setDrawingCacheEnabled(false);
                container.destroyDrawingCache();
                onShareImageReady(CrewAppEventDetailActivity.this, path);
            }
        });
    }

    private void showShareDialog(String screenshot) {

        if (TextUtils.isEmpty(eventDetail.getShare_url())) {
            showToast(R.string.crew_error_not_full);
            return;
        }

        String cover = ImageUrlUtils.appendThumbVersion(eventDetail.cover_img, "!/fw/300/compress/true/rotate/auto/format/webp/quality/90");
        ImageLoader.loadFile(cover)
                .subscribe(new SimpleSubscriber<File>() {

                    @Override
                    public void onNext(File file) {
                        String imagePath;
                        if (file != null && file.exists()) {
                            imagePath = getShareImagePath(CrewAppEventDetailActivity.this, file);
                        } else {
                            imagePath = ShareDialogV2.encodeBitmapResource(CrewAppEventDetailActivity.this, R.drawable.logo_non_corner);
                        }

                        ShareContent shareContent = new ShareContent(
                                eventDetail.getTitle(),
                                LoginUserHolder.getInstance().getNick() + "邀你参加跑团活动",
                                imagePath,
                                eventDetail.getShare_url()
                        ).withImageUrl(cover);

                        String path = "pages/activityDetail/main?source=share&eventId=" + eventDetail.getEvent_id();
                        WeixinShare compatWeixinShare = new WeixinShare(
                                "YOUR_MINI_PROGRAM_ID",
                                path,
                                LoginUserHolder.getInstance().getNick() + "邀你参加跑团活动",
                                eventDetail.getShare_url(),
                                eventDetail.getTitle(),
                                screenshot,
                                FeatureChecker.isWechatMiniEnabled() ? 2 : 0
                        );

                        WeiboShare weiboShare = new WeiboShare(getString(R.string.crew_event_share_content, eventDetail.getShare_url()))
                            .withImageUrl(cover);

                        new ShareDialogV2.Builder2()
                                .setContentShare(shareContent)
                                .setWechatMiniShare(compatWeixinShare)
                                .setSinaShare(weiboShare)
                                .setReportable(true)
                                .setShowPriradex(true)
                                .setReportCallback(new ShareActionCallback() {
                                    @Override
                                    public void onAction(@NonNull ShareDialogV2 dialog, @NonNull ShareDialogAction which) {
                                        ProviderRegistry.getUser().showAvatarDialog(dialog.getContext(),
                                                eventDetail.getCreator_uid(), 40, String.valueOf(eventDetail.getEvent_id()));
                                    }
                                })
                                .build(CrewAppEventDetailActivity.this)
                                .show();
                    }

                });

    }

    @Override
	public void onEventDetailLoaded(boolean isLogin, CrewEventDetailEntity evetDetail) {
		eventDetail = evetDetail;
		bindEventDetail(isLogin);

		refreshMembers();

        if (isLogin) {
            List<Integer> uids = ListUtils.extractField(eventDetail.getUsers(), "uid", int.class);
            uids.add(eventDetail.creator_uid);

            crewChatHelper.refreshUsers(uids);
        }


        supportInvalidateOptionsMenu();
    }

    @Override
    public void showCustomExceptionToast(Throwable e) {

    }

    @Override
    public void onLoadError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    @OnClick(7575)
    public void copy2clipboard() {
        ClipboardHelper.getManager().setText(eventDetail.getContact_wechat());
        Toast.makeText(this, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == applyRequestCode) {
                miniDialog.setTitle("报名成功");
                miniDialog.show(getSupportFragmentManager(), "");
                presenter.loadEventDetail(crew_id,event_id);
            } else if (requestCode == editRequestCode) {
                presenter.loadEventDetail(crew_id,event_id);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crew_app_event_detail);
        setTitle(R.string.crew_event_detail_title);
        ButterKnife.bind(this);
        GRouter.inject(this);
        miniDialog = CrewGotoMiniDialog.newInstance();

        crewChatHelper = ProviderRegistry.getUser();

        presenter = new CrewEventPresenterImpl(this,
                new CrewEventCacheKey(LoginUserHolder.getInstance().getUid(), crew_id));
        viewModel = ViewModelProviders.of(this)
                    .get(CrewEventViewModel.class)
                    .bindHost(this, new DialogMessenger(this));
        int width = ScreenUtils.getScreenWidth(this);
        mHeadCoverPic.getLayoutParams().width = width;
        mHeadCoverPic
                .getLayoutParams().height = width * 416 / 750;

        // 成员列表
        membersAdapter = new CrewEventMembersAdapter(event_id);
        memberRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        memberRecyclerView.setAdapter(membersAdapter);

        if (event_id != null) {
            presenter.loadEventDetail(crew_id,event_id);
        }

        EventBus.getDefault().register(this);

        if(crewCreateEvent){
            miniDialog.setTitle("发布成功");
            miniDialog.show(getSupportFragmentManager(), "");
        }

        // 取消报名后刷新界面
        viewModel.detailLiveData.observe(this, this::onEventUpdated);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        {
            menu.add(R.string.share)
                    .setIcon(R.drawable.icon_share);
        }

        // 活动开始前24小时内，不允许取消
        if (eventDetail != null && canCancelJoin(eventDetail)) {
            menu.add(R.string.crew_cancel_join_event)
                    .setIcon(R.drawable.ico_crew_event_edit);
        }
        if (eventDetail != null && eventDetail.getIs_can_opt() == 1) {
            if (eventDetail.inEditTime() && eventDetail.getCreator_uid() == LoginUserHolder.getInstance().getUid()) {
                menu.add(R.string.crew_event_to_edit_event)
                        .setIcon(R.drawable.ico_crew_event_edit);
            }
            if (eventDetail.getCreator_uid() == LoginUserHolder.getInstance().getUid()) {
                menu.add(R.string.crew_event_copy)
                        .setIcon(R.drawable.icon_copy_event);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        final WebView webObjView = webView;
        if (webObjView != null) {
            try {
                webObjView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webObjView, null, "", "text/html", "utf-8", null);
                webObjView.clearHistory();
                ((ViewGroup)webObjView.getParent()).removeView(webObjView);
                webObjView.removeAllViews();
                webObjView.destroyDrawingCache();
                webObjView.destroy();
                webView = null;
            } catch (Exception e){
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(CharSequence id) {

        if (id.equals(getString(R.string.share))) {
            if (VisitorCheckHelper.checkVisitorLogin(this)) {
                return true;
            }
            shareScreenshot(share_view);
            return true;
        } else if (id.equals(getString(R.string.crew_cancel_join_event))) {
            if (eventDetail != null && canCancelJoin(eventDetail)) {
                viewModel.cancelJoin(eventDetail.getEvent_id());
                AnalyticsManager.appClick("跑团活动详情页-取消报名”", "" + eventDetail.getEvent_id(), eventDetail.getTitle(), "");
            } else {
                Toast.makeText(this, "活动开始的前24小时内不能取消报名哦", Toast.LENGTH_SHORT).show();
            }

            return true;
        } else if (id.equals(getString(R.string.crew_event_to_edit_event)) || id.equals(getString(R.string.crew_event_copy))) {
            CrewStateCache cache = new CrewStateCache();
            int role = cache.getCurrentState().role;
            int nodetype = cache.getCurrentState().nodeType;
            int currentNodeId = cache.getLatestNodeId();
            int node_id = (role == 8 || role == 9 || nodetype == 3) ? 0 : currentNodeId;
            UrlParamsBuilder b = new UrlParamsBuilder().param("event_id", event_id).param("crew_id", crew_id).param("node_id", node_id);
            if (id.equals(getString(R.string.crew_event_to_edit_event))) {
                b.param("edit_mode", 1);
            } else if (id.equals(getString(R.string.crew_event_copy))) {
                b.param("edit_mode", 2);
            }
            GRouter.getInstance().startActivityForResult(this, "priradex://crew_event_create_or_edit?" + b.build(), editRequestCode);
            return true;
        }

        return super.onOptionsItemSelected(id);
    }

    @Override
    public void onPause() {
        super.onPause();
        WebView webObjView = webView;
        if (webObjView != null) {
            webObjView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        WebView webObjView = webView;
        if(webObjView != null) {
            webObjView.onResume();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoadEvent(UidListHolder uidListHolder) {
        membersAdapter.notifyDataSetChanged();
    }


    @Override
    public void onJoinResult(boolean success, String message) {
        if (success) {
            onActivityResult(applyRequestCode, Activity.RESULT_OK, null);
        } else {
            showToast(""+message);
        }
    }


    @OnClick(7765)
    public void toCrewDetail() {
        String param = new UrlParamsBuilder()
                .param("crewid", eventDetail.getCrewid())
                .param("nodeid", eventDetail.getSponsor_node_id())
                .build();
        GRouter.getInstance().startActivity(this, "priradex://crew?" +  param);
    }
}

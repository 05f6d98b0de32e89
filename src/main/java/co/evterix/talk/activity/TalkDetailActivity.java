/*
 * Shows one article. It takes an article id and an optional serialized TalkDetail from the router,
 * then asks the loaders for the full detail and the comments. onDetailLoaded renders the body in a
 * WebView with every image swapped for a placeholder. After the page finishes loading,
 * loadArticleImages downloads each image on a background executor and injectLocalImagePath swaps
 * the local file back in through JavaScript. Around the article it shows hot comments from a
 * cache, related articles, an associated shoe and races from a ViewModel. Scroll gestures slide
 * the toolbar, and the top-right menu builds a share dialog with a composited icon.
 */
package co.evterix.talk.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.User;
import co.evterix.app.helper.VisitorCheckHelper;
import co.evterix.app.lisenter.URLOnClickListener;
import co.evterix.app.util.RxJavaPluginUtils;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.base.widget.VipUserNickNameView;
import co.evterix.other.R;
import co.evterix.talk.bean.AssociateObj;
import co.evterix.talk.bean.GlobalEventEntity;
import co.evterix.talk.bean.TalkComment;
import co.evterix.talk.bean.TalkDetail;
import co.evterix.talk.bean.TalkMore;
import co.evterix.talk.bean.TalkV2;
import co.evterix.talk.other.ImageJavascriptInterface;
import co.evterix.talk.viewmodel.ArticleRelationViewModel;
import co.evterix.talk.widget.ObservableScrollView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.linearlistview.LinearListView;
import com.nineoldandroids.animation.ObjectAnimator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.taoweiji.image.ImageViewExBase;

import app.adapter.BaseListAdapter;
import app.progress.DialogMessenger;
import app.upload.ImageUrlUtils;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.SettingService;
import app.core.base.common.config.OfflineStoreManager;
import app.rx.SimpleSubscriber;
import app.util2.AppConfig;
import app.util2.BackgroundExecutor;
import app.util2.DateFormatter;
import app.util2.FileUtils;
import app.util2.ImageLoader;
import app.util2.ScreenUtils;
import lib.core.app.util.ThemeUtils;
import app.util2.TimeFormatter2;
import app.util2.UrlParamsBuilder;
import app.core.base.widget.dialog.ShareDialog2;
import lib.core.app.widget.share.ShareImageHelper;
import lib.core.talk.cache.TalkCommentCache;
import lib.core.talk.dao.TalkReadRecorder;
import lib.core.talk.link.ArticleLinks;
import lib.core.talk.presenter.ArticleDetailLoader;
import lib.core.talk.presenter.ArticleDetailLoaderImpl;
import lib.core.talk.presenter.ArticleFavorLoader;
import lib.core.talk.presenter.ArticleFavorLoaderImpl;
import lib.core.talk.loader.TalkCommentLoader;
import lib.core.talk.loader.TalkCommentLoaderImpl;
import app.talk.util.RaceWebLauncher;
import app.talk.util.RatingConverter;
import app.talk.callback.CommentCallback;
import app.talk.callback.TalkDetailCallback;
import app.talk.callback.TalkListCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 干货文章详细
 */
@RouterActivity("joyruntalk")
public class TalkDetailActivity extends AppCompactBaseActivity implements TalkListCallback, TalkDetailCallback, CommentCallback {

    /**
     * Removed from any URL the WebView tries to navigate to before the URL goes to
     * URLOnClickListener, so this prefix followed by "abc" is handed on as just "abc".
     */
    private static final String IMAGE_HOST_PREFIX = "http://tag.img.thejoyrun.com/";

    @BindView(R.id.scrollview)
    public ObservableScrollView scrollView;


    @BindView(R.id.layout_comment)
    public LinearLayout layout_comment;

    @BindView(R.id.page_mark_read)
    public WebView mWebView;

    /**
     * Filled by GRouter.inject; if it is still 0 afterwards, onCreate takes the id from talkJson
     * instead.
     */
    @RouterField("article_id")
    public int articleId;// 专栏文章


    /**
     * All three are created in onCreate, each with this activity and its own DialogMessenger, and
     * must exist before loadArticle or the share flow runs.
     */
    public ArticleFavorLoader favorLoader;
    public ArticleDetailLoader detailLoader;
    public TalkCommentLoader commentLoader;


    /**
     * Recorded in a post to the scroll view after layout and used as the toolbar's shown Y; hiding
     * moves the toolbar to minus toolbarHeight.
     */
    private float toolbarY = 0; // toolbar 的Y轴位置(开始)
    private float toolbarHeight = 0;// toolbar的高度
    private float screenHeight = 0;// 屏幕的高度
    /**
     * Never null once onCreate has run: it starts as the parsed talkJson or a bare TalkDetail
     * carrying only the id, and onDetailLoaded replaces it.
     */
    private TalkDetail talkDetail;


    /**
     * Reset to true on ACTION_DOWN and ACTION_UP, so the first ACTION_MOVE of each gesture records
     * its Y as the baseline in touchY.
     */
    private boolean needTouchStart = true;// 是否要重新记录按下的位置
    private boolean toolbarVisible = true;// toolbar是否可见

    @BindView(R.id.btn_write_comment)
    public View btn_write_comment;

    @BindView(R.id.click_to_refresh)
    public View click_to_refresh;


    @BindView(R.id.layout_article1)
    public FrameLayout layout_article1;
    @BindView(R.id.layout_article2)
    public FrameLayout layout_article2;
    @BindView(R.id.layout_article3)
    public FrameLayout layout_article3;
    @BindView(R.id.layout_article4)
    public FrameLayout layout_article4;


    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_subject)
    public TextView tv_subject;
    @BindView(R.id.tv_source_name)
    public TextView tv_source_name;

    @BindView(R.id.tv_public_date)
    public TextView tv_public_date;

    @BindView(R.id.tv_read_count)
    public TextView tv_read_count;
    @BindView(R.id.tv_collect_count)
    public TextView tv_collect_count;
    @BindView(R.id.tv_comment_count)
    public TextView tv_comment_count;

    @BindView(R.id.layout_relation_article)
    public View layout_relation_article;


    /**
     * One entry per img tag that has a double-quoted src, filled once by collectImageTasks behind
     * the contentShown guard; each url must equal that image's ori_link attribute for the swap to
     * find it.
     */
    public List<ImageTask> imageTasks = new ArrayList<>();
    @BindView(R.id.layout_more_article)
    public View layout_more_article;
    @BindView(R.id.layout_hot_comment)
    public View layout_hot_comment;
    /**
     * Replaced by the lists in the loaded detail; bindSideContent trims this list in place to at
     * most three entries.
     */
    private List<TalkMore> moretalks = new ArrayList<>();
    private List<AssociateObj> associates = new ArrayList<>();

    public TalkCommentCache commentCache;
    /**
     * An optional JSON TalkDetail passed through the router, so the title and subject are known
     * before the network detail arrives.
     */
    @RouterField("talk")
    public String talkJson = "";
    public ArticleRelationViewModel viewModel;


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the theme applies to the layout inflated on the next lines.
        setTheme(R.style.talk_day_compact);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_detail);
        GRouter.inject(this);
        ButterKnife.bind(this);
        viewModel = (ArticleRelationViewModel) ViewModelProviders.of(this).get(ArticleRelationViewModel.class).init(this, new DialogMessenger(this));

        // Example: talkJson holds articleId 42 and the route gave no article_id, so articleId
        // stays 0 after injection and becomes 42 here.
        if (!TextUtils.isEmpty(talkJson)) {
            talkDetail = new Gson().fromJson(talkJson, TalkDetail.class);
            if (articleId == 0) {
                articleId = talkDetail.getArticleId();
            }
        }

        // With no talkJson, a placeholder detail carries only the id, so the title setters below
        // receive whatever an empty TalkDetail returns.
        if (talkDetail == null) {
            talkDetail = new TalkDetail();
            talkDetail.setArticleId(articleId);
        }
        setStay_screen_title(talkDetail.getTitle());
        setStay_screen_content_type(talkDetail.getSubjectName());
        this.setTitle("");

        // The article body stays hidden until showArticle makes it visible; the retry view appears
        // only through onDetailUnavailable.
        findViewById(R.id.main).setVisibility(View.GONE);
        click_to_refresh.setVisibility(View.GONE);

        setupWebView();

        // The cache must exist before loadHotComments reads it. Cached comments show at once, then
        // the network requests start, then the read is recorded, then the scroll and relation
        // observers are attached.
        commentCache = new TalkCommentCache();
        favorLoader = new ArticleFavorLoaderImpl(this, new DialogMessenger(this));
        detailLoader = new ArticleDetailLoaderImpl(this, new DialogMessenger(this));
        commentLoader = new TalkCommentLoaderImpl(this, new DialogMessenger(this));
        loadHotComments();
        loadArticle();
        recordRead();
        setupScrollListeners();
        observeRelations();
    }

    /**
     * Every emission of globalEvents builds a new adapter and shows the relation section. The
     * click listener looks up positions in the list from that same emission and opens the race web
     * view with the clicked entity's id.
     */
    private void observeRelations() {
        viewModel.globalEvents.observe(this, new Observer<List<GlobalEventEntity>>() {
            @Override
            public void onChanged(@Nullable List<GlobalEventEntity> globalEventEntities) {
                LinearListView lv_relation_article = findViewById(R.id.lv_relation_article);
                layout_relation_article.setVisibility(View.VISIBLE);
                RelationAdapter adapter = new RelationAdapter(TalkDetailActivity.this);
                adapter.setItems(globalEventEntities);
                lv_relation_article.setAdapter(adapter);
                lv_relation_article.setOnItemClickListener(new LinearListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(LinearListView linearListView, View view, int position, long id) {
                        GlobalEventEntity race = globalEventEntities.get(position);
                        RaceWebLauncher.openRaceWebView(TalkDetailActivity.this, race.getId());
                    }
                });
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The title "more" is the key that onOptionsItemSelected matches, so the two strings must
        // stay equal.
        menu.add("more")
                .setIcon(PriradexExtention.setDrawableColorFilter(this, R.drawable.btn_top_right_more))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(CharSequence title) {
        if (title.equals("more")) {
            onTopBarRightClick();
            return true;
        }
        return super.onOptionsItemSelected(title);
    }


    @Override
    public void onDestroy() {
        // The WebView is hidden at once and destroyed 500 ms later on a Handler bound to the
        // calling thread's looper; any Throwable during teardown is swallowed.
        super.onDestroy();
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mWebView != null) {
                        mWebView.removeAllViews();
                        mWebView.destroy();
                    }
                } catch (Throwable e) {

                }
            }
        }, 500);

    }

    @OnClick({R.id.layout_article1,
            R.id.layout_article2,
            R.id.layout_article3,
            R.id.layout_article4})
    public void onRecomment(View view) {
        // The position of the clicked tile in this list picks the subject id from the parallel
        // array: layout_article3 is index 2, which gives subject_id=4. Both sequences must keep
        // the same length and order.
        int index = Arrays.asList(layout_article1, layout_article2, layout_article3, layout_article4).indexOf(view);
        GRouter.getInstance().startActivity(view.getContext(), "priradex://article_list?subject_id=" + new int[]{1, 2, 4, 5}[index]);
    }


    /**
     * Binds each race entity to a cover, Chinese name, formatted race date, a star rating derived
     * through RatingConverter and the raw average score as text.
     */
    public class RelationAdapter extends BaseListAdapter<GlobalEventEntity> {
        public RelationAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_relation_ariticle;
        }

        @Override
        public View bindView(int position, View convertView, BaseListAdapter.BaseViewHolder2 holder, ViewGroup parent) {
            ImageViewExBase iv_event_cover = (ImageViewExBase) holder.findViewCached(R.id.iv_event_cover);
            final TextView tv_event_title = (TextView) holder.findViewCached(R.id.tv_event_title);
            final TextView tv_event_date = (TextView) holder.findViewCached(R.id.tv_event_date);
            final TextView tv_event_score = (TextView) holder.findViewCached(R.id.tv_event_score);
            RatingBar rc_event_score = (RatingBar) holder.findViewCached(R.id.rc_event_score);

            final GlobalEventEntity raceEntity = getItem(position);
            // An empty cover falls back to a bundled drawable instead of trying to load an image.
            if (!TextUtils.isEmpty(raceEntity.getCover())) {
                ImageLoader.initialize();
                ImageLoader.display(ImageUrlUtils.appendThumbVersion(raceEntity.getCover(), "!/compress/true/rotate/auto/format/webp/quality/90"), iv_event_cover);
            } else {
                iv_event_cover.setImageResource(R.drawable.icon_sign_up_races_normal);
            }
            tv_event_title.setText(String.valueOf(raceEntity.getCnName()));
            tv_event_date.setText(DateFormatter.formatRaceDate(raceEntity.getRaceDate()));
            rc_event_score.setRating(RatingConverter.toStarRating((float) raceEntity.getAvgScore()));
            tv_event_score.setText(String.valueOf(raceEntity.getAvgScore()));
            return convertView;
        }

        @Override
        public Long getKey(GlobalEventEntity item) {
            return 0L;
        }
    }

    private String buildHtml(String content) {
        // Integer.toHexString of an opaque ARGB color gives eight digits, and substring(2, 8)
        // drops the alpha byte: 0xFF333333 gives "ff333333", then "#333333". The value must be
        // opaque or the string is shorter than eight characters.
        String defaultColor = "#" + Integer.toHexString(ThemeUtils.getAttrColorOrDefault(this, R.attr.webview_text_color, Color.BLACK)).substring(2, 8);
        String backgroundColor = "#" + Integer.toHexString(ThemeUtils.getAttrColorOrDefault(this, R.attr.talk_background, Color.BLACK)).substring(2, 8);
        // The template marks its slots with the literal tokens defaultColor, backgroundColor and
        // bodyHTML. The body is inserted last, so those words inside the article text are not
        // replaced.
        String transContent = AppConfig.readAsset(this, "web/media_item.html");
        transContent = transContent.replace("defaultColor", defaultColor);
        transContent = transContent.replace("backgroundColor", backgroundColor);
        transContent = transContent.replace("bodyHTML", content);
        return transContent;
    }

    // 把文章中的图片先替换成占位图，原地址保存在 ori_link 中
    public static String replaceImageSources(String html) {
        // The matcher keeps scanning the original string even after html is reassigned.
        // String.replace swaps every identical copy of a tag at once, and a tag without a
        // double-quoted src is left as it is.
        Matcher matcher = Pattern.compile("<img(.*?)>").matcher(html);
        while (matcher.find()) {
            String imgTag = matcher.group();
            String src = getImageSrc(imgTag);
            if (src != null) {
                html = html.replace(imgTag, String.format("<img src='%s' ori_link='%s'/>",
                        "file:///android_asset/web/bg_talk_img_backgroud.png",
                        ImageUrlUtils.appendThumbVersion(src, "!/compress/true/rotate/auto/format/webp/quality/90")));
            }
        }
        return html;
    }

    public static String getImageSrc(String imgTag) {
        Matcher matcher = Pattern.compile(".*src=\"(.*?)\"", Pattern.DOTALL).matcher(imgTag);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    private void collectImageTasks() {
        // Uses the same tag pattern, src extraction and thumbnail suffix as replaceImageSources,
        // so task.url matches the ori_link written there. Repeated images produce repeated tasks.
        Matcher matcher = Pattern.compile("<img(.*?)>").matcher(talkDetail.getContent());
        while (matcher.find()) {
            String src = getImageSrc(matcher.group());
            if (!TextUtils.isEmpty(src)) {
                ImageTask task = new ImageTask();
                task.url = ImageUrlUtils.appendThumbVersion(src, "!/compress/true/rotate/auto/format/webp/quality/90");
                imageTasks.add(task);
            }
        }
    }

    private synchronized void showArticle() {
        findViewById(R.id.main).setVisibility(View.VISIBLE);
        if (!contentShown) {
            collectImageTasks();
            String content = buildHtml(talkDetail.getContent());
            content = replaceImageSources(content);
            mWebView.loadDataWithBaseURL("file:///android_asset/web/media_item.html", content, "text/html", "UTF-8", null);
            SensorsDataAutoTrackHelper.loadDataWithBaseURL2(mWebView, "file:///android_asset/web/media_item.html", content, "text/html", "UTF-8", null);
        }

        tv_title.setText(talkDetail.getTitle());
        tv_subject.setText("#" + talkDetail.getSubjectName());
        tv_source_name.setText(talkDetail.getSourceName());

        tv_read_count.setText(getString(R.string.talk_read) + "  " + talkDetail.getViewCount());
        tv_collect_count.setText(getString(R.string.talk_collect) + "  " + talkDetail.getFavorCount());
        tv_comment_count.setText(getString(R.string.comment) + "  " + talkDetail.getCommentCount());
        // The pub time is in seconds; multiplying by the long literal 1000L widens the value
        // before multiplying, so 1,500,000,000 becomes 1,500,000,000,000 ms without int overflow.
        tv_public_date.setText(DateFormatter.formatDateTime(talkDetail.getPubTime() * 1000L));

        // Set before bindSideContent runs, so a second onDetailLoaded skips the image collection
        // and WebView load above.
        contentShown = true;
        bindSideContent();
        // 延时显示评论区
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Shows the comment section 500 ms after the article.
                findViewById(R.id.layout_comment).setVisibility(View.VISIBLE);
            }
        }, 500);

        // 根据宽度设置推荐专栏的高度
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                int width = layout_article1.getWidth();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout_article1.getLayoutParams();
                int height = width;
                params.height = height;
                layout_article1.setLayoutParams(params);
                layout_article2.setLayoutParams(params);
                layout_article3.setLayoutParams(params);
                layout_article4.setLayoutParams(params);
            }
        });

    }

    /**
     * Only the first associate is considered, and it is shown only when its type is "shoe"; every
     * other case hides the view.
     */
    private void bindSideContent() {
        View associate_view = findViewById(R.id.associate_view);
        // 关联的跑鞋
        if (associates != null && associates.size() > 0) {
            final AssociateObj associate = associates.get(0);
            if ("shoe".equals(associate.getAssociated_type())) {
                associate_view.setVisibility(View.VISIBLE);
                SimpleDraweeView iv_shoe = (SimpleDraweeView) findViewById(R.id.iv_shoe);
                ImageLoader.initialize();
                ImageLoader.display(associate.getCover_img(), iv_shoe);
                ((TextView) findViewById(R.id.tv_shoe_brand)).setText(associate.getBrand_name());
                ((TextView) findViewById(R.id.tv_shoe_name)).setText(associate.getShoe_name());
                TextView tv_shoe_use_count = (TextView) findViewById(R.id.tv_shoe_use_count);
                int users = associate.getUsers();
                int count = users / 1000;
                // Splits the count into thousands: 12345 shows as "12 345", 1005 as "1 005" (%03d
                // keeps the zeros), 999 stays "999", and 1234567 shows as "1234 567".
                String usercount = count > 0 ? (count + " " + String.format(Locale.US, "%03d", users - (count * 1000))) : users + "";
                tv_shoe_use_count.setText(getString(R.string.talk__user_count, usercount));
                associate_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        GRouter.getInstance().startActivity(v.getContext(), "priradex://shoe?shoe_id=" + associate.shoe_id);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                associate_view.setVisibility(View.GONE);
            }
        } else {
            associate_view.setVisibility(View.GONE);
        }

        // 相关文章
        if (moretalks != null && moretalks.size() > 0) {
            layout_more_article.setVisibility(View.VISIBLE);
            // Trims the list to three items; moretalks is the list object taken from the loaded
            // detail.
            while (moretalks.size() > 3) {
                moretalks.remove(moretalks.size() - 1);
            }
            LinearListView lv_article = (LinearListView) findViewById(R.id.linear_lv_article);
            MoreArticleAdapter moreArticleAdapter = new MoreArticleAdapter(this);
            moreArticleAdapter.setItems(moretalks);
            lv_article.setAdapter(moreArticleAdapter);
            lv_article.setOnItemClickListener(new LinearListView.OnItemClickListener() {
                @Override
                public void onItemClick(LinearListView linearListView, View view, int position, long id) {
                    // Reads the trimmed moretalks field at click time, so positions line up with
                    // the three rows shown.
                    TalkMore talk = moretalks.get(position);
                    GRouter.getInstance().startActivity(getContext(), ArticleLinks.buildLink(talk));
                }
            });
        } else {
            layout_more_article.setVisibility(View.GONE);
        }
    }

    // 相关文章
    public class MoreArticleAdapter extends BaseListAdapter<TalkMore> {
        public MoreArticleAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_talk;
        }

        @Override
        public View bindView(int position, View convertView, BaseListAdapter.BaseViewHolder2 holder, ViewGroup parent) {
            SimpleDraweeView iv_cover = (SimpleDraweeView) holder.findViewCached(R.id.iv_cover);
            TextView tv_title = (TextView) holder.findViewCached(R.id.title);
            TextView tv_subtitle = (TextView) holder.findViewCached(R.id.summary);
            TextView tv_read_count = (TextView) holder.findViewCached(R.id.tv_read_count);
            tv_read_count.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            TalkMore article = getItem(position);
            ImageLoader.initialize();
            ImageLoader.display(article.getCoverImg(), iv_cover);
            tv_title.setText(article.getTitle());
            tv_subtitle.setText(article.getSubTitle());
            tv_read_count.setText(DateFormatter.getFormat("yyyy-MM-dd").format(article.getPubTime() * 1000L));
            return convertView;
        }

        @Override
        public Long getKey(TalkMore item) {
            // Keyed by article id.
            return (long) item.getArticleId();
        }
    }

    // 热评
    public class HotCommentAdapter extends BaseListAdapter<TalkComment> {
        public HotCommentAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_talk_hot_comment;
        }

        @Override
        public View bindView(int position, View convertView, BaseListAdapter.BaseViewHolder2 holder, ViewGroup parent) {
            SimpleDraweeView iv_avatar = (SimpleDraweeView) holder.findViewCached(R.id.avatar);
            VipUserNickNameView name = (VipUserNickNameView) holder.findViewCached(R.id.name);
            TextView tv_date = (TextView) holder.findViewCached(R.id.date);
            TextView tv_like_count = (TextView) holder.findViewCached(R.id.like_count);
            TextView tv_content = (TextView) holder.findViewCached(R.id.content);
            TalkComment comment = getItem(position);
            ImageLoader.initialize();
            ImageLoader.display(comment.getFaceurl(), iv_avatar);
            User user = new User();
            user.setNick(comment.getNick());
            user.setVipMemberState(comment.getVipMemberState());
            name.setUser(user, ScreenUtils.dpToPx(12.0F));
            tv_date.setText(TimeFormatter2.format(comment.getCreatetime()));
            tv_like_count.setText((comment.getTotal_cnt() + " ") + TalkDetailActivity.this.getString(R.string.talk_like));
            tv_content.setText(comment.getContent());
            return convertView;
        }

        @Override
        public Long getKey(TalkComment comment) {
            return (long) comment.getComment_id().hashCode();
        }
    }

    private void setupWebView() {
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript has to be on for the image click listener and the src swaps that
        // injectLocalImagePath runs as javascript: URLs.
        webSettings.setJavaScriptEnabled(true);

        // Exposes ImageJavascriptInterface to page scripts under the global name imagelistener.
        mWebView.addJavascriptInterface(new ImageJavascriptInterface(this), "imagelistener");
        mWebView.setWebViewClient(webViewClient);
        webSettings.setDefaultTextEncodingName("UTF-8");

        // Wide viewport with overview mode, no zoom and a single-column layout keep the article at
        // screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // disable zoom
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    private void setupScrollListeners() {
        // Returns false so the scroll view still handles the touch. The delta is measured from the
        // gesture's first MOVE, not from the previous one: starting at 400, a move to 460 gives
        // +60 and shows the toolbar, and a move to 330 gives -70 and hides it.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        needTouchStart = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float y = event.getY();
                        if (needTouchStart) {
                            touchY = y;
                        }
                        needTouchStart = false;
                        float delta = y - touchY;
                        onScrollDelta(delta);
                        // Any move marks the gesture as a drag, so the click that follows it does
                        // not toggle the toolbar; the click handler clears the flag.
                        touchMoved = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        needTouchStart = true;
                        break;
                }
                return false;
            }
        });
        scrollView.setScrollViewClick(new ObservableScrollView.OnScrollClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!touchMoved) {
                    toggleToolbar();
                }
                touchMoved = false;
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // toolbar的实时动画效果支持
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                final View toolbar = getToolbar();
                scrollView.setPadding(0, toolbar.getHeight(), 0, 0);
                toolbarY = toolbar.getY();
                toolbarHeight = toolbar.getHeight();
                screenHeight = ScreenUtils.getScreenHeight(getContext());
            }
        });
    }

    /**
     * With no downloaded file, the default logo path is used. Otherwise the image is copied into
     * the offline cache under the name FileUtils.getMd5Name derives, and an existing copy is
     * reused.
     */
    private String getLocalImagePath(File cacheFile) {
        if (cacheFile == null || !cacheFile.exists()) {
            return ShareImageHelper.getDefaultLogoPath(this, R.drawable.talk_logo_non_corner);
        }
        File dir = OfflineStoreManager.getInstance().getCurrentCache().getFile(FileUtils.getMd5Name(cacheFile));
        if (dir.exists()) {
            return dir.getAbsolutePath();
        } else {
            ImageUtilsV2.writeBitmap(dir, BitmapFactory.decodeFile(cacheFile.getAbsolutePath()));
            return dir.getAbsolutePath();
        }
    }

    /**
     * A movement of more than 50 px in either direction triggers the toolbar; anything smaller
     * does nothing and returns false.
     */
    private boolean onScrollDelta(float delta) {
        if (delta > 50) {
            showToolbar();
            return true;
        } else if (delta < -50) {
            hideToolbar();
            return true;
        }
        return false;
    }

    /**
     * Called from onResume and onPageFinished on a background executor, and does nothing until the
     * page has finished loading. A task is marked downloaded only on success, so a failed image is
     * retried on the next onResume.
     */
    private synchronized void loadArticleImages() {
        if (isFinishing()) {
            return;
        }
        if (!pageLoaded) return;
        for (final ImageTask task : imageTasks) {
            if (task.downloaded) continue;
            ImageLoader.downloadFile(task.url)
                    .subscribe(new SimpleSubscriber<File>() {
                        @Override
                        public void onNext(File file) {
                            task.downloaded = true;
                            injectLocalImagePath(task.url, file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * Completing the dialog favors the article. The short text is the subtitle cut to 50
     * characters: an 80-character subtitle keeps its first 50, a 30-character one stays whole. The
     * primary content carries the composited icon, and the secondary content carries the cover
     * path with the longer share text.
     */
    private void showShareDialog(String imgPath, String iconPath) {
        ShareDialog2 shareDialog2 = ProviderRegistry.getSetting().createSettingDialog(this, new SettingService.SettingCallback() {
            @Override
            public void onComplete() {
                favorLoader.favor(articleId);
            }
        });

        int endPos = talkDetail.getSubTitle().length() <= 50 ? talkDetail.getSubTitle().length() : 50;
        String substring = talkDetail.getSubTitle().substring(0, endPos);
        String shareContent = getString(R.string.talk_at_joyruntalk_find_joyruntalk, talkDetail.getTitle(), talkDetail.getArticleUrl());

        shareDialog2.setContentId(talkDetail.getArticleId() + "");
        shareDialog2.setContentType("文章链接");
        shareDialog2.setContentTitle(talkDetail.getTitle());

        shareDialog2.showShareDialog(new ShareDialog2.ShareContent(talkDetail.getTitle(), substring, iconPath, talkDetail.getArticleUrl()));
        shareDialog2.setSecondaryShareContent(new ShareDialog2.ShareContent(talkDetail.getTitle(), shareContent, imgPath, talkDetail.getArticleUrl()));
    }

    /**
     * Uses the id already placed on talkDetail in onCreate, so the read is recorded before the
     * network detail arrives.
     */
    private void recordRead() {
        new TalkReadRecorder().record(talkDetail.getArticleId());
    }

    /**
     * Reads the comment cache for this article. The section is hidden when the cache is empty;
     * otherwise the list is trimmed to three and any row click opens the full comment list.
     */
    private void loadHotComments() {
        List<TalkComment> comments = commentCache.getComments(articleId);
        if (comments.size() == 0) {
            layout_hot_comment.setVisibility(View.GONE);
        } else {
            layout_hot_comment.setVisibility(View.VISIBLE);
            while (comments.size() > 3) {
                comments.remove(comments.size() - 1);
            }
            LinearListView lv_comment = (LinearListView) findViewById(R.id.linear_lv_comment);
            HotCommentAdapter HotCommentAdapter = new HotCommentAdapter(this);
            HotCommentAdapter.setItems(comments);
            lv_comment.setAdapter(HotCommentAdapter);
            lv_comment.setOnItemClickListener(new LinearListView.OnItemClickListener() {
                @Override
                public void onItemClick(LinearListView linearListView, View view, int position, long id) {
                    UrlParamsBuilder params = new UrlParamsBuilder()
                            .put("talk", talkDetail.getArticleId())
                            .put("title", talkDetail.getTitle());
                    GRouter.getInstance().startActivity(getContext(), "priradex://talk_comment_list?" + params.build());
                }
            });
        }
    }

    /**
     * url matches the ori_link attribute in the page; downloaded is set in the download's onNext.
     */
    public class ImageTask {
        public String url;
        public boolean checked;
        public boolean downloaded;
    }


    private float touchY;
    private boolean touchMoved = false;

    /**
     * The visibility flag keeps repeated gestures from restarting the animation. With toolbarY 0
     * and a height of 168, hiding animates Y from 0 to -168 and showing from -168 back to 0.
     */
    private void hideToolbar() {
        if (toolbarVisible) {
            animateToolbar(getToolbar(), toolbarY, -toolbarHeight);
            toolbarVisible = false;
        }
    }

    private void showToolbar() {
        if (!toolbarVisible) {
            animateToolbar(getToolbar(), -toolbarHeight, toolbarY);
            toolbarVisible = true;
        }
    }

    private void animateToolbar(View view, float from, float to) {
        // Animates the view's Y property through the nineoldandroids ObjectAnimator over 500 ms.
        ObjectAnimator.ofFloat(view, "Y", from, to)
                .setDuration(500)
                .start();

    }

    private void toggleToolbar() {
        if (toolbarVisible) {
            hideToolbar();
        } else {
            showToolbar();
        }
    }

    @OnClick({R.id.layout_hot_comment, R.id.btn_comments})
    public void onCommentsClick(View view) {
        // Both the hot comment block and the comments button open the comment list with the
        // article id and title.
        UrlParamsBuilder params = new UrlParamsBuilder()
                .put("talk", talkDetail.getArticleId())
                .put("title", talkDetail.getTitle());
        GRouter.getInstance().startActivity(getContext(), "priradex://talk_comment_list?" + params.build());
    }

    @OnClick(R.id.btn_write_comment)
    public void onWriteComment() {
        // Each check returns early when it has blocked the action, first for visitor accounts and
        // then for users who are not logged in; only then is the click tracked and the editor
        // opened.
        if (VisitorCheckHelper.checkVisitorLogin(this)) {
            return;
        }
        if (!ProviderRegistry.getUser().checkLogin(this)) {
            return;
        }
        new AnalyticsManager.Builder().buildTrack("专栏-文章详情-点击评论");
        UrlParamsBuilder params = new UrlParamsBuilder()
                .put("article_id", talkDetail.getArticleId())
                .put("title", talkDetail.getTitle());
        GRouter.getInstance().startActivity(getContext(), "priradex://talk_comment_edit?" + params.build());
    }


    @Override
    public void onTopBarRightClick() {
        if (VisitorCheckHelper.checkVisitorLogin(this)) {
            return;
        }
        String imageUrl = talkDetail.getCoverImg();
        // The size and format suffix is appended only when ImageUrlUtils.isUpyunUrl accepts the
        // cover URL; other URLs are downloaded as they are.
        if (ImageUrlUtils.isUpyunUrl(imageUrl)) {
            imageUrl += "!/fw/350/compress/true/rotate/auto/format/webp/quality/90";
        }

        // After the cover downloads, the share icon and the local cover path are built from that
        // file and the dialog opens; a failure shows the error message as a toast.
        ImageLoader.downloadFile(imageUrl)
                .subscribe(new SimpleSubscriber<File>() {

                    @Override
                    public void onNext(File imagePathWeb) {
                        String imagePathWechat = buildShareIcon(talkDetail.getArticleId() + "", imagePathWeb);
                        String localImagePath = getLocalImagePath(imagePathWeb);
                        showShareDialog(localImagePath, imagePathWechat);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(e.getMessage());
                    }
                });
    }


    @SuppressWarnings("ConstantConditions")
    private String buildShareIcon(final String name, File imagePathWeb) {
        // A null download yields a null icon path. Otherwise the icon is cached per article id as
        // "talk_share_" plus the id and built only once.
        if (imagePathWeb == null) {
            return null;
        }
        File iconFile = OfflineStoreManager.getInstance().getCurrentCache().getFile("talk_share_" + name);
        if (iconFile.exists()) {
        } else {
            Bitmap icon = BitmapFactory.decodeFile(imagePathWeb.getAbsolutePath());
            // A decoded file bitmap can be immutable, and Canvas needs a mutable one, hence the
            // ARGB_8888 copy. The copy is scaled to 300x300 and the share badge, scaled to the
            // same size, is drawn over it.
            icon = icon.copy(Bitmap.Config.ARGB_8888, true);
            icon = Bitmap.createScaledBitmap(icon, 300, 300, true);
            Canvas canvas = new Canvas(icon);
            Bitmap loadIco = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_talk_share), 300, 300, true);
            if (loadIco != null) {
                canvas.drawBitmap(loadIco, 0, 0, null);
            }
            ImageUtilsV2.writeBitmap(iconFile, icon);
        }
        return iconFile.getAbsolutePath();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Downloads for images not yet loaded run off the UI thread; until onPageFinished has run,
        // loadArticleImages returns at once.
        BackgroundExecutor.getInstance().execute(() -> {
            resumeImageLoading();// 重新加载所有的文章图片
        });
        mWebView.onResume();
    }

    private void resumeImageLoading() {
        loadArticleImages();
    }

    private void loadArticle() {
        // Requests the detail and refreshes the comments for the same id; the retry view calls
        // this again.
        detailLoader.loadDetail(talkDetail.getArticleId());
        commentLoader.refreshComments(talkDetail.getArticleId(), 5);
    }

    @Override
    public void onDetailUnavailable() {
        // The retry view appears only when talkDetail has no content, for example when no talkJson
        // was passed.
        if (TextUtils.isEmpty(talkDetail.getContent())) {
            click_to_refresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTalksLoaded(List<TalkV2> talks, int count) {

    }

    @Override
    public void onTalksDeleted(List<Long> ids) {

    }

    @Override
    public void onTalkCountUpdated(int id, int favorId) {
        // Keeps the returned favorite id on the current detail and confirms with a toast.
        talkDetail.setFavoriteId(favorId);
        Toast.makeText(TalkDetailActivity.this, R.string.article_coolected, Toast.LENGTH_SHORT).show();
    }

    private boolean contentShown;

    @Override
    public void onDetailLoaded(TalkDetail chosenTalk) {
        // moretalks and associates must be replaced before showArticle, because bindSideContent
        // reads them. Races load only when the detail has race ids, and their result arrives
        // through the globalEvents observer.
        this.talkDetail = chosenTalk;
        setStay_screen_title(talkDetail.getTitle());
        setStay_screen_content_type(talkDetail.getSubjectName());
        moretalks = chosenTalk.getMoreArticleList();
        associates = chosenTalk.getAssociatedList();
        showArticle();
        click_to_refresh.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(chosenTalk.getRace_ids())) {
            viewModel.loadRaceEvents(chosenTalk.getRace_ids());
        }
    }


    @OnClick(R.id.click_to_refresh)
    public void onClickToRefresh() {
        loadArticle();
    }


    @Override
    public void onCommentsLoaded(int article_id, List<TalkComment> comments, int page) {
    }

    @Override
    public void onCommentsRefreshed(int article_id, List<TalkComment> comments) {
        // Ignores the passed list and rebuilds the hot comments from commentCache.
        loadHotComments();
    }

    @Override
    public void onCommentReplied(String comment_id, String replied_id, int article_id, TalkComment reply) {

    }

    @Override
    public void onCommentRemoved(int article_id, String comment_id) {

    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(final WebView view, String url) {
            // Setting pageLoaded here lets loadArticleImages proceed, and the background call
            // starts the downloads now that the placeholder tags exist in the DOM.
            pageLoaded = true;
            ImageJavascriptInterface.addImageClickListener(view, "ori_link");
            BackgroundExecutor.getInstance().execute(() -> loadArticleImages());
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            // Re-attaches the image click listener on every resource load, keyed on the ori_link
            // attribute.
            ImageJavascriptInterface.addImageClickListener(view, "ori_link");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Bundle data = new Bundle();
            // Returning true keeps the WebView from navigating; every link goes to
            // URLOnClickListener with the image host prefix removed.
            url = url.replace(IMAGE_HOST_PREFIX, "");
            new URLOnClickListener(url).onClick(view);
            return true;
        }

    };
    private boolean pageLoaded;


    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || "/:._-!,=&?~".indexOf(c) >= 0) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    // 图片下载完成后，用本地文件替换 ori_link 相同的图片
    private void injectLocalImagePath(final String oriUrl, final File localFile) {
        // Download callbacks arrive off the main thread, and the WebView must be touched on the UI
        // thread, hence runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isFinishing() || mWebView == null) return;
                    if (oriUrl != null && localFile != null) {
                        String jsUrl = "javascript:(function(){" +
                                "var objs = document.getElementsByTagName(\"img\"); " +
                                "for(var i=0;i<objs.length;i++)  " +
                                "{    var imgSrc = objs[i].getAttribute(\"src\"); " +
                                "    var ori_link = objs[i].getAttribute(\"ori_link\");  " +
                                "if(ori_link == \"" + escapeJsString(oriUrl) + "\"){" +
                                "     objs[i].setAttribute(\"src\" , \"" + escapeJsString(localFile.getPath()) + "\");" +
                                "}}" +
                                "})()";
                        mWebView.loadUrl(jsUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(mWebView, jsUrl);
                    }
                } catch (Exception e) {
                    // Errors go to RxJavaPluginUtils instead of propagating out of the UI-thread
                    // runnable.
                    RxJavaPluginUtils.handleException(e);
                }
            }
        });
    }

}

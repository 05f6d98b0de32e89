/*
 * Shows one crew announcement passed in through the launching intent: the publisher name, the
 * formatted date and the HTML body in a WebView. The body is parsed and each image is widened to
 * full width before the page loads. Each image's thumbnail is downloaded, and when it arrives,
 * injected JavaScript points the matching image at the local file. Leaders or assistants of the
 * announcement's crew, and node managers, also get a revoke item; a confirmed revoke goes through
 * the view model, whose result posts the announcement on the event bus and closes the screen.
 */
package co.evterix.crew.activity.announce;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.user.UserDetail;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.crew.R;
import co.evterix.crew.R2;
import co.evterix.crew.bean.crew.CrewStateV2;
import co.evterix.crew.domain.crew.announce.CrewAnnounceV2;
import co.evterix.crew.viewmodel.CrewDiscoverViewModel;

import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GActivityCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.module.base.widget.html.HtmlDocument;
import app.rx.SimpleSubscriber;
import app.presenter.user.UserDetailView;
import app.presenter.user.UserDetailPresenter;
import app.user.listener.UserDetailListener;
import app.progress.DialogMessenger;
import app.upload.ImageUrlUtils;
import app.util2.ImageLoader;
import app.util2.TimeFormatter;
import app.util2.ActivityUtils;
import app.crew.meta.CrewAnnounceHolder;
import crew.cache.CrewStateCache;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.nodes.Element;

/*
 * 单条公告详情
 *
 */
public class CrewAnnounceDetailActivity extends AppCompactBaseActivity implements UserDetailListener {

    /**
     * Passed with the follow-state request in renderContent; the listener callbacks that would
     * receive it are empty.
     */
    private final static int REQUEST_CODE_USER_DETAIL = 999;
    private static final int REQUEST_CODE_CREW_DETAIL = 1000;

    @BindView(R2.id.tv_crew_announce_user)
    public TextView tv_crew_announce_user;
    @BindView(R2.id.tv_crew_announce_time)
    public TextView tv_crew_announce_time;
    @BindView(R2.id.webView)
    public WebView webView;

    private UserDetailView presenter;

    private CrewAnnounceV2 crewAnnounce;

    private CrewDiscoverViewModel viewModel;

    private CrewStateV2 crewState;

    /**
     * Set once in onCreate from the cached crew state. Together with the node-manager check, it
     * decides whether onCreateOptionsMenu adds the revoke item.
     */
    private boolean isLeaderOrAssistant;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_crew_announce);
        setTitle(R.string.crew_announce_detail_title);
        // Views must be bound before renderContent, which writes to the text views and the
        // WebView.
        ButterKnife.bind(this);
        presenter = new UserDetailPresenter(this);
        DialogMessenger dialogMessenger = new DialogMessenger(this);
        // The view model is handed a dialog messenger, and its revoke result is observed so a
        // finished revoke closes this screen.
        viewModel = ViewModelProviders.of(this).get(CrewDiscoverViewModel.class).attach(this, dialogMessenger);
        viewModel.getRevokeResult().observe(this, finishObserver);
        // The caller must put a bundle under "content" holding the announcement as a serializable
        // under "crew_msg_board". A missing bundle throws on the next line, and shareAnnounce
        // forwards the same keys.
        Bundle mBundle = getIntent().getBundleExtra("content");
        crewAnnounce = (CrewAnnounceV2) mBundle.getSerializable("crew_msg_board");
        crewState = new CrewStateCache().getCurrentState();
        // The role is checked against the announcement's own crew id, not any crew the user
        // belongs to.
        isLeaderOrAssistant = crewState.isLeaderOrAsstInCrew(crewAnnounce.getCrewId());
        if (isLeaderOrAssistant || crewState.isNodeManager()) {
            setTitle(R.string.crew_announce_detail_title);
        }
        // Rebuilds the options menu now that the role flag is known.
        supportInvalidateOptionsMenu();
        renderContent();
    }

    private void renderContent() {
        // With no announcement nothing is rendered, and the views keep their layout defaults.
        if (crewAnnounce == null) {
            return;
        }
        tv_crew_announce_time.setText(TimeFormatter.formatDate(crewAnnounce.getBoardTime(), "-"));
        if (crewAnnounce != null) {
            presenter.updateFollowState(crewAnnounce.getUid(), REQUEST_CODE_USER_DETAIL);
            tv_crew_announce_user.setText(crewAnnounce.getPublishName());
        }
        if (webView != null) {
            // 启用javasript
            webView.getSettings().setJavaScriptEnabled(true);
            // The blank page loads and the JavaScript bridge is registered before the announcement
            // HTML, so script in that later page can call gotoImage.
            webView.loadUrl("about:blank");
            SensorsDataAutoTrackHelper.loadUrl2(webView, "about:blank");
            webView.addJavascriptInterface(new Object() {
                // Called from page script: opens the image viewer for the given URL, then applies
                // the activity transition.
                @JavascriptInterface
                public void gotoImage(String url) {
                    GActivityCenter.ImageActivity().imageUrl(url).start(webView.getContext());
                    ActivityUtils.overrideTransition(CrewAnnounceDetailActivity.this);
                }
            }, "priradex");
        }
        String content = crewAnnounce.getContent();
        final HtmlDocument doc = new HtmlDocument(content);
        // Both loops below walk this same list of image elements from the parsed body.
        List<Element> imgs = doc.getImageElements();
        try {
            for (final Element img : imgs) {
                final String src = img.attr("src");
                if (src != null) {
                    // Each image starts its own thumbnail download; its result is handled in
                    // onNext whenever it is delivered.
                    ImageLoader.downloadFile(ImageUrlUtils.appendThumbVersion(src, "!/fw/1080/compress/true/rotate/auto/format/webp/quality/90")).subscribe(new SimpleSubscriber<File>() {
                        @Override
                        public void onNext(File file) {
                            // A null or missing file leaves the image pointing at its remote src.
                            if (file != null && file.exists()) {
                                // The script repoints every img whose src equals the original src
                                // at the downloaded file. Both values pass through toJsString, so
                                // quotes or other characters in them cannot break the string
                                // literals.
                                String js = "javascript:(function(){" +
                                        "var objs = document.getElementsByTagName(\"img\"); " +
                                        "for(var i=0;i<objs.length;i++)  {" +
                                        "    var imgSrc = objs[i].getAttribute(\"src\");     " +
                                        "var ori_link = objs[i].getAttribute(\"src\");  " +
                                        "if(ori_link == " + toJsString(src) + "){" +
                                        "     objs[i].setAttribute(\"src\" , " + toJsString(file.getAbsolutePath()) + ");" +
                                        "}}})()";
                                // onDestroy nulls webView, so a download finishing after the
                                // screen is gone is dropped here.
                                if (webView != null) {
                                    webView.loadUrl(js);
                                    SensorsDataAutoTrackHelper.loadUrl2(webView, js);
                                }
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            // An exception while starting downloads is printed, and rendering goes on; downloads
            // already started still deliver.
            e.printStackTrace();
        }

        // Every image ends with width 100%, fitting it to the WebView. An existing 100% is left
        // alone, and any other width, or none, is overwritten.
        for (Element element : imgs) {
            //img是Element类型
            if (element.hasAttr("width")) {
                if (element.attr("width").equals("100%")) {
                    continue;
                }
            }
            element.attr("width", "100%");
        }
        // Writes the attribute edits back into the document before the HTML is read out.
        doc.applyChanges();
        String html = doc.getHtml();
        // 启用javasript
        webView.getSettings().setJavaScriptEnabled(true);
        // A transparent background plus the white text set in onPageFinished show the body over
        // the activity's own background.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished page, including the blank one, and sets the body text
                // colour to white.
                webView.loadUrl("javascript:document.body.style.setProperty(\"color\", \"white\");");
                SensorsDataAutoTrackHelper.loadUrl2(webView,
                        "javascript:document.body.style.setProperty(\"color\", \"white\");");
            }
        });
        // The asset base URL makes relative references in the HTML resolve against the app's
        // assets. The analytics helper is given the same arguments as each load.
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
        SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webView, "file:///android_asset/", html, "text/html", "UTF-8",
                null);
    }

    private static String toJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 2);
        sb.append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c < 128 && Character.isLetterOrDigit(c)) || c == '/' || c == '.' || c == '_' || c == '-' || c == ':') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        sb.append('"');
        return sb.toString();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items are matched by title in onOptionsItemSelected, so the revoke and share titles must
        // differ.
        if (isLeaderOrAssistant || crewState.isNodeManager()) {
            menu.add(R.string.revoke_notice).setIcon(R.drawable.icon_revoke_notice);
        }
        menu.add(R.string.share_notice).setIcon(R.drawable.icon_share_notice);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Teardown loads an empty page and clears history, then detaches the WebView from its
        // parent before destroying it. It then nulls the field so later download callbacks and
        // onResume or onPause skip it. An exception is printed and leaves the remaining steps
        // undone.
        if (webView != null) {
            try {
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webView, null, "", "text/html", "utf-8", null);
                webView.clearHistory();

                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.removeAllViews();
                webView.destroyDrawingCache();
                webView.destroy();
                webView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on each revoke result: it posts the announcement wrapped in CrewAnnounceHolder on the
     * event bus, then closes the screen. The string value itself is not read.
     */
    public Observer<String> finishObserver = new Observer<String>() {
        @Override
        public void onChanged(@Nullable String string) {
            EventBus.getDefault().post(new CrewAnnounceHolder(crewAnnounce));
            finish();
        }
    };

    @Override
    public boolean onOptionsItemSelected(CharSequence title) {
        // Revoke asks for confirmation first. Only the positive button sends the revoke request
        // with the board and crew ids and records the analytics event.
        if (title.equals(getString(R.string.revoke_notice))) {
            new MaterialDialog.Builder(this)
                    .positiveColor(getResources().getColor(R.color.white))
                    .negativeColor(getResources().getColor(R.color.white))
                    .content(R.string.crew_revoke_notice)
                    .positiveText(R.string.crew_cancel_notice)
                    .negativeText(R.string.crew_back_notice)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            viewModel.revokeAnnounce(crewAnnounce.getBoardId(), crewAnnounce.getCrewId());
                            new AnalyticsManager.Builder().buildTrack("跑团公告详情-撤销公告");
                        }
                    }).show();
            return true;
        } else if (title.equals(getString(R.string.share_notice))) {
            shareAnnounce();
            return true;
        }
        return super.onOptionsItemSelected(title);
    }

    @OnClick(R2.id.rl_create_app_event)
    public void onShareNoticeClick() {
        shareAnnounce();
    }

    /**
     * The menu item and the clickable share area both end here.
     */
    private void shareAnnounce() {
        // Sends the announcement on under the same "content" and "crew_msg_board" keys that
        // onCreate reads.
        Intent intent = new Intent(getContext(), CrewAnnounceShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("crew_msg_board", crewAnnounce);
        intent.putExtra("content", bundle);
        startActivity(intent);
    }

    /**
     * These listener callbacks do nothing, so the follow-state request's result does not change
     * this screen.
     */
    @Override
    public void onDetailLoaded(UserDetail info) {
    }

    @Override
    public void onDetailUpdated(UserDetail info, int reqCode) {
    }

    @Override
    public void onDetailSaved(UserDetail info, int reqCode) {
    }


    @Override
    public void onResume() {
        super.onResume();
        // Pause and resume are forwarded to the WebView; after onDestroy the field is null and
        // this is skipped.
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }
}

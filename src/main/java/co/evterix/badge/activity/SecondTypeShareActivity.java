/*
 * Builds a shareable card of the logged-in user's acquired badges in one second type, lets the
 * user choose a visual style and whether to show their own name and ID, and hands an image of the
 * card to a share screen. onCreate fills the route fields and views, loads the badges and the type
 * header from BadgeDao, lays out the badges three per row and applies the first style from the
 * badge_style.json asset. Switching styles changes colours and asset backgrounds, using caches of
 * decoded drawables that onDestroy releases. The next menu item exports the scroll view as an
 * image, or reuses an earlier export for the same style and checkbox state. It then opens the
 * share route for a result, and a successful result finishes this screen.
 */
package co.evterix.badge.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.User;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.badge.R;
import co.evterix.badge.R2;
import co.evterix.badge.bean.BadgeSecondType;
import co.evterix.badge.bean.BadgeStyle;
import co.evterix.badge.bean.BadgeV2;
import co.evterix.badge.ui.vh.STBadgeLineVH;
import co.evterix.badge.ui.vh.StyleVH;
import co.evterix.base.utils.PriradexExtention;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.core.LoginUserHolder;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.UserService2;
import app.progress.DialogMessenger;
import app.upload.ImageUrlUtils;
import app.util2.AssetReader;
import app.util2.UrlParamsBuilder;
import g.b.b.x0.ninepatch.NinePatchCache;
import app.badge.data.BadgeDao;
import app.badge.data.BadgeUtils;
import app.badge.share.ScrollImageExporter;
import badge.ui.ActionCallback;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 徽章|大类分享
 */
@RouterActivity("badge_second_type")
public class SecondTypeShareActivity extends AppCompactBaseActivity implements ActionCallback {
  /**
   * Request code 1 for the share screen. onActivityResult finishes only for this code together
   * with RESULT_OK.
   */
  private static final int REQUEST_CODE_SHARE = (1 << 0);
    /**
     * Filled from route parameters by GRouter.inject in onCreate, which must run before these
     * fields are read.
     */
    @RouterField("second_type")
    public int secondType;
    @RouterField("badgeTypeName")
    public String badgeTypeName;
    @BindView(R2.id.tv_second_type_title)
    public TextView tv_second_type_title;
    @BindView(R2.id.iv_second_type)
    public SimpleDraweeView iv_second_type;
    @BindView(R2.id.iv_header)
    public SimpleDraweeView iv_header;
    @BindView(R2.id.ll_second_type)
    public ViewGroup ll_second_type;
    @BindView(R2.id.scroll_second_type)
    public ScrollView scroll_second_type;
    @BindView(R2.id.ll_second_type_wraper)
    public ViewGroup ll_second_type_wraper;
    @BindView(R2.id.layout_user)
    public ViewGroup layout_user;
    @BindView(R2.id.iv_avatar_bg)
    public SimpleDraweeView iv_avatar_bg;
    @BindView(R2.id.iv_avatar)
    public SimpleDraweeView iv_avatar;
    @BindView(R2.id.tv_name)
    public TextView tv_name;
    @BindView(R2.id.tv_uid)
    public TextView tv_uid;
    @BindView(R2.id.ll_badge_styles)
    public LinearLayout ll_badge_styles;
    @BindView(R2.id.chk_id)
    public CheckBox chk_id;


    /**
     * Source of the acquired badges and of the second type header shown above them.
     */
    public BadgeDao sharePresenter;
    public ScrollImageExporter screenshotHelper;
    /**
     * Exported image paths keyed by the style name followed by the checkbox state. For example,
     * style "blue" with the user shown gives the key "bluetrue".
     */
    public Map<String, String> savedSharePaths = new HashMap<>();
    /**
     * Name of the style applied last. It is part of the export cache key and is also passed to the
     * share screen.
     */
    public String currentStyleName = "";
    /**
     * Comma-separated badge titles built by addBadgeRows and passed to the share screen as
     * content_title.
     */
    public String contentTitle = "";

    /**
     * Adds one row view per three badges and pads the last row with nulls, so seven badges give
     * rows (0,1,2), (3,4,5) and (6,null,null). Only the first badge of each row adds its title to
     * contentTitle. Titles A to G therefore yield "A,D,G" once the trailing comma is removed.
     */
    private void addBadgeRows(ViewGroup parent, List<BadgeV2> badges) {
        StringBuffer buffer=new StringBuffer();
        for (int i = 0; i < badges.size(); i += 3) {
            buffer.append(badges.get(i).getTitle()).append(",");

            BadgeV2 a = i < badges.size() ? badges.get(i) : null;
            BadgeV2 b = i + 1 < badges.size() ? badges.get(i + 1) : null;
            BadgeV2 c = i + 2 < badges.size() ? badges.get(i + 2) : null;

            STBadgeLineVH badgeLine = new STBadgeLineVH(getLayoutInflater(), parent);
            badgeLine.bindBadges(a, b, c);
            parent.addView(badgeLine.itemView);
        }
        contentTitle = buffer.deleteCharAt(buffer.length() - 1).toString();
    }

    /**
     * Parses the style list from the badge_style.json asset with Gson. Any read or parse failure
     * is printed and yields an empty list.
     */
    private List<BadgeStyle> loadStyles() {
        try {
            String json = new AssetReader(this).read("badge_style.json");
            return new Gson().fromJson(json, new TypeToken<List<BadgeStyle>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Decoded, tiled backgrounds keyed by asset path, so returning to a style reuses its bitmap.
     * onDestroy recycles these bitmaps.
     */
    public Map<String, BitmapDrawable> bgDrawableCache = new HashMap<>();
    /**
     * Nine-patch frames keyed by asset path and loaded through NinePatchCache, whose entries
     * onDestroy releases with releaseAll.
     */
    public Map<String, NinePatchDrawable> frameDrawableCache = new HashMap<>();

    /**
     * Restyles the card from one style entry. It sets the text colours, loads the avatar and
     * header images from the style's asset folder (named by getZip), sets the nine-patch frame
     * around the badge list and sets the tiled page background. Colours go through
     * Color.parseColor outside any try block, so an unparsable colour string throws. Asset
     * failures inside the two try blocks are only printed and leave the previous background in
     * place.
     */
    private void applyStyleColors(BadgeStyle badgeStyle) {
        currentStyleName = badgeStyle.getStyleName();
        tv_uid.setTextColor(Color.parseColor(badgeStyle.getUidColor()));
        tv_second_type_title.setTextColor(Color.parseColor(badgeStyle.getTitleColor()));
        tv_name.setTextColor(Color.parseColor(badgeStyle.getTitleColor()));
        final String assetsPath = badgeStyle.getZip() + "/";
        iv_avatar_bg.setImageURI("file:///android_asset/" + assetsPath + "bg_avatar.png");

        String headerImageUrl = "file:///android_asset/" + assetsPath + "icon_head.png";
        iv_header.setImageURI(headerImageUrl);
        iv_header.getLayoutParams().width = getScreenWidth();
        // Keeps a 750 by 300 aspect ratio at full screen width. A screen 1080 px wide gives a
        // header 432 px high.
        iv_header.getLayoutParams().height = (int) (getScreenWidth() / 750f * 300);

        try {
            // The frame asset name includes the dpi string resource, so each density can ship its
            // own nine-patch.
            String frameAssets10 = assetsPath + "bg_frame_" + getString(R.string.dpi) + ".9.png";
            NinePatchDrawable frameDrawable;
            if (frameDrawableCache.containsKey(frameAssets10)) {
                frameDrawable = frameDrawableCache.get(frameAssets10);
            } else {
                frameDrawable = NinePatchCache.loadNinePatch(frameAssets10, getScreenWidth());
                frameDrawableCache.put(frameAssets10, frameDrawable);
            }
            // A null frame leaves the current background in place rather than clearing it.
            if (frameDrawable != null) {
                ll_second_type.setBackgroundDrawable(frameDrawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String bgAssets = assetsPath + "bg.png";
            BitmapDrawable drawable;
            if (bgDrawableCache.containsKey(bgAssets)) {
                drawable = bgDrawableCache.get(bgAssets);
            } else {
                InputStream is = getAssets().open(bgAssets);
                Bitmap bgBitmap = BitmapFactory.decodeStream(is);
                is.close();
                drawable = new BitmapDrawable(getResources(), bgBitmap);
                // Tiling on both axes lets a small bg.png fill the wrapper at any size.
                drawable.setTileModeX(Shader.TileMode.REPEAT);
                drawable.setTileModeY(Shader.TileMode.REPEAT);
                bgDrawableCache.put(bgAssets, drawable);
            }
            ll_second_type_wraper.setBackgroundDrawable(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Tints whatever drawable the icon currently holds with the title colour. If no drawable
        // is set yet, no tint is applied.
        Drawable secondTypeIconDrawable = iv_second_type.getDrawable();
        if (secondTypeIconDrawable != null) {
            secondTypeIconDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(badgeStyle.getTitleColor()), PorterDuff.Mode.SRC_IN));
        }
    }

    /**
     * One holder per style, in list order. The list is used to move the checked mark when a style
     * is selected.
     */
    public List<StyleVH> styleHolders = new ArrayList<>();

    /**
     * Rebuilds the style picker, giving each style a cell of equal width, where selecting a cell
     * applies that style. The first style is applied and checked at the start, so the list needs
     * at least one entry.
     */
    private void bindStyleList(List<BadgeStyle> badgeStyles) {
        ll_badge_styles.removeAllViews();
        styleHolders.clear();
        for (final BadgeStyle badgeStyle : badgeStyles) {
            final StyleVH styleHolder = new StyleVH(getLayoutInflater());
            styleHolder.bind(badgeStyle);
            styleHolder.setOnStyleSelectListener(new StyleVH.OnStyleSelectListener() {
                @Override
                public void onStyleSelected(BadgeStyle badgeStyle) {
                    applyStyle(SecondTypeShareActivity.this, badgeStyle);
                    for (StyleVH holder : styleHolders) {
                        // The holder equal to the selected one is checked, and all others are
                        // unchecked.
                        holder.setChecked(holder.equals(styleHolder));
                    }
                }
            });
            styleHolders.add(styleHolder);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            ll_badge_styles.addView(styleHolder.itemView, params);
        }
        applyStyleColors(badgeStyles.get(0));
        styleHolders.get(0).setChecked(true);
    }

    /**
     * 加载当前用户头像和名称信息
     *
     * @param uid
     */
    private void loadUserInfo(int uid) {
        // When no user provider is registered, the name, ID and avatar keep their layout defaults.
        UserService2 userProvider = ProviderRegistry.getUser();
        if (userProvider != null) {
            User me = userProvider.getUserById(uid);
            tv_name.setText(me.getNick());
            tv_uid.setText("ID：" + me.getUid());
            // appendThumbVersion adds the fixed thumbnail parameter string to the face URL before
            // the avatar loads.
            iv_avatar.setImageURI(ImageUrlUtils.appendThumbVersion(me.getFaceurl(), "!/both/100x100/compress/true/rotate/auto/format/webp/quality/90"));
        }
    }

    @Override
    public boolean isUseDefaultAndroidLStyle() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_type);
        // Injection runs before ButterKnife and data loading, so secondType and badgeTypeName
        // already hold the route values.
        GRouter.inject(this);
        ButterKnife.bind(this);

        sharePresenter = new BadgeDao();
        screenshotHelper = new ScrollImageExporter(this, new DialogMessenger(this));
        int uid = LoginUserHolder.getInstance().getUid();

        // Badges belong to the logged-in user, are limited to this second type and are ordered by
        // BadgeUtils.sortBadgesForList.
        List<BadgeV2> secondTypeBadges = BadgeUtils.sortBadgesForList(sharePresenter.getAcquiredBadgesBySecondType(uid, secondType));
        // The local secondType hides the int field, so this.secondType is used for the id.
        BadgeSecondType secondType = sharePresenter.findSecondType(uid, this.secondType);
        tv_second_type_title.setText(secondType.getSecondTypeName());
        iv_second_type.setImageURI(secondType.getIconUrl());
        addBadgeRows(ll_second_type, secondTypeBadges);

        loadUserInfo(uid);
        bindStyleList(loadStyles());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycles the bitmaps of cached backgrounds while the views that use them are destroyed
        // with the activity.
        for (BitmapDrawable drawable : bgDrawableCache.values()) {
            ImageUtilsV2.recycleQuietly(drawable.getBitmap());
        }
        NinePatchCache.releaseAll();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The title "next" is the key that onOptionsItemSelected matches. The icon is tinted and
        // always shown in the action bar.
        menu.add("next").setIcon(PriradexExtention.setDrawableColorFilter(this, R.drawable.ico_badge_second_type_next)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(CharSequence title) {
        if ("next".equals(title)) {
            boolean userVisible = chk_id.isChecked();
            // Reuses an earlier export for the same style and checkbox state when its file still
            // exists, skipping a new capture. A missing file falls through to a fresh export.
            if (savedSharePaths.containsKey(currentStyleName + userVisible)) {
                String path = savedSharePaths.get(currentStyleName + userVisible);
                if (new File(path).exists()) {
                    onActionDone(path, userVisible);
                    return true;
                }
            }
            // Captures the whole scroll content, passing along whether the user block is shown.
            screenshotHelper.exportScrollAsImage(scroll_second_type, userVisible);
            return true;
        }
        return super.onOptionsItemSelected(title);
    }

    @Override
    public void onActionDone(String sharePath, boolean userVisible) {
        // Stores the path before opening the share screen, so a later press with the same key can
        // reuse it.
        savedSharePaths.put(currentStyleName + userVisible, sharePath);

        UrlParamsBuilder builder = new UrlParamsBuilder().put("imagePath", sharePath);
        builder.put("badgeTypeName",badgeTypeName);
        builder.put("content_title", contentTitle);
        builder.put("currentStyleName", currentStyleName);
        // UrlParamsBuilder encodes the image path, type name, titles and style into the route
        // query, and the share screen opens for REQUEST_CODE_SHARE.
        GRouter.getInstance().startActivityForResult(this, "priradex://badge_second_type_share?" + builder.build(), REQUEST_CODE_SHARE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SHARE && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23, uses dark status bar icons and lets the layout extend under the status
            // bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @OnCheckedChanged(R2.id.chk_id)
    public void onCheckUser(boolean isChecked) {
        layout_user.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        if (isChecked) {
            // The 250 ms delay gives the newly visible user block time to be laid out, so
            // scrolling to the bottom brings it into view.
            scroll_second_type.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scroll_second_type.fullScroll(View.FOCUS_DOWN);
                }
            }, 250);
        }
    }

    @OnClick(R2.id.layout_chk_id)
    public void onChkUserClick() {
        // Tapping the surrounding layout toggles the checkbox, which fires the checkbox's change
        // listener and so calls onCheckUser.
        chk_id.toggle();
    }

    /**
     * Static entry point that the style picker listener uses to restyle the given activity.
     */
    public static void applyStyle(SecondTypeShareActivity activity, BadgeStyle style) {
        activity.applyStyleColors(style);
    }
}

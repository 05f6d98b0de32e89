/*
 * Builds one poster image of a user's acquired badges and saves it as a JPEG for sharing. share
 * does the work on an IO thread: it loads the acquired badges, orders the categories, and loads a
 * header image to learn its height. It then asks drawBadgeSheet for a bitmap tall enough for that
 * header plus every category that has badges. drawBadgeSheet loads the three frame bitmaps into
 * shared fields and draws each category as a header frame, rows of three badges on repeat frames,
 * and a bottom frame, then recycles the frames. The saved path reaches ShareSubscriber on the main
 * thread.
 */
package app.badge.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.badge.R;
import co.evterix.badge.bean.BadgeSecondType;
import co.evterix.badge.bean.BadgeV2;

import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;
import app.badge.data.BadgeDao;
import app.badge.data.BadgeUtils;
import app.util2.FontUtils;
import app.util2.ImageLoader;
import app.util2.ResourceUtils;
import app.core.common.util.image.BitmapLoader;
import badge.ui.ErrorCallback;
import badge.util.BadgeFilters;
import app.upload.ImageUrlUtils;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import rx.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Subscription;

/**
 * 分享勋章海报
 */
public class BadgeSharePresenter extends RxPresenter {

    public BadgeDao badgeManager;
    public ErrorCallback shareView;
    public ProgressToastView progressView; // 分享进度
    public Paint paint, badgeTextPaint;
    public Bitmap topFrame, bottomFrame, repeatFrame;// 分享图片相关
    /**
     * Written on the IO thread inside share and holds the path returned by the last save.
     */
    private String sharePath;// 分享图片路径
    /**
     * Pixel width of the poster; the header and all frame bitmaps are decoded to this width.
     */
    public static final int IMAGE_WIDTH = 1080;
    public Subscription subscription;

    /**
     * 分享勋章
     */
    public void share(final List<BadgeSecondType> secondTypes, final int uid) {
        progressView.showProgressRes(R.string.sharing);
        Observable.just(uid)
                .subscribeOn(Schedulers.io())
                .map(new Function<Integer, String>() {
                    @Override
                    public String apply(Integer uid) {
                        // Throwing inside map ends the stream with an error, so onNext never gets
                        // a path when the user has no badges.
                        List<BadgeV2> list = badgeManager.getAcquiredBadges(uid);
                        if (list.size() == 0)
                            throw new RuntimeException("没获得勋章");
                        // 顺序
                        List<BadgeSecondType> sortedTypes = sortByPriority(secondTypes);
                        // 根据勋章类型绘制
                        // 先加载header，获取高度进行绘制
                        BitmapLoader loader = new BitmapLoader.Builder().setWidth(IMAGE_WIDTH).setFormat(Bitmap.CompressFormat.PNG).build();
                        Bitmap shareHeader = loader.loadResource(R.drawable.pic_badge_share_header);

                        // The header height is passed as the starting top offset, so the sheet
                        // reserves blank space that the header then covers at (0,0).
                        Bitmap bitmap = drawBadgeSheet(sortedTypes, list, shareHeader.getHeight());
                        Canvas canvas = new Canvas(bitmap);
                        // 绘制header
                        canvas.drawBitmap(shareHeader, 0, 0, paint);
                        // The canvas has already copied the header pixels, so the header can be
                        // recycled before saving.
                        ImageUtilsV2.recycleQuietly(shareHeader);
                        // 将绘制好的图片保存
                        sharePath = ImageUtilsV2.saveAsJpeg(bitmap);
                        ImageUtilsV2.recycleQuietly(bitmap);
                        return sharePath;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShareSubscriber(this, progressView));

    }

    /**
     * 成就排序
     */
    private List<BadgeSecondType> sortByPriority(List<BadgeSecondType> in) {
        // Sorts a copy, so the caller's list keeps its order.
        List<BadgeSecondType> secondTypes = new ArrayList<>(in);
        // A first type ranks by its position here, so type 3 (index 1) comes before type 2 (index
        // 2); a type not listed gets -1 and sorts ahead of all listed ones.
        final List<Integer> order = Arrays.asList(1, 3, 2, 4, 5, 6);
        Collections.sort(secondTypes, new Comparator<BadgeSecondType>() {
            @Override
            public int compare(BadgeSecondType l, BadgeSecondType r) {
                int left = order.indexOf(l.getFirstType());
                int right = order.indexOf(r.getFirstType());
                if (left == right) {
                    // Within one first type, higher sortNo comes first: sortNo 5 against 2 gives
                    // -(3), so 5 is placed first.
                    return -(l.getSortNo() - r.getSortNo());
                }
                return left - right;
            }
        });
        return secondTypes;
    }

    /**
     * 绘制用来分享的勋章
     */
    public Bitmap drawBadgeSheet(List<BadgeSecondType> secondTypes, List<BadgeV2> badges, int paddingTop) {
        // 先获取需要绘制的 分享矩阵大小
        secondTypes = filterSecondTypesWithBadges(secondTypes, badges);
        int badgeRows = 0; // 每行显示3枚勋章
        for (BadgeSecondType type : secondTypes) {
            List<BadgeV2> filterBadges = BadgeFilters.filterBySecondType(type.getSecondType(), badges);
            // Ceiling division: 7 badges give 2 + 1 = 3 rows, and 6 badges give exactly 2.
            badgeRows += filterBadges.size() / 3 + (filterBadges.size() % 3 > 0 ? 1 : 0);// 如果有余数那就加1行
        }
        // Example: two categories holding 7 and 3 badges need 3 + 1 = 4 rows, so 660 + 1380 = 2040
        // px before the header height is added.
        int height = 330 * secondTypes.size()//分类小标题的高度为330px
                + 345 * badgeRows;// 每行勋章的高度

        height += paddingTop;
        Bitmap bitmap = Bitmap.createBitmap(IMAGE_WIDTH, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(ResourceUtils.getColor(R.color.black_bg));// 背景板颜色
        // The drawing helpers read the frame fields, so the frames must be loaded first;
        // recycleFrames below releases and nulls them.
        loadFrames();
        for (BadgeSecondType secondType : secondTypes) {
            List<BadgeV2> filterBadges = BadgeFilters.filterBySecondType(secondType.getSecondType(), badges);
            filterBadges = BadgeUtils.sortBadgesForList(filterBadges);
            if (filterBadges.size() == 0)
                continue;
            // paddingTop serves as the running y cursor; each draw call returns the height it used
            // and moves the cursor down.
            paddingTop += drawSectionHeader(canvas, secondType, paint, paddingTop);// 返回clip高度
            for (int i = 0; i < filterBadges.size(); i += 3) {// 每次画3个
                // In the last row, slots past the end are passed as null, and drawBadge leaves
                // them empty because createBadgeBitmap returns null for a null badge.
                paddingTop += drawBadgeRow(canvas,
                        i < filterBadges.size() ? filterBadges.get(i) : null,
                        i + 1 < filterBadges.size() ? filterBadges.get(i + 1) : null,
                        i + 2 < filterBadges.size() ? filterBadges.get(i + 2) : null, paint, paddingTop);
            }
            paddingTop += drawBottomFrame(canvas, paint, paddingTop);
        }
        recycleFrames();
        return bitmap;
    }

    /**
     * Places the baseline so digits sit vertically centred on centerY: if "0" measures 30 px tall,
     * the baseline is centerY + 15.
     */
    private int centerTextBaseline(Paint p, int centerY) {
        Rect rect = new Rect();
        p.getTextBounds("0", 0, 1, rect);
        return centerY + rect.height() / 2;
    }

    /**
     * 画勋章及周赛数字
     */
    private void drawBadge(Canvas canvas, BadgeV2 badge, int left, int top, int size, Paint paint, Paint textPaint) {
        Bitmap badgeBitmap = createBadgeBitmap(badge, size);
        if (badgeBitmap == null)
            return;
        canvas.drawBitmap(badgeBitmap, left, top, paint);
        // Week badges get their number drawn twice, first as a thick green stroke and then as a
        // white fill over it, which gives outlined text.
        if (badge.isWeekBadge()) {
            int n = badge.getNumber();
            String text = n + "";
            int x = left + size / 2;
            int y = top + size / 2;

            // 画周赛数字
            int textSize = n < 100 ? 45 : 40;
            textSize = dpToPx(textSize);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTypeface(FontUtils.getTypeface("fonts/roboto_bold.ttf"));
            textPaint.setTextSize(textSize);
            y = centerTextBaseline(textPaint, y);// 居中为基准线
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setColor(Color.parseColor("#2c7608"));
            textPaint.setStrokeWidth(dpToPx(4));
            canvas.drawText(text, x, y, textPaint);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(Color.WHITE);
            canvas.drawText(text, x, y, textPaint);
        }

        // Each badge bitmap is decoded per draw and released right after, so only one is held at a
        // time.
        ImageUtilsV2.recycleQuietly(badgeBitmap);
    }

    /**
     * 过滤掉没有勋章的类别
     */
    public List<BadgeSecondType> filterSecondTypesWithBadges(List<BadgeSecondType> in, List<BadgeV2> badge) {
        // Collects every second type that has at least one badge; the input order and any
        // duplicate categories are kept.
        Set<Integer> badgeCount = new HashSet<>();
        for (BadgeV2 badgeV2 : badge) {
            badgeCount.add(badgeV2.getSecondType());
        }
        List<BadgeSecondType> ret = new ArrayList<>();
        for (BadgeSecondType s : in) {
            if (!badgeCount.contains(s.getSecondType())) {
                continue;
            } else {
                ret.add(s);
            }
        }
        return ret;
    }

    /**
     * 获取勋章的位图
     */
    public Bitmap createBadgeBitmap(BadgeV2 badge, int size) {
        if (badge == null)
            return null;
        Bitmap bitmap = null;
        // Uses a bundled resource when one exists. Otherwise it tries the cached file for the base
        // URL, then the one for the 350-wide variant, and returns null if neither yields a bitmap.
        if (BadgeUtils.hasBadgeImage(badge.getBadgeId(), badge.getBadgeIdType())) {
            bitmap = ImageUtilsV2.decodeResourceToWidth(BadgeUtils.getBadgeResId(badge.getBadgeId(), true, badge.getBadgeIdType()),
                    size, Bitmap.CompressFormat.PNG);
        } else {
            String url = ImageUrlUtils.appendThumbVersion(BadgeUtils.getBadgeImageUrl(badge, true),
                    "!/compress/true/rotate/auto/format/webp/quality/90");// 拼接质量参数
            String url350 = url + "!/fw/350/compress/true/rotate/auto/format/webp/quality/90";
            File file = ImageLoader.getCachedFile(url);
            if (file != null && file.exists()) {
                bitmap = ImageUtilsV2.decodeFileToWidthAs(file, size, Bitmap.CompressFormat.PNG);
            }
            if (bitmap == null) {//加载350w的图片
                file = ImageLoader.getCachedFile(url350);
                if (file != null && file.exists()) {
                    bitmap = ImageUtilsV2.decodeFileToWidthAs(file, size, Bitmap.CompressFormat.PNG);
                }
            }
        }
        return bitmap;
    }

    /**
     * 获取icon的位图
     */
    public Bitmap loadIconBitmap(BadgeSecondType badge, int size) {
        Bitmap bitmap = null;
        // Returns null when the icon has no cached file, and the section header then skips the
        // icon.
        File file = ImageLoader.getCachedFile(badge.getIconUrl());
        if (file != null && file.exists()) {
            bitmap = ImageUtilsV2.decodeFileToWidthAs(file, size, Bitmap.CompressFormat.PNG);
        }
        return bitmap;
    }

    /**
     * 画底部的边框
     */
    public int drawBottomFrame(Canvas canvas, Paint paint, int top) {
        // Needs loadFrames to have run first; the returned frame height advances the caller's
        // cursor.
        canvas.drawBitmap(bottomFrame, 0, top, paint);
        return bottomFrame.getHeight();
    }

    /**
     * 一行画3个勋章
     */
    public int drawBadgeRow(Canvas canvas, BadgeV2 leftBadge, BadgeV2 middleBadge, BadgeV2 rightBadge,
                            Paint paint, int top) {
        // With the width 1080: gw = 240, pd = 97, vertical = 49. The middle badge starts at 420,
        // the left one at 83 and the right one at 757, leaving 83 px margins on both sides.
        int center = canvas.getWidth() / 2;
        int pd = dpToPx(32.5F);
        int gw = dpToPx(80);
        int vertical = dpToPx(16.5F);//上下的间距
        canvas.drawBitmap(repeatFrame, 0, top, paint);
        int left = center - gw / 2;
        drawBadge(canvas, leftBadge, left - pd - gw, top + vertical, gw, paint, badgeTextPaint);
        drawBadge(canvas, middleBadge, left, top + vertical, gw, paint, badgeTextPaint);
        drawBadge(canvas, rightBadge, center + gw / 2 + pd, top + vertical, gw, paint, badgeTextPaint);
        return repeatFrame.getHeight();
    }

    /**
     * Uses a fixed factor of 3 instead of the device density, so 14 dp always becomes 42 px on the
     * poster.
     */
    public int dpToPx(float dp) {
        return (int) (dp * 3);
    }

    /**
     * 画顶部边框
     */
    public int drawSectionHeader(Canvas canvas, BadgeSecondType s, Paint paint, int top) {
        int center = canvas.getWidth() / 2;
        int bw = 234;
        canvas.drawBitmap(topFrame, 0, top, paint);
        // The title baseline sits at top + 75 + 42 = top + 117, centred horizontally by the
        // paint's CENTER alignment.
        canvas.drawText(s.getSecondTypeName(), center, top + dpToPx(25F) + dpToPx(14F), paint);
        Bitmap bitmap = loadIconBitmap(s, bw);
        if (bitmap != null) {
            // The 234-px icon is centred by offsetting it 117 px left of centre and placed 150 px
            // below the section top.
            canvas.drawBitmap(bitmap, center - bw / 2f, top + dpToPx(50F), paint);
        }
        ImageUtilsV2.recycleQuietly(bitmap);
        // The cursor always advances a fixed 240 px, whatever the frame or icon height.
        return 240;
    }

    /**
     * 加载边框图片
     */
    public void loadFrames() {
        topFrame = ImageUtilsV2.decodeResourceToWidth(R.drawable.bg_badge_frame_top,
                IMAGE_WIDTH, Bitmap.CompressFormat.PNG);
        bottomFrame = ImageUtilsV2.decodeResourceToWidth(R.drawable.bg_badge_frame_bottom,
                IMAGE_WIDTH, Bitmap.CompressFormat.PNG);
        repeatFrame = ImageUtilsV2.decodeResourceToWidth(R.drawable.bg_badge_frame_repeat,
                IMAGE_WIDTH, Bitmap.CompressFormat.PNG);
    }

    /**
     * 回收边框图片
     */
    public void recycleFrames() {
        ImageUtilsV2.recycleQuietly(topFrame);
        ImageUtilsV2.recycleQuietly(bottomFrame);
        ImageUtilsV2.recycleQuietly(repeatFrame);
        // Nulling the fields keeps recycled bitmaps from being drawn again by a later call.
        topFrame = null;
        bottomFrame = null;
        repeatFrame = null;
    }

    public BadgeSharePresenter(ErrorCallback shareView, ProgressToastView progressView) {
        this.progressView = progressView;
        this.shareView = shareView;
        badgeManager = new BadgeDao();
        // This paint is shared for bitmaps and section titles (white, centred, 42 px);
        // badgeTextPaint is reconfigured for each week badge in drawBadge.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.WHITE);
        paint.setTextSize(dpToPx(14F));
        badgeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        badgeTextPaint.setTextAlign(Paint.Align.CENTER);
        badgeTextPaint.setColor(Color.WHITE);
    }

}

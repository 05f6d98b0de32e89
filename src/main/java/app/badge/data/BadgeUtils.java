/*
 * Static helpers that choose which badges to display, map badge ids to bundled drawables, pick
 * button texts and links, and order badge lists. BadgeDao.getValidBadges calls selectDisplayBadges
 * and then selectWeekBadges, which reduce each OL group (badges sharing id / 10) and all weekly
 * badges to one representative each. getBadgeResId returns -1 for an unmapped id, and
 * hasBadgeImage, and through it BadgeDao.isBadgeShown, depend on that value.
 */
package app.badge.data;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.core.LoginUserHolder;
import app.util2.ListUtils;

import co.evterix.app.lisenter.URLOnClickListener;
import co.evterix.badge.R;
import co.evterix.badge.bean.BadgeV2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BadgeUtils {
    // 图片处理参数后缀
    public static final String IMAGE_STYLE_SUFFIX = "!/fw/350/compress/true/rotate/auto/format/webp/quality/90";
    public static final int OL_MIN_ID = 10000;
    public static final int OL_MAX_ID = 79999;

    public static List<BadgeV2> selectDisplayBadges(List<BadgeV2> badges) {
        List<BadgeV2> result = new ArrayList<>();
        List<BadgeV2> olBadges = new ArrayList<>();
        Set<Integer> typeSet = new HashSet<>();

        for (BadgeV2 badge : badges) {
            if (badge.isOLBadge()) {
                olBadges.add(badge);
                // The group key is badgeId / 10, the same key dedupeOlBadges uses.
                typeSet.add(badge.getBadgeId() / 10);
            } else {
                result.add(badge);
            }
        }

        List<List<BadgeV2>> categoryOLBadgeList = new ArrayList<>();

        // typeSet is a HashSet, so the OL groups come out in no defined order.
        for (int type : typeSet) {
            List<BadgeV2> olCategoryList = new ArrayList<>();
            for (BadgeV2 badge : olBadges) {
                if (badge.getBadgeId() / 10 == type) {
                    olCategoryList.add(badge);
                }
            }
            categoryOLBadgeList.add(olCategoryList);
        }
        List<BadgeV2> list = new ArrayList<>();

        for (List<BadgeV2> category : categoryOLBadgeList) {
            // With ids descending, the first acquired badge found is the highest acquired id. For
            // group 1234 holding 12341 (acquired), 12342 and 12345, 12341 is picked.
            Collections.sort(category, (o1, o2) -> -(o1.getBadgeId() - o2.getBadgeId()));
            BadgeV2 acquiredBadge = null;
            for (BadgeV2 badge : category) {
                if (badge.isAcquire()) {
                    acquiredBadge = badge;
                    break;
                }
            }
            if(acquiredBadge == null) {
                // No badge is acquired, so the highest id is taken. Each group holds at least one
                // badge, because its key came from a badge.
                list.add(category.get(0));
            } else {
                list.add(acquiredBadge);
            }
        }
        // Non-OL badges come first, followed by one chosen badge per OL group.
        return ListUtils.merge(result, list);
    }

    public static List<BadgeV2> selectWeekBadges(List<BadgeV2> badges) {
        List<BadgeV2> result = new ArrayList<>();
        List<BadgeV2> weekBadges = new ArrayList<>();
        for (BadgeV2 badge : badges) {
            if (badge.isWeekBadge()) {
                // Every weekly badge goes into one pool, however its id is grouped.
                weekBadges.add(badge);
            } else {
                result.add(badge);
            }
        }
        if (weekBadges.size() > 0) {
            Collections.sort(weekBadges, new Comparator<BadgeV2>() {
                @Override
                public int compare(BadgeV2 o1, BadgeV2 o2) {
                    return o1.getBadgeId() - o2.getBadgeId();
                }
            });
            BadgeV2 weekBadge = null;
            // Scanning from the end of the ascending list finds the highest acquired id. With ids
            // 301, 302 and 303, where only 302 is acquired, 302 is picked.
            for (int i=weekBadges.size()-1; i>=0; i--) {
                if (weekBadges.get(i).isAcquire()) {
                    weekBadge = weekBadges.get(i);
                    break;
                }
            }
            // If none is acquired, the lowest id is used. The OL rule falls back to the highest id
            // instead.
            if (weekBadge == null) weekBadge = weekBadges.get(0);
            // All other badges come first, then the single weekly badge.
            return ListUtils.merge(result, Arrays.asList(weekBadge));
        }
        return result;
    }

    // 获取勋章资源图
    public static int getBadgeImageRes(BadgeV2 badgeV2, boolean isColor) {
        return getBadgeResId(badgeV2.getBadgeId(), isColor, badgeV2.getBadgeIdType());
    }

    // 获取勋章图标url
    public static String getBadgeImageUrl(BadgeV2 badgeV2, boolean isColor) {
        return isColor ? badgeV2.getImageUrl() : badgeV2.getImageurlGrey();
    }

    // 处理勋章图片
    public static int getBadgeResId(int badgeId, boolean isColor, int badgeIdType) {
        // Fixed ids map to bundled drawables; isColor selects the colored image or the _b variant.
        switch (badgeId) {
            case 1001:  // 3km
                return isColor ? R.drawable.badge_distance_3km : R.drawable.badge_distance_3km_b;

            case 1002:  // 5km
                return isColor ? R.drawable.badge_distance_5km : R.drawable.badge_distance_5km_b;

            case 1003:  // 10km
                return isColor ? R.drawable.badge_distance_10km : R.drawable.badge_distance_10km_b;

            case 1004:  // 半马
                return isColor ? R.drawable.badge_distance_half_marathon : R.drawable.badge_distance_half_marathon_b;

            case 1005:  // 全马
                return isColor ? R.drawable.badge_distance_full_marathon : R.drawable.badge_distance_full_marathon_b;

            case 1006:  // 50km
                return isColor ? R.drawable.badge_distance_50km : R.drawable.badge_distance_50km_b;

            case 1007:  // 100km
                return isColor ? R.drawable.badge_distance_100km : R.drawable.badge_distance_100km_b;

            case 1401:  // 点赞1000
                return isColor ? R.drawable.badge_like_1000 : R.drawable.badge_like_1000_b;

            case 1501:  // 获赞1000
                return isColor ? R.drawable.badge_liked_1000 : R.drawable.badge_liked_1000_b;

            case 200101:  // 生日
                // The birthday badge uses one image whether or not isColor is set.
                return R.drawable.badge_birthoday;

            case 200201:  // 一周年

                return isColor ? R.drawable.badge_one_year : R.drawable.badge_one_year_b;

            default:
                // Any other id falls back to the weekly image when the id type is 1, and otherwise
                // returns -1 for no bundled image.
                if (isWeekBadgeType(badgeIdType)) {
                    return isColor ? R.drawable.badge_continue_weeks : R.drawable.badge_continue_weeks_b;
                }
                return -1;
        }
    }


    // 获取勋章标题
    public static String getBadgeTitle(BadgeV2 badgeV2) {
        return badgeV2.getTitle();
    }

    // 获取描述文案
    public static String getBadgeDescription(BadgeV2 badgeV2, boolean showPreDesc) {
        return showPreDesc ? badgeV2.getDescriptionPre() : badgeV2.getDescription();
    }

    /**
     *  绑定徽章按钮和跳转链接
     */
    public static void bindBadgeButton(BadgeV2 badge, TextView btn_badge, int givenUid) {
        boolean isAcquired = badge.isAcquire();

        // An acquired badge uses the post-acquire text and link, and an unacquired one uses the
        // pre-acquire versions.
        String btnText = isAcquired ? badge.getBtnText() : badge.getBtnTextPre();
        String btnUrl = isAcquired ? badge.getBtnUrl() : badge.getBtnUrlPre();
        int loginUid = LoginUserHolder.getInstance().getUid();

        // The button is hidden when another user's badges are shown or when the text or link is
        // empty.
        if(givenUid != loginUid || TextUtils.isEmpty(btnText) || TextUtils.isEmpty(btnUrl)) {
            btn_badge.setVisibility(View.GONE);
        } else {
            btn_badge.setText(btnText);
            btn_badge.setVisibility(View.VISIBLE);
            btn_badge.setOnClickListener(new URLOnClickListener(btnUrl, badge.getBadgeId()));
        }
    }

    public static boolean hasBadgeImage(int badgeId, int badgeIdType) {
        // Drawable resource ids are positive, so the -1 fallback reads as no image.
        return getBadgeResId(badgeId, true, badgeIdType) > 0;
    }


    /**
     * 排序：已完成:  根据创建时间降序；即时间越新排越前面
     *      未完成:  按开始时间升序；即快要开始排在前面
    */
    public static List<BadgeV2> sortBadgesByType(int type, List<BadgeV2> list) {
        List<BadgeV2> acquiredBadges = new ArrayList<>();
        List<BadgeV2> lostBadges = new ArrayList<>();
        for (BadgeV2 badge : list) {
            if (badge.isAcquire()) {
                acquiredBadges.add(badge);
            } else {
                lostBadges.add(badge);
            }
        }
        List<BadgeV2> sortedList = new ArrayList<>();
        Collections.sort(acquiredBadges, new Comparator<BadgeV2>() {
            @Override
            public int compare(BadgeV2 o1, BadgeV2 o2) {
                // Acquired badges go newest createtime first, and ties go to the higher id first.
                int res = -(o1.getCreatetime() - o2.getCreatetime());
                return (res == 0) ? -(o1.getBadgeId() - o2.getBadgeId()) : res;
            }
        });
        Collections.sort(lostBadges, new Comparator<BadgeV2>() {
            @Override
            public int compare(BadgeV2 o1, BadgeV2 o2) {
                int res = o1.getStarttime() - o2.getStarttime();
                // Badges with a starttime of 0 come after the others, and sort by id ascending
                // among themselves.
                if ((o1.getStarttime() == 0) != (o2.getStarttime() == 0)) {
                    return o1.getStarttime() == 0 ? 1 : -1;
                }
                // Otherwise badges sort by ascending starttime, with ties by ascending id. For
                // example, starttimes 300, 0 and 500 order as 300, 500, 0.
                return (res == 0 || o1.getStarttime() == 0) ? (o1.getBadgeId() - o2.getBadgeId()) : res;
            }
        });
        switch (type) {
            case 1:
            case 2:
            case 5:
                // Types 1, 2 and 5 list unacquired badges first; types 3, 4, 6 and any other type
                // list acquired badges first.
                sortedList.addAll(lostBadges);
                sortedList.addAll(acquiredBadges);
                break;

            case 3:
            case 4:
            case 6:
                sortedList.addAll(acquiredBadges);
                sortedList.addAll(lostBadges);
                break;

            default:
                sortedList.addAll(acquiredBadges);
                sortedList.addAll(lostBadges);
        }
        return sortedList;
    }

    /**
     * 未完成在前(按id降序)，已完成在后(按创建时间降序)
     */
    public static List<BadgeV2> sortBadgesForList(List<BadgeV2> badgeList) {
        List<BadgeV2> acquiredBadges = new ArrayList<>();
        List<BadgeV2> lostBadges = new ArrayList<>();

        for (BadgeV2 b : badgeList) {
            if (b.isAcquire()) acquiredBadges.add(b);
            else lostBadges.add(b);
        }
        Collections.sort(acquiredBadges, new Comparator<BadgeV2>() {
            @Override
            public int compare(BadgeV2 bL, BadgeV2 bR) {
                int res = bL.getCreatetime() - bR.getCreatetime();
                // Newest createtime first, and for equal createtime the higher id first.
                return (res != 0) ? -res : -(bL.getBadgeId() - bR.getBadgeId());
            }
        });
        Collections.sort(lostBadges, new Comparator<BadgeV2>() {
            @Override
            public int compare(BadgeV2 bL, BadgeV2 bR) {
                // Unacquired badges go highest id first.
                return -(bL.getBadgeId() - bR.getBadgeId());
            }
        });
        List<BadgeV2> sortedList = new ArrayList<>();
        sortedList.addAll(lostBadges);
        sortedList.addAll(acquiredBadges);
        return sortedList;
    }

    public static boolean isWeekBadgeType(int badgeIdType){
        // getBadgeResId uses this to pick the weekly image for ids it does not list.
        return badgeIdType == 1;
    }

}

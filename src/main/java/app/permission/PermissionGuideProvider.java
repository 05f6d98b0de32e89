/*
 * Picks a step-by-step permission-setting guide for the device's brand and caches it in a static
 * field. getGuide asks SystemUtils about the brand in a fixed order and calls the first matching
 * private builder. Each builder makes a new PermissionGuide with a lowercase brand key, an empty
 * version and an ordered list of image and caption steps. Unknown brands get null.
 */
package app.permission;

import co.evterix.app.record.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionGuideProvider {

    /**
     * Stays null until a brand matches. Once set, it is returned on every later call without
     * checking the brand again.
     */
    private static PermissionGuide cachedGuide;

    /**
     * Returns the cached guide if there is one. Otherwise it runs the brand checks, and the first
     * check that returns true picks the builder. If no check matches, null is returned and nothing
     * is cached, so the checks run again on the next call.
     */
    public static PermissionGuide getGuide() {
        if (cachedGuide == null) {
            // This is an else-if chain, so order matters. If a device matched more than one
            // predicate, the earlier branch wins; for example, a device matching both isHuawei and
            // isGoogle gets the huawei guide.
            if (SystemUtils.isHuawei()) {
                cachedGuide = huaweiGuide();
            } else if (SystemUtils.isXiaomi()) {
                cachedGuide = xiaomiGuide();
            } else if (SystemUtils.isOPPO()) {
                cachedGuide = oppoGuide();
            } else if (SystemUtils.isVIVO()) {
                cachedGuide = vivoGuide();
            } else if (SystemUtils.isMeizu()) {
                cachedGuide = meizuGuide();
            } else if (SystemUtils.isOnePlus()) {
                cachedGuide = oneplusGuide();
            } else if (SystemUtils.isSamsung()) {
                cachedGuide = samsungGuide();
            } else if (SystemUtils.isLeTV()) {
                cachedGuide = letvGuide();
            } else if (SystemUtils.isGoogle()) {
                cachedGuide = googleGuide();
            } else if (SystemUtils.isSmartisan()) {
                cachedGuide = smartisanGuide();
            }
        }

        return cachedGuide;
    }

    /**
     * Two steps, each an image plus a short caption, under the key "google". The steps and
     * captions match oneplusGuide, but the images differ.
     */
    private static PermissionGuide googleGuide() {
        List<PermissionGuide.GuideStep> stepList = new ArrayList<>();

        stepList.add(new PermissionGuide.GuideStep(
                "http://cdn.example/run_lab/permission_setting/google1.jpg",
                "电池"));

        stepList.add(new PermissionGuide.GuideStep(
                "http://cdn.example/run_lab/permission_setting/google2.jpg",
                "允许后台活动"));

        return new PermissionGuide("google",
                "",
                stepList);
    }

    /**
     * Three steps under the key "huawei". The third caption holds two instructions split by a
     * newline, so it spans two lines in a single step.
     */
    private static PermissionGuide huaweiGuide() {
        List<PermissionGuide.GuideStep> stepList = new ArrayList<>();

        stepList.add(new PermissionGuide.GuideStep(
                "http://cdn.example/run_lab/permission_setting/huawei1.jpg",
                "应用启动管理"));

        stepList.add(new PermissionGuide.GuideStep(
                "http://cdn.example/run_lab/permission_setting/huawei2-20191121.jpg",
                "关闭悦跑圈开关"));

        stepList.add(new PermissionGuide.GuideStep(
                "http://cdn.example/run_lab/permission_setting/huawei3.jpg",
                "打开允许自启动\n打开允许后台活动"));

        return new PermissionGuide("huawei",
                "",
                stepList);
    }

    /**
     * Two steps under the key "letv". The first caption is the same as the second step of
     * oppoGuide and xiaomiGuide.
     */
    private static PermissionGuide letvGuide() {
        List<PermissionGuide.GuideStep> stepList = new ArrayList<>();

        stepList.add(new PermissionGuide.GuideStep(
                "http://cdn.example/run_lab/permission_setting/letv1.jpg",
                "自启动管理"));

        stepList.add(new PermissionGuide.GuideStep(
                "http://cdn.example/run_lab/permission_setting/letv2.jpg",
                "允许悦跑圈自启动"));

        return new PermissionGuide("letv",
                "",
                stepList);
    }

    /**
     * Four steps under the key "meizu". The first caption is also used by smartisanGuide and
     * vivoGuide.
     */
    private static PermissionGuide meizuGuide() {
        List<PermissionGuide.GuideStep> stepList = new ArrayList<>();

        stepList.add(new PermissionGuide.GuideStep(
                "http://cdn.example/run_lab/permission_setting/meizu1.jpg",
                "权限管理"));

        stepList.add(new PermissionGuide.GuideStep(
                "http://cdn.example/run_lab/permission_setting/meizu2.jpg",
                "后台管理"));

        stepList.add(new PermissionGuide.GuideStep(
                "http://cdn.example/run_lab/permission_setting/meizu3.jpg",
                "点击悦跑圈"));

        stepList.add(new PermissionGuide.GuideStep(
                "http://cdn.example/run_lab/permission_setting/meizu4.jpg",
                "允许后台运行"));

        return new PermissionGuide("meizu",
                "",
                stepList);
    }

    /**
     * Two steps under the key "oneplus". The captions are the same as googleGuide, but the images
     * are oneplus-specific.
     */
    private static PermissionGuide oneplusGuide() {
        List<PermissionGuide.GuideStep> stepList = new ArrayList<>();

        stepList.add(new PermissionGuide.GuideStep(
                "http://cdn.example/run_lab/permission_setting/oneplus1.jpg",
                "电池"));

        stepList.add(new PermissionGuide.GuideStep(
                "http://cdn.example/run_lab/permission_setting/oneplus2.jpg",
                "允许后台活动"));

        return new PermissionGuide("oneplus",
                "",
                stepList);
    }

    /**
     * Three steps under the key "oppo". The last two captions match the last two of xiaomiGuide
     * and vivoGuide's final step.
     */
    private static PermissionGuide oppoGuide() {
        List<PermissionGuide.GuideStep> stepList = new ArrayList<>();

        stepList.add(new PermissionGuide.GuideStep(
                "http://cdn.example/run_lab/permission_setting/oppo1.jpg",
                "权限隐私"));

        stepList.add(new PermissionGuide.GuideStep(
                "http://cdn.example/run_lab/permission_setting/oppo2.jpg",
                "自启动管理"));

        stepList.add(new PermissionGuide.GuideStep(
                "http://cdn.example/run_lab/permission_setting/oppo3.jpg",
                "允许悦跑圈自启动"));

        return new PermissionGuide("oppo",
                "",
                stepList);
    }

    /**
     * Five steps under the key "samsung", the longest list here. The images are numbered one to
     * five in step order.
     */
    private static PermissionGuide samsungGuide() {
        List<PermissionGuide.GuideStep> stepList = new ArrayList<>();

        stepList.add(new PermissionGuide.GuideStep(
                "http://cdn.example/run_lab/permission_setting/samsung1.jpg",
                "自动运行应用程序"));

        stepList.add(new PermissionGuide.GuideStep(
                "http://cdn.example/run_lab/permission_setting/samsung2.jpg",
                "打开悦跑圈开关"));

        stepList.add(new PermissionGuide.GuideStep(
                "http://cdn.example/run_lab/permission_setting/samsung3.jpg",
                "电池管理"));

        stepList.add(new PermissionGuide.GuideStep(
                "http://cdn.example/run_lab/permission_setting/samsung4.jpg",
                "未监视的应用程序"));

        stepList.add(new PermissionGuide.GuideStep(
                "http://cdn.example/run_lab/permission_setting/samsung5.jpg",
                "添加悦跑圈"));

        return new PermissionGuide("samsung",
                "",
                stepList);
    }

    /**
     * Four steps under the key "smartisan". The images are numbered one to four in list order.
     */
    private static PermissionGuide smartisanGuide() {
        List<PermissionGuide.GuideStep> stepList = new ArrayList<>();

        stepList.add(new PermissionGuide.GuideStep(
                "http://cdn.example/run_lab/permission_setting/smartisan1.jpg",
                "权限管理"));

        stepList.add(new PermissionGuide.GuideStep(
                "http://cdn.example/run_lab/permission_setting/smartisan2.jpg",
                "自启动权限管理"));

        stepList.add(new PermissionGuide.GuideStep(
                "http://cdn.example/run_lab/permission_setting/smartisan3.jpg",
                "悦跑圈"));

        stepList.add(new PermissionGuide.GuideStep(
                "http://cdn.example/run_lab/permission_setting/smartisan4.jpg",
                "允许被系统启动"));

        return new PermissionGuide("smartisan",
                "",
                stepList);
    }

    /**
     * Three steps under the key "vivo". The last caption is the same as the last caption of
     * oppoGuide and xiaomiGuide.
     */
    private static PermissionGuide vivoGuide() {
        List<PermissionGuide.GuideStep> stepList = new ArrayList<>();

        stepList.add(new PermissionGuide.GuideStep(
                "http://cdn.example/run_lab/permission_setting/vivo1.jpg",
                "权限管理"));

        stepList.add(new PermissionGuide.GuideStep(
                "http://cdn.example/run_lab/permission_setting/vivo2.jpg",
                "自启动"));

        stepList.add(new PermissionGuide.GuideStep(
                "http://cdn.example/run_lab/permission_setting/vivo3.jpg",
                "允许悦跑圈自启动"));

        return new PermissionGuide("vivo",
                "",
                stepList);
    }

    /**
     * Three steps under the key "xiaomi". The version is empty, as in every builder in this class.
     */
    private static PermissionGuide xiaomiGuide() {
        List<PermissionGuide.GuideStep> stepList = new ArrayList<>();

        stepList.add(new PermissionGuide.GuideStep(
                "http://cdn.example/run_lab/permission_setting/xiaomi1.jpg",
                "授权管理"));

        stepList.add(new PermissionGuide.GuideStep(
                "http://cdn.example/run_lab/permission_setting/xiaomi2.jpg",
                "自启动管理"));

        stepList.add(new PermissionGuide.GuideStep(
                "http://cdn.example/run_lab/permission_setting/xiaomi3.jpg",
                "允许悦跑圈自启动"));

        return new PermissionGuide("xiaomi",
                "",
                stepList);
    }


}

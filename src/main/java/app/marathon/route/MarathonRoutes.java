/*
 * Constant route names for the marathon pages: entrance, brief, several enter steps with their
 * info and ins variants, shop, certificate, number, my order and cart. Each value is a plain
 * string with the marathon_2_ prefix, so anything routing by name must use these exact values.
 */
package app.marathon.route;

/**
 * 马拉松路由
 *
 */

public class MarathonRoutes {

    /**
     * 马拉松入口页
     */
    public static final String ENTRANCE = "marathon_2_entrance";

    /**
     * 马拉松简介页
     */
    public static final String BRIEF = "marathon_2_brief";

    public static final String ENTER_PAGE = "marathon_2_enterpage";

    public static final String ENTER = "marathon_2_enter";

    public static final String SURE_ENTER = "marathon_2_sureenter";

    public static final String ENTER_SUCCESS = "marathon_2_entersuc";

    public static final String ENTER_SUCCESS_BACK = "marathon_2_entersucback";

    public static final String ENTER_INS = "marathon_2_enter_ins";

    public static final String ENTER_INFO = "marathon_2_enter_info";

    public static final String ENTER_INFO_INS = "marathon_2_enter_info_ins";

    public static final String SHOP = "marathon_2_shop";

    public static final String CERTIFICATE = "marathon_2_certificate";

    public static final String NUMBER = "marathon_2_number";

    public static final String MY_ORDER = "marathon_2_myorder";

    public static final String CART = "marathon_2_cart2";
}

package co.evterix.shoe.bean;

/** Which page a shoe comment list is shown on. */
public enum ShoeCommentPageType {
    PAGE_SHOE_HOME,
    PAGE_SHOE_DETAIL,
    PAGE_SHOE_COMMENT_LIST
}

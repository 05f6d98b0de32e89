package lib.core.home.callback;

/**
 * What the home screen offers its tab pages: a page reports its notice count under its tab name
 * and the home screen shows or hides that tab's red dot.
 */
public interface HomeV5Callback {
    void updateNoticeCount(String tag, int count);
}

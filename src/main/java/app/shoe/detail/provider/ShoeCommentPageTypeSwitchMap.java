/*
 * Builds three tables at class load that map each ShoeCommentPageType constant, by its ordinal, to
 * a case number for int-based switch code.
 */
package app.shoe.detail.provider;

import co.evterix.shoe.bean.ShoeCommentPageType;

/** ShoeCommentPageType 分支映射表 */
public final class ShoeCommentPageTypeSwitchMap {
    /**
     * Each table is sized to the enum's constant count. A constant not assigned below keeps 0,
     * which matches none of the case numbers 1 to 3.
     */
    public static final int[] $SwitchMap$co$runner$shoe$bean$ShoeCommentPageType = new int[ShoeCommentPageType.values().length];
    public static final int[] $SwitchMap$co$runner$shoe$bean$ShoeCommentPageType$;
    public static final int[] $SwitchMap$co$runner$shoe$bean$ShoeCommentPageType$$;

    static {
        ShoeCommentPageType home = ShoeCommentPageType.PAGE_SHOE_HOME;
        $SwitchMap$co$runner$shoe$bean$ShoeCommentPageType[home.ordinal()] = 1;
        ShoeCommentPageType detail = ShoeCommentPageType.PAGE_SHOE_DETAIL;
        $SwitchMap$co$runner$shoe$bean$ShoeCommentPageType[detail.ordinal()] = 2;
        ShoeCommentPageType commentList = ShoeCommentPageType.PAGE_SHOE_COMMENT_LIST;
        $SwitchMap$co$runner$shoe$bean$ShoeCommentPageType[commentList.ordinal()] = 3;
        $SwitchMap$co$runner$shoe$bean$ShoeCommentPageType$ = new int[ShoeCommentPageType.values().length];
        $SwitchMap$co$runner$shoe$bean$ShoeCommentPageType$[home.ordinal()] = 1;
        $SwitchMap$co$runner$shoe$bean$ShoeCommentPageType$[detail.ordinal()] = 2;
        $SwitchMap$co$runner$shoe$bean$ShoeCommentPageType$[commentList.ordinal()] = 3;
        // This third table numbers commentList as 2 and detail as 3, the reverse of the first two.
        // Case 2 therefore means a different page type depending on which table a switch reads.
        $SwitchMap$co$runner$shoe$bean$ShoeCommentPageType$$ = new int[ShoeCommentPageType.values().length];
        $SwitchMap$co$runner$shoe$bean$ShoeCommentPageType$$[home.ordinal()] = 1;
        $SwitchMap$co$runner$shoe$bean$ShoeCommentPageType$$[commentList.ordinal()] = 2;
        $SwitchMap$co$runner$shoe$bean$ShoeCommentPageType$$[detail.ordinal()] = 3;
    }
}

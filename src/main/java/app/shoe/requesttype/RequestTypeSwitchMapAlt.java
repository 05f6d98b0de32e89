/*
 * Holds the same two RequestType ordinal tables as RequestTypeSwitchMap: REFRESH maps to 1,
 * LOADMORE to 2 and any other constant to 0. Both arrays are sized from values().length and filled
 * when the class loads.
 */
package app.shoe.requesttype;

import co.evterix.app.bean.RequestType;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = {}, d2 = {}, k = 3, mv = {1, 4, 2})
public final class RequestTypeSwitchMapAlt {
    public static final int[] $SwitchMap$co$runner$app$bean$RequestType = new int[RequestType.values().length];
    public static final int[] $SwitchMap$co$runner$app$bean$RequestType$;

    static {
        RequestType type = RequestType.REFRESH;
        $SwitchMap$co$runner$app$bean$RequestType[type.ordinal()] = 1;
        RequestType type1 = RequestType.LOADMORE;
        $SwitchMap$co$runner$app$bean$RequestType[type1.ordinal()] = 2;
        $SwitchMap$co$runner$app$bean$RequestType$ = new int[RequestType.values().length];
        $SwitchMap$co$runner$app$bean$RequestType$[type.ordinal()] = 1;
        $SwitchMap$co$runner$app$bean$RequestType$[type1.ordinal()] = 2;
    }
}

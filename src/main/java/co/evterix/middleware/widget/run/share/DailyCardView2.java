package co.evterix.middleware.widget.run.share;

import android.content.Context;
import android.util.AttributeSet;

import co.evterix.app.domain.RunRecord;
import co.evterix.middleware.bean.share.DailyBean;

import app.middleware.provider.ProviderRegistry;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The daily card of the share pager: the day's card with the run, one style (page 0), counted
 * from the runner's sign-up day.
 */
public class DailyCardView2 extends DailyCardView {
    /** Where a share of this card is counted from (the daily screen, or the run's share cards). */
    public String clickPosition;
    public DailyCardView2(Context context) {
        this(context, null);
    }

    public DailyCardView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DailyCardView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDailyData(DailyBean daily, RunRecord record, Function2<Integer, Boolean, Unit> pageChangeListener,
            boolean canScroll) {
        // One style: there are no pages to scroll or to report.
        bindData(record, daily, ProviderRegistry.getUser().getMyInfo().getRegtime());
    }

    public void setClickPosition(String clickPosition) {
        this.clickPosition = clickPosition;
    }

    public int getCurrentItem() {
        return 0;
    }

    public boolean isCustomBackground(int item) {
        return hasBackgroundImage();
    }
}

/*
 * Arranges views from a BaseAdapter in rows that wrap when the next child would overflow the
 * width. It also keeps one item marked selected. setAdapter registers a data observer and fills
 * the children through populateViews, which rebuilds every child on data changes and item clicks.
 * onMeasure groups the children into FlowLine rows held in lineList, and onLayout then stacks
 * those rows top to bottom. Because onLayout only reads lineList, it relies on the rows built by
 * the latest onMeasure.
 */
package co.evterix.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import co.evterix.app.base.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.common.core.layout.FlowLine;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    /**
     * These values are passed unchanged to FlowLine.layout as defaultDisplayMode; MODE_MULTI_LINE
     * is the default.
     */
    public static final int MODE_NONE = -1;
    public static final int MODE_SINGLE_LINE = 0;
    public static final int MODE_MULTI_LINE = 1;
    private BaseAdapter adapter;
    private FlowDataSetObserver dataSetObserver;
    private int defaultDisplayMode = MODE_MULTI_LINE;
    private int horizontalSpacing = 25;
    private int verticalSpacing = 45;
    /**
     * Running width of the row being filled, including one trailing horizontalSpacing after each
     * child; it is reset for every row.
     */
    private int currentLineWidth = 0;
    /**
     * Adapter position of the selected item; it is compared with each position when children are
     * rebuilt.
     */
    private int currentIndex = 0;
    private FlowLine currentLine;
    /**
     * Finished rows from the last measure pass, in top-to-bottom order; onLayout walks this list.
     */
    private List<FlowLine> lineList = new ArrayList<>();
    /**
     * When false, children are never given a selected state; the setSelected override controls
     * this flag.
     */
    private boolean isSelect = true;
    private OnItemClickListener itemClickListener;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Spacing attributes are read only here; the two-argument constructor delegates here and the
     * one-argument constructor keeps the defaults of 25 and 45 px.
     */
    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray arrays = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FlowLayout, defStyleAttr, 0);
        for (int i = 0; i < arrays.getIndexCount(); i++) {
            int attr = arrays.getIndex(i);
            if (attr == R.styleable.FlowLayout_verticalSpacing) {
                verticalSpacing = arrays.getDimensionPixelSize(attr, 4);
            } else if (attr == R.styleable.FlowLayout_horizontalSpacing) {
                horizontalSpacing = arrays.getDimensionPixelSize(attr, 4);
            }
        }
        arrays.recycle();
    }


    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    public void setAdapterAtPosition(BaseAdapter adapter, int position) {
        // The index is set before setAdapter so the first populate already marks this position as
        // selected.
        this.currentIndex = position;
        setAdapter(adapter);
    }

    public void setAdapter(BaseAdapter adapter) {
        // Only the first adapter is taken; once one is set, later calls change nothing, and the
        // observer is registered only once.
        if (this.adapter == null) {
            this.adapter = adapter;
            if (dataSetObserver == null) {
                dataSetObserver = new FlowDataSetObserver();
                this.adapter.registerDataSetObserver(dataSetObserver);
            }
            populateViews();
        }
    }

    private void populateViews() {
        // An empty adapter clears earlier children and returns.
        if (adapter == null || adapter.getCount() == 0) {
            removeAllViews();
            return;
        }
        removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            // A null convertView is passed, so the adapter is never offered a view to reuse, and
            // every rebuild asks it for fresh views.
            final View view = adapter.getView(i, null, null);
            if(isSelect)
                view.setSelected(currentIndex == i);
            final int finalI = i;
            view.setOnClickListener(new OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    // Clicking the item that is already selected does nothing here; only the
                    // tracking call below still runs.
                    if (currentIndex != finalI) {
                        if(isSelect)
                            view.setSelected(true);
                        currentIndex = finalI;
                        if(itemClickListener != null) {
                            itemClickListener.onItemClick(finalI);
                        }
                        // All children are rebuilt so that the old item loses its selected state
                        // and the new one gains it.
                        populateViews();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            addView(view);
        }
    }

    public class FlowDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            // Any change in the adapter's data discards all children and asks the adapter for them
            // again.
            populateViews();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int width = getMeasuredWidth() - paddingLeft - getPaddingRight();
        // Each row starts at the running top offset. For example, with paddingTop 10, rows 40 px
        // high and verticalSpacing 45, the rows start at 10 and 95.
        for (FlowLine line : lineList) {
            line.layout(defaultDisplayMode, paddingLeft, paddingTop, width, horizontalSpacing);
            paddingTop = paddingTop + line.getLineHeight() + verticalSpacing;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int actualWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int actualHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingBottom() - getPaddingTop();
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        resetLineList();
        ensureLineValid();
        int colLength = getChildCount();
        int widthSize = actualWidth;
        int heightSize = 0;
        for (int i = 0; i < colLength; i++) {
            View childView = getChildAt(i);
            // EXACTLY is relaxed to AT_MOST so that a child may be narrower or shorter than this
            // layout instead of being forced to the full size.
            childView.measure(MeasureSpec.makeMeasureSpec(widthSize, widthModel == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : widthModel),
                    MeasureSpec.makeMeasureSpec(actualHeight, heightModel == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : heightModel));
            int childWidth = childView.getMeasuredWidth();
            // start a new line when the child no longer fits
            if (childWidth + currentLineWidth > actualWidth) {
                finishPrevLine();
            }
            currentLineWidth += childWidth + horizontalSpacing;
            currentLine.setLineWidth(currentLineWidth);
            currentLine.addView(childView);
        }
        // This adds the last row, which the loop left open; the check keeps a row from being added
        // twice.
        if (currentLine != null && !lineList.contains(currentLine)) {
            finishPrevLine();
        }

        int actualHeightSize = 0;
        for (FlowLine line : lineList) {
            actualHeightSize = actualHeightSize + line.getLineHeight();
        }
        // The height is the sum of row heights plus the gaps between rows plus padding. Two rows
        // of 40 px with spacing 45 and no padding give 125. resolveSize then fits this into the
        // height spec, while the width always takes the spec's size.
        heightSize = actualHeightSize + verticalSpacing * (lineList.size() - 1) + getPaddingBottom() + getPaddingTop();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(heightSize, heightMeasureSpec));
    }

    private void resetLineList() {
        lineList.clear();
        currentLine = new FlowLine();
        currentLineWidth = 0;
    }

    private void ensureLineValid() {
        if (currentLine == null) {
            currentLine = new FlowLine();
        }
    }

    private void finishPrevLine() {
        if (currentLineWidth > 0) {
            // Removes the trailing spacing before storing the width: a running width of 250 is
            // stored as 225.
            currentLine.setLineWidth(currentLineWidth - horizontalSpacing);
        }
        if (currentLine != null) {
            lineList.add(currentLine);
        }
        currentLineWidth = 0;
        currentLine = new FlowLine();
    }

    public void setDefaultDisplayMode(int defaultDisplayMode) {
        this.defaultDisplayMode = defaultDisplayMode;
    }


    /**
     * Only changes the stored index; children show it at the next rebuild, after a data change or
     * a click.
     */
    public void setIndex(int index) {
        currentIndex = index;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void setSelected(boolean isSelect) {
        this.isSelect = isSelect;
    }
}

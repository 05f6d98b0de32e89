/*
 * GuidanceBuilder collects settings through chained setters, several of them aliases for one
 * field. build creates the bubble, styles it, adds it to the container with wrap-content params,
 * measures it and moves it next to the target by translation. Placement subtracts the two views'
 * window coordinates, so the target and container should be laid out before build is called. The
 * translation assumes the bubble's laid-out position is the container's top-left.
 */
package co.evterix.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-time hint bubble (a text and/or an image) laid over a screen next to the view that it
 * points at. GuidanceBuilder places it in the given container; show() also lets a tap close it.
 */
public class GuidanceIndicatorView extends AppCompatTextView {

    /** Side of the target that the bubble stands on: above, below, left of, right of; others cover it. */
    public static final int ABOVE = 1, BELOW = 2, LEFT = 3, RIGHT = 4;

    public GuidanceIndicatorView(Context context) {
        this(context, null);
    }

    public GuidanceIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp of padding, which build also uses as the corner radius.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
    }

    public static class GuidanceBuilder {
        /**
         * ABOVE unless changed; style and gravity default to 0, which gives the light bubble
         * centred along the target.
         */
        private int direction = ABOVE;
        private int style;
        private int gravity;
        private int offset;
        private int imageResource;
        private CharSequence text;
        private boolean cancelable = true;
        private View target;
        private ViewGroup container;

        public GuidanceBuilder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public GuidanceBuilder direction(int direction) {
            return setDirection(direction);
        }

        public GuidanceBuilder setPosition(int position) {
            return setDirection(position);
        }

        public GuidanceBuilder setArrowType(int arrowType) {
            return setDirection(arrowType);
        }

        /** 1 is the dark bubble with white text, the others the light one with dark text. */
        public GuidanceBuilder setMode(int mode) {
            this.style = mode;
            return this;
        }

        public GuidanceBuilder style(int style) {
            return setMode(style);
        }

        public GuidanceBuilder setType(int type) {
            return setMode(type);
        }

        /** Along the target's side: Gravity.LEFT (3) aligns the starts, Gravity.RIGHT (5) the ends, others centre. */
        public GuidanceBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** Gap in pixels between the target and the bubble. */
        public GuidanceBuilder setOffset(int offset) {
            this.offset = offset;
            return this;
        }

        public GuidanceBuilder offset(int offset) {
            return setOffset(offset);
        }

        public GuidanceBuilder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public GuidanceBuilder text(CharSequence text) {
            return setText(text);
        }

        public GuidanceBuilder setImageResource(int imageResource) {
            this.imageResource = imageResource;
            return this;
        }

        public GuidanceBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public GuidanceBuilder setTargetView(View target) {
            this.target = target;
            return this;
        }

        public GuidanceBuilder anchor(View target) {
            return setTargetView(target);
        }

        public GuidanceBuilder setContainerView(ViewGroup container) {
            this.container = container;
            return this;
        }

        public GuidanceBuilder setContainer(ViewGroup container) {
            return setContainerView(container);
        }

        public GuidanceBuilder setParentView(ViewGroup container) {
            return setContainerView(container);
        }

        public GuidanceBuilder root(ViewGroup container) {
            return setContainerView(container);
        }

        /** Makes the bubble and adds it to the container, next to the target. */
        public GuidanceIndicatorView build(Context context) {
            GuidanceIndicatorView view = new GuidanceIndicatorView(context);
            view.setText(text);
            if (imageResource != 0) {
                // The image goes above the text, sized to its intrinsic bounds.
                view.setCompoundDrawablesWithIntrinsicBounds(0, imageResource, 0, 0);
            }
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(view.getPaddingTop());
            background.setColor(style == 1 ? Color.parseColor("#CC000000") : Color.parseColor("#FFFFD84A"));
            view.setBackground(background);
            view.setTextColor(style == 1 ? Color.WHITE : Color.parseColor("#222222"));
            // Without a container the view is returned styled but neither added nor placed.
            if (container == null) {
                return view;
            }
            container.addView(view, wrapContent(container));
            // Measured against the container's width (AT_MOST) with unbounded height, so place()
            // has the bubble's size before any layout pass; a container not yet laid out has width
            // 0.
            view.measure(View.MeasureSpec.makeMeasureSpec(container.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            place(view);
            return view;
        }

        /** As build(); a tap on the bubble closes it unless setCancelable(false) was given. */
        public GuidanceIndicatorView show(Context context) {
            GuidanceIndicatorView view = build(context);
            if (cancelable) {
                // Removes the bubble from whatever parent holds it at tap time; if it is already
                // detached the instanceof check fails and nothing happens.
                view.setOnClickListener(v -> {
                    if (v.getParent() instanceof ViewGroup) {
                        ((ViewGroup) v.getParent()).removeView(v);
                    }
                });
            }
            return view;
        }

        private static ViewGroup.LayoutParams wrapContent(ViewGroup container) {
            int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Uses the container's own params class where it is known, and the base class
            // otherwise.
            if (container instanceof FrameLayout) {
                return new FrameLayout.LayoutParams(wrap, wrap);
            }
            if (container instanceof RelativeLayout) {
                return new RelativeLayout.LayoutParams(wrap, wrap);
            }
            return new ViewGroup.LayoutParams(wrap, wrap);
        }

        private void place(GuidanceIndicatorView view) {
            // Without a target the bubble stays at the container's top-left.
            if (target == null) {
                return;
            }
            int[] containerAt = new int[2];
            int[] targetAt = new int[2];
            container.getLocationInWindow(containerAt);
            target.getLocationInWindow(targetAt);
            // The target's position relative to the container, taken as the difference of their
            // window coordinates.
            int left = targetAt[0] - containerAt[0];
            int top = targetAt[1] - containerAt[1];
            int w = view.getMeasuredWidth();
            int h = view.getMeasuredHeight();
            int x;
            int y;
            if (direction == LEFT || direction == RIGHT) {
                // For example, a target at left 100 with width 50, a bubble 80 wide and offset 10:
                // LEFT gives x 10 and RIGHT gives x 160, with the bubble centred vertically on the
                // target.
                x = direction == LEFT ? left - w - offset : left + target.getWidth() + offset;
                y = top + (target.getHeight() - h) / 2;
            } else {
                // 3 and 5 match Gravity.LEFT and Gravity.RIGHT, and any other value centres; a
                // target of width 50 at 100 with an 80-wide bubble centres at x 85.
                x = gravity == 3 ? left : gravity == 5 ? left + target.getWidth() - w
                        : left + (target.getWidth() - w) / 2;
                // ABOVE puts the bubble's bottom offset pixels above the target's top: top 200,
                // height 40 and offset 10 give y 150.
                y = direction == ABOVE ? top - h - offset
                        : direction == BELOW ? top + target.getHeight() + offset
                        : top + (target.getHeight() - h) / 2;
            }
            // Placed by translation, so the bubble keeps its position through later layout passes
            // but does not follow the target if the target moves.
            view.setTranslationX(x);
            view.setTranslationY(y);
        }
    }
}

/*
 * Snaps a RecyclerView to whole pages of its own width or height. A touch-down records the scroll
 * offset as the start, and the scroll listener keeps a running total of every dx and dy. When
 * scrolling goes idle, that total is compared with the start to decide whether to move one page or
 * go back. Both that decision and real flings go through onFling, which drives one shared
 * ValueAnimator that calls scrollBy toward the target page and reports the page number when it
 * ends. attachToRecyclerView must be called before the other methods, since they read
 * recyclerView.
 */
package co.evterix.challenge.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * <p>
 * recyclerview分页帮助类，支持水平和垂直方向
 * <p>
 * <p>setOnPageChangeListener()
 * <p>attachToRecyclerView()
 */
public class PagingScrollHelper {
    
    public RecyclerView recyclerView = null;
    
    /**
     * One instance is kept so that the idle handler in MyOnScrollListener can call the same
     * onFling that the RecyclerView uses for real flings.
     */
    private MyOnFlingListener flingListener = new MyOnFlingListener();
    
    //滑动的y偏移量
    private int offsetY = 0;
    
    //滑动的x偏移量
    private int offsetX = 0;
    
    //开始的y偏移量
    public int startOffsetY = 0;
    
    //开始的x偏移量
    public int startOffsetX = 0;
    
    //滑动标示
    private boolean isDragging = false;
    
    //滑动的方向默认为水平
    public ORIENTATION orientation = ORIENTATION.HORIZONTAL;
    
    // 属性动画
    public ValueAnimator animator = null;
    
    // 页面切换监听
    public OnPageChangeListener pageChangeListener;
    
    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        pageChangeListener = onPageChangeListener;
    }
    
    /**
     * Installs the fling, scroll and touch listeners, replacing any single listener of those kinds
     * the view already had, then derives the orientation from the current layout manager.
     */
    public void attachToRecyclerView(RecyclerView recycleView) {
        if (recycleView == null) {
            throw new IllegalArgumentException("recycleView must be not null");
        }
        this.recyclerView = recycleView;
        recycleView.setOnFlingListener(flingListener);
        recycleView.setOnScrollListener(new MyOnScrollListener());
        recycleView.setOnTouchListener(new TouchListener());
        // The layout manager must already be set; if getLayoutManager() is null here, the
        // orientation and offsets are left as they were.
        resetState();
    }
    
    /**
     * 重置状态
     */
    public void resetState() {
        // Reads recyclerView, so calling this before attachToRecyclerView throws a
        // NullPointerException.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        //判断滑动方向
        if (null != layoutManager) {
            // A layout manager that can scroll both ways is treated as vertical, because that
            // check comes first.
            if (layoutManager.canScrollVertically()) {
                //当前为竖直方向
                orientation = ORIENTATION.VERTICAL;
            } else if (layoutManager.canScrollHorizontally()) {
                //当前为水平方向
                orientation = ORIENTATION.HORIZONTAL;
            } else {
                //当前为不可滑动
                orientation = ORIENTATION.NULL;
            }
            // Stops a running page animation so it does not keep scrolling against the zeroed
            // offsets below.
            if (animator != null) {
                animator.cancel();
            }
            //重置数据
            startOffsetX = 0;
            startOffsetY = 0;
            offsetX = 0;
            offsetY = 0;
        }
    }
    
    /**
     * 自定义滑动监听
     */
    public class MyOnFlingListener extends RecyclerView.OnFlingListener {
        
        @Override
        public boolean onFling(int velocityX, int velocityY) {
            // Returning false leaves a fling on a non-scrolling layout to the RecyclerView's own
            // handling.
            if (orientation == ORIENTATION.NULL) {
                return false;
            }
            // Pages are counted from the offset at touch-down, not the current one, so one fling
            // moves at most one page from where the gesture began.
            int currentItemNumber = getStartPage();
            //最后滚动的距离
            int finalOffset;
            if (orientation == ORIENTATION.VERTICAL) {
                //获取当前垂直偏移量
                int currentOffset = offsetY;
                // Only the sign of the velocity matters: negative steps back one page, positive
                // steps forward, and zero keeps the start page. Example: height 800 and
                // startOffsetY 1000 give start page 1; velocityY 1000 makes page 2 and a target of
                // 1600.
                if (velocityY < 0) {
                    // <0为用户向下滑动
                    currentItemNumber--;
                } else if (velocityY > 0) {
                    // >0为用户向上滑动
                    currentItemNumber++;
                }
                //计算出此次应该滑动到的位置
                finalOffset = currentItemNumber * recyclerView.getHeight();
                // Stepping back from page 0 gives a negative target, which is clamped to the first
                // page.
                if (finalOffset < 0) {
                    finalOffset = 0;
                }
                //初始化滑动动画
                if (animator == null) {
                    // The animator and its listeners are built only on the first fling; later
                    // flings reuse it, so the listeners are added once.
                    animator = new ValueAnimator();
                    animator = ValueAnimator.ofInt(currentOffset, finalOffset);
                    animator.setDuration(300);
                    animator.addUpdateListener(animation -> onAnimatorUpdate(animation));
                    animator.addListener(new AnimatorListenerAdapter() {
                        
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (pageChangeListener != null) {
                                // getCurrentPage reads the offset at the moment the animation
                                // stops, which equals the target only if it ran to completion.
                                pageChangeListener.onPageChanged(getCurrentPage());
                            }
                        }
                    });
                } else {
                    // Cancelling a running animator also fires onAnimationEnd, so an interrupted
                    // animation reports the page it had reached before the new one starts from the
                    // current offset.
                    animator.cancel();
                    animator.setIntValues(currentOffset, finalOffset);
                }
            } else {
                //获取当前水平偏移量 
                int currentOffset = offsetX;
                // Example: width 1080 and startOffsetX 2400 give page 2; a negative velocityX
                // makes page 1 and a target of 1080 px.
                if (velocityX < 0) {
                    currentItemNumber--;
                } else if (velocityX > 0) {
                    currentItemNumber++;
                }
                //计算出此次应该滑动到的位置
                finalOffset = currentItemNumber * recyclerView.getWidth();
                if (finalOffset < 0) {
                    finalOffset = 0;
                }
                //初始化滑动动画
                if (animator == null) {
                    animator = new ValueAnimator();
                    animator = ValueAnimator.ofInt(currentOffset, finalOffset);
                    animator.setDuration(300);
                    animator.addUpdateListener(animation -> onAnimatorUpdate(animation));
                    animator.addListener(new AnimatorListenerAdapter() {
                        
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (pageChangeListener != null) {
                                pageChangeListener.onPageChanged(getCurrentPage());
                            }
                        }
                    });
                } else {
                    animator.cancel();
                    animator.setIntValues(currentOffset, finalOffset);
                }
            }
            // Returning true tells the RecyclerView this fling is consumed, so it does not run its
            // own.
            animator.start();
            return true;
        }
        
        private void onAnimatorUpdate(ValueAnimator animation) {
            // The animated value is an absolute offset; subtracting the tracked offset turns it
            // into the step scrollBy needs. Because scrollBy feeds onScrolled, the tracked offset
            // catches up after each frame. Example: offsetY 1000 and value 1200 scroll 200.
            int nowData = (int) animation.getAnimatedValue();
            if (orientation == ORIENTATION.VERTICAL) {
                //如果是竖直方向，则让他竖直滑动
                if (isDragging) {
                    int dy = nowData - offsetY;
                    recyclerView.scrollBy(0, dy);
                }
            } else {
                if (isDragging) {
                    int dx = nowData - offsetX;
                    recyclerView.scrollBy(dx, 0);
                }
            }
        }
    }
    
    /**
     * 获取开始的item
     */
    private int getStartPage() {
        if (orientation == ORIENTATION.VERTICAL) {
            // Integer division truncates, so any offset inside a page maps to that page:
            // startOffsetY 1599 with height 800 is page 1.
            return startOffsetY / recyclerView.getHeight();
        } else {
            return startOffsetX / recyclerView.getWidth();
        }
    }
    
    /**
     * 获取当前的item
     */
    private int getCurrentPage() {
        if (orientation == ORIENTATION.VERTICAL) {
            // Same truncation on the live offset; this is the number passed to onPageChanged.
            return offsetY / recyclerView.getHeight();
        } else {
            return offsetX / recyclerView.getWidth();
        }
    }
    
    public class MyOnScrollListener extends RecyclerView.OnScrollListener {
        
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // These sums are the only record of the scroll position, so they are correct only if
            // every scroll since the last reset passed through this listener.
            offsetY += dy;
            offsetX += dx;
            System.out.println(String.format("onScrolled offsetX=%s", offsetX));
            // When offsetX is exactly one pixel below a page boundary, it is raised to the
            // boundary so getCurrentPage does not truncate to the previous page: width 1080 and
            // offsetX 2159 become 2160, which is page 2.
            if (PagingScrollHelper.this.recyclerView.getWidth() - offsetX % PagingScrollHelper.this.recyclerView.getWidth() == 1) {
                offsetX = offsetX + 1;
                System.out.println("offsetX = offsetX + 1, offsetX=" + offsetX);
            }
        }
        
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    //如果不能滑动则直接返回
                    if (orientation == ORIENTATION.NULL) {
                        return;
                    }
                    int vX = 0, vY = 0;
                    if (orientation == ORIENTATION.VERTICAL) {
                        //判断是否产生过滑动
                        boolean hasDragged = Math.abs(offsetY - startOffsetY) > recyclerView.getHeight() / 2;
                        if (hasDragged) {
                            // The ±1000 values serve only as signs for onFling, and 0 makes it
                            // animate back to the start page.
                            vY = offsetY - startOffsetY < 0 ? -1000 : 1000;
                        } else {
                            vY = 0;
                        }
                    } else {
                        //判断是否产生过滑动
                        boolean hasDragged = Math.abs(offsetX - startOffsetX) > recyclerView.getWidth() / 2;
                        if (hasDragged) {
                            vX = offsetX - startOffsetX < 0 ? -1000 : 1000;
                        } else {
                            vX = 0;
                        }
                    }
                    // Runs on every idle, so the view snaps to a page even when the finger was
                    // lifted without a fling.
                    flingListener.onFling(vX, vY);
                    break;
                default:
                    break;
            }
        }
    }
    
    //触摸监听
    
    public class TouchListener implements View.OnTouchListener {
        
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Set on any touch event; onAnimatorUpdate scrolls only while this is true.
            isDragging = true;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //如果是按下操作，记录开始按下的x,y偏移量
                    startOffsetY = offsetY;
                    // The offsets at touch-down become the base for both the half-page test and
                    // the page step in onFling.
                    startOffsetX = offsetX;
                default:
                    break;
            }
            // Returning false lets the RecyclerView still receive and handle every touch.
            return false;
        }
    }
    
    public interface OnPageChangeListener {
        
        /**
         * Receives the truncated page index that getCurrentPage computes when the page animation
         * ends.
         */
        void onPageChanged(int currentItemNumber);
    }
    
    public enum ORIENTATION {
        HORIZONTAL, VERTICAL, NULL
    }
}

/*
 * Stand-in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout (androidx swiperefreshlayout is not served
 * as a jar): a frame around one scrolling view. Pulling down while that view is at its top starts a refresh: the
 * spinner shows and the listener hears onRefresh(), until setRefreshing(false).
 */
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class SwipeRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }

    private final CircularProgressDrawable progress;
    private final ImageView spinner;
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY = -1;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new CircularProgressDrawable(context);
        float density = getResources().getDisplayMetrics().density;
        progress.setStrokeWidth(3 * density);
        progress.setCenterRadius(12 * density);
        spinner = new ImageView(context);
        spinner.setImageDrawable(progress);
        spinner.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        addView(spinner, new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setColorSchemeColors(int... colors) {
        progress.setColorSchemeColors(colors);
    }

    /** Where the spinner shows, from the top (scale is not drawn). */
    public void setProgressViewOffset(boolean scale, int start, int end) {
        ((LayoutParams) spinner.getLayoutParams()).topMargin = end;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        spinner.setVisibility(refreshing ? VISIBLE : GONE);
        if (refreshing) {
            progress.start();
        } else {
            progress.stop();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View target = getChildAt(0);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = target != null && target.canScrollVertically(-1) ? -1 : event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The refresh starts the moment a move passes 64 dp below the down point, before
                // the finger lifts, and the spinner shows at once. The androidx SwipeRefreshLayout
                // drags the spinner with the finger and calls onRefresh only after release past
                // that distance, once the spinner has settled.
                if (downY >= 0 && !refreshing && event.getY() - downY > 64 * getResources().getDisplayMetrics().density) {
                    downY = -1;
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                    return true;
                }
                break;
            default:
                downY = -1;
        }
        return false;
    }
}

/*
 * Stand-in for com.rd.PageIndicatorView of romandanylyk's PageIndicatorView (not served by any
 * registry): a plain View that draws one dot per page, the selected one filled, and keeps the
 * count and selection it is given. setViewPager makes it follow the pager's page changes; a tap
 * on a dot goes to the ClickListener. It does not animate: the animation type and interactive flag
 * change nothing.
 */
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.rd.animation.type.AnimationType;
import com.rd.draw.controller.DrawController;

/**
 * Measures a row of count dots, each twice the radius wide with padding between, and paints the
 * selected dot white and the rest gray. It follows a pager's selected page and maps a tap's x to a
 * dot: at density 2 with the defaults the step is 12+12+16=40 px, so x=85 falls on dot 2.
 */
public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int count;
    private int selected;
    private int radiusDp = 6;
    private int paddingDp = 8;
    private DrawController.ClickListener clickListener;

    public PageIndicatorView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager pager) {
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setInteractiveAnimation(boolean interactiveAnimation) {
    }

    /**
     * Ignored in this stub, unlike the library, which animates selection changes in the type
     * given.
     */
    public void setAnimationType(AnimationType animationType) {
    }

    /** Space between dots, in dp. */
    public void setPadding(int paddingDp) {
        this.paddingDp = Math.max(0, paddingDp);
        requestLayout();
    }

    /** Dot radius, in dp. */
    public void setRadius(int radiusDp) {
        this.radiusDp = Math.max(0, radiusDp);
        requestLayout();
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
        if (selected >= this.count) {
            selected = Math.max(0, this.count - 1);
        }
        requestLayout();
        invalidate();
    }

    public void setSelected(int position) {
        if (position >= 0 && position < count) {
            selected = position;
            invalidate();
        }
    }

    public void setClickListener(DrawController.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private float radius() {
        return radiusDp * density;
    }

    private float step() {
        return 2 * radius() + paddingDp * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = count == 0 ? 0 : (int) Math.ceil(count * step() - paddingDp * density);
        int height = (int) Math.ceil(2 * radius());
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + radius();
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(getPaddingLeft() + radius() + i * step(), cy, radius(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener == null || count == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int position = (int) ((event.getX() - getPaddingLeft()) / step());
            if (position >= 0 && position < count) {
                clickListener.onIndicatorClicked(position);
            }
        }
        return true;
    }
}

/*
 * Overlays a small draggable image on an ad view and reports a tap through OnWidgetListener. add
 * inflates the widget into the given layout once, sizes its frame to the layout once the layout
 * has been measured, and installs a touch listener that drags the image within the layout's bounds
 * and treats a release near the press point as a click.
 */
package com.prilatec.sdk.arpm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.R;

public class ARPMLabelWidget {
    /**
     * Makes the handler frame cover the parent's full measured size, so the image can be dragged
     * anywhere over the parent.
     */
    private static void setLayoutSize(ViewGroup parent, FrameLayout child)
    {
        try {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(parent.getMeasuredWidth(), parent.getMeasuredHeight());
            layoutParams.width = parent.getMeasuredWidth();
            layoutParams.height = parent.getMeasuredHeight();
            child.setLayoutParams(layoutParams);
        } catch (Exception ex) {
            LogUtil.write_Log("", "Bidmad Label Widget error : " + ex.toString());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void add(final Context context, final ViewGroup layout, final OnWidgetListener listener) {
        // The image id doubles as a marker, so a layout that already contains the widget is left
        // alone and holds at most one.
        if (layout == null || context == null || layout.findViewById(R.id.iv_adop_handler) != null) {
            // Nothing to attach to, or Adop Handler already exists
            return;
        }

        // Adop Handler not exist
        @SuppressLint("InflateParams")
        View v = LayoutInflater.from(context).inflate(R.layout.adop_widget, layout, false);
        layout.addView(v);
        final FrameLayout handler = (FrameLayout) layout.findViewById(R.id.layout_adop_handler);
        final ImageView iv = (ImageView) v.findViewById(R.id.iv_adop_handler);


        // An unmeasured layout would give a zero-size frame, so the image is hidden and sizing is
        // retried every second until both dimensions are positive, then the image fades in to half
        // opacity.
        if (layout.getMeasuredWidth() <= 0)
        {
            ViewCompat.animate(iv).alpha(0.0f).setDuration(0);
            handler.postDelayed(new Runnable() {
                public void run() {
                    if(layout == null || handler == null) return;

                    if(layout.getMeasuredWidth() <= 0 || layout.getMeasuredHeight() <= 0) {
                        handler.postDelayed(this, 1000);
                        return;
                    }
                    setLayoutSize(layout, handler);
                    ViewCompat.animate(iv).alpha(0.5f).setDuration(300);
                }
            },1000);
        } else {
            setLayoutSize(layout, handler);
            ViewCompat.animate(iv).alpha(0.5f).setDuration(300);
        }

        iv.setOnTouchListener(new View.OnTouchListener() {
            float dX;
            float dY;
            float pressedX;
            float pressedY;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ViewCompat.animate(iv).alpha(1.0f).setDuration(300);
                        // Offset between the image's position and the finger, kept so the grab
                        // point stays under the finger while moving.
                        dX = iv.getX() - event.getRawX();
                        dY = iv.getY() - event.getRawY();

                        pressedX = event.getRawX();
                        pressedY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float x = event.getRawX() + dX;
                        float y = event.getRawY() + dY;
                        // Clamps the position so at least half the image stays inside the layout,
                        // e.g. layout width 300 and image width 60 allow x from -30 to 270.
                        if(x < -view.getWidth()/2) {
                            x = -view.getWidth() / 2.0f;
                        }
                        if(y < -view.getHeight()/2) {
                            y = -view.getHeight() / 2.0f;
                        }
                        if(x > layout.getWidth() - iv.getWidth()/2) {
                            x = layout.getWidth() - iv.getWidth() / 2.0f;
                        }
                        if(y > layout.getHeight() - iv.getHeight()/2) {
                            y = layout.getHeight() - iv.getHeight() / 2.0f;
                        }
                        iv.animate()
                                .x(x)
                                .y(y)
                                .setDuration(0)
                                .start();
                        break;
                    case MotionEvent.ACTION_UP:
                        ViewCompat.animate(iv).alpha(0.5f).setDuration(100);

                        // a release close to the press point counts as a click
                        float newPressedX = event.getRawX() - pressedX;
                        float newPressedY = event.getRawY() - pressedY;
                        double distance = Math.sqrt(newPressedX*newPressedX + newPressedY*newPressedY);
                        // Compares the finger's movement in dp against 15, e.g. 30 pixels at
                        // density 3.0 is 10 dp and counts as a click; listener must be non-null by
                        // this point.
                        if(distance/context.getResources().getDisplayMetrics().density < 15) {
                            listener.OnClickWidget();
                        } else {
                            // A drag release returns false, leaving the up event unconsumed, while
                            // a tap falls through to return true.
                            return false;
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    public interface OnWidgetListener {
        void OnClickWidget();
    }
}

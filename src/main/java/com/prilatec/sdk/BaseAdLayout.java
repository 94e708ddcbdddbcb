/*
 * The layout every ad holder (banner, interstitial, reward, reward interstitial) extends: a plain
 * RelativeLayout that the holders add their network views to.
 */
package com.prilatec.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BaseAdLayout extends RelativeLayout {

    public BaseAdLayout(Context context) {
        super(context);
    }

    public BaseAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseAdLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

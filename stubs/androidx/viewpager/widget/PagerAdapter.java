/*
 * Stand-in for androidx.viewpager.widget.PagerAdapter (served only as an AAR whose ViewPager needs
 * androidx.core's ViewCompat, whose class set-up reads androidx.core's R, which this build does not
 * make): what the stand-in ViewPager asks of an adapter.
 */
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public abstract int getCount();

    /** Adds the page for position to container and returns the object that stands for it. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Removes the page that instantiateItem made for position. */
    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract boolean isViewFromObject(View view, Object object);
}

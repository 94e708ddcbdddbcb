/*
 * Manages banner ads for zones identified by a string id, keeping one wrapper object per id in a
 * static map and sending banner events to native code through JNI callbacks. Callers set the
 * activity, then call makeAdView to build the underlying BaseAdView and attach a listener, then
 * set ad info, interval and dp offsets before calling loadWithY (bottom, centered) or loadWithXY
 * (bottom, left offset). Each load posts to the UI thread, detaches any earlier placement, starts
 * the ad load and overlays a full-screen RelativeLayout holding the banner on the activity's
 * content. Pause, resume, remove, hide and show are also posted to the UI thread and act on the
 * same view and container.
 */
package ad.helper.openbidding.adview;

import ad.helper.openbidding.OBHLog;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.prilatec.sdk.adview.AdViewListener;

import java.util.HashMap;
import java.util.Map;

public class Cocos2dxAdView {
    private BaseAdView mAdView;
    /**
     * Shared across all zones, keyed by zone id; nothing in this class removes entries, so an id
     * keeps the same wrapper for the life of the process.
     */
    private static Map<String, Cocos2dxAdView> mInstanceMap = new HashMap<>();
    private String mZoneId;
    private RelativeLayout relativeLayout;
    private Activity activity;
    /**
     * Offsets in dp, read only when loadWithY or loadWithXY runs, so they must be set before the
     * load call to take effect.
     */
    private int mBottom = 0;
    private int mLeft = 0;

    public Cocos2dxAdView(String Id) {
        mZoneId = Id;
    }

    /**
     * Returns the cached wrapper for this id or creates and registers one, so repeated calls with
     * the same id share the view, container and offsets.
     */
    public static Cocos2dxAdView getInstance(String Id) {
        Log.d("bidmad","cocos2dx call getInstance");
        if (mInstanceMap.containsKey(Id)) {
            return mInstanceMap.get(Id);
        } else {
            Cocos2dxAdView instance = new Cocos2dxAdView(Id);
            mInstanceMap.put(Id, instance);
            return instance;
        }
    }

    private void setActivity(Activity Activity){
        Log.d("bidmad","cocos2dx call setActivity");
        this.activity = Activity;
    }

    /**
     * Requires setActivity first, since the view is built from that activity; later calls keep the
     * existing view and listener.
     */
    private void makeAdView(){
        Log.d("bidmad","cocos2dx call makeAdView");
        if (mAdView == null) {
            mAdView = new BaseAdView(this.activity);

            AdViewListener listener = new AdViewListener() {
                @Override
                public void onLoadAd() {
                    Log.e("bidmad", "onLoadAd");
                    // Passes the zone id so the native side can tell which banner raised the
                    // event.
                    onLoadAdCb(mZoneId);
                }

                @Override
                public void onFailedAd() {
                    Log.e("bidmad", "onFailedAd");
                    onFailedAdCb(mZoneId);
                }

                @Override
                public void onClickAd() {
                    Log.e("bidmad", "onClickAd");
                    onClickAdCb(mZoneId);
                }
            };

            mAdView.setAdViewListener(listener);
        }
    }

    /**
     * Requires makeAdView to have run; with no view yet this throws a NullPointerException, as
     * does setInterval.
     */
    private void setAdInfo(String pApp) {
        Log.d("bidmad","cocos2dx call setAdInfo");
        mAdView.setAdInfo(pApp);
    }

    private void setInterval(final int interval) {
        mAdView.setInterval(interval);
    }

    private void setBottom(final int y) {
        mBottom = y;
    }

    private void setLeft(final int x) {
        mLeft = x;
    }

    /**
     * Detaching first keeps a repeated load from stacking a second container and from adding a
     * view that already has a parent, which Android rejects. The bottom margin is dp times screen
     * density, truncated: 50 dp at density 2.0 gives 100 px.
     */
    private void loadWithY() {
        OBHLog.write("cocos2dxAdView", " cocos2dx 배너 addView Y");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                removeCocos2dxAdView();

                if (mAdView != null) {
                    mAdView.load();

                    // A new full-screen container is created on each load and added as an extra
                    // content view over the existing content.
                    relativeLayout = new RelativeLayout(activity.getApplicationContext());
                    RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.setMargins(0, 0, 0, (int) (mBottom * (activity.getApplicationContext().getResources().getDisplayMetrics().density)));
                    mAdView.setLayoutParams(layoutParams);
                    relativeLayout.addView(mAdView);
                    activity.addContentView(relativeLayout, adParams);
                }
            }
        });
    }

    /**
     * Unlike loadWithY, the banner is not centered; it sits at the bottom with a left margin. For
     * example mLeft 10 at density 2.625 gives 26.25, truncated to 26 px.
     */
    private void loadWithXY() {
        OBHLog.write("cocos2dxAdView", " cocos2dx 배너 addView XY");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                removeCocos2dxAdView();

                if (mAdView != null) {
                    mAdView.setPosBanner(true);
                    mAdView.load();

                    relativeLayout = new RelativeLayout(activity.getApplicationContext());
                    RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.setMargins((int) (mLeft * (activity.getApplicationContext().getResources().getDisplayMetrics().density)), 0, 0, (int) (mBottom * (activity.getApplicationContext().getResources().getDisplayMetrics().density)));
                    mAdView.setLayoutParams(layoutParams);
                    relativeLayout.addView(mAdView);
                    activity.addContentView(relativeLayout, adParams);
                }
            }
        });
    }

    /**
     * Removes the banner from its parent, then the container from the activity; each step is
     * skipped when nothing is attached, so it can run before the first load.
     */
    private void removeCocos2dxAdView() {
        if (mAdView != null && mAdView.getParent() != null) {
            OBHLog.write("", "cocos2dx banner AD remove : ");
            ((ViewGroup) mAdView.getParent()).removeView(mAdView);
        }

        if(relativeLayout != null && relativeLayout.getParent() != null) {
            OBHLog.write("", "cocos2dx banner AD remove Layout : ");
            ((ViewGroup) relativeLayout.getParent()).removeView(relativeLayout);
        }
    }

    /**
     * Pausing is posted to the UI thread and skipped when makeAdView has not run.
     */
    private void onPause(){
        OBHLog.write("", "cocos2dx AdView onPause : "+mZoneId);
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (mAdView != null)
                    mAdView.onPause();
            }
        });
    }

    private void onResume() {
        OBHLog.write("", "cocos2dx AdView onResume");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (mAdView != null)
                    mAdView.onResume();
            }
        });
    }

    /**
     * Pauses and detaches but keeps mAdView, so a later loadWithY or loadWithXY can attach the
     * same view again.
     */
    private void removeBanner(){
        OBHLog.write("","cocos2dx AdView Remove : "+mZoneId);
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (mAdView != null) {
                    mAdView.onPause();
                    removeCocos2dxAdView();
                }
            }
        });
    }

    /**
     * GONE on both banner and container hides them without detaching, so showBannerView can
     * restore them without reloading.
     */
    private void hideBannerView(){
        OBHLog.write("","cocos2dx AdView Hide : "+mZoneId);
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (mAdView != null) {
                    mAdView.setVisibility(android.view.View.GONE);
                }
                if (relativeLayout != null)
                    relativeLayout.setVisibility(android.view.View.GONE);
            }
        });
    }

    private void showBannerView(){
        OBHLog.write("","cocos2dx AdView Show : "+mZoneId);
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (mAdView != null)
                    mAdView.setVisibility(android.view.View.VISIBLE);
                if (relativeLayout != null)
                    relativeLayout.setVisibility(android.view.View.VISIBLE);
            }
        });
    }

    /**
     * Implemented in native code and called from the listener with the zone id; if no native
     * implementation is linked, calling one throws UnsatisfiedLinkError.
     */
    private native void onClickAdCb(String Id);
    private native void onFailedAdCb(String Id);
    private native void onLoadAdCb(String Id);
}

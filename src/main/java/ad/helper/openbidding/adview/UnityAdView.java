/*
 * Manages banner ads for zones identified by a string id and reports load, failure and click
 * events to Unity by sending messages to a game object with the zone id. Each id maps to one
 * wrapper in a static map, but getInstance swaps in a fresh wrapper when the cached one's last
 * load failed, tracked through a flag that the listener sets. Callers set the context (which must
 * be an Activity) and the activity, call makeAdView, configure ad info, interval, child-directed
 * flag and dp offsets, then call loadWithY or loadWithXY. Loads detach any earlier placement and
 * overlay a full-screen RelativeLayout holding the banner; pause, resume, remove, hide and show
 * are posted to the UI thread through the same context.
 */
package ad.helper.openbidding.adview;

import ad.helper.openbidding.OBHLog;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.prilatec.sdk.adview.AdViewListener;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class UnityAdView {
    /**
     * Tag passed to OBHLog for this class's messages.
     */
    private static String LOG_TAG = "UnityAdView";

    /**
     * Set by the listener on each load result and read by getInstance to decide whether to reuse
     * or replace this wrapper.
     */
    private boolean isFailed = false;
    /**
     * Cast to Activity wherever UI work is posted or the container is attached, so it must be an
     * Activity; mActivity is used only to build the BaseAdView.
     */
    private Context context;
    private BaseAdView mAdView;
    private Activity mActivity;
    /**
     * Shared across zones, keyed by zone id; an entry is replaced only when its wrapper's last
     * load failed.
     */
    private static Map<String, UnityAdView> mInstanceMap = new HashMap<>();
    private String mZoneId;
    private RelativeLayout relativeLayout;
    private int mBottom=0, mLeft=0;

    public UnityAdView(String Id) {
        mZoneId = Id;
    }

    /**
     * Three cases: an unknown id gets a new wrapper; a known id whose last load did not fail gets
     * the cached one; a known id whose last load failed gets a new wrapper after the old banner is
     * removed.
     */
    public static UnityAdView getInstance(String Id) {
        OBHLog.write(LOG_TAG, "UnityAdView getInstance");
        if (mInstanceMap.containsKey(Id)) {
            UnityAdView unityAd = mInstanceMap.get(Id);

            if(!unityAd.isFailed){
                return mInstanceMap.get(Id);
            }else{
                // A view whose last load failed is removed and replaced with a fresh one
                unityAd.removeBanner();

                // removeBanner only posts its work to the UI thread, so the old banner may still
                // be on screen when the new wrapper is returned. It also casts the old wrapper's
                // context, so that wrapper must have had setContext called.
                mInstanceMap.remove(Id);
                UnityAdView instance = new UnityAdView(Id);
                mInstanceMap.put(Id, instance);
                OBHLog.write(LOG_TAG, "UnityAdView newInstance(F)");
                return instance;
            }
        } else {
            UnityAdView instance = new UnityAdView(Id);
            mInstanceMap.put(Id, instance);
            OBHLog.write(LOG_TAG, "UnityAdView newInstance(N)");
            return instance;
        }
    }

    private void setContext(Context mContext) {
        this.context = mContext;
    }

    private void setActivity(Activity mAct){
        mActivity = mAct;
    }

    /**
     * Requires setActivity first; later calls keep the existing view and listener, so the
     * callbacks stay tied to this wrapper's zone id.
     */
    private void makeAdView() {
        if (mAdView == null) {
            mAdView = new BaseAdView(mActivity);

            AdViewListener listener = new AdViewListener() {
                @Override
                public void onLoadAd() {
                    // Clearing the flag on success lets getInstance reuse this wrapper after an
                    // earlier failure was followed by a successful reload.
                    isFailed = false;
                    // Arguments are the receiving game object name, the method to call on it and
                    // the zone id as the message string.
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnBannerLoad",mZoneId);
                }

                @Override
                public void onFailedAd() {
                    // A failed load marks this wrapper so the next getInstance for the id replaces
                    // it.
                    isFailed = true;
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnBannerFail",mZoneId);
                }

                @Override
                public void onClickAd() {
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnBannerClick",mZoneId);
                }
            };

            mAdView.setAdViewListener(listener);
        }
    }

    private void setAdInfo(String pApp) {
        mAdView.setAdInfo(pApp);
    }

    private void setInterval(final int interval) {
        mAdView.setInterval(interval);
    }

    private void setBottom(final int y){
        mBottom = y;
    }

    private void setLeft(final int x){
        mLeft = x;
    }

    /**
     * Requires makeAdView to have run, like setAdInfo and setInterval; with no view yet these
     * throw a NullPointerException.
     */
    private void setChildDirected(final boolean isChild){
        mAdView.setChildDirected(isChild);
    }

    /**
     * Detaching first keeps a repeated load from stacking containers or adding a view that already
     * has a parent. The bottom margin is dp times density from the context's resources, truncated:
     * 50 dp at density 3.0 gives 150 px.
     */
    private void loadWithY() {
        OBHLog.write(LOG_TAG, " 유니티 배너 addView Y");
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                removeUnityAdView();

                if (mAdView != null) {
                    mAdView.load();

                    relativeLayout = new RelativeLayout(context);
                    RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.setMargins(0, 0, 0,(int)(mBottom * (context.getResources().getDisplayMetrics().density)));
                    mAdView.setLayoutParams(layoutParams);
                    relativeLayout.addView(mAdView);
                    ((Activity) context).addContentView(relativeLayout,adParams);
                }
            }
        });
    }

    /**
     * Left-aligned at the bottom instead of centered, with setPosBanner(true) applied before the
     * load; both margins go through the same dp-to-pixel conversion, so mLeft 20 at density 1.5
     * gives 30 px.
     */
    private void loadWithXY() {
        OBHLog.write(LOG_TAG, " 유니티 배너 addView XY");
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                removeUnityAdView();

                if (mAdView != null) {
                    mAdView.setPosBanner(true);

                    mAdView.load();

                    relativeLayout = new RelativeLayout(context);
                    RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.setMargins((int)(mLeft * (context.getResources().getDisplayMetrics().density)), 0, 0,(int)(mBottom * (context.getResources().getDisplayMetrics().density)));
                    mAdView.setLayoutParams(layoutParams);
                    relativeLayout.addView(mAdView);
                    ((Activity) context).addContentView(relativeLayout,adParams);
                }
            }
        });
    }

    /**
     * Detaches the banner, then the container; each step is skipped when nothing is attached, so
     * it can run before any load.
     */
    private void removeUnityAdView() {
        if (mAdView != null && mAdView.getParent() != null) {
            OBHLog.write(LOG_TAG, "Unity banner AD remove : ");
            ((ViewGroup) mAdView.getParent()).removeView(mAdView);
        }

        if(relativeLayout != null && relativeLayout.getParent() != null) {
            OBHLog.write(LOG_TAG, "Unity banner AD remove Layout : ");
            ((ViewGroup) relativeLayout.getParent()).removeView(relativeLayout);
        }
    }

    /**
     * Skipped when makeAdView has not run; still requires the context to be set, because the cast
     * happens before the runnable is posted.
     */
    private void onPause(){
        OBHLog.write(LOG_TAG, "Unity AdView onPause : "+mZoneId);
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                if (mAdView != null)
                    mAdView.onPause();
            }
        });
    }

    private void onResume() {
        OBHLog.write(LOG_TAG, "Unity AdView onResume");
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                if (mAdView != null)
                    mAdView.onResume();
            }
        });
    }

    /**
     * Pauses and detaches but keeps mAdView, so the same wrapper can load again; getInstance also
     * calls this on a wrapper being replaced.
     */
    private void removeBanner(){
        OBHLog.write(LOG_TAG,"Unity AdView Remove : "+mZoneId);
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                if (mAdView != null) {
                    mAdView.onPause();
                    removeUnityAdView();
                }
            }
        });
    }

    /**
     * GONE on both banner and container hides them without detaching, so showBannerView can bring
     * them back without a reload.
     */
    private void hideBannerView(){
        OBHLog.write(LOG_TAG,"Unity AdView Hide : "+mZoneId);
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                if (mAdView != null) {
                    mAdView.setVisibility(android.view.View.GONE);
                }
                if (relativeLayout != null)
                    relativeLayout.setVisibility(android.view.View.GONE);
            }
        });
    }

    /**
     * Reverses hideBannerView by making the banner and its container visible; each is skipped when
     * it does not exist yet.
     */
    private void showBannerView(){
        OBHLog.write(LOG_TAG,"Unity AdView Show : "+mZoneId);
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                if (mAdView != null)
                    mAdView.setVisibility(android.view.View.VISIBLE);
                if (relativeLayout != null)
                    relativeLayout.setVisibility(android.view.View.VISIBLE);
            }
        });
    }

}

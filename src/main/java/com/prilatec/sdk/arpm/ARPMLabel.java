/*
 * Turns a server label-service response into an ARPMEntry and, when the response enables the
 * label, overlays a draggable widget on banner, interstitial or reward ads that opens ARPMActivity
 * with that entry. labelInfoParsing must run first: it is the only place that sets mlabelService,
 * and each labelIn* method does nothing until that field is non-null. Each labelIn* method records
 * the currently serving network on the entry, then asks isShowARPM, which also stamps the admin
 * flag and the advertising id kept in the static mAdId. That id is filled asynchronously by
 * AdidTask, so getAdId returns null until the task finishes.
 */
package com.prilatec.sdk.arpm;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.prilatec.sdk.Common;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.adview.BaseAdView;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.arpm.model.Item;
import com.prilatec.sdk.defined.ADS;
import com.prilatec.sdk.interstitial.BaseInterstitial;
import com.prilatec.sdk.reward.BaseReward;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ARPMLabel {
    /**
     * Shared by every instance; written only through setAdId, normally from AdidTask on the main
     * thread, and null until that first happens.
     */
    private static String mAdId;
    /**
     * Holds the label_service object from the last parse whose label_service was non-empty; a
     * later parse without one keeps the previous value, and each labelIn* method returns early
     * while it is null.
     */
    private JSONObject mlabelService;

    /**
     * Label JSONObject return
     *
     * @return mlabelService;
     */
    public JSONObject getLabelService() {
        return mlabelService;
    }

    /**
     * Parses the label info into a Label Entry
     */
    public synchronized ARPMEntry labelInfoParsing(JSONObject labelService) {
        // Returned even when parsing fails part way, so callers get whatever fields were set
        // before the exception.
        ARPMEntry aeg = new ARPMEntry();

        LogUtil.write_Log("", "Bidmad ADMIN : " + labelService.toString());
        try {
            Map<String, Item> itemMap = new HashMap<String, Item>();

            // Each section starts as an empty object so that a missing or JSON-null key simply
            // makes its length() check below skip that section.
            JSONObject ecpm_rev_info = new JSONObject();
            JSONObject change_info = new JSONObject();
            JSONObject area_info = new JSONObject();
            JSONObject label_service = new JSONObject();
            JSONObject ads = new JSONObject();
            JSONObject ad_order = new JSONObject();
            List<String> ad_order_list = new ArrayList<String>();
            List<String> ad_ecpm_list = new ArrayList<String>();
            List<String> ad_fill_list = new ArrayList<String>();
            List<String> ad_order_list2 = new ArrayList<String>();
            Map<String, String> ecpmFillMap = new HashMap<String, String>();


            if (!labelService.isNull("ecpm_rev_info"))
                ecpm_rev_info = labelService.getJSONObject("ecpm_rev_info");
            if (!labelService.isNull("change_info"))
                change_info = labelService.getJSONObject("change_info");
            if (!labelService.isNull("area_info"))
                area_info = labelService.getJSONObject("area_info");
            if (!labelService.isNull("label_service"))
                label_service = labelService.getJSONObject("label_service");
            if (!labelService.isNull("ads"))
                ads = labelService.getJSONObject("ads");
            // The two dates are independent: either pd or nd may be absent without affecting the
            // other.
            if (!labelService.isNull("date")) {
                JSONObject date = labelService.getJSONObject("date");
                if (!date.isNull("pd"))
                    aeg.setPd(date.getString("pd"));
                if (!date.isNull("nd"))
                    aeg.setNd(date.getString("nd"));
            }

            /* Get ECPM & REV & Label ECPM*/
            if (ecpm_rev_info.length() > 0) {
                if (!ecpm_rev_info.isNull("ecpm")) {
                    aeg.setTotalEcpm(ecpm_rev_info.getString("ecpm"));
                    // The label eCPM is the same string with the literal text "7days eCPM"
                    // removed, e.g. "7days eCPM 1.23" becomes " 1.23" with the leading space kept.
                    aeg.setLabelEcpm(ecpm_rev_info.getString("ecpm").replace("7days eCPM", ""));
                }
                if (!ecpm_rev_info.isNull("rev"))
                    aeg.setTotalRev(ecpm_rev_info.getString("rev"));
            }

			/* Get change_info */
            if (change_info.length() > 0) {
                if (!change_info.isNull("imp"))
                    aeg.setImp(change_info.getString("imp"));
                if (!change_info.isNull("impValue"))
                    aeg.setImpValue(change_info.getString("impValue"));
                if (!change_info.isNull("ecpm"))
                    aeg.setEcpm(change_info.getString("ecpm"));
                if (!change_info.isNull("ecpmValue"))
                    aeg.setEcpmValue(change_info.getString("ecpmValue"));
                if (!change_info.isNull("rev"))
                    aeg.setRev(change_info.getString("rev"));
                if (!change_info.isNull("revValue"))
                    aeg.setRevValue(change_info.getString("revValue"));
                if (!change_info.isNull("region"))
                    aeg.setRegion(change_info.getString("region"));
            }

			/* Get area_info */
            if (area_info.length() > 0) {
                // Unlike the other sections, every area_info key is required; one missing key
                // throws, the catch below logs it, and the remaining area and ads fields stay
                // unset.
                aeg.setAreaIdx(area_info.getString("area_idx"));
                aeg.setAreaNm(area_info.getString("area_nm"));
                aeg.setType(area_info.getString("type"));
                aeg.setCiTier(area_info.getString("ci_tier"));
                aeg.setCiSiteNm(area_info.getString("ci_site_nm"));
                aeg.setSiteNm(area_info.getString("site_nm"));
                aeg.setOpType(area_info.getString("op_type"));
                JSONArray ad_order_container = area_info.getJSONArray("ad_order");
                for (int i = 0; i < ad_order_container.length(); i++) {
                    ad_order_list.add(ad_order_container.getString(i));
                }
                aeg.setAdOrder(ad_order_list);
                JSONArray ad_ecpm_container = area_info.getJSONArray("ad_ecpm");
                for (int i = 0; i < ad_ecpm_container.length(); i++) {
                    ad_ecpm_list.add(ad_ecpm_container.getString(i));
                }
                aeg.setAdEcpm(ad_ecpm_list);
                JSONArray ad_fill_container = area_info.getJSONArray("ad_fill");
                for (int i = 0; i < ad_fill_container.length(); i++) {
                    ad_fill_list.add(ad_fill_container.getString(i));
                }
                aeg.setAdFill(ad_fill_list);
                // Treats ad_order, ad_ecpm and ad_fill as parallel arrays where entry i of each
                // describes the same network, e.g. order ["3"], ecpm ["1.5"], fill ["80"] maps "3"
                // to "1.5/80"; a shorter ecpm or fill array throws here and ends parsing through
                // the catch.
                for(int i = 0 ; i < ad_order_list.size(); i++){
                    ecpmFillMap.put(ad_order_list.get(i),ad_ecpm_list.get(i)+"/"+ad_fill_list.get(i));
                }
            }

            /* Get Ads */
            if (ads.length() > 0) {
                // The first pass collects only the adtype of each ad, in the JSON object's key
                // iteration order, for setAdOrderInAds.
                Iterator<String> keys = ads.keys();

                while (keys.hasNext()) {
                    JSONObject tmp = ads.getJSONObject(keys.next());
                    ad_order_list2.add(tmp.getString("adtype"));
                }
                aeg.setAdOrderInAds(ad_order_list2);
                // The second pass walks the same unchanged object, so it sees the keys in the same
                // order as the first pass.
                Iterator<String> keys2 = ads.keys();

                // Area numbers are 1-based positions in that iteration order, e.g. the third ad
                // visited gets "3".
                int count = 1;
                while (keys2.hasNext()) {
                    JSONObject tmp = ads.getJSONObject(keys2.next());
                    String netidx = tmp.getString("adtype");

                    Item i = new Item();
                    i.setAreaNo(String.valueOf(count));
                    i.setNetIdx(netidx);
                    i.setNetNm(ADS.getNetworkName(netidx));
                    i.setAdvIdx(tmp.getString("advidx"));
                    i.setWeight(tmp.getString("adweight"));
                    i.setAdState("1");

                    // Networks absent from area_info's ad_order get no ecpm or fill; otherwise the
                    // "ecpm/fill" string built above is split back, so "1.5/80" gives ecpm "1.5"
                    // and fill "80".
                    String ecpm_fill = ecpmFillMap.get(netidx);
                    if(ecpm_fill != null){
                        String[] array = ecpm_fill.split("/");
                        i.setEcpm(array[0]);
                        i.setFill(array[1]);
                    }
                    // Keyed by adtype, so two ads with the same adtype leave only the later Item
                    // in the map while ad_order_list2 still lists both.
                    itemMap.put(netidx, i);

                    count++;
                }
                aeg.setItemMap(itemMap);
            }

            // An empty or missing label_service leaves mlabelService untouched.
            if (label_service.length() > 0) {
                mlabelService = label_service;
            }

        } catch (Exception e) {
            LogUtil.write_Log("", "Bidmad labelInfoParsing : " + e.getMessage());
        }
        return aeg;
    }

    /**
     * Label Enable Check
     */
    public static boolean isShowARPM(JSONObject labelService, String adid, ARPMEntry labelEntry) throws JSONException {
        // Showing the label requires isL to be the string "t"; a non-string value throws
        // ClassCastException, and a missing key or any other string returns false.
        if (!labelService.isNull("isL")) {
            String isLabel = (String) labelService.get("isL");
            if (isLabel != null && isLabel.equals("t")) {
                // Only reached when isL is "t"; get throws JSONException if isA is absent, so such
                // a response never enables the label. The admin flag and ad id are written to the
                // entry only on this true path.
                String isAdmin = (String) labelService.get("isA");
                labelEntry.setAdmin(isAdmin != null && isAdmin.equals("t") ? true : false);
                labelEntry.setAdId(adid);
                return true;
            }
        }
        return false;
    }

    /**
     * Label in Banner
     */
    public void labelInBanner(ARPMEntry labelEntry, BaseAdView adview, String netIdx) {
        try {
            if (mlabelService == null) return;

            final Context context = adview.getContext();
            // Records the network serving this impression so the activity opened from the widget
            // can show it.
            labelEntry.setCurrNetIdx(netIdx);
            labelEntry.setCurrNetNm(ADS.getNetworkName(netIdx));
            String adid = getAdId();

            LogUtil.write_Log("", "Bidmad mlabelService " + mlabelService.toString());
            boolean result = isShowARPM(mlabelService, adid, labelEntry);
            LogUtil.write_Log("", "Bidmad Result " + result);

            if (result) {
                // The widget is attached directly inside the banner view; ARPMLabelWidget.add
                // skips a layout that already holds one, so repeated calls do not stack widgets.
                ARPMLabelWidget.add(adview.getContext(), adview, new ARPMLabelWidget.OnWidgetListener() {
                    @Override
                    public void OnClickWidget() {
                        // The current activity is read at click time, so the one active when the
                        // user taps is the one used.
                        ARPMActivity.open(context, adview.getCurrentActivity(), labelEntry);
                    }
                });
            }
        } catch (Exception e) {
            LogUtil.write_Log("", "Bidmad labelInBanner : " + e.getMessage());
        }
    }

    /**
     * Label in Interstitial
     */
    public void labelInInterstitial(ARPMEntry labelEntry, BaseInterstitial interstitial, String netIdx) {
        try {
            final Context context = interstitial.getContext();
            labelEntry.setCurrNetIdx(netIdx);
            labelEntry.setCurrNetNm(ADS.getNetworkName(netIdx));
            String adid = getAdId();
            final Application app = interstitial.getCurrentActivity().getApplication();
            if (mlabelService == null) return;

            boolean result = isShowARPM(mlabelService, adid, labelEntry);

            if (result) {
                // The interstitial's own screen is a separate activity created later, so the
                // widget is added from a lifecycle callback when that activity is created.
                app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        try {
                            ComponentName componentInfo = activity.getComponentName();
                            String curCLassName = componentInfo.getClassName();
                            LogUtil.write_Log("", "[인터스티셜] 현재 보고있는 Activity 이름 : " + curCLassName);
                            // Only activities whose class name matches one of these ADS.CLASS
                            // entries are treated as the ad screen; any other created activity is
                            // ignored.
                            if (curCLassName.equals(ADS.CLASS.GOOGLE.getName()) ||
                                    curCLassName.equals(ADS.CLASS.FACEBOOK.getName()) ||
                                    curCLassName.equals(ADS.CLASS.ADOP.getName()) ||
                                    curCLassName.equals(ADS.CLASS.MOPUB_I.getName())) {
                                // The decor view is the window's root, so the widget overlays the
                                // whole ad screen regardless of its layout.
                                final ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
                                ARPMLabelWidget.add(interstitial.getContext(), viewGroup, new ARPMLabelWidget.OnWidgetListener() {
                                    @Override
                                    public void OnClickWidget() {
                                        ARPMActivity.open(context, interstitial.getCurrentActivity(), labelEntry);
                                    }
                                });
                            }
                        } catch (Exception e) {
                        LogUtil.write_Log("", "Bidmad labelInInterstitial onActivityStarted : " + e.getMessage());
                    }
                }

                public void onActivityDestroyed(Activity activity) {
                    // Unregisters on the first activity destroyed anywhere in the app, after which
                    // this registration adds no further widgets.
                    app.unregisterActivityLifecycleCallbacks(this);
                }

                public void onActivityStarted(Activity activity) {
                }

                public void onActivityStopped(Activity activity) {
                }

                public void onActivityResumed(Activity activity) {
                }

                public void onActivityPaused(Activity activity) {
                }

                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }
            });
        }
        } catch(Exception
    e)

    {
        LogUtil.write_Log("", "Bidmad labelInInterstitial : " + e.getMessage());
    }
}

    /**
     * Label in Reward
     */
    public void labelInReward(ARPMEntry labelEntry, BaseReward reward, String netIdx) {
        try {
            if (mlabelService == null) return;

            final Context context = reward.getContext();
            labelEntry.setCurrNetIdx(netIdx);
            labelEntry.setCurrNetNm(ADS.getNetworkName(netIdx));
            Boolean result = false;
            Boolean adidCheck = false;
            String adid = getAdId();
            final Application app = reward.getCurrentActivity().getApplication();

            boolean check = isShowARPM(mlabelService, adid, labelEntry);

            if (check) {
                final ViewGroup viewGroup = (ViewGroup) reward.getCurrentActivity().getWindow().getDecorView();

                // Same approach as labelInInterstitial, matched against the reward-side set of ad
                // activity classes.
                app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        try {
                            ComponentName componentInfo = activity.getComponentName();
                            String curCLassName = componentInfo.getClassName();
                            LogUtil.write_Log("", "[리워드] 현재 보고있는 Activity 이름 : " + curCLassName);
                            if (curCLassName.equals(ADS.CLASS.GOOGLE.getName()) ||
                                    curCLassName.equals(ADS.CLASS.FACEBOOK.getName()) ||
                                    curCLassName.equals(ADS.CLASS.ADOPREWARD.getName()) ||
                                    curCLassName.equals(ADS.CLASS.ADCOLONY.getName()) ||
                                    curCLassName.equals(ADS.CLASS.MOPUB_R.getName())) {
                                final ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
                                ARPMLabelWidget.add(reward.getContext(), viewGroup, new ARPMLabelWidget.OnWidgetListener() {
                                    @Override
                                    public void OnClickWidget() {
                                        ARPMActivity.open(context, reward.getCurrentActivity(), labelEntry);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            LogUtil.write_Log("", "Bidmad labelInReward onActivityStarted : " + e.getMessage());
                        }
                    }

                    // As in the interstitial callback, the first destroyed activity of any kind
                    // ends this registration.
                    public void onActivityDestroyed(Activity activity) {
                        app.unregisterActivityLifecycleCallbacks(this);
                    }

                    public void onActivityStarted(Activity activity) {
                    }

                    public void onActivityStopped(Activity activity) {
                    }

                    public void onActivityResumed(Activity activity) {
                    }

                    public void onActivityPaused(Activity activity) {
                    }

                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                    }
                });
            }
        } catch (Exception e) {
            LogUtil.write_Log("", "Bidmad labelInReward : " + e.getMessage());
        }
    }

    /**
     * Fetches the advertising id off the main thread; onPostExecute then stores it on the main
     * thread through setAdId.
     */
    public static class AdidTask extends AsyncTask<Void, Void, String> {
        final Object layout;

        public AdidTask(Object layout) {
            this.layout = layout;
        }

        @Override
        protected String doInBackground(Void... params) {
            String adid = "";
            try {
                // The layout must be a RelativeLayout, used only for its Context; otherwise the
                // cast throws, the failure is logged and the empty default is stored.
                adid = Common.getADID(((RelativeLayout) layout).getContext());
            } catch (Exception e) {
                LogUtil.write_Log("", "ARPMLabel Adid Check Fail : " + e.getMessage());
            }
            return adid;
        }

        @Override
        protected void onPostExecute(String adid) {
            setAdId(adid);
        }
    }

    /**
     * Setting AdId
     */
    public static void setAdId(String adid) {
        mAdId = adid;
    }

    /**
     * Getting AdId
     */
    public static String getAdId() {
        return mAdId;
    }

    /**
     * Converts density-independent pixels to pixels for the current display, e.g. 10 dp at density
     * 2.0 gives 20.0.
     */
    public static float dp2pixel(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}

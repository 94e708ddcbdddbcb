package com.prilatec.sdk.defined;

public class ApiUrl {

    public static final String ADOP_URL = "https://sdkvendor.example";
    public static final String PRIVACY_URL = "http://sdkvendor.example/policy/";
    public static final String INSIGHT_URL = "https://insight.sdkvendor.example/label";


    public static final String COMPASS_MS = "https://compass.sdkvendor.example/serving/ms.php?area_idx=%s&id=%s&ct=%s";
    public static final String APPINFO_AC = "https://appinfo.sdkvendor.example/app_collect.php";
    public static final String ATOMV_IMPV = "https://atomvideolog.sdkvendor.example/imp_v?u=%s&g=%s&c=%s&cm=%s&ta=%s&i=%s&ig=%s&ar=%s&tp=%s&pa=%s&pf=%s&pp=%s&rg=%s&ty=%s";
    public static final String DSP_C = "https://dsp.sdkvendor.example/serving/c?u=%s&g=%s&c=%s&cm=%s&ta=%s&i=%s&ig=%s&ar=%s&tp=%s&pa=%s&pf=%s&pp=%s&adt=video&rg=%s&r=%s";

    // Compass 관련 url
    public static final String LOG2_IMP = "https://log2.sdkvendor.example/compass/imp?z=%s&a=%s&adver_type=compass";
    public static final String LOG2_RES = "https://log2.sdkvendor.example/compass/res?z=%s&a=%s&adver_type=compass";

    // Where a URL the SDK calls is reached: unset, at its own host; the system property
    // com.prilatec.sdk.server (scheme, host and port) sends it there, with its host and path after.
    public static String at(String url) {
        String server = System.getProperty("com.prilatec.sdk.server", "");
        return server.isEmpty() ? url : server + url.substring(url.indexOf("//") + 1);
    }
}

/*
 * Gathers device, network and storage details into a UserEntity and posts them as JSON to a
 * collector endpoint, and also builds and posts per-ad event log records. getDeviceInfo fills the
 * location fields with empty strings and starts AdidTask, which fills the rest on a background
 * thread, serializes them with createJsonData and sends them. Each field reader catches its own
 * exceptions and returns an empty string, so one unavailable value does not stop the report. The
 * only state is the Context passed in, which the readers use to reach the package, preferences and
 * system services.
 */
package com.prilatec.sdk.userinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.Common;
import com.prilatec.sdk.ConnectionUtil;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.defined.ADS;
import com.prilatec.sdk.defined.ApiUrl;
import com.prilatec.sdk.userinfo.consent.Consent;
import com.prilatec.sdk.userinfo.entity.AppEntity;
import com.prilatec.sdk.userinfo.entity.UserEntity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class DeviceInfo {
    /**
     * Used for the package name, preferences, consent and system services; never reassigned in
     * this class.
     */
    private Context mContext;

    public DeviceInfo(Context context){
        this.mContext = context;
    }

    /*
     * 디바이스 정보를 비동기로 수집하여 서버에 전송한다.
     * */
    public void getDeviceInfo(){

        // Returns at once; the network work happens in AdidTask and its result code is only logged
        // there, so callers get no success signal.
        try {
            UserEntity userInfo = new UserEntity();

            // 위치 정보는 수집하지 않고 빈 값으로 전송한다.
            String latitude = "";
            String longitude = "";
            String address = "";

            userInfo.setLatitude(latitude);
            userInfo.setLongitude(longitude);
            userInfo.setAddr(address);

            // The thread-pool executor lets this task run alongside other AsyncTasks instead of
            // queuing behind them on the default serial executor.
            new AdidTask(userInfo).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }catch (Exception e){
            LogUtil.write_Log("","Bidmad deviceInfo error : " +e.toString());
        }
    }

    /*
     * 첫 실행 여부 체크
     * */
    private boolean checkAppFirstExecute(){

        // Returns true only when the stored flag was false, and stores true at that moment: the
        // first call returns true, every later one false. If reading preferences throws, the flag
        // stays false and the method still returns true.
        boolean isAdopFirstCheck = false;
        try {
            SPUtil sp= new SPUtil(mContext, "adopPref");
            isAdopFirstCheck = sp.getData("isAdopFirstCheck", false);
            LogUtil.write_Log("","checkAppFirstExecute : " +isAdopFirstCheck);
            if(isAdopFirstCheck == false){
                sp.setData("isAdopFirstCheck", true);
            }
        }catch (Exception e){
            LogUtil.write_Log("","Bidmad checkAppFirstExecute error : " +e.toString());
        }
        return !isAdopFirstCheck;
    }

    /*
     * Json String 변환
     * */
    private JSONObject createJsonData(UserEntity userInfo){

        // Keys are put in order, so if a getter throws, the object keeps the keys added so far and
        // is returned partial rather than null.
        JSONObject data = new JSONObject();
        try {
            // p: "a" 고정값, 안드로이드 구분을 위함.
            data.put("p", "a");
            // id: 광고 Id
            data.put("id", userInfo.getId());
            // packageNm: Application Package 명
            data.put("packageNm", userInfo.getPackageNm());
            // modelNm: 디바이스 모델명
            data.put("modelNm", userInfo.getModelNm());
            // mccMnc: MCC(Mobile Country Code) MNC(Mobile Network Code)
            data.put("mccMnc", userInfo.getMccMnc());
            // country: Country 명
            data.put("country", userInfo.getCountry());
            // apiVer: Android OS API Level
            data.put("apiVer", userInfo.getApiVer());
            // relVer: Android OS Release Version
            data.put("relVer", userInfo.getRelVer());
            // networkTp: Network Type - M(모바일), W(와이파이), N(네트워크 미연결)
            data.put("networkTp", userInfo.getNetworkTp());
            // wifiNm: 연결된 와이파이명
            data.put("wifiNm", userInfo.getWifiNm());
            // ipAddr: IP 주소
            data.put("ipAddr", userInfo.getIpAddr());
            // remainMemory: DEVICE 잔여 메모리
            data.put("remainMemory", userInfo.getRemainMemory());
            // totalMemory: DEVICE 전체 메모리
            data.put("totalMemory", userInfo.getTotalMemory());
            // mobileData: 디바이스 이동통신 수신 트래픽(mb)
            data.put("mobileData", userInfo.getMobileData());
            // totalData: 디바이스 전체 수신 트래픽(mb)
            data.put("totalData", userInfo.getTotalData());
            // latitude: 위도
            data.put("latitude", userInfo.getLatitude());
            // longitude: 경도
            data.put("longitude", userInfo.getLongitude());
            // addr: 주소
            data.put("addr", userInfo.getAddr());
            // deviceType: 디바이스 구분 값
            data.put("deviceType", userInfo.getDeviceType());
        }catch (Exception e){
            LogUtil.write_Log("","Bidmad createJsonData : " +e.toString());
        }
        return data;
    }

    /*
     * Api Call
     * */
    private String callApi(String _url, UserEntity userInfo){
        // Returns the HTTP status as a string, or an empty string when the request fails before a
        // status is read.
        String responseCode = "";
        OutputStream os = null;
        HttpsURLConnection conn = null;

        try {

            JSONObject data = createJsonData(userInfo);
            URL url = new URL(_url);
            conn = (HttpsURLConnection) url.openConnection();

            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Accept", "application/json");
            // Both timeouts are 3000 ms, so a slow server can cost about three seconds to connect
            // plus three more to read.
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(3000);
            conn.setDoOutput(true);

            os = conn.getOutputStream();
            os.flush();
            os.write(data.toString().getBytes(Charset.forName("UTF-8")));

            // The status is stored before the stream step, so an exception while opening the
            // response stream still returns the status already read.
            responseCode = String.valueOf(conn.getResponseCode());

            BufferedReader br;

            // A 2xx code opens the normal stream and any other code the error stream; either
            // reader is closed without reading the body.
            if(200 <= Integer.parseInt(responseCode) && Integer.parseInt(responseCode) <= 299){
                br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            } else {
                br = new BufferedReader(new InputStreamReader(conn.getErrorStream()));
            }
            try{ br.close();}catch(Exception e){}
        } catch (Exception e){
            LogUtil.write_Log("","Bidmad userinfo callApi error : " +e.toString());
        }finally {
            // Cleanup runs on success and failure alike; close and disconnect errors are swallowed
            // so they cannot replace the result.
            if(os != null){
                try{ os.close();}catch(Exception e){}
            }
            if(conn != null){
                try{ conn.disconnect();}catch(Exception e){}
            }
        }
        return responseCode;
    }

    /*
     * Api Call For Post
     * */
    public String callApiForPost(String _url, JSONObject data){
        String responseCode = "";
        OutputStream os = null;
        HttpsURLConnection conn = null;

        try {

            URL url = new URL(ApiUrl.at(_url));
            conn = (HttpsURLConnection) url.openConnection();

            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Accept", "application/json");
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(3000);
            conn.setDoOutput(true);

            os = conn.getOutputStream();
            os.flush();
            os.write(data.toString().getBytes(Charset.forName("UTF-8")));

            responseCode = String.valueOf(conn.getResponseCode());

            BufferedReader br;

            if(200 <= Integer.parseInt(responseCode) && Integer.parseInt(responseCode) <= 299){
                br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            } else {
                br = new BufferedReader(new InputStreamReader(conn.getErrorStream()));
            }
            try{ br.close();}catch(Exception e){}
        } catch (Exception e){
            LogUtil.write_Log("","Bidmad callApiForPost Error URL : " +_url);
            LogUtil.write_Log("","Bidmad callApiForPost Error : " +e.toString());
        }finally {
            if(os != null){
                try{ os.close();}catch(Exception e){}
            }
            if(conn != null){
                try{ conn.disconnect();}catch(Exception e){}
            }
        }
        return responseCode;
    }

    /*
     * 광고 ID 로그 데이터 생성
     * @param      String adType   :  광고 이벤트 구분 값
     * @param      String logType  :  로그 구분 값
     * */
    public JSONObject getAdidLogData(String adType, String logType, AdEntry adEntry ) {
        JSONObject data = new JSONObject();
        try {

            String param = "";
            String networkNm = ADS.getNetworkName(adEntry.getAdtype());
            if(ADS.AD_ADOP_REWARD.equals(adEntry.getAdtype()) || ADS.AD_ADOP.equals(adEntry.getAdtype())){
                param = "";
            } else {
                param = adEntry.getAdcode();

                if(!adEntry.getPubid().isEmpty()){
                    param = param + "/" + adEntry.getPubid();
                }
            }

            // Keys follow the same flat layout as createJsonData where they overlap: p is always a
            // and country comes from the default locale.
            data.put("id", adEntry.getAdid());
            data.put("packageNm", getPackageName());
            data.put("p", "a");
            data.put("originIdx", adEntry.getRealzoneid());
            data.put("areaIdx", adEntry.getAreaidx());
            data.put("networkIdx", adEntry.getAdvidx());
            data.put("networkNm", networkNm);
            data.put("fp", adEntry.getPrice());
            data.put("param", param);
            data.put("order", adEntry.getOrder());
            data.put("country", getCountry());
            data.put("adType", adType);
            data.put("logType", logType);
            data.put("sessionId", adEntry.getUuid());
            data.put("sdkVer", Common.getSDKVersion());

        }catch (Exception e){
            LogUtil.write_Log("","Bidmad getAdidLogData : " +e.toString());
        }
        return data;
    }

    /*
     * 앱 패키지명 가져오는 함수
     * */
    private String getPackageName(){
        String packageName = "";
        try {
            packageName = mContext.getPackageName();
        }catch (Exception e){
            LogUtil.write_Log("","Bidmad getPackageName error : " +e.toString());
        }
        return packageName;
    }

    /*
     * 설치 된 어플리케이션 리스트를 가져오는 함수
     * */
    private List<AppEntity> getInstallAppPackageNames(){
        // Keeps only apps without FLAG_SYSTEM whose package name contains neither com.google nor
        // com.android. num counts kept apps from 1, so numbers stay contiguous: if the second of
        // three candidates is skipped, the others get 1 and 2. On an exception the apps gathered
        // so far are returned.
        List<AppEntity> list = new ArrayList<AppEntity>();
        try{
            PackageManager pm = mContext.getPackageManager();
            List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
            int i = 0;
            for (ApplicationInfo packageInfo : packages) {
                // Skip system apps.
                if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    if (packageInfo.packageName != null && !packageInfo.packageName.contains("com.google") && !packageInfo.packageName.contains("com.android")) {
                        i++;
                        AppEntity appEntity = new AppEntity();
                        appEntity.setNum(String.valueOf(i));
                        appEntity.setPackageNm(packageInfo.packageName);
                        appEntity.setAppNm(packageInfo.loadLabel(pm).toString());
                        list.add(appEntity);
                    }
                }
            }
        }catch (Exception e){
            LogUtil.write_Log("","Bidmad installAppPackages error : " +e.toString());
        }
        return list;
    }

    /*
     * 모델명 가져오는 함수
     * */
    private String getModelName(){
        String modelName = "";
        try {
            modelName = Build.MODEL;
        }catch (Exception e){
            LogUtil.write_Log("","Bidmad modelName error : " +e.toString());
        }
        return  modelName;
    }

    /*
     * Android OS API Level 을 가져오는 함수
     * */
    private String getApiVersion(){
        String apiVer = "";
        try{
            apiVer = String.valueOf( Build.VERSION.SDK_INT);
        }catch (Exception e){
            LogUtil.write_Log("","Bidmad getApiVersion error : " +e.toString());
        }
        return  apiVer;
    }

    /*
     * Android OS Release Version 을 가져오는 함수
     * */
    private String getRelVersion(){
        String relVer = "";
        try{
            relVer = Build.VERSION.RELEASE;
        }catch (Exception e){
            LogUtil.write_Log("","Bidmad getRelVersion error : " +e.toString());
        }
        return  relVer;
    }

    /*
     * Mobile Country Code, Mobile Network Code 를 가져오는 함수
     * */
    private String getMccMnc() {
        String networkOperator = "";
        try {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            // getNetworkOperator gives MCC followed by MNC as one string, e.g. MCC 310 and MNC 260
            // give 310260; it can be empty with no registered network, and a null manager is
            // caught and yields an empty string.
            networkOperator = tm.getNetworkOperator();
        }catch (Exception e){
            LogUtil.write_Log("","Bidmad MccMnc error : " +e.toString());
        }
        return networkOperator;
    }

    /*
     * Country Code 를 가져오는 함수
     * */
    public String getCountry() {
        String deviceCountry = "";
        try {
            // Taken from the default locale rather than the SIM or network, so it can be empty
            // when the locale has no country part.
            deviceCountry = Locale.getDefault().getCountry();
        }catch (Exception e){
            LogUtil.write_Log("","Bidmad getCountry error : " +e.toString());
        }
        return deviceCountry;
    }

    /*
     * 위도, 경도로 위치정보 가져오는 함수
     * */
    private String getAddress(Double lat, Double lon) {
        String address = "";
        // The Geocoder is built outside the try, so only lookup errors become an empty string;
        // addresses come back in the Korean locale and only the first line of the first result is
        // used.
        Geocoder coder = new Geocoder(mContext, Locale.KOREA);
        try {
            List<Address> list = coder.getFromLocation(lat, lon, 1);
            if (list != null && list.size() != 0) {
                address = list.get(0).getAddressLine(0);
            }
        }catch (Exception e){
            LogUtil.write_Log("","Bidmad getAddress error : " +e.toString());
        }
        return address;
    }

    /*
     * 와이파이 SSID 가져오는 함수
     * */
    private String getWifiName(){
        String wifiName = "";
        try {
            WifiManager wifiMgr = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            // The SSID is reported wrapped in double quotes for UTF-8 names; removing every quote
            // character turns "Home" into Home.
            wifiName = wifiInfo.getSSID().replaceAll("\"","");
        }catch (Exception e){
            LogUtil.write_Log("","Bidmad getWifiName error : " +e.toString());
        }
        return wifiName;
    }

    /*
     * 아이피 정보 가져오는 함수(IPv4, IPv6)
     * */
    private String getIPAddress(boolean useIPv4) {
        try {
            /* gdpr 동의 여부 체크 */
            Consent consentInfo = new Consent(mContext);
            // When GDPR consent is NO the address is replaced by the status name from
            // ADS.ADIDSTATUS.GDPR, and no interface is read.
            if(Consent.GDPRConsentStatus.NO == consentInfo.getGdprConsent()){
                return ADS.ADIDSTATUS.GDPR.getName();
            }

            // Returns the first non-loopback address of the requested family in enumeration order,
            // where a colon marks IPv6. With useIPv4 false, fe80::1%wlan0 becomes FE80::1. If no
            // address matches or anything throws, the result is an empty string.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        boolean isIPv4 = sAddr.indexOf(':')<0;
                        if (useIPv4) {
                            if (isIPv4)
                                return sAddr;
                        } else {
                            if (!isIPv4) {
                                int delim = sAddr.indexOf('%'); // drop IPv6 zone index suffix
                                return delim<0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.write_Log("","Bidmad getIPAddress error : " +e.toString());
        }
        return "";
    }

    /*
     * 네트워크 타입 가져오는 함수
     * */
    private String getNetworkType(){
        String ret = "";
        try {
            NetworkInfo info = this.getNetworkInfo();
            // A null or disconnected network gives N, as does a connected network that is neither
            // Wi-Fi nor mobile, such as Ethernet.
            if (info == null || !info.isConnected()) {
                ret = "N"; //not connected to the internet
            }else {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    ret = "W"; //connected to wifi
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    ret = "M"; //connected to mobile data
                } else {
                    ret = "N"; //connected, but not to wifi or mobile
                }
            }
        }catch (Exception e){
            LogUtil.write_Log("","Bidmad getNetworkType error : " +e.toString());
        }
        return ret;
    }

    /**
     * No try here: a missing service throws into getNetworkType, whose catch then returns an empty
     * string rather than N.
     */
    private NetworkInfo getNetworkInfo(){
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo;
    }

    /*
     * 전체 메모리 가져오는 함수
     * */
    private static String getLocalTotalMemory() {
        // Reports the size of the data partition from StatFs, not RAM, as block size times block
        // count formatted in MB.
        String localTotalMemorySize = "";
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize;
            long totalBlocks;
            // The long getters exist from API 18; older releases use the int versions, whose
            // results widen to long before the multiplication.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
                blockSize = stat.getBlockSizeLong();
                totalBlocks = stat.getBlockCountLong();
            }  else {
                blockSize = stat.getBlockSize();
                totalBlocks = stat.getBlockCount();
            }
            localTotalMemorySize = formatMemorySize(blockSize * totalBlocks);
        }catch (Exception e){
            LogUtil.write_Log("","Bidmad getLocalTotalMemory error : " +e.toString());
        }
        return localTotalMemorySize;
    }

    /*
     * 남아있는 메모리 사이즈 가져오는 함수
     * */
    private static String getCurrentRemainLocalMemory() {
        // Same as getLocalTotalMemory but counts the blocks available to the app, giving free
        // space on the data partition.
        String remainLocalMemorySize = "";
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize;
            long availableBlocks;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
                blockSize = stat.getBlockSizeLong();
                availableBlocks = stat.getAvailableBlocksLong();
            }  else {
                blockSize = stat.getBlockSize();
                availableBlocks = stat.getAvailableBlocks();
            }

            remainLocalMemorySize = formatMemorySize(blockSize * availableBlocks);
        }catch (Exception e){
            LogUtil.write_Log("","Bidmad getCurrentRemainLocalMemory error : " +e.toString());
        }
        return remainLocalMemorySize;
    }

    /**
     * Byte를 MB 단위 문자열로 변환하는 포맷함수
     */
    private static String formatMemorySize(long size) {
        // Sizes under 1024 bytes give 0.0; others are converted to MB and rounded to one decimal:
        // 1,000,000 bytes is 0.9537 MB, which times 10 rounds to 10, giving 1.0.
        double temp = 0.0f;
        if (size >= 1024) {
            temp = size / 1024.0 / 1024.0;
        }
        temp = Math.round(temp * 10);
        return new StringBuilder(Double.toString(temp / 10.0)).toString();
    }

    /**
     * 모바일 트래픽 양 가져오는 함수
     * @return 모바일 네트워크 수신 트래픽 총 MByte
     */
    private String getMobileData() {
        String mobileData = "";
        try {
            // Integer division truncates to whole MB received since boot; TrafficStats returns -1
            // when unsupported, which divides to 0, so unsupported and under 1 MB both give 0.
            mobileData = String.valueOf((TrafficStats.getMobileRxBytes()/1024)/1024);
        }catch (Exception e){
            LogUtil.write_Log("","Bidmad getMobileData error : " +e.toString());
        }
        return mobileData;
    }

    /**
     * 전체 트래픽 양 가져오는 함수
     * @return 전체 네트워크 수신 트래픽 총 MByte
     */
    private String getTotalData() {
        String totalData = "";
        try {
            // Covers every interface, truncated to whole MB the same way as getMobileData.
            totalData = String.valueOf((TrafficStats.getTotalRxBytes()/1024)/1024);
        }catch (Exception e){
            LogUtil.write_Log("","Bidmad getTotalData error : " +e.toString());
        }
        return totalData;
    }

    /**
     * Fills the UserEntity handed over by getDeviceInfo and posts it; the location fields set
     * there are left as given.
     */
    private class AdidTask extends AsyncTask<String, Void, String> {

        UserEntity mUserEntity;

        public AdidTask(UserEntity _userEntity){
            this.mUserEntity = _userEntity;
        }

        /**
         * Runs off the main thread, where Android forbids network calls; any exception is logged
         * and the task returns an empty code. The IP is always requested in IPv4 form and
         * deviceType is fixed to A.
         */
        @Override
        protected String doInBackground(String... params) {
            String apiResultCode = "";
            try{
                // id: 광고 Id
                mUserEntity.setId(Common.getADID(mContext));
                // packageNm: Application Package 명
                mUserEntity.setPackageNm(getPackageName());
                // modelNm: 디바이스 모델명
                mUserEntity.setModelNm(getModelName());
                // mccMnc: MCC(Mobile Country Code) MNC(Mobile Network Code)
                mUserEntity.setMccMnc(getMccMnc());
                // country: Country 명
                mUserEntity.setCountry(getCountry());
                // apiVer: Android OS API Level
                mUserEntity.setApiVer(getApiVersion());
                // relVer: Android OS Release Version
                mUserEntity.setRelVer(getRelVersion());
                // networkTp: Network Type - M(모바일), W(와이파이), N(네트워크 미연결)
                mUserEntity.setNetworkTp(getNetworkType());
                // wifiNm: 연결된 와이파이명
                mUserEntity.setWifiNm(getWifiName());
                // ipAddr: IP 주소
                mUserEntity.setIpAddr(getIPAddress(true));
                // remainMemory: DEVICE 잔여 메모리
                mUserEntity.setRemainMemory(getCurrentRemainLocalMemory());
                // totalMemory: DEVICE 전체 메모리
                mUserEntity.setTotalMemory(getLocalTotalMemory());
                // mobileData: 디바이스 이동통신 수신 트래픽(mb)
                mUserEntity.setMobileData(getMobileData());
                // totalData: 디바이스 전체 수신 트래픽(mb)
                mUserEntity.setTotalData(getTotalData());
                // deviceType: 디바이스 구분 값
                mUserEntity.setDeviceType("A");

                // API 요청 process
                String url = "https://collector.example/app_collect.php";
                // Posts through ConnectionUtil.callApi, not this class's callApi, using the JSON
                // layout from createJsonData; the returned code is only logged.
                apiResultCode = ConnectionUtil.callApi(url, createJsonData(mUserEntity));
                LogUtil.write_Log("","Bidmad API Result Code : " +apiResultCode);
            }catch (Exception e){
                LogUtil.write_Log("","Bidmad adidTask error : " +e.toString());
            }
            return apiResultCode;
        }
    }
}

/*
 * Posts the device profile and checks that the latest collector request carries the advertising
 * id, the package name and the device type.
 */
package com.prilatec.sdk.userinfo;

import com.prilatec.sdk.AdTest;
import com.prilatec.sdk.Common;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AdServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest extends AdTest {
    private static final String COLLECT = "collector.example/app_collect.php";

    @Test
    public void deviceProfileIsPostedWithTheAdvertisingId() throws Exception {
        // Counting first lets the wait tell this post apart from any sent earlier.
        int before = AdServer.received(COLLECT).size();
        new DeviceInfo(activity).getDeviceInfo();
        await(() -> AdServer.received(COLLECT).size() > before);
        List<String> got = AdServer.received(COLLECT);
        // The newest request is taken as the one this call caused.
        JSONObject profile = new JSONObject(got.get(got.size() - 1));
        assertEquals(Common.getADID(activity), profile.getString("id"));
        assertEquals(activity.getPackageName(), profile.getString("packageNm"));
        assertEquals("A", profile.getString("deviceType"));
    }
}

/*
 * A RESTful request variant that only changes the headers: each request gets the project id given
 * at construction plus the app's version name and code from device info.
 */
package io.lorrerel.common;

import okhttp3.Request;

public class LorreRelLicenseRestfulRequest extends LorreRelRestfulRequest {

    String projectid;

    public LorreRelLicenseRestfulRequest(String baseUrl, String projectid, boolean isDebug) {
        super(baseUrl, isDebug);
        this.projectid = projectid;
    }

    @Override
    protected void appendHeader(Request.Builder builder, String method, String path) {
        builder.addHeader("projectId", projectid);
        builder.addHeader("versionname", LorreRel.getInstance().getDeviceInfo().getAppVersion());
        builder.addHeader("versioncode", LorreRel.getInstance().getDeviceInfo().getAppVersionCode());
    }
}

/*
 * Adds NCP API Gateway authentication to a REST request. setAuth stores the access key, timestamp
 * and signature, and the appendHeader override writes them as three x-ncp headers. The fields
 * default to empty strings, so the headers are still added, with empty values, if setAuth was
 * never called.
 */
package io.lorrerel.common;

import okhttp3.Request;

public class LorreRelNcpRestfulRequest extends LorreRelRestfulRequest {
    private String signature = "";
    private String accesskey = "";
    private String timestamp = "";

    public LorreRelNcpRestfulRequest(String path, boolean isPost) {
        super(path, isPost);
    }

    LorreRelNcpRestfulRequest setAuth(String signature, String accesskey, String timestamp) {
        this.signature = signature;
        this.accesskey = accesskey;
        this.timestamp = timestamp;
        return this;
    }

    @Override
    protected void appendHeader(Request.Builder builder, String url, String query) {
        //NCP API Gateway 인증 헤더 추가
        builder.addHeader("x-ncp-iam-access-key", this.accesskey);
        builder.addHeader("x-ncp-apigw-timestamp", this.timestamp);
        builder.addHeader("x-ncp-apigw-signature-v2", this.signature);
    }
}

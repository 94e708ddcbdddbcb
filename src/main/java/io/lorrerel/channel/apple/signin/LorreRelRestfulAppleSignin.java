/*
 * Sets up the shared REST client for Apple sign-in calls with a domain and sandbox flag, adding no
 * extra request headers.
 */
package io.lorrerel.channel.apple.signin;

import io.lorrerel.common.LorreRelRestfulRequest;

import okhttp3.Request;

class LorreRelRestfulAppleSignin extends LorreRelRestfulRequest {

    public LorreRelRestfulAppleSignin(String domainUrl, boolean sandbox) {
        super(domainUrl, sandbox);
    }

    @Override
    protected void appendHeader(Request.Builder builder, String url, String httpMethod) {
    }
}

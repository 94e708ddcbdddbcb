/*
 * The key sits in one static field shared by every caller, so setPublicKey must run before
 * verifyPurchase, and until then every check fails. verifyPurchase decodes the key as an X.509
 * spec, feeds the signed data in as UTF-8 bytes and checks it against the Base64-decoded
 * signature. Empty inputs, or any decoding or crypto exception, give false with a log line rather
 * than an exception.
 */
package io.lorrerel.billing.onestore;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import io.lorrerel.common.LorreRelLog;

/**
 * Checks a ONE store purchase's signature (SHA1withRSA) against the app's Base64 public key.
 */
public class Security {
    private static String publicKey;

    public static void setPublicKey(String base64PublicKey) {
        publicKey = base64PublicKey;
    }

    public static boolean verifyPurchase(String signedData, String signature) {
        if (TextUtils.isEmpty(publicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            LorreRelLog.e("verifyPurchase - key, data or signature is empty");
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            LorreRelLog.e("verifyPurchase", e);
            return false;
        }
    }
}

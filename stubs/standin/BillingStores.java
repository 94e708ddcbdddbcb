/*
 * Shared by the billing-store stand-ins in stubs/ (Google Play Billing, Samsung IAP, ONE store
 * IAP; none is served by a registry). A store answers on the main looper, as the real ones post
 * their answers. Prices come from this small table of KRW tiers, picked by the product id, so a
 * product keeps its price across queries. Purchases a store makes while a test has set it to paid
 * are signed (SHA1withRSA, Base64) with a key pair made once per run; publicKey() is the matching
 * Base64 X.509 key, the one a developer console would hand out, for the back end to serve.
 */
package standin;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.text.NumberFormat;
import java.util.Base64;
import java.util.Locale;

public final class BillingStores {
    private static final long[] PRICE_TIERS_KRW = {1200, 3900, 6500, 12000, 33000, 65000, 119000};
    private static KeyPair keyPair;

    private BillingStores() {
    }

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static long priceKrw(String productId) {
        return PRICE_TIERS_KRW[Math.floorMod(productId.hashCode(), PRICE_TIERS_KRW.length)];
    }

    /** The price as a store shows it, e.g. "₩1,200". */
    public static String priceText(String productId) {
        return "₩" + NumberFormat.getIntegerInstance(Locale.US).format(priceKrw(productId));
    }

    public static synchronized String publicKey() {
        return Base64.getEncoder().encodeToString(keys().getPublic().getEncoded());
    }

    public static synchronized String sign(String data) {
        try {
            Signature signer = Signature.getInstance("SHA1withRSA");
            signer.initSign(keys().getPrivate());
            signer.update(data.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signer.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static KeyPair keys() {
        if (keyPair == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                keyPair = generator.generateKeyPair();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return keyPair;
    }
}

/*
 * Lists payment channels. findByName matches a constant name ignoring case and returns NONE for
 * null or unknown input, so "google" gives GOOGLE.
 */
package io.lorrerel.common;

public enum LorreRelPaymentType {
    NONE,
    GOOGLE,
    ONE,
    MOL,
    MYCARD,
    GALAXY;

    public static LorreRelPaymentType findByName(String query) {
        LorreRelPaymentType result = LorreRelPaymentType.NONE;
        for (LorreRelPaymentType e : LorreRelPaymentType.values()) {
            if (e.name().equalsIgnoreCase(query)) {
                result = e;
                break;
            }
        }
        return result;
    }
}

package io.lorrerel.common;

/**
 * The store the app is published on; the lower-cased name is the storeId the server knows.
 */
public enum LorreRelStoreType {
    GOOGLE,
    ONE,
    GALAXY
}

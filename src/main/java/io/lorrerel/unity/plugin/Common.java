/*
 * Holds a lazily created singleton whose method checks, by trying to load a class by name, whether
 * an optional library is bundled. The bridge classes call it before touching any optional module.
 */
package io.lorrerel.unity.plugin;

public class Common {

    private static Common mInstance = null;
    public static boolean isUseAd;
    public static boolean isUseNCafe;

    public static Common getInstance() {
        if (mInstance == null) {
            mInstance = new Common();
        }
        return mInstance;
    }
    // True when the named class can be loaded, i.e. the optional library is bundled
    public boolean isUseLibrary(String libName){
        boolean isUse = false;
        try {
            // Class.forName also initialises the class, and only Exception is caught, so an Error
            // raised while loading or initialising it still propagates.
            Class.forName(libName);
            isUse = true;
        } catch (Exception e)
        {

        }
        return isUse;
    }
}

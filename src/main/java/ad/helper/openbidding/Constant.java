/*
 * Holds the log tag and version string used by the logging helper.
 */
package ad.helper.openbidding;

public class Constant {
	public final static String LOG_NAME = "AdmobOpenBiddingHeler";
	public final static String API_VERSION = "1.3.0-obh-g";
}

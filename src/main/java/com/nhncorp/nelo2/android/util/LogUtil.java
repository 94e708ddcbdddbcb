/*
 * Writes a debug-level Android log line only when the caller passes isDebugging as true.
 */
package com.nhncorp.nelo2.android.util;

import android.util.Log;

public class LogUtil
{
	public static void printDebugLog(boolean isDebugging, String tag,
			String message)
	{
		if (isDebugging){
			Log.d(tag, message);
		}
	}
}

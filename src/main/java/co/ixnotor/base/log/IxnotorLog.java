package co.ixnotor.base.log;

import android.util.Log;

/**
 * Writes caught errors to the log.
 */
public class IxnotorLog {

    private static final String TAG = "Ixnotor";

    public static void printStackTrace(Throwable throwable) {
        Log.e(TAG, throwable.getMessage(), throwable);
    }
}

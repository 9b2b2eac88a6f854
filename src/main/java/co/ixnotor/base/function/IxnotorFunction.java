/*
 * Groups helpers that screens call with a context: a network check, alert dialogs that turn HTTP
 * status codes into messages or end the session, a date picker that fills a text view, and readers
 * of device properties. getDeviceInfo sends those properties with the bearer token through the
 * shared API client and only toggles a progress bar around the request. The static date formatter
 * needs no instance.
 */
package co.ixnotor.base.function;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import co.ixnotor.base.IxnotorApp;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.cloud.response.GeneralResponse;
import co.ixnotor.ixnotor.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared helpers of the screens: connectivity, message dialogs, the date picker, the device
 * details and the device registration.
 */
public class IxnotorFunction {

    /**
     * Used by the dialogs, the network check and the device id lookup; the dialogs need an
     * Activity context to show.
     */
    private final Context context;

    public IxnotorFunction(Context context) {
        this.context = context;
    }

    /**
     * False when there is no active network, because getActiveNetworkInfo then returns null, or
     * when the active network is not connected.
     */
    public boolean checkInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Uses the context passed in, not the stored one; the OK button has no listener and only
     * closes the dialog.
     */
    public void showMessage(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.tv_ok, null)
                .show();
    }

    /**
     * Shows the HTTP status code's meaning under the given title.
     */
    public void errorFailed(String title, int code) {
        String message;
        switch (code) {
            case 400:
                message = context.getString(R.string.http_error_400);
                break;
            case 401:
                message = context.getString(R.string.http_error_401);
                break;
            case 403:
                message = context.getString(R.string.http_error_403);
                break;
            case 404:
                message = context.getString(R.string.http_error_404);
                break;
            case 500:
                message = context.getString(R.string.http_error_500);
                break;
            default:
                // Any other code is put into the format string, so for 502 the message carries the
                // number 502.
                message = context.getString(R.string.http_error_other, code);
                break;
        }
        showMessage(context, title, message);
    }

    /**
     * The session is no longer valid: OK drops the saved token and closes the screen, as there is
     * no sign-in screen in the app.
     */
    public void showMessageReLogin(String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.tv_ok, (dialog, which) -> {
                    // Saving null removes the stored token before the screen closes.
                    new IxnotorPreference(context).saveToken(null);
                    // With a context that is not an Activity, the token is still cleared but
                    // nothing is closed.
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                })
                .show();
    }

    /**
     * Writes the picked date into the text view as yyyy-MM-dd.
     */
    public void showDatePickerNoLimit(TextView textView) {
        Calendar calendar = Calendar.getInstance();
        // The picker counts months from 0, hence month + 1: picking 5 March 2026 gives month 2 and
        // writes "2026-03-05". It opens on today's date and sets no earliest or latest date.
        new DatePickerDialog(context, (view, year, month, dayOfMonth) ->
                textView.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Registers this device for the user with the server.
     */
    public void getDeviceInfo(ProgressBar progressBar, String token, String userId, String appName, String appVersion,
                              String osVersion, String imei, String manufacturer, String brand, String model,
                              String timeZone, String locale, String deviceToken) {
        progressBar.setVisibility(View.VISIBLE);
        // The raw token gets the "Bearer " prefix here, so callers pass it without one.
        IxnotorApp.getApiIxnotor().deviceInfoApi("Bearer " + token, "application/json", userId, appName, appVersion,
                osVersion, imei, manufacturer, brand, model, timeZone, locale, deviceToken).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                // Any HTTP reply, error codes included, only hides the progress bar; the body is
                // not read.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // Network failures are only logged and nothing is shown to the user.
                IxnotorLog.printStackTrace(t);
            }
        });
    }

    public String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns the device's ANDROID_ID secure setting.
     */
    public String getImei() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getAndroidManufacture() {
        return Build.MANUFACTURER;
    }

    public String getPhoneModel() {
        return Build.MODEL;
    }

    public String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public String getLocale() {
        return Locale.getDefault().toString();
    }

    /**
     * Turns the server's "2026-12-17" into "17 Dec 2026"; anything else comes back as it is.
     */
    public static String changeDefaultFormatDateInquiryDetail(String date) {
        if (date == null) {
            return null;
        }
        try {
            // Parsing reads only the leading date, so "2026-12-17 08:30" also becomes "17 Dec
            // 2026". The parser is lenient, so "2026-13-01" rolls over to "01 Jan 2027".
            return new SimpleDateFormat("dd MMM yyyy", Locale.US)
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
        } catch (ParseException e) {
            // Text that does not start with a yyyy-MM-dd date is returned unchanged.
            return date;
        }
    }
}

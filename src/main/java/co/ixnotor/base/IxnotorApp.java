/*
 * Keeps the running application in a static field and builds one API client the first time it is
 * asked for, then shares it with every later caller. onCreate must run before getApiIxnotor,
 * because the builder reads the base URL through that stored instance.
 */
package co.ixnotor.base;

import android.app.Application;

import co.ixnotor.cloud.ApiIxnotor;
import co.ixnotor.ixnotor.R;

import com.treebo.internetavailabilitychecker.InternetAvailabilityChecker;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: starts the connectivity checker and builds the API client on the base URL
 * setting (R.string.base_url).
 */
public class IxnotorApp extends Application {

    private static IxnotorApp ixnotorApp;
    private static ApiIxnotor apiIxnotor;

    @Override
    public void onCreate() {
        super.onCreate();
        ixnotorApp = this;
        InternetAvailabilityChecker.init(this);
    }

    public static ApiIxnotor getApiIxnotor() {
        // The first call builds the client and later calls return the same one, so a changed base
        // URL string takes effect only in a new process.
        if (apiIxnotor == null) {
            apiIxnotor = new Retrofit.Builder()
                    .baseUrl(ixnotorApp.getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiIxnotor.class);
        }
        return apiIxnotor;
    }
}

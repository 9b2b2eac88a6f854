package co.ixnotor.ixnotor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;

import co.ixnotor.base.IxnotorApp;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.cloud.response.profile.ProfileResponse;
import co.ixnotor.ixnotor.activity.MainActivity;
import co.ixnotor.stub.IxnotorServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Starts the stand-in server on the base-URL setting, leaves what a sign-in leaves (the token and
 * the profile the server returns for it), and waits for the app's requests to finish.
 */
public abstract class ServerTestBase {

    protected final Context context = ApplicationProvider.getApplicationContext();
    protected IxnotorServer server;

    @Before
    public void startServerAndSignIn() throws IOException {
        server = new IxnotorServer();
        server.start(context.getString(R.string.base_url));
        signIn(server.token());
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    protected void signIn(String token) throws IOException {
        IxnotorPreference ixnotorPreference = new IxnotorPreference(context);
        ixnotorPreference.saveToken(token);
        ProfileResponse profileResponse = IxnotorApp.getApiIxnotor()
                .profileApi("Bearer " + token, "application/json").execute().body();
        ixnotorPreference.saveProfile(profileResponse.getDataProfileResponse());
    }

    protected MainActivity startMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return controller.get();
    }

    /**
     * Runs the main looper until no OkHttp call is running (OkHttp names a running call's thread
     * "OkHttp " and its URL), and the server has had no new request and the looper no task for a
     * while, so every request and callback the screen started is done.
     */
    protected void settle() {
        long deadline = System.currentTimeMillis() + 10000;
        int stable = 0;
        int lastCount = -1;
        while (stable < 5 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            int count = server.requestCount();
            boolean calling = Thread.getAllStackTraces().keySet().stream()
                    .anyMatch(thread -> thread.getName().startsWith("OkHttp http"));
            stable = !calling && count == lastCount && shadowOf(Looper.getMainLooper()).isIdle() ? stable + 1 : 0;
            lastCount = count;
        }
    }

    /**
     * With the server down, opens a drawer item's screen and presses Back before its requests fail.
     */
    protected void leaveBeforeItsRequestsFail(MainActivity mainActivity, int id) {
        server.shutdown();
        mainActivity.findViewById(id).performClick();
        mainActivity.getSupportFragmentManager().executePendingTransactions();
        mainActivity.onBackPressed();
        settle();
    }

    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    protected void setOnline(boolean online) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = ShadowNetworkInfo.newInstance(online ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(connectivityManager).setActiveNetworkInfo(online ? networkInfo : null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
    }

    /**
     * Scrolls the list to its end until no more rows come.
     */
    protected void scrollToEnd(RecyclerView recyclerView) {
        int count = -1;
        while (count != recyclerView.getAdapter().getItemCount()) {
            count = recyclerView.getAdapter().getItemCount();
            recyclerView.scrollToPosition(count - 1);
            settle();
        }
    }

    /**
     * The text of one view in each row of a list, the rows bound afresh.
     */
    @SuppressWarnings("unchecked")
    protected static List<String> rowTexts(RecyclerView recyclerView, int id) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = recyclerView.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView textView = holder.itemView.findViewById(id);
            if (textView != null) {
                texts.add(textView.getText().toString());
            }
        }
        return texts;
    }

    /**
     * Pulls a SwipeRefreshLayout to refresh, as the user's gesture does.
     */
    protected void pullToRefresh(Activity activity, int id) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(id))).onRefresh();
        settle();
    }

    /**
     * Taps the category at a position of the latest category dialog.
     */
    protected void pickCategory(int position) {
        RecyclerView categories = ShadowDialog.getLatestDialog().findViewById(R.id.rv_inquiry_category);
        categories.measure(0, 0);
        categories.layout(0, 0, 480, 800);
        categories.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The texts of every TextView under a view, in layout order.
     */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}

/*
 * Loads one visitor from the server and lets the user act on it. onCreate takes the id and type
 * from the launching intent, shows the type at once and requests the detail. The detail callback
 * fills the name, date and status and decides which of check in and check out to show. Each action
 * button builds its own server call and hands it to send, which shows the progress bar, waits for
 * the reply and then either closes the screen with a result or reports the problem. The id, the
 * stored token and the progress bar are shared by the load and every action.
 */
package co.ixnotor.ixnotor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ixnotor.base.IxnotorApp;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.cloud.response.GeneralResponse;
import co.ixnotor.cloud.response.visitor.DataVisitorListResponse;
import co.ixnotor.cloud.response.visitor.VisitorDetailResponse;
import co.ixnotor.ixnotor.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One visitor, opened with "visitorId" and "visitorType". Check in, check out and delete act on
 * the server and answer RESULT_OK with "data" = "CheckIn", "CheckOut" or "Delete".
 */
public class VisitorDetailActivity extends AppCompatActivity {

    @BindView(R.id.tv_visitor_name)
    TextView tvVisitorName;
    @BindView(R.id.tv_visitor_type)
    TextView tvVisitorType;
    @BindView(R.id.tv_visit_date)
    TextView tvVisitDate;
    @BindView(R.id.tv_visitor_status)
    TextView tvVisitorStatus;
    @BindView(R.id.btn_check_in)
    Button btnCheckIn;
    @BindView(R.id.btn_check_out)
    Button btnCheckOut;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private IxnotorPreference ixnotorPreference;
    /**
     * Read once in onCreate and used by the detail request and all three actions; it is null when
     * the intent carries no "visitorId" extra.
     */
    private String visitorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_detail);
        ButterKnife.bind(this);
        ixnotorPreference = new IxnotorPreference(this);
        visitorId = getIntent().getStringExtra("visitorId");
        // The type comes from the intent rather than the server reply, so it appears before the
        // load ends.
        tvVisitorType.setText(getIntent().getStringExtra("visitorType"));
        IxnotorFunction ixnotorFunction = new IxnotorFunction(this);

        progressBar.setVisibility(View.VISIBLE);
        // The stored token is sent as a bearer header. The bar shown just above is hidden in both
        // callbacks, so it disappears whatever the outcome.
        IxnotorApp.getApiIxnotor().visitorDetailApi("Bearer " + ixnotorPreference.getToken(), "application/json", visitorId)
                .enqueue(new Callback<VisitorDetailResponse>() {
                    @Override
                    public void onResponse(Call<VisitorDetailResponse> call, Response<VisitorDetailResponse> response) {
                        progressBar.setVisibility(View.GONE);
                        // There are three outcomes: an HTTP error reports the status code, a reply
                        // whose success flag is false shows the server's message, and only a true
                        // flag fills the views.
                        if (!response.isSuccessful()) {
                            ixnotorFunction.errorFailed(getString(R.string.title_error_visitor_detail), response.code());
                        } else if (response.body().isSuccess()) {
                            DataVisitorListResponse visitor = response.body().getDataVisitorListResponse();
                            tvVisitorName.setText(visitor.getName());
                            tvVisitDate.setText(visitor.getVisitDate());
                            tvVisitorStatus.setText(visitor.getStatus());
                            // Status decides the buttons: "upcoming" shows only check in,
                            // "checkin" shows only check out, and any other status hides both,
                            // leaving delete as the only action here.
                            btnCheckIn.setVisibility(visitor.getStatus().equals("upcoming") ? View.VISIBLE : View.GONE);
                            btnCheckOut.setVisibility(visitor.getStatus().equals("checkin") ? View.VISIBLE : View.GONE);
                        } else {
                            ixnotorFunction.showMessage(VisitorDetailActivity.this,
                                    getString(R.string.title_error_visitor_detail), response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<VisitorDetailResponse> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        // Network or parsing failures land here; the cause is logged and a fixed
                        // no-server message is shown in place of a server reply.
                        IxnotorLog.printStackTrace(t);
                        ixnotorFunction.showMessage(VisitorDetailActivity.this,
                                getString(R.string.title_error_visitor_detail), getString(R.string.null_server));
                    }
                });
    }

    /**
     * Sends a visitor action; when the server accepts it the screen closes with RESULT_OK and
     * "data" = result, otherwise the refusal or the error is shown.
     */
    static void send(Activity activity, ProgressBar progressBar, String errorTitle, String result,
                     Call<GeneralResponse> call) {
        // The activity and the bar are passed in rather than read from fields, which lets this
        // method be static; the callbacks below close over them.
        IxnotorFunction ixnotorFunction = new IxnotorFunction(activity);
        progressBar.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                progressBar.setVisibility(View.GONE);
                if (!response.isSuccessful()) {
                    ixnotorFunction.errorFailed(errorTitle, response.code());
                } else if (response.body().isSuccess()) {
                    // For example, a check in accepted by the server ends the screen with
                    // RESULT_OK and "data" = "CheckIn". On any error the screen stays open, and
                    // the button can be pressed again.
                    activity.setResult(RESULT_OK, new Intent().putExtra("data", result));
                    activity.finish();
                } else {
                    ixnotorFunction.showMessage(activity, errorTitle, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(activity, errorTitle, activity.getString(R.string.null_server));
            }
        });
    }

    @OnClick(R.id.btn_check_in)
    void btnCheckInClick() {
        // The call is built here but sent by send; only the error title, the result string and the
        // endpoint differ between the three buttons.
        send(this, progressBar, getString(R.string.title_error_check_in), "CheckIn", IxnotorApp.getApiIxnotor()
                .visitorCheckInApi("Bearer " + ixnotorPreference.getToken(), "application/json", visitorId));
    }

    @OnClick(R.id.btn_check_out)
    void btnCheckOutClick() {
        send(this, progressBar, getString(R.string.title_error_check_out), "CheckOut", IxnotorApp.getApiIxnotor()
                .visitorCheckOutApi("Bearer " + ixnotorPreference.getToken(), "application/json", visitorId));
    }

    @OnClick(R.id.btn_delete_visitor)
    void btnDeleteVisitorClick() {
        send(this, progressBar, getString(R.string.title_error_delete_visitor), "Delete", IxnotorApp.getApiIxnotor()
                .visitorDeleteApi("Bearer " + ixnotorPreference.getToken(), "application/json", visitorId));
    }
}

/*
 * Lets the user pick an inquiry category and type a description, then posts both as an internal
 * work order. Categories come from IxnotorPreference; if none are stored, onCreate fetches and
 * saves them, and a category tap fetches again instead of opening the list. Choosing a category
 * sets requestTypeId and the label. Submit sends requestTypeId and the trimmed description,
 * closing the screen on success or showing the server's message otherwise. The progress bar is
 * shown before each request and hidden in every callback path.
 */
package co.ixnotor.ixnotor.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ixnotor.base.IxnotorApp;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.cloud.response.GeneralResponse;
import co.ixnotor.cloud.response.inquirycategory.InquiryCategoryResponse;
import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.adapter.InquiryCategoryAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A form that creates an internal work order (an inquiry of the building management) on the
 * server: a category and a description.
 */
public class CreateInternalWorkOrderActivity extends AppCompatActivity {

    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private IxnotorPreference ixnotorPreference;
    private IxnotorFunction ixnotorFunction;
    /**
     * Stays empty until a category is chosen in the dialog; submit sends it as it is, so
     * submitting before choosing posts an empty type id.
     */
    private String requestTypeId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_internal_work_order);
        ButterKnife.bind(this);
        ixnotorPreference = new IxnotorPreference(this);
        ixnotorFunction = new IxnotorFunction(this);
        // Fetches only when nothing is stored, so a category list saved on an earlier visit is
        // reused without a request.
        if (ixnotorPreference.getInquiryCategory() == null) {
            getInquiryCategory();
        }
    }

    private void getInquiryCategory() {
        progressBar.setVisibility(View.VISIBLE);
        IxnotorApp.getApiIxnotor().inquiryCategoryApi("Bearer " + ixnotorPreference.getToken(), "application/json")
                .enqueue(new Callback<InquiryCategoryResponse>() {
                    @Override
                    public void onResponse(Call<InquiryCategoryResponse> call, Response<InquiryCategoryResponse> response) {
                        progressBar.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            // Stores the whole reply in preferences; later taps read the list from
                            // there rather than from a field.
                            ixnotorPreference.saveInquiryCategory(response.body());
                        } else {
                            // For a non-2xx reply, the HTTP code goes to errorFailed under the
                            // list inquiry error title.
                            ixnotorFunction.errorFailed(getString(R.string.title_error_list_inquiry), response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<InquiryCategoryResponse> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        // Network and response-conversion errors land here; the throwable is
                        // logged and the no-server text is shown.
                        IxnotorLog.printStackTrace(t);
                        ixnotorFunction.showMessage(CreateInternalWorkOrderActivity.this,
                                getString(R.string.title_error_list_inquiry), getString(R.string.null_server));
                    }
                });
    }

    @OnClick(R.id.tv_category)
    void tvCategoryClick() {
        // With no stored categories, the tap only starts a fetch, and the user must tap again
        // after it arrives to see the list.
        if (ixnotorPreference.getInquiryCategory() == null) {
            getInquiryCategory();
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_inquiry_category);
        RecyclerView rv = dialog.findViewById(R.id.rv_inquiry_category);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Each row's click copies its type id into requestTypeId and its label into tvCategory,
        // then closes the dialog; the label is for display only, and the id is what submit sends.
        rv.setAdapter(new InquiryCategoryAdapter(ixnotorPreference.getInquiryCategory().getDataInquiryCategoryResponseList(),
                dataInquiryCategoryResponse -> {
                    requestTypeId = dataInquiryCategoryResponse.getTypeId();
                    tvCategory.setText(dataInquiryCategoryResponse.getLabelTitle());
                    dialog.dismiss();
                }));
        dialog.show();
    }

    @OnClick(R.id.btn_submit)
    void btnSubmitClick() {
        progressBar.setVisibility(View.VISIBLE);
        IxnotorApp.getApiIxnotor().createInternalWorkOrderApi("Bearer " + ixnotorPreference.getToken(), "application/json",
                requestTypeId, etDescription.getText().toString().trim()).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                progressBar.setVisibility(View.GONE);
                // body() is read only after a 2xx status, since Retrofit leaves it null otherwise.
                if (!response.isSuccessful()) {
                    ixnotorFunction.errorFailed(getString(R.string.title_error_create_work_order), response.code());
                } else if (response.body().isSuccess()) {
                    Toast.makeText(CreateInternalWorkOrderActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    ixnotorFunction.showMessage(CreateInternalWorkOrderActivity.this,
                            getString(R.string.title_error_create_work_order), response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(CreateInternalWorkOrderActivity.this,
                        getString(R.string.title_error_create_work_order), getString(R.string.null_server));
            }
        });
    }
}

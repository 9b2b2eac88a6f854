/*
 * Shows a visitor name field and a date picker, and on save sends both to the server through
 * VisitorDetailActivity.send. The request is built anew on each tap, with the stored token as a
 * Bearer header.
 */
package co.ixnotor.ixnotor.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ixnotor.base.IxnotorApp;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.ixnotor.R;

/**
 * A form that adds an upcoming visitor on the server and answers "Create".
 */
public class AddVisitorActivity extends AppCompatActivity {

    @BindView(R.id.et_visitor_name)
    EditText etVisitorName;
    @BindView(R.id.tv_visit_date)
    TextView tvVisitDate;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private IxnotorFunction ixnotorFunction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_visitor);
        ButterKnife.bind(this);
        ixnotorFunction = new IxnotorFunction(this);
    }

    @OnClick(R.id.tv_visit_date)
    void tvVisitDateClick() {
        // The picker is handed tvVisitDate, whose text the save tap later sends unchanged as the
        // visit date.
        ixnotorFunction.showDatePickerNoLimit(tvVisitDate);
    }

    @OnClick(R.id.btn_save_visitor)
    void btnSaveVisitorClick() {
        // The name is trimmed but the date text is sent exactly as shown, so an untouched date
        // field sends its layout text; the error title and "Create" are passed to send along with
        // the prepared call.
        VisitorDetailActivity.send(this, progressBar, getString(R.string.title_error_add_visitor), "Create",
                IxnotorApp.getApiIxnotor().addVisitorApi("Bearer " + new IxnotorPreference(this).getToken(),
                        "application/json", etVisitorName.getText().toString().trim(), tvVisitDate.getText().toString()));
    }
}

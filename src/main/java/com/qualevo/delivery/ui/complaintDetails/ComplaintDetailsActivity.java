/*
 * Shows one complaint, loaded by the id in the "complaint_id_key" extra, and lets the user post a
 * reply to it. Load and reply requests go through the view model, and their outcomes come back
 * through observers. A loaded complaint is stored in the complaint field and fills the views. A
 * successful reply clears the answer field, reloads the complaint and sets RESULT_OK. Errors
 * either open login when the token has expired or show a retry alert.
 */
package com.qualevo.delivery.ui.complaintDetails;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.qualevo.delivery.R;
import com.qualevo.delivery.databinding.ActivityComplaintDetailsBinding;
import com.qualevo.delivery.models.Complaint;
import com.qualevo.delivery.ui.BaseActivity;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Constants;

public class ComplaintDetailsActivity extends BaseActivity {
    private ActivityComplaintDetailsBinding binding;
    private ComplaintDetailsViewModel complaintDetailsViewModel;
    /**
     * Null until the first load result arrives; the validate button sends whatever this holds.
     */
    public Complaint complaint;
    private TextView code, service, subject, date, validate, status;
    private EditText answer;
    private WebView message;
    private static final int REQUEST_PHONE_CALL = 100;
    private ProgressDialog loadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityComplaintDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The observers registered here use loadingDialog and the views from initViews, but
        // LiveData only calls them once the activity is started, after initViews has run.
        initViewModels();
        initViews();
        loadingDialog.show();
        // The launching intent must have extras, or getExtras() returns null; getInt gives 0 when
        // the key is missing.
        complaintDetailsViewModel.loadComplainDetail(ComplaintDetailsActivity.this, getIntent().getExtras().getInt("complaint_id_key"));

    }

    private void initViewModels() {
        complaintDetailsViewModel = new ComplaintDetailsViewModel();
        complaintDetailsViewModel.getAddMessageResult().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                loadingDialog.dismiss();
                // The reload makes the new message appear in the complaint text, but it runs
                // without showing the loading dialog again.
                complaintDetailsViewModel.loadComplainDetail(ComplaintDetailsActivity.this, getIntent().getExtras().getInt("complaint_id_key"));
                answer.setText("");
                AlertDialogUtils.showMessage(ComplaintDetailsActivity.this, getString(R.string.msg_added));
                // Set after each successful reply, so the caller can tell that the complaint
                // changed.
                setResult(RESULT_OK);
            }
        });
        complaintDetailsViewModel.getComplaintByIdResult().observe(this, new Observer<Complaint>() {
            @Override
            public void onChanged(Complaint complaint) {
                loadingDialog.dismiss();
                ComplaintDetailsActivity.this.complaint = complaint;
                updateViesData();
            }
        });
        complaintDetailsViewModel.getError().observe(this, s -> {
            loadingDialog.dismiss();
            // An expired token opens login in a new task and clears this one.
            if(Constants.CODE_TOKEN_EXPIRED.equals(s)){
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
            else {
                AlertDialogUtils.showErrorAlert(this, getString(R.string.try_again));
            }

        });
    }

    private void initViews() {
        date = binding.contentLayout.date;
        code = binding.contentLayout.code;
        service = binding.contentLayout.service;
        subject = binding.contentLayout.subject;
        status = binding.contentLayout.traitedStatus;
        message = binding.contentLayout.message;
        answer = binding.contentLayout.answer;
        validate= binding.contentLayout.validate;
        validate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.show();
                // Sends the answer text as typed, even when empty, attached to the complaint last
                // loaded.
                complaintDetailsViewModel.addMessage(ComplaintDetailsActivity.this, complaint, answer.getText().toString());
            }
        });
        // Created after the click listener is set, which works because the click cannot run before
        // initViews returns.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setInverseBackgroundForced(true);
    }

    private void updateViesData() {
        answer.setVisibility(View.VISIBLE);
        code.setText(complaint.getCode());
        service.setText(complaint.getService());
        subject.setText(complaint.getSubject());
        date.setText(complaint.getDateadd());
        // A treated value of "on" shows yes, "off" shows no, and anything else shows in progress.
        // The value must not be null, since equals is called on it.
        if(complaint.getTreated().equals("on")){
            status.setText(getString(R.string.yes));
            status.setTextColor(ContextCompat.getColor(this, R.color.complaint_status_traited));
        }else
        if(complaint.getTreated().equals("off")){
            status.setText(getString(R.string.no));
            status.setTextColor(ContextCompat.getColor(this, R.color.complaint_status_no_traited));
        }else{
            status.setText(getString(R.string.in_progress));
            status.setTextColor(ContextCompat.getColor(this, R.color.complaint_status_inprogress));
        }
        // The message is rendered as HTML in UTF-8 with no base URL, so relative links inside it
        // have nothing to resolve against.
        message.loadDataWithBaseURL(null, complaint.getMessage(), "text/html", "UTF-8", null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Shows a searchable list of clients and hands the one the user taps back to the calling screen.
 * onCreate builds the views first and then the view model, whose client LiveData fills the
 * adapter. Its error LiveData either clears stored data and opens login when the token has
 * expired, or shows a retry alert. Each edit of the search field lowercases the text and passes it
 * to the adapter's filter. A row tap puts the chosen User in the result intent under
 * "filter_client_return_val" and closes. When the launching intent carries "is_for_filter_val", an
 * "all clients" entry with id -1 is placed first.
 */
package com.qualevo.delivery.ui.clients.filterClients;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.FilterClientsAdapter;
import com.qualevo.delivery.callback.RecyclerItemClickListener;
import com.qualevo.delivery.databinding.ActivityFilterClientsBinding;
import com.qualevo.delivery.models.User;
import com.qualevo.delivery.ui.BaseActivity;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

public class FilterClientsActivity extends BaseActivity{
    private ActivityFilterClientsBinding binding;
    private FilterClientsViewModel filterClientsViewModel;
    private LinearLayoutManager mLayoutManager;
    FilterClientsAdapter filterClientsAdapter;
    private ProgressDialog loadingDialog;
    EditText searchEdit;
    /**
     * Decides whether the list gets the leading "all clients" row; it stays false unless the
     * launching intent has the key.
     */
    boolean isForFilter = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFilterClientsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Only the key's presence is checked and its stored value is never read, so any value sets
        // isForFilter to true.
        if(getIntent().getExtras()!= null && getIntent().getExtras().containsKey("is_for_filter_val")){
            isForFilter = getIntent().getExtras().containsKey("is_for_filter_val");
        }
        // initViews must run first: the load started in initViewModels shows loadingDialog, and
        // the observers fill filterClientsAdapter, both created in initViews.
        initViews();
        initViewModels();
    }

    private void initViewModels() {
        filterClientsViewModel = new FilterClientsViewModel();
        filterClientsViewModel.getListClients().observe(this, users -> {
            // Every list or error delivery dismisses the dialog shown before the request.
            loadingDialog.dismiss();
            if(isForFilter){
                // Leading "all clients" entry with id -1
                ArrayList<User> userList = new ArrayList<>();
                userList.add(new User(-1, getString(R.string.all_clients), getString(R.string.all_clients)));
                // With two clients from the server the adapter gets three rows, position 0 being
                // the id -1 entry.
                userList.addAll(users);
                filterClientsAdapter.setFilterDataList(userList);
            }
            else{
                filterClientsAdapter.setFilterDataList(users);
            }
        });
        filterClientsViewModel.getError().observe(this, s -> {
            loadingDialog.dismiss();
            if(Constants.CODE_TOKEN_EXPIRED.equals(s)){
                // An expired token removes stored data through Dao and opens login as a new task
                // with the old task cleared, so Back cannot return here.
                Dao.getInstance(this).removeAll();
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
            else {
                AlertDialogUtils.showErrorAlert(this, getString(R.string.try_again));
            }
        });
        // Without a network no request is sent and the list stays empty; otherwise the request
        // uses limit -1, page 0 and no dates or keyword.
        if (Utils.checkNetworkAvailable(this)){
            loadingDialog.show();
            filterClientsViewModel.loadListClient(this, -1, 0, null, null, null);
        }else{
            AlertDialogUtils.showErrorAlert(this, getString(R.string.no_internet_connection));
        }
    }

    private void initViews() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setInverseBackgroundForced(true);
        RecyclerView recyclerView = binding.contentLayout.listClients;
        searchEdit = binding.contentLayout.searchEdit;
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation()));
        filterClientsAdapter = new FilterClientsAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(filterClientsAdapter);
        // The tapped position is resolved by the adapter's getClientByPos, so it counts the "all
        // clients" row when that row is present.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("filter_client_return_val", filterClientsAdapter.getClientByPos(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        }) {
            // The empty body means this listener ignores requests from child views to stop
            // intercepting touches.
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // The whole field is read and lowercased with the device locale; clearing the
                // field also triggers a filter call, with "".
                String text =searchEdit.getText().toString().toLowerCase(Locale.getDefault());
                filterClientsAdapter.filter(text);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes without calling setResult, so the caller receives the default
        // cancelled result.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a non-cancelable horizontal progress dialog with a maximum of 100 and a download
     * message; the dialog is returned, not stored in a field.
     */
    private ProgressDialog onCreateDialog() {
        ProgressDialog loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.bill_download_in_progres));
        loadingDialog.setIndeterminate(false);
        loadingDialog.setMax(100);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        loadingDialog.setCancelable(false);
        return loadingDialog;
    }
}

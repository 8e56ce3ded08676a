/*
 * Shows one package's details, loaded by the id from the starting intent, and lets the user call,
 * text, message by WhatsApp, share, print, add a note, edit or change its status. onCreate
 * registers the observers and binds the views before it starts the load, because the load observer
 * writes to views and to the history adapter. Results come back as LiveData. A successful load, a
 * status change and a reload after an accepted edit all replace packageItem and redraw through
 * updatePackage. Which controls appear depends on the stored user type, the moderator permissions
 * and the package state code, which is looked up in the stored tracking states.
 */
package com.qualevo.delivery.ui.detailPackage;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.HistoricPackageAdapter;
import com.qualevo.delivery.databinding.ActivityDetailsPackagesBinding;
import com.qualevo.delivery.enums.ModeratorPermission;
import com.qualevo.delivery.enums.PackageStatus;
import com.qualevo.delivery.models.DetailPackage;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.ui.BaseActivity;
import com.qualevo.delivery.ui.createColi.EditColiActivity;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.ui.splash.SplashActivity;
import com.qualevo.delivery.ui.support.SupportActivity;
import com.qualevo.delivery.ui.updatePackageStatus.UpdatePackageStatusModel;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class DetailsPackageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code sent with the CALL_PHONE permission request in dialAction.
     */
    private static final int REQUEST_PHONE_CALL = 100;

    private ActivityDetailsPackagesBinding binding;
    private TextView idPackage, buyerName, packageName, dateReporter, packageDate, buyerCity, buyerAddress, total, status, sellerName, buyerPhone;
    private RelativeLayout packageContainer;
    private ImageButton supportContact, buyerSms, buyerDial, sellerDial, edit, print, buyerWhatsapp, sellerWhatsapp, shareDetail, sellerEdit;
    private UpdatePackageStatusModel updatePackageStatusModel;
    private RecyclerView historicList;
    HistoricPackageAdapter historicPackageAdapter;
    public ProgressDialog loadingDialog;
    /**
     * Package id from the intent; the edit launcher's callback reuses it to reload the same
     * package.
     */
    public String packageId;
    /**
     * Set by the detail-load and status-change observers and null before either arrives; the
     * sellerEdit and status click branches test for that.
     */
    private com.qualevo.delivery.models.Package packageItem;
    /**
     * Status dialog opened from onResume, kept so that a later resume does not open a second one
     * while it is still showing.
     */
    private Dialog changeStatusDialog;
    private DetailsPackageViewModel detailsPackageViewModel;
    /**
     * Tracking states keyed by package state code; they supply the badge label and colour and the
     * state line of the shared texts.
     */
    private HashMap<Integer, TrackingState> listTrackingStatus;
    /**
     * Stored moderator permission strings; updatePackage checks them to decide whether edit is
     * shown.
     */
    ArrayList<String> permissions;
    /**
     * When true, leaving by back or up also starts MainActivity.
     */
    boolean cameFromNotification = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDetailsPackagesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Permissions and tracking states are read once here, so changes stored later are not seen
        // until the activity is recreated.
        permissions = Dao.getInstance(this).getUserPermissions();


        listTrackingStatus = Dao.getInstance(this).getTrackingStatus();

        updatePackageStatusModel = new UpdatePackageStatusModel();
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setInverseBackgroundForced(true);

        packageId = getIntent().getStringExtra("package_item_id_key");
        // getBoolean gives false when the key is absent from the extras.
        cameFromNotification = getIntent().getExtras().getBoolean("fromNotification") ;

        // Both init steps must run before the load below, so that the result observers and the
        // views they fill already exist.
        initViewModels();
        initViews();

        // With no network the load never starts; packageItem stays null and only an error alert is
        // shown.
        if (Utils.checkNetworkAvailable(this)) {
            loadingDialog.show();
            detailsPackageViewModel.loadDetailPackage(DetailsPackageActivity.this, packageId);
        } else {
            AlertDialogUtils.showErrorAlert(this, getString(R.string.no_internet_connection));
        }

    }

    private void initViewModels() {
        detailsPackageViewModel = new DetailsPackageViewModel();

        // Result of the print download: only Constants.CODE_OK counts as success, and any other
        // value shows a retry alert.
        detailsPackageViewModel.getDownloadFileResult().observe(DetailsPackageActivity.this, result -> {
            if (result.equals(Constants.CODE_OK)) {
                AlertDialogUtils.showMessage(this, getString(R.string.file_downloaded));
            } else {
                AlertDialogUtils.showErrorAlert(DetailsPackageActivity.this, getString(R.string.try_again));
            }
        });

        // Download, load and note errors alike: an expired token clears all stored data and
        // restarts at login in a fresh task, so back cannot return here.
        Observer<String> errorObserver = error -> {
            loadingDialog.dismiss();
            if (Constants.CODE_TOKEN_EXPIRED.equals(error)) {
                Dao.getInstance(DetailsPackageActivity.this).removeAll();
                Intent intent = new Intent(DetailsPackageActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                AlertDialogUtils.showErrorAlert(DetailsPackageActivity.this, getString(R.string.try_again));
            }
        };
        detailsPackageViewModel.getDownloadErrorFileResult().observe(DetailsPackageActivity.this, errorObserver);
        detailsPackageViewModel.getError().observe(DetailsPackageActivity.this, errorObserver);


        // A response with null data means the package is not found; the container is not made
        // visible and only a message is shown.
        detailsPackageViewModel.getDetailPackage().observe(DetailsPackageActivity.this, new Observer<DetailPackage>() {
            @Override
            public void onChanged(DetailPackage detailPackage) {
                loadingDialog.dismiss();
                if (detailPackage.getData() != null) {
                    packageContainer.setVisibility(View.VISIBLE);
                    packageItem = detailPackage.getData();
                    updatePackage();
                } else {
                    AlertDialogUtils.showMessage(DetailsPackageActivity.this, getString(R.string.package_inexist));
                }
            }
        });

        // Any value posted here is reported as a successful note, whatever its content.
        detailsPackageViewModel.getAddNote().observe(DetailsPackageActivity.this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                loadingDialog.dismiss();
                AlertDialogUtils.showMessage(DetailsPackageActivity.this, getString(R.string.note_added));
            }
        });


        // Status-change errors: an expired token restarts at the splash screen in a new task
        // without clearing stored data, unlike errorObserver; an invalid QR code shows a toast;
        // any other value is shown as the alert text itself.
        updatePackageStatusModel.getError().observe(DetailsPackageActivity.this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                loadingDialog.dismiss();
                if (Constants.CODE_TOKEN_EXPIRED.equals(s)) {
                    Intent intent = new Intent(DetailsPackageActivity.this, SplashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else if (Constants.CODE_INVALIDE_QR.equals(s)) {
                    Toast.makeText(DetailsPackageActivity.this, "error QR", Toast.LENGTH_LONG).show();
                } else
                    AlertDialogUtils.showErrorAlert(DetailsPackageActivity.this, s);
            }
        });
        // A successful status change delivers the updated package, which replaces packageItem and
        // redraws the screen; RESULT_OK is set so that the caller receives OK when this activity
        // finishes.
        updatePackageStatusModel.getPackageItemResult().observe(DetailsPackageActivity.this, new Observer<com.qualevo.delivery.models.Package>() {
            @Override
            public void onChanged(com.qualevo.delivery.models.Package aPackage) {
                loadingDialog.dismiss();
                packageItem = aPackage;
                updatePackage();
                AlertDialogUtils.showMessage(DetailsPackageActivity.this, getString(R.string.package_changed));
                setResult(RESULT_OK);
            }
        });
    }


    /**
     * Binds the view fields, picks the support or seller block by user type, routes every button
     * click to onClick and attaches the history list.
     */
    private void initViews() {

        LinearLayout supportInfoContainer = binding.contentLayout.supportInfoContainer;
        LinearLayout sellerInfoContainer = binding.contentLayout.sellerInfoContainer;
        // Client users see the support-contact block; every other user type sees the seller block.
        if (Dao.getInstance(this).getUser().getType().equals("client")) {
            supportInfoContainer.setVisibility(View.VISIBLE);
            sellerInfoContainer.setVisibility(View.GONE);
        } else {
            supportInfoContainer.setVisibility(View.GONE);
            sellerInfoContainer.setVisibility(View.VISIBLE);
        }
        packageContainer = binding.contentLayout.packageContainer;
        idPackage = binding.contentLayout.idPackage;
        buyerName = binding.contentLayout.buyerName;
        packageName = binding.contentLayout.packageName;
        packageDate = binding.contentLayout.packageDate;
        buyerCity = binding.contentLayout.buyerCity;
        buyerAddress = binding.contentLayout.buyerAddress;
        total = binding.contentLayout.total;
        supportContact = binding.contentLayout.supportContact;
        buyerSms = binding.contentLayout.buyerSms;
        buyerDial = binding.contentLayout.buyerDial;
        sellerDial = binding.contentLayout.sellerDial;

        sellerWhatsapp = binding.contentLayout.sellerWhatsapp;

        sellerEdit = binding.contentLayout.sellerEdit;
        status = binding.contentLayout.status;
        sellerName = binding.contentLayout.sellerName;
        historicList = binding.contentLayout.historicList;

        buyerWhatsapp = binding.contentLayout.buyerWhatsapp;
        shareDetail = binding.contentLayout.shareDetail;
        buyerPhone = binding.contentLayout.buyerPhone;


        buyerPhone = binding.contentLayout.buyerPhone;
        print = binding.contentLayout.print;
        edit = binding.contentLayout.edit;
        dateReporter = binding.contentLayout.dateReporter;
        edit.setOnClickListener(this);


        status.setOnClickListener(this);

        supportContact.setOnClickListener(this);
        buyerSms.setOnClickListener(this);
        buyerDial.setOnClickListener(this);
        sellerDial.setOnClickListener(this);
        sellerWhatsapp.setOnClickListener(this);
        sellerEdit.setOnClickListener(this);
        buyerWhatsapp.setOnClickListener(this);
        shareDetail.setOnClickListener(this);

        print.setOnClickListener(this);

        // Replaces the dialog built in onCreate with one configured the same way; later calls use
        // this one.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setInverseBackgroundForced(true);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        historicList.setLayoutManager(linearLayoutManager);
        // The adapter starts empty and updatePackage fills it from the package's history.
        historicPackageAdapter = new HistoricPackageAdapter(this);
        historicList.setAdapter(historicPackageAdapter);

    }


    /**
     * The superclass is still called for every item, including home, after launchMain and finish.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == android.R.id.home) {

            launchMain();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The superclass handles back first; launchMain then starts MainActivity only for
        // notification launches.
        super.onBackPressed();
        launchMain();
    }

    /**
     * CLEAR_TOP brings an existing MainActivity forward by closing the activities above it;
     * otherwise a new one is started.
     */
    private void launchMain() {
        if (cameFromNotification) {
            Intent src = new Intent(this, MainActivity.class);
            src.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(src);
        }
    }


    /**
     * Redraws every field from packageItem, which must be non-null; it runs after each load and
     * status change.
     */
    private void updatePackage() {


        // Print is offered only in the ADDRESS_CHANGE state.
        if (PackageStatus.ADDRESS_CHANGE.getValue() == packageItem.getState())
            print.setVisibility(View.VISIBLE);
        else
            print.setVisibility(View.GONE);

        idPackage.setText(packageItem.getCode());

        buyerName.setText(packageItem.getFullname());

        // Stock packages (fromstock == 1) show the names of their products; others show the single
        // product field.
        if (packageItem.getFromstock() == 1)
            packageName.setText(packageItem.getProductsNames());
        else {
            packageName.setText(packageItem.getProduct());
        }

        packageDate.setText(packageItem.getDateadd());

        buyerCity.setText(packageItem.getCity());
        buyerAddress.setText(packageItem.getAddress());
        // The price is shown with a fixed " dhs" suffix.
        total.setText(packageItem.getPrice() + " dhs");

        sellerName.setText(packageItem.getStore());


        buyerPhone.setText(packageItem.getPhone());

        updateStatusBg(packageItem.getState(), status);

        // setData followed by notifyDataSetChanged redraws the whole history list.
        historicPackageAdapter.setData(packageItem.getHistoriques());

        historicPackageAdapter.notifyDataSetChanged();

        // Postponed or planned packages show their reported date. Edit is hidden in both branches,
        // and only the check below can show it again.
        if (PackageStatus.POSTPONED.getValue() == packageItem.getState() || PackageStatus.PLANNED.getValue() == packageItem.getState()) {
            dateReporter.setText(packageItem.getDatereported());
            dateReporter.setVisibility(View.VISIBLE);
            edit.setVisibility(View.GONE);
        } else {
            edit.setVisibility(View.GONE);
            dateReporter.setVisibility(View.GONE);
        }


        // Edit is shown for ADDED packages, or for moderators holding MODERATOR_CAN_EDIT_COLI when
        // fc is "off". When the state is not ADDED, getFc() is called first and must be non-null.
        if (PackageStatus.ADDED.getValue() == packageItem.getState() ||

                (packageItem.getFc().equals("off") && Dao.getInstance(DetailsPackageActivity.this).getUser().getType().equals("moderator")
                        && permissions.contains(ModeratorPermission.MODERATOR_CAN_EDIT_COLI.getValue())))
            edit.setVisibility(View.VISIBLE);

    }


    /**
     * position is a state code used as a key into the stored tracking states; an unknown code
     * leaves the status as is. The state colour must be a string that Color.parseColor accepts.
     */
    private void updateStatusBg(int position, TextView status) {
        // position selects the entry; a code with no entry returns before any change, so the badge
        // keeps its last text and colour.
        TrackingState def = listTrackingStatus.get(position);
        if (def == null) return;
        status.setText(def.getState());
        // The background is set fresh and then mutated, so recolouring it changes only this view
        // and not other views sharing coli_status_bg; the cast requires that drawable to be a
        // GradientDrawable.
        status.setBackground(ContextCompat.getDrawable(this, R.drawable.coli_status_bg));
        ((GradientDrawable) status.getBackground().mutate()).setColor(Color.parseColor(def.getColor()));
    }

    /**
     * Without CALL_PHONE, only the permission is requested and no call starts; the user must tap
     * again once it is granted.
     */
    private void dialAction(String phone, boolean buyer, com.qualevo.delivery.models.Package item) {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PHONE_CALL);
        } else {
            // For dlm and subdlm users calling the buyer, the package is saved as currently
            // managed unless it is delivered, and a contact trace is logged before the call
            // starts.
            if ((Dao.getInstance(this).getUser().getType().equals("dlm") || Dao.getInstance(this).getUser().getType().equals("subdlm")) && buyer) {
                if (item.getState() != PackageStatus.DELIVERED.getValue())
                    detailsPackageViewModel.saveCurrentManagedPackaged(this, item);
                detailsPackageViewModel.addContactTrace(this, String.valueOf(item.getId()), phone);
            }
            // ACTION_CALL places the call directly instead of opening the dialer, which is why
            // CALL_PHONE is checked first.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            startActivity(intent);
        }
    }


    /**
     * Does the same tracking as dialAction but needs no permission; ACTION_SENDTO with an smsto:
     * URI opens a messaging app addressed to the phone.
     */
    private void smsAction(String phone, boolean buyer, com.qualevo.delivery.models.Package item) {
        if ((Dao.getInstance(this).getUser().getType().equals("dlm") || Dao.getInstance(this).getUser().getType().equals("subdlm")) && buyer) {
            if (item.getState() != PackageStatus.DELIVERED.getValue())
                detailsPackageViewModel.saveCurrentManagedPackaged(this, item);
            detailsPackageViewModel.addContactTrace(this, String.valueOf(item.getId()), phone);
        }
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
        smsIntent.setData(Uri.parse("smsto:" + phone));
        startActivity(smsIntent);


    }

    /**
     * Example: "0612345678" (10 characters, leading 0) becomes "+212612345678", while a number of
     * 11 or more characters is used as it is; charAt(0) requires a non-empty phone.
     */
    private void whatsappAction(String phone, boolean buyer, com.qualevo.delivery.models.Package p) {

        // local numbers starting with 0 get the Moroccan country code
        if (phone.length() < 11 && phone.charAt(0) == '0')
            phone = "+212" + phone.substring(1);
        // def is null for a state code with no stored entry, and the state line then shows "-".
        TrackingState def = listTrackingStatus.get(p.getState());

        // Builds a plain-text summary with French labels, one field per line, with the store name
        // last.
        String text = "Code : " + p.getCode() + "\n";

        if (p.getFromstock() == 1)
            text += "Produit : " + p.getProductsNames() + "\n";
        else
            text += "Produit : " + p.getProduct() + "\n";

        if (PackageStatus.POSTPONED.getValue() == p.getState() || PackageStatus.PLANNED.getValue() == p.getState())
            text += "Etat : " + (def != null ? def.getState() : "-") + " le " + p.getDatereported() + "\n";
        else
            text += "Etat : " + (def != null ? def.getState() : "-") + "\n";
        text += "Ville : " + p.getCity() + "\n";
        text += "Adresse : " + p.getAddress() + "\n";
        text += "Prix : " + p.getPrice() + "\n";
        text += "Date : " + p.getDateadd() + "\n";
        text += "Acheteur : " + p.getFullname() + "\n";
        text += "Vendeur : " + p.getStore();

        // The text is URL-encoded so that its newlines, spaces and colons survive in the query
        // string.
        String url = "https://api.whatsapp.com/send?phone=" + phone + "&text=" + Uri.encode(text);

        // The contact trace is logged for any WhatsApp contact, buyer or seller, but only when one
        // of the two WhatsApp apps is installed; otherwise only a toast is shown.
        if (Utils.checkWhatsapp(this) || Utils.checkWhatsappBusiness(this)) {

            detailsPackageViewModel.addContactTrace(this, String.valueOf(p.getId()), phone);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);

        } else
            Toast.makeText(this, getString(R.string.must_install_whatsapp), Toast.LENGTH_SHORT).show();


    }


    /**
     * Builds the same summary as whatsappAction, except that the price line reads "Total" and a
     * null store shows "-"; it is sent through a chooser titled with the app name, with the
     * package code as subject.
     */
    private void shareAction(com.qualevo.delivery.models.Package item) {

        TrackingState def = listTrackingStatus.get(item.getState());
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        String text = "Code : " + item.getCode() + "\n";

        if (item.getFromstock() == 1)
            text += "Produit : " + item.getProductsNames() + "\n";
        else
            text += "Produit : " + item.getProduct() + "\n";


        if (PackageStatus.POSTPONED.getValue() == item.getState() || PackageStatus.PLANNED.getValue() == item.getState())
            text += "Etat : " + (def != null ? def.getState() : "-") + " le " + item.getDatereported() + "\n";
        else
            text += "Etat : " + (def != null ? def.getState() : "-") + "\n";

        text += "Ville : " + item.getCity() + "\n";
        text += "Adresse : " + item.getAddress() + "\n";
        text += "Total : " + item.getPrice() + "\n";
        text += "Date : " + item.getDateadd() + "\n";
        text += "Acheteur : " + item.getFullname() + "\n";
        text += "Vendeur : " + ((item.getStore() != null) ? item.getStore() : "-");

        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, item.getCode());
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.app_name)));


    }


    @Override
    public void onClick(View view) {
        // Dispatches each bound control by view id to the action helpers or dialogs.
        switch (view.getId()) {

            case R.id.buyerSms:
                smsAction(packageItem.getPhone(), true, packageItem);
                break;
            case R.id.buyerDial:
                dialAction(packageItem.getPhone(), true, packageItem);
                break;
            // Seller actions pass buyer=false, so calls to the seller never save the managed
            // package or log a trace.
            case R.id.sellerDial:
                dialAction(packageItem.getVendeurPhone(), false, packageItem);
                break;

            case R.id.buyerWhatsapp:
                whatsappAction(packageItem.getPhone(), true, packageItem);
                break;
            case R.id.sellerWhatsapp:
                whatsappAction(packageItem.getVendeurPhone(), false, packageItem);
                break;

            case R.id.shareDetail:
                shareAction(packageItem);
                break;


            case R.id.edit:
                // RESULT_OK is set before editing, so the caller gets OK even if the edit is
                // cancelled; this screen reloads only when the editor itself returns OK.
                setResult(RESULT_OK);
                Intent intent = new Intent(DetailsPackageActivity.this, EditColiActivity.class);

                // The whole package object is passed as an extra, so Package must be Serializable
                // or Parcelable.
                intent.putExtra("coli_item_id_key", packageItem);
                detailItemLauncher.launch(intent);

                break;


            case R.id.sellerEdit:
                if (packageItem != null) {
                    AlertDialogUtils.addNotePackage(this, packageItem, loadingDialog, detailsPackageViewModel);
                }


                break;

            case R.id.print:

                // Print needs the network and, before Android 13, the storage permission; the
                // request uses code 12.
                if (Utils.checkNetworkAvailable(DetailsPackageActivity.this)) {


                    // Before Android 13 (which never grants it), without the storage permission only
                    // the request is made, and the user must tap print again.
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12);
                    } else {
                        // A new horizontal progress dialog running from 0 to 100 is handed to the
                        // repository, and the outcome arrives through getDownloadFileResult or
                        // getDownloadErrorFileResult.
                        detailsPackageViewModel.downloadFile(DetailsPackageActivity.this, packageItem, onCreateDialog());
                    }

                } else
                    AlertDialogUtils.showMessage(this, getString(R.string.no_internet_connection));

                break;


            case R.id.status:

                // The status badge does nothing until a package has been loaded.
                if (packageItem == null)
                    return;

                // Clients cannot change the status of a refused package.
                if (PackageStatus.REFUSE.getValue() == packageItem.getState() && Dao.getInstance(this).getUser().getType().equals("client"))
                    return;

                // Only moderators can change a package that is delivered or newly added; all other
                // states pass to the dialog.
                if ((PackageStatus.DELIVERED.getValue() == packageItem.getState() ||
                        PackageStatus.ADDED.getValue() == packageItem.getState()) && !Dao.getInstance(this).getUser().getType().equals("moderator"))
                    return;


                // The dialog's result comes back through the updatePackageStatusModel observers
                // registered in initViewModels.
                AlertDialogUtils.showChangePackageStatusAlert(this, packageItem, updatePackageStatusModel, loadingDialog, true);

                break;


            case R.id.supportContact:
                Intent s = new Intent(DetailsPackageActivity.this, SupportActivity.class);
                startActivity(s);
                break;
        }
    }


    /**
     * Registered as a field initializer so that it exists before the activity starts, as
     * registerForActivityResult requires; an OK result from the editor reloads the package by id.
     */
    private ActivityResultLauncher<Intent> detailItemLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        loadingDialog.show();
                        detailsPackageViewModel.loadDetailPackage(DetailsPackageActivity.this, packageId);
                    }
                }
            });

    @Override
    protected void onResume() {
        super.onResume();

        // On each resume, if a last contacted buyer package is stored and no status dialog is
        // showing, the status dialog opens for that package.
        com.qualevo.delivery.models.Package p = updatePackageStatusModel.getLastPackageContactedBuyer(DetailsPackageActivity.this);

        if (p != null) {
            if (changeStatusDialog == null || !changeStatusDialog.isShowing()) {
                changeStatusDialog = AlertDialogUtils.showChangePackageStatusAlert(DetailsPackageActivity.this, p, updatePackageStatusModel, loadingDialog, false);
            }
        }

    }


    /**
     * Builds a non-cancelable determinate progress dialog with a maximum of 100; it is not shown
     * here.
     */
    private ProgressDialog onCreateDialog() {
        ProgressDialog mProgressDialog = new ProgressDialog(DetailsPackageActivity.this);
        mProgressDialog.setMessage(getString(R.string.bill_download_in_progres));
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(100);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        return mProgressDialog;
    }


}

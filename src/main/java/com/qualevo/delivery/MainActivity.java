/*
 * Hosts the signed-in screen: it builds the toolbar, drawer and bottom navigation around one
 * NavController, then picks the start destination and drawer menu from the stored user's type. For
 * moderators, it hides drawer items using the permission list read once from Dao. onCreate must
 * fill that list before initNavigationViews, and must create loadingDialog before initViewModels,
 * because the observers registered there dismiss it. The floating button either opens the package
 * editor or starts a QR scan whose contents go to MainActivityViewModel. Its LiveData observers
 * then open package details, return to splash or login, or show errors. The public MenuItem
 * methods swap expanded and collapsed drawer menus, tracked by the isMenu flags, or start other
 * screens.
 */
package com.qualevo.delivery;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.squareup.picasso.Picasso;
import com.qualevo.delivery.databinding.ActivityMainBinding;
import com.qualevo.delivery.enums.ModeratorPermission;
import com.qualevo.delivery.enums.PackageMethods;
import com.qualevo.delivery.enums.PackageStatus;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.models.User;
import com.qualevo.delivery.ui.BaseActivity;
import com.qualevo.delivery.ui.bonRamassage.CreateBonRemassageActivity;
import com.qualevo.delivery.ui.createColi.EditColiActivity;
import com.qualevo.delivery.ui.detailPackage.DetailsPackageActivity;
import com.qualevo.delivery.ui.listBills.ListBillActivity;
import com.qualevo.delivery.ui.listColisRamassage.ListColisRamassageActivity;
import com.qualevo.delivery.ui.listColisRetourne.ListColisRetourneActivity;
import com.qualevo.delivery.ui.listComplaintActivity.ListComlaiplaintActivity;
import com.qualevo.delivery.ui.listPackageByStatus.ListPackageByStatusActivity;
import com.qualevo.delivery.ui.listSubDelivery.ListSubDeliveryActivity;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.ui.notifications.ListNotificationsActivity;
import com.qualevo.delivery.ui.profile.ProfileActivity;
import com.qualevo.delivery.ui.splash.SplashActivity;
import com.qualevo.delivery.ui.support.SupportActivity;
import com.qualevo.delivery.ui.tabbarVouchers.TabBarVoucherActivity;
import com.qualevo.delivery.ui.updatePackageStatus.UpdatePackageStatusModel;
import com.qualevo.delivery.ui.virement.VirementsActivity;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MainActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Request code that onRequestPermissionsResult matches to show the storage-denied toast.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 100;
    private static final int REQUEST_CODE = 100;
    /**
     * View binding inflated in onCreate; the toolbar, drawer, navigation view and scan button are
     * all taken from it.
     */
    private ActivityMainBinding binding;
    /**
     * Top-level destinations built in initNavigationViews; onSupportNavigateUp passes it to
     * NavigationUI so these destinations open the drawer instead of going back.
     */
    public AppBarConfiguration mAppBarConfiguration;
    private NavigationView navigationView;
    private DrawerLayout drawer;
    /**
     * Set in initNavigationViews after the role-specific graph is installed; the bottom bar,
     * drawer and up button all navigate through it.
     */
    NavController navController;
    FloatingActionButton scanQr;
    BottomAppBar bottomAppBar;
    private CircleImageView userAvatar;
    private TextView userName;
    /**
     * Created in initViewModels, so that call must run before loadUserData in onCreate and before
     * any scan or logout request.
     */
    private MainActivityViewModel mainActivityViewModel;
    /**
     * Shown before scan and logout requests and dismissed by the scan, logout, error and
     * package-result observers; it is also handed to the change-status dialog opened in onResume.
     */
    public ProgressDialog loadingDialog;
    /**
     * Passed to requestPermissions for the camera; onRequestPermissionsResult does not react to
     * it, so after a grant the next tap on the button finds the permission and starts the scan.
     */
    private final int REQUEST_CAMERA = 10;
    private final int REQUEST_CHANGE_AVATAR = 11;
    private LinearLayout closeMenu;
    /**
     * Path of the picture last loaded into userAvatar; updateAvatar compares against it to skip
     * reloading an unchanged picture.
     */
    private String avatarUrl;
    /**
     * Expansion flags for the drawer sections; each toggle handler flips its own flag and clears
     * some of the others before inflating the matching expanded or collapsed menu.
     */
    private boolean isMenuColiClientVisible = false;
    private boolean isMenuColiModeratorVisible = false;
    private boolean isMenuBonModeratorVisible = false;
    private boolean isMenuClientWharehouseVisible = false;
    private boolean isMenuModeratorWharehouseVisible = false;
    private boolean isMenuModeratorBillsVisible = false;
    /**
     * Kept so onResume can tell whether a change-status dialog is already on screen and avoid
     * opening a second one.
     */
    private Dialog changeStatusDialog;
    /**
     * Replaced in initViewModels; the instance created there is the one observed and the one
     * onResume queries for the last contacted package.
     */
    private UpdatePackageStatusModel updatePackageStatusModel;
    /**
     * Stays null until onCreateOptionsMenu inflates the toolbar menu, which is why the receiver
     * and onResume check it before use.
     */
    TextView notifBadge;
    /**
     * Registered in onResume and unregistered in onPause, so badge updates arrive only while the
     * screen is in front.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(notifBadge!=null){
                // Re-reads the stored counter on each broadcast; for example a count of 3 shows
                // "3", and 0 or less hides the badge.
                if(Dao.getInstance(MainActivity.this).getNotifBadgeInc()>0){
                    notifBadge.setText(String.valueOf(Dao.getInstance(MainActivity.this).getNotifBadgeInc()));
                    notifBadge.setVisibility(View.VISIBLE);
                }else{
                    notifBadge.setVisibility(View.GONE);
                }
            }
        }
    };
    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires.
     */
    private final ActivityResultLauncher<ScanOptions> barcodeLauncher = registerForActivityResult(new ScanContract(),
            result -> {
                // Null contents means the scan was cancelled or produced nothing, which is
                // reported as an invalid QR code.
                if (result.getContents() == null) {
                    AlertDialogUtils.showErrorAlert(MainActivity.this,getString(R.string.qr_code_invalidate));
                } else {
                    // The loading dialog is shown only when the network check passes; sendQrCode
                    // repeats the check before calling the view model.
                    if (Utils.checkNetworkAvailable(this)) {
                        loadingDialog.show();
                        sendQrCode(result.getContents());
                    } else {
                        AlertDialogUtils.showErrorAlert(MainActivity.this,getString(R.string.no_internet_connection));
                    }
                }
            });
    /**
     * Used by onClickProfile; only a RESULT_OK return refreshes the avatar from the stored user,
     * so a cancelled profile screen leaves the header unchanged.
     */
    private ActivityResultLauncher<Intent> settingLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        updateAvatar();
                    }
                }
            });
    /**
     * Permission strings of the stored user, read once in onCreate; handleMenuPermissionVisibility
     * tests ModeratorPermission values against it with contains.
     */
    ArrayList<String> permissions;

    /**
     * Order matters here: permissions is read before the navigation views are built, the header
     * needs navigationView from initNavigationViews, and the view model exists before
     * loadUserData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.appBarMain.toolbar);

        permissions=Dao.getInstance(MainActivity.this).getUserPermissions();

        // On Android 11+ ask the user for all-files access
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Opens the system all-files-access screen without waiting for a result; setup below
            // continues whether or not the user grants it.
            if(!Environment.isExternalStorageManager()){
                Intent getPermission = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                // The "package:" URI makes the settings screen open on this app's own entry.
                getPermission.setData(Uri.parse("package:" + getPackageName()));
                startActivity(getPermission);
            }
        }

        updatePackageStatusModel=new UpdatePackageStatusModel();

        // Built before initViewModels because every observer registered there except the user
        // observer dismisses it.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setInverseBackgroundForced(true);

        initNavigationViews();

        // Passes the field that viewByUserRole may have reassigned while initNavigationViews ran.
        initNavHeaderView(navigationView);
        initViewModels();
        initScanBtnView();


        // Triggers the user LiveData; a null user sends the app to the login screen from the
        // observer in initViewModels.
        mainActivityViewModel.loadUserData(this);
    }

    /**
     * Wires the drawer, toolbar and bottom navigation to one NavController and applies the
     * role-specific graph before it is set, so the chosen start destination is the first screen
     * shown.
     */
    private void initNavigationViews() {
        drawer = binding.drawerLayout;
        navigationView = binding.navView;
        bottomAppBar = findViewById(R.id.bottomAppBar);
        // A null tint list keeps each drawer icon's own colours.
        navigationView.setItemIconTintList(null);

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_statistics,
                R.id.bottom_menu_settings,
                R.id.bon_ramassage,
                R.id.nav_packages,
                R.id.nav_packages,
                R.id.nav_filter_packages,
                R.id.nav_exit_voucher,
                R.id.nav_return_voucher,
                R.id.nav_bills,
                R.id.nav_list_shipment,
                R.id.nav_list_stocks,
                R.id.nav_list_product)
                .setOpenableLayout(drawer)
                .build();

        navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);

        // The graph is inflated and changed by viewByUserRole before setGraph, because the start
        // destination must be chosen before the graph is installed.
        NavGraph graph = navController.getNavInflater().inflate(R.navigation.mobile_navigation);
        viewByUserRole(graph);
        navController.setGraph(graph);

        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);
        // Sharing the NavController lets the bottom bar both navigate and highlight the current
        // destination.
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottomNavigationView);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(bottomNavigationView, navController);

        // Clearing the view's own background lets the bottom app bar's shape show behind it.
        bottomNavigationView.setBackground(null);

        // Round the top corners of the bottom app bar
        float cornerRadius=getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._20sdp);
        // Assumes the bottom app bar's background is a MaterialShapeDrawable; only the two top
        // corners are rounded, by the _20sdp dimension.
        ShapeAppearanceModel newShapeModel = ((MaterialShapeDrawable) bottomAppBar.getBackground())
                .getShapeAppearanceModel().toBuilder()
                .setTopRightCorner(CornerFamily.ROUNDED,cornerRadius)
                .setTopLeftCorner(CornerFamily.ROUNDED,cornerRadius)
                .build();

        ((MaterialShapeDrawable)bottomAppBar.getBackground())
                .setShapeAppearanceModel(newShapeModel);
    }

    /**
     * Finds the avatar, name and close views in the first header view and loads the avatar from
     * the stored user; the name text is filled later by the user observer.
     */
    public void initNavHeaderView(NavigationView navigationView){
        // Initialize the user avatar ImageView
        userAvatar = navigationView.getHeaderView(0).findViewById(R.id.userAvatar);

        updateAvatar();

        // Initialize the user name TextView

        userName = navigationView.getHeaderView(0).findViewById(R.id.userName);

        closeMenu = navigationView.getHeaderView(0).findViewById(R.id.closeMenu);
        closeMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the drawer only when it is open, so a tap on a closed drawer does
                // nothing.
                if (drawer.isDrawerOpen(navigationView)) {
                    drawer.close();
                }
            }
        });

    }

    /**
     * Registers all LiveData observers with this activity as lifecycle owner, so callbacks stop
     * when it is destroyed; each observer maps one view-model outcome to navigation or a message.
     */
    private void initViewModels() {
        mainActivityViewModel = new MainActivityViewModel(this);
               mainActivityViewModel.getUser().observe(MainActivity.this,new Observer<User>() {
                   @Override
                   public void onChanged(User user) {
                       // A null user means no session, so the screen is replaced by login;
                       // CLEAR_TOP plus finish keeps this activity from staying on the back stack.
                       if (user != null) {

                           if (user.getPicture() != null && !user.getPicture().isEmpty()) {
                               // Records the picture so a later updateAvatar with the same value
                               // skips reloading it.
                               avatarUrl = user.getPicture();
                               Picasso.get().load(Constants.API_AVATAR_URL + user.getPicture()).fit().into(userAvatar);
                           }

                           // Only the "client" type shows the store name, or empty text when it is
                           // null; every other type, including client_employee, shows the full
                           // name.
                           if (user.getType().equals("client")) {
                               userName.setText(user.getStore() != null ? user.getStore() : "");
                           } else {
                               userName.setText(user.getFullname());
                           }
                       }
                       else {
                           Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                           intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                           startActivity(intent);
                           MainActivity.this.finish();
                           return;
                       }
                   }
               });

            mainActivityViewModel.getScanResponse().observe(this, new Observer<Package>() {
                @Override
                public void onChanged(Package scannedPackage) {
                    loadingDialog.dismiss();
                    if (scannedPackage != null) {
                        Intent intent = new Intent(MainActivity.this, DetailsPackageActivity.class);
                        // The details screen receives the package code as a string under
                        // "package_item_id_key".
                        intent.putExtra("package_item_id_key", String.valueOf(scannedPackage.getCode()));
                        startActivity(intent);
                    }
                    else {
                        AlertDialogUtils.showErrorAlert(MainActivity.this,MainActivity.this.getString(R.string.package_not_found));
                    }
                }
            });
         // Only Constants.CODE_OK leads to the splash screen; any other status just dismisses the
         // loading dialog.
         mainActivityViewModel.getLogOutResult().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String code_status) {
                loadingDialog.dismiss();
                if (code_status.equals(Constants.CODE_OK)) {
                    Intent intent = new Intent(MainActivity.this, SplashActivity.class);
                    startActivity(intent);
                    MainActivity.this.finish();
                }
            }
        });
        mainActivityViewModel.getError().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String code_error) {
                loadingDialog.dismiss();
                // The constant comes first in each comparison, so a null error code falls through
                // to the generic retry alert instead of throwing.
                if (Constants.CODE_TOKEN_EXPIRED.equals(code_error)) {
                    // An expired token wipes stored user data, then NEW_TASK with CLEAR_TASK
                    // restarts the app at splash with an empty back stack.
                    mainActivityViewModel.removeAllUserData(MainActivity.this);
                    Intent intent = new Intent(MainActivity.this, SplashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    MainActivity.this.finish();
                } else if (Constants.CODE_INVALIDE_QR.equals(code_error)) {
                    Toast.makeText(MainActivity.this, MainActivity.this.getString(R.string.qr_imvalidate), Toast.LENGTH_LONG).show();
                } else {
                    AlertDialogUtils.showErrorAlert(MainActivity.this,MainActivity.this.getString(R.string.try_again));
                }
            }
        });

        // Update package status- package item result

        updatePackageStatusModel=new UpdatePackageStatusModel();

        // Handles status-update failures; on an expired token it goes to splash with a cleared
        // task but, unlike the main error observer, leaves stored user data in place.
        updatePackageStatusModel.getError().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String code_error) {
                loadingDialog.dismiss();
                if (Constants.CODE_TOKEN_EXPIRED.equals(code_error)) {
                    Intent intent = new Intent(MainActivity.this, SplashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    MainActivity.this.finish();
                } else {
                    AlertDialogUtils.showErrorAlert(MainActivity.this,MainActivity.this.getString(R.string.try_again));

                }
            }
        });

        // Any result, whatever its content, is reported as a successful status change.
        updatePackageStatusModel.getPackageItemResult().observe(this, new Observer<Package>() {
            @Override
            public void onChanged(Package packageItemData) {
                loadingDialog.dismiss();
                AlertDialogUtils.showMessageAlert(MainActivity.this, MainActivity.this.getString(R.string.package_changed));
            }
        });

    }

    /**
     * Sets the floating button by user type; with no stored user it returns and the button keeps
     * no click listener.
     */
    private void initScanBtnView() {
        scanQr = binding.appBarMain.contentMain.scanQr;
        User user = Dao.getInstance(this).getUser();
        if (user == null)
            return;
        // Client and client_employee users get an add-package button opening EditColiActivity;
        // every other type gets the QR scanner.
        if (user.getType().equals("client") || user.getType().equals("client_employee")) {
            scanQr.setImageResource(R.drawable.add_coli_icon);
            scanQr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(MainActivity.this, EditColiActivity.class);
                    startActivity(intent);
                }
            });
        }
        else {

            scanQr.setImageResource(R.drawable.qr_code);
            scanQr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without camera permission, the tap only requests it; the scan starts on a
                    // later tap once the permission is granted.
                    if (ContextCompat.checkSelfPermission(MainActivity.this,
                            Manifest.permission.CAMERA) !=
                            PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(MainActivity.this,
                                new String[]{Manifest.permission.CAMERA},
                                REQUEST_CAMERA);
                    }  else {
                        // Restricts scanning to QR codes on camera 0, with a beep and the captured
                        // barcode image enabled.
                        ScanOptions options = new ScanOptions();
                        options.setDesiredBarcodeFormats(ScanOptions.QR_CODE);
                        options.setPrompt(getString(R.string.scan_package_qr));
                        options.setCameraId(0);
                        options.setBeepEnabled(true);
                        options.setBarcodeImageEnabled(true);
                        barcodeLauncher.launch(options);
                    }

                }
            });
        }
    }

    /**
     * Forwards the scanned text to the view model with GET_COLIS_BY_CODE; the answer arrives
     * through the scan-response or error observers.
     */
    private void sendQrCode(String qr) {
        if (Utils.checkNetworkAvailable(MainActivity.this)) {
            mainActivityViewModel.sendScannedDataData(MainActivity.this, qr, PackageMethods.GET_COLIS_BY_CODE);
        } else {
            AlertDialogUtils.showErrorAlert(MainActivity.this,getString(R.string.no_internet_connection));
        }
    }

    /**
     * NavigationUI.navigateUp opens the drawer on top-level destinations and pops the back stack
     * elsewhere; super runs only when neither applies.
     */
    @Override
    public boolean onSupportNavigateUp() {
        NavController navController =
                Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    /**
     * Only nav_disconnect has an effect, clearing stored user data; returning false leaves the
     * item unselected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.nav_disconnect) {
            mainActivityViewModel.removeAllUserData(MainActivity.this);
        }

        return false;

    }
    /**
     * Shows the loading dialog before the request, so the logout or error observer must dismiss
     * it.
     */
    public void onLogOutClick(MenuItem menuItem) {
        loadingDialog.show();
        mainActivityViewModel.logOut(this);
    }
    /**
     * Toggles the client package section: collapsing rotates the arrow to 90 and restores the base
     * client menu, while expanding rotates it to 0, clears the other section flags and inflates
     * the expanded menu.
     */
    public void onClickClientColiMenu(MenuItem menuItem){

        NavigationView navigationView = findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();
        MenuItem menuItem2 = menu.findItem(R.id.nav_coli_sup_menu);
        // The section item must carry an action view containing R.id.arrow, otherwise this line
        // throws a NullPointerException.
        ImageView arrowImage=(ImageView) MenuItemCompat.getActionView(menuItem2).findViewById(R.id.arrow);


        if(isMenuColiClientVisible){
            arrowImage.setRotation(90);
            isMenuColiClientVisible=false;
            // Clearing first stops the inflated items from being appended to the existing ones.
            navigationView.getMenu().clear();
            navigationView.inflateMenu(R.menu.activity_main_client_drawer);

        }else{
            arrowImage.setRotation(0);
            isMenuColiClientVisible=true;
            isMenuClientWharehouseVisible=false;
            isMenuBonModeratorVisible=false;
            isMenuModeratorWharehouseVisible=false;
            isMenuColiModeratorVisible=false;
            navigationView.getMenu().clear();
            navigationView.inflateMenu(R.menu.activity_main_client_drawer_colis_expand);
        }
        NavGraph graph = navController.getNavInflater().inflate(R.navigation.mobile_navigation);
    }

    /**
     * Toggles the client warehouse section the same way; expanding clears only the client and
     * moderator package flags before inflating the expanded menu.
     */
    public void onClickClientWharehouse(MenuItem menuItem){

        NavigationView navigationView = findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();
        MenuItem menuItem2 = menu.findItem(R.id.nav_wharehouse_sup_menu);
        ImageView arrowImage=(ImageView) MenuItemCompat.getActionView(menuItem2).findViewById(R.id.arrow);

        if(isMenuClientWharehouseVisible){
            arrowImage.setRotation(90);
            isMenuClientWharehouseVisible=false;
            navigationView.getMenu().clear();
            navigationView.inflateMenu(R.menu.activity_main_client_drawer);
        }else{
            arrowImage.setRotation(0);
            isMenuClientWharehouseVisible=true;
            isMenuColiClientVisible=false;
            isMenuColiModeratorVisible=false;
            navigationView.getMenu().clear();
            navigationView.inflateMenu(R.menu.activity_main_client_drawer_wharehouse_expand);
        }
        NavGraph graph = navController.getNavInflater().inflate(R.navigation.mobile_navigation);
    }

    /**
     * Toggles the moderator package section; after each inflation the permission filter runs
     * again, because a fresh menu shows every item it declares.
     */
    public void onClickModeratorColiMenu(MenuItem menuItem){

        NavigationView navigationView = findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();
        MenuItem menuItem2 = menu.findItem(R.id.nav_coli_sup_menu);
        ImageView arrowImage=(ImageView) MenuItemCompat.getActionView(menuItem2).findViewById(R.id.arrow);

        if(isMenuColiModeratorVisible){
            arrowImage.setRotation(90);
            isMenuColiModeratorVisible=false;
            navigationView.getMenu().clear();
            navigationView.inflateMenu(R.menu.activity_main_moderator_drawer);
        }else{
            arrowImage.setRotation(0);
            isMenuColiModeratorVisible=true;
            isMenuBonModeratorVisible=false;
            isMenuModeratorWharehouseVisible=false;
            isMenuModeratorBillsVisible=false;
            navigationView.getMenu().clear();
            navigationView.inflateMenu(R.menu.activity_main_moderator_drawer_coli_expand);
        }
        // Needed after every inflation here, since clear and inflate discard the visibility set on
        // the previous menu.
        handleMenuPermissionVisibility(navigationView);
        NavGraph graph = navController.getNavInflater().inflate(R.navigation.mobile_navigation);
    }

    /**
     * Toggles the moderator voucher section between the base moderator menu and the expanded
     * voucher menu, clearing the other moderator flags when it expands.
     */
    public void onClickModeratorBonMenu(MenuItem menuItem){

        NavigationView navigationView = findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();
        MenuItem menuItem2 = menu.findItem(R.id.nav_coli_sup_menu);
        ImageView arrowImage=(ImageView) MenuItemCompat.getActionView(menuItem2).findViewById(R.id.arrow);

        if(isMenuBonModeratorVisible){
            arrowImage.setRotation(90);
            isMenuBonModeratorVisible=false;
            navigationView.getMenu().clear();
            navigationView.inflateMenu(R.menu.activity_main_moderator_drawer);
        }else{
            arrowImage.setRotation(0);
            isMenuBonModeratorVisible=true;
            isMenuColiModeratorVisible=false;
            isMenuModeratorWharehouseVisible=false;
            isMenuModeratorBillsVisible=false;
            navigationView.getMenu().clear();
            navigationView.inflateMenu(R.menu.activity_main_moderator_drawer_bon_expand);
        }
        handleMenuPermissionVisibility(navigationView);
        NavGraph graph = navController.getNavInflater().inflate(R.navigation.mobile_navigation);
    }

    /**
     * Toggles the moderator bills section, with the same collapse and expand steps as the other
     * moderator sections.
     */
    public void onClickModeratorBillsMenu(MenuItem menuItem){

        NavigationView navigationView = findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();
        MenuItem menuItem2 = menu.findItem(R.id.nav_coli_sup_menu);
        ImageView arrowImage=(ImageView) MenuItemCompat.getActionView(menuItem2).findViewById(R.id.arrow);

        if(isMenuModeratorBillsVisible){
            arrowImage.setRotation(90);
            isMenuModeratorBillsVisible=false;
            navigationView.getMenu().clear();
            navigationView.inflateMenu(R.menu.activity_main_moderator_drawer);
        }else{
            arrowImage.setRotation(0);
            isMenuModeratorBillsVisible=true;
            isMenuBonModeratorVisible=false;
            isMenuModeratorWharehouseVisible=false;
            isMenuColiModeratorVisible=false;
            navigationView.getMenu().clear();
            navigationView.inflateMenu(R.menu.activity_main_moderator_drawer_bills_expand);
        }
        handleMenuPermissionVisibility(navigationView);
        NavGraph graph = navController.getNavInflater().inflate(R.navigation.mobile_navigation);
    }

    /**
     * Toggles the moderator warehouse section; collapsing here also clears the package flag, and
     * expanding clears the other three moderator flags.
     */
    public void onClickModerateorWharehouse(MenuItem menuItem){

        NavigationView navigationView = findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();
        MenuItem menuItem2 = menu.findItem(R.id.nav_wharehouse_sup_menu);
        ImageView arrowImage=(ImageView) MenuItemCompat.getActionView(menuItem2).findViewById(R.id.arrow);

        if(isMenuModeratorWharehouseVisible){
            arrowImage.setRotation(90);
            isMenuModeratorWharehouseVisible=false;
            isMenuColiModeratorVisible=false;
            navigationView.getMenu().clear();
            navigationView.inflateMenu(R.menu.activity_main_moderator_drawer);
        }else{
            arrowImage.setRotation(0);
            isMenuModeratorWharehouseVisible=true;
            isMenuColiModeratorVisible=false;
            isMenuBonModeratorVisible=false;
            isMenuModeratorBillsVisible=false;
            navigationView.getMenu().clear();
            navigationView.inflateMenu(R.menu.activity_main_moderator_drawer_wharehouse_expand);

        }
        handleMenuPermissionVisibility(navigationView);

        NavGraph graph = navController.getNavInflater().inflate(R.navigation.mobile_navigation);

    }

    /**
     * Both branches navigate to the same listBills destination, so the user type does not change
     * the result.
     */
    public void laodListBills(MenuItem menuItem){
        closeDrawer();
        if(Dao.getInstance(this).getUser().getType().equals("moderator")){
            navController.navigate(R.id.listBills);
        }else{
            navController.navigate(R.id.listBills);
        }
    }

    public void laodColiEnAttenteERamassaBySatatus(MenuItem menuItem){
        closeDrawer();
        Intent intent = new Intent(this, ListPackageByStatusActivity.class);
        // The status is sent as a string; ListPackageByStatusActivity reads it from "status_key".
        intent.putExtra("status_key", String.valueOf(PackageStatus.ADDED.getValue()));
        startActivity(intent);
    }
    public void onClickClientColiTraited(MenuItem menuItem){
        closeDrawer();
        Intent intent = new Intent(this, ListPackageByStatusActivity.class);
        // Joins nine status values with commas and no trailing comma, in the form "a,b,…,i"; the
        // moderator handler builds the same list separately, so both must be edited together.
        String statuses=  PackageStatus.NO_ANSWER.getValue() + ","+
                PackageStatus.NO_RESPONSE_ONE_DAY.getValue() + ","
                +  PackageStatus.NO_RESPONSE_TWO_DAY.getValue() + ","+
                PackageStatus.NO_RESPONSE_THREE_DAY.getValue() + ","+
                PackageStatus.UNREACHABLE.getValue() + ","+
                PackageStatus.ADDRESS_CHANGE.getValue() + ","+
                PackageStatus.CLIENT_NOT_INTERRESTED_CONFIRM_CLIENT.getValue() + ","+
                PackageStatus.CLIENT_VOYAGE.getValue() + ","+
                PackageStatus.OUT_OF_AREA.getValue();
        intent.putExtra("status_key", statuses);
        startActivity(intent);
    }

    /**
     * Opens CreateBonRemassageActivity.
     */
    public void onClickClientColiAttenteRamassage(MenuItem menuItem){
        closeDrawer();
        startActivity(new Intent(this, CreateBonRemassageActivity.class));
    }
    public void onClickModeratorBonRamassageSortie(MenuItem menuItem){
        closeDrawer();
        startActivity(new Intent(this, TabBarVoucherActivity.class));
    }
    /**
     * The boolean extra asks TabBarVoucherActivity for the return-voucher variant; without it the
     * screen opens as in onClickModeratorBonRamassageSortie.
     */
    public void onClickModeratorBonRetourClientDlm(MenuItem menuItem){
        closeDrawer();
        Intent intent= new Intent(this, TabBarVoucherActivity.class);
        intent.putExtra("type_moderator__is_return_voucher_type_key",true);
        startActivity(intent);
    }
    public void onClickModeratorColisRamassage(MenuItem menuItem){
        closeDrawer();
        startActivity(new Intent(this, ListColisRamassageActivity.class));
    }

    public void onClickModeratorColisTraited(MenuItem menuItem){
        closeDrawer();
        Intent intent = new Intent(this, ListPackageByStatusActivity.class);
        String statuses=  PackageStatus.NO_ANSWER.getValue() + ","+
                PackageStatus.NO_RESPONSE_ONE_DAY.getValue() + ","
                +  PackageStatus.NO_RESPONSE_TWO_DAY.getValue() + ","+
                PackageStatus.NO_RESPONSE_THREE_DAY.getValue() + ","+
                PackageStatus.UNREACHABLE.getValue() + ","+
                PackageStatus.ADDRESS_CHANGE.getValue() + ","+
                PackageStatus.CLIENT_NOT_INTERRESTED_CONFIRM_CLIENT.getValue() + ","+
                PackageStatus.CLIENT_VOYAGE.getValue() + ","+
                PackageStatus.OUT_OF_AREA.getValue();
        intent.putExtra("status_key", statuses);
        startActivity(intent);
    }
    public void onClickModeratorColisRetourne(MenuItem menuItem){
        closeDrawer();
        Intent intent = new Intent(this, ListColisRetourneActivity.class);
        // getValue() is passed without String.valueOf here, so the extra's type follows that
        // method's return type and the receiver must read it with the matching getter.
        intent.putExtra("status_key", PackageStatus.RETURN.getValue());
        startActivity(intent);
    }
    public void onClickSupport(MenuItem menuItem){
        closeDrawer();
        startActivity(new Intent(this, SupportActivity.class));
    }
    public void onClickComplaints(MenuItem menuItem){
        closeDrawer();
       startActivity(new Intent(this, ListComlaiplaintActivity.class));
    }
    public void onClickClientDeliveryBon(MenuItem menuItem){
        closeDrawer();
        startActivity(new Intent(this, TabBarVoucherActivity.class));
    }
    /**
     * Launched through settingLauncher rather than startActivity so that a RESULT_OK return
     * refreshes the header avatar.
     */
    public void onClickProfile(MenuItem menuItem){
        closeDrawer();
        Intent intent = new Intent(MainActivity.this, ProfileActivity.class);
        settingLauncher.launch(intent);
    }
    public void onClickBills(MenuItem menuItem){
        closeDrawer();
        startActivity(new Intent(this, ListBillActivity.class));
    }
    public void onClickTabVoucher(MenuItem menuItem){
        closeDrawer();
        startActivity(new Intent(this, TabBarVoucherActivity.class));
    }
    public void onClickListVirements(MenuItem menuItem){
        closeDrawer();
        startActivity(new Intent(this, VirementsActivity.class));
    }

    public void onClickListSubDelivery(MenuItem menuItem){
        closeDrawer();
        startActivity(new Intent(this, ListSubDeliveryActivity.class));
    }


    /**
     * Closes the drawer only when it is open; every navigation handler calls this first.
     */
    private void closeDrawer() {
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.LEFT);
        }
    }

    /**
     * Reloads the header image only when the stored picture is non-empty and differs from
     * avatarUrl; for example, with avatarUrl "a.png" and stored "b.png" it loads b.png, and with
     * both "a.png" it does nothing.
     */
    public void updateAvatar(){
        User user = Dao.getInstance(MainActivity.this).getUser();
        if (user != null) {
            if (user.getPicture() != null && !user.getPicture().isEmpty() && (avatarUrl == null || !avatarUrl.equals(user.getPicture()))) {
                avatarUrl = user.getPicture();
                // The default avatar shows while loading and stays if the download fails.
                Picasso.get()
                        .load(Constants.API_AVATAR_URL + user.getPicture())
                        .placeholder(getResources().getDrawable(R.drawable.default_avatar))
                        .error(getResources().getDrawable(R.drawable.default_avatar))
                        .into(userAvatar);
            }
        }
    }

    /**
     * Inflates the toolbar menu, binds the notification badge to the stored counter and makes the
     * action view open the notification list; returning true displays the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        // The click listener goes on the action view itself, because a custom action view does not
        // pass taps to the menu item.
        final View menuItem = menu.findItem(R.id.action_notif).getActionView();

        notifBadge = (TextView) menuItem.findViewById(R.id.notif_badge);
        if(Dao.getInstance(MainActivity.this).getNotifBadgeInc()>0){
            notifBadge.setText(String.valueOf(Dao.getInstance(MainActivity.this).getNotifBadgeInc()));
            notifBadge.setVisibility(View.VISIBLE);
        }else{
            notifBadge.setVisibility(View.GONE);
        }

        menuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ListNotificationsActivity.class);
                startActivity(intent);
            }
        });

        return true;
    }


    /**
     * Registers the badge receiver and refreshes the badge, because broadcasts sent while paused
     * were not received.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("broad_cast_notif"));

        if(notifBadge!=null){
            if(Dao.getInstance(MainActivity.this).getNotifBadgeInc()>0){
                notifBadge.setText(String.valueOf(Dao.getInstance(MainActivity.this).getNotifBadgeInc()));
                notifBadge.setVisibility(View.VISIBLE);
            }else{
                notifBadge.setVisibility(View.GONE);
            }
        }

        // When a package whose buyer was contacted is pending, this reopens the change-status
        // dialog, unless the one already stored is still showing.
        Package lastPackage=updatePackageStatusModel.getLastPackageContactedBuyer(this);
        if(lastPackage!=null && (changeStatusDialog==null || !changeStatusDialog.isShowing())){
            changeStatusDialog=AlertDialogUtils.showChangePackageStatusAlert(this, lastPackage,updatePackageStatusModel,loadingDialog,false);
        }
    }
    /**
     * Unregisters the receiver registered in onResume; the pair must stay balanced.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    /**
     * Chooses the start destination and drawer menu from the stored user type; a null user or an
     * unmatched type leaves the graph default and the drawer menu untouched.
     */
    private void viewByUserRole(NavGraph graph){
        User user = Dao.getInstance(MainActivity.this).getUser();
        if(user==null)
          return;

        if (user.getType().equals("subdlm")) {
            graph.setStartDestination(R.id.nav_filter_packages);

            // INVISIBLE hides the bottom bar but keeps its layout space.
            bottomAppBar.setVisibility(View.INVISIBLE);
            navigationView = findViewById(R.id.nav_view);
            navigationView.getMenu().clear(); //clear old inflated items.
            navigationView.inflateMenu(R.menu.activity_main_sub_delivery_drawer);


            navController.popBackStack(R.id.nav_host_fragment_content_main,true);


        }else if (user.getType().equals("dlm")) {
            graph.setStartDestination(R.id.nav_statistics);
            navigationView = findViewById(R.id.nav_view);
            navigationView.getMenu().clear(); //clear old inflated items.
            navigationView.inflateMenu(R.menu.activity_main_delivery_drawer);

        } else if (user.getType().equals("client")) {
            graph.setStartDestination(R.id.nav_statistics);
            bottomAppBar.setVisibility(View.VISIBLE);
            navigationView = findViewById(R.id.nav_view);
            navigationView.getMenu().clear(); //clear old inflated items.
            navigationView.inflateMenu(R.menu.activity_main_client_drawer);

        }
        else if (user.getType().equals("client_employee")) {
            graph.setStartDestination(R.id.nav_statistics);
            bottomAppBar.setVisibility(View.VISIBLE);
            navigationView = findViewById(R.id.nav_view);
            navigationView.getMenu().clear(); //clear old inflated items.
            navigationView.inflateMenu(R.menu.activity_main_client_drawer);

        }
        else if (user.getType().equals("moderator")) {
            graph.setStartDestination(R.id.nav_statistics);
            bottomAppBar.setVisibility(View.VISIBLE);
            navigationView = findViewById(R.id.nav_view);
            navigationView.getMenu().clear(); //clear old inflated items.
            navigationView.inflateMenu(R.menu.activity_main_moderator_drawer);

            // Only the moderator branch filters drawer items by permission; the other roles show
            // their menus as inflated.
            handleMenuPermissionVisibility(navigationView);
        }
    }

    /**
     * Handles only the storage request code; an empty grantResults, as when the request is
     * interrupted, counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // Permission denied
                Toast.makeText(this, "Permission denied to write to external storage", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sets each moderator item's visibility from the permission list; any item absent from the
     * current menu is skipped. For example, holding only the returned-package permission shows the
     * package section and coliClientRetourne, but hides nav_filter_packages, coliClientEnAttente
     * and coliClientTraited.
     */
    public void handleMenuPermissionVisibility(NavigationView navigationView){
        Menu menu = navigationView.getMenu();

        MenuItem billsSupMenuItem = menu.findItem(R.id.nav_bills_sup_menu);
        MenuItem coliMenuItem = menu.findItem(R.id.nav_coli_sup_menu);
        MenuItem wharehouseMenuItem = menu.findItem(R.id.nav_wharehouse_sup_menu);


        MenuItem vouchersItem = menu.findItem(R.id.nav_vouchers);
        MenuItem collectionExitVoucherItem = menu.findItem(R.id.collectionExitVoucher);
        MenuItem deliveryReturnVoucherItem = menu.findItem(R.id.deliveryReturnVoucher);

        MenuItem billsItem = menu.findItem(R.id.nav_bills);
        MenuItem virmentItem = menu.findItem(R.id.nav_virment);
        MenuItem complaintItem = menu.findItem(R.id.nav_complaint);
        MenuItem filterPackagesItem = menu.findItem(R.id.nav_filter_packages);
        MenuItem coliClientEnAttente = menu.findItem(R.id.coliClientEnAttente);
        MenuItem coliClientTraited = menu.findItem(R.id.coliClientTraited);
        MenuItem coliClientRetourne = menu.findItem(R.id.coliClientRetourne);
        MenuItem listShipment = menu.findItem(R.id.nav_list_shipment);
        MenuItem listStocks = menu.findItem(R.id.nav_list_stocks);

        if(complaintItem != null){
            complaintItem.setVisible(permissions.contains(ModeratorPermission.MODERATOR_SEE_MANAGE_COMPLAINTS.getValue()));
        }

        // Section headers stay visible when at least one permission for their children is present,
        // so a user never sees an empty section.
        if(billsSupMenuItem != null){
            billsSupMenuItem.setVisible(permissions.contains(ModeratorPermission.MODERATOR_CAN_SEE_CLIENT_INVOICE.getValue()) || permissions.contains(ModeratorPermission.MODERATOR_CAN_SEE_DELIVERY_INVOICE.getValue()));
        }
        if(billsItem != null){
            billsItem.setVisible(permissions.contains(ModeratorPermission.MODERATOR_CAN_SEE_CLIENT_INVOICE.getValue()) || permissions.contains(ModeratorPermission.MODERATOR_CAN_SEE_DELIVERY_INVOICE.getValue()));
        }

        if(virmentItem != null){
            virmentItem.setVisible(permissions.contains(ModeratorPermission.MODERATOR_SEE_MANAGE_CLIENT_TRANSFER.getValue()));
        }

        if(coliMenuItem != null){
            coliMenuItem.setVisible(permissions.contains(ModeratorPermission.MODERATOR_SEE_MANAGE_COLI_LIST.getValue()) ||
                    permissions.contains(ModeratorPermission.MODERATOR_SEE_MANAGE_COLI_RETURNED.getValue()) ||
                    permissions.contains(ModeratorPermission.MODERATOR_SEE_MANAGE_COLI_PICKUP.getValue()) ||
                    permissions.contains(ModeratorPermission.MODERATOR_SEE_MANAGE_COLI_TO_TREAT.getValue()));
        }

        if(filterPackagesItem != null){
            filterPackagesItem.setVisible(permissions.contains(ModeratorPermission.MODERATOR_SEE_MANAGE_COLI_LIST.getValue()));
        }
        if(coliClientEnAttente != null){
            coliClientEnAttente.setVisible(permissions.contains(ModeratorPermission.MODERATOR_SEE_MANAGE_COLI_PICKUP.getValue()));
        }

        if(coliClientTraited != null){
            coliClientTraited.setVisible(permissions.contains(ModeratorPermission.MODERATOR_SEE_MANAGE_COLI_TO_TREAT.getValue()));
        }
        if(coliClientRetourne != null){
            coliClientRetourne.setVisible(permissions.contains(ModeratorPermission.MODERATOR_SEE_MANAGE_COLI_RETURNED.getValue()));
        }

        // The warehouse section needs the stocks or the shipments permission; each child item
        // below then checks its own permission.
        if(wharehouseMenuItem != null){
            wharehouseMenuItem.setVisible(permissions.contains(ModeratorPermission.MODERATOR_SEE_MANAGE_STOCKS.getValue()) || permissions.contains(ModeratorPermission.MODERATOR_SEE_MANAGE_SHIPMENTS.getValue()));
        }

        if(listShipment != null){
            listShipment.setVisible(permissions.contains(ModeratorPermission.MODERATOR_SEE_MANAGE_SHIPMENTS.getValue()));
        }
        if(listStocks != null){
            listStocks.setVisible(permissions.contains(ModeratorPermission.MODERATOR_SEE_MANAGE_STOCKS.getValue()));
        }

        if(vouchersItem != null){
            vouchersItem.setVisible(permissions.contains(ModeratorPermission.MODERATOR_SEE_MANAGE_COLLECTION_VOUCHERS.getValue()) ||
                    permissions.contains(ModeratorPermission.MODERATOR_CAN_SEE_DELIVERY_EXIT_VOUCHER.getValue()) ||
                    permissions.contains(ModeratorPermission.MODERATOR_CAN_SEE_DELIVERY_RETURN_VOUCHER.getValue()) ||
                    permissions.contains(ModeratorPermission.MODERATOR_CAN_SEE_CLIENT_RETURN_VOUCHER.getValue()));
        }

        // Starts hidden and is shown only when the collection-voucher or delivery-exit-voucher
        // permission is present.
        if(collectionExitVoucherItem != null){
            collectionExitVoucherItem.setVisible(false);
            if (permissions.contains(ModeratorPermission.MODERATOR_SEE_MANAGE_COLLECTION_VOUCHERS.getValue()) ||
                    permissions.contains(ModeratorPermission.MODERATOR_CAN_SEE_DELIVERY_EXIT_VOUCHER.getValue())) {
                collectionExitVoucherItem.setVisible(true);
            }
        }

        // Starts hidden and is shown only when the delivery-return or client-return voucher
        // permission is present.
        if(deliveryReturnVoucherItem != null){
            deliveryReturnVoucherItem.setVisible(false);
            if (permissions.contains(ModeratorPermission.MODERATOR_CAN_SEE_DELIVERY_RETURN_VOUCHER.getValue()) ||
                    permissions.contains(ModeratorPermission.MODERATOR_CAN_SEE_CLIENT_RETURN_VOUCHER.getValue())) {
                deliveryReturnVoucherItem.setVisible(true);
            }
        }



    }



}

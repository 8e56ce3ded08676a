/*
 * Holds the app's server endpoints, string codes, list sizes and key names as static members of
 * one class. Each API URL is concatenated once, during class initialization, from BASE_URL, the
 * private URL_PREFIX and a fixed path, in the order the fields are declared. Initialization starts
 * on first use of a non-constant member; reading a static final String constant does not trigger
 * it. Paths ending in a slash or in "?id=" are prefixes that callers complete with an identifier.
 * Most fields are public and non-final, so they are shared, writable state for the whole process.
 */
package com.qualevo.delivery.utils;

import android.net.Uri;

/**
 * All members are static, so callers read them through the class name and no instance is needed.
 */
public class Constants {


    /**
     * Every URL below is built from this value once, during class initialization. Assigning
     * BASE_URL later does not update them; each derived field keeps the host it was built with.
     * The system property qualevo.base_url, when set, points the app at another server.
     */
    public static String BASE_URL = System.getProperty("qualevo.base_url", "https://parcelhub.example");
    /**
     * A static final String with a literal initializer is a compile-time constant, so its value is
     * copied into each class that uses it. Changing the value here means those classes must be
     * recompiled too.
     */
    public static final String TYPE_DELIVERY = "dlm";
    public static final String CURRENCY = "dhs";
    /**
     * Built without URL_PREFIX, so it points at a page directly under the host, not under the /api
     * path.
     */
    public static String CONFIDENTIALITY_URL = BASE_URL + "/privacy-policy";
    /**
     * Private, so only the initializers below read it. It must stay declared above its first use,
     * because Java rejects a forward reference to a static field by simple name inside an
     * initializer. Reassigning it later changes none of the URLs already built.
     */
    private static String URL_PREFIX = "/api";
    public static String API_LOGIN_URL = BASE_URL + URL_PREFIX + "/auth/login";
    public static String API_LOGOUT_URL = BASE_URL + URL_PREFIX + "/auth/logout";
    /**
     * This URL already carries a query string, so any further parameter must be joined with an
     * ampersand, not a question mark.
     */
    public static String API_REFRESH_FIREBASE_TOKEN_URL = BASE_URL + URL_PREFIX + "/auth.php?action=in";
    public static String API_FORGOT_PASSWORD_URL = BASE_URL + URL_PREFIX + "/parcelhub/forgot-password";
    public static String API_STATISTIC_URL = BASE_URL + URL_PREFIX + "/dashbaord/statistic";
    public static String API_EDIT_COLI_URL = BASE_URL + URL_PREFIX + "/colis/edit";
    public static String API_DELETE_COLI_URL = BASE_URL + URL_PREFIX + "/colis/delete/";
    public static String API_MANUAL_PICKUP_COLI_URL = BASE_URL + URL_PREFIX + "/colis/pickup/";
    public static String API_EDIT_COLI_STATUS_URL = BASE_URL + URL_PREFIX + "/colis/edit-status";
    public static String API_LIST_PACKAGE_URL = BASE_URL + URL_PREFIX + "/colis/list-colis";
    public static String API_RAMASSAGE_COLI_URL = BASE_URL + URL_PREFIX + "/colis/ramassagecolis.php";
    public static String API_CREATE_COli_URL = BASE_URL + URL_PREFIX + "/colis/create";
    public static String API_DETAILS_PACKAGE_URL = BASE_URL + URL_PREFIX + "/colis/detail/";
    public static String API_PRINT_PACKAGE_URL = BASE_URL + URL_PREFIX + "/colis/printticket.php?id=";
    public static String API_ADD_CALL_TRACE_URL = BASE_URL + URL_PREFIX + "/calls/addcall.php";
    /**
     * Ends with a slash, so the voucher identifier is appended as a path segment before the
     * request.
     */
    public static String API_EXIT_VOUCHER_UPDATE_STATUS_URL = BASE_URL + URL_PREFIX + "/exit_voucher/update-status/";
    public static String API_EXIT_VOUCHER_URL = BASE_URL + URL_PREFIX + "/exit_voucher/list";
    public static String API_NEW_PARCEL_EXIT_VOUCHER_URL = BASE_URL + URL_PREFIX + "/exit_voucher/new-colis";
    public static String API_RELATED_PARCEL_EXIT_VOUCHER_URL = BASE_URL + URL_PREFIX + "/exit_voucher/related-colis";
    public static String API_ADDED_PARCEL_EXIT_VOUCHER_URL = BASE_URL + URL_PREFIX + "/exit_voucher/added-colis";
    public static String API_UPDATE_EXIT_VOUCHER_URL = BASE_URL + URL_PREFIX + "/bonsortie/editbonsortie.php";
    public static String API_CREATE_BON_RETOUR_URL = BASE_URL + URL_PREFIX + "/bonretour/createbonretour.php";
    public static String API_EDIT_BON_RETOUR_URL = BASE_URL + URL_PREFIX + "/bonretour/editbonretour.php";
    /**
     * The voucher and invoice families that follow share one set of path suffixes. These are list,
     * new-colis, related-colis/, added-colis/, assign-colis/, unassign-colis/, delete/, store and
     * validation. The suffixes with a trailing slash take an identifier.
     */
    public static String API_CLIENT_RETURN_VOUCHER_URL = BASE_URL + URL_PREFIX + "/client_return_voucher/list";
    public static String API_DELIVERY_RETURN_VOUCHER_URL = BASE_URL + URL_PREFIX + "/delivery_return_voucher/list";
    public static String API_STORE_DELIVERY_RETURN_VOUCHER_URL = BASE_URL + URL_PREFIX + "/delivery_return_voucher/store";
    public static String API_LIST_NEW_PARCEL_DELIVERY_RETURN_VOUCHER_URL = BASE_URL + URL_PREFIX + "/delivery_return_voucher/new-colis";
    public static String API_LIST_RELATED_PARCEL_DELIVERY_RETURN_VOUCHER_URL = BASE_URL + URL_PREFIX + "/delivery_return_voucher/related-colis/";
    public static String API_LIST_ADDED_PARCEL_DELIVERY_RETURN_VOUCHER_URL = BASE_URL + URL_PREFIX + "/delivery_return_voucher/added-colis/";

    /**
     * Spelled UNASSIN in the name; callers must use the name exactly as declared.
     */
    public static String API_UNASSIN_PARCEL_DELIVERY_RETURN_VOUCHER_URL = BASE_URL + URL_PREFIX + "/delivery_return_voucher/unassign-colis/";
    public static String API_ASSIN_PARCEL_DELIVERY_RETURN_VOUCHER_URL = BASE_URL + URL_PREFIX + "/delivery_return_voucher/assign-colis/";
    public static String API_DELETE_DELIVERY_RETURN_VOUCHER_URL = BASE_URL + URL_PREFIX + "/delivery_return_voucher/delete/";
    public static String API_LIST_NEW_PARCEL_CLIENT_RETURN_VOUCHER_URL = BASE_URL + URL_PREFIX + "/client_return_voucher/new-colis";
    public static String API_LIST_RELATED_PARCEL_CLIENT_RETURN_VOUCHER_URL = BASE_URL + URL_PREFIX + "/client_return_voucher/related-colis/";
    public static String API_LIST_ADDED_PARCEL_CLIENT_RETURN_VOUCHER_URL = BASE_URL + URL_PREFIX + "/client_return_voucher/added-colis/";
    public static String API_STORE_CLIENT_RETURN_VOUCHER_URL = BASE_URL + URL_PREFIX + "/client_return_voucher/store";
    public static String API_ASSIN_PARCEL_CLIENT_RETURN_VOUCHER_URL  = BASE_URL + URL_PREFIX + "/client_return_voucher/assign-colis/";
    public static String API_UNASSIN_PARCEL_CLIENT_RETURN_VOUCHER_URL = BASE_URL + URL_PREFIX + "/client_return_voucher/unassign-colis/";
    public static String API_DELETE_CLIENT_RETURN_VOUCHER_URL = BASE_URL + URL_PREFIX + "/client_return_voucher/delete/";
    /**
     * Holds the same string as API_LIST_ADDED_PARCEL_CLIENT_RETURN_VOUCHER_URL. Both are separate
     * non-final fields, so reassigning one leaves the other unchanged.
     */
    public static String API_LIST_ASSIGN_PARCEL_CLIENT_RETURN_VOUCHER_URL = BASE_URL + URL_PREFIX + "/client_return_voucher/added-colis/";
    public static String API_VALIDATION_COLLECTION_VOUCHER_URL = BASE_URL + URL_PREFIX + "/collection_voucher/validation";
    public static String API_LIST_RELATED_PARCEL_COLLECTION_VOUCHER_URL = BASE_URL + URL_PREFIX + "/collection_voucher/related-colis/";
    public static String API_LIST_ADDED_PARCEL_COLLECTION_VOUCHER_URL = BASE_URL + URL_PREFIX + "/collection_voucher/added-colis/";
    public static String API_VALIDATION_EXIT_VOUCHER_URL = BASE_URL + URL_PREFIX + "/exit_voucher/validation";
    public static String API_ADD_RETURN_VOUCHER_PACKAGES_URL = BASE_URL + URL_PREFIX + "/bon/createbon.php";
    public static String API_CREATE_BON_RAMASSAGE_URL = BASE_URL + URL_PREFIX + "/collection_voucher/store";
    public static String API_EDITE_BON_RAMASSAGE_URL = BASE_URL + URL_PREFIX + "/bonramassage/editbonramassage.php";
    public static String API_UNASSIGN_COLLECTION_VOUCHER_URL = BASE_URL + URL_PREFIX + "/collection_voucher/unassign-colis/";
    public static String API_ASSIGN_COLLECTION_VOUCHER_URL = BASE_URL + URL_PREFIX + "/collection_voucher/assign-colis/";
    public static String API_LIST_BON_RAMASSAGE_URL = BASE_URL + URL_PREFIX + "/collection_voucher/list";
    public static String API_LIST_DELETE_COLLECTION_VOUCHER_URL  = BASE_URL + URL_PREFIX + "/collection_voucher/delete/";
    public static String API_LIST_NEW_PARCEL_COLLECTION_VOUCHER_URL = BASE_URL + URL_PREFIX + "/collection_voucher/new-colis";
    /**
     * Produces the same string as API_LIST_RELATED_PARCEL_COLLECTION_VOUCHER_URL, yet each field
     * can be reassigned on its own.
     */
    public static String API_LIST_RELATED_PARCEL_RALATED_COLLECTION_VOUCHER_URL = BASE_URL + URL_PREFIX + "/collection_voucher/related-colis/";
    public static String API_LIST_VALIDATION_PARCEL_COLLECTION_VOUCHER_URL = BASE_URL + URL_PREFIX + "/collection_voucher/validation-colis";
    public static String API_LIST_VALIDATION_PARCEL_EXIT_VOUCHER_URL = BASE_URL + URL_PREFIX + "/exit_voucher/validation-colis";
    public static String API_VALIDATION_CLIENT_RETURN_VOUCHER_URL = BASE_URL + URL_PREFIX + "/client_return_voucher/validation";
    public static String API_RECEIVE_CLIENT_RETURN_URL = BASE_URL + URL_PREFIX + "/client_return_voucher/received-client-returned-coli";
    public static String API_LIST_VALIDATION_PARCEL_CLIENT_RETURN_VOUCHER_URL = BASE_URL + URL_PREFIX + "/client_return_voucher/validation-colis";
    public static String API_LIST_VALIDATION_PARCEL_DELIVERY_RETURN_VOUCHER_URL = BASE_URL + URL_PREFIX + "/delivery_return_voucher/validation-colis";
    public static String API_VALIDATION_PARCEL_DELIVERY_RETURN_VOUCHER_URL = BASE_URL + URL_PREFIX + "/delivery_return_voucher/validation";
    /**
     * The two literals are joined at compile time, so the path is
     * "/delivery_return_voucher/received-delivery-returned-coli".
     */
    public static String API_RECEIVE_DELIVERY_RETURN_URL = BASE_URL + URL_PREFIX + "/delivery_return_voucher/received-delivery-" + "returned-coli";
    public static String API_CREATE_BON_SORTIE_URL = BASE_URL + URL_PREFIX + "/exit_voucher/store";
    public static String API_UNASSIGN_EXIT_VOUCHER_URL = BASE_URL + URL_PREFIX + "/exit_voucher/unassign-colis/";
    public static String API_ASSIGN_EXIT_VOUCHER_URL = BASE_URL + URL_PREFIX + "/exit_voucher/assign-colis/";
    public static String API_PRINT_EXIT_VOUCHER_URL = BASE_URL + URL_PREFIX + "/exit_voucher/print/";
    public static String API_DELETE_EXIT_VOUCHER_URL = BASE_URL + URL_PREFIX + "/exit_voucher/delete/";
    /**
     * Unlike the assign-colis/ prefixes, this path has no trailing slash. It is used as given,
     * with no identifier appended.
     */
    public static String API_ASSIGN_PARCEL_EXIT_VOUCHER_URL = BASE_URL + URL_PREFIX + "/exit_voucher/assign-coli/scan";
    public static String API_RECEIVE_PARCEL_EXIT_VOUCHER_BY_SCAN_URL = BASE_URL + URL_PREFIX + "/exit_voucher/received-parcel/scan";
    /**
     * Holds the same string as API_UPDATE_EXIT_VOUCHER_URL, built independently.
     */
    public static String API_EDIT_BON_SORTIE_URL = BASE_URL + URL_PREFIX + "/bonsortie/editbonsortie.php";
    public static String API_LIST_PRODUCTS_URL = BASE_URL + URL_PREFIX + "/stock/products/list";
    public static String API_ALL_LIST_PRODUCTS_URL = BASE_URL + URL_PREFIX + "/products/list";
    public static String API_ADD_PRODUCTS_URL = BASE_URL + URL_PREFIX + "/products/store";
    public static String API_EDIT_PRODUCTS_URL = BASE_URL + URL_PREFIX + "/products/update";
    public static String API_DELETE_PRODUCTS_URL = BASE_URL + URL_PREFIX + "/products/delete/";
    public static String API_STOCKS_URL = BASE_URL + URL_PREFIX + "/stock/list";
    public static String API_ADD_STOCK_MOVEMENT_URL = BASE_URL + URL_PREFIX + "/stock/add-stock-movement";
    public static String API_CREATE_STOCKS_URL = BASE_URL + URL_PREFIX + "/stocks/createstock.php";
    public static String API_EDIT_STOCKS_URL = BASE_URL + URL_PREFIX + "/stocks/editstocks.php";
    public static String API_SHIPEMTS_URL = BASE_URL + URL_PREFIX + "/shipments/list";
    /**
     * Takes a shipment identifier after the trailing slash, like the update and print prefixes in
     * this group.
     */
    public static String API_EDIT_SHIPEMT_STATUS_URL = BASE_URL + URL_PREFIX + "/shipments/edit-status/";
    public static String API_EDIT_SHIPEMT_URL = BASE_URL + URL_PREFIX + "/shipments/update/";
    public static String API_CREATE_SHIPEMT_URL = BASE_URL + URL_PREFIX + "/shipments/store";
    public static String API_PRINT_SHIPMENT_URL = BASE_URL + URL_PREFIX + "/shipments/print/";
    public static String API_PRINT_BON_URL = BASE_URL + URL_PREFIX + "/bon/printbon.php?id=";
    public static String API_GET_TRACKING_STATUS = BASE_URL + URL_PREFIX + "/splash";
    public static String API_COMPLAINTS_URL = BASE_URL + URL_PREFIX + "/complaints/list";
    public static String API_DETAIL_COMPLAINTS_URL = BASE_URL + URL_PREFIX + "/complaints/detail/";
    public static String API_EDIT_COMPLAINTS_URL = BASE_URL + URL_PREFIX + "/complaints/add-message/";
    public static String API_CREATE_COMPLAINTS_URL = BASE_URL + URL_PREFIX + "/complaints/store";
    public static String API_LIST_DELIVERY_BILLS_URL = BASE_URL + URL_PREFIX + "/delivery_invoice/list";
    public static String API_LIST_CLIENT_BILLS_URL = BASE_URL + URL_PREFIX + "/client_invoice/list";
    public static String API_LIST_NEW_PARCEL_CLIENT_INVOICE_URL = BASE_URL + URL_PREFIX + "/client_invoice/new-colis";
    public static String API_LIST_RELATED_PARCEL_CLIENT_INVOICE_URL = BASE_URL + URL_PREFIX + "/client_invoice/related-colis/";
    public static String API_LIST_ADDED_PARCEL_CLIENT_INVOICE_URL = BASE_URL + URL_PREFIX + "/client_invoice/added-colis/";
    public static String API_UNASSIN_PARCEL_CLIENT_INVOICE_URL = BASE_URL + URL_PREFIX + "/client_invoice/unassign-colis/";
    public static String API_ASSIN_PARCEL_CLIENT_INVOICE_URL  = BASE_URL + URL_PREFIX + "/client_invoice/assign-colis/";
    public static String API_DELETE_CLIENT_INVOICE_URL  = BASE_URL + URL_PREFIX + "/client_invoice/delete/";
    public static String API_STORE_CLIENT_INVOICE_URL = BASE_URL + URL_PREFIX + "/client_invoice/store";
    public static String API_PRINT_CLIENT_INVOICE_URL = BASE_URL + URL_PREFIX + "/client_invoice/print/";
    /**
     * The trailing slash means the invoice identifier is appended as a path segment.
     */
    public static String API_UPDATE_CLIENT_INVOICE_STATUS_URL = BASE_URL + URL_PREFIX + "/client_invoice/payment-status/";
    public static String API_LIST_NEW_PARCEL_DELIVERY_INVOICE_URL = BASE_URL + URL_PREFIX + "/delivery_invoice/new-colis";
    public static String API_LIST_RELATED_PARCEL_DELIVERY_INVOICE_URL = BASE_URL + URL_PREFIX + "/delivery_invoice/related-colis/";
    public static String API_LIST_ADDED_PARCEL_DELIVERY_INVOICE_URL = BASE_URL + URL_PREFIX + "/delivery_invoice/added-colis/";
    public static String API_UNASSIN_PARCEL_DELIVERY_INVOICE_URL  = BASE_URL + URL_PREFIX + "/delivery_invoice/unassign-colis/";
    public static String API_ASSIN_PARCEL_DELIVERY_INVOICE_URL = BASE_URL + URL_PREFIX + "/delivery_invoice/assign-colis/";
    public static String API_DELETE_DELIVERY_INVOICE_URL = BASE_URL + URL_PREFIX + "/delivery_invoice/delete/";
    public static String API_STORE_DELIVERY_INVOICE_URL = BASE_URL + URL_PREFIX + "/delivery_invoice/store";
    public static String API_PRINT_DELIVERY_INVOICE_URL = BASE_URL + URL_PREFIX + "/delivery_invoice/print/";
    public static String API_UPDATE_DELIVERY_INVOICE_STATUS_URL = BASE_URL + URL_PREFIX + "/delivery_invoice/payment-status/";
    public static String API_EDIT_BILLS_URL = BASE_URL + URL_PREFIX + "/factures/editfacture.php";
    public static String API_CREATE_BILLS_URL = BASE_URL + URL_PREFIX + "/factures/createfacture.php";
    public static String API_PRINT_BILL_URL = BASE_URL + URL_PREFIX + "/factures/printfacture.php?id=";
    public static String API_PRINT_BON_RAMASSAGE_URL = BASE_URL + URL_PREFIX + "/collection_voucher/print-voucher/";
    public static String API_PRINT_TICKET_BON_RAMASSAGE_URL = BASE_URL + URL_PREFIX + "/collection_voucher/print-tickets/";
    public static String API_PRINT_BON_RAMASSAGE_TICKETS_URL = BASE_URL + URL_PREFIX + "/bonramassage/printtickets.php?id=";
    public static String API_LIST_VIREMENTS_URL = BASE_URL + URL_PREFIX + "/client_transfer/list";
    public static String API_EDIT_PROFILE_URL = BASE_URL + URL_PREFIX + "/profile/update-user-info";
    public static String API_EDIT_PASSWORD_ACCOUNT_URL = BASE_URL + URL_PREFIX + "/profile/update-user-password";
    /**
     * Built under /api like the others, while API_AVATAR_URL below leaves that prefix out.
     */
    public static String API_EDIT_AVATAR_PROFILE_URL = BASE_URL + URL_PREFIX + "/profile/addpicture.php";
    public static String API_SUPPORT_URL = BASE_URL + URL_PREFIX + "/supports/list";
    public static String API_SUBDELIVERY_URL = BASE_URL + URL_PREFIX + "/sub_deliveries/list";
    public static String API_ADD_SUBDELIVERY_URL = BASE_URL + URL_PREFIX + "/sub_deliveries/store";
    public static String API_DELETE_SUBDELIVERY_URL = BASE_URL + URL_PREFIX + "/sub_deliveries/delete/";
    public static String API_EDIT_SUBDELIVERY_URL = BASE_URL + URL_PREFIX + "/sub_deliveries/update/";
    /**
     * Unlike its neighbours, this path ends without a slash, so nothing is appended as a segment.
     */
    public static String API_ASSIGNE_SUB_DELIVERY_PACKAGES_URL = BASE_URL + URL_PREFIX + "/sub_deliveries/updat";
    public static String API_ASSIGNE_SUB_DELIVERY_PASSWORD_URL = BASE_URL + URL_PREFIX + "/sub_deliveries/update-password/";
    public static String API_CLIENTS_URL = BASE_URL + URL_PREFIX + "/clients/list";
    public static String API_DELIVERIES_URL = BASE_URL + URL_PREFIX + "/deliveries/list";

    public static String API_AVATAR_URL = BASE_URL + "/is-uploads/";

    /**
     * These sizes are plain mutable ints read at runtime, not compile-time constants. Assigning
     * one changes the value for every later reader in the process.
     */
    public static int LIMIT_LIST_COMPLAINTS_ROWS = 4;
    public static int LIMIT_LIST_PACKAGES_ROWS = 10;
    public static int LIMIT_LIST_CLIENT_ROWS = 10;

    public static int LIMIT_LIST_BILL_ROW = 7;
    public static int LIMIT_LIST_PRODUCT_ROW = 7;
    public static int LIMIT_LIST_STOCKS_ROW = 7;
    public static int LIMIT_LIST_SHIPMENTS_ROW = 7;

    /**
     * The gap between the trailing spaces and the value has no effect; the fields hold 7, 5 and 7.
     */
    public static int LIMIT_EXIT_VOUCHER_ON =  7;
    public static int LIMIT_BON_RAMASSAGE =  5;
    public static int LIMIT_SUB_DELIVERY =  7;

    /**
     * EXIT_VOUCHER_ON and RETURN_VOUCHER_ON hold the same value "on". A string comparison against
     * the value alone cannot tell the two apart.
     */
    public static String EXIT_VOUCHER_ON = "on";
    public static String RETURN_VOUCHER_ON = "on";
    public static String EXIT_VOUCHER_OFF = "off";

    /**
     * No initializer assigns this field, so it starts as null. Readers must handle null until some
     * code stores a Uri here.
     */
    public static Uri UTIPIC;

    // -------------------- Response Code ----------------

    public static String CODE_OK = "ok";
    /**
     * These codes are non-final Strings, so their values are read at runtime rather than inlined.
     * Exact comparisons must match every character: this value contains spaces and a capital
     * letter.
     */
    public static String ERROR_CODE_INVALIDATE_LOGIN = "Invalid credentials";
    public static String CODE_INVALIDE_QR = "invalide_package_qr";
    /**
     * The value ends with a period, and any exact comparison needs that period too.
     */
    public static String CODE_TOKEN_EXPIRED = "token_expired.";
    public static String CODE_APP_VERSION_EXPIRED = "app_version_expired";
    public static String CODE_UNKNOWN_ERROR = "unknown_error";

    /**
     * Lowercase, underscore-separated values are the general pattern here; the login code above is
     * the exception.
     */
    public static String CODE_ALREADY_AFFECTED_ERROR = "already_affected";
    public static String CODE_EMAIL_ALERADY_EXIT_ERROR = "email_already_exist";

    public static String CODE_BON_CONTAIN_COLI_ERROR = "bon_contain_colis";
    public static String CODE_BILL_CONTAIN_COLI_ERROR = "bill_contain_colis";

    public static String CODE_BILL_NOT_EXIST_ERROR = "bill_not_exist";

    public static String CODE_COLI_NOT_EXIST_ERROR = "coli_not_exist";
    public static String CODE_SHIPMENT_ERROR = "shipment_not_exist";

    /**
     * The value reads "bon_already_validated", and its field name does not repeat the word
     * validated.
     */
    public static String CODE_BON_ALREADY_ERROR = "bon_already_validated";
    public static String CODE_COLI_NO_ENCORE_RAMASSE_ERROR = "coli_encore_no_ramasse";
    public static String CODE_COLI_DEJA_AJOUTE_BS_ERROR = "coli_deja_add_bs";
    public static String CODE_NO_DELIVERY_CITY_ERROR = "no_delivery_for_city";
    /**
     * The value has a single "s" in "password", while the field name has three.
     */
    public static String CODE_INCORRECT_PASSSWORD = "incorrect_password";

    // ------------------Items------------------------------

    public static final String BILL_KEY = "bill_key";
    /**
     * Unlike the code strings above, these keys are final compile-time constants, inlined wherever
     * they are used.
     */
    public static final String BILLS_TYPE_KEY = "bills_type_key";
    /**
     * A two-letter code that pairs with IS_DELIVERY_BILL_TYPE_KEY. The two values differ, so they
     * can be told apart by equality.
     */
    public static final String IS_CLIENT_BILL_TYPE_KEY = "FC";
    public static final String IS_DELIVERY_BILL_TYPE_KEY = "FL";

    public static final String  STATUS_BILLED_KEY = "status_billed_key";


    public static final String PACKAGE_ITEM_ID_KEY = "package_item_id_key";

    public static final String STATUS_KEY = "status_key";

    /**
     * Contains a capital V, as does RETURN_VOUCHER_KEY. Code that types the key instead of using
     * the constant must match that case.
     */
    public static final String EXIT_VOUCHER_KEY = "exit_Voucher";
    public static final String RETURN_VOUCHER_KEY = "return_Voucher";

    public static final String CLIENT_ID_KEY = "client_id_key";
    public static final String IS_FOR_FILTER_VAL = "is_for_filter_val";
    public static final String IS_FROM_NOTIFICATION_KEY = "fromNotification";

    public static final String SHIPMENT_ITEM_ID_KEY = "shipment_item_id_key";

    /**
     * The name contains a double underscore, and the value keeps it as well.
     */
    public static final String TYPE_MODERATOR__IS_RETURN_VOUCHER_TYPE_KEY = "type_moderator__is_return_voucher_type_key";
    public static final String COLIS_BON_SORTIE_TYPE_KEY = "colis_bon_sortie_type_key";

    public static final String BON_SORTIE_KEY = "bon_sortie_key";
    public static final String BON_RETOUR_KEY = "bon_retour_key";
    public static final String BON_RETOUR_TYPE_KEY = "bon_retour_type_key";


    public static final String STOCK_ITEM_KEY = "stock_item_key";
    public static final String BON_RAMASSAGE_KEY = "bon_ramassage_key";
    public static final String FILTER_CLIENT_RETURN_VAL = "filter_client_return_val";
    /**
     * The value has no underscore after "filter", unlike FILTER_CLIENT_RETURN_VAL. Use the
     * constant rather than rebuilding the key from the pattern.
     */
    public static final String FILTER_DELIVERY_RETURN_VAL = "filterdelivery_return_val";

   /**
    * Indented differently from its neighbours but otherwise an ordinary compile-time constant.
    */
   public static final String COMPLAINT_ID_KEY = "complaint_id_key";

    public static final String FILTER_CITY_RETURN_VAL = "filter_city_return_val";
    public static final String FILTER_CITY_ID_RETURN_VAL = "filter_city_id_return_val";
    public static final String FILTER_PRODUCT_RETURN_VAL = "filter_product_return_val";
    public static final String COLI_ITEM_ID_KEY = "coli_item_id_key";

    /**
     * Its value is shorter than its name, so code matching by value needs "broad_cast_notif"
     * exactly.
     */
    public static final String BROAD_CAST_NOTIFICATION = "broad_cast_notif";

    public static final String SUB_DELIVERY_KEY = "sub_delivery_key";

    /**
     * A mutable int read at runtime. Any assignment changes it for every later reader, and no unit
     * is fixed in this class.
     */
    public static int MODERATOR_MESSAGE_TIME  = 500;
}

package com.qualevo.delivery;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static final int banks_values = 0x7f030000;

    public static final int bill_status = 0x7f030001;

    public static final int bill_values = 0x7f030002;

    public static final int cities = 0x7f030003;

    public static final int cities_values = 0x7f030004;

    public static final int complaints = 0x7f030005;

    public static final int complaints_values = 0x7f030006;

    public static final int exit_voucher_status = 0x7f030007;

    public static final int exit_voucher_values = 0x7f030008;

    public static final int notifs_type = 0x7f030009;

    public static final int notifs_value = 0x7f03000a;

    public static final int return_voucher_status = 0x7f03000b;

    public static final int return_voucher_values = 0x7f03000c;

    public static final int service_complaint = 0x7f03000d;

    public static final int status = 0x7f03000e;

    public static final int status_values = 0x7f03000f;

    public static final int update_status = 0x7f030010;
  }

  public static final class color {
    private color() {}

    public static final int assigned_package_bg = 0x7f06001d;

    public static final int badge_bg_color = 0x7f060022;

    public static final int badge_nav_menu_bg_color = 0x7f060023;

    public static final int bill_note_bg = 0x7f060024;

    public static final int black = 0x7f060025;

    public static final int border_container_color = 0x7f060026;

    public static final int bottom_bar_color = 0x7f060027;

    public static final int bottom_select_color = 0x7f060028;

    public static final int cancel_bg_color = 0x7f060031;

    public static final int complaint_status_inprogress = 0x7f060041;

    public static final int complaint_status_no_traited = 0x7f060042;

    public static final int complaint_status_traited = 0x7f060043;

    public static final int custom_dialog_package_status_bg = 0x7f060044;

    public static final int custom_dialog_package_status_header_bg = 0x7f060045;

    public static final int detail_frag_bg = 0x7f06006c;

    public static final int detail_gray = 0x7f06006d;

    public static final int detail_package_devider_color = 0x7f06006e;

    public static final int detail_package_historic_devider = 0x7f06006f;

    public static final int detail_package_seller_total_txt_color = 0x7f060070;

    public static final int filter_input_bg = 0x7f060077;

    public static final int filter_zone_container_bg = 0x7f060078;

    public static final int filter_zone_container_border = 0x7f060079;

    public static final int float_button_color = 0x7f06007a;

    public static final int gray = 0x7f06007d;

    public static final int gray_color = 0x7f06007e;

    public static final int gray_color_one = 0x7f06007f;

    public static final int gray_item_color = 0x7f060080;

    public static final int gray_light = 0x7f060081;

    public static final int group_package_adapter_date_txt_color = 0x7f060082;

    public static final int header_menu_id_user_txt_color = 0x7f060083;

    public static final int hint_gray_color = 0x7f060086;

    public static final int home_frag_bg = 0x7f060087;

    public static final int home_frag_bg_heade_start_color = 0x7f060088;

    public static final int home_frag_canceled_bg = 0x7f060089;

    public static final int home_frag_change_address_bg = 0x7f06008a;

    public static final int home_frag_header_divider = 0x7f06008b;

    public static final int home_frag_header_invoice_green_bg = 0x7f06008c;

    public static final int home_frag_header_invoice_red_bg = 0x7f06008d;

    public static final int home_frag_header_title = 0x7f06008e;

    public static final int home_frag_interested_bg = 0x7f06008f;

    public static final int home_frag_no_reponse_bg = 0x7f060090;

    public static final int home_frag_package_item_title = 0x7f060091;

    public static final int home_frag_refuse_address_bg = 0x7f060092;

    public static final int home_frag_reported_bg = 0x7f060093;

    public static final int home_frag_send_voucher_red_bg = 0x7f060094;

    public static final int light_color = 0x7f060095;

    public static final int login_bg_center_color = 0x7f060096;

    public static final int login_bg_end_color = 0x7f060097;

    public static final int login_bg_start_color = 0x7f060098;

    public static final int login_btn_bg = 0x7f060099;

    public static final int login_card_bg = 0x7f06009a;

    public static final int login_input_container_color = 0x7f06009b;

    public static final int login_input_devider_color = 0x7f06009c;

    public static final int nav_menu_title_txt_color = 0x7f06030c;

    public static final int new_voucher_item_bg = 0x7f06030d;

    public static final int new_voucher_validate_bg = 0x7f06030e;

    public static final int package_adapter_address_changed_status_btn_color = 0x7f060311;

    public static final int package_adapter_canceled_status_btn_color = 0x7f060312;

    public static final int package_adapter_no_answer_status_btn_color = 0x7f060313;

    public static final int package_adapter_reported_status_btn_color = 0x7f060314;

    public static final int pagination_selected_bg = 0x7f060315;

    public static final int pagination_unselected_bg = 0x7f060316;

    public static final int price_color = 0x7f060317;

    public static final int primary_color = 0x7f060318;

    public static final int primary_color_dark = 0x7f060319;

    public static final int purple_200 = 0x7f060322;

    public static final int purple_500 = 0x7f060323;

    public static final int purple_700 = 0x7f060324;

    public static final int second_color = 0x7f060327;

    public static final int selected_tab_color = 0x7f06032c;

    public static final int teal_200 = 0x7f060333;

    public static final int teal_700 = 0x7f060334;

    public static final int voucher__header_devider_color = 0x7f060337;

    public static final int voucher_alert = 0x7f060338;

    public static final int voucher_no_traited = 0x7f060339;

    public static final int voucher_traited = 0x7f06033a;

    public static final int white = 0x7f06033b;
  }

  public static final class dimen {
    private dimen() {}

    public static final int add_return_voucher_add_btn_vr_margin = 0x7f070349;

    public static final int add_return_voucher_container_padding = 0x7f07034a;

    public static final int add_return_voucher_status_btn_height = 0x7f07034b;

    public static final int add_return_voucher_status_btn_radius = 0x7f07034c;

    public static final int add_return_voucher_status_btn_txt_size = 0x7f07034d;

    public static final int add_return_voucher_status_btn_width = 0x7f07034e;

    public static final int login_btn_padding = 0x7f07039b;

    public static final int login_btn_radius = 0x7f07039c;

    public static final int login_input_container_padding = 0x7f07039d;

    public static final int login_input_container_radius = 0x7f07039e;

    public static final int login_input_container_vr_margin = 0x7f07039f;

    public static final int login_input_devider_hr_margin = 0x7f0703a0;

    public static final int login_input_devider_vr_margin = 0x7f0703a1;

    public static final int login_input_devider_width = 0x7f0703a2;

    public static final int login_input_password_vr_margin = 0x7f0703a3;

    public static final int voucher_header_devider_height = 0x7f07060f;

    public static final int voucher_validate_vr_padding = 0x7f070610;
  }

  public static final class drawable {
    private drawable() {}

    public static final int action_bar_bg = 0x7f080078;

    public static final int add_coli_icon = 0x7f080079;

    public static final int add_voucher = 0x7f08007a;

    public static final int address_changed_status_btn_bg = 0x7f08007b;

    public static final int advanced_filter_input_bg = 0x7f08007c;

    public static final int assignment = 0x7f08007d;

    public static final int badge_background = 0x7f080080;

    public static final int badge_nav_menu = 0x7f080081;

    public static final int bill_note_bg = 0x7f080082;

    public static final int bons = 0x7f080083;

    public static final int bottom_app_bar = 0x7f080084;

    public static final int bottom_nav_bg = 0x7f080085;

    public static final int bottom_nav_selected_item = 0x7f080086;

    public static final int bt_validate_pop_bg = 0x7f080087;

    public static final int btm_nav_select_bg = 0x7f080088;

    public static final int buyer_whatsapp = 0x7f080091;

    public static final int canceled_status_btn_bg = 0x7f080092;

    public static final int close = 0x7f080093;

    public static final int coli_status_bg = 0x7f080094;

    public static final int complaints = 0x7f0800a8;

    public static final int confirm_diag_cancel_btn_bg = 0x7f0800a9;

    public static final int contact_email = 0x7f0800aa;

    public static final int custom_spinner_bg = 0x7f0800ab;

    public static final int default_avatar = 0x7f0800ac;

    public static final int delivered_status_btn_bg = 0x7f0800ad;

    public static final int delivery_man = 0x7f0800ae;

    public static final int details = 0x7f0800b4;

    public static final int dial = 0x7f0800b5;

    public static final int dial_two = 0x7f0800b6;

    public static final int dialog_bg = 0x7f0800b7;

    public static final int edit = 0x7f0800b8;

    public static final int edit_sub_dlv = 0x7f0800b9;

    public static final int edit_text_border = 0x7f0800ba;

    public static final int edit_txt_border_disabled = 0x7f0800bb;

    public static final int edit_txt_border_enabled = 0x7f0800bc;

    public static final int editer_avatar = 0x7f0800bd;

    public static final int editing = 0x7f0800be;

    public static final int expand_arrow = 0x7f0800bf;

    public static final int facture_menu = 0x7f0800c0;

    public static final int filter = 0x7f0800c1;

    public static final int filter_bg = 0x7f0800c2;

    public static final int filter_container_bg = 0x7f0800c3;

    public static final int filter_frag_btn_bg = 0x7f0800c4;

    public static final int filter_kpi = 0x7f0800c5;

    public static final int filter_validate_bg = 0x7f0800c6;

    public static final int header_invoice_green_bg = 0x7f0800c9;

    public static final int header_invoice_red_bg = 0x7f0800ca;

    public static final int header_popup_bg = 0x7f0800cb;

    public static final int historic_circle_status = 0x7f0800cc;

    public static final int home_send_coucher_bg = 0x7f0800cd;

    public static final int ic_launcher_background = 0x7f0800d6;

    public static final int ic_launcher_foreground = 0x7f0800d8;

    public static final int ic_btm_home = 0x7f0800cf;

    public static final int ic_btm_package = 0x7f0800d0;

    public static final int ic_complaint = 0x7f0800d3;

    public static final int ic_detail = 0x7f0800d4;

    public static final int ic_launcher_circle = 0x7f0800d7;

    public static final int ic_menu_camera = 0x7f0800dc;

    public static final int ic_menu_gallery = 0x7f0800dd;

    public static final int ic_menu_slideshow = 0x7f0800de;

    public static final int ic_nav_bills = 0x7f0800e3;

    public static final int ic_nav_disconnect = 0x7f0800e4;

    public static final int ic_nav_filter = 0x7f0800e5;

    public static final int ic_nav_packages = 0x7f0800e6;

    public static final int ic_nav_settings = 0x7f0800e7;

    public static final int ic_nav_statistic = 0x7f0800e8;

    public static final int ic_nav_support = 0x7f0800e9;

    public static final int ic_package = 0x7f0800ea;

    public static final int ic_print = 0x7f0800eb;

    public static final int ic_rep = 0x7f0800ec;

    public static final int ic_search = 0x7f0800ed;

    public static final int ic_subdelivery = 0x7f0800ef;

    public static final int ic_qualevo_notif = 0x7f0800f0;

    public static final int ic_trash = 0x7f0800f1;

    public static final int ic_user_email = 0x7f0800f2;

    public static final int ic_view = 0x7f0800f3;

    public static final int launcher = 0x7f0800f4;

    public static final int list_note_bg = 0x7f0800f5;

    public static final int lock = 0x7f0800f6;

    public static final int login_bg = 0x7f0800f7;

    public static final int login_btn_bg = 0x7f0800f8;

    public static final int login_input_container_bg = 0x7f0800f9;

    public static final int logo = 0x7f0800fa;

    public static final int logo_1 = 0x7f0800fb;

    public static final int make_filter_btn_bg = 0x7f080107;

    public static final int menu_expand_arrow = 0x7f080112;

    public static final int minus = 0x7f080113;

    public static final int minus_product = 0x7f080114;

    public static final int mobile = 0x7f080115;

    public static final int nav_disconnect = 0x7f08013b;

    public static final int nav_exit_voucher = 0x7f08013c;

    public static final int nav_profile = 0x7f08013d;

    public static final int nav_return_voucher = 0x7f08013e;

    public static final int new_file = 0x7f080140;

    public static final int new_voucher_btn_bg = 0x7f080141;

    public static final int next = 0x7f080142;

    public static final int no_answer_status_btn_bg = 0x7f080143;

    public static final int note_change_status_list_border = 0x7f080144;

    public static final int notification_action_bar = 0x7f080146;

    public static final int notifications = 0x7f080151;

    public static final int orange_btn_bg = 0x7f080153;

    public static final int pagination_selected_bg = 0x7f080154;

    public static final int pagination_unselected_bg = 0x7f080155;

    public static final int pin = 0x7f080156;

    public static final int plus = 0x7f080157;

    public static final int plus_product = 0x7f080158;

    public static final int print_btn_bg = 0x7f080159;

    public static final int print_btn_icon = 0x7f08015a;

    public static final int printing = 0x7f08015b;

    public static final int profile_notif = 0x7f08015c;

    public static final int qr_code = 0x7f08015d;

    public static final int refresh = 0x7f08015e;

    public static final int remember_cb_bg = 0x7f08015f;

    public static final int reported_status_btn_bg = 0x7f080160;

    public static final int settings = 0x7f080161;

    public static final int share = 0x7f080162;

    public static final int side_nav_bar = 0x7f080163;

    public static final int sms = 0x7f080164;

    public static final int spinner_arrow = 0x7f080165;

    public static final int spinner_bg = 0x7f080166;

    public static final int statistic = 0x7f080167;

    public static final int status_selected_bg = 0x7f080168;

    public static final int sub_deliv_spinner_bg = 0x7f080169;

    public static final int sub_delivery = 0x7f08016a;

    public static final int sub_delivery_input_bg = 0x7f08016b;

    public static final int support = 0x7f08016c;

    public static final int tab_color_selector = 0x7f08016d;

    public static final int tab_selector = 0x7f08016e;

    public static final int qualevo_tab_bar_logo = 0x7f08016f;

    public static final int qualevo_tab_bar_logo_ = 0x7f080170;

    public static final int telephone = 0x7f080171;

    public static final int voucher = 0x7f080175;

    public static final int voucher_in_progress_bg = 0x7f080176;

    public static final int voucher_validate_bg = 0x7f080177;

    public static final int warehouse = 0x7f080178;

    public static final int whatsapp = 0x7f080179;

    public static final int world_wide_web = 0x7f08017a;
  }

  public static final class font {
    private font() {}

    public static final int arial = 0x7f090000;

    public static final int arial_bold = 0x7f090001;

    public static final int arial_bold_italic = 0x7f090002;

    public static final int arial_italic = 0x7f090003;
  }

  public static final class id {
    private id() {}

    public static final int account_name = 0x7f0a0030;

    public static final int action_notif = 0x7f0a0044;

    public static final int addBill = 0x7f0a0049;

    public static final int addBonRetour = 0x7f0a004a;

    public static final int addBonSortie = 0x7f0a004b;

    public static final int addColi = 0x7f0a004c;

    public static final int addComplaint = 0x7f0a004d;

    public static final int addEnvoi = 0x7f0a004e;

    public static final int addProduct = 0x7f0a004f;

    public static final int addShipment = 0x7f0a0050;

    public static final int addStocke = 0x7f0a0051;

    public static final int addSubdelivery = 0x7f0a0052;

    public static final int addVoucher = 0x7f0a0053;

    public static final int addVoucherBtn = 0x7f0a0054;

    public static final int add_other_product = 0x7f0a0055;

    public static final int add_product_popup_container = 0x7f0a0056;

    public static final int add_return_voucher = 0x7f0a0057;

    public static final int address = 0x7f0a0058;

    public static final int allBtn = 0x7f0a005e;

    public static final int already_validate = 0x7f0a0060;

    public static final int amount = 0x7f0a0062;

    public static final int amountTitle = 0x7f0a0063;

    public static final int answer = 0x7f0a0067;

    public static final int app_bar_main = 0x7f0a006a;

    public static final int arrow = 0x7f0a006c;

    public static final int assignPackage = 0x7f0a006e;

    public static final int assignePager = 0x7f0a006f;

    public static final int avatar = 0x7f0a0075;

    public static final int bank = 0x7f0a0076;

    public static final int bonPager = 0x7f0a007d;

    public static final int bon_ramassage = 0x7f0a007e;

    public static final int bottomAppBar = 0x7f0a0080;

    public static final int bottomDivider = 0x7f0a0081;

    public static final int bottomNavigationView = 0x7f0a0082;

    public static final int bottom_menu_settings = 0x7f0a0083;

    public static final int brocked = 0x7f0a0088;

    public static final int btconnexion = 0x7f0a0089;

    public static final int buyerAddress = 0x7f0a008b;

    public static final int buyerCity = 0x7f0a008c;

    public static final int buyerContainer = 0x7f0a008d;

    public static final int buyerDial = 0x7f0a008e;

    public static final int buyerName = 0x7f0a008f;

    public static final int buyerPhone = 0x7f0a0090;

    public static final int buyerPhoneContainer = 0x7f0a0091;

    public static final int buyerSms = 0x7f0a0092;

    public static final int buyerWhatsapp = 0x7f0a0093;

    public static final int cancel = 0x7f0a0096;

    public static final int cancelListProduct = 0x7f0a0097;

    public static final int canceled_packages = 0x7f0a0099;

    public static final int cart_badge = 0x7f0a009b;

    public static final int changeAddressContainer = 0x7f0a00a4;

    public static final int changeBtn = 0x7f0a00a5;

    public static final int cities = 0x7f0a00aa;

    public static final int city = 0x7f0a00ab;

    public static final int client = 0x7f0a00ad;

    public static final int clientContainer = 0x7f0a00ae;

    public static final int clientName = 0x7f0a00af;

    public static final int clientView = 0x7f0a00b0;

    public static final int closeMenu = 0x7f0a00b4;

    public static final int code = 0x7f0a00b6;

    public static final int codeChange = 0x7f0a00b7;

    public static final int codeChangeContainer = 0x7f0a00b8;

    public static final int coliChangeTitle = 0x7f0a00b9;

    public static final int coliClientEnAttente = 0x7f0a00ba;

    public static final int coliClientRetourne = 0x7f0a00bb;

    public static final int coliClientTraited = 0x7f0a00bc;

    public static final int coliContainer = 0x7f0a00bd;

    public static final int coliEncours = 0x7f0a00be;

    public static final int coliFailed = 0x7f0a00bf;

    public static final int coliLivre = 0x7f0a00c0;

    public static final int coliOpentitle = 0x7f0a00c1;

    public static final int coli_address = 0x7f0a00c2;

    public static final int coli_destination = 0x7f0a00c3;

    public static final int coli_id_item = 0x7f0a00c4;

    public static final int coli_price = 0x7f0a00c5;

    public static final int coli_produit = 0x7f0a00c6;

    public static final int colisDelivered = 0x7f0a00c7;

    public static final int colisDelivered_title = 0x7f0a00c8;

    public static final int colisEchec = 0x7f0a00c9;

    public static final int colisEchec_title = 0x7f0a00ca;

    public static final int collectionExitVoucher = 0x7f0a00cc;

    public static final int coloturer = 0x7f0a00cd;

    public static final int confidentislity = 0x7f0a00cf;

    public static final int confirmPassword = 0x7f0a00d0;

    public static final int confirm_psw = 0x7f0a00d2;

    public static final int contact_tel_1 = 0x7f0a00d4;

    public static final int container = 0x7f0a00d5;

    public static final int contentLayout = 0x7f0a00d7;

    public static final int contentMain = 0x7f0a00d8;

    public static final int coupon = 0x7f0a00df;

    public static final int creationDate = 0x7f0a00e1;

    public static final int customNoteConatainer = 0x7f0a00e4;

    public static final int custom_note = 0x7f0a00e6;

    public static final int date = 0x7f0a00e9;

    public static final int dateContainer = 0x7f0a00ea;

    public static final int datePackage = 0x7f0a00eb;

    public static final int dateReporter = 0x7f0a00ec;

    public static final int dateTitle = 0x7f0a00ed;

    public static final int dateVersement = 0x7f0a00ee;

    public static final int date_end = 0x7f0a00ef;

    public static final int date_reception = 0x7f0a00f1;

    public static final int date_send = 0x7f0a00f2;

    public static final int date_start = 0x7f0a00f3;

    public static final int delete = 0x7f0a00f8;

    public static final int deliveryClientContainer = 0x7f0a00f9;

    public static final int deliveryContainer = 0x7f0a00fa;

    public static final int deliveryReturnVoucher = 0x7f0a00fb;

    public static final int delivred = 0x7f0a00fc;

    public static final int delivrer = 0x7f0a00fd;

    public static final int delivrerDlmView = 0x7f0a00fe;

    public static final int delivrerView = 0x7f0a00ff;

    public static final int details = 0x7f0a0107;

    public static final int dial = 0x7f0a0108;

    public static final int disabledUnassignPackage = 0x7f0a0110;

    public static final int divide = 0x7f0a0112;

    public static final int divideTwo = 0x7f0a0113;

    public static final int divider = 0x7f0a0114;

    public static final int dosnloadBill = 0x7f0a0115;

    public static final int drawer_layout = 0x7f0a011e;

    public static final int edit = 0x7f0a0125;

    public static final int editAvatar = 0x7f0a0126;

    public static final int editListPackages = 0x7f0a0127;

    public static final int editPassword = 0x7f0a0128;

    public static final int editSubDlv = 0x7f0a0129;

    public static final int editSubdelivery = 0x7f0a012a;

    public static final int email = 0x7f0a012d;

    public static final int email_devider = 0x7f0a012e;

    public static final int emptyListContainer = 0x7f0a0130;

    public static final int errorDialog = 0x7f0a0135;

    public static final int exitVoucherConatiner = 0x7f0a0137;

    public static final int filerContainer = 0x7f0a013b;

    public static final int filterBtn = 0x7f0a0140;

    public static final int filterDevider = 0x7f0a0141;

    public static final int filterKpi = 0x7f0a0142;

    public static final int filterTitle = 0x7f0a0143;

    public static final int filter_popup_container = 0x7f0a0144;

    public static final int firstname = 0x7f0a0145;

    public static final int forgotPassword = 0x7f0a014f;

    public static final int historicList = 0x7f0a0161;

    public static final int historicTitle = 0x7f0a0162;

    public static final int idPackage = 0x7f0a016a;

    public static final int id_package = 0x7f0a016b;

    public static final int img_icon = 0x7f0a0170;

    public static final int in_progress = 0x7f0a0172;

    public static final int in_progress_title = 0x7f0a0173;

    public static final int initial = 0x7f0a0177;

    public static final int invoicedPackage = 0x7f0a0179;

    public static final int itemContainer = 0x7f0a017c;

    public static final int keywordFilter = 0x7f0a0180;

    public static final int kpiConatiner = 0x7f0a0181;

    public static final int last_30_day_filter = 0x7f0a0183;

    public static final int last_7_day_filter = 0x7f0a0184;

    public static final int lastname = 0x7f0a0185;

    public static final int launchFilter = 0x7f0a0186;

    public static final int list = 0x7f0a018f;

    public static final int listBills = 0x7f0a0190;

    public static final int listCities = 0x7f0a0191;

    public static final int listClients = 0x7f0a0192;

    public static final int listColisClient = 0x7f0a0193;

    public static final int listComplaints = 0x7f0a0194;

    public static final int listContact = 0x7f0a0195;

    public static final int listKPI = 0x7f0a0196;

    public static final int listNotifications = 0x7f0a0198;

    public static final int listPackages = 0x7f0a0199;

    public static final int listPackagesReturnVoucher = 0x7f0a019a;

    public static final int listProduct = 0x7f0a019b;

    public static final int listProductContainer = 0x7f0a019c;

    public static final int listReturnVoucher = 0x7f0a019d;

    public static final int listStatus = 0x7f0a019e;

    public static final int listTitle = 0x7f0a019f;

    public static final int loginContainer = 0x7f0a01a2;

    public static final int mas_ch = 0x7f0a01a6;

    public static final int message = 0x7f0a01bf;

    public static final int messedParcels = 0x7f0a01c0;

    public static final int minusProduct = 0x7f0a01c3;

    public static final int missing = 0x7f0a01c4;

    public static final int mobile_navigation = 0x7f0a01c5;

    public static final int moderatorColiRamassage = 0x7f0a01c6;

    public static final int movementTypeSpinner = 0x7f0a01ce;

    public static final int name = 0x7f0a01e7;

    public static final int nameColisContainer = 0x7f0a01e8;

    public static final int namePackage = 0x7f0a01e9;

    public static final int namePackageContainer = 0x7f0a01ea;

    public static final int navNotifBadge = 0x7f0a01eb;

    public static final int nav_bills = 0x7f0a01ec;

    public static final int nav_bills_sup_menu = 0x7f0a01ed;

    public static final int nav_coli_sup_menu = 0x7f0a01ee;

    public static final int nav_complaint = 0x7f0a01ef;

    public static final int nav_disconnect = 0x7f0a01f1;

    public static final int nav_exit_voucher = 0x7f0a01f2;

    public static final int nav_filter_packages = 0x7f0a01f3;

    public static final int nav_host_fragment_content_main = 0x7f0a01f5;

    public static final int nav_list_product = 0x7f0a01f6;

    public static final int nav_list_shipment = 0x7f0a01f7;

    public static final int nav_list_stocks = 0x7f0a01f8;

    public static final int nav_packages = 0x7f0a01f9;

    public static final int nav_profile = 0x7f0a01fa;

    public static final int nav_return_voucher = 0x7f0a01fb;

    public static final int nav_statistics = 0x7f0a01fc;

    public static final int nav_sub_delivery = 0x7f0a01fd;

    public static final int nav_supports = 0x7f0a01fe;

    public static final int nav_view = 0x7f0a01ff;

    public static final int nav_virment = 0x7f0a0200;

    public static final int nav_vouchers = 0x7f0a0201;

    public static final int nav_wharehouse_sup_menu = 0x7f0a0202;

    public static final int nb = 0x7f0a020a;

    public static final int nbColis = 0x7f0a020b;

    public static final int nbPackage = 0x7f0a020c;

    public static final int nb_package = 0x7f0a020d;

    public static final int new_psw = 0x7f0a0211;

    public static final int noInvoicedPackage = 0x7f0a0212;

    public static final int no_responses_packages = 0x7f0a0215;

    public static final int note = 0x7f0a0219;

    public static final int noteContainer = 0x7f0a021a;

    public static final int noteEditTxt = 0x7f0a021b;

    public static final int noteList = 0x7f0a021c;

    public static final int notifType = 0x7f0a021d;

    public static final int notif_badge = 0x7f0a021e;

    public static final int object = 0x7f0a0222;

    public static final int old_psw = 0x7f0a0224;

    public static final int packageContainer = 0x7f0a022a;

    public static final int packageDate = 0x7f0a022b;

    public static final int packageName = 0x7f0a022c;

    public static final int package_invoiced = 0x7f0a022d;

    public static final int package_invoiced_parcent = 0x7f0a022e;

    public static final int package_no_invoiced = 0x7f0a022f;

    public static final int package_no_invoiced_parcent = 0x7f0a0230;

    public static final int pager = 0x7f0a0232;

    public static final int paginationView = 0x7f0a0233;

    public static final int parentLayout = 0x7f0a0236;

    public static final int password = 0x7f0a023a;

    public static final int percent = 0x7f0a023f;

    public static final int phone = 0x7f0a0240;

    public static final int pickupedParcels = 0x7f0a0241;

    public static final int placeHolder = 0x7f0a0243;

    public static final int price = 0x7f0a0247;

    public static final int print = 0x7f0a0248;

    public static final int printBon = 0x7f0a0249;

    public static final int printTicket = 0x7f0a024a;

    public static final int productView = 0x7f0a024b;

    public static final int qty = 0x7f0a024e;

    public static final int ramasse = 0x7f0a0250;

    public static final int receivedSwitch = 0x7f0a0252;

    public static final int recycler_container = 0x7f0a0254;

    public static final int ref = 0x7f0a0255;

    public static final int refresh = 0x7f0a0256;

    public static final int rememberAcount = 0x7f0a0257;

    public static final int remove = 0x7f0a0258;

    public static final int reported_packages = 0x7f0a025a;

    public static final int rest = 0x7f0a025b;

    public static final int savePassword = 0x7f0a0264;

    public static final int saveUserInfo = 0x7f0a0265;

    public static final int scanBon = 0x7f0a026a;

    public static final int scanColi = 0x7f0a026b;

    public static final int scanQr = 0x7f0a026c;

    public static final int searchEdit = 0x7f0a0273;

    public static final int selectCB = 0x7f0a028c;

    public static final int selectPackage = 0x7f0a028d;

    public static final int selectedItem = 0x7f0a0290;

    public static final int sellerContainer = 0x7f0a0292;

    public static final int sellerDial = 0x7f0a0293;

    public static final int sellerEdit = 0x7f0a0294;

    public static final int sellerInfoContainer = 0x7f0a0295;

    public static final int sellerName = 0x7f0a0296;

    public static final int sellerWhatsapp = 0x7f0a0297;

    public static final int send = 0x7f0a0298;

    public static final int send_voucher = 0x7f0a0299;

    public static final int send_voucher_parcent = 0x7f0a029a;

    public static final int service = 0x7f0a029b;

    public static final int share = 0x7f0a029c;

    public static final int shareDetail = 0x7f0a029d;

    public static final int status = 0x7f0a02c1;

    public static final int statusCircle = 0x7f0a02c2;

    public static final int statusContainer = 0x7f0a02c3;

    public static final int stock = 0x7f0a02c4;

    public static final int stocks = 0x7f0a02c5;

    public static final int subDeliveryName = 0x7f0a02c8;

    public static final int subDlvContainer = 0x7f0a02c9;

    public static final int subject = 0x7f0a02ca;

    public static final int supportContact = 0x7f0a02cd;

    public static final int supportInfoContainer = 0x7f0a02ce;

    public static final int swipeRefresh = 0x7f0a02d0;

    public static final int tabLayout = 0x7f0a02d1;

    public static final int tab_layout = 0x7f0a02d3;

    public static final int telephone = 0x7f0a02e1;

    public static final int text_gallery = 0x7f0a02e9;

    public static final int this_month_filter = 0x7f0a02f3;

    public static final int time_end = 0x7f0a02f5;

    public static final int time_start = 0x7f0a02f6;

    public static final int title = 0x7f0a02f7;

    public static final int titleContainer = 0x7f0a02f8;

    public static final int today_filter = 0x7f0a02fb;

    public static final int toolbar = 0x7f0a02fd;

    public static final int topDivider = 0x7f0a02ff;

    public static final int total = 0x7f0a0301;

    public static final int total_turnover = 0x7f0a0302;

    public static final int traitedStatus = 0x7f0a0304;

    public static final int unassignPackage = 0x7f0a030d;

    public static final int userAvatar = 0x7f0a0313;

    public static final int userContainer = 0x7f0a0314;

    public static final int userName = 0x7f0a0315;

    public static final int userNameContainer = 0x7f0a0316;

    public static final int userView = 0x7f0a0317;

    public static final int validate = 0x7f0a0318;

    public static final int validateFilter = 0x7f0a0319;

    public static final int versementSwitch = 0x7f0a031a;

    public static final int voucherCode = 0x7f0a0324;

    public static final int whatsapp = 0x7f0a0326;

    public static final int yesterday_filter = 0x7f0a0330;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_add_complaint = 0x7f0d001c;

    public static final int activity_add_return_voucher = 0x7f0d001d;

    public static final int activity_add_sub_delivery = 0x7f0d001e;

    public static final int activity_assignment_package = 0x7f0d001f;

    public static final int activity_bill_list_package = 0x7f0d0020;

    public static final int activity_complaint_details = 0x7f0d0021;

    public static final int activity_create_bill = 0x7f0d0022;

    public static final int activity_create_bon_rammassage = 0x7f0d0023;

    public static final int activity_create_bon_retour = 0x7f0d0024;

    public static final int activity_create_bon_sortie = 0x7f0d0025;

    public static final int activity_create_stock = 0x7f0d0026;

    public static final int activity_detail_bill = 0x7f0d0027;

    public static final int activity_detail_bon_ramassage = 0x7f0d0028;

    public static final int activity_detail_bon_sortie = 0x7f0d0029;

    public static final int activity_details_packages = 0x7f0d002a;

    public static final int activity_edit_coli = 0x7f0d002b;

    public static final int activity_edit_shipment = 0x7f0d002c;

    public static final int activity_edit_stock = 0x7f0d002d;

    public static final int activity_edit_sub_delivery = 0x7f0d002e;

    public static final int activity_filter_city = 0x7f0d002f;

    public static final int activity_filter_clients = 0x7f0d0030;

    public static final int activity_forgot_password = 0x7f0d0031;

    public static final int activity_list_bill = 0x7f0d0032;

    public static final int activity_list_colis_ramassage = 0x7f0d0033;

    public static final int activity_list_colis_retourne = 0x7f0d0034;

    public static final int activity_list_complaint = 0x7f0d0035;

    public static final int activity_list_package_by_status = 0x7f0d0036;

    public static final int activity_list_sub_delivery = 0x7f0d0037;

    public static final int activity_list_virements = 0x7f0d0038;

    public static final int activity_login = 0x7f0d0039;

    public static final int activity_main = 0x7f0d003a;

    public static final int activity_notifs = 0x7f0d003b;

    public static final int activity_profile = 0x7f0d003c;

    public static final int activity_splash = 0x7f0d003d;

    public static final int activity_support = 0x7f0d003e;

    public static final int activity_tab_assigne_package = 0x7f0d003f;

    public static final int activity_tab_bon_ramassage = 0x7f0d0040;

    public static final int activity_tab_validation_voucher = 0x7f0d0041;

    public static final int activity_tab_voucher = 0x7f0d0042;

    public static final int activity_voucher_list_package = 0x7f0d0043;

    public static final int add_product_dialog = 0x7f0d0044;

    public static final int add_product_item = 0x7f0d0045;

    public static final int add_return_voucher_package_item = 0x7f0d0046;

    public static final int app_bar_main = 0x7f0d0047;

    public static final int app_version_alert = 0x7f0d0048;

    public static final int assigned_package_all = 0x7f0d0049;

    public static final int assigned_package_item = 0x7f0d004a;

    public static final int assignment_bon_sortie_package_item = 0x7f0d004b;

    public static final int assignment_package_item = 0x7f0d004c;

    public static final int bill_row_header = 0x7f0d004d;

    public static final int bill_row_item_dark = 0x7f0d004e;

    public static final int bill_row_item_light = 0x7f0d004f;

    public static final int complaint_list_item = 0x7f0d0050;

    public static final int content_add_complaint = 0x7f0d0051;

    public static final int content_add_return_voucher = 0x7f0d0052;

    public static final int content_add_sub_delivery = 0x7f0d0053;

    public static final int content_assignment_package = 0x7f0d0054;

    public static final int content_bill_list_package = 0x7f0d0055;

    public static final int content_bon_ramassage = 0x7f0d0056;

    public static final int content_complaint_details = 0x7f0d0057;

    public static final int content_create_bill = 0x7f0d0058;

    public static final int content_create_bon_ramassage = 0x7f0d0059;

    public static final int content_create_bon_retour = 0x7f0d005a;

    public static final int content_create_bon_sortie = 0x7f0d005b;

    public static final int content_create_stock = 0x7f0d005c;

    public static final int content_detail_bill = 0x7f0d005d;

    public static final int content_detail_bon_ramassage = 0x7f0d005e;

    public static final int content_detail_bon_sortie = 0x7f0d005f;

    public static final int content_details_packages = 0x7f0d0060;

    public static final int content_edit_coli = 0x7f0d0061;

    public static final int content_edit_shipment = 0x7f0d0062;

    public static final int content_edit_stock = 0x7f0d0063;

    public static final int content_edit_sub_delivery = 0x7f0d0064;

    public static final int content_filter_city = 0x7f0d0065;

    public static final int content_filter_clients = 0x7f0d0066;

    public static final int content_list_bill = 0x7f0d0067;

    public static final int content_list_colis_ramassage = 0x7f0d0068;

    public static final int content_list_colis_retourne = 0x7f0d0069;

    public static final int content_list_complaint = 0x7f0d006a;

    public static final int content_list_notifications = 0x7f0d006b;

    public static final int content_list_package_by_status = 0x7f0d006c;

    public static final int content_list_sub_delivery = 0x7f0d006d;

    public static final int content_list_virements = 0x7f0d006e;

    public static final int content_main = 0x7f0d006f;

    public static final int content_profile = 0x7f0d0070;

    public static final int content_splash = 0x7f0d0071;

    public static final int content_support = 0x7f0d0072;

    public static final int content_tab_assigne_package = 0x7f0d0073;

    public static final int content_tab_validation_voucher = 0x7f0d0074;

    public static final int content_tab_voucher = 0x7f0d0075;

    public static final int content_voucher_list_package = 0x7f0d0076;

    public static final int custom_confirmation_dialog = 0x7f0d0077;

    public static final int custom_dialog_change_exit_voucher_status = 0x7f0d0079;

    public static final int custom_dialog_change_package_status = 0x7f0d007a;

    public static final int custom_not_dialog = 0x7f0d007b;

    public static final int custom_notif_action_item_layout = 0x7f0d007c;

    public static final int custom_profile_notif_action_item = 0x7f0d007d;

    public static final int custome_msg_alert = 0x7f0d007e;

    public static final int date_header_item = 0x7f0d007f;

    public static final int dialog_change_status_note_row = 0x7f0d008f;

    public static final int dialog_msg = 0x7f0d0090;

    public static final int exit_voucher_item = 0x7f0d0092;

    public static final int expand_arrow = 0x7f0d0093;

    public static final int filter_city_item = 0x7f0d0094;

    public static final int filter_delivery_item = 0x7f0d0095;

    public static final int fragment_assign_colis_facture = 0x7f0d0096;

    public static final int fragment_assigned_packages = 0x7f0d0097;

    public static final int fragment_complaints = 0x7f0d0098;

    public static final int fragment_exit_voucher = 0x7f0d0099;

    public static final int fragment_home = 0x7f0d009a;

    public static final int fragment_list_bills = 0x7f0d009b;

    public static final int fragment_list_bon_ramassage = 0x7f0d009c;

    public static final int fragment_list_packages = 0x7f0d009d;

    public static final int fragment_list_products = 0x7f0d009e;

    public static final int fragment_list_shipments = 0x7f0d009f;

    public static final int fragment_list_stocks = 0x7f0d00a0;

    public static final int fragment_no_assign_coli_bon_ramassage = 0x7f0d00a1;

    public static final int fragment_no_assign_coli_bon_sortie = 0x7f0d00a2;

    public static final int fragment_no_assigned_packaged = 0x7f0d00a3;

    public static final int fragment_profil = 0x7f0d00a4;

    public static final int fragment_return_voucher = 0x7f0d00a5;

    public static final int fragment_setting = 0x7f0d00a6;

    public static final int fragment_support = 0x7f0d00a7;

    public static final int fragment_tab_bar_bills = 0x7f0d00a8;

    public static final int fragment_tabbar_vouchers = 0x7f0d00a9;

    public static final int fragmet_filter_list_packages = 0x7f0d00aa;

    public static final int kpi_item = 0x7f0d00ab;

    public static final int list_product_row = 0x7f0d00ac;

    public static final int list_shipment_row = 0x7f0d00ad;

    public static final int list_status_item = 0x7f0d00ae;

    public static final int list_stock_row = 0x7f0d00af;

    public static final int menu_action_arrow = 0x7f0d00c3;

    public static final int menu_action_badge_arrow = 0x7f0d00c4;

    public static final int moderator_bill_row_item = 0x7f0d00c5;

    public static final int moderator_bon_sortie_item = 0x7f0d00c6;

    public static final int moderator_coli_item_row = 0x7f0d00c7;

    public static final int moderator_row_bon_retour = 0x7f0d00c8;

    public static final int moderator_shipment_row = 0x7f0d00c9;

    public static final int moderator_stock_item = 0x7f0d00ca;

    public static final int nav_header_main = 0x7f0d00eb;

    public static final int new_vouchar_item_dark = 0x7f0d00ec;

    public static final int new_vouchar_item_light = 0x7f0d00ed;

    public static final int new_voucher_header_list = 0x7f0d00ee;

    public static final int no_assigned_all = 0x7f0d00ef;

    public static final int no_assigned_package_item = 0x7f0d00f0;

    public static final int package_historic_item = 0x7f0d00f7;

    public static final int package_notif_item = 0x7f0d00f8;

    public static final int package_row_item = 0x7f0d00f9;

    public static final int return_voucher_header = 0x7f0d00fa;

    public static final int return_voucher_item = 0x7f0d00fb;

    public static final int return_voucher_item_dark = 0x7f0d00fc;

    public static final int return_voucher_item_light = 0x7f0d00fd;

    public static final int row_bon_ramassage = 0x7f0d00fe;

    public static final int row_coli_bon_ramassage = 0x7f0d00ff;

    public static final int row_product_coli = 0x7f0d0100;

    public static final int row_product_shipment = 0x7f0d0101;

    public static final int service_complaint_row = 0x7f0d0106;

    public static final int spinner_dropdown_item = 0x7f0d0108;

    public static final int spinner_item = 0x7f0d0109;

    public static final int sub_delivery_item = 0x7f0d010b;

    public static final int support_contact_item = 0x7f0d010c;

    public static final int virement_item = 0x7f0d010e;

    public static final int voucher_notif_item = 0x7f0d010f;
  }

  public static final class menu {
    private menu() {}

    public static final int activity_main_client_drawer = 0x7f0f0000;

    public static final int activity_main_client_drawer_colis_expand = 0x7f0f0001;

    public static final int activity_main_client_drawer_wharehouse_expand = 0x7f0f0002;

    public static final int activity_main_delivery_drawer = 0x7f0f0003;

    public static final int activity_main_drawer = 0x7f0f0004;

    public static final int activity_main_drawer_colis_expand = 0x7f0f0005;

    public static final int activity_main_drawer_wharehouse_expand = 0x7f0f0006;

    public static final int activity_main_moderator_drawer = 0x7f0f0007;

    public static final int activity_main_moderator_drawer_bills_expand = 0x7f0f0008;

    public static final int activity_main_moderator_drawer_bon_expand = 0x7f0f0009;

    public static final int activity_main_moderator_drawer_coli_expand = 0x7f0f000a;

    public static final int activity_main_moderator_drawer_wharehouse_expand = 0x7f0f000b;

    public static final int activity_main_sub_delivery_drawer = 0x7f0f000c;

    public static final int bon_ramassage_print = 0x7f0f000d;

    public static final int bottom_nav_menu = 0x7f0f000e;

    public static final int main = 0x7f0f000f;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f100000;

    public static final int ic_launcher_adaptive_back = 0x7f100001;

    public static final int ic_launcher_adaptive_fore = 0x7f100002;
  }

  public static final class navigation {
    private navigation() {}

    public static final int mobile_navigation = 0x7f110000;
  }

  public static final class raw {
    private raw() {}

    public static final int tawsiiex = 0x7f130001;

    public static final int tawsiiex3 = 0x7f130002;
  }

  public static final class string {
    private string() {}

    public static final int about = 0x7f14001b;

    public static final int account_name = 0x7f14001c;

    public static final int action = 0x7f14001d;

    public static final int action_settings = 0x7f14001e;

    public static final int activity_splash_title = 0x7f14001f;

    public static final int add = 0x7f140020;

    public static final int add_bon_ram_tit = 0x7f140021;

    public static final int add_coli = 0x7f140022;

    public static final int add_coli_tit = 0x7f140023;

    public static final int add_complaints = 0x7f140024;

    public static final int add_envoi_tit = 0x7f140025;

    public static final int add_new_sub_delivery = 0x7f140026;

    public static final int add_product = 0x7f140027;

    public static final int add_product_obligation_msg = 0x7f140028;

    public static final int add_product_tit = 0x7f140029;

    public static final int add_product_title = 0x7f14002a;

    public static final int add_return_voucher = 0x7f14002b;

    public static final int add_sub_delivery = 0x7f14002c;

    public static final int add_voucher = 0x7f14002d;

    public static final int added_date = 0x7f14002e;

    public static final int address = 0x7f14002f;

    public static final int adress_email = 0x7f140030;

    public static final int advanced_seach = 0x7f140031;

    public static final int alert_dialog_error_title = 0x7f140032;

    public static final int all_banks = 0x7f140033;

    public static final int all_cities = 0x7f140034;

    public static final int all_clients = 0x7f140035;

    public static final int all_delivries = 0x7f140036;

    public static final int already_validate = 0x7f140037;

    public static final int amount = 0x7f140038;

    public static final int answer = 0x7f14003a;

    public static final int app_name = 0x7f14003b;

    public static final int assigned = 0x7f14003e;

    public static final int bank = 0x7f14003f;

    public static final int bill = 0x7f140040;

    public static final int bill_deleted = 0x7f140041;

    public static final int bill_details = 0x7f140042;

    public static final int bill_download_in_progres = 0x7f140043;

    public static final int bill_updated = 0x7f140044;

    public static final int billed = 0x7f140045;

    public static final int bills = 0x7f140046;

    public static final int bon_ramassage = 0x7f140047;

    public static final int bon_ramassage_deleted = 0x7f140048;

    public static final int bon_ramassage_updated = 0x7f140049;

    public static final int bon_retour_deleted = 0x7f14004a;

    public static final int bon_retour_updated = 0x7f14004b;

    public static final int bon_sortie_deleted = 0x7f14004c;

    public static final int bon_sortie_updated = 0x7f14004d;

    public static final int brocked = 0x7f140054;

    public static final int buyer = 0x7f140055;

    public static final int buyer_name = 0x7f140056;

    public static final int canceled = 0x7f140057;

    public static final int canceled_package = 0x7f140058;

    public static final int cancelunssigne_package_confir_msged = 0x7f140059;

    public static final int change = 0x7f14005a;

    public static final int change_client = 0x7f14005b;

    public static final int change_exit_voucher_status = 0x7f14005c;

    public static final int change_package_status = 0x7f14005d;

    public static final int change_status = 0x7f14005e;

    public static final int changer = 0x7f14005f;

    public static final int choose_cities = 0x7f140063;

    public static final int choose_client = 0x7f140064;

    public static final int choose_delivery = 0x7f140065;

    public static final int choose_product = 0x7f140066;

    public static final int city = 0x7f140067;

    public static final int city_info_error_msg = 0x7f140068;

    public static final int client = 0x7f14006a;

    public static final int clients_bills = 0x7f14006b;

    public static final int code = 0x7f14006c;

    public static final int coli_already_affected_bon_ramassage = 0x7f14006d;

    public static final int coli_already_affected_facture = 0x7f14006e;

    public static final int coli_change_title = 0x7f14006f;

    public static final int coli_deja_add_bs = 0x7f140070;

    public static final int coli_deleted = 0x7f140071;

    public static final int coli_destination = 0x7f140072;

    public static final int coli_encore_no_ramasse = 0x7f140073;

    public static final int coli_id_item = 0x7f140074;

    public static final int coli_info = 0x7f140075;

    public static final int coli_info_error_msg = 0x7f140076;

    public static final int coli_not_exist = 0x7f140077;

    public static final int coli_open_title = 0x7f140078;

    public static final int coli_price = 0x7f140079;

    public static final int coli_produit = 0x7f14007a;

    public static final int coli_ramassage_updated = 0x7f14007b;

    public static final int coli_stock = 0x7f14007c;

    public static final int collection_voucher = 0x7f14007d;

    public static final int company_name = 0x7f140090;

    public static final int complaints = 0x7f140091;

    public static final int confidentislity = 0x7f140092;

    public static final int confirm_pass = 0x7f140093;

    public static final int confirm_psw = 0x7f140094;

    public static final int confirm_psw_error_nsg = 0x7f140095;

    public static final int confirm_psw_weak_error_nsg = 0x7f140096;

    public static final int confirmation = 0x7f140097;

    public static final int connect_your_account = 0x7f140098;

    public static final int connexion = 0x7f140099;

    public static final int contact = 0x7f14009a;

    public static final int contact_about = 0x7f14009b;

    public static final int contact_addresse = 0x7f14009c;

    public static final int contact_email = 0x7f14009d;

    public static final int contact_mobile_1 = 0x7f14009e;

    public static final int contact_mobile_2 = 0x7f14009f;

    public static final int contact_seller = 0x7f1400a0;

    public static final int contact_support = 0x7f1400a1;

    public static final int contact_tel = 0x7f1400a2;

    public static final int contact_website = 0x7f1400a3;

    public static final int create = 0x7f1400a4;

    public static final int create_bill = 0x7f1400a5;

    public static final int create_bon_rama = 0x7f1400a6;

    public static final int create_bon_retoura = 0x7f1400a7;

    public static final int create_bon_sortie = 0x7f1400a8;

    public static final int creation_date = 0x7f1400a9;

    public static final int date = 0x7f1400aa;

    public static final int date_creation = 0x7f1400ab;

    public static final int date_end = 0x7f1400ac;

    public static final int date_reception = 0x7f1400ad;

    public static final int date_send = 0x7f1400ae;

    public static final int date_start = 0x7f1400af;

    public static final int date_versement = 0x7f1400b0;

    public static final int default_web_client_id = 0x7f1400b1;

    public static final int delete_bill_confir_msged = 0x7f1400b3;

    public static final int delete_bill_contain_coli = 0x7f1400b4;

    public static final int delete_bon_ramassage_confir_msged = 0x7f1400b5;

    public static final int delete_bon_ramassage_contain_coli = 0x7f1400b6;

    public static final int delete_bon_sortie_confir_msged = 0x7f1400b7;

    public static final int delete_coli_confir_msged = 0x7f1400b8;

    public static final int delete_product_confir_msged = 0x7f1400b9;

    public static final int delete_shipment_confir_msged = 0x7f1400ba;

    public static final int delete_sub_dlv_confir_msged = 0x7f1400bb;

    public static final int delivery_bills = 0x7f1400bc;

    public static final int delivred = 0x7f1400bd;

    public static final int delivrer = 0x7f1400be;

    public static final int designation = 0x7f1400bf;

    public static final int disconnect = 0x7f1400c1;

    public static final int download = 0x7f1400c2;

    public static final int echec = 0x7f1400c3;

    public static final int email = 0x7f1400c4;

    public static final int email_already_exist = 0x7f1400c5;

    public static final int email_invalidate = 0x7f1400c6;

    public static final int email_password_incorrect = 0x7f1400c7;

    public static final int empty = 0x7f1400c8;

    public static final int envoi_deleted = 0x7f1400c9;

    public static final int envoi_updated = 0x7f1400ca;

    public static final int envois = 0x7f1400cb;

    public static final int error = 0x7f1400cc;

    public static final int ex_email = 0x7f1400cf;

    public static final int ex_name = 0x7f1400d0;

    public static final int ex_password = 0x7f1400d1;

    public static final int ex_tel = 0x7f1400d2;

    public static final int exit_voucher = 0x7f1400d3;

    public static final int exit_voucher_download_in_progres = 0x7f1400d4;

    public static final int expired_token = 0x7f1400d5;

    public static final int failed = 0x7f1400d9;

    public static final int file_downloaded = 0x7f1400db;

    public static final int filter = 0x7f1400dc;

    public static final int filter_date_invalidate = 0x7f1400dd;

    public static final int filter_packages = 0x7f1400de;

    public static final int filter_time_invalidate = 0x7f1400df;

    public static final int first_SEND = 0x7f1400e0;

    public static final int full_name = 0x7f1400e1;

    public static final int gcm_defaultSenderId = 0x7f1400e2;

    public static final int google_api_key = 0x7f1400e3;

    public static final int google_app_id = 0x7f1400e4;

    public static final int google_crash_reporting_api_key = 0x7f1400e5;

    public static final int google_storage_bucket = 0x7f1400e6;

    public static final int home = 0x7f1400e8;

    public static final int id_package = 0x7f1400ea;

    public static final int in_progress = 0x7f1400eb;

    public static final int init_password = 0x7f1400ec;

    public static final int initial = 0x7f1400ed;

    public static final int inprogress = 0x7f1400ee;

    public static final int intersted = 0x7f1400ef;

    public static final int keyword = 0x7f1400f1;

    public static final int list_bill = 0x7f1400fb;

    public static final int list_complaints = 0x7f1400fc;

    public static final int list_package = 0x7f1400fd;

    public static final int list_product = 0x7f1400fe;

    public static final int loading = 0x7f1400ff;

    public static final int login_remember_title = 0x7f140100;

    public static final int mas_ch = 0x7f140110;

    public static final int menu_home = 0x7f140127;

    public static final int menu_list_package = 0x7f140128;

    public static final int menu_menu_title = 0x7f140129;

    public static final int menu_other_title = 0x7f14012a;

    public static final int menu_settings_title = 0x7f14012b;

    public static final int menu_wharehouse_title = 0x7f14012c;

    public static final int message = 0x7f14012d;

    public static final int miss_date = 0x7f14012e;

    public static final int miss_note = 0x7f14012f;

    public static final int miss_status = 0x7f140130;

    public static final int missing = 0x7f140131;

    public static final int missing_coli = 0x7f140132;

    public static final int mots_de_passe = 0x7f140133;

    public static final int mots_passe_oublier = 0x7f140134;

    public static final int msg_added = 0x7f140135;

    public static final int must_choose_client = 0x7f140174;

    public static final int must_choose_products = 0x7f140175;

    public static final int must_choose_qty = 0x7f140176;

    public static final int must_client = 0x7f140177;

    public static final int must_install_whatsapp = 0x7f140178;

    public static final int nav_header_desc = 0x7f14017b;

    public static final int nav_header_subtitle = 0x7f14017c;

    public static final int nav_header_title = 0x7f14017d;

    public static final int navigation_drawer_close = 0x7f14017e;

    public static final int navigation_drawer_open = 0x7f14017f;

    public static final int nb_dot_package = 0x7f140180;

    public static final int nb_package = 0x7f140181;

    public static final int new_psw = 0x7f140182;

    public static final int new_voucher = 0x7f140183;

    public static final int no = 0x7f140184;

    public static final int no_assigned = 0x7f140185;

    public static final int no_billed = 0x7f140186;

    public static final int no_delivery_for_city = 0x7f140187;

    public static final int no_internet_connection = 0x7f140188;

    public static final int no_responses = 0x7f140189;

    public static final int no_validate = 0x7f14018a;

    public static final int note = 0x7f14018b;

    public static final int note_added = 0x7f14018c;

    public static final int note_title = 0x7f14018d;

    public static final int notifications = 0x7f14018e;

    public static final int nouveau = 0x7f14018f;

    public static final int number = 0x7f140190;

    public static final int number_invalidate = 0x7f140191;

    public static final int ok = 0x7f140192;

    public static final int old_password_incorrect = 0x7f140193;

    public static final int old_psw = 0x7f140194;

    public static final int package_changed = 0x7f140195;

    public static final int package_details = 0x7f140196;

    public static final int package_historic = 0x7f140197;

    public static final int package_inexist = 0x7f140198;

    public static final int package_livered_billed = 0x7f140199;

    public static final int package_livered_no_billed = 0x7f14019a;

    public static final int package_not_found = 0x7f14019b;

    public static final int packages = 0x7f14019c;

    public static final int packages_affected = 0x7f14019d;

    public static final int packages_ramasse = 0x7f14019e;

    public static final int packages_unaffected = 0x7f14019f;

    public static final int paid = 0x7f1401a0;

    public static final int password = 0x7f1401a1;

    public static final int password_change = 0x7f1401a2;

    public static final int password_email_invalidate = 0x7f1401a3;

    public static final int phone_error_msg = 0x7f1401a9;

    public static final int photo_changed = 0x7f1401aa;

    public static final int picture = 0x7f1401ab;

    public static final int print = 0x7f1401ac;

    public static final int product_added = 0x7f1401ad;

    public static final int product_deleted = 0x7f1401ae;

    public static final int product_details = 0x7f1401af;

    public static final int products = 0x7f1401b0;

    public static final int profil_updated = 0x7f1401b1;

    public static final int project_id = 0x7f1401b2;

    public static final int psw_error_msg = 0x7f1401b3;

    public static final int qr_code_invalidate = 0x7f1401b4;

    public static final int qr_imvalidate = 0x7f1401b5;

    public static final int qty = 0x7f1401b6;

    public static final int qty_rest = 0x7f1401b7;

    public static final int recu = 0x7f1401b8;

    public static final int ref = 0x7f1401b9;

    public static final int refused_package = 0x7f1401ba;

    public static final int reported = 0x7f1401bb;

    public static final int reported_package = 0x7f1401bc;

    public static final int response_added = 0x7f1401bd;

    public static final int return_voucher = 0x7f1401be;

    public static final int return_voucher_added = 0x7f1401bf;

    public static final int return_voucher_client = 0x7f1401c0;

    public static final int return_voucher_dlm = 0x7f1401c1;

    public static final int save = 0x7f1401c2;

    public static final int scan = 0x7f1401c3;

    public static final int scan_package_qr = 0x7f1401c4;

    public static final int search = 0x7f1401c5;

    public static final int select_hour = 0x7f1401ca;

    public static final int selected_delivery_obligation_msg = 0x7f1401cb;

    public static final int selected_one_delivery_obligation_msg = 0x7f1401cc;

    public static final int selected_package_obligation_msg = 0x7f1401cd;

    public static final int selected_product_obligation_msg = 0x7f1401ce;

    public static final int seller = 0x7f1401cf;

    public static final int send = 0x7f1401d0;

    public static final int send_voucher = 0x7f1401d1;

    public static final int service = 0x7f1401d2;

    public static final int settings = 0x7f1401d3;

    public static final int statistics = 0x7f1401d6;

    public static final int status = 0x7f1401d7;

    public static final int status_addresse_changed = 0x7f1401d8;

    public static final int status_canceled = 0x7f1401da;

    public static final int status_exit_voucher_updated = 0x7f1401db;

    public static final int status_no_reponse = 0x7f1401dc;

    public static final int status_refesu = 0x7f1401dd;

    public static final int status_reported = 0x7f1401de;

    public static final int stock_epuise = 0x7f1401df;

    public static final int stocks = 0x7f1401e0;

    public static final int store = 0x7f1401e1;

    public static final int sub_deliveries = 0x7f1401e2;

    public static final int subject = 0x7f1401e3;

    public static final int support_contact = 0x7f1401e4;

    public static final int supports = 0x7f1401e5;

    public static final int tel = 0x7f1401e6;

    public static final int telephone = 0x7f1401e7;

    public static final int title = 0x7f1401e8;

    public static final int total = 0x7f1401e9;

    public static final int total_turnover = 0x7f1401ea;

    public static final int traited = 0x7f1401eb;

    public static final int try_again = 0x7f1401ec;

    public static final int update_app_msg = 0x7f1401ed;

    public static final int update_shipment = 0x7f1401ee;

    public static final int upercase_bill = 0x7f1401ef;

    public static final int upercase_complaint = 0x7f1401f0;

    public static final int upercase_exit_voucher = 0x7f1401f1;

    public static final int upercase_list_bills = 0x7f1401f2;

    public static final int upercase_list_complaints = 0x7f1401f3;

    public static final int upercase_list_package = 0x7f1401f4;

    public static final int upercase_packages = 0x7f1401f5;

    public static final int upercase_return_voucher = 0x7f1401f6;

    public static final int upercase_support_contact = 0x7f1401f7;

    public static final int user_info_error_msg = 0x7f1401f8;

    public static final int validate = 0x7f1401f9;

    public static final int validate_voucher = 0x7f1401fa;

    public static final int versement_bill_confir_msged = 0x7f1401fb;

    public static final int virements = 0x7f1401fc;

    public static final int vouchers = 0x7f1401fd;

    public static final int waiting = 0x7f1401fe;

    public static final int welcome_support = 0x7f1401ff;

    public static final int yes = 0x7f140200;
  }

  public static final class style {
    private style() {}

    public static final int BottomNavigationTheme = 0x7f15011b;

    public static final int BottomNavigation_ActiveItemTextAppearance = 0x7f150119;

    public static final int BottomNavigation_InactiveItemTextAppearance = 0x7f15011a;

    public static final int CustomAlertDialog = 0x7f15011f;

    public static final int DrawerArrowStyle = 0x7f150120;

    public static final int Spinner = 0x7f15018f;

    public static final int SpinnerTheme = 0x7f150190;

    public static final int SpinnerThemeSubDelivery = 0x7f150191;

    public static final int Theme_QualevoDelivery = 0x7f150270;

    public static final int Theme_QualevoDelivery_AppBarOverlay = 0x7f150271;

    public static final int Theme_QualevoDelivery_FullScreen = 0x7f150272;

    public static final int Theme_QualevoDelivery_NoActionBar = 0x7f150273;

    public static final int Theme_QualevoDelivery_No_FullScreen = 0x7f150274;

    public static final int Theme_QualevoDelivery_PopupOverlay = 0x7f150275;

    public static final int TimePickerTheme = 0x7f1502e5;

    public static final int ToolbarTheme = 0x7f1502e6;

    public static final int datePickerDialog = 0x7f15045d;

    public static final int roundedImageView = 0x7f15045e;
  }

  public static final class xml {
    private xml() {}

    public static final int network_security_config = 0x7f170000;

    public static final int provider_paths = 0x7f170001;
  }
}

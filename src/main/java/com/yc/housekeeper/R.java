package com.yc.housekeeper;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int phone_auth_slide_in = 0x7f010033;

    public static int phone_auth_slide_out = 0x7f010034;
  }

  public static final class color {
    private color() {}

    public static int colorPrimary = 0x7f060032;

    public static int iconBackground = 0x7f06006f;

    public static int splashscreen_background = 0x7f0603bb;
  }

  public static final class drawable {
    private drawable() {}

    public static int node_modules_exporouter_assets_arrow_down = 0x7f080189;

    public static int node_modules_exporouter_assets_arrow_right = 0x7f08018a;

    public static int node_modules_exporouter_assets_checkmark = 0x7f08018b;

    public static int node_modules_exporouter_assets_error = 0x7f08018c;

    public static int node_modules_exporouter_assets_file = 0x7f08018d;

    public static int node_modules_exporouter_assets_forward = 0x7f08018e;

    public static int node_modules_exporouter_assets_pkg = 0x7f08018f;

    public static int node_modules_exporouter_assets_reactnavigation_elements_backicon = 0x7f080190;

    public static int node_modules_exporouter_assets_reactnavigation_elements_backiconmask = 0x7f080191;

    public static int node_modules_exporouter_assets_reactnavigation_elements_clearicon = 0x7f080192;

    public static int node_modules_exporouter_assets_reactnavigation_elements_closeicon = 0x7f080193;

    public static int node_modules_exporouter_assets_reactnavigation_elements_searchicon = 0x7f080194;

    public static int node_modules_exporouter_assets_sitemap = 0x7f080195;

    public static int node_modules_exporouter_assets_unmatched = 0x7f080196;

    public static int phone_auth_checkbox_checked = 0x7f0801a6;

    public static int phone_auth_checkbox_unchecked = 0x7f0801a7;

    public static int phone_auth_login_button = 0x7f0801a8;

    public static int phone_auth_sheet_background = 0x7f0801a9;

    public static int rn_edit_text_material = 0x7f0801ac;

    public static int splashscreen_background = 0x7f0801b4;

    public static int splashscreen_logo = 0x7f0801b5;

    public static int src_assets_aihome_order_card_order_card_bottom = 0x7f0801b6;

    public static int src_assets_aihome_order_card_order_card_center = 0x7f0801b7;

    public static int src_assets_aihome_order_card_order_logo = 0x7f0801b8;

    public static int src_assets_aihome_pull_logo = 0x7f0801b9;

    public static int src_assets_aihome_rn_aihome_back = 0x7f0801ba;

    public static int src_assets_aihome_rn_yc_ai_home_header_bg = 0x7f0801bb;

    public static int src_assets_aihome_rn_yc_keyboard = 0x7f0801bc;

    public static int src_assets_aihome_rn_yc_mascot = 0x7f0801bd;

    public static int src_assets_aihome_rn_yc_msg_send = 0x7f0801be;

    public static int src_assets_aihome_rn_yc_new_chat = 0x7f0801bf;

    public static int src_assets_aihome_rn_yc_quick_card_bg = 0x7f0801c0;

    public static int src_assets_aihome_rn_yc_stop = 0x7f0801c1;

    public static int src_assets_aihome_rn_yc_voice_mode = 0x7f0801c2;

    public static int src_assets_aihome_rn_yc_voice_muted = 0x7f0801c3;

    public static int src_assets_aihome_rn_yc_voice_on = 0x7f0801c4;

    public static int src_assets_bootstrap_splashvideoposter = 0x7f0801c5;

    public static int src_assets_card_bg_bg_e5f8f2 = 0x7f0801c6;

    public static int src_assets_card_bg_bg_ecf0ff = 0x7f0801c7;

    public static int src_assets_card_bg_bg_f8edf8 = 0x7f0801c8;

    public static int src_assets_card_bg_bg_feeceb = 0x7f0801c9;

    public static int src_assets_card_bg_bg_fefae9 = 0x7f0801ca;

    public static int src_assets_card_logo_logo_1 = 0x7f0801cb;

    public static int src_assets_card_logo_logo_2 = 0x7f0801cc;

    public static int src_assets_card_logo_logo_3 = 0x7f0801cd;

    public static int src_assets_card_logo_logo_4 = 0x7f0801ce;

    public static int src_assets_card_logo_logo_5 = 0x7f0801cf;

    public static int src_assets_card_word_1_3_1 = 0x7f0801d0;

    public static int src_assets_card_word_1_4_1 = 0x7f0801d1;

    public static int src_assets_card_word_1_5_1 = 0x7f0801d2;

    public static int src_assets_card_word_2_3_1 = 0x7f0801d3;

    public static int src_assets_card_word_2_4_1 = 0x7f0801d4;

    public static int src_assets_card_word_2_5_1 = 0x7f0801d5;

    public static int src_assets_card_word_3_3_2 = 0x7f0801d6;

    public static int src_assets_card_word_3_4_2 = 0x7f0801d7;

    public static int src_assets_card_word_3_5_2 = 0x7f0801d8;

    public static int src_assets_card_word_4_3_1 = 0x7f0801d9;

    public static int src_assets_card_word_4_4_1 = 0x7f0801da;

    public static int src_assets_card_word_4_5_1 = 0x7f0801db;

    public static int src_assets_card_word_5_3_2 = 0x7f0801dc;

    public static int src_assets_card_word_5_4_1 = 0x7f0801dd;

    public static int src_assets_card_word_5_5_1 = 0x7f0801de;

    public static int src_assets_o2ohome_o2o_home_banner1 = 0x7f0801df;

    public static int src_assets_o2ohome_o2o_home_banner2 = 0x7f0801e0;

    public static int src_assets_o2ohome_o2o_home_banner_show = 0x7f0801e1;

    public static int src_assets_o2ohome_o2o_home_choose = 0x7f0801e2;

    public static int src_assets_o2ohome_o2o_home_choose_blue = 0x7f0801e3;

    public static int src_assets_o2ohome_o2o_home_clean = 0x7f0801e4;

    public static int src_assets_o2ohome_o2o_home_hi = 0x7f0801e5;

    public static int src_assets_o2ohome_o2o_home_list_open01 = 0x7f0801e6;

    public static int src_assets_o2ohome_o2o_home_list_open02 = 0x7f0801e7;

    public static int src_assets_o2ohome_o2o_home_list_open03 = 0x7f0801e8;

    public static int src_assets_o2ohome_o2o_home_nearby_loc01 = 0x7f0801e9;

    public static int src_assets_o2ohome_o2o_home_nearby_loc02 = 0x7f0801ea;

    public static int src_assets_o2ohome_o2o_home_pay_balance = 0x7f0801eb;

    public static int src_assets_o2ohome_o2o_home_pay_bk = 0x7f0801ec;

    public static int src_assets_o2ohome_o2o_home_pay_close = 0x7f0801ed;

    public static int src_assets_o2ohome_o2o_home_pay_select = 0x7f0801ee;

    public static int src_assets_o2ohome_o2o_home_pay_select_no = 0x7f0801ef;

    public static int src_assets_o2ohome_o2o_home_type_rk01 = 0x7f0801f0;

    public static int src_assets_o2ohome_o2o_home_type_rk01_top = 0x7f0801f1;

    public static int src_assets_o2ohome_o2o_home_type_rk02 = 0x7f0801f2;

    public static int src_assets_o2ohome_o2o_order_back = 0x7f0801f3;

    public static int src_assets_o2ohome_o2o_order_enter = 0x7f0801f4;

    public static int src_assets_o2ohome_o2o_order_line = 0x7f0801f5;

    public static int src_assets_o2ohome_o2o_order_list_loc = 0x7f0801f6;

    public static int src_assets_o2ohome_o2o_order_list_time = 0x7f0801f7;

    public static int src_assets_o2ohome_o2o_order_list_user = 0x7f0801f8;

    public static int src_assets_o2ohome_o2o_order_loc = 0x7f0801f9;

    public static int src_assets_o2ohome_tabbar_01 = 0x7f0801fa;

    public static int src_assets_o2ohome_tabbar_02 = 0x7f0801fb;

    public static int src_assets_o2ohome_tabbar_03 = 0x7f0801fc;

    public static int src_assets_o2ohome_tabbar_04 = 0x7f0801fd;

    public static int src_assets_o2ohome_tabbar_bj = 0x7f0801fe;

    public static int src_assets_o2ohome_tabbar_release = 0x7f0801ff;

    public static int src_assets_o2ohome_tabbar_release_jz = 0x7f080200;

    public static int src_assets_o2ohome_tabbar_select01 = 0x7f080201;

    public static int src_assets_o2ohome_tabbar_select02 = 0x7f080202;

    public static int src_assets_o2ohome_tabbar_select03 = 0x7f080203;

    public static int src_assets_o2ohome_tabbar_select04 = 0x7f080204;

    public static int src_assets_tencentim_rn_yc_im_send = 0x7f080205;

    public static int src_assets_tencentim_tencent_im_notice_bell = 0x7f080206;

    public static int src_assets_tencentim_tencent_im_notice_employer = 0x7f080207;

    public static int src_assets_usercenter_address = 0x7f080208;

    public static int src_assets_usercenter_arrow_right = 0x7f080209;

    public static int src_assets_usercenter_avatar = 0x7f08020a;

    public static int src_assets_usercenter_bg = 0x7f08020b;

    public static int src_assets_usercenter_customer_service = 0x7f08020c;

    public static int src_assets_usercenter_mascot_main = 0x7f08020d;

    public static int src_assets_usercenter_order_received = 0x7f08020e;

    public static int src_assets_usercenter_order_sent = 0x7f08020f;

    public static int src_assets_usercenter_settings = 0x7f080210;

    public static int src_assets_usercenter_wallet = 0x7f080211;

    public static int src_assets_wallet_alipaypay = 0x7f080212;

    public static int src_assets_wallet_rechargebalancecard = 0x7f080213;

    public static int src_assets_wallet_selectioncheck = 0x7f080214;

    public static int src_assets_wallet_walletbackground = 0x7f080215;

    public static int src_assets_wallet_walletcard = 0x7f080216;

    public static int src_assets_wallet_walletmascot = 0x7f080217;

    public static int src_assets_wallet_wechatpay = 0x7f080218;

    public static int src_assets_wallet_withdrawbackground = 0x7f080219;

    public static int src_assets_wallet_withdrawmascot = 0x7f08021a;

    public static int src_assets_wallet_withdrawrecordsbackground = 0x7f08021b;

    public static int src_assets_wallet_withdrawsummarycard = 0x7f08021c;
  }

  public static final class integer {
    private integer() {}

    public static int react_native_dev_server_port = 0x7f0b0048;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f100000;

    public static int ic_launcher_background = 0x7f100001;

    public static int ic_launcher_foreground = 0x7f100002;

    public static int ic_launcher_monochrome = 0x7f100003;

    public static int ic_launcher_round = 0x7f100004;
  }

  public static final class raw {
    private raw() {}

    public static int keep = 0x7f120000;

    public static int node_modules_expogooglefonts_materialsymbols_400regular_materialsymbols_400regular = 0x7f120001;

    public static int node_modules_expogooglefonts_oswald_200extralight_oswald_200extralight = 0x7f120002;

    public static int node_modules_expogooglefonts_oswald_300light_oswald_300light = 0x7f120003;

    public static int node_modules_expogooglefonts_oswald_400regular_oswald_400regular = 0x7f120004;

    public static int node_modules_expogooglefonts_oswald_500medium_oswald_500medium = 0x7f120005;

    public static int node_modules_expogooglefonts_oswald_600semibold_oswald_600semibold = 0x7f120006;

    public static int node_modules_expogooglefonts_oswald_700bold_oswald_700bold = 0x7f120007;

    public static int src_assets_bootstrap_splashvideo = 0x7f120008;

    public static int src_assets_card_fonts_alimamashuheitibold = 0x7f120009;

    public static int src_assets_card_fonts_dingtalkjinbuti = 0x7f12000a;

    public static int src_assets_card_fonts_fontquanxinyiguanheitiregular = 0x7f12000b;

    public static int src_assets_card_fonts_youshebiaotihei = 0x7f12000c;

    public static int src_assets_card_fonts_zihunbiantaoti = 0x7f12000d;

    public static int src_assets_fonts_sairabold = 0x7f12000e;

    public static int src_assets_fonts_sairamedium = 0x7f12000f;

    public static int src_assets_login_loginmascoterrand = 0x7f120010;

    public static int src_assets_login_loginmascothousekeeping = 0x7f120011;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f130022;

    public static int expo_runtime_version = 0x7f1300ab;

    public static int react_native_dev_server_ip = 0x7f130190;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 0x7f14000d;

    public static int JPushTheme = 0x7f140151;

    public static int Theme_App_SplashScreen = 0x7f140289;

    public static int YCPhoneAuthDialogTheme = 0x7f140518;
  }
}

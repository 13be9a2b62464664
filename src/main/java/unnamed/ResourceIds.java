/*
 * Table of int identifiers grouped by name prefix, read statically by name. Fields given a literal
 * are constant variables, which Java inlines into each class that reads them. The blank finals set
 * in the static block are not constants, so readers fetch them at run time, which triggers this
 * class's initialization, and they cannot appear as switch case labels or annotation values.
 */
package unnamed;

/**
 * Wrapper for resource ids.
 * Holds only static int ids and cannot be instantiated directly. Values rise in declaration order,
 * blank finals included, and no two fields share a value.
 */
public abstract class ResourceIds {
    /**
     * This pair is consecutive, 2131099679 and 2131099680, but the next field jumps to 2131100597.
     * Values ascend without being contiguous across groups.
     */
    public static final int androidx_core_ripple_material_light = 2131099679;
    public static final int androidx_core_secondary_text_default_material_light = 2131099680;
    /**
     * notification_action_color_filter (2131100597) and notification_icon_bg_color (2131100598)
     * are adjacent values.
     */
    public static final int notification_action_color_filter = 2131100597;
    public static final int notification_icon_bg_color = 2131100598;
    /**
     * Shares its suffix with androidx_core_ripple_material_light but holds a different value,
     * 2131100631 against 2131099679, so the two names are not interchangeable.
     */
    public static final int ripple_material_light = 2131100631;
    /**
     * Also distinct from its androidx_core_ counterpart: 2131100645 against 2131099680.
     */
    public static final int secondary_text_default_material_light = 2131100645;
    /**
     * The zxing_custom_ fields run from 2131100709 to 2131100712. Each is a constant, so readers
     * embed the literal value.
     */
    public static final int zxing_custom_possible_result_points = 2131100709;
    public static final int zxing_custom_result_view = 2131100710;
    public static final int zxing_custom_viewfinder_laser = 2131100711;
    public static final int zxing_custom_viewfinder_mask = 2131100712;
    /**
     * Blank final whose value, 2131100713, comes from the static block. That places it right after
     * zxing_custom_viewfinder_mask (2131100712).
     */
    public static final int zxing_possible_result_points;
    /**
     * Blank final, set to 2131100714 in the static block. It is not a constant expression, so it
     * cannot serve as a switch case label.
     */
    public static final int zxing_result_view;
    /**
     * zxing_status_text (2131100715) and zxing_transparent (2131100716) sit between the two blank
     * pairs. Together, the zxing fields fill 2131100709 through 2131100718, ten values without a
     * gap.
     */
    public static final int zxing_status_text = 2131100715;
    public static final int zxing_transparent = 2131100716;
    /**
     * Blank final, assigned 2131100717. Unlike the literal fields, reading it forces this class to
     * initialize first.
     */
    public static final int zxing_viewfinder_laser;
    /**
     * Blank final, assigned 2131100718, which is the highest zxing value.
     */
    public static final int zxing_viewfinder_mask;
    /**
     * The common_google_signin_btn_ fields take 2131230992 through 2131231009: eighteen fields,
     * one value each, in declaration order.
     */
    public static final int common_google_signin_btn_icon_dark = 2131230992;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230993;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230994;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230995;
    public static final int common_google_signin_btn_icon_disabled = 2131230996;
    public static final int common_google_signin_btn_icon_light = 2131230997;
    public static final int common_google_signin_btn_icon_light_focused = 2131230998;
    public static final int common_google_signin_btn_icon_light_normal = 2131230999;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231000;
    /**
     * The text_ variants follow the icon_ ones directly: icon_light_normal_background is
     * 2131231000, and text_dark starts at 2131231001.
     */
    public static final int common_google_signin_btn_text_dark = 2131231001;
    public static final int common_google_signin_btn_text_dark_focused = 2131231002;
    public static final int common_google_signin_btn_text_dark_normal = 2131231003;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231004;
    public static final int common_google_signin_btn_text_disabled = 2131231005;
    public static final int common_google_signin_btn_text_light = 2131231006;
    public static final int common_google_signin_btn_text_light_focused = 2131231007;
    public static final int common_google_signin_btn_text_light_normal = 2131231008;
    public static final int common_google_signin_btn_text_light_normal_background = 2131231009;
    /**
     * Assigned 2131230991 in the static block, one below common_google_signin_btn_icon_dark. By
     * value it comes before the whole signin run, although it is declared after it.
     */
    public static final int common_full_open_on_phone;
    /**
     * googleg_disabled_color_18 and googleg_standard_color_18 are adjacent, at 2131231051 and
     * 2131231052.
     */
    public static final int googleg_disabled_color_18 = 2131231051;
    public static final int googleg_standard_color_18 = 2131231052;
    /**
     * The abc_ fields climb by one from 2131886082 to 2131886108: twenty-seven fields without a
     * gap.
     */
    public static final int abc_action_bar_home_description = 2131886082;
    public static final int abc_action_bar_up_description = 2131886083;
    public static final int abc_action_menu_overflow_description = 2131886084;
    public static final int abc_action_mode_done = 2131886085;
    public static final int abc_activity_chooser_view_see_all = 2131886086;
    public static final int abc_activitychooserview_choose_application = 2131886087;
    public static final int abc_capital_off = 2131886088;
    public static final int abc_capital_on = 2131886089;
    public static final int abc_menu_alt_shortcut_label = 2131886090;
    public static final int abc_menu_ctrl_shortcut_label = 2131886091;
    public static final int abc_menu_delete_shortcut_label = 2131886092;
    public static final int abc_menu_enter_shortcut_label = 2131886093;
    public static final int abc_menu_function_shortcut_label = 2131886094;
    public static final int abc_menu_meta_shortcut_label = 2131886095;
    public static final int abc_menu_shift_shortcut_label = 2131886096;
    public static final int abc_menu_space_shortcut_label = 2131886097;
    public static final int abc_menu_sym_shortcut_label = 2131886098;
    public static final int abc_prepend_shortcut_label = 2131886099;
    public static final int abc_search_hint = 2131886100;
    public static final int abc_searchview_description_clear = 2131886101;
    public static final int abc_searchview_description_query = 2131886102;
    public static final int abc_searchview_description_search = 2131886103;
    public static final int abc_searchview_description_submit = 2131886104;
    public static final int abc_searchview_description_voice = 2131886105;
    public static final int abc_shareactionprovider_share_with = 2131886106;
    public static final int abc_shareactionprovider_share_with_application = 2131886107;
    public static final int abc_toolbar_collapse_description = 2131886108;
    /**
     * Values jump from 2131886108 to 2131886144 here, and small gaps follow, for example app_name
     * at 2131886145, then appbar_scrolling_view_behavior at 2131886148.
     */
    public static final int androidx_startup = 2131886144;
    public static final int app_name = 2131886145;
    public static final int appbar_scrolling_view_behavior = 2131886148;
    public static final int bottom_sheet_behavior = 2131886202;
    public static final int bottomsheet_action_expand_halfway = 2131886205;
    /**
     * Opens the bt_ run, which mixes literal fields with blank finals. Once the static block has
     * run, its seventy-one fields fill 2131886209 through 2131886279 with no gap.
     */
    public static final int bt_add_card = 2131886209;
    /**
     * bt_back, bt_cancel and bt_card_already_exists are blank and take 2131886210, 2131886211 and
     * 2131886212 from the static block, filling the values below bt_card_details (2131886213).
     */
    public static final int bt_back;
    public static final int bt_cancel;
    public static final int bt_card_already_exists;
    public static final int bt_card_details = 2131886213;
    /**
     * bt_card_not_accepted and bt_card_number_invalid take 2131886214 and 2131886215, between
     * bt_card_details and bt_card_number_required (2131886216).
     */
    public static final int bt_card_not_accepted;
    public static final int bt_card_number_invalid;
    public static final int bt_card_number_required = 2131886216;
    public static final int bt_cardholder_name_required = 2131886217;
    public static final int bt_cid = 2131886218;
    public static final int bt_confirm = 2131886219;
    public static final int bt_confirm_enrollment = 2131886220;
    /**
     * Blank final, set to 2131886221, between bt_confirm_enrollment (2131886220) and
     * bt_country_code_required (2131886222).
     */
    public static final int bt_country_code_invalid;
    public static final int bt_country_code_required = 2131886222;
    public static final int bt_cvc = 2131886223;
    public static final int bt_cvn = 2131886224;
    public static final int bt_cvv = 2131886225;
    /**
     * Blank final, set to 2131886226. Each _invalid field sits one below its _required partner, as
     * it does for card number, country code, expiration, mobile number and postal code.
     */
    public static final int bt_cvv_invalid;
    public static final int bt_cvv_required = 2131886227;
    /**
     * Opens seventeen consecutive blank finals, 2131886228 through 2131886244, ending at
     * bt_descriptor_visa. None of them is a constant expression.
     */
    public static final int bt_delete;
    public static final int bt_delete_confirmation_description;
    public static final int bt_delete_confirmation_title;
    /**
     * The fourteen bt_descriptor_ fields run from amex at 2131886231 to visa at 2131886244, each
     * one above the field before it.
     */
    public static final int bt_descriptor_amex;
    public static final int bt_descriptor_diners;
    public static final int bt_descriptor_discover;
    public static final int bt_descriptor_google_pay;
    public static final int bt_descriptor_hiper;
    public static final int bt_descriptor_hipercard;
    public static final int bt_descriptor_jcb;
    public static final int bt_descriptor_maestro;
    public static final int bt_descriptor_mastercard;
    public static final int bt_descriptor_pay_with_venmo;
    public static final int bt_descriptor_paypal;
    public static final int bt_descriptor_unionpay;
    public static final int bt_descriptor_unknown;
    public static final int bt_descriptor_visa;
    /**
     * Literal values resume at 2131886245, one above bt_descriptor_visa.
     */
    public static final int bt_done = 2131886245;
    public static final int bt_edit = 2131886246;
    public static final int bt_edit_button_description = 2131886247;
    /**
     * Blank final, set to 2131886248, one below bt_expiration_required (2131886249).
     */
    public static final int bt_expiration_invalid;
    public static final int bt_expiration_required = 2131886249;
    /**
     * The seven bt_form_hint_ fields take 2131886250 through 2131886256 in declaration order.
     */
    public static final int bt_form_hint_card_number = 2131886250;
    public static final int bt_form_hint_cardholder_name = 2131886251;
    public static final int bt_form_hint_country_code = 2131886252;
    public static final int bt_form_hint_cvv = 2131886253;
    public static final int bt_form_hint_expiration = 2131886254;
    public static final int bt_form_hint_mobile_number = 2131886255;
    public static final int bt_form_hint_postal_code = 2131886256;
    /**
     * Blank final, set to 2131886257, one below bt_mobile_number_required.
     */
    public static final int bt_mobile_number_invalid;
    public static final int bt_mobile_number_required = 2131886258;
    public static final int bt_month = 2131886259;
    public static final int bt_next = 2131886260;
    /**
     * bt_notice_of_collection, bt_other and bt_postal_code_invalid are blank and take 2131886261
     * through 2131886263, in that order.
     */
    public static final int bt_notice_of_collection;
    public static final int bt_other;
    public static final int bt_postal_code_invalid;
    public static final int bt_postal_code_required = 2131886264;
    public static final int bt_recent = 2131886265;
    public static final int bt_save_card_checkbox_name = 2131886266;
    public static final int bt_saved_payments = 2131886267;
    public static final int bt_scan_with_card_io = 2131886268;
    /**
     * Blank final, set to 2131886269, between bt_scan_with_card_io (2131886268) and bt_sms_code
     * (2131886270).
     */
    public static final int bt_select_payment_method;
    public static final int bt_sms_code = 2131886270;
    public static final int bt_sms_code_required = 2131886271;
    public static final int bt_sms_code_sent_to = 2131886272;
    public static final int bt_supported_payments = 2131886273;
    public static final int bt_unionpay_mobile_number_explanation = 2131886274;
    public static final int bt_unionpay_sms_code_invalid = 2131886275;
    public static final int bt_use_a_different_phone_number = 2131886276;
    /**
     * Blank final, set to 2131886277, between bt_use_a_different_phone_number and
     * bt_vault_manager_title. This keeps the bt_ run gap-free up to bt_year at 2131886279.
     */
    public static final int bt_vault_manager_delete_failure;
    public static final int bt_vault_manager_title = 2131886278;
    public static final int bt_year = 2131886279;
    /**
     * Past the bt_ prefix, values ascend with gaps again, starting with cancel at 2131886310.
     */
    public static final int cancel = 2131886310;
    public static final int card_network = 2131886312;
    public static final int challInfoText = 2131886318;
    public static final int character_counter_content_description = 2131886319;
    public static final int character_counter_overflowed_content_description = 2131886320;
    public static final int character_counter_pattern = 2131886321;
    public static final int clear_text_end_icon_content_description = 2131886324;
    public static final int code = 2131886330;
    /**
     * The fifteen common_google_play_services_ fields run without a gap from 2131886355 to
     * 2131886369, followed directly by common_open_on_phone.
     */
    public static final int common_google_play_services_enable_button = 2131886355;
    public static final int common_google_play_services_enable_text = 2131886356;
    public static final int common_google_play_services_enable_title = 2131886357;
    public static final int common_google_play_services_install_button = 2131886358;
    public static final int common_google_play_services_install_text = 2131886359;
    public static final int common_google_play_services_install_title = 2131886360;
    public static final int common_google_play_services_notification_channel_name = 2131886361;
    public static final int common_google_play_services_notification_ticker = 2131886362;
    public static final int common_google_play_services_unknown_issue = 2131886363;
    public static final int common_google_play_services_unsupported_text = 2131886364;
    public static final int common_google_play_services_update_button = 2131886365;
    public static final int common_google_play_services_update_text = 2131886366;
    public static final int common_google_play_services_update_title = 2131886367;
    public static final int common_google_play_services_updating_text = 2131886368;
    public static final int common_google_play_services_wear_update_text = 2131886369;
    /**
     * A separate field from common_full_open_on_phone (2131230991): 2131886370 against 2131230991,
     * so the two names are not interchangeable.
     */
    public static final int common_open_on_phone = 2131886370;
    public static final int common_signin_button_text = 2131886371;
    public static final int common_signin_button_text_long = 2131886372;
    public static final int continueText = 2131886448;
    public static final int copy_toast_msg = 2131886450;
    public static final int error_app_link_uri_or_return_url_required = 2131886555;
    public static final int error_browser_not_found = 2131886556;
    public static final int error_device_not_configured_for_deep_link = 2131886559;
    public static final int error_icon_content_description = 2131886560;
    public static final int error_request_code_invalid = 2131886564;
    public static final int exposed_dropdown_menu_content_description = 2131886567;
    public static final int fab_transformation_scrim_behavior = 2131886569;
    public static final int fab_transformation_sheet_behavior = 2131886570;
    public static final int fallback_menu_item_copy_link = 2131886572;
    public static final int fallback_menu_item_open_in_browser = 2131886573;
    public static final int fallback_menu_item_share_link = 2131886574;
    public static final int gpay_logo_description = 2131886730;
    public static final int hide_bottom_view_on_scroll_behavior = 2131886731;
    public static final int icon_content_description = 2131886742;
    public static final int issuer_image = 2131886757;
    public static final int item_view_role_description = 2131886763;
    public static final int learn_more_about_auth = 2131886774;
    /**
     * The material_ run starts at 2131887006. Gaps such as 2131887007 to 2131887009, or 2131887019
     * to 2131887021, mean a neighbouring id cannot be computed by adding one.
     */
    public static final int material_clock_display_divider = 2131887006;
    public static final int material_clock_toggle_content_description = 2131887007;
    public static final int material_hour_selection = 2131887009;
    public static final int material_hour_suffix = 2131887010;
    public static final int material_minute_selection = 2131887011;
    public static final int material_minute_suffix = 2131887012;
    public static final int material_motion_easing_accelerated = 2131887013;
    public static final int material_motion_easing_decelerated = 2131887014;
    public static final int material_motion_easing_emphasized = 2131887015;
    public static final int material_motion_easing_linear = 2131887016;
    public static final int material_motion_easing_standard = 2131887017;
    public static final int material_slider_range_end = 2131887018;
    public static final int material_slider_range_start = 2131887019;
    public static final int material_timepicker_am = 2131887021;
    public static final int material_timepicker_clock_mode_description = 2131887022;
    public static final int material_timepicker_hour = 2131887023;
    public static final int material_timepicker_minute = 2131887024;
    public static final int material_timepicker_pm = 2131887025;
    public static final int material_timepicker_select_time = 2131887026;
    public static final int material_timepicker_text_input_mode_description = 2131887027;
    /**
     * The mtrl_ fields ascend with occasional gaps from 2131887088 up to
     * mtrl_picker_toggle_to_year_selection at 2131887139.
     */
    public static final int mtrl_badge_numberless_content_description = 2131887088;
    public static final int mtrl_chip_close_icon_content_description = 2131887100;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131887101;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131887102;
    public static final int mtrl_picker_a11y_next_month = 2131887103;
    public static final int mtrl_picker_a11y_prev_month = 2131887104;
    public static final int mtrl_picker_announce_current_selection = 2131887106;
    public static final int mtrl_picker_cancel = 2131887108;
    public static final int mtrl_picker_confirm = 2131887109;
    public static final int mtrl_picker_date_header_selected = 2131887110;
    public static final int mtrl_picker_date_header_title = 2131887111;
    public static final int mtrl_picker_date_header_unselected = 2131887112;
    public static final int mtrl_picker_day_of_week_column_header = 2131887113;
    public static final int mtrl_picker_invalid_format = 2131887115;
    public static final int mtrl_picker_invalid_format_example = 2131887116;
    public static final int mtrl_picker_invalid_format_use = 2131887117;
    public static final int mtrl_picker_invalid_range = 2131887118;
    public static final int mtrl_picker_navigate_to_year_description = 2131887120;
    public static final int mtrl_picker_out_of_range = 2131887121;
    public static final int mtrl_picker_range_header_only_end_selected = 2131887122;
    public static final int mtrl_picker_range_header_only_start_selected = 2131887123;
    public static final int mtrl_picker_range_header_selected = 2131887124;
    public static final int mtrl_picker_range_header_title = 2131887125;
    public static final int mtrl_picker_range_header_unselected = 2131887126;
    public static final int mtrl_picker_save = 2131887127;
    public static final int mtrl_picker_text_input_date_hint = 2131887129;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131887130;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131887131;
    public static final int mtrl_picker_text_input_day_abbr = 2131887132;
    public static final int mtrl_picker_text_input_month_abbr = 2131887133;
    public static final int mtrl_picker_text_input_year_abbr = 2131887134;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131887136;
    public static final int mtrl_picker_toggle_to_day_selection = 2131887137;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131887138;
    public static final int mtrl_picker_toggle_to_year_selection = 2131887139;
    public static final int need_some_help = 2131887151;
    public static final int next = 2131887152;
    /**
     * password_toggle_content_description and the four path_password_ fields are consecutive,
     * 2131887185 through 2131887189.
     */
    public static final int password_toggle_content_description = 2131887185;
    public static final int path_password_eye = 2131887186;
    public static final int path_password_eye_mask_strike_through = 2131887187;
    public static final int path_password_eye_mask_visible = 2131887188;
    public static final int path_password_strike_through = 2131887189;
    public static final int payment_security = 2131887242;
    /**
     * Jumps here are large, for example payment_security at 2131887242, then processing at
     * 2131887542. Adjacent values are not spaced evenly.
     */
    public static final int processing = 2131887542;
    public static final int ps_image = 2131887556;
    public static final int resend_code = 2131887625;
    public static final int search_menu_title = 2131887645;
    public static final int secured_checkout = 2131887688;
    public static final int singe_select_challenge_info = 2131887720;
    public static final int ss_challengeinfo_lable = 2131887746;
    public static final int status_bar_notification_info_overflow = 2131887754;
    public static final int textview = 2131887761;
    public static final int toolbar_title = 2131887805;
    public static final int verify = 2131887903;
    public static final int verify_by_phone = 2131887904;
    /**
     * Holds the largest value in the table, 2131887912. Every other field is smaller.
     */
    public static final int wallet_buy_button_place_holder = 2131887912;

    static {
        // Runs once, when the class initializes, and gives each of the thirty-six blank finals its
        // only value. Java rejects the class if any of them is left unassigned or is assigned
        // twice.
        zxing_possible_result_points = 2131100713;
        zxing_result_view = 2131100714;
        zxing_viewfinder_laser = 2131100717;
        zxing_viewfinder_mask = 2131100718;
        common_full_open_on_phone = 2131230991;
        // The remaining thirty-one assignments all use the bt_ prefix and follow their declaration
        // order, each value higher than the one before.
        bt_back = 2131886210;
        bt_cancel = 2131886211;
        bt_card_already_exists = 2131886212;
        bt_card_not_accepted = 2131886214;
        bt_card_number_invalid = 2131886215;
        bt_country_code_invalid = 2131886221;
        bt_cvv_invalid = 2131886226;
        bt_delete = 2131886228;
        bt_delete_confirmation_description = 2131886229;
        bt_delete_confirmation_title = 2131886230;
        // The fourteen descriptor values are consecutive, amex first and visa last.
        bt_descriptor_amex = 2131886231;
        bt_descriptor_diners = 2131886232;
        bt_descriptor_discover = 2131886233;
        bt_descriptor_google_pay = 2131886234;
        bt_descriptor_hiper = 2131886235;
        bt_descriptor_hipercard = 2131886236;
        bt_descriptor_jcb = 2131886237;
        bt_descriptor_maestro = 2131886238;
        bt_descriptor_mastercard = 2131886239;
        bt_descriptor_pay_with_venmo = 2131886240;
        bt_descriptor_paypal = 2131886241;
        bt_descriptor_unionpay = 2131886242;
        bt_descriptor_unknown = 2131886243;
        bt_descriptor_visa = 2131886244;
        bt_expiration_invalid = 2131886248;
        bt_mobile_number_invalid = 2131886257;
        bt_notice_of_collection = 2131886261;
        bt_other = 2131886262;
        bt_postal_code_invalid = 2131886263;
        bt_select_payment_method = 2131886269;
        bt_vault_manager_delete_failure = 2131886277;
    }
}

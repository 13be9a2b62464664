/*
 * Declares named int constants for color resources, all public static final. bt_white is the one
 * constant assigned in the static block instead of at its declaration. The values rise in
 * declaration order with gaps, so no two are equal.
 */
package unnamed;

public abstract class ColorResources2 {
    public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static final int abc_background_cache_hint_selector_material_light = 2131099649;
    public static final int abc_btn_colored_borderless_text_material = 2131099650;
    public static final int abc_btn_colored_text_material = 2131099651;
    public static final int abc_color_highlight_material = 2131099652;
    public static final int abc_hint_foreground_material_dark = 2131099655;
    public static final int abc_hint_foreground_material_light = 2131099656;
    public static final int abc_primary_text_disable_only_material_dark = 2131099657;
    public static final int abc_primary_text_disable_only_material_light = 2131099658;
    public static final int abc_primary_text_material_dark = 2131099659;
    public static final int abc_primary_text_material_light = 2131099660;
    public static final int abc_search_url_text = 2131099661;
    public static final int abc_search_url_text_normal = 2131099662;
    public static final int abc_search_url_text_pressed = 2131099663;
    public static final int abc_search_url_text_selected = 2131099664;
    public static final int abc_secondary_text_material_dark = 2131099665;
    public static final int abc_secondary_text_material_light = 2131099666;
    public static final int abc_tint_btn_checkable = 2131099667;
    public static final int abc_tint_default = 2131099668;
    public static final int abc_tint_edittext = 2131099669;
    public static final int abc_tint_seek_thumb = 2131099670;
    public static final int abc_tint_spinner = 2131099671;
    public static final int abc_tint_switch_track = 2131099672;
    public static final int accent_material_dark = 2131099677;
    public static final int accent_material_light = 2131099678;
    public static final int androidx_core_ripple_material_light = 2131099679;
    public static final int androidx_core_secondary_text_default_material_light = 2131099680;
    public static final int background_floating_material_dark = 2131099684;
    public static final int background_floating_material_light = 2131099685;
    public static final int background_material_dark = 2131099688;
    public static final int background_material_light = 2131099689;
    public static final int bright_foreground_disabled_material_dark = 2131099708;
    public static final int bright_foreground_disabled_material_light = 2131099709;
    public static final int bright_foreground_inverse_material_dark = 2131099710;
    public static final int bright_foreground_inverse_material_light = 2131099711;
    public static final int bright_foreground_material_dark = 2131099712;
    public static final int bright_foreground_material_light = 2131099713;
    public static final int bt_black = 2131099720;
    public static final int bt_black_12 = 2131099721;
    public static final int bt_black_38 = 2131099722;
    public static final int bt_black_54 = 2131099723;
    public static final int bt_black_87 = 2131099724;
    public static final int bt_blue = 2131099726;
    public static final int bt_expiration_date_sheet_background_dark = 2131099734;
    public static final int bt_expiration_date_sheet_background_light = 2131099735;
    public static final int bt_light_gray = 2131099736;
    /**
     * bt_white is a blank final set only in the static initializer. Unlike the others it is
     * therefore not a compile-time constant, and reads of it from other classes are not inlined.
     */
    public static final int bt_white;
    public static final int bt_white_12 = 2131099742;
    public static final int bt_white_38 = 2131099743;
    public static final int bt_white_54 = 2131099744;
    public static final int bt_white_87 = 2131099745;
    public static final int button_material_dark = 2131099751;
    public static final int button_material_light = 2131099752;
    public static final int cardview_dark_background = 2131099789;
    public static final int cardview_light_background = 2131099790;
    public static final int cardview_shadow_end_color = 2131099791;
    public static final int cardview_shadow_start_color = 2131099792;
    public static final int design_bottom_navigation_shadow_color = 2131099843;
    public static final int design_default_color_primary = 2131099865;
    public static final int design_default_color_primary_dark = 2131099866;
    public static final int design_error = 2131099871;
    public static final int design_fab_shadow_end_color = 2131099872;
    public static final int design_fab_shadow_mid_color = 2131099873;
    public static final int design_fab_shadow_start_color = 2131099874;
    public static final int design_fab_stroke_end_inner_color = 2131099875;
    public static final int design_fab_stroke_end_outer_color = 2131099876;
    public static final int design_fab_stroke_top_inner_color = 2131099877;
    public static final int design_fab_stroke_top_outer_color = 2131099878;
    public static final int design_snackbar_background_color = 2131099880;
    public static final int dim_foreground_disabled_material_dark = 2131099881;
    public static final int dim_foreground_disabled_material_light = 2131099882;
    public static final int dim_foreground_material_dark = 2131099883;
    public static final int dim_foreground_material_light = 2131099884;
    public static final int error_color_material_dark = 2131099901;
    public static final int error_color_material_light = 2131099902;
    public static final int foreground_material_dark = 2131099912;
    public static final int foreground_material_light = 2131099913;
    public static final int highlighted_text_material_dark = 2131099915;
    public static final int highlighted_text_material_light = 2131099916;
    public static final int material_blue_grey_800 = 2131100374;
    public static final int material_blue_grey_900 = 2131100375;
    public static final int material_blue_grey_950 = 2131100376;
    public static final int material_deep_teal_200 = 2131100378;
    public static final int material_deep_teal_500 = 2131100379;
    public static final int material_grey_100 = 2131100454;
    public static final int material_grey_300 = 2131100455;
    public static final int material_grey_50 = 2131100456;
    public static final int material_grey_600 = 2131100457;
    public static final int material_grey_800 = 2131100458;
    public static final int material_grey_850 = 2131100459;
    public static final int material_grey_900 = 2131100460;
    public static final int mtrl_btn_bg_color_selector = 2131100542;
    public static final int mtrl_btn_ripple_color = 2131100543;
    public static final int mtrl_btn_stroke_color_selector = 2131100544;
    public static final int mtrl_btn_text_btn_ripple_color = 2131100546;
    public static final int mtrl_btn_text_color_disabled = 2131100547;
    public static final int mtrl_btn_text_color_selector = 2131100548;
    public static final int mtrl_btn_transparent_bg_color = 2131100549;
    public static final int mtrl_chip_background_color = 2131100554;
    public static final int mtrl_chip_close_icon_tint = 2131100555;
    public static final int mtrl_chip_text_color = 2131100557;
    public static final int mtrl_fab_ripple_color = 2131100564;
    public static final int mtrl_scrim_color = 2131100581;
    public static final int mtrl_tabs_colored_ripple_color = 2131100586;
    public static final int mtrl_tabs_icon_color_selector = 2131100587;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131100588;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131100589;
    public static final int mtrl_tabs_ripple_color = 2131100590;
    public static final int mtrl_text_btn_text_color_selector = 2131100591;
    public static final int mtrl_textinput_default_box_stroke_color = 2131100592;
    public static final int mtrl_textinput_disabled_color = 2131100593;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131100594;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131100596;
    public static final int notification_action_color_filter = 2131100597;
    public static final int notification_icon_bg_color = 2131100598;
    public static final int primary_dark_material_dark = 2131100612;
    public static final int primary_dark_material_light = 2131100613;
    public static final int primary_material_dark = 2131100614;
    public static final int primary_material_light = 2131100615;
    public static final int primary_text_default_material_dark = 2131100617;
    public static final int primary_text_default_material_light = 2131100618;
    public static final int primary_text_disabled_material_dark = 2131100619;
    public static final int primary_text_disabled_material_light = 2131100620;
    public static final int ripple_material_dark = 2131100630;
    public static final int ripple_material_light = 2131100631;
    public static final int secondary_text_default_material_dark = 2131100644;
    public static final int secondary_text_default_material_light = 2131100645;
    public static final int secondary_text_disabled_material_dark = 2131100646;
    public static final int secondary_text_disabled_material_light = 2131100647;
    public static final int switch_thumb_disabled_material_dark = 2131100663;
    public static final int switch_thumb_disabled_material_light = 2131100664;
    public static final int switch_thumb_material_dark = 2131100665;
    public static final int switch_thumb_material_light = 2131100666;
    public static final int switch_thumb_normal_material_dark = 2131100667;
    public static final int switch_thumb_normal_material_light = 2131100668;
    public static final int tooltip_background_dark = 2131100683;
    public static final int tooltip_background_light = 2131100684;

    static {
        // This value falls between bt_light_gray and bt_white_12, so it keeps the ascending order
        // of the list.
        bt_white = 2131099741;
    }

    /**
     * The class is abstract, so this public constructor runs only through a subclass.
     */
    public ColorResources2() {
    }
}

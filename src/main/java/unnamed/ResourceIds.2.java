package unnamed;

/** Wrapper for resource ids. */
public abstract class ResourceIds {
    /**
     * Fields given a literal are compile-time constants, so callers get the value inlined and must
     * be recompiled if it changes.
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
     * Assigned in the static block, so this is not a compile-time constant; callers read it at run
     * time, which triggers class initialization.
     */
    public static final int common_full_open_on_phone;
    public static final int googleg_disabled_color_18 = 2131231051;
    public static final int googleg_standard_color_18 = 2131231052;

    static {
        common_full_open_on_phone = 2131230991;
    }
}

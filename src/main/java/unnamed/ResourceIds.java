package unnamed;

public abstract class ResourceIds {
    /**
     * Fixed resource identifiers; each name must keep its number or it points at another resource.
     */
    public static final int androidx_core_ripple_material_light = 2131099679;
    public static final int androidx_core_secondary_text_default_material_light = 2131099680;
    public static final int notification_action_color_filter = 2131100597;
    public static final int notification_icon_bg_color = 2131100598;
    public static final int ripple_material_light = 2131100631;
    public static final int secondary_text_default_material_light = 2131100645;
    public static final int zxing_custom_possible_result_points = 2131100709;
    public static final int zxing_custom_result_view = 2131100710;
    public static final int zxing_custom_viewfinder_laser = 2131100711;
    public static final int zxing_custom_viewfinder_mask = 2131100712;
    /**
     * These four are assigned in the static block, so they are not compile-time constants: callers
     * read them at run time instead of inlining them.
     */
    public static final int zxing_possible_result_points;
    public static final int zxing_result_view;
    public static final int zxing_status_text = 2131100715;
    public static final int zxing_transparent = 2131100716;
    public static final int zxing_viewfinder_laser;
    public static final int zxing_viewfinder_mask;

    static {
        zxing_possible_result_points = 2131100713;
        zxing_result_view = 2131100714;
        zxing_viewfinder_laser = 2131100717;
        zxing_viewfinder_mask = 2131100718;
    }
}

/*
 * Integer view ids for the banner, modal, content, footer, button, media, progress and web view
 * parts of layouts. As static final int constants they are inlined into the code that reads them,
 * so a change here reaches a caller only when that caller is recompiled.
 */
package unnamed;

public abstract class ViewIds {
    public static final int banner = 2131296444;
    public static final int banner_content = 2131296445;
    public static final int banner_pull = 2131296446;
    public static final int body = 2131296461;
    public static final int buttons = 2131296565;
    public static final int content_holder = 2131296688;
    public static final int dismiss = 2131296761;
    public static final int footer = 2131296882;
    public static final int footer_holder = 2131296886;
    public static final int heading = 2131297096;
    public static final int media = 2131297385;
    public static final int modal = 2131297400;
    public static final int modal_content = 2131297401;
    public static final int progress = 2131297586;
    public static final int ua_iam_banner_content_left_image = 2131297995;
    public static final int ua_iam_modal_header_body_media = 2131297996;
    public static final int web_view = 2131298060;
}

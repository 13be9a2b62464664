/*
 * Integer view identifiers used by the message center screens, one named constant per view.
 */
package unnamed;

public abstract class MessageCenterViewIds {

	/**
	 * As compile-time constants, these values are copied into using code, which must be recompiled
	 * after any change here.
	 */
	public static final int checkbox = 2131296599;

	public static final int container = 2131296671;

	public static final int date = 2131296709;

	public static final int delete = 2131296726;

	public static final int error = 2131296815;

	public static final int error_message = 2131296816;

	public static final int image = 2131297133;

	public static final int mark_read = 2131297349;

	public static final int message_container = 2131297394;

	public static final int message_list_container = 2131297395;

	public static final int retry_button = 2131297642;

	public static final int select_all = 2131297710;

	public static final int swipe_container = 2131297810;

	public static final int title = 2131297908;

}

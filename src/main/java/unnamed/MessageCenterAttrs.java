/*
 * Integer attribute identifiers for message center styling, one constant per attribute.
 */
package unnamed;

public abstract class MessageCenterAttrs {

    /**
     * These are compile-time constants, so using code gets the values copied in when compiled; a
     * changed value takes effect there only after that code is recompiled.
     */
    public static final int messageCenterStyle = 2130969604;
    public static final int messageCenterDividerColor = 2130969596;
    public static final int messageCenterEmptyMessageText = 2130969597;
    public static final int messageCenterEmptyMessageTextAppearance = 2130969598;
    public static final int messageCenterItemBackground = 2130969599;
    public static final int messageCenterItemDateTextAppearance = 2130969600;
    public static final int messageCenterItemIconEnabled = 2130969601;
    public static final int messageCenterItemIconPlaceholder = 2130969602;
    public static final int messageCenterItemTitleTextAppearance = 2130969603;
    public static final int messageNotSelectedText = 2130969605;
    public static final int messageNotSelectedTextAppearance = 2130969606;
}

/*
 * Index constants for styled attribute arrays. Each MessageCenter_* constant is the position of
 * its attribute in the MessageCenter array, and Theme_messageCenterStyle is position 0 in Theme,
 * so values read through these arrays are looked up by these indexes.
 */
package unnamed;

abstract public class MessageCenterAttrs2 {
    public static final int Theme_messageCenterStyle = 0;

    public static final int MessageCenter_messageCenterDividerColor = 0;
    public static final int MessageCenter_messageCenterEmptyMessageText = 1;
    public static final int MessageCenter_messageCenterEmptyMessageTextAppearance = 2;
    public static final int MessageCenter_messageCenterItemBackground = 3;
    public static final int MessageCenter_messageCenterItemDateTextAppearance = 4;
    public static final int MessageCenter_messageCenterItemIconEnabled = 5;
    public static final int MessageCenter_messageCenterItemIconPlaceholder = 6;
    public static final int MessageCenter_messageCenterItemTitleTextAppearance = 7;
    public static final int MessageCenter_messageNotSelectedText = 8;
    public static final int MessageCenter_messageNotSelectedTextAppearance = 9;

    /**
     * Entry order must stay in step with the index constants above. Inserting or moving an
     * attribute shifts every later index; for example, messageNotSelectedText must stay at
     * position 8.
     */
    public static final int[] MessageCenter = new int[]{
            R.attr.messageCenterDividerColor,
            R.attr.messageCenterEmptyMessageText,
            R.attr.messageCenterEmptyMessageTextAppearance,
            R.attr.messageCenterItemBackground,
            R.attr.messageCenterItemDateTextAppearance,
            R.attr.messageCenterItemIconEnabled,
            R.attr.messageCenterItemIconPlaceholder,
            R.attr.messageCenterItemTitleTextAppearance,
            R.attr.messageNotSelectedText,
            R.attr.messageNotSelectedTextAppearance
    };

    public static final int[] Theme = new int[]{
            R.attr.messageCenterStyle
    };
}

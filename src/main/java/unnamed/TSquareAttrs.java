/*
 * Constant integer ids for tsquare attributes, numbered consecutively from dayBackground through
 * titleTextColor.
 */
package unnamed;

public abstract class TSquareAttrs
{
  public static final int tsquare_dayBackground = 2130970192;
  public static final int tsquare_dayTextColor = 2130970193;
  public static final int tsquare_displayHeader = 2130970194;
  public static final int tsquare_dividerColor = 2130970195;
  public static final int tsquare_headerTextColor = 2130970196;
  public static final int tsquare_state_current_month;
  public static final int tsquare_state_highlighted;
  public static final int tsquare_state_range_first;
  public static final int tsquare_state_range_last;
  public static final int tsquare_state_range_middle;
  public static final int tsquare_state_selectable;
  public static final int tsquare_state_today;
  public static final int tsquare_titleTextColor = 2130970204;
  
  /**
   * The state ids are assigned here rather than inline, so they are not compile-time constants.
   * Code that uses them reads the field at run time instead of inlining the value.
   */
  static
  {
    tsquare_state_current_month = 2130970197;
    tsquare_state_highlighted = 2130970198;
    tsquare_state_range_first = 2130970199;
    tsquare_state_range_last = 2130970200;
    tsquare_state_range_middle = 2130970201;
    tsquare_state_selectable = 2130970202;
    tsquare_state_today = 2130970203;
  }
}

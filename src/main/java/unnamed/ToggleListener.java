/*
 * Callbacks for toggle item clicks, option selection, checked changes and enabled state.
 */
package unnamed;

public interface ToggleListener {
    void onItemClick(ToggleSettings.Holder holder);
    void onSelectionChanged(ToggleOption first, ToggleOption second);
    void onCheckedChanged(boolean checked);
    void setEnabled(boolean enabled);
}

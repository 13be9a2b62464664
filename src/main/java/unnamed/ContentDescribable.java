/*
 * Contract for items that expose an icon spec together with a text content description.
 */
package unnamed;

public interface ContentDescribable {
    IconSpec getIcon();

    String getContentDescription();
}

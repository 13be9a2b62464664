/*
 * Builds plain-text notices that list items limited to one delivery mode, framed by a fixed
 * opening and closing sentence.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.listoptions;

import java.util.ArrayList;

import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection;

public class ConcessionDeliveryModeHelper {

    public static String createDeliveryOnlyItemsMessage(ArrayList<Selection> deliveryOnlyItems) {
        return createItemsMessage("These items are delivery only:", deliveryOnlyItems, "Your other items can be picked up at the counter.");
    }

    public static String createPickupOnlyItemsMessage(ArrayList<Selection> pickupOnlyItems) {
        return createItemsMessage("These items are pickup only:", pickupOnlyItems, "Your other items can be delivered to your seat.");
    }

    /**
     * Each description goes on its own line after the prefix, followed by a blank line and then
     * the suffix. Items A and B give the lines prefix, A, B, an empty line, suffix. An empty list
     * gives the prefix, an empty line and the suffix.
     */
    public static String createItemsMessage(String prefixText, ArrayList<Selection> items, String suffixText) {
        String message = prefixText + "\n";

        for (Selection deliveryOnlyItem : items) {
            message = new StringBuilder(message).append(deliveryOnlyItem.getConcession()
                    .getDescription()).append("\n").toString();
        }

        message = message + "\n" + suffixText;

        return message;
    }
}

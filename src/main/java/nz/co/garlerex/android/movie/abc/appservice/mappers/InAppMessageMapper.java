/*
 * Converts server in-app message entities into InAppMessage objects. mapList delegates each entity
 * to map and keeps only the non-null results, so the list order follows the server's. Buttons are
 * filtered inside map in the same way.
 */
package nz.co.garlerex.android.movie.abc.appservice.mappers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.models.InAppMessage;
import nz.co.garlerex.android.movie.abc.models.InAppMessageButton;
import nz.co.garlerex.android.movie.abc.models.InAppMessageType;
import nz.co.garlerex.android.movie.mobileApi.models.InAppMessageEntity;

/**
 * Turns the server's in-app messages into the app's. A message without an id or text, and a button
 * without text or link, cannot be shown and is dropped.
 */
public class InAppMessageMapper {

    @Inject
    public InAppMessageMapper() {
    }

    public List<InAppMessage> mapList(List<? extends InAppMessageEntity> entities) {
        List<InAppMessage> messages = new ArrayList<>();
        // A null list gives an empty, modifiable list rather than null.
        if (entities == null) {
            return messages;
        }
        for (InAppMessageEntity entity : entities) {
            InAppMessage message = map(entity);
            if (message != null) {
                messages.add(message);
            }
        }
        return messages;
    }

    public InAppMessage map(InAppMessageEntity entity) {
        // Null from here tells mapList to skip the entity. Title, type, dates and version may all
        // be null and still give a message.
        if (entity == null || entity.getId() == null || entity.getMessage() == null) {
            return null;
        }
        List<InAppMessageButton> buttons = new ArrayList<>();
        if (entity.getButtons() != null) {
            for (InAppMessageEntity.Button button : entity.getButtons()) {
                // Null buttons, and buttons lacking text or a link, are dropped one by one without
                // rejecting the message.
                if (button != null && button.getText() != null && button.getUrl() != null) {
                    buttons.add(new InAppMessageButton(button.getText(), button.getUrl()));
                }
            }
        }
        // The type text goes through InAppMessageType.from. The dismiss button shows only for an
        // explicit true; null means it is hidden.
        return new InAppMessage(
                entity.getId(),
                InAppMessageType.from(entity.getType()),
                entity.getEffectiveFrom(),
                entity.getEffectiveTo(),
                entity.getVersion(),
                entity.getTitle(),
                entity.getMessage(),
                buttons,
                Boolean.TRUE.equals(entity.getShowDismissButton()));
    }
}

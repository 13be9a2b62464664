/*
 * Names one piece of media an item refers to: a web page, an image or a video, given by its string
 * value and an enabled flag. collectMediaReferences walks a content item and gathers every
 * reference it finds. It handles the item's own kind first, then recurses into children when the
 * item is a container. Results from all levels merge into one HashSet.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.List;

public class MediaReference {
    public enum Kind { WEB_PAGE, IMAGE, VIDEO }
    public final Kind type;
    public final String value;

    /**
     * The two-argument constructor sets this to true. The three-argument form takes it from the
     * caller.
     */
    public final Boolean enabled;

    public MediaReference(@NonNull Kind type, @NonNull String value) {
        this.type = type;
        this.value = value;
        this.enabled = true;
    }

    public MediaReference(@NonNull Kind type, @NonNull String value, @NonNull Boolean enabled) {
        this.type = type;
        this.value = value;
        this.enabled = enabled;
    }

    public static HashSet<MediaReference> collectMediaReferences(ContentItem item) {
        HashSet<MediaReference> out = new HashSet<>();
        switch (item.getType()) {
            case WEB_VIEW:
                WebConfig webViewItem = (WebConfig)item;
                out.add(new MediaReference(Kind.WEB_PAGE, webViewItem.url));
                break;
            case MEDIA:
                MediaItem mediaItem = (MediaItem)item;
                // The media kind's ordinal picks the reference type: 0 gives IMAGE, 1 and 2 give
                // VIDEO, and any other ordinal adds nothing.
                switch (mediaItem.kind.ordinal()) {
                    case 0:
                        out.add(new MediaReference(Kind.IMAGE, mediaItem.value));
                        break;

                    case 1:
                    case 2:
                        out.add(new MediaReference(Kind.VIDEO, mediaItem.value));
                        break;
                }

                break;
            case IMAGE_BUTTON:
                ImageButtonItem imageButton = (ImageButtonItem)item;
                Image buttonImage = imageButton.image;
                // Only URL-typed button images add a reference. Other image types are skipped.
                if (buttonImage.type == ImageType.URL) {
                    UrlImage urlImage = (UrlImage)buttonImage;
                    out.add(new MediaReference(Kind.IMAGE, urlImage.url));
                }
                break;
        }

        // The container check runs for every item after the switch, whatever its kind, so any
        // container's own media and all nested media are collected.
        if (item instanceof ContainerItem) {
            ContainerItem container = (ContainerItem)item;
            for (ParsedInfo child : (List<ParsedInfo>) container.getChildren()) {
                out.addAll(collectMediaReferences(child.info));
            }
        }

        return out;
    }
}

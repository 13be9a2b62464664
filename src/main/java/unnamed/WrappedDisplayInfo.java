/*
 * A DisplayInfoBase whose getters all read from one DisplayInfoData built from the given json at
 * construction, while the superclass receives null. The constructor checks json for null before
 * building the content and may throw JsonException.
 */
package unnamed;

import com.urbanairship.json.JsonException;

import java.util.List;

/**
 * Wraps a json content inside of a DisplayInfo.
 */
public final class WrappedDisplayInfo extends DisplayInfoBase {

    /**
     * Final and assigned once, so every getter returns values from the same parsed content.
     */
    public final DisplayInfoData content;

    public WrappedDisplayInfo(Context2 json) throws JsonException {
        super(null);
        Checks.checkNotNullParameter(json, "json");
        content = new DisplayInfoData(json);
    }

    @Override
    public final List getButtons() {
        return content.buttons;
    }

    @Override
    public final DisplayStyle getStyle() {
        return content.style;
    }

    @Override
    public final DisplayImage getImage() {
        return content.image;
    }

    @Override
    public final DisplayType getType() {
        return content.type;
    }

    @Override
    public final DisplayVisibility getVisibility() {
        return content.visibility;
    }

    @Override
    public final List getLinks() {
        return content.links;
    }

    @Override
    public final ColorSelectorSet getPadding() {
        return content.padding;
    }
}

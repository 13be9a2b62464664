/*
 * Holds a checkbox's style and parses its content from JSON: CheckboxContent.parse turns each
 * entry of the "shapes" array into a CheckboxShape, in array order, and builds a CheckboxIcon from
 * the "icon" object only when that object has entries. The model passes ComponentType.CHECKBOX to
 * its superclass.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.urbanairship.json.JsonException;

import java.util.ArrayList;
import java.util.List;

/**
 * Model for the view.
 */
public class CheckboxModel extends MemoryAccessor {

    @NonNull
    public final CheckboxStyle checkboxStyle;

    public CheckboxModel(@NonNull CheckboxStyle checkboxStyle) {
        super(ComponentType.CHECKBOX);
        this.checkboxStyle = checkboxStyle;
    }

    /**
     * Content model.
     */
    public static class CheckboxContent {
        @NonNull
        public final List<CheckboxShape> shapes;

        @Nullable
        public final CheckboxIcon icon;

        public CheckboxContent(@NonNull List<CheckboxShape> shapes, @Nullable CheckboxIcon icon) {
            this.shapes = shapes;
            this.icon = icon;
        }

        @NonNull
        public static CheckboxContent parse(@NonNull Context2 contentObject) throws JsonException {
            JsonArrayValue shapeValues;
            // Each array element must read as an object, because the loop below calls toObject on
            // every element before handing it to CheckboxShape.fromJson; an empty array gives an
            // empty shape list.
            shapeValues = contentObject.get("shapes").toArray();

            Context2 iconObjectJSON;
            iconObjectJSON = contentObject.get("icon")
                    .toObject();

            ArrayList<CheckboxShape> shapes;
            shapes = new ArrayList<>();

            int index;
            index = 0;

            while (index < shapeValues.values.size()) {
                Context2 shapeJSON;
                shapeJSON = shapeValues.get(index).toObject();

                CheckboxShape shape;
                shape = CheckboxShape.fromJson(shapeJSON);
                shapes.add(shape);
                index++;
            }

            CheckboxIcon icon;
            boolean iconEmpty;
            // An icon object with no entries means no icon, so icon is null and
            // CheckboxIcon.fromJson is never called with it.
            iconEmpty = iconObjectJSON.map.isEmpty();

            if (!iconEmpty) {
                icon = CheckboxIcon.fromJson(iconObjectJSON);
            } else {
                icon = null;
            }

            return new CheckboxContent(shapes, icon);
        }
    }
}

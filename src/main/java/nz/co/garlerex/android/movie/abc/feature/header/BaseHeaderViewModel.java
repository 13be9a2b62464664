/*
 * Supplies one fixed set of observable header fields. Each getter returns the same instance every
 * time, so callers set values on it and bound views update. Title and badge start as empty text
 * and the image URL as null.
 */
package nz.co.garlerex.android.movie.abc.feature.header;

import androidx.databinding.ObservableField;

public class BaseHeaderViewModel implements IHeaderViewModel {

    private final ObservableField<String> title = new ObservableField<>("");
    private final ObservableField<String> imageUrl = new ObservableField<>();
    private final ObservableField<String> discountBadgeText = new ObservableField<>("");

    @Override
    public ObservableField<String> getTitle() {
        return title;
    }

    @Override
    public ObservableField<String> getImageUrl() {
        return imageUrl;
    }

    @Override
    public ObservableField<String> getDiscountBadgeText() {
        return discountBadgeText;
    }
}

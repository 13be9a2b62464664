package nz.co.garlerex.android.movie.abc.feature.header;

import androidx.databinding.ObservableField;

/**
 * The image header of a detail screen: its image, title and the badge shown over the image.
 */
public interface IHeaderViewModel {

    ObservableField<String> getTitle();

    ObservableField<String> getImageUrl();

    ObservableField<String> getDiscountBadgeText();
}

/*
 * A pager page that shows an advertisement image and opens a link in a web view when the image is
 * tapped. Construction injects the CDN URL helper, navigation controller, Picasso and UI flow
 * settings, then inflates the item layout into this view. setAdvertisingMedia builds a sized image
 * URL, loads it, chooses a link and wires the click. Each injected field is checked before use and
 * raises an uninitialized-property error if it is still null.
 */
package nz.co.garlerex.android.movie.abc.feature.advertising.advertpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.inject.Inject;
import com.squareup.picasso.Picasso;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.ComponentAdvertItemBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.advertising.Advertisement;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrlHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AdvertPagerItem extends ConstraintLayout {
    @Inject
    private CdnUrlHelper cdnUrlFactory;
    private final ComponentAdvertItemBinding binding;
    @Inject
    private NavigationController navigationController;
    @Inject
    private Picasso picasso;
    @Inject
    private UiFlowSettings uiFlowSettings;

    public AdvertPagerItem(Context context) {
        this(context, null, 0, 6, null);
    }

    /**
     * Static bridge for the click listener, so the lambda captures only the item and the chosen
     * link before forwarding to onAdvertClicked.
     */
    public static void openAdvertLink(AdvertPagerItem advertPagerItem, String str, View view) {
        onAdvertClicked(advertPagerItem, str, view);
    }

    private static final void onAdvertClicked(AdvertPagerItem this$0, String linkUrl, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        NavigationController navigationController = this$0.navigationController;
        if (navigationController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigationController");
            throw null;
        }
        navigationController.showWebView(linkUrl, true);
    }

    public final void setAdvertisingMedia(Advertisement advert) {
        Intrinsics.checkNotNullParameter(advert, "advert");
        CdnUrlHelper cdnUrlHelper = this.cdnUrlFactory;
        if (cdnUrlHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cdnUrlFactory");
            throw null;
        }
        String imageUrl = cdnUrlHelper.createUrlForAdvertisementImage(advert.getId())
                .setSize(getWidth(), getHeight()).toString();
        // An empty URL returns early, so neither an image nor a click handler is set.
        if (imageUrl.length() == 0) {
            return;
        }
        Picasso picasso = this.picasso;
        if (picasso == null) {
            Intrinsics.throwUninitializedPropertyAccessException("picasso");
            throw null;
        }
        // The default advert poster serves as both the loading and the error image, and noFade
        // shows the result without Picasso's fade-in.
        picasso.load(imageUrl).placeholder(R.drawable.default_ad_poster).error(R.drawable.default_ad_poster).noFade().into(this.binding.advertPagerItemImage);
        String linkUrl = advert.getLinkUrl();
        // The advert's own link wins when it is non-empty; a null or empty link falls back to the
        // default advertising URL from the settings.
        if (linkUrl == null || linkUrl.length() == 0) {
            UiFlowSettings uiFlowSettings = this.uiFlowSettings;
            if (uiFlowSettings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("uiFlowSettings");
                throw null;
            }
            linkUrl = uiFlowSettings.getDefaultAdvertisingUrl();
        } else {
            linkUrl = advert.getLinkUrl();
        }
        // When neither source yields a link, the image keeps no click listener.
        if (linkUrl == null || linkUrl.length() == 0) {
            return;
        }
        final String advertLink = linkUrl;
        this.binding.advertPagerItemImage.setOnClickListener(view -> openAdvertLink(this, advertLink, view));
    }

    public AdvertPagerItem(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public AdvertPagerItem(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker jVar) {
        // Each set bit in the mask replaces an argument with its default: bit 2 forces a null
        // attribute set and bit 4 a style of 0. So mask 6 drops both, while mask 4 keeps the given
        // attribute set.
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    public AdvertPagerItem(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        // Injection must come before any setAdvertisingMedia call, or the fields stay null and the
        // access checks throw.
        Injection.getInjector().injectMembers(this);
        // attachToRoot true adds the inflated layout as this view's children.
        ComponentAdvertItemBinding inflate = ComponentAdvertItemBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
    }
}

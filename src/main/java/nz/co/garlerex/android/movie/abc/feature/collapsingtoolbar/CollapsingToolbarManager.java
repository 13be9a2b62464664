/*
 * Drives one activity's collapsing app bar from views found in the given root. A scroll mode
 * decides whether the header image, title, subtitle and overlay show and whether the bar scrolls
 * away, while the setters fill those views. Header images load through Picasso, first from a
 * fallback URL and then from a bundled poster. The overlay slot holds one view at a time, and an
 * overlay that listens for offset changes is hooked to the app bar while it is shown. reset
 * returns everything to the plain toolbar so a screen can fill it again.
 */
package nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingDataService;
import nz.co.garlerex.android.movie.abc.models.Film;

/**
 * The collapsing toolbar of one activity, built on the views of layout_collapsing_toolbar.
 */
public class CollapsingToolbarManager implements ICollapsingToolbarManager {

    private final Context context;
    private final AppBarLayout appBarLayout;
    private final CollapsingToolbarLayout collapsingToolbarLayout;
    private final ImageView headerImage;
    private final TextView titleView;
    private final TextView subtitleView;
    private final ViewGroup overlayContainer;
    private final TextView toolbarTitleTextView;
    private final Picasso picasso;
    private final IRatingDataService ratingDataService;
    /**
     * Expanded height read once from resources. setExtraExpandedHeight adds to this base rather
     * than to the current height, so repeated calls do not accumulate.
     */
    private final int defaultExpandedHeight;

    /**
     * Default until a mode is set, but the views only change when setToolbarScrollMode runs.
     */
    private ToolbarScrollMode toolbarScrollMode = ToolbarScrollMode.Default;
    private View overlayView;

    public CollapsingToolbarManager(View root, @Nullable TextView toolbarTitleTextView, Picasso picasso,
                                    IRatingDataService ratingDataService) {
        this.context = root.getContext();
        this.appBarLayout = root.findViewById(R.id.collapsing_toolbar_app_bar);
        this.collapsingToolbarLayout = root.findViewById(R.id.collapsing_toolbar_layout);
        this.headerImage = root.findViewById(R.id.collapsing_toolbar_image);
        this.titleView = root.findViewById(R.id.collapsing_toolbar_title);
        this.subtitleView = root.findViewById(R.id.collapsing_toolbar_subtitle);
        this.overlayContainer = root.findViewById(R.id.collapsing_toolbar_overlay);
        this.toolbarTitleTextView = toolbarTitleTextView;
        this.picasso = picasso;
        this.ratingDataService = ratingDataService;
        this.defaultExpandedHeight = context.getResources().getDimensionPixelSize(R.dimen.collapsing_toolbar_expanded_height);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public ToolbarScrollMode getToolbarScrollMode() {
        return toolbarScrollMode;
    }

    @Override
    public void setToolbarScrollMode(ToolbarScrollMode toolbarScrollMode) {
        this.toolbarScrollMode = toolbarScrollMode;
        // Both collapsing modes show the header, and only Collapsing_Show_Expanded opens it, with
        // animation. Any other mode hides the header and collapses the bar without animation.
        switch (toolbarScrollMode) {
            case Collapsing:
                showHeader(true);
                appBarLayout.setExpanded(false, false);
                break;
            case Collapsing_Show_Expanded:
                showHeader(true);
                appBarLayout.setExpanded(true, true);
                break;
            default:
                showHeader(false);
                appBarLayout.setExpanded(false, false);
                break;
        }
    }

    private void showHeader(boolean show) {
        // The app bar itself is made visible in every mode, and only its header children are
        // hidden.
        appBarLayout.setVisibility(View.VISIBLE);
        int visibility = show ? View.VISIBLE : View.GONE;
        headerImage.setVisibility(visibility);
        titleView.setVisibility(visibility);
        subtitleView.setVisibility(visibility);
        overlayContainer.setVisibility(visibility);
        ViewGroup.LayoutParams params = collapsingToolbarLayout.getLayoutParams();
        // A hidden header lets the layout wrap the toolbar alone, while a shown header gets the
        // fixed expanded height.
        params.height = show ? defaultExpandedHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
        collapsingToolbarLayout.setLayoutParams(params);
        // This is the same LayoutParams object as above, cast to set scroll flags. The cast holds
        // only while the collapsing layout sits directly inside an AppBarLayout.
        AppBarLayout.LayoutParams scrollParams = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
        // With the header shown, the bar scrolls off until only the collapsed toolbar remains.
        // Flags of 0 pin the bar so it does not scroll at all.
        scrollParams.setScrollFlags(show
                ? AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                : 0);
    }

    @Override
    public boolean getToolbarTitleTextViewVisibility() {
        // False when no separate toolbar title view was given.
        return toolbarTitleTextView != null && toolbarTitleTextView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setToolbarTitleTextViewVisibility(boolean visible) {
        if (toolbarTitleTextView != null) {
            // INVISIBLE rather than GONE, so the title keeps its space in the toolbar layout.
            toolbarTitleTextView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void setTitle(@Nullable CharSequence title) {
        // The title goes to both the header and the toolbar title view, so the expanded and
        // collapsed bar each show it.
        titleView.setText(title);
        if (toolbarTitleTextView != null) {
            toolbarTitleTextView.setText(title);
        }
    }

    @Override
    public void setSubtitle(@Nullable CharSequence subtitle) {
        subtitleView.setText(subtitle);
        // A null or empty subtitle hides its view so it leaves no blank line.
        subtitleView.setVisibility(subtitle == null || subtitle.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setHeaderImageUrl(@Nullable final String url, @Nullable final String fallbackUrl) {
        // With no primary URL, loading goes straight to the fallback without a first request.
        if (url == null || url.isEmpty()) {
            loadFallback(fallbackUrl);
            return;
        }
        // The placeholder shows while the image loads. On failure, the callback tries the fallback
        // instead of leaving the placeholder.
        picasso.load(url)
                .placeholder(R.drawable.default_ad_poster)
                .into(headerImage, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        loadFallback(fallbackUrl);
                    }
                });
    }

    /**
     * Last step of the chain. With no fallback URL the bundled poster is set directly. Otherwise
     * the fallback loads with the poster as both placeholder and error image, so a failed load
     * ends on the poster.
     */
    private void loadFallback(@Nullable String fallbackUrl) {
        if (fallbackUrl == null || fallbackUrl.isEmpty()) {
            headerImage.setImageResource(R.drawable.default_ad_poster);
        } else {
            picasso.load(fallbackUrl)
                    .placeholder(R.drawable.default_ad_poster)
                    .error(R.drawable.default_ad_poster)
                    .into(headerImage);
        }
    }

    @Nullable
    @Override
    public View getOverlayView() {
        return overlayView;
    }

    @Override
    public void setOverlayView(@Nullable View overlayView) {
        // Unhooks the previous overlay from offset changes before dropping it, so a removed view
        // is no longer called when the bar scrolls.
        if (this.overlayView instanceof AppBarLayout.OnOffsetChangedListener) {
            appBarLayout.removeOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this.overlayView);
        }
        // The container holds only the current overlay, so passing null just clears it.
        overlayContainer.removeAllViews();
        this.overlayView = overlayView;
        if (overlayView != null) {
            overlayContainer.addView(overlayView);
            if (overlayView instanceof AppBarLayout.OnOffsetChangedListener) {
                appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) overlayView);
            }
        }
    }

    @Override
    public void setExtraExpandedHeight(int extraHeight) {
        ViewGroup.LayoutParams params = collapsingToolbarLayout.getLayoutParams();
        // An extra of zero or less keeps the base height. For example, a base of 300px plus an
        // extraHeight of 120 gives 420px.
        params.height = extraHeight > 0 ? defaultExpandedHeight + extraHeight : defaultExpandedHeight;
        collapsingToolbarLayout.setLayoutParams(params);
    }

    @Override
    public void showThumbsUpDownView(final Film film) {
        // Inflated against the container only to get its layout params; setOverlayView adds it.
        final View thumbs = LayoutInflater.from(context).inflate(R.layout.layout_thumbs_up_down, overlayContainer, false);
        thumbs.findViewById(R.id.thumbs_up_button).setOnClickListener(v -> rateTrailer(film, true));
        thumbs.findViewById(R.id.thumbs_down_button).setOnClickListener(v -> rateTrailer(film, false));
        setOverlayView(thumbs);
    }

    private void rateTrailer(Film film, boolean like) {
        ratingDataService.addPendingTrailerRating(film, like);
        // Either vote removes the thumbs overlay, so the trailer is rated once per showing.
        setOverlayView(null);
    }

    @Override
    public void reset() {
        // Clears the overlay first so its offset listener is removed, then clears the texts and
        // image. The scroll mode comes last, hiding the header and collapsing the bar.
        setOverlayView(null);
        setTitle(null);
        setSubtitle(null);
        headerImage.setImageDrawable(null);
        setToolbarScrollMode(ToolbarScrollMode.Default);
    }
}

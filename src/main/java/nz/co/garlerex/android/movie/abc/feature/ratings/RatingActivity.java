/*
 * Hosts the rating form. It reads the booking and film ids from the launching intent, puts a
 * UserRatingFormContentFragment into the content frame, and then builds the layout, toolbar and
 * menu drawer. Back presses go to that fragment first and reach the default handling only when the
 * fragment does not consume them. launch starts the activity for a result.
 */
package nz.co.garlerex.android.movie.abc.feature.ratings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.ActivityRatingBinding;
import nz.co.garlerex.android.movie.abc.purchaseflow.CollapsingToolbarMenuDrawerActivity;

public class RatingActivity extends CollapsingToolbarMenuDrawerActivity {

    public static final String EXTRA_BOOKING_ID = "nz.co.garlerex.android.movie.abc.BOOKING_ID";
    public static final String EXTRA_FILM_ID = "nz.co.garlerex.android.movie.abc.FILM_ID";

    ActivityRatingBinding binder;

    @Override
    public int getDrawerLayoutResource() {
        return R.id.activity_main_drawer_layout;
    }

    @Override
    public boolean isToolbarMenuDrawerToggleEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both ids stay null when there is no intent, and the fragment then receives nulls.
        String bookingId = null;
        String filmId = null;
        Intent intent = getIntent();

        if (intent != null) {
            bookingId = intent.getStringExtra(EXTRA_BOOKING_ID);
            filmId = intent.getStringExtra(EXTRA_FILM_ID);
        }

        UserRatingFormContentFragment ratingActivityContent = UserRatingFormContentFragment.newInstance(bookingId, filmId);

        // commit() runs the transaction later on the main thread, so the content frame inflated by
        // setContentView below is in place when the transaction executes.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.activity_main_content_frame, ratingActivityContent, UserRatingFormContentFragment.TAG)
                .commit();
        binder = DataBindingUtil.setContentView(this, R.layout.activity_rating);
        createToolBar(null);
        initMenuDrawer();
        binder.menuDrawerLayout.setMenuDrawerViewModel(getViewModel());
        createCollapsingToolbarMenuDrawer(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateToolbarMenuDrawerToggle();
    }

    @Override
    public void onBackPressed() {
        // Looked up by tag; if the form is absent or returns false, the default back handling
        // runs.
        UserRatingFormContentFragment form = (UserRatingFormContentFragment) getSupportFragmentManager().findFragmentByTag(UserRatingFormContentFragment.TAG);
        if (form == null || !form.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public int getRootViewId() {
        return R.id.root;
    }

    public static void launch(@NonNull Activity context, String bookingId, String filmId) {
        Intent intent = new Intent(context, RatingActivity.class);

        intent.putExtra(EXTRA_BOOKING_ID, bookingId);

        intent.putExtra(EXTRA_FILM_ID, filmId);

        // Uses request code 4001; a caller matching the result in onActivityResult must use the
        // same value.
        context.startActivityForResult(intent, 4001);
    }
}

/*
 * Builds the app's navigation drawer on top of ToolbarActivity. initMenuDrawer finds the
 * DrawerLayout, gets the MenuDrawerViewModel and subscribes on the main thread to three of its
 * streams: header data, current position and navigation commands. Each header or position update
 * rebuilds the whole item list from the latest values, and each command becomes one
 * NavigationController call. A tapped entry closes the drawer and goes to the view model rather
 * than straight to navigation. The subscriptions live in drawerDisposables, which onDestroy
 * clears. Subclasses supply the layout ids and whether the toolbar shows the drawer icon or the up
 * arrow.
 */
package nz.co.garlerex.android.movie.abc.purchaseflow;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProviders;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.MenuOption;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginActivity;
import nz.co.garlerex.android.movie.abc.feature.menudrawer.MenuDrawerHeaderData;
import nz.co.garlerex.android.movie.abc.feature.menudrawer.MenuDrawerItem;
import nz.co.garlerex.android.movie.abc.feature.menudrawer.MenuDrawerViewAdapter;
import nz.co.garlerex.android.movie.abc.feature.menudrawer.MenuDrawerViewModel;
import nz.co.garlerex.android.movie.abc.feature.menudrawer.MenuDrawerViewModelImpl;
import nz.co.garlerex.android.movie.abc.ui.activities.IToolbarManager;
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;

import unnamed.BackStackListener;

/**
 * An activity with the app's menu drawer. The drawer lists the destinations that the member's state
 * and the settings allow, marks the current one, and hands a chosen one to the navigation
 * controller.
 */
public abstract class MenuDrawerActivity extends ToolbarActivity implements MenuDrawerViewAdapter.OnMenuEntryClickListener, IToolbarManager {

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private MenuDrawerViewModel viewModel;
    private MenuDrawerViewAdapter menuAdapter;
    /**
     * Latest header data; null until the first emission, and updateMenuItems then shows home,
     * movies, cinemas and feedback only, as for a guest with no login entry.
     */
    private MenuDrawerHeaderData headerData;
    /**
     * The entry whose type equals this is marked selected; null until the view model reports a
     * position, so nothing is marked.
     */
    private NavigationController.Type currentPosition;
    /**
     * Holds the three view model subscriptions made in initMenuDrawer.
     */
    private final CompositeDisposable drawerDisposables = new CompositeDisposable();

    /**
     * The id of the activity's DrawerLayout.
     */
    public abstract int getDrawerLayoutResource();

    /**
     * The id of the view that holds the activity's content.
     */
    public abstract int getRootViewId();

    /**
     * True for the drawer icon in the toolbar, false for the up arrow; read by
     * updateToolbarMenuDrawerToggle.
     */
    public abstract boolean isToolbarMenuDrawerToggleEnabled();

    /**
     * Whether the drawer is opened from a toolbar of this activity; otherwise each screen installs
     * its own toolbar.
     */
    public boolean getUseToolbar() {
        return true;
    }

    /**
     * Looks the view up on each call; null if the layout has no view with that id.
     */
    public View getMainContentView() {
        return findViewById(getRootViewId());
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    public MenuDrawerViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Sets up the drawer; call once the content view is set.
     */
    public void initMenuDrawer() {
        drawerLayout = findViewById(getDrawerLayoutResource());
        // Scoped to this activity, so the same view model instance is returned when the activity
        // is re-created after a configuration change.
        viewModel = ViewModelProviders.of(this, ViewModelUtils.INSTANCE.getViewModelFactory()).get(MenuDrawerViewModelImpl.class);

        menuAdapter = new MenuDrawerViewAdapter(this);
        ListView menuList = findViewById(R.id.menu_drawer_list);
        // Without the menu list in the layout no adapter is attached and the join button gets no
        // listener, but the adapter still exists, so updateMenuItems keeps running.
        if (menuList != null) {
            menuList.setAdapter(menuAdapter);
            // a guest joins on the login screen's sign-up form
            findViewById(R.id.menu_drawer_join).setOnClickListener(v -> {
                closeDrawer();
                startActivity(new Intent(this, LoyaltyLoginActivity.class).putExtra(LoyaltyLoginActivity.EXTRA_SIGN_UP, true));
            });
        }

        // The toggle is built only when this activity owns the toolbar and a drawer was found;
        // otherwise drawerToggle stays null and every method here that uses it skips it.
        if (getUseToolbar() && getToolbar() != null && drawerLayout != null) {
            // the toggle keeps the toolbar's icon of this moment, the up arrow, for the screens that go back
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, getToolbar(),
                    R.string.menu_drawer_open, R.string.menu_drawer_close);
            // with the drawer indicator off, the up arrow goes back
            drawerToggle.setToolbarNavigationClickListener(v -> onBackPressed());
            drawerLayout.addDrawerListener(drawerToggle);
            // Makes the icon match whether the drawer is open or closed right now.
            drawerToggle.syncState();
        }
        // Applies isToolbarMenuDrawerToggleEnabled to the new toggle; without a toggle it still
        // turns on the up arrow.
        updateToolbarMenuDrawerToggle();
        getSupportFragmentManager().addOnBackStackChangedListener(new BackStackListener(this, 1));

        // Observed on the main thread because each handler touches views; an error ends that
        // stream and goes to RxJava's global error handler.
        drawerDisposables.add(viewModel.getHeaderData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onHeaderData, Functions.ERROR_CONSUMER));
        drawerDisposables.add(viewModel.getCurrentPosition()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCurrentPosition, Functions.ERROR_CONSUMER));
        drawerDisposables.add(viewModel.getNavigation()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNavigation, Functions.ERROR_CONSUMER));
        // Draws the menu once from the defaults, before any header data has arrived.
        updateMenuItems();
    }

    @Override
    public void onDestroy() {
        // Disposes the subscriptions first, so no handler runs against a destroyed activity.
        drawerDisposables.clear();
        super.onDestroy();
    }

    @Override
    public void onEntrySelected(MenuDrawerItem item) {
        closeDrawer();
        // Only the position is passed on; any resulting navigation comes back through
        // getNavigation to onNavigation.
        viewModel.itemSelected(item.getNavigationPosition());
    }

    private void onHeaderData(MenuDrawerHeaderData headerData) {
        this.headerData = headerData;
        // The menu is rebuilt before the check below, so items follow the new data even in layouts
        // without the drawer list, whose header views are then left alone.
        updateMenuItems();
        if (findViewById(R.id.menu_drawer_list) == null) {
            return;
        }
        // a member's balance (the points in brackets after money), level and photo; a guest's join entry where sign-up is on
        String balance = headerData.getPrimaryValue() == null || headerData.getSecondaryValue() == null
                ? headerData.getPrimaryValue() : headerData.getPrimaryValue() + " " + headerData.getSecondaryValue();
        // Both values present join with a space, e.g. primary "12.50" and secondary "(40)" give
        // "12.50 (40)"; otherwise the primary value alone is shown. A guest gets null, which hides
        // the view.
        showHeaderText(R.id.menu_drawer_balance, headerData.getLoggedIn() ? balance : null);
        showHeaderText(R.id.menu_drawer_level, headerData.getLoggedIn() ? headerData.getLevel() : null);
        ImageView photo = findViewById(R.id.menu_drawer_member_photo);
        photo.setImageURI(headerData.getLoggedIn() && headerData.getMemberPhoto() != null ? Uri.fromFile(headerData.getMemberPhoto()) : null);
        // Visibility follows whether a drawable was set, so a guest or a member without a photo
        // hides the image.
        photo.setVisibility(photo.getDrawable() != null ? View.VISIBLE : View.GONE);
        findViewById(R.id.menu_drawer_join).setVisibility(headerData.getCanSignUp() ? View.VISIBLE : View.GONE);
    }

    private void showHeaderText(int id, String text) {
        TextView view = findViewById(id);
        view.setText(text);
        // Hidden for null and empty text alike.
        Bindings.bindVisibility(view, text != null && !text.isEmpty());
    }

    private void onCurrentPosition(NavigationController.Type position) {
        this.currentPosition = position;
        updateMenuItems();
    }

    private void onNavigation(MenuDrawerViewModel.MenuDrawerNavigationCommand command) {
        // The barcode command is handled first, with its own barcode and format, and returns
        // before the destination switch.
        if (command instanceof MenuDrawerViewModel.MenuDrawerNavigationCommand.NavBarcode) {
            MenuDrawerViewModel.MenuDrawerNavigationCommand.NavBarcode barcode =
                    (MenuDrawerViewModel.MenuDrawerNavigationCommand.NavBarcode) command;
            navigationController.showMemberBarcode(barcode.getBarcode(), barcode.getBarcodeFormat());
            return;
        }
        switch (command.getDestination()) {
            case HOME:
                navigationController.showHome();
                break;
            case MOVIES:
                navigationController.showMovieList();
                break;
            case CINEMAS:
                navigationController.showCinemaList();
                break;
            case FOOD:
                navigationController.showFoodWizard();
                break;
            case LOYALTY:
                navigationController.showLoyaltyMember();
                break;
            case LOGIN:
                navigationController.showLoginTopLevel();
                break;
            case FEEDBACK:
                navigationController.showFeedback();
                break;
            case WALLET:
                navigationController.showCardWallet();
                break;
            // Any other destination is ignored.
            default:
                break;
        }
    }

    /**
     * Home, food and wallet follow the settings; a member sees the loyalty page and the barcode in
     * place of the login entry.
     */
    private void updateMenuItems() {
        // Returns until initMenuDrawer has created the adapter.
        if (menuAdapter == null) {
            return;
        }
        // Entries appear in the order of the addItem calls: home, movies, cinemas, food, the
        // member or login entries, and feedback last.
        List<MenuDrawerItem> items = new ArrayList<>();
        boolean loggedIn = headerData != null && headerData.getLoggedIn();
        if (headerData == null || headerData.getHomeEnabled()) {
            addItem(items, NavigationController.Type.HOME, R.string.menu_heading_home, R.drawable.ic_globe, R.id.menu_drawer_item_home);
        }
        addItem(items, NavigationController.Type.MOVIES, R.string.menu_heading_movies, R.drawable.ic_schedule, R.id.menu_drawer_item_movies);
        addItem(items, NavigationController.Type.CINEMAS, R.string.menu_heading_cinemas, R.drawable.ic_location_white, R.id.menu_drawer_item_cinemas);
        if (headerData != null && headerData.getFoodEnabled()) {
            addItem(items, NavigationController.Type.FOOD, R.string.menu_heading_food_and_drink, R.drawable.ic_bottom_add_food, R.id.menu_drawer_item_food);
        }
        if (loggedIn) {
            addItem(items, NavigationController.Type.LOYALTY, R.string.menu_heading_loyalty, R.drawable.ic_person, R.id.menu_drawer_item_loyalty);
            // The barcode entry needs login to be on and a barcode to be present; the wallet entry
            // needs only the wallet setting.
            if (headerData.getLoginEnabled() && headerData.getBarcode() != null) {
                addItem(items, NavigationController.Type.BARCODE, R.string.menu_heading_barcode, R.drawable.ic_card_wallet, R.id.menu_drawer_item_barcode);
            }
            if (headerData.getWalletEnabled()) {
                addItem(items, NavigationController.Type.WALLET, R.string.menu_heading_card_wallet, R.drawable.ic_card_wallet, R.id.menu_drawer_item_wallet);
            }
        } else if (headerData != null && headerData.getLoginEnabled()) {
            // A guest sees the login entry only once header data has arrived and login is on.
            addItem(items, NavigationController.Type.LOGIN, R.string.menu_heading_loyalty_login, R.drawable.ic_lock, R.id.menu_drawer_item_login);
        }
        addItem(items, NavigationController.Type.FEEDBACK, R.string.menu_heading_feedback, R.drawable.ic_about, R.id.menu_drawer_item_feedback);
        // E.g. a guest with home and login on and food off gets home, movies, cinemas, login and
        // feedback, in that order.
        menuAdapter.update(items);
    }

    private void addItem(List<MenuDrawerItem> items, NavigationController.Type type, int title, int icon, int testId) {
        // An item is marked selected when its type equals currentPosition.
        items.add(new MenuDrawerItem(menuOptionFor(type), title, icon, testId, type == currentPosition, type));
    }

    private static MenuOption menuOptionFor(NavigationController.Type type) {
        switch (type) {
            case HOME:
                return MenuOption.Home;
            case MOVIES:
                return MenuOption.Films;
            case CINEMAS:
                return MenuOption.Cinemas;
            case FOOD:
                return MenuOption.FoodAndDrink;
            case LOYALTY:
                return MenuOption.LoyaltyMember;
            case LOGIN:
                return MenuOption.Login;
            case WALLET:
                return MenuOption.CardWallet;
            // BARCODE and FEEDBACK, having no case, map to Undefined.
            default:
                return MenuOption.Undefined;
        }
    }

    /**
     * Reapplies the toolbar toggle state of the given activity from outside it.
     */
    public static void refreshDrawerState(MenuDrawerActivity activity) {
        activity.updateToolbarMenuDrawerToggle();
    }

    public void closeDrawer() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Keeps the drawer shut; it can no longer be swiped open.
     */
    public void lockMenuDrawer() {
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * Shows the drawer icon or the up arrow in the toolbar, as isToolbarMenuDrawerToggleEnabled says.
     */
    public void updateToolbarMenuDrawerToggle() {
        if (drawerToggle != null) {
            drawerToggle.setDrawerIndicatorEnabled(isToolbarMenuDrawerToggleEnabled());
            drawerToggle.syncState();
        }
        if (getSupportActionBar() != null) {
            // Home-as-up stays on in both modes; while the indicator is on, the toggle shows its
            // drawer icon in that place.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void hideShadow() {
        setToolbarElevation(0f);
    }

    @Override
    public void showShadow() {
        // The elevation comes from a dimension resource, converted to pixels by getDimension.
        setToolbarElevation(getResources().getDimension(R.dimen.default_space_x0_25));
    }

    private void setToolbarElevation(float elevation) {
        if (getToolbar() == null) {
            return;
        }
        // The shadow is set on the AppBarLayout parent when there is one, otherwise on the toolbar
        // itself.
        View bar = getToolbar().getParent() instanceof com.google.android.material.appbar.AppBarLayout
                ? (View) getToolbar().getParent()
                : getToolbar();
        androidx.core.view.ViewCompat.setElevation(bar, elevation);
    }

    public boolean isMenuToggleEnabled() {
        // True only when a toggle exists and shows the drawer icon rather than the up arrow.
        return drawerToggle != null && drawerToggle.isDrawerIndicatorEnabled();
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The toggle handles the item only while its drawer icon shows; otherwise the item falls
        // through to the superclass.
        if (drawerToggle != null && drawerToggle.isDrawerIndicatorEnabled() && drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Synced again after restore, so the icon matches a drawer whose open state was restored.
        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
    }
}

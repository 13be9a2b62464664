package stubserver;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.calendar.CalendarView;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.Supplier;

/**
 * Base of the screen tests: the app's activities kept as a task's back stack, as a phone keeps them. An activity that
 * the app starts is built over the one shown, which stops; one that finishes is destroyed, its result goes back to
 * the one below, which comes back to the front.
 */
@Config(qualifiers = "h1600dp")
public abstract class ScreenWalk extends BackendTest {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Intent> starts = new ArrayDeque<>();
    private BridgeWebView page;
    private JSONObject props;
    private final List<String> picked = new ArrayList<>();

    protected Activity screen() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Starts the app from the launcher, as a user does. */
    protected void launch() {
        Application app = RuntimeEnvironment.getApplication();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** From the launcher to the ticket list of the film's session tomorrow at the time. */
    protected void toTicketList(String film, String time) {
        toTicketList(film, time, 1);
    }

    /** From the launcher to the ticket list of the film's session at the time, so many days from today. */
    protected void toTicketList(String film, String time, int day) {
        Application app = RuntimeEnvironment.getApplication();
        launch();
        until(() -> screen() instanceof MainActivity ? screen() : null);
        start(new Intent(app, MainActivity.class).setAction(MainActivity.ACTION_SHOW_MOVIES));
        click(until(() -> "FilmContentFragment".equals(shown()) ? text(film) : null));
        ViewGroup dates = until(() -> "WizardFilmFirstFragment".equals(shown()) ? find(root(), CalendarView.class, 0) : null);
        // tomorrow's sessions have not begun whatever the hour
        click(dates.getChildAt(day));
        click(until(() -> find(root(), TextView.class, R.id.session_time, time)));
    }

    /** From the launcher to the food step, with two child tickets at the film's session tomorrow at the time, in seats A1 and A2 (Continue off before they are picked). */
    protected void toFood(String film, String time) {
        toFood(film, time, 1);
    }

    /** As toFood, at the session so many days from today. */
    protected void toFood(String film, String time, int day) {
        toTicketList(film, time, day);
        click(until(() -> "WizardTicketListFragment".equals(shown()) ? plus("Child") : null));
        click(plus("Child"));
        click(view(R.id.wizard_bottom_right_button));
        until(() -> "WizardSeatSelectionFragment".equals(shown()) ? view(R.id.seat_map_widget_view) : null);
        // Continue stays off until each ticket has its seat: none yet, then one seat for two tickets
        playSeatPage();
        assertFalse("no seat yet", view(R.id.wizard_bottom_next_button).isEnabled());
        playSeatPage("A3");
        assertFalse("one seat for two tickets", view(R.id.wizard_bottom_next_button).isEnabled());
        playSeatPage("A1", "A2");
        click(until(() -> view(R.id.wizard_bottom_next_button) != null && view(R.id.wizard_bottom_next_button).isEnabled() ? view(R.id.wizard_bottom_next_button) : null));
        playSeatPage();
        until(() -> "ConcessionPagerFragment".equals(shown()) ? text("Popcorn") : null);
    }

    /** From the food step through the order summary (and a food order's tip page) and the customer's details to paying by card; the booking's screen shows. */
    protected void payByCard() {
        click(until(() -> "ConcessionPagerFragment".equals(shown()) && view(R.id.footer_continue_button).isEnabled() ? view(R.id.footer_continue_button) : null));
        checkoutByCard();
    }

    /** From the order summary on: its checkout, the tip page, the customer's details and paying by card. */
    protected void checkoutByCard() {
        checkout();
        payTheCard();
    }

    /** On the payment screen: a card's details and Pay; the booking's screen shows. */
    protected void payTheCard() {
        click((View) until(() -> "PaymentOptionsFragment".equals(shown()) ? view(R.id.card_number) : null).getParent());
        type(R.id.card_number, "4111111111111111");
        type(R.id.card_expiry_month, "12");
        type(R.id.card_expiry_year, "2099");
        type(R.id.card_cvc, "123");
        type(R.id.card_holder, "Ana Reti");
        click(scrolledTo(view(R.id.pay_button)));
        until(() -> "BookingInfoContentFragment".equals(shown()) ? screen() : null);
    }

    /** From the order summary on: its checkout, the tip page and the customer's details, to the payment screen. */
    protected void checkout() {
        click(until(() -> view(R.id.ordersummary_checkout_button) != null && view(R.id.ordersummary_checkout_button).isShown() ? view(R.id.ordersummary_checkout_button) : null));
        // a food order's tip page, at its default tip
        if ("AddTipFragment".equals(until(() -> "AddTipFragment".equals(shown()) || view(R.id.customer_first_name) != null ? shown() : null))) {
            click(view(R.id.wizard_bottom_next_button));
        }
        giveDetails();
    }

    /** The customer's details, saved. */
    protected void giveDetails() {
        type(R.id.customer_first_name, "Ana");
        type(R.id.customer_last_name, "Reti");
        type(R.id.customer_email, "ana@example.com");
        type(R.id.customer_phone, "0211234567");
        click(scrolledTo(view(R.id.customer_save_button)));
    }

    /**
     * The view, once a finger has dragged the screen's content up until it lies inside the window (a header collapses
     * first); the finger drags in the middle of the shown part of the list or scroll view that holds it.
     */
    protected View scrolledTo(View v) {
        return scrolledTo(v, this::idle);
    }

    /** As scrolledTo, in a walk that lets the app run its own way after each drag. */
    static View scrolledTo(View v, Runnable idle) {
        View window = v.getRootView();
        View content = v;
        while (content != window && !(content instanceof androidx.core.view.ScrollingView)) {
            content = (View) content.getParent();
        }
        for (int i = 0; i < 10 && v.isShown() && !v.getGlobalVisibleRect(new Rect()); i++) {
            long at = SystemClock.uptimeMillis();
            Rect shown = new Rect(0, 0, window.getWidth(), window.getHeight());
            content.getGlobalVisibleRect(shown);
            float x = window.getWidth() / 2f, y = shown.exactCenterY();
            window.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int step = 1; step <= 10; step++) {
                window.dispatchTouchEvent(MotionEvent.obtain(at, at + 20 * step, MotionEvent.ACTION_MOVE, x, y - 20 * step, 0));
            }
            window.dispatchTouchEvent(MotionEvent.obtain(at, at + 400, MotionEvent.ACTION_UP, x, y - 200, 0));
            idle.run();
        }
        return v;
    }

    protected void start(Intent intent) {
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                && stack.stream().anyMatch(c -> c.get().getComponentName().equals(intent.getComponent()));
        boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        boolean singleTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        for (boolean cleared = false; (clearTop || clearTask) && !stack.isEmpty(); cleared = true) {
            boolean target = stack.peek().get().getComponentName().equals(intent.getComponent());
            if (target && singleTop && !clearTask) {
                // a single-top activity that the clear reaches gets the intent, as on a phone
                if (cleared) {
                    stack.peek().newIntent(intent).restart().resume();
                } else {
                    stack.peek().pause().newIntent(intent).resume();
                }
                return;
            }
            stack.pop().pause().stop().destroy();
            starts.pop();
            if (target && !clearTask) {
                break;
            }
        }
        try {
            ActivityController<? extends Activity> next = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            shadowOf(next.get()).setIsTaskRoot(stack.isEmpty());
            if (!stack.isEmpty()) {
                stack.peek().pause();
            }
            next.setup();
            if (!stack.isEmpty()) {
                stack.peek().stop();
            }
            stack.push(next);
            starts.push(intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the app run, its clock keeping pace with the real one, following its activities, until an answer comes. */
    protected <T> T until(Supplier<T> answer) {
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; ) {
            idle();
            T value = answer.get();
            if (value != null) {
                return value;
            }
        }
        throw new AssertionError("not shown within 20 s on " + (screen() == null ? null : screen().getClass().getSimpleName())
                + " / " + shown() + ":\n" + texts(root()));
    }

    protected void idle() {
        idleAtRealPace();
        Application app = RuntimeEnvironment.getApplication();
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            start(i);
        }
        // one below the top that finishes goes at once; the top one hands back its result
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            if (c != stack.peek() && c.get().isFinishing()) {
                starts.remove(starts.toArray()[new ArrayList<>(stack).indexOf(c)]);
                stack.remove(c);
                c.destroy();
            }
        }
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            Intent started = starts.pop();
            ShadowActivity shadow = shadowOf(done.get());
            done.pause().stop().destroy();
            if (!stack.isEmpty()) {
                // as on a phone, the result comes once the activity below has started again, before it resumes
                stack.peek().restart();
                try {
                    shadowOf(stack.peek().get()).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started without asking for a result
                }
                stack.peek().resume();
            }
        }
    }

    /**
     * Plays the seat picker page (assets/seat_picker/index.html), which a phone's WebView runs, by its rules: answers
     * the app's messages, then taps seats (row letter and number, such as "A1") until the named ones are picked, first
     * the picked ones that are not named, then the named ones. A tap picks a free seat while the picks are under the
     * app's maximum; a sold seat's button is disabled and takes no tap.
     */
    @SuppressWarnings("unchecked")
    protected void playSeatPage(String... picks) {
        try {
            // the picker stays hidden while its page loads
            BridgeWebView web = until(() -> webView(root()));
            Field waiting = BridgeWebView.class.getDeclaredField("waiting");
            waiting.setAccessible(true);
            Method receive = BridgeWebView.class.getDeclaredMethod("receive", String.class);
            receive.setAccessible(true);
            List<JSONObject> queue = (List<JSONObject>) waiting.get(web);
            if (web != page || picks.length == 0) {
                until(() -> queue.isEmpty() ? null : web);
            }
            List<JSONObject> messages = new ArrayList<>(queue);
            queue.clear();
            for (JSONObject m : messages) {
                Object answer = null;
                if (m.getString("handlerName").equals("configureSeatMap")) {
                    page = web;
                    props = new JSONObject(m.getString("data")).getJSONObject("props");
                    picked.clear();
                    JSONArray ids = props.getJSONArray("selectedSeatIds");
                    for (int i = 0; i < ids.length(); i++) {
                        if (!ids.isNull(i)) {
                            picked.add(ids.getString(i));
                        }
                    }
                    ids = props.getJSONObject("data").getJSONArray("reservedSeatIds");
                    for (int i = 0; i < ids.length(); i++) {
                        if (!picked.contains(ids.getString(i))) {
                            picked.add(ids.getString(i));
                        }
                    }
                    answer = "configured";
                } else if (m.getString("handlerName").equals("setSelectedSeats")) {
                    JSONArray ids = new JSONArray(m.getString("data"));
                    List<String> unknown = new ArrayList<>();
                    for (int i = 0; i < ids.length(); i++) {
                        if (!seats().containsKey(ids.getString(i)) || taken(ids.getString(i))) {
                            unknown.add(ids.getString(i));
                        }
                    }
                    if (unknown.isEmpty()) {
                        picked.clear();
                        for (int i = 0; i < ids.length(); i++) {
                            picked.add(ids.getString(i));
                        }
                    }
                    answer = new JSONObject().put("success", unknown.isEmpty())
                            .put("error", unknown.isEmpty() ? JSONObject.NULL : "unavailable: " + String.join(",", unknown));
                } else if (m.getString("handlerName").equals("validateSelection")) {
                    JSONObject limits = props.getJSONObject("data").getJSONObject("seatSelectionLimits");
                    JSONArray violations = new JSONArray();
                    if (picked.size() < limits.getInt("min") || picked.size() > limits.getInt("max")) {
                        violations.put(new JSONObject().put("name", "MustRespectSeatSelectionLimits").put("message", JSONObject.NULL));
                    }
                    answer = new JSONObject().put("status", violations.length() == 0).put("violations", violations);
                }
                if (m.has("callbackId")) {
                    receive.invoke(web, new JSONObject().put("responseId", m.getString("callbackId"))
                            .put("responseData", answer == null ? JSONObject.NULL : answer.toString()).toString());
                }
                if (m.getString("handlerName").equals("configureSeatMap")) {
                    receive.invoke(web, new JSONObject().put("handlerName", "widgetLoaded").put("data", "{\"success\":true}").toString());
                }
            }
            List<String> named = new ArrayList<>();
            for (String pick : picks) {
                named.add(seats().entrySet().stream().filter(e -> pick.equals(e.getValue().optString("rowLabel") + e.getValue().optString("label")))
                        .findFirst().orElseThrow(() -> new AssertionError("no seat " + pick)).getKey());
            }
            for (String id : new ArrayList<>(picked)) {
                if (picks.length > 0 && !named.contains(id)) {
                    tap(web, receive, id);
                }
            }
            for (String id : named) {
                if (!picked.contains(id)) {
                    tap(web, receive, id);
                }
            }
        } catch (ReflectiveOperationException | JSONException e) {
            throw new AssertionError(e);
        }
    }

    private void tap(BridgeWebView web, Method receive, String id) throws ReflectiveOperationException, JSONException {
        if (taken(id) && !picked.contains(id)) {
            return;
        }
        if (!picked.remove(id) && picked.size() < props.getJSONObject("data").getJSONObject("seatSelectionLimits").getInt("max")) {
            picked.add(id);
        }
        JSONArray chosen = new JSONArray();
        for (String p : picked) {
            chosen.put(seats().get(p));
        }
        receive.invoke(web, new JSONObject().put("handlerName", "seatSelected")
                .put("data", new JSONObject().put("seats", chosen).toString()).toString());
    }

    /** The shown map's seats by id. */
    private Map<String, JSONObject> seats() throws JSONException {
        Map<String, JSONObject> out = new LinkedHashMap<>();
        JSONArray areas = props.getJSONObject("data").getJSONObject("seatLayout").getJSONArray("areas");
        for (int a = 0; a < areas.length(); a++) {
            JSONArray seats = areas.getJSONObject(a).getJSONArray("seats");
            for (int i = 0; i < seats.length(); i++) {
                out.putIfAbsent(seats.getJSONObject(i).getString("id"), seats.getJSONObject(i));
            }
        }
        return out;
    }

    private boolean taken(String id) throws JSONException {
        JSONArray availabilities = props.getJSONObject("data").getJSONArray("seatAvailabilities");
        for (int i = 0; i < availabilities.length(); i++) {
            if (availabilities.getJSONObject(i).getString("id").equals(id)) {
                return Arrays.asList("Sold", "Broken", "House").contains(availabilities.getJSONObject(i).getString("status"));
            }
        }
        return false;
    }

    private static BridgeWebView webView(View v) {
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            BridgeWebView found = webView(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return v instanceof BridgeWebView ? (BridgeWebView) v : null;
    }

    protected String shown() {
        if (!(screen() instanceof FragmentActivity)) {
            return null;
        }
        androidx.fragment.app.Fragment f = ((FragmentActivity) screen()).getSupportFragmentManager().findFragmentById(R.id.activity_main_content_frame);
        return f == null ? null : f.getClass().getSimpleName();
    }

    /** The shown dialog's window, else the activity's. */
    protected View root() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen().getWindow().getDecorView();
    }

    protected View view(int id) {
        return find(root(), View.class, id);
    }

    protected View text(String text) {
        return find(root(), TextView.class, -1, text);
    }

    /** The "+" button of the list row that names the item. */
    protected View plus(String item) {
        View row = until(() -> find(root(), TextView.class, -1, "=" + item));
        while (find(row, View.class, R.id.increment_button) == null) {
            row = (View) row.getParent();
        }
        return find(row, View.class, R.id.increment_button);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The view of the type with the id (any when not above 0) and, if given, the text it holds ("=text": that text). */
    protected static <T> T find(View v, Class<T> type, int id, String... text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(v) && (id <= 0 || v.getId() == id)
                && (text.length == 0 || (text[0].startsWith("=") ? ((TextView) v).getText().toString().equals(text[0].substring(1))
                        : ((TextView) v).getText().toString().contains(text[0])))) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type, id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the shown views under the view, one a line. */
    protected static String texts(View v) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    protected void click(View v) {
        tap(v);
        idle();
    }

    /**
     * Taps the view as a finger does: the view or the clickable one that holds it takes the tap, a list's row goes to
     * its list. A view that is not shown, has no part inside its window or is not enabled fails the walk.
     */
    public static void tap(View v) {
        View target = v;
        while (!target.isClickable() && !(target.getParent() instanceof AdapterView)) {
            if (!(target.getParent() instanceof View)) {
                throw new AssertionError("a finger's tap on " + name(v) + " does nothing: neither it nor what holds it takes taps");
            }
            target = (View) target.getParent();
        }
        reachable(v);
        if (!target.isEnabled()) {
            throw new AssertionError("a finger can't tap " + name(target) + ": it is not enabled");
        }
        if (target.isClickable()) {
            target.performClick();
        } else {
            AdapterView<?> list = (AdapterView<?>) target.getParent();
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
        }
    }

    /** Opens the screen's menu drawer by its toolbar's home button, as a finger does; the drawer slides open as the screen is drawn. */
    protected static void openDrawer(Activity activity) {
        View home = null;
        for (long end = System.currentTimeMillis() + 5_000; (home == null || home.getWidth() == 0) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            home = homeButton(activity.getWindow().getDecorView());
        }
        tap(home);
        DrawerLayout drawer = activity.findViewById(R.id.activity_main_drawer_layout);
        for (long end = System.currentTimeMillis() + 5_000; !drawer.isDrawerOpen(GravityCompat.START) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // a phone's drawing moves the drawer on; the host here draws nothing
            drawer.computeScroll();
        }
    }

    /** On the sign-in screen: a wrong password first, which is refused, then the right one. */
    protected void signInAfterAWrongPassword(String login, String password) {
        type(R.id.login_username, login);
        type(R.id.login_password, password + "x");
        ShadowToast.reset();
        click(view(R.id.login_button));
        until(() -> "The username or password is not correct.".equals(toast()) ? toast() : null);
        type(R.id.login_password, password);
        click(view(R.id.login_button));
    }

    /** Opens the main screen's drawer and taps its item. */
    protected void fromDrawer(int item) {
        openDrawer(until(() -> screen() instanceof MainActivity ? screen() : null));
        click(until(() -> view(item)));
    }

    /** The navigation button of the shown toolbar that has one. */
    private static View homeButton(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View child = ((ViewGroup) v).getChildAt(i);
            View found = v instanceof Toolbar && ((Toolbar) v).getNavigationIcon() != null ? (child instanceof ImageButton ? child : null) : homeButton(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view, which a finger reaches: it is shown and some of it lies inside its window. */
    static View reachable(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            throw new AssertionError("a finger can't reach " + name(v) + ": " + (!v.isShown() ? hidden(v)
                    : "it lies outside its window (" + v.getWidth() + " x " + v.getHeight() + " px at " + at[0] + ", " + at[1]
                    + "; the window is " + v.getRootView().getWidth() + " x " + v.getRootView().getHeight() + " px)"));
        }
        return v;
    }

    /** The groups' shown children stand apart: no two of one group lie over each other. */
    protected static void apart(View... groups) {
        for (View group : groups) {
            List<View> shown = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) group).getChildCount(); i++) {
                View child = ((ViewGroup) group).getChildAt(i);
                if (!child.isShown()) {
                    continue;
                }
                for (View other : shown) {
                    if (child.getLeft() < other.getRight() && other.getLeft() < child.getRight()
                            && child.getTop() < other.getBottom() && other.getTop() < child.getBottom()) {
                        throw new AssertionError(name(other) + " and " + name(child) + " lie over each other");
                    }
                }
                shown.add(child);
            }
        }
    }

    private static String hidden(View v) {
        for (View w = v; w.getParent() instanceof View; w = (View) w.getParent()) {
            if (w.getVisibility() != View.VISIBLE) {
                return (w == v ? "it is" : name(w) + ", which holds it, is") + (w.getVisibility() == View.GONE ? " gone" : " invisible");
            }
        }
        return "it is in no window";
    }

    private static String name(View v) {
        String id = "";
        try {
            id = " " + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException none) {
            // a view without an id of the app's
        }
        return v.getClass().getSimpleName() + id + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "");
    }

    protected void type(int id, String value) {
        ((TextView) reachable(until(() -> view(id)))).setText(value);
        idle();
    }
}

/*
 * The places the launch flow can route to, as a sealed hierarchy where each destination records
 * whether it is final. Pages and lists pass true. Dialogs, login prompts and the territory or
 * cinema selection steps pass mask 1, so they take the default false. Destinations with no data
 * are singletons. The rest carry a booking id, an update URL, a login method or push message info,
 * and those have their own constructors.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushMessageInfo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract sealed class MainRootDestination {
   /**
    * Fixed at construction and read only through isFinalDestination().
    */
   private final boolean isFinalDestination;

   private MainRootDestination(boolean isFinalDestination) {
      this.isFinalDestination = isFinalDestination;
   }

   /**
    * Public entry used by subclasses that state the flag explicitly, such as the pages passing
    * true.
    */
   public MainRootDestination(boolean isFinalDestination, DefaultConstructorMarker marker) {
      this(isFinalDestination);
   }

   // Bit 1 of the mask means the default value (false) is used for isFinalDestination.
   public MainRootDestination(boolean isFinalDestination, int mask, DefaultConstructorMarker marker) {
      // Example: super(false, 1, null) gives 1 & 1 = 1, so false is used whatever value was
      // passed. With mask 0 the passed value would be kept.
      this((mask & 1) != 0 ? false : isFinalDestination, (DefaultConstructorMarker)null);
   }

   public final boolean isFinalDestination() {
      return this.isFinalDestination;
   }

   public static final class AnalyticsOptInOptionsDialog extends MainRootDestination {
      public static final MainRootDestination.AnalyticsOptInOptionsDialog INSTANCE = new MainRootDestination.AnalyticsOptInOptionsDialog();

      private AnalyticsOptInOptionsDialog() {
         // Mask 1 makes this a non-final destination.
         super(false, 1, (DefaultConstructorMarker)null);
      }
   }

   public static final class BookingDetailsPage extends MainRootDestination {
      private final String bookingId;

      public BookingDetailsPage(String bookingId) {
         // Passes the flag directly, so this page is final.
         super(true, (DefaultConstructorMarker)null);
         // A booking id is required, so getBookingId never returns null.
         Intrinsics.checkNotNullParameter(bookingId, "bookingId");
         this.bookingId = bookingId;
      }

      public final String getBookingId() {
         return this.bookingId;
      }
   }

   public static final class CinemaList extends MainRootDestination {
      public static final MainRootDestination.CinemaList INSTANCE = new MainRootDestination.CinemaList();

      private CinemaList() {
         super(true, (DefaultConstructorMarker)null);
      }
   }

   public static final class FoodPage extends MainRootDestination {
      public static final MainRootDestination.FoodPage INSTANCE = new MainRootDestination.FoodPage();

      private FoodPage() {
         super(true, (DefaultConstructorMarker)null);
      }
   }

   public static final class ForceAppUpdateDialog extends MainRootDestination {
      private final String url;

      public ForceAppUpdateDialog(String url) {
         // Non-final through mask 1, like the other dialogs.
         super(false, 1, (DefaultConstructorMarker)null);
         // The URL is not null-checked, so getUrl may return null.
         this.url = url;
      }

      public final String getUrl() {
         return this.url;
      }
   }

   public static final class ForceCinemasSelection extends MainRootDestination {
      public static final MainRootDestination.ForceCinemasSelection INSTANCE = new MainRootDestination.ForceCinemasSelection();

      private ForceCinemasSelection() {
         // A selection step, marked non-final through mask 1.
         super(false, 1, (DefaultConstructorMarker)null);
      }
   }

   public static final class ForceLoginPage extends MainRootDestination {
      private final LoginMethod loginMethod;

      public ForceLoginPage(LoginMethod loginMethod) {
         super(false, 1, (DefaultConstructorMarker)null);
         // A login method is required, because the login page needs SSO or loyalty.
         Intrinsics.checkNotNullParameter(loginMethod, "loginMethod");
         this.loginMethod = loginMethod;
      }

      public final LoginMethod getLoginMethod() {
         return this.loginMethod;
      }
   }

   public static final class HomePage extends MainRootDestination {
      public static final MainRootDestination.HomePage INSTANCE = new MainRootDestination.HomePage();

      private HomePage() {
         super(true, (DefaultConstructorMarker)null);
      }
   }

   public static final class InviteFriendSeatMap extends MainRootDestination {
      public static final MainRootDestination.InviteFriendSeatMap INSTANCE = new MainRootDestination.InviteFriendSeatMap();

      private InviteFriendSeatMap() {
         super(true, (DefaultConstructorMarker)null);
      }
   }

   public static final class InviteFriendTicketList extends MainRootDestination {
      public static final MainRootDestination.InviteFriendTicketList INSTANCE = new MainRootDestination.InviteFriendTicketList();

      private InviteFriendTicketList() {
         super(true, (DefaultConstructorMarker)null);
      }
   }

   public static final class LoyaltyDetails extends MainRootDestination {
      public static final MainRootDestination.LoyaltyDetails INSTANCE = new MainRootDestination.LoyaltyDetails();

      private LoyaltyDetails() {
         super(true, (DefaultConstructorMarker)null);
      }
   }

   public static final class LoyaltyMessageDetails extends MainRootDestination {
      private final PushMessageInfo notificationDestination;

      public LoyaltyMessageDetails(PushMessageInfo notificationDestination) {
         super(true, (DefaultConstructorMarker)null);
         // Push message info is required for this final destination.
         Intrinsics.checkNotNullParameter(notificationDestination, "notificationDestination");
         this.notificationDestination = notificationDestination;
      }

      public final PushMessageInfo getNotificationDestination() {
         return this.notificationDestination;
      }
   }

   public static final class MovieList extends MainRootDestination {
      public static final MainRootDestination.MovieList INSTANCE = new MainRootDestination.MovieList();

      private MovieList() {
         super(true, (DefaultConstructorMarker)null);
      }
   }

   public static final class OptionalLoginPage extends MainRootDestination {
      private final LoginMethod loginMethod;

      public OptionalLoginPage(LoginMethod loginMethod) {
         // Non-final like ForceLoginPage, and it also requires a login method.
         super(false, 1, (DefaultConstructorMarker)null);
         Intrinsics.checkNotNullParameter(loginMethod, "loginMethod");
         this.loginMethod = loginMethod;
      }

      public final LoginMethod getLoginMethod() {
         return this.loginMethod;
      }
   }

   public static final class RecommendAppUpdateDialog extends MainRootDestination {
      private final String url;

      public RecommendAppUpdateDialog(String url) {
         super(false, 1, (DefaultConstructorMarker)null);
         // As in ForceAppUpdateDialog, the URL may be null.
         this.url = url;
      }

      public final String getUrl() {
         return this.url;
      }
   }

   public static final class ShowUpcomingBookingDialog extends MainRootDestination {
      private final String bookingId;

      public ShowUpcomingBookingDialog(String bookingId) {
         // A non-final dialog whose booking id is required below.
         super(false, 1, (DefaultConstructorMarker)null);
         Intrinsics.checkNotNullParameter(bookingId, "bookingId");
         this.bookingId = bookingId;
      }

      public final String getBookingId() {
         return this.bookingId;
      }
   }

   public static final class TerritorySelection extends MainRootDestination {
      public static final MainRootDestination.TerritorySelection INSTANCE = new MainRootDestination.TerritorySelection();

      private TerritorySelection() {
         super(false, 1, (DefaultConstructorMarker)null);
      }
   }
}

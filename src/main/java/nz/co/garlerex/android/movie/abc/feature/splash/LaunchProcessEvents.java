/*
 * Events reported while the app launches, as a sealed hierarchy whose subclasses each carry their
 * own payload: bookings, a readiness or loading flag, or an error. The two payload-free events are
 * singletons, so they can be matched by identity.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.Booking;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract sealed class LaunchProcessEvents {
   private LaunchProcessEvents() {
   }

   /**
    * Public constructor that takes a marker and delegates to the private one. Every subclass below
    * calls it with null.
    */
   public LaunchProcessEvents(DefaultConstructorMarker marker) {
      this();
   }

   public static final class BookingStoreUpdatedEvent extends LaunchProcessEvents {
      private final List<Booking> bookings;

      public BookingStoreUpdatedEvent(List<? extends Booking> bookings) {
         super((DefaultConstructorMarker)null);
         // Stores the given list reference without a null check, unlike the throwable in
         // UnexpectedError.
         this.bookings = (List)bookings;
      }

      public final List<Booking> getBookings() {
         return this.bookings;
      }
   }

   public static final class InitialFilterReady extends LaunchProcessEvents {
      private final boolean isReady;

      public InitialFilterReady(boolean isReady) {
         super((DefaultConstructorMarker)null);
         this.isReady = isReady;
      }

      public final boolean isReady() {
         return this.isReady;
      }
   }

   public static final class InviteFriendsLoading extends LaunchProcessEvents {
      private final boolean isLoading;

      public InviteFriendsLoading(boolean isLoading) {
         super((DefaultConstructorMarker)null);
         this.isLoading = isLoading;
      }

      public final boolean isLoading() {
         return this.isLoading;
      }
   }

   public static final class UnexpectedError extends LaunchProcessEvents {
      private final Throwable throwable;

      public UnexpectedError(Throwable throwable) {
         super((DefaultConstructorMarker)null);
         // A null throwable is rejected here, so getThrowable never returns null.
         Intrinsics.checkNotNullParameter(throwable, "throwable");
         this.throwable = throwable;
      }

      public final Throwable getThrowable() {
         return this.throwable;
      }
   }

   public static final class UnrecoverableLoginError extends LaunchProcessEvents {
      /**
       * Has no state, so the one shared instance stands for every occurrence of this event.
       */
      public static final LaunchProcessEvents.UnrecoverableLoginError INSTANCE = new LaunchProcessEvents.UnrecoverableLoginError();

      private UnrecoverableLoginError() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class UserSessionTokenRetrieved extends LaunchProcessEvents {
      /**
       * Singleton like UnrecoverableLoginError; compare against INSTANCE.
       */
      public static final LaunchProcessEvents.UserSessionTokenRetrieved INSTANCE = new LaunchProcessEvents.UserSessionTokenRetrieved();

      private UserSessionTokenRetrieved() {
         super((DefaultConstructorMarker)null);
      }
   }
}

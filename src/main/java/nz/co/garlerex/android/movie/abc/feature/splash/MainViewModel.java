/*
 * SplashActivity drives it by passing in the launch URL and any selected push notification. The
 * Observable getters stream launch events, the dialogs to show and the signal to open the main
 * view.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import android.net.Uri;

import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushMessageInfo;

import io.reactivex.Observable;

/**
 * Contract between the splash screen and its launch logic. Inputs are void calls, and outputs are
 * Observable getters.
 */
public interface MainViewModel {
   void applicationForegrounded();

   void applicationLaunched(String launchData);

   void applicationReceivedURL(Uri url);

   void completeRecommendedUpgradeOption();

   Observable getGotoMainView();

   Observable getLaunchProcessEvents();

   Observable getShowAnalyticsOptInOptions();

   Observable getShowForceUpgradeDialog();

   Observable getShowGeneralError();

   Observable getShowRecommendedUpgradeDialog();

   Observable getShowUpcomingBookingDialog();

   void notificationBannerSelected(PushMessageInfo pushMessageInfo);

   void selectAnalytics(boolean enabled);

   /**
    * Reports the answer to the upcoming-booking dialog together with the booking it concerns.
    */
   void selectUpcomingBooking(boolean selected, String bookingId);
}

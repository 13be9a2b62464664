/*
 * Entry activity for launch. On create it passes the intent's URL and any push message info to the
 * view model. Then, if another app activity is already current, it brings that activity forward
 * and finishes; otherwise it shows the splash layout. Dialog button and dismiss callbacks are
 * forwarded to the DialogManager by tag. Both collaborators come from the injector when the
 * activity is constructed.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.dialog.AlertDialogFragment;
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushMessageInfo;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushMessageInfoKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SplashActivity extends AppCompatActivity implements AlertDialogFragment.OnAlertDialogFragmentInteractionListener {
   private final DialogManager dialogManager;
   private final MainViewModel mainViewModel;

   public SplashActivity() {
      // Resolved in the constructor, so the injector must be ready before Android instantiates
      // this activity.
      this.dialogManager = Injection.getInjector().getInstance(DialogManager.class);
      this.mainViewModel = Injection.getInjector().getInstance(MainViewModel.class);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // The URL and push info are forwarded before the redirect decision, so the view model
      // receives them on both paths.
      Uri data = this.getIntent().getData();
      if (data != null) {
         this.mainViewModel.applicationReceivedURL(data);
      }

      Intent intent = this.getIntent();
      Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
      // A null result means the intent carries no push message, and nothing is forwarded.
      PushMessageInfo pushMessageInfo = PushMessageInfoKt.mapPushMessageInfo(intent);
      if (pushMessageInfo != null) {
         this.mainViewModel.notificationBannerSelected(pushMessageInfo);
      }

      redirect: {
         // Redirect only when the application exists, it has a current activity, and that activity
         // is not itself a SplashActivity.
         VistaApplication application = VistaApplication.Companion.getCurrent();
         if (application != null) {
            Activity currentActivity = application.getCurrentActivity();
            if (currentActivity != null) {
               Activity runningActivity = currentActivity;
               // The app is already running: bring the running activity back instead of showing the splash.
               if (!(runningActivity instanceof SplashActivity)) {
                  super.onCreate(savedInstanceState);
                  Uri launchData = this.getIntent().getData();
                  boolean skipRelaunch = false;
                  String launchUrl;
                  if (launchData != null) {
                     launchUrl = launchData.toString();
                  } else {
                     launchUrl = null;
                  }

                  if (launchUrl != null) {
                     // The match is case-sensitive (ignoreCase false). When the URL contains this
                     // marker no relaunch intent is sent, but the splash still finishes.
                     if (StringsKt.contains(launchUrl, "ocbc", false)) {
                        skipRelaunch = true;
                     } else {
                        skipRelaunch = false;
                     }
                  }

                  if (!skipRelaunch) {
                     Intent relaunchIntent = new Intent(this, runningActivity.getClass());
                     relaunchIntent.setAction("android.intent.action.MAIN");
                     relaunchIntent.addCategory("android.intent.category.LAUNCHER");
                     // CLEAR_TOP with REORDER_TO_FRONT lets Android bring the existing instance of
                     // that activity forward instead of stacking a new one.
                     relaunchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                     this.startActivity(relaunchIntent);
                  }

                  // Finishes in both redirect cases so the splash does not stay in the back stack.
                  this.finish();
                  // Leaves the block so the splash layout below is not set up.
                  break redirect;
               }
            }
         }

         // Reached when there is no application, no current activity, or the current one is a
         // SplashActivity.
         super.onCreate(savedInstanceState);
         DataBindingUtil.setContentView((Activity)this, R.layout.activity_splash);
         Injection.getInjector();
      }

   }

   @Override
   public void onDismiss(String tag) {
      // Dialog callbacks carry only the tag; DialogManager decides what each tag means.
      this.dialogManager.onDismiss(tag);
   }

   @Override
   public void onNegativeClicked(String tag) {
      this.dialogManager.onNegativeClicked(tag);
   }

   @Override
   public void onPositiveClicked(String tag) {
      this.dialogManager.onPositiveClicked(tag);
   }
}

/*
 * Models the four outcomes of adding a film to the watch list or removing one from it as
 * singletons, and maps each to the string resource for the message shown to the user.
 */
package nz.co.garlerex.android.movie.abc.feature.watchlist;

import kotlin.NoWhenBranchMatchedException;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.utils.KotlinExtensionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class WatchListOperationViewResult {
   private WatchListOperationViewResult() {
   }

   /**
    * Each nested result calls this with null, and it only delegates to the private constructor.
    */
   public WatchListOperationViewResult(DefaultConstructorMarker marker) {
      this();
   }

   public static final class WatchListAddFail extends WatchListOperationViewResult {
      public static final WatchListAddFail INSTANCE = new WatchListAddFail();

      private WatchListAddFail() {
         super(null);
      }
   }

   public static final class WatchListAddSuccess extends WatchListOperationViewResult {
      public static final WatchListAddSuccess INSTANCE = new WatchListAddSuccess();

      private WatchListAddSuccess() {
         super(null);
      }
   }

   public static final class WatchListRemoveFail extends WatchListOperationViewResult {
      public static final WatchListRemoveFail INSTANCE = new WatchListRemoveFail();

      private WatchListRemoveFail() {
         super(null);
      }
   }

   public static final class WatchListRemoveSuccess extends WatchListOperationViewResult {
      public static final WatchListRemoveSuccess INSTANCE = new WatchListRemoveSuccess();

      private WatchListRemoveSuccess() {
         super(null);
      }
   }

   /**
    * Compares this object with each singleton in turn; as every result type has a private
    * constructor and a single INSTANCE, each one matches exactly one branch, so
    * WatchListRemoveFail.INSTANCE yields watchlist_remove_failed_text. Any other subclass throws
    * NoWhenBranchMatchedException.
    */
   public final int getResId() {
      int i;
      if (equals(WatchListAddSuccess.INSTANCE)) {
         i = R.string.watchlist_add_success_text;
      } else if (equals(WatchListRemoveSuccess.INSTANCE)) {
         i = R.string.watchlist_remove_success_text;
      } else if (equals(WatchListAddFail.INSTANCE)) {
         i = R.string.watchlist_add_failed_text;
      } else if (equals(WatchListRemoveFail.INSTANCE)) {
         i = R.string.watchlist_remove_failed_text;
      } else {
         throw new NoWhenBranchMatchedException();
      }
      return ((Number) KotlinExtensionsKt.getExhaustive(Integer.valueOf(i))).intValue();
   }
}

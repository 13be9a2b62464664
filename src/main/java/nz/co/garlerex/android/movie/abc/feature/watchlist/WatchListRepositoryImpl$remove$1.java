/*
 * Builds the network step of remove. Given a session token, it deletes the film from the watch
 * list and, if the delete fails, runs the rollback in WatchListRepositoryImpl$remove$1$1 before
 * passing the error on. It returns a Single so that sendWithRetry, which receives this function,
 * can run it.
 */
package nz.co.garlerex.android.movie.abc.feature.watchlist;

import java.util.List;
import java.util.Objects;

import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionToken;

import kotlin.jvm.internal.Intrinsics;
import unnamed.Function1Consumer;
import io.reactivex.Completable;
import kotlin.jvm.functions.Function1;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Single;
import io.reactivex.internal.operators.completable.CompletablePeek;
import kotlin.Unit;

final class WatchListRepositoryImpl$remove$1 extends Lambda implements Function1 {
   final String $filmId;
   final List<String> $list;
   final WatchListRepositoryImpl this$0;

   public WatchListRepositoryImpl$remove$1(WatchListRepositoryImpl watchListRepositoryImpl, String str, List<String> list) {
      super(1);
      this.this$0 = watchListRepositoryImpl;
      this.$filmId = str;
      this.$list = list;
   }

   // Entry point that forwards an error to the callback
   public static void forwardError(Function1 callback, Object o) {
      invokeCallback(callback, o);
   }

   /**
    * Rejects a null callback and drops its return value.
    */
   private static final void invokeCallback(Function1 callback, Object o) {
      Intrinsics.checkNotNullParameter(callback, "$tmp0");
      callback.invoke(o);
   }

   @Override
   public Object invoke(Object o) {
      return invoke((UserSessionToken) o);
   }

   /**
    * The delete is sent with the loyalty session token. CompletablePeek attaches only the error
    * consumer and leaves every other callback empty, and toSingleDefault emits Unit once the
    * delete completes.
    */
   public final Single invoke(UserSessionToken userSessionToken) {
      Intrinsics.checkNotNullParameter(userSessionToken, "it");
      Completable deleteWatchList = this.this$0.getApi().deleteWatchList(this.$filmId, userSessionToken.getLoyaltySessionToken());
      Function1Consumer errorConsumer = new Function1Consumer(new WatchListRepositoryImpl$remove$1$1(this.$list, this.$filmId, this.this$0), 1);
      Objects.requireNonNull(deleteWatchList);
      return new CompletablePeek(deleteWatchList, Functions.emptyConsumer(), errorConsumer, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).toSingleDefault(Unit.INSTANCE);
   }
}

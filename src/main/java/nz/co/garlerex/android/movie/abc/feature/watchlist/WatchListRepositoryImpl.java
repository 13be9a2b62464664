/*
 * Keeps the watch list in a BehaviorSubject of ResultData that starts idle and empty, and updates
 * it in three ways. refresh marks the list as loading and empty, fetches the ids through the
 * session manager, and publishes either the ids or an error. add and remove first wait until no
 * fetch is loading, then change a copy of the current list, publish it at once as a success, and
 * send the change, rolling it back if the request fails. A counter of fetches lets only the newest
 * refresh publish its answer.
 */
package nz.co.garlerex.android.movie.abc.feature.watchlist;

import com.google.inject.Inject;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManager;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManagerKt;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionToken;
import nz.co.garlerex.android.movie.abc.utils.ResultData;
import nz.co.garlerex.android.movie.abc.utils.ResultStateError;
import nz.co.garlerex.android.movie.abc.utils.ResultStateIdle;
import nz.co.garlerex.android.movie.abc.utils.ResultStateLoading;
import nz.co.garlerex.android.movie.abc.utils.ResultStateSuccess;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import io.reactivex.Completable;
import io.reactivex.internal.operators.completable.CompletableEmpty;
import unnamed.DispatchingAdapter;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.internal.operators.completable.CompletableFromSingle;
import io.reactivex.Single;
import io.reactivex.rxkotlin.SubscribersKt;
import kotlin.Unit;

public final class WatchListRepositoryImpl implements WatchListRepository {

   @Inject
   public WatchListRepositoryImpl(WatchListApi api, UserSessionManager userSessionManager) {
      Intrinsics.checkNotNullParameter(api, "api");
      Intrinsics.checkNotNullParameter(userSessionManager, "userSessionManager");
      this.api = api;
      this.userSessionManager = userSessionManager;
      // A BehaviorSubject replays its latest value to each new subscriber and exposes it through
      // getValue; add, remove and the refresh error handler read that value as the current list.
      this.watchlist = BehaviorSubject
            .createDefault(new ResultData(ResultStateIdle.INSTANCE, EmptyList.INSTANCE));
   }

   // Entry point used by DispatchingAdapter to map the watch list response
   public static List mapWatchList(Function1 mapper, Object o) {
      return invokeMapper(mapper, o);
   }

   /**
    * Rejects a null mapper and casts its result to a List, so a mapper that returns anything else
    * fails here with ClassCastException.
    */
   private static final List invokeMapper(Function1 mapper, Object o) {
      Intrinsics.checkNotNullParameter(mapper, "$tmp0");
      return (List) mapper.invoke(o);
   }

   public final WatchListApi getApi() {
      return this.api;
   }

   public final UserSessionManager getUserSessionManager() {
      return this.userSessionManager;
   }

   @Override
   public BehaviorSubject getWatchlist() {
      return this.watchlist;
   }

   @Override
   public Completable add(String filmId) {
      Intrinsics.checkNotNullParameter(filmId, "filmId");
      // Completable.defer makes addNow read the list only once settled completes, not when add is
      // called; reading it at call time could pick up the empty loading list.
      return settled().andThen(Completable.defer(() -> addNow(filmId)));
   }

   /**
    * Completes once no fetch of the list is in flight: while one runs the list stands empty, and its
    * answer would replace a change made meanwhile, so add and remove wait for it.
    */
   private Completable settled() {
      // Because the subject replays its current value, this completes at once in any state other
      // than loading; while loading, it waits for the next value that is not loading.
      return getWatchlist().filter(it -> ((ResultData) it).getState() != ResultStateLoading.INSTANCE).firstOrError().ignoreElement();
   }

   private Completable addNow(String filmId) {
      ResultData resultData = (ResultData) getWatchlist().getValue();
      List list = resultData == null ? null : (List) resultData.getData();
      if (list == null) {
         list = EmptyList.INSTANCE;
      }
      // Works on a copy so that the list already published is not changed in place.
      List mutableList = CollectionsKt.toMutableList(list);
      // Adding a film that is already present returns a Completable that completes at once,
      // without publishing or sending anything.
      if (mutableList.contains(filmId)) {
         Completable completable = CompletableEmpty.INSTANCE;
         Intrinsics.checkNotNull(completable);
         return completable;
      }
      mutableList.add(filmId);
      // The new list is published before the request is sent, so the screen shows the film
      // straight away, and the rollback gets this same list to remove the film from on failure;
      // for example, adding c to [a, b] publishes [a, b, c].
      getWatchlist().onNext(new ResultData(ResultStateSuccess.INSTANCE, mutableList));
      Single sendWithRetry = UserSessionManagerKt
            .sendWithRetry(this.userSessionManager, new WatchListRepositoryImpl$add$1(this, filmId, mutableList));
      return new CompletableFromSingle(sendWithRetry);
   }

   @Override
   public Completable remove(String filmId) {
      Intrinsics.checkNotNullParameter(filmId, "filmId");
      return settled().andThen(Completable.defer(() -> removeNow(filmId)));
   }

   private Completable removeNow(String filmId) {
      ResultData resultData = (ResultData) getWatchlist().getValue();
      List list = resultData == null ? null : (List) resultData.getData();
      if (list == null) {
         list = EmptyList.INSTANCE;
      }
      List mutableList = CollectionsKt.toMutableList(list);
      // Removing a film that is not in the list completes at once, with no publish and no request.
      if (!mutableList.contains(filmId)) {
         Completable completable = CompletableEmpty.INSTANCE;
         Intrinsics.checkNotNull(completable);
         return completable;
      }
      // List.remove(Object) drops only the first matching id. The list is published before the
      // delete is sent, and the rollback appends the id back to this same list if the delete
      // fails.
      mutableList.remove(filmId);
      getWatchlist().onNext(new ResultData(ResultStateSuccess.INSTANCE, mutableList));
      Single sendWithRetry = UserSessionManagerKt
            .sendWithRetry(this.userSessionManager, new WatchListRepositoryImpl$remove$1(this, filmId, mutableList));
      return new CompletableFromSingle(sendWithRetry);
   }

   @Override
   public void refresh() {
      // Empties the list while loading, so observers see no items until the fetch succeeds or
      // fails. Only the latest fetch answers: an earlier one, still in flight, may predate a change.
      final int fetch = fetches.incrementAndGet();
      getWatchlist().onNext(new ResultData(ResultStateLoading.INSTANCE, EmptyList.INSTANCE));
      final class FetchWatchList extends Lambda implements Function1 {
         @Override
         public Object invoke(Object o) {
            return invoke((UserSessionToken) o);
         }

         public final Single invoke(UserSessionToken userSessionToken) {
            Intrinsics.checkNotNullParameter(userSessionToken, "it");
            return WatchListRepositoryImpl.this.getApi().getWatchList(userSessionToken.getLoyaltySessionToken());
         }

         public FetchWatchList() {
            super(1);
         }
      }
      Single single = UserSessionManagerKt.sendWithRetry(this.userSessionManager, new FetchWatchList());
      // DispatchingAdapter wraps WatchListRepositoryImpl$refresh$2, which SingleMap applies to
      // turn the fetched response into film ids.
      DispatchingAdapter mapper = new DispatchingAdapter(WatchListRepositoryImpl$refresh$2.INSTANCE, 27);
      final class OnRefreshError extends Lambda implements Function1 {
         @Override
         public Object invoke(Object o) {
            invoke((Throwable) o);
            return Unit.INSTANCE;
         }

         public final void invoke(Throwable th) {
            Intrinsics.checkNotNullParameter(th, "t");
            // A stale answer is dropped: after two refresh calls, fetches is 2, so a late failure
            // from fetch 1 leaves alone the state set by the newer fetch.
            if (fetch != fetches.get()) {
               return;
            }
            // Keeps whatever list is held now and records the error. That is empty after the
            // loading state, as add and remove wait for the fetch.
            ResultData resultData = (ResultData) WatchListRepositoryImpl.this.getWatchlist().getValue();
            List list = resultData == null ? null : (List) resultData.getData();
            if (list == null) {
               list = EmptyList.INSTANCE;
            }
            WatchListRepositoryImpl.this.getWatchlist().onNext(new ResultData(new ResultStateError(th), list));
         }

         public OnRefreshError() {
            super(1);
         }
      }
      final class OnRefreshSuccess extends Lambda implements Function1 {
         @Override
         public Object invoke(Object o) {
            invoke((List) o);
            return Unit.INSTANCE;
         }

         public final void invoke(List<String> list) {
            // This is the same check as on failure, so a success from an older fetch never
            // overwrites the state set by a newer refresh.
            if (fetch != fetches.get()) {
               return;
            }
            WatchListRepositoryImpl.this.getWatchlist().onNext(new ResultData(ResultStateSuccess.INSTANCE, list));
         }

         public OnRefreshSuccess() {
            super(1);
         }
      }
      // Subscribing starts the fetch now. SingleMap applies the mapper first, so OnRefreshSuccess
      // receives film ids, and OnRefreshError receives any failure from either fetching or
      // mapping.
      SubscribersKt.subscribeBy(new SingleMap(single, mapper), new OnRefreshError(), new OnRefreshSuccess());
   }

   private final WatchListApi api;
   private final UserSessionManager userSessionManager;
   private final BehaviorSubject watchlist;
   /**
    * Counts refresh calls; each fetch captures its number, and only the fetch whose number matches
    * the current count may publish.
    */
   private final AtomicInteger fetches = new AtomicInteger();
}

/*
 * Undoes an optimistic removal when deleting the film from the watch list fails.
 */
package nz.co.garlerex.android.movie.abc.feature.watchlist;

import java.util.List;

import nz.co.garlerex.android.movie.abc.utils.ResultData;
import nz.co.garlerex.android.movie.abc.utils.ResultStateSuccess;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class WatchListRepositoryImpl$remove$1$1 extends Lambda implements Function1 {
   final List<String> $list;
   final String $filmId;
   final WatchListRepositoryImpl this$0;

   public WatchListRepositoryImpl$remove$1$1(List<String> list, String str, WatchListRepositoryImpl watchListRepositoryImpl) {
      super(1);
      this.$list = list;
      this.$filmId = str;
      this.this$0 = watchListRepositoryImpl;
   }

   @Override
   public Object invoke(Object o) {
      invoke((Throwable) o);
      return Unit.INSTANCE;
   }

   /**
    * Appends the film id back onto the list that remove published and publishes it again as a
    * success. The film goes to the end, so a list a, b, c that lost b comes back as a, c, b.
    */
   public final void invoke(Throwable th) {
      this.$list.add(this.$filmId);
      this.this$0.getWatchlist().onNext(new ResultData(ResultStateSuccess.INSTANCE, this.$list));
   }
}

/*
 * Turns a watch list response into the plain list of film ids the repository uses.
 */
package nz.co.garlerex.android.movie.abc.feature.watchlist;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class WatchListRepositoryImpl$refresh$2 extends Lambda implements Function1 {
   public static final WatchListRepositoryImpl$refresh$2 INSTANCE = new WatchListRepositoryImpl$refresh$2();

   public WatchListRepositoryImpl$refresh$2() {
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      return invoke((GetWatchListResponse) o);
   }

   public final List<String> invoke(GetWatchListResponse getWatchListResponse) {
      Intrinsics.checkNotNullParameter(getWatchListResponse, "response");
      Iterable watchlist = getWatchListResponse.getWatchlist();
      // A response without a watch list yields the empty list instead of failing.
      if (watchlist != null) {
         ArrayList arrayList = new ArrayList();
         Iterator it = watchlist.iterator();
         while (it.hasNext()) {
            String filmId = ((WatchListEntity) it.next()).getFilmId();
            // Entries without a film id are skipped, so entries a, null and b give [a, b], and the
            // result can be shorter than the response.
            if (filmId != null) {
               arrayList.add(filmId);
            }
         }
         return arrayList;
      }
      return EmptyList.INSTANCE;
   }
}

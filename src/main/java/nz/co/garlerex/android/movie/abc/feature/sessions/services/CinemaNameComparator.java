/*
 * Orders CinemaRowModel items by cinema name using Kotlin's compareValues, where a null name sorts
 * first; any other element type fails the cast.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.services;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.models.CinemaRowModel;

import kotlin.comparisons.ComparisonsKt;

public final class CinemaNameComparator<T> implements Comparator {

  @Override
  public final int compare(Object obj, Object obj2) {
    return ComparisonsKt.compareValues(((CinemaRowModel) obj).getCinemaName(), ((CinemaRowModel) obj2).getCinemaName());
  }
}

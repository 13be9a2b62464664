/*
 * Maps each main flow singleton to its MainRootDestination counterpart.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import nz.co.garlerex.android.movie.abc.feature.splash.MainRootDestination;
import nz.co.garlerex.android.movie.abc.utils.KotlinExtensionsKt;

public final class MainFlowKt {
    /**
     * Converts [MainFlow] to [MainRootDestination].
     */
    public static final MainRootDestination toMainRootDestination(MainFlow mainFlow) {
        // The Kotlin receiver is checked first, so a null flow throws before any matching.
        Intrinsics.checkNotNullParameter(mainFlow, "<this>");
        MainRootDestination r = null;
        // MainFlow does not override equals, so these checks compare identity: Home gives
        // HomePage, Movies MovieList, Cinemas CinemaList and Food FoodPage.
        if (mainFlow.equals(MainFlow.Home.INSTANCE)) {
            r = MainRootDestination.HomePage.INSTANCE;
        } else if (mainFlow.equals(MainFlow.Movies.INSTANCE)) {
            r = MainRootDestination.MovieList.INSTANCE;
        } else if (mainFlow.equals(MainFlow.Cinemas.INSTANCE)) {
            r = MainRootDestination.CinemaList.INSTANCE;
        } else if (mainFlow.equals(MainFlow.Food.INSTANCE)) {
            r = MainRootDestination.FoodPage.INSTANCE;
        } else {
            // Reached only by a MainFlow subclass other than the four shown.
            throw new NoWhenBranchMatchedException();
        }
        return KotlinExtensionsKt.getExhaustive(r);
    }

}

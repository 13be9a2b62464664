package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Function;

/**
 * One class serves many callback sites. selector chooses which static helper receives the function
 * and the value, so each selector must stay paired with the site that creates it.
 */
public final class LoyaltyLambdaDispatcher implements Function, Consumer {
    public final int selector;

    public final Function1 function;

    public LoyaltyLambdaDispatcher(Function1 function, int selector) {
        this.selector = selector;
        this.function = function;
    }

    @Override
    public final Object apply(Object source) {
        // Only the listed selectors get their own helper. Any other value, including 6, 11 and
        // anything above 17, takes the default branch.
        switch (selector) {
            case 0:
                return LoyaltyRepositoryImpl$login$1.applyFirstMapper(function, source);
            case 1:
                return LoyaltyRepositoryImpl$login$1.applySecondMapper(function, source);
            case 2:
                return LoyaltyRepositoryImpl$login$2.applyMemberMapper(function, source);
            case 3:
                return LoyaltyRepositoryImpl$loginV1$1.invokeLambda(function, source);
            case 4:
                return LoyaltyRepositoryImpl$loginV2$1.invokeLambda(function, source);
            case 5:
                return LoyaltyRepositoryImpl$loginV2$1.invokeLambdaChained(function, source);
            case 7:
                return LoyaltyRepositoryImpl$loginV2$1$1.invokeLambda(function, source);
            case 8:
                return LoyaltyRepositoryImpl$loginV2$1$2.invokeLambdaFirst(function, source);
            case 9:
                return LoyaltyRepositoryImpl$loginV2$1$2.invokeLambdaSecond(function, source);
            case 10:
                return LoyaltyRepositoryImpl$refreshCurrentLoyaltyMemberDetails$1.invokeForResult(function, source);
            case 12:
                return LoyaltyRepositoryImpl$refreshCurrentLoyaltyMemberDetails$1$1.invokeForResult(function, source);
            case 13:
                return LoyaltyRepositoryImpl$refreshCurrentLoyaltyMemberDetails$2.invokeForResult(function, source);
            case 14:
                return LoyaltyRepositoryImpl$validateSavedMember$1.invokeAsSource(function, source);
            case 15:
                return LoyaltyRepositoryImpl$validateSavedMember$1.invokeAsSourceResult(function, source);
            case 16:
                return LoyaltyRepositoryImpl$validateSavedMember$1$3.invokeAsMember(function, source);
            case 17:
                return LoyaltyRepositoryImpl$validateSavedMember$1$3.invokeAsSource(function, source);
            default:
                return LoyaltyRepositoryImpl$validateSavedMember$1$3.invokeAsMemberResult(function, source);
        }
    }

    @Override
    public final void accept(Object source) {
        // Only selector 6 has its own handler here. Every other value goes to the refresh helper,
        // and that helper's result is discarded.
        switch (selector) {
            case 6:
                LoyaltyRepositoryImpl$loginV2$1.invokeLambdaVoid(function, source);
                break;

            default:
                LoyaltyRepositoryImpl$refreshCurrentLoyaltyMemberDetails$1$1.invokeIgnoringResult(function, source);
        }
    }

}

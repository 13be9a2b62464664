/*
 * Turns the loyalty repository's data stream into a stream of Optional loyalty members. Each
 * LoyaltyData emission goes through one shared, stateless mapper. The mapper yields the member
 * wrapped in an Optional when the user is not anonymous and a member is present, and Optional.None
 * otherwise. The static helper adapts the Kotlin function type to RxJava's map operator, so
 * getLoyaltyMember returns a mapped view of the repository stream.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository;
import nz.co.garlerex.android.movie.abc.utils.Optional;
import nz.co.garlerex.android.movie.abc.utils.OptionalKt;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.LoyaltyMember;
import io.reactivex.internal.operators.observable.ObservableMap;

public final class LoyaltyMemberRepositoryImpl implements LoyaltyMemberRepository {
   private final LoyaltyRepository loyaltyRepository;

   @Inject
   public LoyaltyMemberRepositoryImpl(LoyaltyRepository loyaltyRepository) {
      super();
      Intrinsics.checkNotNullParameter(loyaltyRepository, "loyaltyRepository");
      this.loyaltyRepository = loyaltyRepository;
   }

   /**
    * Checks that the function is non-null and casts its result to Optional; the mapper always
    * returns an Optional, so the cast holds.
    */
   private static final Optional loyaltyMemberLambda(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      return (Optional) function.invoke(value);
   }

   // Called by the map operator to run the loyalty member mapper.
   public static Optional applyLoyaltyMemberMapper(Function1 function, Object value) {
      return loyaltyMemberLambda(function, value);
   }

   @Override
   public Observable getLoyaltyMember() {
      Observable loyaltyDataObservable = this.loyaltyRepository.getLoyaltyDataObservable();
      // The mapper keeps no state, so one instance serves every call and subscriber.
      Function1 mapper = LoyaltyMemberMapper.INSTANCE;
      // Each subscriber of the result subscribes to the repository stream through this map. Items
      // are converted one at a time and errors pass through.
      return (Observable)(new ObservableMap(loyaltyDataObservable, value -> applyLoyaltyMemberMapper(mapper, value)));
   }

   public final LoyaltyRepository getLoyaltyRepository() {
      return this.loyaltyRepository;
   }

   // Yields the member only for a signed-in (non-anonymous) user.
   private static final class LoyaltyMemberMapper extends Lambda implements Function1 {
      static final LoyaltyMemberMapper INSTANCE = new LoyaltyMemberMapper();

      LoyaltyMemberMapper() {
         super(1);
      }

      @Override
      public Object invoke(Object value) {
         return invoke((LoyaltyRepository.LoyaltyData) value);
      }

      public final Optional<LoyaltyMember> invoke(LoyaltyRepository.LoyaltyData loyaltyData) {
         // A null LoyaltyData emission throws here and ends the stream with an error.
         Intrinsics.checkNotNullParameter(loyaltyData, "loyaltyData");
         Optional result;
         // Both conditions are needed. Example: anonymous with a member present gives None, and
         // signed-in with no member also gives None.
         if (!loyaltyData.getAnonymous() && loyaltyData.getLoyaltyMember() != null) {
            result = OptionalKt.asOptional(loyaltyData.getLoyaltyMember());
         } else {
            result = Optional.None.INSTANCE;
         }

         return result;
      }
   }
}

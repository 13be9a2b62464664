package unnamed;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.QuantityStepperSelectionViewHolder;
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsBottomDialogFragment;
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.services.QantasPointsServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.ratings.RatingRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.recommendation.cinema.RecommendedCinemaRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.recommendation.films.RecommendedFilmRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.recommendation.films.RecommendedFilmServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.refund.RefundFragment;
import nz.co.garlerex.android.movie.abc.feature.refund.RefundViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.QantasPointsPaymentOptionViewModelImpl;

/**
 * One class serves many method references. The kind picks the target, and owner is passed through
 * unchanged as the target's first argument.
 */
public final class MethodRefDispatcher
  implements ValueConsumer, Function
{
  /**
   * Kinds 0 to 27 each appear in exactly one of the two switches. Any other value reaches the
   * refund defaults in both methods.
   */
  public final int kind;
  public final Function1 owner;
  
  public MethodRefDispatcher(Function1 owner, int kind)
  {
    this.kind = kind;
    this.owner = owner;
  }
  
  @Override
  public final void accept(Object value)
  {
    switch (kind)
    {
    // Unlisted kinds fall here rather than failing, and that includes every kind that apply
    // handles. A new consumer kind needs its own case or it silently runs the refund handler.
    default: 
      RefundViewModelImpl.acceptRefundResult(owner, value);
      return;
    case 27: 
      RefundFragment.invokeOnStart2(owner, value);
      return;
    case 26: 
      RefundFragment.invokeOnStart1(owner, value);
      return;
    case 25: 
      RefundFragment.invokeOnStart0(owner, value);
      return;
    case 16: 
      RatingRepositoryImpl.acceptFetchRatings(owner, value);
      return;
    case 10: 
      RatingRepositoryImpl.acceptFilmRatingSubmit(owner, value);
      return;
    case 9: 
      RatingRepositoryImpl.acceptExperienceRatingResult(owner, value);
      return;
    case 7: 
      QuantityStepperSelectionViewHolder.QuantityStepperSelectionDecorator.invokeCallback(owner, value);
      return;
    case 3: 
      QantasPointsBottomDialogFragment.acceptStopSliding(owner, value);
      return;
    case 2: 
      QantasPointsBottomDialogFragment.acceptSelectedPoints(owner, value);
      return;
    case 1: 
      QantasPointsBottomDialogFragment.acceptInvalidFormat(owner, value);
      return;
    case 0: 
      QantasPointsBottomDialogFragment.acceptBelowMinimum(owner, value);
      return;
    }
  }
  
  @Override
  public final Object apply(Object value)
  {
    switch (kind)
    {
    // Unlisted kinds fall here, including the kinds handled only by accept, such as 0 or 27. A new
    // function kind needs its own case, or it is mapped as a refund result.
    default: 
      return RefundViewModelImpl.mapRefundResult(owner, value);
    case 24: 
      return RecommendedFilmServiceImpl.invokeRecommendedFilmsListMapper(owner, value);
    case 23: 
      return RecommendedFilmServiceImpl.invokeRecommendedFilmsFallbackMapper(owner, value);
    case 22: 
      return RecommendedFilmServiceImpl.invokeRecommendedFilmsMapper(owner, value);
    case 21: 
      return RecommendedFilmServiceImpl.invokeNowShowingSessionsMapper(owner, value);
    case 20: 
      return RecommendedFilmServiceImpl.invokeNowShowingFilmsMapper(owner, value);
    case 19: 
      return RecommendedFilmRepositoryImpl.applyRecommendedFilms(owner, value);
    case 18: 
      return RecommendedCinemaRepositoryImpl.applyRecommendedCinemas(owner, value);
    case 17: 
      return RatingRepositoryImpl.mapExperienceRatingResult(owner, value);
    case 15: 
      return RatingRepositoryImpl.mapRatingsResponse(owner, value);
    case 14: 
      return RatingRepositoryImpl.unwrapRatingOptional(owner, value);
    case 13: 
      return RatingRepositoryImpl.mapFilmTrailerRatingCompletable(owner, value);
    case 12: 
      return RatingRepositoryImpl.mapFilmTrailerRatingResult(owner, value);
    case 11: 
      return RatingRepositoryImpl.mapExperienceRatings(owner, value);
    case 8: 
      return RatingRepositoryImpl.mapFilmRatingResult(owner, value);
    case 6: 
      return QantasPointsServiceImpl.applyPaymentParamsResultMapper(owner, value);
    case 5: 
      return QantasPointsServiceImpl.applyPaymentParamsMapper(owner, value);
    case 4: 
      return QantasPointsPaymentOptionViewModelImpl.applyFunction(owner, value);
    }
  }
}

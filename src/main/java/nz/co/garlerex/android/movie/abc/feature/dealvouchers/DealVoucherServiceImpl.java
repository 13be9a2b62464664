/*
 * Wraps the voucher repository so that each successful apply or remove is followed by resending
 * the order's concessions through ConcessionsService.
 */
package nz.co.garlerex.android.movie.abc.feature.dealvouchers;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.appservice.ConcessionsService;

import io.reactivex.Completable;
import kotlin.jvm.internal.Intrinsics;

public final class DealVoucherServiceImpl implements DealVoucherService {
  private final DealVoucherRepository dealVoucherRepository;
  private final ConcessionsService concessionsService;

  @Inject
  public DealVoucherServiceImpl(
    DealVoucherRepository dealVoucherRepository,
    ConcessionsService concessionsService
  ) {
    Intrinsics.checkNotNullParameter(dealVoucherRepository, "dealVoucherRepository");
    Intrinsics.checkNotNullParameter(concessionsService, "concessionsService");

    this.dealVoucherRepository = dealVoucherRepository;
    this.concessionsService = concessionsService;
  }

  @Override
  public Completable applyDealVoucher(String barcode) {
    Intrinsics.checkNotNullParameter(barcode, "barcode");

    Completable applyCompletable = dealVoucherRepository.applyDealVoucher(barcode);
    // sendConcessions is called while the chain is built, but andThen subscribes to its
    // Completable only after the repository step completes. A repository error ends the chain, and
    // the concessions are not sent.
    Completable concessionCompletable = concessionsService.sendConcessions(true);

    return applyCompletable.andThen(concessionCompletable);
  }

  @Override
  public Completable removeDealVoucher(String barcode, String dealDefinitionId) {
    Intrinsics.checkNotNullParameter(barcode, "barcode");
    Intrinsics.checkNotNullParameter(dealDefinitionId, "dealDefinitionId");

    Completable removeCompletable = dealVoucherRepository.removeDealVoucher(barcode, dealDefinitionId);
    Completable concessionCompletable = concessionsService.sendConcessions(true);
    // Same ordering as applyDealVoucher: the concession resend follows only a successful removal.
    return removeCompletable.andThen(concessionCompletable);
  }
}

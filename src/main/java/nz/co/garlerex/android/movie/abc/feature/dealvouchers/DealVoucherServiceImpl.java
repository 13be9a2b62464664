package nz.co.garlerex.android.movie.abc.feature.dealvouchers;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.appservice.ConcessionsService;

import io.reactivex.Completable;
import unnamed.ny2;

/**
 * Each call builds the repository step and a sendConcessions(true) step and combines them into one
 * result.
 */
public final class DealVoucherServiceImpl implements DealVoucherService {
  private final DealVoucherRepository dealVoucherRepository;
  private final ConcessionsService concessionsService;

  @Inject
  public DealVoucherServiceImpl(
    DealVoucherRepository dealVoucherRepository,
    ConcessionsService concessionsService
  ) {
    ny2.f(dealVoucherRepository, "dealVoucherRepository");
    ny2.f(concessionsService, "concessionsService");

    this.dealVoucherRepository = dealVoucherRepository;
    this.concessionsService = concessionsService;
  }

  @Override
  public Completable applyDealVoucher(String barcode) {
    ny2.f(barcode, "barcode");

    Completable applyCompletable = dealVoucherRepository.applyDealVoucher(barcode);
    // Built for both apply and remove, so a voucher change is always paired with resending
    // concessions.
    Completable concessionCompletable = concessionsService.sendConcessions(true);

    return applyCompletable.andThen(concessionCompletable);
  }

  @Override
  public Completable removeDealVoucher(String barcode, String dealDefinitionId) {
    ny2.f(barcode, "barcode");
    ny2.f(dealDefinitionId, "dealDefinitionId");

    Completable removeCompletable = dealVoucherRepository.removeDealVoucher(barcode, dealDefinitionId);
    Completable concessionCompletable = concessionsService.sendConcessions(true);
    return removeCompletable.andThen(concessionCompletable);
  }
}

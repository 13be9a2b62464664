package nz.co.garlerex.android.movie.abc.feature.dealvouchers;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.appservice.ConcessionsService;

import unnamed.hu0;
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
  public hu0 applyDealVoucher(String barcode) {
    ny2.f(barcode, "barcode");

    hu0 applyCompletable = dealVoucherRepository.applyDealVoucher(barcode);
    // Built for both apply and remove, so a voucher change is always paired with resending
    // concessions.
    hu0 concessionCompletable = concessionsService.sendConcessions(true);

    return applyCompletable.c(concessionCompletable);
  }

  @Override
  public hu0 removeDealVoucher(String barcode, String dealDefinitionId) {
    ny2.f(barcode, "barcode");
    ny2.f(dealDefinitionId, "dealDefinitionId");

    hu0 removeCompletable = dealVoucherRepository.removeDealVoucher(barcode, dealDefinitionId);
    hu0 concessionCompletable = concessionsService.sendConcessions(true);
    return removeCompletable.c(concessionCompletable);
  }
}

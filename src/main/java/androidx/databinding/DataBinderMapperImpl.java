package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import java.util.HashMap;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.*;

/**
 * Maps each data-binding layout of the app to its binding class, as the data-binding compiler
 * would. DataBindingUtil creates this class in its static initializer.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (layoutId == R.layout.activity_concession_popup) {
      if ("layout/activity_concession_popup_0".equals(tag)) {
        return new ActivityConcessionPopupBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_concession_popup is invalid. Received: " + tag);
    } else if (layoutId == R.layout.activity_edit_customer_detail) {
      if ("layout/activity_edit_customer_detail_0".equals(tag)) {
        return new ActivityEditCustomerDetailBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_edit_customer_detail is invalid. Received: " + tag);
    } else if (layoutId == R.layout.activity_refund) {
      if ("layout/activity_refund_0".equals(tag)) {
        return new ActivityRefundBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_refund is invalid. Received: " + tag);
    } else if (layoutId == R.layout.component_advert_item) {
      if ("layout/component_advert_item_0".equals(tag)) {
        return new ComponentAdvertItemBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_advert_item is invalid. Received: " + tag);
    } else if (layoutId == R.layout.component_advert_pager) {
      if ("layout/component_advert_pager_0".equals(tag)) {
        return new ComponentAdvertPagerBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_advert_pager is invalid. Received: " + tag);
    } else if (layoutId == R.layout.concession_itemlist_main) {
      if ("layout/concession_itemlist_main_0".equals(tag)) {
        return new ConcessionItemlistMainBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for concession_itemlist_main is invalid. Received: " + tag);
    } else if (layoutId == R.layout.dialog_third_party_add_card) {
      if ("layout/dialog_third_party_add_card_0".equals(tag)) {
        return new DialogThirdPartyAddCardBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_third_party_add_card is invalid. Received: " + tag);
    } else if (layoutId == R.layout.fragment_about) {
      if ("layout/fragment_about_0".equals(tag)) {
        return new FragmentAboutBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
    } else if (layoutId == R.layout.fragment_component_film_detail) {
      if ("layout/fragment_component_film_detail_0".equals(tag)) {
        return new FragmentComponentFilmDetailBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_component_film_detail is invalid. Received: " + tag);
    } else if (layoutId == R.layout.fragment_component_film_tickets_detail) {
      if ("layout/fragment_component_film_tickets_detail_0".equals(tag)) {
        return new FragmentComponentFilmTicketsDetailBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_component_film_tickets_detail is invalid. Received: " + tag);
    } else if (layoutId == R.layout.fragment_component_loyalty_member) {
      if ("layout/fragment_component_loyalty_member_0".equals(tag)) {
        return new FragmentComponentLoyaltyMemberBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_component_loyalty_member is invalid. Received: " + tag);
    } else if (layoutId == R.layout.fragment_component_loyalty_member_qr_code) {
      if ("layout/fragment_component_loyalty_member_qr_code_0".equals(tag)) {
        return new FragmentComponentLoyaltyMemberQrCodeBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_component_loyalty_member_qr_code is invalid. Received: " + tag);
    } else if (layoutId == R.layout.fragment_component_purchases) {
      if ("layout/fragment_component_purchases_0".equals(tag)) {
        return new FragmentComponentPurchasesBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_component_purchases is invalid. Received: " + tag);
    } else if (layoutId == R.layout.fragment_concession_pickup_or_delivery_selection) {
      if ("layout/fragment_concession_pickup_or_delivery_selection_0".equals(tag)) {
        return new FragmentConcessionPickupOrDeliverySelectionBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_concession_pickup_or_delivery_selection is invalid. Received: " + tag);
    } else if (layoutId == R.layout.fragment_dialog_delete_account_bottom_sheet) {
      if ("layout/fragment_dialog_delete_account_bottom_sheet_0".equals(tag)) {
        return new FragmentDialogDeleteAccountBottomSheetBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_dialog_delete_account_bottom_sheet is invalid. Received: " + tag);
    } else if (layoutId == R.layout.fragment_home_page) {
      if ("layout/fragment_home_page_0".equals(tag)) {
        return new FragmentHomePageBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_home_page is invalid. Received: " + tag);
    } else if (layoutId == R.layout.fragment_loyalty_message) {
      if ("layout/fragment_loyalty_message_0".equals(tag)) {
        return new FragmentLoyaltyMessageBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_loyalty_message is invalid. Received: " + tag);
    } else if (layoutId == R.layout.fragment_wizard_seat_select) {
      if ("layout/fragment_wizard_seat_select_0".equals(tag)) {
        return new FragmentWizardSeatSelectBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_wizard_seat_select is invalid. Received: " + tag);
    } else if (layoutId == R.layout.fragment_wizard_ticket_select) {
      if ("layout/fragment_wizard_ticket_select_0".equals(tag)) {
        return new FragmentWizardTicketSelectBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_wizard_ticket_select is invalid. Received: " + tag);
    } else if (layoutId == R.layout.layout_action_bar) {
      if ("layout/layout_action_bar_0".equals(tag)) {
        return new LayoutActionBarBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for layout_action_bar is invalid. Received: " + tag);
    } else if (layoutId == R.layout.layout_badge) {
      if ("layout/layout_badge_0".equals(tag)) {
        return new LayoutBadgeBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for layout_badge is invalid. Received: " + tag);
    } else if (layoutId == R.layout.layout_film_header) {
      if ("layout/layout_film_header_0".equals(tag)) {
        return new LayoutFilmHeaderBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for layout_film_header is invalid. Received: " + tag);
    } else if (layoutId == R.layout.layout_film_rating) {
      if ("layout/layout_film_rating_0".equals(tag)) {
        return new LayoutFilmRatingBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for layout_film_rating is invalid. Received: " + tag);
    } else if (layoutId == R.layout.layout_footer_continue) {
      if ("layout/layout_footer_continue_0".equals(tag)) {
        return new LayoutFooterContinueBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for layout_footer_continue is invalid. Received: " + tag);
    } else if (layoutId == R.layout.layout_retry) {
      if ("layout/layout_retry_0".equals(tag)) {
        return new LayoutRetryBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for layout_retry is invalid. Received: " + tag);
    } else if (layoutId == R.layout.layout_total) {
      if ("layout/layout_total_0".equals(tag)) {
        return new LayoutTotalBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for layout_total is invalid. Received: " + tag);
    } else if (layoutId == R.layout.list_item_home_page_watch_now_sessions) {
      if ("layout/list_item_home_page_watch_now_sessions_0".equals(tag)) {
        return new ListItemHomePageWatchNowSessionsBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for list_item_home_page_watch_now_sessions is invalid. Received: " + tag);
    } else if (layoutId == R.layout.list_item_payment_credit_card) {
      if ("layout/list_item_payment_credit_card_0".equals(tag)) {
        return new ListItemPaymentCreditCardBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for list_item_payment_credit_card is invalid. Received: " + tag);
    } else if (layoutId == R.layout.list_item_territory_selection) {
      if ("layout/list_item_territory_selection_0".equals(tag)) {
        return new ListItemTerritorySelectionBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for list_item_territory_selection is invalid. Received: " + tag);
    } else if (layoutId == R.layout.list_item_watch_now_session) {
      if ("layout/list_item_watch_now_session_0".equals(tag)) {
        return new ListItemWatchNowSessionBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for list_item_watch_now_session is invalid. Received: " + tag);
    } else if (layoutId == R.layout.list_menu_row_item) {
      if ("layout/list_menu_row_item_0".equals(tag)) {
        return new ListMenuRowItemBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for list_menu_row_item is invalid. Received: " + tag);
    } else if (layoutId == R.layout.loyaltydetails_main) {
      if ("layout/loyaltydetails_main_0".equals(tag)) {
        return new LoyaltydetailsMainBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for loyaltydetails_main is invalid. Received: " + tag);
    } else if (layoutId == R.layout.seat_category_item) {
      if ("layout/seat_category_item_0".equals(tag)) {
        return new SeatCategoryItemBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for seat_category_item is invalid. Received: " + tag);
    } else if (layoutId == R.layout.session_tile) {
      if ("layout/session_tile_0".equals(tag)) {
        return new SessionTileBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for session_tile is invalid. Received: " + tag);
    } else if (layoutId == R.layout.sessions_advanced_booking) {
      if ("layout/sessions_advanced_booking_0".equals(tag)) {
        return new SessionsAdvancedBookingBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for sessions_advanced_booking is invalid. Received: " + tag);
    } else if (layoutId == R.layout.sessions_empty_container) {
      if ("layout/sessions_empty_container_0".equals(tag)) {
        return new SessionsEmptyContainerBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for sessions_empty_container is invalid. Received: " + tag);
    } else if (layoutId == R.layout.view_ticket_counter) {
      if ("layout/view_ticket_counter_0".equals(tag)) {
        return new ViewTicketCounterBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_ticket_counter is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of the app has a <merge> root, so there is never more than one root view.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer id = InnerLayoutIdLookup.sKeys.get(tag);
    return id == null ? 0 : id;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(28);

    static {
      sKeys.put(0, "_all");
      sKeys.put(2, "amount");
      sKeys.put(4, "attributeItem");
      sKeys.put(10, "controller");
      sKeys.put(12, "description");
      sKeys.put(15, "emptyContainer");
      sKeys.put(16, "entryText");
      sKeys.put(18, "footerHandler");
      sKeys.put(20, "formState");
      sKeys.put(24, "hasSelection");
      sKeys.put(27, "icon");
      sKeys.put(30, "isFooterEnabled");
      sKeys.put(35, "label");
      sKeys.put(38, "menuDrawerViewModel");
      sKeys.put(40, "model");
      sKeys.put(45, "onDealVoucherRemoveTap");
      sKeys.put(48, "points");
      sKeys.put(50, "session");
      sKeys.put(52, "sessionListener");
      sKeys.put(55, "showConcessions");
      sKeys.put(56, "showDeals");
      sKeys.put(57, "showForYouConcessions");
      sKeys.put(60, "startMyOrderViewModel");
      sKeys.put(62, "text");
      sKeys.put(67, "unavailableViewModel");
      sKeys.put(70, "viewData");
      sKeys.put(72, "viewModel");
      sKeys.put(73, "visible");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(37);

    static {
      sKeys.put("layout/activity_concession_popup_0", R.layout.activity_concession_popup);
      sKeys.put("layout/activity_edit_customer_detail_0", R.layout.activity_edit_customer_detail);
      sKeys.put("layout/activity_refund_0", R.layout.activity_refund);
      sKeys.put("layout/component_advert_item_0", R.layout.component_advert_item);
      sKeys.put("layout/component_advert_pager_0", R.layout.component_advert_pager);
      sKeys.put("layout/concession_itemlist_main_0", R.layout.concession_itemlist_main);
      sKeys.put("layout/dialog_third_party_add_card_0", R.layout.dialog_third_party_add_card);
      sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
      sKeys.put("layout/fragment_component_film_detail_0", R.layout.fragment_component_film_detail);
      sKeys.put("layout/fragment_component_film_tickets_detail_0", R.layout.fragment_component_film_tickets_detail);
      sKeys.put("layout/fragment_component_loyalty_member_0", R.layout.fragment_component_loyalty_member);
      sKeys.put("layout/fragment_component_loyalty_member_qr_code_0", R.layout.fragment_component_loyalty_member_qr_code);
      sKeys.put("layout/fragment_component_purchases_0", R.layout.fragment_component_purchases);
      sKeys.put("layout/fragment_concession_pickup_or_delivery_selection_0", R.layout.fragment_concession_pickup_or_delivery_selection);
      sKeys.put("layout/fragment_dialog_delete_account_bottom_sheet_0", R.layout.fragment_dialog_delete_account_bottom_sheet);
      sKeys.put("layout/fragment_home_page_0", R.layout.fragment_home_page);
      sKeys.put("layout/fragment_loyalty_message_0", R.layout.fragment_loyalty_message);
      sKeys.put("layout/fragment_wizard_seat_select_0", R.layout.fragment_wizard_seat_select);
      sKeys.put("layout/fragment_wizard_ticket_select_0", R.layout.fragment_wizard_ticket_select);
      sKeys.put("layout/layout_action_bar_0", R.layout.layout_action_bar);
      sKeys.put("layout/layout_badge_0", R.layout.layout_badge);
      sKeys.put("layout/layout_film_header_0", R.layout.layout_film_header);
      sKeys.put("layout/layout_film_rating_0", R.layout.layout_film_rating);
      sKeys.put("layout/layout_footer_continue_0", R.layout.layout_footer_continue);
      sKeys.put("layout/layout_retry_0", R.layout.layout_retry);
      sKeys.put("layout/layout_total_0", R.layout.layout_total);
      sKeys.put("layout/list_item_home_page_watch_now_sessions_0", R.layout.list_item_home_page_watch_now_sessions);
      sKeys.put("layout/list_item_payment_credit_card_0", R.layout.list_item_payment_credit_card);
      sKeys.put("layout/list_item_territory_selection_0", R.layout.list_item_territory_selection);
      sKeys.put("layout/list_item_watch_now_session_0", R.layout.list_item_watch_now_session);
      sKeys.put("layout/list_menu_row_item_0", R.layout.list_menu_row_item);
      sKeys.put("layout/loyaltydetails_main_0", R.layout.loyaltydetails_main);
      sKeys.put("layout/seat_category_item_0", R.layout.seat_category_item);
      sKeys.put("layout/session_tile_0", R.layout.session_tile);
      sKeys.put("layout/sessions_advanced_booking_0", R.layout.sessions_advanced_booking);
      sKeys.put("layout/sessions_empty_container_0", R.layout.sessions_empty_container);
      sKeys.put("layout/view_ticket_counter_0", R.layout.view_ticket_counter);
    }
  }
}

/*
 * Resolves layout resource ids to data-binding objects and back. A static initializer fills two
 * parallel SparseArrays keyed by layout id: one holds the layout name and the other the binding
 * class name. getDataBinder checks the root view's tag against the layout name and builds the
 * binding by reflection, caching the constructor per layout id; a tagged view of an unlisted
 * layout gets a variable-free TaggedLayoutBinding instead. getLayoutId goes the other way, from a
 * "layout/<name>_0" tag to an id, through a lazily built reverse map with a reflective fallback on
 * R.layout. convertBrIdToString names variable ids from a fixed table.
 */
package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import java.lang.reflect.Constructor;
import java.util.HashMap;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Maps each data-binding layout of the app to its binding class, as the data-binding compiler
 * would. DataBindingUtil creates this class in its static initializer. A binding is looked up by
 * name, so a layout whose binding class is not built yet inflates without a binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Prefix of every binding class name. The trailing dot is required because constructorFor
   * appends the simple name and "Impl" directly, so ActivityLoginBinding becomes
   * nz.co.garlerex.android.movie.abc.databinding.ActivityLoginBindingImpl.
   */
  private static final String BINDING_PACKAGE = "nz.co.garlerex.android.movie.abc.databinding.";

  /**
   * Maps a layout id to the layout name used in the expected root tag. It decides which ids
   * getDataBinder treats as known and seeds InnerLayoutIdLookup. These fields must stay above the
   * static block: static initializers run in text order, so moving the block above them would make
   * add write into null arrays.
   */
  private static final SparseArray<String> LAYOUT_NAMES = new SparseArray<>(94);
  /**
   * Maps a layout id to the simple name of its binding class. add always fills it together with
   * LAYOUT_NAMES, so any id found in one is in the other.
   */
  private static final SparseArray<String> BINDING_NAMES = new SparseArray<>(94);
  /**
   * Holds the constructors found so far, keyed by layout id and filled lazily. It is only read or
   * written inside the synchronized constructorFor, because SparseArray itself is not thread-safe.
   */
  private static final SparseArray<Constructor<?>> CONSTRUCTORS = new SparseArray<>();

  static {
    // SparseArray keeps its keys sorted, so the order of these add calls does not affect any
    // lookup.
    add(R.layout.activity_concession_popup, "activity_concession_popup", "ActivityConcessionPopupBinding");
    add(R.layout.activity_edit_customer_detail, "activity_edit_customer_detail", "ActivityEditCustomerDetailBinding");
    add(R.layout.activity_feedback, "activity_feedback", "ActivityFeedbackBinding");
    add(R.layout.activity_login, "activity_login", "ActivityLoginBinding");
    add(R.layout.activity_main, "activity_main", "ActivityMainBinding");
    add(R.layout.activity_rating, "activity_rating", "ActivityRatingBinding");
    add(R.layout.activity_refund, "activity_refund", "ActivityRefundBinding");
    add(R.layout.add_tip_fragment, "add_tip_fragment", "AddTipFragmentBinding");
    add(R.layout.attribute_item, "attribute_item", "AttributeItemBinding");
    add(R.layout.booking_detail_booking_fee, "booking_detail_booking_fee", "BookingDetailBookingFeeBinding");
    add(R.layout.booking_detail_booking_fee_alt, "booking_detail_booking_fee_alt", "BookingDetailBookingFeeAltBinding");
    add(R.layout.booking_detail_cinema_information_2, "booking_detail_cinema_information_2", "BookingDetailCinemaInformation2Binding");
    add(R.layout.booking_detail_cinema_information_collapsed, "booking_detail_cinema_information_collapsed", "BookingDetailCinemaInformationCollapsedBinding");
    add(R.layout.booking_detail_cinema_information_simple, "booking_detail_cinema_information_simple", "BookingDetailCinemaInformationSimpleBinding");
    add(R.layout.booking_detail_cinema_unallocated_seats, "booking_detail_cinema_unallocated_seats", "BookingDetailCinemaUnallocatedSeatsBinding");
    add(R.layout.booking_detail_in_seat_delivery_fee, "booking_detail_in_seat_delivery_fee", "BookingDetailInSeatDeliveryFeeBinding");
    add(R.layout.booking_detail_pickup_number, "booking_detail_pickup_number", "BookingDetailPickupNumberBinding");
    add(R.layout.booking_detail_primary_info, "booking_detail_primary_info", "BookingDetailPrimaryInfoBinding");
    add(R.layout.booking_detail_section_header, "booking_detail_section_header", "BookingDetailSectionHeaderBinding");
    add(R.layout.booking_detail_tickets, "booking_detail_tickets", "BookingDetailTicketsBinding");
    add(R.layout.booking_detail_tracking_order, "booking_detail_tracking_order", "BookingDetailTrackingOrderBinding");
    add(R.layout.booking_info, "booking_info", "BookingInfoBinding");
    add(R.layout.booking_info_collapsing_toolbar_overlay_layout, "booking_info_collapsing_toolbar_overlay_layout", "BookingInfoCollapsingToolbarOverlayLayoutBinding");
    add(R.layout.booking_info_invite_progress_layout, "booking_info_invite_progress_layout", "BookingInfoInviteProgressLayoutBinding");
    add(R.layout.booking_info_linked_concession_card_view, "booking_info_linked_concession_card_view", "BookingInfoLinkedConcessionCardViewBinding");
    add(R.layout.booking_info_linked_ticket_card_view, "booking_info_linked_ticket_card_view", "BookingInfoLinkedTicketCardViewBinding");
    add(R.layout.booking_info_start_my_order, "booking_info_start_my_order", "BookingInfoStartMyOrderBinding");
    add(R.layout.cinema_sessions_details, "cinema_sessions_details", "CinemaSessionsDetailsBinding");
    add(R.layout.component_advert_item, "component_advert_item", "ComponentAdvertItemBinding");
    add(R.layout.component_advert_pager, "component_advert_pager", "ComponentAdvertPagerBinding");
    add(R.layout.concession_detail_row_summary, "concession_detail_row_summary", "ConcessionDetailRowSummaryBinding");
    add(R.layout.concession_foryou_listitem, "concession_foryou_listitem", "ConcessionForyouListitemBinding");
    add(R.layout.concession_grid_item, "concession_grid_item", "ConcessionGridItemBinding");
    add(R.layout.concession_itemlist_main, "concession_itemlist_main", "ConcessionItemlistMainBinding");
    add(R.layout.concession_search_result_header_view, "concession_search_result_header_view", "ConcessionSearchResultHeaderViewBinding");
    add(R.layout.dialog_qantas_points_slider, "dialog_qantas_points_slider", "DialogQantasPointsSliderBinding");
    add(R.layout.dialog_third_party_add_card, "dialog_third_party_add_card", "DialogThirdPartyAddCardBinding");
    add(R.layout.film_sessions_details, "film_sessions_details", "FilmSessionsDetailsBinding");
    add(R.layout.form_date, "form_date", "FormDateBinding");
    add(R.layout.form_header_signup, "form_header_signup", "FormHeaderSignupBinding");
    add(R.layout.form_header_update, "form_header_update", "FormHeaderUpdateBinding");
    add(R.layout.form_multi_choice, "form_multi_choice", "FormMultiChoiceBinding");
    add(R.layout.form_password_entry, "form_password_entry", "FormPasswordEntryBinding");
    add(R.layout.form_string_entry, "form_string_entry", "FormStringEntryBinding");
    add(R.layout.fragment_about, "fragment_about", "FragmentAboutBinding");
    add(R.layout.fragment_component_film_detail, "fragment_component_film_detail", "FragmentComponentFilmDetailBinding");
    add(R.layout.fragment_component_film_tickets_detail, "fragment_component_film_tickets_detail", "FragmentComponentFilmTicketsDetailBinding");
    add(R.layout.fragment_component_loyalty_login, "fragment_component_loyalty_login", "FragmentComponentLoyaltyLoginBinding");
    add(R.layout.fragment_component_loyalty_member, "fragment_component_loyalty_member", "FragmentComponentLoyaltyMemberBinding");
    add(R.layout.fragment_component_loyalty_member_qr_code, "fragment_component_loyalty_member_qr_code", "FragmentComponentLoyaltyMemberQrCodeBinding");
    add(R.layout.fragment_component_purchases, "fragment_component_purchases", "FragmentComponentPurchasesBinding");
    add(R.layout.fragment_concession_list_options, "fragment_concession_list_options", "FragmentConcessionListOptionsBinding");
    add(R.layout.fragment_concession_pickup_or_delivery_selection, "fragment_concession_pickup_or_delivery_selection", "FragmentConcessionPickupOrDeliverySelectionBinding");
    add(R.layout.fragment_customer_detail, "fragment_customer_detail", "FragmentCustomerDetailBinding");
    add(R.layout.fragment_dialog_delete_account_bottom_sheet, "fragment_dialog_delete_account_bottom_sheet", "FragmentDialogDeleteAccountBottomSheetBinding");
    add(R.layout.fragment_film_content, "fragment_film_content", "FragmentFilmContentBinding");
    add(R.layout.fragment_film_list, "fragment_film_list", "FragmentFilmListBinding");
    add(R.layout.fragment_get_help, "fragment_get_help", "FragmentGetHelpBinding");
    add(R.layout.fragment_home_page, "fragment_home_page", "FragmentHomePageBinding");
    add(R.layout.fragment_loyalty_message, "fragment_loyalty_message", "FragmentLoyaltyMessageBinding");
    add(R.layout.fragment_loyalty_update_form, "fragment_loyalty_update_form", "FragmentLoyaltyUpdateFormBinding");
    add(R.layout.fragment_loyalty_update_password, "fragment_loyalty_update_password", "FragmentLoyaltyUpdatePasswordBinding");
    add(R.layout.fragment_now_showing_film_list, "fragment_now_showing_film_list", "FragmentNowShowingFilmListBinding");
    add(R.layout.fragment_payment_options, "fragment_payment_options", "FragmentPaymentOptionsBinding");
    add(R.layout.fragment_refund, "fragment_refund", "FragmentRefundBinding");
    add(R.layout.fragment_seat_first_seat_map, "fragment_seat_first_seat_map", "FragmentSeatFirstSeatMapBinding");
    add(R.layout.fragment_seat_swap, "fragment_seat_swap", "FragmentSeatSwapBinding");
    add(R.layout.fragment_wizard_seat_select, "fragment_wizard_seat_select", "FragmentWizardSeatSelectBinding");
    add(R.layout.fragment_wizard_ticket_select, "fragment_wizard_ticket_select", "FragmentWizardTicketSelectBinding");
    add(R.layout.get_help_grid_item, "get_help_grid_item", "GetHelpGridItemBinding");
    add(R.layout.layout_action_bar, "layout_action_bar", "LayoutActionBarBinding");
    add(R.layout.layout_badge, "layout_badge", "LayoutBadgeBinding");
    add(R.layout.layout_film_header, "layout_film_header", "LayoutFilmHeaderBinding");
    add(R.layout.layout_film_rating, "layout_film_rating", "LayoutFilmRatingBinding");
    add(R.layout.layout_floating_button_bar_view, "layout_floating_button_bar_view", "LayoutFloatingButtonBarViewBinding");
    add(R.layout.layout_footer_continue, "layout_footer_continue", "LayoutFooterContinueBinding");
    add(R.layout.layout_menu_drawer, "layout_menu_drawer", "LayoutMenuDrawerBinding");
    add(R.layout.layout_retry, "layout_retry", "LayoutRetryBinding");
    add(R.layout.layout_summary_total, "layout_summary_total", "LayoutSummaryTotalBinding");
    add(R.layout.layout_total, "layout_total", "LayoutTotalBinding");
    add(R.layout.list_item_deal, "list_item_deal", "ListItemDealBinding");
    add(R.layout.list_item_film_watchlist, "list_item_film_watchlist", "ListItemFilmWatchlistBinding");
    add(R.layout.list_item_home_page_watch_now_sessions, "list_item_home_page_watch_now_sessions", "ListItemHomePageWatchNowSessionsBinding");
    add(R.layout.list_item_loyalty_reward, "list_item_loyalty_reward", "ListItemLoyaltyRewardBinding");
    add(R.layout.list_item_payment_credit_card, "list_item_payment_credit_card", "ListItemPaymentCreditCardBinding");
    add(R.layout.list_item_payment_gift_card, "list_item_payment_gift_card", "ListItemPaymentGiftCardBinding");
    add(R.layout.list_item_payment_saved_card, "list_item_payment_saved_card", "ListItemPaymentSavedCardBinding");
    add(R.layout.list_item_territory_selection, "list_item_territory_selection", "ListItemTerritorySelectionBinding");
    add(R.layout.list_item_third_party_ticket_row_item, "list_item_third_party_ticket_row_item", "ListItemThirdPartyTicketRowItemBinding");
    add(R.layout.list_item_watch_now_session, "list_item_watch_now_session", "ListItemWatchNowSessionBinding");
    add(R.layout.list_menu_row_item, "list_menu_row_item", "ListMenuRowItemBinding");
    add(R.layout.loyaltydetails_main, "loyaltydetails_main", "LoyaltydetailsMainBinding");
    add(R.layout.ordersummary_main_layout, "ordersummary_main_layout", "OrdersummaryMainLayoutBinding");
    add(R.layout.ordersummary_row_comment, "ordersummary_row_comment", "OrdersummaryRowCommentBinding");
    add(R.layout.ordersummary_row_concession, "ordersummary_row_concession", "OrdersummaryRowConcessionBinding");
    add(R.layout.ordersummary_row_message, "ordersummary_row_message", "OrdersummaryRowMessageBinding");
    add(R.layout.ordersummary_row_title, "ordersummary_row_title", "OrdersummaryRowTitleBinding");
    add(R.layout.ordersummary_row_totals, "ordersummary_row_totals", "OrdersummaryRowTotalsBinding");
    add(R.layout.ordersummary_row_voucher, "ordersummary_row_voucher", "OrdersummaryRowVoucherBinding");
    add(R.layout.ordersummary_row_voucher_item, "ordersummary_row_voucher_item", "OrdersummaryRowVoucherItemBinding");
    add(R.layout.seat_category_item, "seat_category_item", "SeatCategoryItemBinding");
    add(R.layout.selection_detail, "selection_detail", "SelectionDetailBinding");
    add(R.layout.selection_edit_ingredients_row, "selection_edit_ingredients_row", "SelectionEditIngredientsRowBinding");
    add(R.layout.selection_info_row, "selection_info_row", "SelectionInfoRowBinding");
    add(R.layout.selection_quantity_stepper_row, "selection_quantity_stepper_row", "SelectionQuantityStepperRowBinding");
    add(R.layout.session_film_image_header, "session_film_image_header", "SessionFilmImageHeaderBinding");
    add(R.layout.session_header_row_view, "session_header_row_view", "SessionHeaderRowViewBinding");
    add(R.layout.session_tile, "session_tile", "SessionTileBinding");
    add(R.layout.sessions_advanced_booking, "sessions_advanced_booking", "SessionsAdvancedBookingBinding");
    add(R.layout.sessions_empty_container, "sessions_empty_container", "SessionsEmptyContainerBinding");
    // These four layouts share one binding class name, so all of them resolve to the same
    // ShareImageBindingImpl class. Its constructor is still looked up and cached separately under
    // each of the four layout ids.
    add(R.layout.share_booking_image, "share_booking_image", "ShareImageBinding");
    add(R.layout.share_image, "share_image", "ShareImageBinding");
    add(R.layout.share_image_normal, "share_image_normal", "ShareImageBinding");
    add(R.layout.share_movie_image, "share_movie_image", "ShareImageBinding");
    add(R.layout.view_ticket_counter, "view_ticket_counter", "ViewTicketCounterBinding");
  }

  /**
   * Writes both tables under the same key. Calling it twice with one id replaces the earlier
   * names, because SparseArray.put overwrites.
   */
  private static void add(int layoutId, String layoutName, String bindingName) {
    LAYOUT_NAMES.put(layoutId, layoutName);
    BINDING_NAMES.put(layoutId, bindingName);
  }

  /**
   * For an unknown id, falls back to TaggedLayoutBinding when the view still carries a layout tag
   * and otherwise returns null. A known id requires the exact tag, then reflection builds the
   * class; the result is null when the class or its constructor cannot be found.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A null name means add never registered this id.
    String layoutName = LAYOUT_NAMES.get(layoutId);
    if (layoutName == null) {
      // isLayoutTag also rejects a null or non-String tag, so such views get no binding at all.
      return isLayoutTag(view.getTag()) ? new TaggedLayoutBinding(component, view) : null;
    }
    Object tag = view.getTag();
    // The root of a registered layout must carry a tag; without one the call fails at once instead
    // of binding the view.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // The tag must read exactly "layout/" + name + "_0", so for activity_login that is
    // "layout/activity_login_0". A tag naming another layout or carrying another suffix throws.
    if (!("layout/" + layoutName + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + layoutName + " is invalid. Received: " + tag);
    }
    Constructor<?> constructor = constructorFor(layoutId);
    if (constructor == null) {
      // The null goes back to the caller as is; unlike the unknown-id path, no TaggedLayoutBinding
      // stands in here.
      return null;
    }
    try {
      // The arguments match the (DataBindingComponent, View) signature looked up in
      // constructorFor. A found class that does not extend ViewDataBinding would throw
      // ClassCastException at this cast, and the catch below does not handle it.
      return (ViewDataBinding) constructor.newInstance(component, view);
    } catch (ReflectiveOperationException e) {
      // InvocationTargetException is also a ReflectiveOperationException, so an exception thrown
      // inside the binding's constructor lands here too, kept as the cause.
      throw new IllegalStateException("Cannot create the binding of " + layoutName, e);
    }
  }

  /**
   * Finds the constructor of the class named by BINDING_NAMES plus "Impl". It is synchronized on
   * the class, so two threads never touch the shared cache at once. A failed lookup returns null
   * without caching anything, so every later call for that id repeats the Class.forName attempt.
   */
  private static synchronized Constructor<?> constructorFor(int layoutId) {
    Constructor<?> constructor = CONSTRUCTORS.get(layoutId);
    if (constructor == null) {
      try {
        // getConstructor sees only public constructors, so a non-public one counts as missing and
        // yields null.
        constructor = Class.forName(BINDING_PACKAGE + BINDING_NAMES.get(layoutId) + "Impl")
            .getConstructor(DataBindingComponent.class, View.class);
      } catch (ClassNotFoundException | NoSuchMethodException e) {
        return null;
      }
      CONSTRUCTORS.put(layoutId, constructor);
    }
    return constructor;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No data-binding layout of the app has a <merge> root, so there is never more than one root view.
    return null;
  }

  /**
   * Maps a root tag back to a layout id, giving 0 when the tag is null or names no layout. Known
   * tags come from InnerLayoutIdLookup. Other tags that have the layout shape are resolved by
   * reading the static int field of R.layout with the same name.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup runs its static initializer, which reads LAYOUT_NAMES.
    // The outer class is already initialized by then, so the map is complete.
    Integer id = InnerLayoutIdLookup.sKeys.get(tag);
    if (id == null && isLayoutTag(tag)) {
      try {
        // Strips the 7-character "layout/" prefix and the 2-character "_0" suffix, so
        // "layout/foo_bar_0" gives the field name "foo_bar". getInt(null) works because the
        // R.layout fields are static.
        return R.layout.class.getField(tag.substring("layout/".length(), tag.length() - 2)).getInt(null);
      } catch (ReflectiveOperationException e) {
        // Covers NoSuchFieldException, when R.layout has no field of that name, and
        // IllegalAccessException. Both give 0, the same result as an unknown tag.
        return 0;
      }
    }
    // Unboxes the found id. A tag that is neither in the map nor shaped like a layout tag gives 0.
    return id == null ? 0 : id;
  }

  /**
   * True only for a String that starts with "layout/" and ends with "_0". instanceof is false for
   * null, so a missing tag is never a layout tag.
   */
  private static boolean isLayoutTag(Object tag) {
    return tag instanceof String && ((String) tag).startsWith("layout/") && ((String) tag).endsWith("_0");
  }

  /**
   * The binding of a data-bound layout that has no binding class of its own: it declares no
   * variables and binds no expressions, so it only holds the root.
   */
  private static final class TaggedLayoutBinding extends ViewDataBinding {
    /**
     * Whether bindings are pending. It starts true and is only read or written under the instance
     * lock, so hasPendingBindings sees updates made on other threads.
     */
    private boolean dirty = true;

    /**
     * Passes 0 as the count of observable local fields, because this binding watches none.
     */
    TaggedLayoutBinding(DataBindingComponent component, View root) {
      super(component, root, 0);
      // Clears the layout tag before setRootTag records this binding on the root, so the root no
      // longer reads as a layout tag.
      root.setTag(null);
      setRootTag(root);
      // Schedules the first binding pass, which does nothing but clear the flag.
      invalidateAll();
    }

    /**
     * Sets the flag before requestRebind, so a pass that runs right away still clears it.
     */
    @Override
    public void invalidateAll() {
      synchronized (this) {
        dirty = true;
      }
      requestRebind();
    }

    /**
     * True from construction or from any invalidateAll until the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
      synchronized (this) {
        return dirty;
      }
    }

    /**
     * No variables are declared, so every id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
      return false;
    }

    /**
     * No observable fields are registered, so no change ever calls for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
    }

    /**
     * Nothing is bound; a pass only clears the pending flag.
     */
    @Override
    protected void executeBindings() {
      synchronized (this) {
        dirty = false;
      }
    }
  }

  /**
   * Returns the variable name for a binding-variable id, or null for an id absent from the table.
   * For example, 40 gives "model" and 1 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder class, loaded on the first convertBrIdToString call. The ids are sparse, and only the
   * listed ones have names.
   */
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

  /**
   * Reverse of LAYOUT_NAMES, from the full tag string to the id, such as "layout/activity_login_0"
   * to R.layout.activity_login. It is built lazily, on the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(94);

    static {
      // Iterates by index because SparseArray has no entry iterator; keyAt and valueAt at the same
      // index belong to one entry.
      for (int i = 0; i < LAYOUT_NAMES.size(); i++) {
        sKeys.put("layout/" + LAYOUT_NAMES.valueAt(i) + "_0", LAYOUT_NAMES.keyAt(i));
      }
    }
  }
}

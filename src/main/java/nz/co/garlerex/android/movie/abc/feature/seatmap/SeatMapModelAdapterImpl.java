/*
 * Builds the complete seat map widget payload for one theatre by combining seating, UI flow and
 * settings-repository values with the seat data prepared by SeatMapModelConverterImpl.
 * getSeatMapWidgetConfig is the only public entry point. It indexes the theatre's area categories
 * by code, derives five selection-rule configs from SeatingSettings and lets the converter produce
 * the seating data. It then assembles labels, legend, display text, colours, ticketing mode and
 * theme into one SeatMapMobileData. The private helpers each resolve one piece and read the
 * current theme and repository strings on every call, so nothing is cached between calls.
 */
package nz.co.garlerex.android.movie.abc.feature.seatmap;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.framework.model.seating.Theatre;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SeatingSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.Theme;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;
import nz.co.garlerex.android.movie.abc.feature.application.ColorResources;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.concessions.seat.SeatMapModelConverterImpl;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsRepository;
import nz.co.garlerex.android.movie.abc.models.Seat;
import nz.co.garlerex.android.movie.abc.utils.KotlinExtensionsKt;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.MustFillSofaSeatsPartialSelectionRuleOptions;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatAvailabilityColors;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatColors;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapMobileData;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapSeatType;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapSeatingData;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapTheme;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapWidgetConfiguration;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatPickerAreaLabelsConfig;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatPickerDisplayText;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatPickerGapBetweenSelectedSeatsRuleConfig;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatPickerGapBetweenSelectedSeatsRuleConfigOptions;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatPickerLegendConfig;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatPickerLegendItemConfig;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatPickerProps;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatPickerSeatSelectionRuleConfig;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatPickerSeatsConfig;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatPickerSelectionRulesConfig;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatPickerSinglePartialSofaRuleConfig;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatPickerSingleSeatGapFromAnAisleRuleConfig;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatPickerSingleSeatGapFromAnAisleRuleConfigOptions;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatPickerSingleSeatGapFromUnavailableSeatRuleConfig;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatPickerSingleSeatGapFromUnavailableSeatRuleConfigOptions;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatTypeColors;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.TicketingConfig;

import unnamed.SeatAllocationArea;
import unnamed.SeatInfo;
import kotlin.Pair;

public final class SeatMapModelAdapterImpl implements SeatMapModelAdapter {
    /**
     * Fallback fills used when the settings repository has no house or unavailable colour; the
     * current theme picks the dark or light variant.
     */
    private static final String HOUSE_SEAT_COLOUR_DEFAULT_DARK = "#525455";
    private static final String HOUSE_SEAT_COLOUR_DEFAULT_LIGHT = "#E6EBEE";
    private static final String UNAVAILABLE_FILL_COLOUR_DEFAULT_DARK = "#ABABAB";
    private static final String UNAVAILABLE_FILL_COLOUR_DEFAULT_LIGHT = "#DEDEDE";

    /**
     * All collaborators are final and set only by the constructor; the adapter keeps no other
     * state.
     */
    private final UiFlowSettings uiFlowSettings;
    private final SeatingSettings seatingSettings;
    private final StringResources stringResources;
    private final SettingsRepository settingsRepository;
    private final ColorResources colorResources;
    private final VistaSettings vistaSettings;

    /**
     * Guice supplies the six collaborators; the constructor only stores them and does no other
     * work.
     */
    @Inject
    public SeatMapModelAdapterImpl(
        final UiFlowSettings uiFlowSettings,
        final SeatingSettings seatingSettings,
        final StringResources stringResources,
        final SettingsRepository settingsRepository,
        final ColorResources colorResources,
        final VistaSettings vistaSettings
    ) {
        this.uiFlowSettings = uiFlowSettings;
        this.seatingSettings = seatingSettings;
        this.stringResources = stringResources;
        this.settingsRepository = settingsRepository;
        this.colorResources = colorResources;
        this.vistaSettings = vistaSettings;
    }

    // Formats the theme's background colour as an opaque "#RRGGBB" string
    private String calculateLabelHexCode(final Theme theme) {
        // The colour int from ColorResources is masked with 0xFFFFFF to drop the top (alpha) byte,
        // and %06X pads the result to six upper-case hex digits; for example 0xFF1A1A1A becomes
        // "#1A1A1A" and 0x0000000F becomes "#00000F".
        return String.format(
            "#%06X",
            (colorResources.getColor(theme == Theme.DARK ? R.color.background_dark : R.color.background_light) &
                0xFFFFFF)
        );
    }

    private String getHouseSeatColour(final Theme theme) {
        // Any non-empty configured value is returned unchanged for both themes; only a null or
        // empty value falls back to a theme default, and every theme other than DARK gets the
        // light default.
        final String colour = settingsRepository.getString("vista_seatHexColor_House", false);

        if (theme == Theme.DARK) {
            return (colour == null || colour.isEmpty()) ? HOUSE_SEAT_COLOUR_DEFAULT_DARK : colour;
        } else {
            return (colour == null || colour.isEmpty()) ? HOUSE_SEAT_COLOUR_DEFAULT_LIGHT : colour;
        }
    }

    private SeatPickerLegendConfig getLegend(boolean addFriendType) {
        // The five fixed entries are listed in display order; the extra trailing booleans on the
        // unavailable and selected items are passed positionally to SeatPickerLegendItemConfig.
        List<SeatPickerLegendItemConfig> legendItemConfigList = Arrays.asList(
            new SeatPickerLegendItemConfig(
                stringResources.getString(R.string.seat_selection_legend_available),
                SeatMapSeatType.NORMAL),
            new SeatPickerLegendItemConfig(
                stringResources.getString(R.string.seat_selection_legend_unavailable),
                SeatMapSeatType.NORMAL,
                true),
            new SeatPickerLegendItemConfig(
                stringResources.getString(R.string.seat_selection_legend_selected),
                SeatMapSeatType.NORMAL,
                false,
                true),
            new SeatPickerLegendItemConfig(
                stringResources.getString(R.string.seat_selection_legend_wheelchair),
                SeatMapSeatType.WHEELCHAIR),
            new SeatPickerLegendItemConfig(
                stringResources.getString(R.string.seat_selection_legend_companion),
                SeatMapSeatType.COMPANION)
        );

        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList; adding the
        // friend entry to the original would throw UnsupportedOperationException.
        ArrayList<SeatPickerLegendItemConfig> legendOutput = new ArrayList<>(legendItemConfigList);

        // The friend entry goes last, so the legend has five items, or six when addFriendType is
        // true.
        if (addFriendType) {
            legendOutput.add(new SeatPickerLegendItemConfig(
                stringResources.getString(R.string.seat_selection_legend_friend),
                SeatMapSeatType.NORMAL,
                true,
                false,
                true)
            );
        }

        // The zonal pricing flag is read from VistaSettings at call time, not stored.
        return new SeatPickerLegendConfig(legendOutput, vistaSettings.getShowZonalPricingEnabled());
    }

    /**
     * Builds one SeatColors per seat state and groups them into SeatAvailabilityColors; six of the
     * seven SeatTypeColors slots share the same grouping.
     */
    private SeatTypeColors getSeatColors() {
        final String availableFillColour = seatingSettings.getAvailableSeatColor();

        // Available seats use the configured available fill with the theme background as label
        // colour.
        SeatColors unselectedAvailableColors = new SeatColors(
            availableFillColour,
            calculateLabelHexCode(
                uiFlowSettings.getTheme()
            )
        );
        final String unavailableFillColour = getUnavailableFillColour(uiFlowSettings.getTheme());
        // The same label hex serves unavailable and house seats; it is computed again here with
        // the same theme rather than shared with the available colours above.
        final String labelHexCode = calculateLabelHexCode(
            uiFlowSettings.getTheme()
        );
        SeatColors unavailableColors = new SeatColors(
            unavailableFillColour,
            labelHexCode
        );
        SeatColors houseColors = new SeatColors(
            getHouseSeatColour(uiFlowSettings.getTheme()),
            labelHexCode
        );
        // Selected seats get only a fill colour from SeatingSettings, with no label colour
        // argument.
        SeatColors selectedColors = new SeatColors(seatingSettings.getSelectedSeatColor());

        String availableLabelHexCode = settingsRepository.getString("vista_secondaryHexColour", false);
        SeatColors availableLabelColors;
        // The secondary colour key is used only when VistaSettings.isValidHexColor accepts it;
        // otherwise the fixed "#555555" is used.
        if (VistaSettings.isValidHexColor(availableLabelHexCode)) {
            availableLabelColors = new SeatColors(
                availableLabelHexCode);
        } else {
            availableLabelColors = new SeatColors(
                "#555555");
        }

        SeatAvailabilityColors normalColors = new SeatAvailabilityColors(unavailableColors, selectedColors, unselectedAvailableColors, houseColors);
        // This second grouping differs from normalColors only in its first argument, where
        // availableLabelColors takes the place of unavailableColors.
        SeatAvailabilityColors availableLabelColorsColors = new SeatAvailabilityColors(availableLabelColors, selectedColors, unselectedAvailableColors, houseColors);

        // Arguments are positional: the first six slots all get normalColors and only the seventh
        // gets the alternate grouping, so changing one seat type's colours means replacing its
        // slot here.
        return new SeatTypeColors(
            normalColors,
            normalColors,
            normalColors,
            normalColors,
            normalColors,
            normalColors,
            availableLabelColorsColors
        );
    }

    /**
     * Same resolution as getHouseSeatColour but for unavailable seats: a non-empty configured
     * value wins for both themes, otherwise the theme's default is used.
     */
    private String getUnavailableFillColour(Theme theme) {
        final String colour = settingsRepository.getString("vista_seatHexColor_Unavailable", false);
        if (theme == Theme.DARK) {
            return (colour == null || colour.isEmpty()) ? UNAVAILABLE_FILL_COLOUR_DEFAULT_DARK : colour;
        } else {
            return (colour == null || colour.isEmpty()) ? UNAVAILABLE_FILL_COLOUR_DEFAULT_LIGHT : colour;
        }
    }

    @Override
    public SeatMapMobileData getSeatMapWidgetConfig(
        Theatre theatre,
        List<Seat> seats,
        List<? extends SeatInfo> unavailableSeats,
        SeatMapTicketingConfig ticketingConfig
    ) {
        // A new converter is created for each call and bound to this theatre; theatre must be
        // non-null, because AreaCategories is read from it directly below.
        final SeatMapModelConverterImpl converter = new SeatMapModelConverterImpl(theatre);
        // LinkedHashMap keeps the theatre's category order; if two categories share an
        // AreaCategoryCode, the later one replaces the earlier value but keeps the first key's
        // position.
        final Map<String, SeatAllocationArea> areaMap = new LinkedHashMap<>();
        final ArrayList<SeatAllocationArea> areaCategories = theatre.AreaCategories;

        // A null category list leaves the map empty instead of failing, and the converter then
        // receives no areas.
        if (areaCategories != null) {
            for (SeatAllocationArea areaCategory : areaCategories) {
                areaMap.put(areaCategory.AreaCategoryCode, areaCategory);
            }
        }

        // MustFillSofa maps to two flags: DISABLED turns the sofa rule off, FILL_PARTIAL_SOFA
        // turns it on with partial enforcement, and any other value turns it on without partial
        // enforcement.
        boolean enableSofaRule = seatingSettings.getMustFillSofa() !=
            SeatingSettings.MustFillSofa.DISABLED;
        boolean sofaRuleEnforcePartial = seatingSettings.getMustFillSofa() ==
            SeatingSettings.MustFillSofa.FILL_PARTIAL_SOFA;
        MustFillSofaSeatsPartialSelectionRuleOptions mustFillOptions =
            new MustFillSofaSeatsPartialSelectionRuleOptions(sofaRuleEnforcePartial);
        SeatPickerSinglePartialSofaRuleConfig partialSofaRuleConfig =
            new SeatPickerSinglePartialSofaRuleConfig(enableSofaRule, mustFillOptions);

        // The rule flag is the inverse of the setting: when companion seats may be bought without
        // a special seat, this flag is false.
        boolean disableSpecialSeatSelectedRule =
            !seatingSettings.getCanPurchaseCompanionSeatsWithoutSpecialSeat();
        SeatPickerSeatSelectionRuleConfig seatSelectionRuleConfig =
            new SeatPickerSeatSelectionRuleConfig(disableSpecialSeatSelectedRule);

        // Each of the three gap rules is enabled only when the validation-disabled setting, passed
        // through orFalse, is false and the rule's own setting is not ALLOWED. The options flags
        // come from the setting alone, so an option can be true while its rule is off.
        boolean singleSeatGapRule = !KotlinExtensionsKt.orFalse(seatingSettings.isSeatingGapValidationDisabled()) &&
            seatingSettings.getSeatGapBetweenSelections() != SeatingSettings.SeatGapBetweenSelections.ALLOWED;
        // For example, MULTISEAT_GAP_ALLOWED with validation enabled gives rule true and option
        // true; ALLOWED gives rule false and option false.
        boolean allowInterseatsGapsOption = seatingSettings.getSeatGapBetweenSelections() ==
            SeatingSettings.SeatGapBetweenSelections.MULTISEAT_GAP_ALLOWED;
        SeatPickerGapBetweenSelectedSeatsRuleConfigOptions singleSeatGapRuleOptions =
            new SeatPickerGapBetweenSelectedSeatsRuleConfigOptions(allowInterseatsGapsOption);
        SeatPickerGapBetweenSelectedSeatsRuleConfig singleSeatGapRuleConfig =
            new SeatPickerGapBetweenSelectedSeatsRuleConfig(singleSeatGapRule, singleSeatGapRuleOptions);

        // Worked case: SOFA_ONLY_ALLOWED with validation enabled yields rule true and allowSofa
        // true; ALLOWED yields rule false and allowSofa false.
        boolean singleSeatFromUnavailableSeatGapRule =
            !KotlinExtensionsKt.orFalse(seatingSettings.isSeatingGapValidationDisabled()) &&
                seatingSettings.getSeatGapFromUnavailable() !=
                    SeatingSettings.SeatGapFromUnavailable.ALLOWED;
        boolean singleSeatFromUnavailableSeatGapRuleAllowSofa =
            seatingSettings.getSeatGapFromUnavailable() ==
                    SeatingSettings.SeatGapFromUnavailable.SOFA_ONLY_ALLOWED;
        SeatPickerSingleSeatGapFromUnavailableSeatRuleConfigOptions singleSeatFromUnavailableSeatRuleOptions =
            new SeatPickerSingleSeatGapFromUnavailableSeatRuleConfigOptions(
                singleSeatFromUnavailableSeatGapRuleAllowSofa);
        SeatPickerSingleSeatGapFromUnavailableSeatRuleConfig singleSeatGapFromUnavailableSeatRuleConfig =
            new SeatPickerSingleSeatGapFromUnavailableSeatRuleConfig(
                singleSeatFromUnavailableSeatGapRule,
                singleSeatFromUnavailableSeatRuleOptions
            );

        boolean singleSeatGapFromAisleRule =
            !KotlinExtensionsKt.orFalse(seatingSettings.isSeatingGapValidationDisabled()) &&
                seatingSettings.getSeatGapFromAisle() !=
                    SeatingSettings.SeatGapFromAisle.ALLOWED;
        // As for unavailable seats, only SOFA_ONLY_ALLOWED sets the sofa option for the aisle
        // rule.
        boolean singleSeatGapFromAisleRuleAllowSofa =
            seatingSettings.getSeatGapFromAisle() ==
                SeatingSettings.SeatGapFromAisle.SOFA_ONLY_ALLOWED;
        SeatPickerSingleSeatGapFromAnAisleRuleConfigOptions singleSeatGapFromAisleRuleOptions =
            new SeatPickerSingleSeatGapFromAnAisleRuleConfigOptions(
                singleSeatGapFromAisleRuleAllowSofa);
        SeatPickerSingleSeatGapFromAnAisleRuleConfig singleSeatGapFromAisleRuleConfig =
            new SeatPickerSingleSeatGapFromAnAisleRuleConfig(
                singleSeatGapFromAisleRule,
                singleSeatGapFromAisleRuleOptions
            );

        // The rule configs are passed positionally, so their order must match the
        // SeatPickerSelectionRulesConfig constructor.
        SeatPickerSelectionRulesConfig selectionRulesConfig =
            new SeatPickerSelectionRulesConfig(
                partialSofaRuleConfig,
                seatSelectionRuleConfig,
                singleSeatGapRuleConfig,
                singleSeatGapFromUnavailableSeatRuleConfig,
                singleSeatGapFromAisleRuleConfig);

        // The converter returns a raw Pair. Its first element becomes the props' list argument and
        // its second the SeatMapSeatingData. The List cast is unchecked, and the
        // SeatMapSeatingData cast would throw ClassCastException if the second element had another
        // type.
        final Pair seatingData =
            converter.prepareSeatingData(
                unavailableSeats,
                seats,
                ticketingConfig,
                areaMap);

        final SeatPickerAreaLabelsConfig areaLabelsConfig =
            new SeatPickerAreaLabelsConfig(seatingSettings.getAreaNameEnabled());
        // The friend legend entry is added only when the seats list is non-null and non-empty.
        final SeatPickerLegendConfig legendConfig =
            getLegend(seats != null && !seats.isEmpty());

        final SeatMapWidgetConfiguration config = new SeatMapWidgetConfiguration(
            areaLabelsConfig,
            legendConfig,
            selectionRulesConfig);
        // Seat number display is applied after construction through the configuration's seats
        // object, and skipped when getSeats returns null.
        SeatPickerSeatsConfig seats1 = config.getSeats();
        if (seats1 != null) {
            seats1.start(seatingSettings.isSeatNumberEnabled());
        }

        final SeatPickerDisplayText displayText =
            new SeatPickerDisplayText(
                stringResources.getString(R.string.seat_selection_screen_title));

        final SeatPickerProps props = new SeatPickerProps(
            config,
            (SeatMapSeatingData) seatingData.getSecond(),
            displayText,
            (List) seatingData.getFirst());

        // Colours are resolved on every call, so changed settings take effect the next time the
        // map is built.
        final SeatTypeColors seatColors = getSeatColors();

        // Ticketing mode is a single flag: true only for a SeatMapSeatFirstConfig; any other
        // config, including null, gives false.
        final TicketingConfig ticketSelectionMethod = new TicketingConfig(ticketingConfig instanceof SeatMapSeatFirstConfig);
        // Any theme other than DARK maps to the light widget theme.
        SeatMapTheme theme = uiFlowSettings.getTheme() == Theme.DARK ? SeatMapTheme.dark : SeatMapTheme.light;

        // The icon customisation URL is passed straight from SeatingSettings into the result.
        return new SeatMapMobileData(props, seatColors, ticketSelectionMethod, theme, seatingSettings.getIconCustomisationUrl());
    }
}

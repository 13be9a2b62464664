package nz.co.garlerex.android.movie.abc;

/**
 * The top-level destinations of the app. The name of each option is also the tag of its content
 * fragment.
 */
public enum MenuOption {
    Undefined,
    Home,
    Films,
    Cinemas,
    FoodAndDrink,
    Basket,
    Purchases,
    Login,
    LoyaltyMember,
    LoyaltyMessages,
    LoyaltyRewards,
    MemberDetails,
    ChangePassword,
    CardWallet,
    WatchList,
    TerritorySelection,
    About,
    Settings
}

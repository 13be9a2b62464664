/*
 * Listing states, each with an integer code from 0 to 8. findByAbbr scans the constants in order
 * and returns null for any other code, such as 9 or -1.
 */
package unnamed;

public enum ListingStatus {
    Empty(0),
    Sold(1),
    House(2),
    Special(3),
    Reserved(4),
    Broken(5),
    Placeholder(6),
    Companion(7),
    Unavailable(8);

    private int value;
    private ListingStatus(int value) {
        this.value = value;
    }

    public static ListingStatus findByAbbr(int abbr){
        for(ListingStatus v : values()){
            if(v.getValue() == abbr){
                return v;
            }
        }
        return null;
    }

    public int getValue(){
        return this.value;
    }
}

/*
 * Feeds a ViewPager with one AdvertPagerItem per advertisement. Each page is built when the pager
 * asks for it, filled from the list entry at its position, added to the container and returned as
 * its own key. The pager then matches pages to views by that item view, and removal just detaches
 * it.
 */
package nz.co.garlerex.android.movie.abc.feature.advertising.advertpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.advertising.Advertisement;

import kotlin.jvm.internal.Intrinsics;

public final class AdvertPagerAdapter extends PagerAdapter {
    /**
     * The setter swaps this reference without calling notifyDataSetChanged, and getCount and
     * instantiateItem read whichever list is current.
     */
    private List<Advertisement> advertisingData;
    private final Context context;

    public AdvertPagerAdapter(Context context, List<Advertisement> list) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "advertisingData");
        this.context = context;
        this.advertisingData = list;
    }

    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        Intrinsics.checkNotNullParameter(obj, "obj");
        viewGroup.removeView((AdvertPagerItem) obj);
    }

    public final List<Advertisement> getAdvertisingData() {
        return this.advertisingData;
    }

    public final Context getContext() {
        return this.context;
    }

    public int getCount() {
        return this.advertisingData.size();
    }

    public Object instantiateItem(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        // The mask 6 sets bits 2 and 4, so the item's delegating constructor substitutes a null
        // attribute set and a default style of 0.
        AdvertPagerItem advertPagerItem = new AdvertPagerItem(this.context, null, 0, 6, null);
        Advertisement advertisement = this.advertisingData.get(i);
        // A null entry still yields an empty page, so the page count stays equal to the list size.
        if (advertisement != null) {
            advertPagerItem.setAdvertisingMedia(advertisement);
        }
        viewGroup.addView(advertPagerItem);
        return advertPagerItem;
    }

    public boolean isViewFromObject(View view, Object obj) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(obj, "obj");
        // Equality holds because instantiateItem returns the view itself as the key.
        return view.equals(obj);
    }

    public final void setAdvertisingData(List<Advertisement> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.advertisingData = list;
    }
}

/*
 * Wraps another PagerAdapter so a pager can scroll without end. With more than one real page it
 * reports Integer.MAX_VALUE positions and maps each one onto the inner adapter by remainder. Every
 * other callback and the saved state pass straight through.
 */
package nz.co.garlerex.android.movie.abc.feature.advertising.advertpager;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class InfinitePagerAdapter extends PagerAdapter {
    private final PagerAdapter adapter;

    public InfinitePagerAdapter(PagerAdapter pagerAdapter) {
        Intrinsics.checkNotNullParameter(pagerAdapter, "adapter");
        this.adapter = pagerAdapter;
    }

    private final int getRealCount() {
        return this.adapter.getCount();
    }

    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        Intrinsics.checkNotNullParameter(obj, "obj");
        // The position is folded with the same remainder as in instantiateItem, so the inner
        // adapter sees the index it created.
        this.adapter.destroyItem(viewGroup, i % getRealCount(), obj);
    }

    public void finishUpdate(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        this.adapter.finishUpdate(viewGroup);
    }

    public int getCount() {
        // A single page, or none, keeps its true count, so one advert does not loop.
        return getRealCount() > 1 ? Integer.MAX_VALUE : getRealCount();
    }

    public Object instantiateItem(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        // For example, with 3 real pages, position 7 maps to 7 % 3 = 1, the second page.
        Object instantiateItem = this.adapter.instantiateItem(viewGroup, i % getRealCount());
        Intrinsics.checkNotNullExpressionValue(instantiateItem, "instantiateItem(...)");
        return instantiateItem;
    }

    public boolean isViewFromObject(View view, Object obj) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(obj, "obj");
        // Keys come from the inner adapter, so its identity rule applies unchanged.
        return this.adapter.isViewFromObject(view, obj);
    }

    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        this.adapter.restoreState(parcelable, classLoader);
    }

    public Parcelable saveState() {
        return this.adapter.saveState();
    }

    public void startUpdate(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        this.adapter.startUpdate(viewGroup);
    }
}

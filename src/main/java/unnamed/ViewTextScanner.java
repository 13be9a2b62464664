/*
 * Combines several small strategy implementations in one class, selected by the integer type, with
 * static helpers that gather lowercase strings from Android views. collectViewTexts scans the
 * siblings of a view and, through TYPE_A.collectTextFromView, collects visible non-editable
 * TextView text. collectViewHints gathers the view's own class name, tag, content description and
 * resource entry name, and containsAnyKey checks whether any such string contains any key. Each
 * helper first asks CrashGuard whether it is disabled and reports any Throwable to CrashGuard,
 * returning null or false instead of throwing. resolve() and toString() switch on type, while the
 * other interface methods ignore it.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ViewTextScanner implements KeyType, FlagValueSource, ValueMapper, PairConsumer, AccessorRule, ByteRangeCopier, SharingPolicy {
    /**
     * Selects the branch in resolve() and toString(); the TYPE_ constants use 0 to 8.
     */
    public final int type;
    /**
     * TYPE_A does the recursive text collection for collectViewTexts and is the CrashGuard key for
     * the inner key loop in containsAnyKey.
     */
    public static final ViewTextScanner TYPE_A = new ViewTextScanner(0);
    public static final ViewTextScanner TYPE_B = new ViewTextScanner(1);
    public static final ViewTextScanner TYPE_C = new ViewTextScanner(2);
    public static final ViewTextScanner TYPE_D = new ViewTextScanner(3);
    public static final ViewTextScanner TYPE_E = new ViewTextScanner(4);
    public static final ViewTextScanner TYPE_F = new ViewTextScanner(5);
    public static final ViewTextScanner TYPE_G = new ViewTextScanner(6);
    public static final ViewTextScanner TYPE_H = new ViewTextScanner(7);
    public static final ViewTextScanner TYPE_I = new ViewTextScanner(8);

    public ViewTextScanner(int type) {
        this.type = type;
    }

    /**
     * Collects text from every sibling under view's parent group but never from view itself. It
     * returns an empty list when there is no parent, and null when CrashGuard has disabled the
     * class or anything throws.
     */
    public static final ArrayList collectViewTexts(View view) {
        ArrayList results;
        if (CrashGuard.isDisabled(ViewTextScanner.class)) {
            results = null;
        } else {
            try {
                Checks.checkNotNullParameter(view, "view");
                results = new ArrayList();
                ViewGroup parent = ViewHelper.getParentGroup(view);
                if (parent != null) {
                    for (View sibling : (ArrayList<View>) ViewHelper.getChildren(parent)) {
                        // Reference comparison skips the view being described, so only its
                        // neighbours contribute.
                        if (view != sibling) {
                            // If a sibling's scan returns null, addAll throws
                            // NullPointerException, and the catch turns the whole result into
                            // null.
                            results.addAll(TYPE_A.collectTextFromView(sibling));
                        }
                    }
                }
            } catch (final Throwable throwable) {
                CrashGuard.handleError(throwable, ViewTextScanner.class);
                results = null;
            }
        }
        return results;
    }

    /**
     * Returns the surviving descriptive strings for view, or null when disabled or on error.
     */
    public static final ArrayList collectViewHints(View view) {
        if (CrashGuard.isDisabled(ViewTextScanner.class)) {
            return null;
        } else {
            try {
                Checks.checkNotNullParameter(view, "view");
                ArrayList indicators = new ArrayList();
                indicators.add(ViewHelper.getViewClassName(view));
                Object tag = view.getTag();
                if (tag != null) {
                    indicators.add(tag.toString());
                }

                CharSequence contentDescription = view.getContentDescription();
                if (contentDescription != null) {
                    indicators.add(contentDescription.toString());
                }

                try {
                    // -1 is View.NO_ID, so views without an id skip the lookup; an id missing from
                    // resources throws Resources.NotFoundException, which is swallowed so the
                    // other hints are kept.
                    if (view.getId() != -1) {
                        String resourceEntryName = view.getResources().getResourceName(view.getId());
                        Checks.checkNotNullExpressionValue(resourceEntryName, "resourceName");
                        // The resource name has the form "package:type/entry"; only the entry is kept.
                        String[] parts = new PathSplitter("/").split(resourceEntryName, 0).toArray(new String[0]);
                        // Only an exact two-part split is used; a name that splits into "pkg:id"
                        // and "submit" contributes "submit", and any other part count adds
                        // nothing.
                        if (parts.length == 2) {
                            indicators.add(parts[1]);
                        }
                    }
                } catch (Resources.NotFoundException ignored) {
                }

                ArrayList trimmedIndicators = new ArrayList();
                Iterator iterator = indicators.iterator();
                while (iterator.hasNext()) {
                    String indicator = (String) iterator.next();
                    // Empty strings and those longer than 100 characters are dropped: a
                    // 100-character hint is kept, a 101-character one is not.
                    if (indicator.length() > 0 && indicator.length() <= 100) {
                        String lowerIndicator = indicator.toLowerCase();
                        Checks.checkNotNullExpressionValue(lowerIndicator, "this as java.lang.String).toLowerCase()");
                        trimmedIndicators.add(lowerIndicator);
                    }
                }

                return trimmedIndicators;
            } catch (final Throwable throwable) {
                CrashGuard.handleError(throwable, ViewTextScanner.class);
                return null;
            }
        }
    }

    /**
     * Returns true at the first indicator that contains any key according to TextSearch.contains,
     * and false when nothing matches, either list is empty, or an error occurs.
     */
    public static final boolean containsAnyKey(ArrayList indicators, ArrayList keys) {
        if (CrashGuard.isDisabled(ViewTextScanner.class)) {
            return false;
        } else {
            boolean contains;
            try {
                Checks.checkNotNullParameter(indicators, "indicators");
                Checks.checkNotNullParameter(keys, "keys");
                Iterator indicatorIterator = indicators.iterator();

                while (indicatorIterator.hasNext()) {
                    String indicator = (String) indicatorIterator.next();
                    // The key loop has its own guard under TYPE_A. If TYPE_A is disabled, every
                    // indicator is skipped and the result is false; if the loop throws, the error
                    // is reported and scanning moves on to the next indicator.
                    if (!CrashGuard.isDisabled(ViewTextScanner.TYPE_A)) {
                        try {
                            Iterator keyIterator = keys.iterator();

                            while (keyIterator.hasNext()) {
                                String key = (String) keyIterator.next();
                                if (TextSearch.contains(indicator, key, false)) {
                                    contains = true;
                                    return contains;
                                }
                            }
                        } catch (final Throwable throwable) {
                            CrashGuard.handleError(throwable, ViewTextScanner.TYPE_A);
                        }
                    }
                }

                contains = false;
            } catch (final Throwable throwable) {
                CrashGuard.handleError(throwable, ViewTextScanner.class);
                contains = false;
            }

            return contains;
        }
    }

    @Override
    public byte[] copyRange(int offset, int length, byte[] source) {
        byte[] copy = new byte[length];
        System.arraycopy(source, offset, copy, 0, length);
        return copy;
    }

    @Override
    public void accept(Object joined, Object item) {
        StringBuilder builder = (StringBuilder) joined;
        String text = (String) item;
        if (builder.length() == 0) {
            builder.append(text);
        } else {
            builder.append(", ").append(text);
        }
    }

    @Override
    public Object apply(Object activity) {
        return (Activity) activity;
    }

    /**
     * Depth-first scan returning lowercase text found under view, or null when disabled or on
     * error; a child returning null makes addAll throw, which also yields null.
     */
    public ArrayList collectTextFromView(View view) {
        if (CrashGuard.isDisabled(this)) {
            return null;
        } else {
            ArrayList results;
            try {
                results = new ArrayList();
                // Editable fields hold user input and are skipped.
                if (view instanceof EditText) {
                    return results;
                }

                // Must come after the EditText check, because EditText extends TextView and its
                // input would otherwise be collected.
                if (view instanceof TextView) {
                    String text = ((TextView) view).getText().toString();
                    // Unlike collectViewHints, the upper bound is strict: 99 characters are kept,
                    // 100 are dropped, and empty text is dropped.
                    if (text.length() > 0 && text.length() < 100) {
                        String lowerText = text.toLowerCase();
                        Checks.checkNotNullExpressionValue(lowerText, "this as java.lang.String).toLowerCase()");
                        results.add(lowerText);
                    }

                    return results;
                }

                // Non-text views are searched through ViewHelper.getChildren, one recursive call
                // per child.
                Iterator iterator = ((ArrayList<View>) ViewHelper.getChildren(view)).iterator();

                while (iterator.hasNext()) {
                    View child = (View) iterator.next();
                    ArrayList childResults = this.collectTextFromView(child);
                    results.addAll(childResults);
                }
            } catch (final Throwable throwable) {
                CrashGuard.handleError(throwable, this);
                results = null;
            }

            return results;
        }
    }

    @Override
    public ValueCollector createFlow(IntValueState valueState) {
        return new SingleValueFlow(ShareCommand.START);
    }

    @Override
    public boolean isAccessor(String name, MemberKind kind) {
        boolean isMember;
        if (MemberKind.FIELD.equals(kind)) {
            isMember = true;
        } else if (name.startsWith("get") && name.length() > 3) {
            isMember = true;
        } else {
            isMember = name.startsWith("is") && name.length() > 2;
        }

        return isMember;
    }

    @Override
    public Object resolve() {
        // Each branch resolves its holder, reads one static flag, and calls getClass() on the
        // value, which throws NullPointerException if the read returned null.
        List entries;
        switch (this.type) {
            // Type 3 returns LongFlags.valueFlag as a Long.
            case 3:
                entries = FlagRegistry.entries;
                ((LongFlags) LongFlagsHolder.INSTANCE.resolve()).getClass();
                Long longValue = (Long) LongFlags.valueFlag.read();
                longValue.getClass();
                return longValue;
            // Types 4 to 7 each return the Boolean enabled flag of a different flag class.
            case 4:
                entries = FlagRegistry.entries;
                ((ToggleFlags) ToggleFlagsHolder.INSTANCE.resolve()).getClass();
                Boolean toggleEnabled = (Boolean) ToggleFlags.enabled.read();
                toggleEnabled.getClass();
                return toggleEnabled;
            case 5:
                entries = FlagRegistry.entries;
                ((SwitchFlags) (SwitchFlagsApi) SwitchFlagsHolder.INSTANCE.delegate.resolve()).getClass();
                Boolean switchEnabled = (Boolean) SwitchFlags.enabled.read();
                switchEnabled.getClass();
                return switchEnabled;
            case 6:
                entries = FlagRegistry.entries;
                ((FlagStoreC) (FlagStore) ProviderHolder.INSTANCE.delegate.resolve()).getClass();
                Boolean storeEnabled = (Boolean) FlagStoreC.enabled.read();
                storeEnabled.getClass();
                return storeEnabled;
            case 7:
                entries = FlagRegistry.entries;
                ((OptionFlags) OptionFlagsHolder.INSTANCE.resolve()).getClass();
                Boolean optionEnabled = (Boolean) OptionFlags.enabled.read();
                optionEnabled.getClass();
                return optionEnabled;
            // Any other type, including 0 to 2 and 8, returns countFlag narrowed to int; the cast
            // keeps the low 32 bits, so 2147483648 becomes -2147483648.
            default:
                entries = FlagRegistry.entries;
                ((LongFlags) LongFlagsHolder.INSTANCE.resolve()).getClass();
                return (int) ((Long) LongFlags.countFlag.read()).longValue();
        }
    }

    @Override
    public String toString() {
        String name;
        // Types 13 and 15 return fixed labels; every other type falls back to Object.toString().
        switch (this.type) {
            case 13:
                name = "Javabeans Accessor";
                break;
            case 15:
                name = "SharingStarted.Eagerly";
                break;
            default:
                name = super.toString();
        }

        return name;
    }
}

/*
 * Stores icon, value, label and read-only flag in the fragment arguments, so they survive
 * recreation, and binds them when the view is created. The click listener is a plain field, not an
 * argument, so a recreated fragment has none until it is set again. setOnClickListener works
 * before or after the view exists, because bindClick applies the current listener and flag either
 * way.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import nz.co.garlerex.android.movie.abc.R;

/**
 * One row of the loyalty member details: an icon, a label and its value. A read-only row takes no
 * taps; any other row passes taps to the listener it is given.
 */
public class LoyaltyItemRowComponent extends Fragment {
    private static final String ARG_ICON = "arg_icon";
    private static final String ARG_VALUE = "arg_value";
    private static final String ARG_LABEL = "arg_label";
    private static final String ARG_READ_ONLY = "arg_read_only";

    @Nullable
    private View.OnClickListener onClickListener;

    public static LoyaltyItemRowComponent newInstance(@DrawableRes int iconResId, String value, String label) {
        // Rows from this overload are not read-only.
        return newInstance(iconResId, value, label, false);
    }

    public static LoyaltyItemRowComponent newInstance(@DrawableRes int iconResId, String value, String label, boolean readOnly) {
        Bundle args = new Bundle();
        args.putInt(ARG_ICON, iconResId);
        args.putString(ARG_VALUE, value);
        args.putString(ARG_LABEL, label);
        args.putBoolean(ARG_READ_ONLY, readOnly);
        LoyaltyItemRowComponent component = new LoyaltyItemRowComponent();
        component.setArguments(args);
        return component;
    }

    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        View view = getView();
        if (view != null) {
            // Without a view the listener waits for bindClick in onCreateView.
            bindClick(view);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_component_loyalty_item_row, container, false);
        Bundle args = requireArguments();
        ImageView icon = view.findViewById(R.id.loyalty_item_row_icon);
        int iconResId = args.getInt(ARG_ICON);
        // A zero icon id, including an icon absent from the arguments, hides the icon instead of
        // loading a resource.
        if (iconResId != 0) {
            icon.setImageResource(iconResId);
        } else {
            icon.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.loyalty_item_row_value)).setText(args.getString(ARG_VALUE));
        ((TextView) view.findViewById(R.id.loyalty_item_row_label)).setText(args.getString(ARG_LABEL));
        bindClick(view);
        return view;
    }

    private void bindClick(View view) {
        boolean readOnly = requireArguments().getBoolean(ARG_READ_ONLY);
        // A read-only row drops any held listener and is made not clickable; a null listener also
        // leaves the row not clickable.
        view.setOnClickListener(readOnly ? null : onClickListener);
        view.setClickable(!readOnly && onClickListener != null);
    }
}

package nz.co.garlerex.android.movie.abc.feature.loyaltymessage;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.FragmentLoyaltyMessageBinding;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.actionbar.ActionBarUtilsKt;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment;
import nz.co.garlerex.android.movie.abc.ui.utils.RotationManager;

import org.joda.time.DateTime;
import unnamed.LoyaltyMessage;

public class LoyaltyMessageContentFragment extends VistaContentFragment {
    
    private FragmentLoyaltyMessageBinding binding;
    
    @Inject
    private LoyaltyMessageController mController;
    
    @Inject
    private BusInterface mBus;
    
    @Inject
    private RotationManager mRotationManager;
    
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Orientation is applied before inflating, each time the view is created.
        mRotationManager.setRequestedOrientationFromSettings(getActivity());
        // Paired with dispose() in onDestroyView, so init runs once per view lifetime.
        mController.init();
        binding = FragmentLoyaltyMessageBinding.inflate(layoutInflater, viewGroup, false);
        return binding.getRoot();
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment is unregistered before dispose(), so the controller holds no reference to a
        // fragment whose view is gone.
        mController.clearLoyaltyMessageContentFragment();
        mController.dispose();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Throws if the fragment is not attached to an activity. The binding comes from
        // onCreateView.
        ActionBarUtilsKt.setupActionBar((AppCompatActivity) Objects.requireNonNull(getActivity()), binding.actionBar.toolbar);
        binding.actionBar.toolbar.setTitle(R.string.loyalty_details_notifications);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // refreshMessageList() needs getView(), which is only non-null from here on. The list is
        // filled before the controller can call back into this fragment.
        refreshMessageList();
        mController.setLoyaltyMessageContentFragment(this);
    }
    
    public void refreshMessageList() {
        LoyaltyMessage[] messages = mController.getMessages();
        // A null message array is treated as empty, so the empty view is shown instead of failing.
        if (messages == null) {
            messages = new LoyaltyMessage[0];
        }
        
        // Resource id 0 is passed because getView is overridden and inflates its own layout. The
        // default ArrayAdapter view could not inflate id 0.
        ArrayAdapter<LoyaltyMessage> adapter = new ArrayAdapter<LoyaltyMessage>(getActivity(), 0, messages) {
            @Override
            public View getView(final int position, final View convertView, final ViewGroup parent) {
                View view;
                // Rows are inflated only when the ListView has no recycled view to reuse.
                if (convertView == null) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.listitem_loyalty_message, parent, false);
                } else {
                    view = convertView;
                }
                
                bindMessageItem(LoyaltyMessageContentFragment.this, view, getItem(position));
                return view;
            }
        };
        ListView loyaltyMessageList = (ListView) getView().findViewById(R.id.list);
        loyaltyMessageList.setEmptyView(getView().findViewById(R.id.loyalty_messages_empty_view));
        loyaltyMessageList.setAdapter(adapter);
        // The position indexes into this adapter, so the clicked message is the one shown in that
        // row.
        loyaltyMessageList.setOnItemClickListener((adapterView, view, position, listViewId) -> mController.showResponseChooser(adapter.getItem(position), getActivity()));
    }
    
    private void setTitleTextAndDate(View view, LoyaltyMessage message) {
        final TextView messageTextView = (TextView) view.findViewById(R.id.listitem_loyalty_message_text);
        messageTextView.setText(message.MessageText);
        final TextView subjectTextView = (TextView) view.findViewById(R.id.listitem_loyalty_message_title);
        subjectTextView.setText(message.MessageSubject);
        final TextView dateTextView = (TextView) view.findViewById(R.id.listitem_loyalty_message_date_received);
        DateTime creationDate = message.MessageCreationDate;
        if (creationDate != null) {
            // Day resolution shows whole days relative to now, e.g. "Yesterday" or "3 days ago"
            // rather than hours.
            dateTextView.setText(DateUtils.getRelativeTimeSpanString(creationDate.getMillis(), DateTime.now().getMillis(), DateUtils.DAY_IN_MILLIS, 0));
        }
        // Unread messages (no read date) are bold. Both branches set all three views, so a
        // recycled row never keeps the previous message's style.
        if (message.MessageReadDate == null) {
            subjectTextView.setTypeface(null, Typeface.BOLD);
            messageTextView.setTypeface(null, Typeface.BOLD);
            dateTextView.setTypeface(null, Typeface.BOLD);
        } else {
            subjectTextView.setTypeface(null, Typeface.NORMAL);
            messageTextView.setTypeface(null, Typeface.NORMAL);
            dateTextView.setTypeface(null, Typeface.NORMAL);
        }
    }
    
    /**
     * Static accessors let code outside the fragment reach the private controller and row binding.
     */
    public static LoyaltyMessageController getController(LoyaltyMessageContentFragment fragment) {
        return fragment.mController;
    }
    
    public static void bindMessageItem(LoyaltyMessageContentFragment fragment, View view, LoyaltyMessage item) {
        fragment.setTitleTextAndDate(view, item);
    }
    
}

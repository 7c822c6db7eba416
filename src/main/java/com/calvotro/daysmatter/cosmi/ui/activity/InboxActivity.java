/*
 * Shows the user's inbox messages in a list. onCreate registers with the event bus, sets up the
 * adapter and its entry listener, and then requests the inbox from the cloud helper. The reply
 * arrives as a CSMessageInbox event on the main thread, and its entries replace the adapter's
 * data. Registration lasts until onDestroy.
 */
package com.calvotro.daysmatter.cosmi.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvotro.clover_cloud.models.CSInboxEntity;
import com.calvotro.clover_cloud.models.message.CSMessageInbox;
import com.calvotro.daysmatter.cosmi.CloudPresenter;
import com.calvotro.daysmatter.cosmi.EventBusHolder;
import com.calvotro.daysmatter.cosmi.InboxAdapter;
import com.calvotro.daysmatter.cosmi.InboxEntryListener;
import com.calvotro.daysmatter.cosmi.R;
import org.greenrobot.eventbus.Subscribe;
import com.calvotro.daysmatter.cosmi.SwipeBackActivity;

import org.greenrobot.eventbus.ThreadMode;

public class InboxActivity extends SwipeBackActivity {
    @BindView(R.id.list)
    ListView mList;
    public InboxAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inbox_activity);
        ButterKnife.bind(this, getWindow().getDecorView());
        // Registering before the request below means the reply event can be delivered to this
        // activity.
        EventBusHolder.getInstance().register(this);
        setupToolbar();
        adapter = new InboxAdapter(InboxActivity.this);
        InboxEntryListener listener = new InboxEntryListener(InboxActivity.this);
        // The adapter hands entry interactions to this listener, which is bound to the activity.
        adapter.listener = listener;
        mList.setAdapter(adapter);
        CloudPresenter.CloudHelper.requestInbox(InboxActivity.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in onCreate, so events stop reaching the
        // destroyed activity.
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Delivered on the main thread, because notifyDataSetChanged updates the ListView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CSMessageInbox msg) {
        CSInboxEntity entity = msg.getInboxEntity();
        // A message without an entity, or an event that arrives while there is no adapter, leaves
        // the list unchanged.
        if (entity != null) {
            if (adapter != null) {
                // The whole entry list is replaced rather than merged, and the list is then told
                // to redraw.
                adapter.entries = entity.getEntries();
                adapter.notifyDataSetChanged();
            }
        }
    }
}

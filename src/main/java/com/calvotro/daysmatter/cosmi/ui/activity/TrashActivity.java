/*
 * Lists trashed date records so the user can select some and restore or purge them. onCreate binds
 * the views and converts every trash model read from the activity's Realm into selectable items.
 * It hands that list to an adapter, which also receives the Realm, a callback and a UI action. One
 * click listener serves the four footer buttons, and an empty list hides the footer and inflates
 * the empty-state stub.
 */
package com.calvotro.daysmatter.cosmi.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.calvotro.daysmatter.cosmi.R;
import butterknife.ButterKnife;

import com.calvotro.clover_common.ViewHelper;
import com.calvotro.daysmatter.cosmi.ArchiveListAdapter;
import com.calvotro.daysmatter.cosmi.DateEventHelper;
import com.calvotro.daysmatter.cosmi.ItemClickListener;
import com.calvotro.daysmatter.cosmi.SwipeBackActivity;
import com.calvotro.daysmatter.cosmi.TrashUiAction;
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel;
import com.calvotro.daysmatter.cosmi.models.SelectableDateCardItem;

import java.util.List;

/**
 * Responsible for:
 * 1. Restore deleted DateContent entities from the trash.
 * 2. Show the user an option to clean the trash.
 */
public class TrashActivity extends SwipeBackActivity {
    @BindView(R.id.text_revert)
    TextView mTextRevert;
    @BindView(R.id.text_delete_all)
    TextView mTextDeleteAll;
    @BindView(R.id.text_cancel)
    TextView mTextCancel;
    @BindView(R.id.text_select_all)
    TextView mTextSelectAll;
    @BindView(R.id.layout_trash_footer)
    View mFooter;
    @BindView(R.id.stub_empty)
    ViewStub mStubEmpty;
    @BindView(R.id.list_trash)
    ListView mListTrash;

    /**
     * The adapter is constructed from this same list.
     */
    public List<SelectableDateCardItem> selectableItems;
    public ArchiveListAdapter adapter;
    public boolean selectionMode = false;
    public static final int DEFAULT_MODE = 0;
    /**
     * One instance is attached to all four footer text views.
     */
    public TrashClickListener clickListener;

    /**
     * ViewStub.inflate replaces the stub in its parent with the stub's layout, so the placeholder
     * takes the stub's place below the list.
     */
    public final void showEmptyState() {
        mFooter.setVisibility(View.GONE);
        if (mStubEmpty != null) {
            mStubEmpty.inflate();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558459);
        // Binding must come before setupToolbar and the list setup, because the @BindView fields
        // stay null until ButterKnife fills them from the decor view.
        ButterKnife.bind(this, getWindow().getDecorView());
        setupToolbar();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(2131886828);
        }

        // Set up the main UI.
        selectableItems = DateEventHelper.toSelectableItems(this, RealmDateContentModel.getAllTrashModels(getRealm()));
        adapter = new ArchiveListAdapter(this, selectableItems);
        // The adapter gets the same Realm that the trash models were read from.
        adapter.realm = getRealm();
        adapter.callback = new TrashActivityCallback(this);
        adapter.actionListener = new TrashUiAction(this, 1);
        mListTrash.setAdapter(adapter);
        mListTrash.setOnItemClickListener(new ItemClickListener(this));

        clickListener = new TrashClickListener(this);

        ViewHelper.setOnClickListenerWithoutDuplicate(mTextRevert, clickListener);
        ViewHelper.setOnClickListenerWithoutDuplicate(mTextDeleteAll, clickListener);
        ViewHelper.setOnClickListenerWithoutDuplicate(mTextCancel, clickListener);
        ViewHelper.setOnClickListenerWithoutDuplicate(mTextSelectAll, clickListener);

        // Covers both a null result from the conversion and an empty trash.
        if (selectableItems == null || selectableItems.size() == 0) {
            showEmptyState();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

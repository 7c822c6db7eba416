/*
 * Shows a list of selectable date cards for one category under the Archive title, with cancel and
 * confirm buttons. After ButterKnife binds the views, an ArchiveListAdapter with checking turned
 * off is attached. Loading is handed to ImportDataRunnable on a shared thread pool, and the
 * category's built-in id is resolved from Realm. The public fields are the state that the runnable
 * and the click listeners receive through this activity.
 */
package com.calvotro.daysmatter.cosmi.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvotro.clover_common.CSThreadpoolExecutorHelper;
import com.calvotro.daysmatter.cosmi.ActionClickListener;
import com.calvotro.daysmatter.cosmi.ArchiveListAdapter;
import com.calvotro.daysmatter.cosmi.PasswordSettingsOrClearSelectionClickListener;
import com.calvotro.daysmatter.cosmi.ImportDataRunnable;
import com.calvotro.daysmatter.cosmi.R;
import com.calvotro.daysmatter.cosmi.SwipeBackActivity;
import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel;
import com.calvotro.daysmatter.cosmi.models.SelectableDateCardItem;

import java.util.List;

public class ImportActivity extends SwipeBackActivity {

    /**
     * Filled in by ImportActivity_ViewBinding when ButterKnife.bind runs.
     */
    @BindView(R.id.list_select)
    ListView mListSelect;
    @BindView(R.id.txt_cancel)
    TextView mTextCancel;
    @BindView(R.id.txt_confirm)
    TextView mTextConfirm;
    public ArchiveListAdapter adapter;

    /**
     * Handed to the adapter at creation while nothing in this class has assigned it yet.
     */
    public List<SelectableDateCardItem> selectableItems;

    public String categoryId;
    /**
     * Stays 0 when no category model is found for categoryId.
     */
    public int builtInCategoryId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.import_activity);
        ButterKnife.bind(this, getWindow().getDecorView());
        setupToolbar();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.Archive);
        }
        if (getIntent() != null) {
            // categoryId stays null when the extra is absent, and that null reaches getModelById
            // below.
            categoryId = getIntent().getStringExtra("ARG_CATEGORY_ID");
        }
        adapter = new ArchiveListAdapter(ImportActivity.this, selectableItems);
        adapter.realm = getRealm();
        adapter.checkable = false;
        mListSelect.setAdapter(adapter);
        // The runnable takes this activity and the selector 1, and runs off the main thread while
        // onCreate continues.
        CSThreadpoolExecutorHelper.getInstance().execute(new ImportDataRunnable(this, 1));

        RealmDateCateModel model = RealmDateCateModel.getModelById(getRealm(), categoryId);
        if (model != null)
            builtInCategoryId = model.getBuildInCateId();

        // Each listener is given a numeric selector and this activity.
        mTextCancel.setOnClickListener(new PasswordSettingsOrClearSelectionClickListener(1, this));

        mTextConfirm.setOnClickListener(new ActionClickListener(2, this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

package com.selderix.clouddesktop.ui.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.app.CloudDesktopApplication;
import com.selderix.clouddesktop.data.db.DatabaseManager;
import com.selderix.clouddesktop.data.db.model.InputHistory;
import com.selderix.clouddesktop.data.manager.DataManager;
import com.selderix.clouddesktop.data.network.model.RecommendAppModel;
import com.selderix.clouddesktop.di.component.DaggerActivityComponent;
import com.selderix.clouddesktop.di.module.ActivityModule;
import com.selderix.clouddesktop.ui.base.SimpleActivity;
import com.selderix.clouddesktop.ui.download.view.DownloadDetailActivity;
import com.selderix.clouddesktop.utils.switchact.ToActivity;
import com.selderix.clouddesktop.utils.toast.ToastUtils;
import com.selderix.clouddesktop.widget.adapter.HistoryAdapter;
import com.selderix.clouddesktop.widget.adapter.SearchAutoCompleteAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Searches the stored apps by name: suggestions while typing, a search history kept in the
 * database, one match opens the app's detail page and several are listed.
 */
public class SearchActivity extends SimpleActivity {

    @Inject
    DataManager mDataManager;

    private AutoCompleteTextView mSearchInput;
    private ListView mHistoryList;
    private ListView mResultList;
    private List<RecommendAppModel> mModels;

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initEventAndData() {
        DaggerActivityComponent.builder()
                .applicationComponent(CloudDesktopApplication.getAppComponent())
                .activityModule(new ActivityModule(this))
                .build().inject(this);
        mModels = mDataManager.obtainFullAppList();
        mSearchInput = (AutoCompleteTextView) findViewById(R.id.search_input);
        mHistoryList = (ListView) findViewById(R.id.history_list);
        mResultList = (ListView) findViewById(R.id.result_list);

        final SearchAutoCompleteAdapter suggestions = new SearchAutoCompleteAdapter(this, mModels);
        mSearchInput.setAdapter(suggestions);
        mSearchInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RecommendAppModel model = suggestions.getItem(position);
                mSearchInput.setText(model.getAppName(), false);
                saveHistory(model.getAppName());
                openDetail(model);
            }
        });
        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(mSearchInput.getText().toString().trim());
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initTag();
    }

    /** Reloads the search history, newest first. */
    public void initTag() {
        List<InputHistory> histories = mDataManager.obtainInputHistoryList();
        Collections.reverse(histories);
        HistoryAdapter adapter = new HistoryAdapter(this, histories,
                DatabaseManager.getInstance().init(this).getDaoSession().getInputHistoryDao(), mModels);
        adapter.setOnMoreResultListener(new HistoryAdapter.OnMoreResultListener() {
            @Override
            public void onMoreResult(String name) {
                List<RecommendAppModel> found = new ArrayList<>();
                for (RecommendAppModel model : mModels) {
                    if (name.equals(model.getAppName())) {
                        found.add(model);
                    }
                }
                showResults(found, name);
            }
        });
        mHistoryList.setAdapter(adapter);
    }

    /** Opens the detail page of the app with this name. */
    public void toActivity(String name) {
        for (RecommendAppModel model : mModels) {
            if (name.equals(model.getAppName())) {
                openDetail(model);
                return;
            }
        }
    }

    private void search(String name) {
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(R.string.search_empty);
            return;
        }
        saveHistory(name);
        List<RecommendAppModel> found = new ArrayList<>();
        for (RecommendAppModel model : mModels) {
            if (model.getAppName() != null && model.getAppName().contains(name)) {
                found.add(model);
            }
        }
        if (found.isEmpty()) {
            mResultList.setVisibility(View.GONE);
            ToastUtils.showToast(R.string.search_no_result);
        } else if (found.size() == 1) {
            openDetail(found.get(0));
        } else {
            showResults(found, name);
        }
    }

    /** Lists the matching apps; name is the text they all contain. */
    private void showResults(List<RecommendAppModel> found, String name) {
        final SearchAutoCompleteAdapter adapter = new SearchAutoCompleteAdapter(this, found);
        mResultList.setAdapter(adapter);
        mResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openDetail(adapter.getItem(position));
            }
        });
        adapter.getFilter().filter(name);
        mResultList.setVisibility(View.VISIBLE);
    }

    /** A name searched again replaces its old entry (the name is unique), so it moves to the top. */
    private void saveHistory(String name) {
        InputHistory history = new InputHistory();
        history.setSearchName(name);
        mDataManager.insertInputHistory(history);
        initTag();
    }

    private void openDetail(RecommendAppModel model) {
        ToActivity.toActivity(this, DownloadDetailActivity.class, model.getId());
    }
}

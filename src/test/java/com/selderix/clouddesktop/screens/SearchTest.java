package com.selderix.clouddesktop.screens;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.ListView;

import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.app.CloudDesktopApplication;
import com.selderix.clouddesktop.data.db.model.InputHistory;
import com.selderix.clouddesktop.data.db.model.InputHistoryDao;
import com.selderix.clouddesktop.data.network.model.RecommendAppModel;
import com.selderix.clouddesktop.support.TestHost;
import com.selderix.clouddesktop.ui.download.view.DownloadDetailActivity;
import com.selderix.clouddesktop.ui.search.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search by name, the history kept in the database, deleting and opening from it. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Static fields such as these survive between tests in one JVM, so setUp assigns every one
     * again.
     */
    private Application app;
    private InputHistoryDao history;
    private SearchActivity search;
    private AutoCompleteTextView input;

    @Before
    public void setUp() throws Exception {
        app = TestHost.device();
        // Two apps share the name "Notes", so a search for "Note" lists two results, while "Scan"
        // matches only one app and opens it directly.
        CloudDesktopApplication.getInstance().getDaoSession().getRecommendAppModelDao().insertInTx(
                app("101", "Notes"), app("102", "Scanner"), app("103", "Notes"));
        history = CloudDesktopApplication.getInstance().getDaoSession().getInputHistoryDao();
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        input = (AutoCompleteTextView) search.findViewById(R.id.search_input);
    }

    private static RecommendAppModel app(String id, String name) {
        RecommendAppModel m = new RecommendAppModel();
        m.setId(id);
        m.setAppName(name);
        m.setAppPackage("com.example." + id);
        m.setAppVersionCode("1");
        return m;
    }

    private void search(String text) throws Exception {
        input.setText(text);
        // Goes through TestHost.click so the Butter Knife click guard is re-armed and the results
        // or toast appear before the next assertion.
        TestHost.click(search.findViewById(R.id.search_btn));
    }

    private String openedAppId() {
        // Robolectric removes the intent it returns, so each call sees only the next start not yet
        // checked.
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(DownloadDetailActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("str");
    }

    private View historyRow(int position) {
        ListView list = (ListView) search.findViewById(R.id.history_list);
        // A null convertView makes a fresh row that is outside any window.
        return list.getAdapter().getView(position, null, list);
    }

    private String historyName(int position) {
        return ((InputHistory) ((ListView) search.findViewById(R.id.history_list)).getAdapter().getItem(position))
                .getSearchName();
    }

    /** Waits until the result list shows this many apps. */
    private boolean resultsListed(final int count) throws Exception {
        final ListView list = (ListView) search.findViewById(R.id.result_list);
        return TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both parts are needed: an adapter can hold the count while the list is still
                // hidden.
                return list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == count;
            }
        }, 3000);
    }

    @Test
    public void searchOpensOneListsSeveralAndKeepsHistory() throws Exception {
        // a suggestion picked while typing is opened and kept
        ((Filterable) input.getAdapter()).getFilter().filter("Sca");
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return input.getAdapter().getCount() == 1;
            }
        }, 3000));
        // Position 0 of the filtered adapter, which holds only the match for "Sca".
        input.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("102", openedAppId());

        search("Note");
        assertTrue(resultsListed(2));
        search("Scan");
        assertEquals("102", openedAppId());
        search("Nothing like it");
        assertEquals(app.getString(R.string.search_no_result), Ui.toast());
        // A search of only whitespace counts as empty and adds no history row.
        search(" ");
        assertEquals(app.getString(R.string.search_empty), Ui.toast());

        // a name searched again keeps one row and moves to the top
        search("Note");
        // Four rows: the picked suggestion, "Note", "Scan" and "Nothing like it". The blank search
        // adds none, and the second "Note" replaces the first.
        assertEquals(4, history.count());
        assertEquals(1, history.queryBuilder().where(InputHistoryDao.Properties.SearchName.eq("Note")).count());
        // History is listed newest first.
        assertEquals("Note", historyName(0));
        assertEquals("Nothing like it", historyName(1));
    }

    @Test
    public void historyOpensAndDeletesAfterConfirm() throws Exception {
        history.insert(new InputHistory(null, "Gone"));
        history.insert(new InputHistory(null, "Notes"));
        history.insert(new InputHistory(null, "Scanner"));
        // Rows inserted straight into the DAO show only after the list is reloaded.
        search.initTag();

        // The newest row (Scanner) comes first. Row 1 (Notes) lists two apps, and row 2 (Gone)
        // matches nothing.
        historyRow(0).performClick();
        assertEquals("102", openedAppId());
        historyRow(1).performClick();
        assertTrue(resultsListed(2));
        historyRow(2).performClick();
        assertEquals(app.getString(R.string.app_shelf), Ui.toast());

        // Cancel must leave all three rows. Only ok deletes, after which Notes moves up to row 0.
        TestHost.click(historyRow(0).findViewById(R.id.delete));
        TestHost.clickInDialog(app.getString(android.R.string.cancel));
        assertEquals(3, history.count());
        TestHost.click(historyRow(0).findViewById(R.id.delete));
        TestHost.clickInDialog(app.getString(android.R.string.ok));
        assertEquals(2, history.count());
        assertEquals("Notes", historyName(0));
    }
}

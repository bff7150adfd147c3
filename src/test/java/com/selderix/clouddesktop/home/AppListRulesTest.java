package com.selderix.clouddesktop.home;

import android.content.Context;

import com.selderix.clouddesktop.app.CloudDesktopApplication;
import com.selderix.clouddesktop.app.constants.AppConstant;
import com.selderix.clouddesktop.data.manager.DataManager;
import com.selderix.clouddesktop.data.network.model.RecommendAppModel;
import com.selderix.clouddesktop.support.TestHost;
import com.selderix.clouddesktop.utils.http.HttpUtil;
import com.selderix.clouddesktop.utils.net.NetListener;
import com.selderix.clouddesktop.utils.sp.ConfigParam;
import com.selderix.clouddesktop.utils.sp.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInServer;

import static com.selderix.clouddesktop.home.HomeTests.RawHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Rules under the home list: HttpUtil's change detection and errors, DaoHelper's areas. */
@RunWith(RobolectricTestRunner.class)
public class AppListRulesTest {
    private StandInServer server;
    /**
     * Every netResponse in order, nulls included; counts passed to load are totals over the whole
     * test.
     */
    private final List<Object> answers = new ArrayList<>();
    private final NetListener listener = new NetListener() {
        @Override
        public void netResponse(Object object) {
            answers.add(object);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = TestHost.server();
    }

    @After
    public void tearDown() {
        TestHost.stop(server);
    }

    /**
     * Starts one full-list request and waits until answers holds at least answerCount; false if
     * that does not happen within ms.
     */
    private boolean load(final int answerCount, long ms) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        HttpUtil.obtainFullRecomendApp(app, TestHost.DEVICE_ID, listener);
        return TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answers.size() >= answerCount;
            }
        }, ms);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void fullListChangeDetectionAndErrors() throws Exception {
        // The server's default list has three apps; the list is stored in All_APP as its toString.
        assertTrue(load(1, 5000));
        List<RecommendAppModel> apps = (List<RecommendAppModel>) answers.get(0);
        assertEquals(3, apps.size());
        assertEquals(apps.toString(), PreferenceUtil.getString(PreferenceUtil.All_APP));

        // Unchanged: the listener is not called.
        assertFalse(load(2, 500));

        // A changed list calls the listener again and replaces the stored text.
        HomeTests.apps(server, HomeTests.app("301", "Maps", "1", "0", "false", ""));
        assertTrue(load(2, 5000));
        assertEquals("Maps", ((List<RecommendAppModel>) answers.get(1)).get(0).getAppName());
        assertTrue(PreferenceUtil.getString(PreferenceUtil.All_APP).contains("Maps"));

        // A refused request (code not 0) gives null and keeps the stored list.
        RawHost host = new RawHost();
        // The app now talks to the raw host, whose answers the test writes itself.
        ConfigParam.saveServerPort(String.valueOf(host.socket.getLocalPort()));
        Context app = RuntimeEnvironment.getApplication();
        HttpUtil.obtainFullRecomendApp(app, TestHost.DEVICE_ID, listener);
        // HTTP 200, but code "1" refuses the request at the app level.
        RawHost.answer(host.next(), "200 OK", "{\"code\":\"1\",\"msg\":\"refused\",\"data\":null}");
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answers.size() == 3;
            }
        }, 5000));
        assertNull(answers.get(2));
        assertTrue(PreferenceUtil.getString(PreferenceUtil.All_APP).contains("Maps"));

        // Server down: an UPDATE_ERROR event, no answer.
        host.socket.close();
        // Registered only now, so only this request's events are collected.
        final HomeTests.Events events = new HomeTests.Events();
        EventBus.getDefault().register(events);
        HttpUtil.obtainFullRecomendApp(app, TestHost.DEVICE_ID, listener);
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return events.msgs.contains(AppConstant.CommonParam.UPDATE_ERROR);
            }
        }, 5000));
        // Still three: a network failure goes to EventBus, not to the listener.
        assertEquals(3, answers.size());
    }

    /**
     * appCode is "A"+id and the package is com.example.app+id, so appCode "A6" maps to package
     * com.example.app6.
     */
    private static RecommendAppModel model(String id, String area) {
        RecommendAppModel model = new RecommendAppModel();
        model.setId(id);
        model.setArea(area);
        model.setAppCode("A" + id);
        model.setAppPackage("com.example.app" + id);
        return model;
    }

    /**
     * Ids are joined in list order, e.g. "12" for apps 1 then 2.
     */
    private static String ids(List<RecommendAppModel> list) {
        StringBuilder ids = new StringBuilder();
        for (RecommendAppModel model : list) {
            ids.append(model.getId());
        }
        return ids.toString();
    }

    @Test
    public void storedListsKeepTheirAreas() {
        DataManager data = CloudDesktopApplication.getAppComponent().getDataManager();
        // Area "0" is the recommend list and "1" the common list; insertList replaces both.
        data.insertList(Arrays.asList(model("1", "0"), model("2", "0"), model("3", "1")));
        assertEquals("12", ids(data.obtainRecommendAreaAppList()));
        assertEquals("3", ids(data.obtainCommonAreaAppList()));

        // Replaces only the recommend area; the common area keeps app 3.
        data.insertRecommedAppList(Collections.singletonList(model("4", "0")));
        assertEquals("4", ids(data.obtainRecommendAreaAppList()));
        assertEquals("3", ids(data.obtainCommonAreaAppList()));

        // Order is kept as inserted ("65"), not sorted by id. App 3 is gone because the common
        // area was replaced.
        data.insertCommmonAppList(Arrays.asList(model("6", "1"), model("5", "1")));
        assertEquals("4", ids(data.obtainRecommendAreaAppList()));
        assertEquals("65", ids(data.obtainCommonAreaAppList()));

        // Returns the removed app's package. The full list then lists recommend before common: 4
        // then 5.
        assertEquals("com.example.app6", data.removeRecommendByAppCode("A6"));
        assertEquals("45", ids(data.obtainFullAppList()));

        // An empty list clears both areas.
        data.insertList(Collections.<RecommendAppModel>emptyList());
        assertTrue(data.obtainFullAppList().isEmpty());
    }
}

package com.selderix.clouddesktop.screens;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.app.CloudDesktopApplication;
import com.selderix.clouddesktop.support.TestHost;
import com.selderix.clouddesktop.ui.message.MessageActivity;
import com.selderix.clouddesktop.ui.message.MessageBean;
import com.selderix.clouddesktop.ui.message.MessageBeanDao;
import com.selderix.clouddesktop.ui.message.MessageContentActivity;
import com.selderix.clouddesktop.utils.time.TimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Stored messages newest first; opening marks read and shows it; delete removes it. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    private MessageBeanDao dao;
    private MessageActivity screen;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        TestHost.device();
        dao = CloudDesktopApplication.getInstance().getDaoSession().getMessageBeanDao();
        // Null ids let the database assign them. Times are epoch milliseconds as strings, and the
        // second is 86,400,000 ms, one day, later, so it lists first.
        dao.insert(new MessageBean(null, "Old", "first text", false, "1714521600000"));
        dao.insert(new MessageBean(null, "New", "second text", false, "1714608000000"));
        screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        list = (ListView) screen.findViewById(R.id.msg_list);
    }

    private View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private String title(int position) {
        return ((TextView) row(position).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void listsNewestFirstAndOpensMarkingRead() throws Exception {
        assertEquals("New", title(0));
        assertEquals("Old", title(1));
        MessageBean newest = dao.queryBuilder().where(MessageBeanDao.Properties.MessgaeTitle.eq("New")).unique();
        NotificationManager nm = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is the message id, so opening the message can cancel it, which the
        // size 0 check confirms.
        nm.notify(newest.getId().intValue(), new Notification());

        row(0).findViewById(R.id.content).performClick();
        // This clears greenDAO's identity scope, so load reads the row again instead of returning
        // the cached object.
        dao.detachAll();
        assertTrue(dao.load(newest.getId()).getIsRead());
        assertEquals(0, shadowOf(nm).size());
        // The content screen is built from the intent the list started, so it shows what was
        // passed on.
        MessageContentActivity content = Robolectric.buildActivity(MessageContentActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("New", Ui.text(content, R.id.msg_title));
        assertEquals("second text", Ui.text(content, R.id.msg_content));
        assertEquals(TimeUtils.getTime(1714608000000L), Ui.text(content, R.id.msg_time));

        // a message arriving while the list is open goes on top
        EventBus.getDefault().post(new MessageBean(3L, "Pushed", "third text", false, null));
        TestHost.run(0);
        assertEquals("Pushed", title(0));
    }

    @Test
    public void deleteRemovesAndEmptyListShowsHint() throws Exception {
        // Row 0 is the newest, "New", so "Old" remains.
        row(0).findViewById(R.id.btnDelete).performClick();
        assertEquals(1, dao.count());
        assertEquals("Old", dao.loadAll().get(0).getMessgaeTitle());
        assertEquals("Old", title(0));
        row(0).findViewById(R.id.btnDelete).performClick();
        assertEquals(0, dao.count());
        // Once the last message is deleted, the list hides and the empty hint shows.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.text_hit).getVisibility());
    }
}

/*
 * Shows the stored messages in a list, newest first, and keeps the list, the database and the
 * system notifications in step. On start it loads every MessageBean row through the DAO from the
 * application's DaoSession, reverses them, and shows either the list or an empty-state layout.
 * While the activity lives it is registered on the default EventBus, so each posted MessageBean is
 * added at the top on the main thread. Tapping a row marks it read, saves that, cancels its
 * notification and opens MessageContentActivity; the delete button removes the message from the
 * database, the list and the notification tray.
 */
package com.selderix.clouddesktop.ui.message;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.app.CloudDesktopApplication;
import com.selderix.clouddesktop.data.db.model.DaoSession;
import com.selderix.clouddesktop.ui.base.SimpleActivity;
import com.selderix.clouddesktop.utils.log.DLog;
import com.selderix.clouddesktop.utils.time.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import swipemenulib.SwipeMenuLayout;

public class MessageActivity extends SimpleActivity {
    @BindView(R.id.msg_list)
    ListView listView;
    /**
     * Shown in place of listView when there are no messages; every place that changes one of the
     * two visibilities sets both.
     */
    @BindView(R.id.text_hit)
    RelativeLayout EmtpyRl;

    List<MessageBean> messageList;
    /**
     * Set in initEventAndData; the delete handler checks it for null before deleting through it.
     */
    MessageBeanDao messageBeanDao;
    MessageAdapter2 adapter;
    /**
     * Cancels the notification whose id is a message id cast to int, when that message is opened
     * or deleted.
     */
    private NotificationManager mNotifyManager;
    @BindView(R.id.back)
    ImageView back;

    @OnClick(R.id.back)
    void back(View view) {
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected void initEventAndData() {
        // Fetched before the adapter exists, because the row click handlers cancel notifications
        // through it.
        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Lets onMessageEvent receive posted MessageBean objects; matched by the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        DaoSession daoSession = CloudDesktopApplication.getInstance().getDaoSession();
        messageBeanDao = daoSession.getMessageBeanDao();
        // Starts as an empty list, so if loading throws, the adapter still gets a list and the
        // empty state is shown.
        messageList = new ArrayList<>();
        try {
            List<MessageBean> messageBeens = messageBeanDao.loadAll();
            // Reversed so the rows come in the opposite of loadAll's order, the same newest-first
            // order that loadData keeps by inserting at index 0.
            Collections.reverse(messageBeens);
            if (messageBeens != null) {
                messageList = messageBeens;
            }
        } catch (Exception e) {
        }
        if (messageList != null && !messageList.isEmpty()) {
            listView.setVisibility(View.VISIBLE);
            EmtpyRl.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            EmtpyRl.setVisibility(View.VISIBLE);
        }

        // Each row uses the list_raw_new layout and is filled in by convert.
        adapter = new MessageAdapter2(this, messageList, R.layout.list_raw_new);
        listView.setAdapter(adapter);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * MAIN mode delivers on the UI thread, so the visibility changes are allowed from whichever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageBean messageBean) {
        // Events are ignored until the adapter exists; otherwise the list is shown, because it is
        // about to hold at least one row.
        if (adapter != null) {
            listView.setVisibility(View.VISIBLE);
            EmtpyRl.setVisibility(View.GONE);
            adapter.loadData(messageBean);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows so a message that was opened before leaving now shows the read icon.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no further events reach this finishing activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Binds each MessageBean to a swipeable row whose content area opens the message and whose
     * btnDelete removes it.
     */
    private class MessageAdapter2 extends CommonAdapter<MessageBean> {

        public MessageAdapter2(Context context, List<MessageBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        /**
         * Runs each time a row is shown, and it attaches new listeners each time so they refer to
         * the current item and position.
         */
        @Override
        public void convert(final com.mcxtzhang.commonadapter.lvgv.ViewHolder holder, final MessageBean item, final int position) {
            holder.setText(R.id.title, item.getMessgaeTitle());
            holder.setText(R.id.msg_abstract, item.getMessageDetail());

            // The row icon is chosen only by the read flag: ic_open when it is read, ic_close when
            // it is not.
            if (item.getIsRead()) {
                holder.setBackgroundRes(R.id.list_image, R.drawable.ic_open);
            } else {
                holder.setBackgroundRes(R.id.list_image, R.drawable.ic_close);
            }

            holder.setOnClickListener(R.id.content, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is set in memory first, so the row shows as read after onResume's
                    // refresh even if the database update fails.
                    item.setIsRead(true);
                    long id = item.getId();
                    // The id is narrowed to int to match the notification id; for example,
                    // 2147483648 becomes -2147483648.
                    mNotifyManager.cancel((int) id);
                    try {
                        CloudDesktopApplication.getInstance().getDaoSession().getMessageBeanDao().update(item);
                    } catch (Exception e) {
                        DLog.e(MessageActivity.class, e.toString());
                    }
                    Intent intent = new Intent();
                    intent.setClass(MessageActivity.this, MessageContentActivity.class);
                    String time = item.getTime();
                    // The time is stored as a string holding a long and formatted by TimeUtils; a
                    // null time gives an empty "time" extra, and a non-numeric time makes
                    // parseLong throw.
                    if (time != null) {
                        intent.putExtra("time", TimeUtils.getTime(Long.parseLong(item.getTime())));
                    } else {
                        intent.putExtra("time", "");
                    }
                    intent.putExtra("detail", item.getMessageDetail());
                    intent.putExtra("title", item.getMessgaeTitle());
                    startActivity(intent);
                }
            });

             holder.setOnClickListener(R.id.btnDelete, new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // The swipe menu is closed first, so this recycled row view is not left showing
                // its delete button for another message.
                SwipeMenuLayout viewCache = (SwipeMenuLayout) holder.getConvertView();
                viewCache.quickClose();

                // Remove the message from the database and the list, and dismiss its notification
                MessageBean messageBean = mDatas.get(position);
                if (messageBeanDao != null) {
                  messageBeanDao.delete(messageBean);
                }
                // position is the index the row had when convert last bound it;
                // notifyDataSetChanged then rebinds the rows below with their new indexes.
                mDatas.remove(position);
                // The id is read from the bean that was just removed, so the matching notification
                // is cancelled.
                long id = messageBean.getId();
                mNotifyManager.cancel((int) id);
                notifyDataSetChanged();
                if (mDatas != null && !mDatas.isEmpty()) {
                  listView.setVisibility(View.VISIBLE);
                  EmtpyRl.setVisibility(View.GONE);
                } else {
                  listView.setVisibility(View.GONE);
                  EmtpyRl.setVisibility(View.VISIBLE);
                }
              }
            });
        }


        /**
         * Inserted at index 0 so a newly received message sits above the older ones, keeping the
         * newest-first order.
         */
        public void loadData(MessageBean bean) {
            mDatas.add(0, bean);
            notifyDataSetChanged();
        }

        /**
         * Removes the entry at that index and redraws; it touches neither the database nor the
         * notifications.
         */
        public void deleteData(int position) {
            mDatas.remove(position);
            notifyDataSetChanged();
        }

    }

    /**
     * Holds the row's icon, title and abstract views and stores itself as the row view's tag, so a
     * recycled row can give back its holder.
     */
    class ViewHolder {
        ImageView messageImage;
        TextView messageTitle;
        TextView messageAbstract;
        TextView pushTime;
        CheckBox mCheckBox;
        RelativeLayout mCheckLayout;

        public ViewHolder(View view) {
            messageImage = (ImageView) view.findViewById(R.id.list_image);
            messageTitle = (TextView) view.findViewById(R.id.title);
            messageAbstract = (TextView) view.findViewById(R.id.msg_abstract);
            view.setTag(this);
        }
    }

    /**
     * A BaseAdapter over a list of messages that recycles rows through ViewHolder tags and opens a
     * message when its row is tapped.
     */
    private class MessageAdapter extends BaseAdapter {
        private List<MessageBean> mData;

        public MessageAdapter(List<MessageBean> mData) {
            this.mData = mData;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        /**
         * Returns the position as the id, not the message id.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Only new rows are inflated; the ViewHolder constructor tags the view, so the getTag
            // cast below works for new and recycled rows alike.
            if (convertView == null) {
                convertView = View.inflate(MessageActivity.this, R.layout.list_raw_new, null);
                new MessageActivity.ViewHolder(convertView);
            }

            MessageActivity.ViewHolder holder = (MessageActivity.ViewHolder) convertView.getTag();
            final MessageBean messageBean = mData.get(position);

            holder.messageTitle.setText(messageBean.getMessgaeTitle());
            holder.messageAbstract.setText(messageBean.getMessageDetail());
            if (messageBean.getIsRead()) {
                holder.messageImage.setImageResource(R.drawable.ic_open);
            } else {
                holder.messageImage.setImageResource(R.drawable.ic_close);
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    messageBean.setIsRead(true);
                    try {
                        CloudDesktopApplication.getInstance().getDaoSession().getMessageBeanDao().update(messageBean);
                    } catch (Exception e) {
                        DLog.e(MessageActivity.class, e.toString());
                    }

                    Intent intent = new Intent();
                    intent.setClass(MessageActivity.this, MessageContentActivity.class);
                    // There is no null check here, so a null or non-numeric time makes
                    // Long.parseLong throw.
                    intent.putExtra("time", TimeUtils.getTime(Long.parseLong(messageBean.getTime())));
                    intent.putExtra("detail", messageBean.getMessageDetail());
                    intent.putExtra("title", messageBean.getMessgaeTitle());
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }

}

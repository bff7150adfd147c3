/*
 * Handles two push-client broadcasts and ignores all other actions. For a received message it
 * decodes the bytes as UTF-8, logs the text, acknowledges the message id and posts the text on the
 * default EventBus as a MessageEvent. For a connection change it only shows a short toast.
 */
package com.selderix.clouddesktop.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.mpush.android.MPush;
import com.mpush.api.Constants;
import com.selderix.clouddesktop.data.event.MessageEvent;
import com.selderix.clouddesktop.utils.log.DLog;

import org.greenrobot.eventbus.EventBus;

public class CommandDrivenBroadcastRecevier extends BroadcastReceiver {
    private static Class<?> mClass = CommandDrivenBroadcastRecevier.class;

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.mpush.MESSAGE_RECEIVED".equals(intent.getAction())) {//接收信息
            byte[] msg = intent.getByteArrayExtra("push_message");
            // A missing id extra defaults to 0, and only ids above 0 are acknowledged.
            int id = intent.getIntExtra("push_message_id", 0);
            String message = new String(msg, Constants.UTF_8);
            DLog.d(mClass,"msg:"+message);
            if (id > 0) {
                MPush.I.ack(id);
            }
            // Empty text is still acknowledged above, but it is not posted, so subscribers only
            // receive non-empty messages.
            if (!TextUtils.isEmpty(message)) {
                MessageEvent msgEvent = new MessageEvent();
                msgEvent.msg = message;
                EventBus.getDefault().post(msgEvent);
            }
        } else if ("com.mpush.CONNECTIVITY_CHANGE".equals(intent.getAction())) {//连接状态变化
            // If the connect_state extra is missing, the toast reports a disconnect.
            boolean state = intent.getBooleanExtra("connect_state", false);
            Toast.makeText(context, state ? "连接建立成功" : "连接断开", Toast.LENGTH_SHORT).show();
        }
    }
}

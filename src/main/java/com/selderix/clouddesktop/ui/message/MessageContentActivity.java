package com.selderix.clouddesktop.ui.message;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.ui.base.SimpleActivity;

/**
 * Shows one message: the time, title and detail extras that MessageActivity puts.
 */
public class MessageContentActivity extends SimpleActivity {
    @BindView(R.id.msg_time)
    TextView msg_time;
    @BindView(R.id.msg_title)
    TextView msg_title;
    @BindView(R.id.msg_content)
    TextView msg_content;

    @Override
    protected int getLayout() {
        return R.layout.activity_message_content;
    }

    @Override
    protected void initEventAndData() {
        msg_time.setText(getIntent().getStringExtra("time"));
        msg_title.setText(getIntent().getStringExtra("title"));
        msg_content.setText(getIntent().getStringExtra("detail"));
    }

    @OnClick(R.id.back)
    void back(View view) {
        finish();
    }
}

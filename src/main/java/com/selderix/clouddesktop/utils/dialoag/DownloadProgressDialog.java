package com.selderix.clouddesktop.utils.dialoag;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selderix.clouddesktop.R;

/**
 * Download progress: title, bar, size and speed, a cancel (left) and a pause/resume (right)
 * button. The buttons only call their listeners; the owner closes the dialog.
 */
public class DownloadProgressDialog extends Dialog {

    public interface OnLeftButtonClickListener {
        void onLeftButtonClick();
    }

    public interface OnRightButtonClickListener {
        // right is the button, so the listener can switch its text
        void onRightButtonClick(TextView right);
    }

    private TextView title;
    private ProgressBar progressBar;
    private TextView size;
    private TextView speed;
    private OnLeftButtonClickListener leftListener;
    private OnRightButtonClickListener rightListener;

    public DownloadProgressDialog(Context context) {
        super(context);
        // Must come before setContentView, which the system enforces.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp in pixels, e.g. 32 px at density 2.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        title.setTextSize(18);
        root.addView(title);
        // The horizontal style attribute gives a determinate bar; without it the bar would be a
        // spinner.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        root.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout info = new LinearLayout(context);
        size = new TextView(context);
        speed = new TextView(context);
        // Width 0 with weight 1 lets size take the free width, pushing speed to the right end.
        info.addView(size, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        info.addView(speed);
        root.addView(info);
        LinearLayout buttons = new LinearLayout(context);
        Button left = new Button(context);
        left.setText(R.string.download_cancel);
        // Final so the click handler can hand this button to the listener.
        final Button right = new Button(context);
        right.setText(R.string.download_pause);
        // Equal weights split the row in half between the two buttons.
        buttons.addView(left, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(right, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before a listener is set do nothing.
                if (leftListener != null) {
                    leftListener.onLeftButtonClick();
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightListener != null) {
                    rightListener.onRightButtonClick(right);
                }
            }
        });
        setContentView(root);
    }

    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    /**
     * Progress is measured against this: with max 200, progress 50 fills a quarter of the bar.
     */
    public void setMax(int max) {
        progressBar.setMax(max);
    }

    public int getMax() {
        return progressBar.getMax();
    }

    /**
     * Progress is read against max, which defaults to 100 until setMax is called.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setSize(String text) {
        size.setText(text);
    }

    public void setSpeed(String text) {
        speed.setText(text);
    }

    public void setOnLeftButtonClickListener(OnLeftButtonClickListener listener) {
        leftListener = listener;
    }

    public void setOnRightButtonClickListener(OnRightButtonClickListener listener) {
        rightListener = listener;
    }
}

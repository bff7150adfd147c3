/*
 * Lists saved search history entries on the search screen, each row showing a name and a delete
 * button. Tapping a row looks up the name among the recommended apps: no match shows a toast, one
 * match is checked against the database before it is opened through SearchActivity, and several
 * matches go to the OnMoreResultListener. Deleting an entry asks for confirmation first, then
 * removes it from the database and the list, refreshes the rows and calls initTag.
 */
package com.selderix.clouddesktop.widget.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.data.db.DatabaseManager;
import com.selderix.clouddesktop.data.db.model.InputHistory;
import com.selderix.clouddesktop.data.db.model.InputHistoryDao;
import com.selderix.clouddesktop.data.network.model.RecommendAppModel;
import com.selderix.clouddesktop.data.network.model.RecommendAppModelDao;
import com.selderix.clouddesktop.ui.search.SearchActivity;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private SearchActivity mContext;
    /**
     * Kept by reference, so deleteClick removes entries from the same list object that was passed
     * to the constructor.
     */
    private List<InputHistory> histories;
    /**
     * Must be non-null before any row is tapped, since onClick iterates over it.
     */
    private List<RecommendAppModel> models;
    private InputHistoryDao dao;
    private OnMoreResultListener onMoreResultListener;

    public HistoryAdapter(SearchActivity context, List<InputHistory> histories, InputHistoryDao historyDao, List<RecommendAppModel> models) {
        mContext = context;
        this.histories = histories;
        mInflater = LayoutInflater.from(mContext);
        this.dao = historyDao;
        this.models = models;
    }

    @Override
    public int getCount() {
        return histories == null ? 0 : histories.size();
    }

    @Override
    public Object getItem(int i) {
        return histories.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        HistoryAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_history, parent, false);
            // The holder is created once for each inflated row and kept in the view's tag, so a
            // recycled row reuses it and only rebinds its data.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HistoryAdapter.ViewHolder) convertView.getTag();
        }
        // Rebinding on every call also updates the stored position, which a recycled row needs so
        // that its delete and tap act on the entry it now shows.
        holder.bindData(mContext, histories, i, dao);
        return convertView;
    }

    class ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_history)
        TextView tvHistory;
        @BindView(R.id.item_root)
        RelativeLayout rl;

        private SearchActivity mContext;
        private List<InputHistory> histories;
        private int position;
        private InputHistoryDao dao;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
            rl.setOnClickListener(this);
        }

        void bindData(SearchActivity context, List<InputHistory> inputHistories, int position, InputHistoryDao historyDao) {
            this.mContext = context;
            this.histories = inputHistories;
            this.position = position;
            this.dao = historyDao;
            tvHistory.setText(inputHistories.get(position).getSearchName());
        }

        @OnClick(R.id.delete)
        void deleteClick() {
            // Nothing is deleted until the user confirms; the first button listener only dismisses
            // the dialog, and the second one deletes.
            final NormalDialog dialog = new NormalDialog(mContext);
            dialog.isTitleShow(false)
                    .cornerRadius(5)
                    .content(mContext.getString(R.string.is_delete_history))
                    .contentGravity(Gravity.CENTER)
                    .btnTextSize(15.5f, 15.5f)
                    .widthScale(0.85f)
                    .show();
            dialog.setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                        }
                    },
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            // The database row is deleted before the list entry is removed,
                            // because histories.get(position) must still return the entry at that
                            // point.
                            dao.delete(histories.get(position));
                            histories.remove(position);
                            // After the removal, later rows move down one index;
                            // notifyDataSetChanged rebinds the visible rows so their stored
                            // positions match again.
                            HistoryAdapter.this.notifyDataSetChanged();
                            mContext.initTag();
                            dialog.dismiss();
                        }
                    });
        }

        @Override
        public void onClick(View view) {
            // The displayed text is compared exactly, and case-sensitively, with each recommended
            // app name. For example, "Mail" with two models named "Mail" counts 2 and goes to
            // onMoreResult.
            String name = tvHistory.getText().toString();
            int matches = 0;
            for (RecommendAppModel model : models) {
                if (name.equals(model.getAppName())) {
                    matches++;
                }
            }
            if (matches == 0) {
                Toast.makeText(mContext, R.string.app_shelf, Toast.LENGTH_SHORT).show();
            } else if (matches == 1) {
                RecommendAppModelDao recommendAppModelDao = DatabaseManager.getInstance().init(mContext).getDaoSession().getRecommendAppModelDao();
                // Even with a single in-memory match, the app must also exist in the
                // RecommendAppModel table under that exact name; otherwise the same toast as for
                // zero matches is shown.
                RecommendAppModel app = recommendAppModelDao.queryBuilder().where(RecommendAppModelDao.Properties.AppName.eq(name)).build().unique();
                if (app != null) {
                    mContext.toActivity(name);
                } else {
                    Toast.makeText(mContext, R.string.app_shelf, Toast.LENGTH_SHORT).show();
                }
            } else {
                // onMoreResultListener must be set through setOnMoreResultListener before any name
                // with two or more matches is tapped.
                onMoreResultListener.onMoreResult(name);
            }
        }
    }

    public OnMoreResultListener getOnMoreResultListener() {
        return onMoreResultListener;
    }

    public void setOnMoreResultListener(OnMoreResultListener onMoreResultListener) {
        this.onMoreResultListener = onMoreResultListener;
    }

    public interface OnMoreResultListener {
        void onMoreResult(String name);
    }

}

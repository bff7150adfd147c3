/*
 * Backs an auto-complete search box with recommended apps. The filter scans the full models list
 * for names that contain the typed text, then copies the hits into filteredModels, the only list
 * that getCount, getItem and getView read. Each row shows the app name and loads its logo with
 * Glide. Until a filter result is published, the adapter shows no rows.
 */
package com.selderix.clouddesktop.widget.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.data.network.model.RecommendAppModel;

import java.util.ArrayList;
import java.util.List;

public class SearchAutoCompleteAdapter extends BaseAdapter implements Filterable {

    private FragmentActivity mContext;
    /**
     * models is the full source list; filteredModels is the filtered list the adapter displays.
     */
    private List<RecommendAppModel> models = new ArrayList<>();
    private List<RecommendAppModel> filteredModels = new ArrayList<>();
    /**
     * Created on the first call to getFilter and reused for every later call.
     */
    private DBFilter filter;

    public SearchAutoCompleteAdapter(FragmentActivity context, List<RecommendAppModel> models) {
        mContext = context;
        this.models = models;
    }

    @Override
    public int getCount() {
        return filteredModels.size();
    }

    @Override
    public RecommendAppModel getItem(int i) {
        return filteredModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bindData(filteredModels.get(i).getAppLogo(), filteredModels.get(i).getAppName());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new DBFilter();
        }
        return filter;
    }

    private class DBFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            List<RecommendAppModel> list = new ArrayList<>();
            FilterResults results = new FilterResults();
            // A null or empty source list gives an empty result, which clears the displayed rows.
            if (models != null && models.size() > 0) {
                for (RecommendAppModel recommendAppModel : models) {
                    if (recommendAppModel.getAppName().contains(prefix.toString())) {
                        list.add(recommendAppModel);
                    }
                }
            }
            results.values = list;
            results.count = list.size();
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread; filteredModels is cleared and refilled in place rather than
            // replaced, so getView keeps reading the same list object.
            List<RecommendAppModel> list = (List<RecommendAppModel>) results.values;
            if (filteredModels == null) {
                filteredModels = new ArrayList<>();
            }
            if (filteredModels.size() > 0) {
                filteredModels.clear();
            }
            if (list != null && list.size() > 0) {
                filteredModels.addAll(list);
            }
            SearchAutoCompleteAdapter.this.notifyDataSetChanged();
        }
    }

    class ViewHolder {
        @BindView(R.id.iv_search_result_app_logo)
        ImageView ivSearchResultAppLogo;
        @BindView(R.id.tv_search_result_app_name)
        TextView tvSearchResultAppName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        void bindData(String url, String name) {
            tvSearchResultAppName.setText(name);
            // The bundled app_logo drawable shows while the logo loads and replaces any logo that
            // fails to load.
            Glide.with(mContext).load(url).error(R.drawable.app_logo).placeholder(R.drawable.app_logo).into(ivSearchResultAppLogo);
        }
    }
}

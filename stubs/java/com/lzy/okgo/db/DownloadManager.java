// Replacement for the unserved HTTP request library: download records kept across restarts, keyed by tag.
package com.lzy.okgo.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

public class DownloadManager {
    private static DownloadManager instance;

    private final SharedPreferences records;
    private final Gson gson = new Gson();

    private DownloadManager() {
        // Records are kept in SharedPreferences in this stub; OkGo keeps them in its SQLite
        // database.
        records = OkGo.getInstance().getContext().getSharedPreferences("okgo_download", Context.MODE_PRIVATE);
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) instance = new DownloadManager();
        return instance;
    }

    /** The saved record, or null when there is none. */
    public Progress get(String tag) {
        String json = records.getString(tag, null);
        return json == null ? null : gson.fromJson(json, Progress.class);
    }

    public void replace(Progress progress) {
        records.edit().putString(progress.tag, gson.toJson(progress)).apply();
    }

    public void delete(String tag) {
        records.edit().remove(tag).apply();
    }
}

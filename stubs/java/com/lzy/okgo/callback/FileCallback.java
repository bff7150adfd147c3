// Replacement for the unserved HTTP request library: saves the response body to a file.
package com.lzy.okgo.callback;

import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    /** Saves into the app's files folder under the URL's file name. */
    public FileCallback() {
        this(null, null);
    }

    /** A null name takes the last segment of the URL. */
    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir;
        if (destFileDir != null) {
            dir = new File(destFileDir);
        } else {
            Context context = OkGo.getInstance().getContext();
            dir = context.getExternalFilesDir(null);
            if (dir == null) dir = context.getFilesDir();
        }
        String name = destFileName;
        // Only the URL gives the name in this stub; OkGo's FileCallback first looks at the
        // Content-Disposition header.
        if (TextUtils.isEmpty(name)) {
            String url = response.request().url().toString();
            name = url.substring(url.lastIndexOf('/') + 1);
            int query = name.indexOf('?');
            if (query >= 0) name = name.substring(0, query);
        }
        dir.mkdirs();
        File file = new File(dir, name);
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}

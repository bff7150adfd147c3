/*
 * Reads a file from the app's assets into a UTF-8 string, returning null and logging the error
 * when opening or reading throws an IOException.
 */
package com.selderix.clouddesktop.utils.helper;

import android.content.Context;

import com.selderix.clouddesktop.utils.log.DLog;

import java.io.IOException;
import java.io.InputStream;

public class AssetsHelper
{
    /**
     * Throws on every call, so only the static readData is usable, even through reflection.
     */
    private AssetsHelper()
    {
        /** cannot be instantiated **/
        throw new AssertionError();
    }

    /**
     * read assets data
     *
     * @param context 上下文
     * @param file 文件名
     */
    public static String readData(Context context, String file)
    {
        String resultStr = null;
        try
        {
            InputStream is = context.getAssets().open(file);
            // The buffer is sized from the stream's available() count and filled by one read call,
            // and the string is decoded from the whole buffer.
            int lenght = is.available();
            byte[] buffer = new byte[lenght];
            is.read(buffer);
            is.close();
            resultStr = new String(buffer, "utf-8");
        }
        catch (IOException ex)
        {
            DLog.e(AssetsHelper.class, ex.toString());
            ex.printStackTrace();
        }
        return resultStr;
    }
}

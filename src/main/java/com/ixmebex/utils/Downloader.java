/*
 * Fetches a URL synchronously with the shared OkHttp client and streams the body into a fresh temp
 * file, then copies that file to the destination and deletes it. It returns true only when every
 * step succeeds; a non-2xx status, a missing body or any IOException yields false.
 */
package com.ixmebex.utils;

import com.ixmebex.network.HttpClientProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class Downloader {
    /**
     * @param urlString URL地址
     * @param destFile  下载到哪里
     * @return  下载是否成功
     */
    public static boolean download(String urlString, File destFile) {
        boolean rslt = false;
        OkHttpClient client = HttpClientProvider.get();
        byte[] b = new byte[1024];
        File tmpFile = StorageDirs.getTempFile();
        FileOutputStream fos = null;
        Response response = null;
        try {
            Request request = new Request.Builder().url(urlString).build();
            Call call = client.newCall(request);
            // execute blocks the calling thread until the response arrives, so callers must stay
            // off the main thread.
            response = call.execute();
            if (!response.isSuccessful()) {
                return false;
            }
            ResponseBody body = response.body();
            if (null == body) {
                return false;
            }
            fos = new FileOutputStream(tmpFile);
            while (true) {
                int count = body.byteStream().read(b);
                // read returns -1 at the end of the stream, and a count of 0 also ends the loop.
                if (count <= 0) {
                    break;
                }
                fos.write(b, 0, count);
            }
            // destFile is opened only after the whole body is on disk, so a failed transfer never
            // touches it.
            IoUtils.copy(tmpFile, destFile);
            tmpFile.delete();
            rslt = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both closes run on every path, including the early returns above.
            StreamUtils.closeQuietly(fos);
            if (response != null) {
                StreamUtils.closeQuietly(response.body());
            }
        }
        return rslt;
    }
}

/*
 * Downloads an image off the UI thread and saves it as a JPEG file, recording the file on the
 * activity. doInBackground reads the whole HTTP response into memory and returns the bytes, or
 * null on a non-200 status or any exception. onPostExecute then decodes the bytes and writes the
 * file on the UI thread. A loading dialog is shown in onPreExecute and hidden at the end of
 * onPostExecute, whether or not the download worked.
 */
package com.nordafen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.nordafen.util.AppUtils;
import com.nordafen.util.BitmapHelper;
import com.nordafen.util.ImageStorage;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

class PhotoDownloadTask extends AsyncTask<String, Void, byte[]>{
    final ShowDetailActivity activity;
    private BufferedInputStream input = null;
    private ByteArrayOutputStream output = null;

    PhotoDownloadTask(ShowDetailActivity showDetailActivity) {
        this.activity = showDetailActivity;
    }

    @Override
    protected byte[] doInBackground(String... urls) {
        output = new ByteArrayOutputStream();
        try {
            URL url = new URL(urls[0]);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            // Any status other than 200, such as 404, skips the read and falls through to return
            // null, so no file is written.
            if (200 == conn.getResponseCode()) {
                input = new BufferedInputStream(conn.getInputStream());
                byte[] buffer = new byte[8192];
                int len = 0;
                // Each read copies at most 8192 bytes until read returns -1 at end of stream, so a
                // 20,000-byte body needs at least three reads.
                while (-1 != (len = input.read(buffer))) {
                    output.write(buffer, 0, len);
                    output.flush();
                }
                byte[] data = output.toByteArray();
                return data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block runs on every path, including the early return of data, so the
            // streams are closed after a successful download as well.
            try {
                output.close();
                // input stays null when the request failed or the response was not 200
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(byte[] result) {
        super.onPostExecute(result);
        if (result != null) {
            // cacheFile is assigned only once the decoded image has been saved.
            File file = ImageStorage
                    .getFileInNordafenDir(ImageStorage
                            .buildTimestampedName(".jpg"));
            Bitmap bitmap = BitmapFactory.decodeByteArray(result, 0,
                    result.length);
            try {
                // decodeByteArray returns null for bytes that are not a decodable image, and then
                // nothing is saved.
                if (bitmap != null) {
                    // Quality 100 asks for the highest JPEG quality.
                    BitmapHelper.saveJpeg(
                            file.getAbsolutePath(),
                            bitmap, 100);
                    activity.cacheFile = file;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Placed outside the null check so the dialog from onPreExecute also closes after a failed
        // download.
        AppUtils.hideLoading(activity.context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        AppUtils.showLoadingDialog(activity.context, "正在下载保存图片...");
    }
}

/*
 * Downloads the update package named by the activity's updateInfo into a .tmp file in a nordafen
 * folder on external storage, then renames it to .apk when the stream ends. All state is shared
 * with SettingActivity through its fields. The task writes the folder and both file paths there,
 * along with the total and downloaded sizes as text and a percentage. It also posts handler
 * messages: 1 for progress, 2 once the rename succeeds, and 0 for failure or no path. The
 * activity's downloading flag is read after each chunk, and once it is true the loop stops.
 */
package com.nordafen;

import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

/**
 * Downloads the update APK and reports the progress to the settings screen.
 */
class ApkDownloadTask implements Runnable {
    final SettingActivity activity;

    ApkDownloadTask(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FileOutputStream fos = null;
        InputStream is = null;
        HttpURLConnection conn = null;
        try {
            // Both names carry the version name, so each version gets its own file. Data is
            // written under the .tmp name first and only takes the .apk name after a complete
            // read.
            String filename = "nordafen_" + activity.updateInfo.getVersionName() + ".apk";
            String apklodername = "nordafen_" + activity.updateInfo.getVersionName() + ".tmp";
            // The folder and paths are reset only when external storage is mounted; otherwise the
            // fields keep whatever values they held before.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                activity.versionField = Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/nordafen";
                File file = new File(activity.versionField);
                // The result of mkdirs is not checked; if the folder cannot be made, opening the
                // output stream throws an IOException and the failure path runs.
                if (!file.exists()) {
                    file.mkdirs();
                }
                activity.apkPath = activity.versionField + "/" + filename;
                activity.versionCode = activity.versionField + "/" + apklodername;
            }

            // A null path means no storage path was ever set; the task then skips the download and
            // sends only message 0.
            if (activity.apkPath != null && activity.apkPath != "") {
                File apkfile = new File(activity.apkPath);
                File apklodfile = new File(activity.versionCode);
                fos = new FileOutputStream(apklodfile);
                URL url = new URL(activity.updateInfo.getDownloadUrl());
                conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                // The byte total reported by the server drives both the size text and the
                // percentage.
                int length = conn.getContentLength();
                is = conn.getInputStream();
                int count = 0;
                byte buf[] = new byte[1024];
                DecimalFormat df = new DecimalFormat("0.00");
                // Example: 5,242,880 bytes / 1024 / 1024 = 5.00, stored as "5.00MB".
                activity.versionName = df.format(length / 1024F / 1024F) + "MB";
                // Reads in 1 KB chunks. DismissDialogListener sets downloading to true, so
                // cancelling ends the loop after the current chunk. The partial data then stays in
                // the .tmp file and no rename happens.
                do {
                    int numread = is.read(buf);
                    count += numread;
                    activity.versionDesc = df.format(count / 1024F / 1024F) + "MB";
                    // The cast to float comes before the division, so the ratio is not cut to 0:
                    // 2,621,440 of 5,242,880 bytes gives 0.5 * 100 = 50.
                    activity.downloadProgress = (int) (((float) count / length) * 100);
                    // update progress
                    activity.handler.sendEmptyMessage(1);
                    // A read of zero or less (read returns -1 at end of stream) ends the loop.
                    // Message 2 is sent only if the rename to the .apk name succeeds.
                    if (numread <= 0) {
                        if (apklodfile.renameTo(apkfile)) {
                            activity.handler.sendEmptyMessage(2);
                        }
                        break;
                    }
                    fos.write(buf, 0, numread);
                } while (!activity.downloading);

                // Closing here covers the normal path; the finally block closes the streams again,
                // which Closeable treats as a no-op, and disconnects.
                fos.close();
                is.close();
                return;
            }
            activity.handler.sendEmptyMessage(0);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            downloadFailed();
        } catch (IOException e) {
            e.printStackTrace();
            downloadFailed();
        } finally {
            closeQuietly(fos);
            closeQuietly(is);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Deletes the partial temp file, when its path is known, before reporting failure with message
     * 0.
     */
    private void downloadFailed() {
        if (activity.versionCode != null) {
            new File(activity.versionCode).delete();
        }
        activity.handler.sendEmptyMessage(0);
    }

    /**
     * Accepts null, and logs a failed close instead of throwing, so cleanup in finally cannot
     * replace the exception already handled.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

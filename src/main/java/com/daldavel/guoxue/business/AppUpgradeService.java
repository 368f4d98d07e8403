/*
 * Downloads an update package for this app and hands it to the system installer. onStartCommand
 * reads the URL and version from the intent made by newIntent and works out a file path in
 * Configuration.versionDir. If a file already at that path passes isApkValid and
 * isPackageOfThisApp, it is installed at once and the service stops; otherwise an ongoing
 * notification is built and downloadApk starts. The download callbacks share the notification
 * fields and lastProgress with the service, run the same checks before installApk, and delete a
 * rejected or failed file; onFinish then cancels the notification and stops the service.
 */
package com.daldavel.guoxue.business;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.APIClient;
import com.daldavel.guoxue.config.Configuration;

import java.io.File;
import java.util.Arrays;

import cz.msebera.android.httpclient.Header;

public class AppUpgradeService extends Service {

    /**
     * One fixed id, so every progress update replaces the same notification and onFinish can
     * cancel it.
     */
    private final int notificationId = 100;

    private String downloadUrl; //下载地址
    private String versionName; //版本号
    private NotificationManager notificationManager = null;  //通知栏
    private NotificationCompat.Builder notificationBuilder = null; //通知栏创建器
    /**
     * Percentage last shown in the notification, used to throttle updates; onFinish resets it to 0
     * so a later download starts from zero.
     */
    private int lastProgress = 0;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * The extra keys here must match the ones onStartCommand reads.
     */
    public static Intent newIntent(Context context, String url, String versionName) {
        Intent intent = new Intent(context, AppUpgradeService.class);
        intent.putExtra("download_url", url);
        intent.putExtra("version_name", versionName);
        return intent;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        downloadUrl = intent.getStringExtra("download_url");
        versionName = intent.getStringExtra("version_name");

        // For an app name A and version 1.2 this gives A_1.2.apk.
        String fileName = getResources().getString(R.string.app_name) + "_" + versionName + ".apk";
        // Keeps only the last path segment, so a version name holding a separator, such as ../1.2,
        // still yields a file directly inside versionDir.
        fileName = new File(fileName).getName();
        //版本存在则安装
        File file = new File(Configuration.versionDir, fileName);
        // A file left from an earlier download is reused only if it parses as a package with this
        // app's package name and signature.
        if (file.exists() && file.isFile() && isApkValid(file.getAbsolutePath())
                && isPackageOfThisApp(file.getAbsolutePath())) {
            installApk(file);
            stopSelf();
        } else {
            // The notification objects are set only on this branch, and the download callbacks
            // need them to exist before downloadApk runs.
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationBuilder = new NotificationCompat.Builder(this);
            notificationBuilder.setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle("示例应用更新")
                    .setAutoCancel(false)
                    .setOngoing(true);
            downloadApk(file);
        }

        // restarted after its process was killed, the service gets its intent again, not null
        return START_REDELIVER_INTENT;
    }

    private void downloadApk(File file) {
        APIClient.getInstance().downloadFile(downloadUrl, new FileAsyncHttpResponseHandler(file) {

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                // For example, 350 of 1000 bytes gives 35.
                int p = (int) (bytesWritten * 100 / totalSize);

                // Notify only after a gain of at least 10 points or at 100; with lastProgress 30,
                // 35 is skipped and 41 is shown.
                if (p - lastProgress >= 10 || p == 100) {
                    notificationBuilder.setProgress(100, p, false).setContentText(p + "%");
                    notificationManager.notify(notificationId, notificationBuilder.build());
                    lastProgress = p;
                }

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                // The file is checked again after download so that a broken package, or one from
                // another app, is not installed.
                if (file != null && isApkValid(file.getAbsolutePath())
                        && isPackageOfThisApp(file.getAbsolutePath())) {
                    installApk(file);
                } else {
                    Toast.makeText(AppUpgradeService.this, "更新失败", Toast.LENGTH_LONG).show();
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                Toast.makeText(AppUpgradeService.this, "更新失败", Toast.LENGTH_LONG).show();
                if (file.exists()) {
                    file.delete();
                }
            }

            @Override
            public void onFinish() {
                // Runs after either onSuccess or onFailure, so the cleanup and stopSelf happen on
                // both paths.
                lastProgress = 0;
                notificationManager.cancel(notificationId);
                stopSelf();
            }
        });

    }


    /**
     * 校验Apk文件是否有效
     *
     * @param absPath apk文件路径
     * @return 是否有效
     */
    public boolean isApkValid(String absPath) {
        boolean isValid = false;
        try {
            // getPackageArchiveInfo gives null for a file that cannot be parsed as a package; an
            // exception also leaves the result false.
            isValid = getPackageManager().getPackageArchiveInfo(absPath, PackageManager.GET_ACTIVITIES) != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isValid;
    }


    /**
     * 校验Apk文件是否为本应用的包且签名一致
     *
     * @param absPath apk文件路径
     * @return 是否一致
     */
    private boolean isPackageOfThisApp(String absPath) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(absPath, PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            // Arrays.equals compares the two signature arrays element by element, in order. When
            // the archive reports no signatures, the package-name check alone decides.
            if (archive.signatures != null && archive.signatures.length > 0) {
                PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
                return Arrays.equals(own.signatures, archive.signatures);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 安装apk
     *
     * @param file apk文件
     */
    public void installApk(File file) {
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A service has no activity task, so NEW_TASK is needed to start the installer; the
        // package-archive type routes the file URI to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }
}

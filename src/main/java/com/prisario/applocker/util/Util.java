/*
 * Static helpers for an app locker: listing launchable apps, checking the system flag, sharing a
 * password backup, launching an app or the home screen, probing usage-access and
 * notification-listener access, resolving media paths and drawing views to bitmaps. The class
 * keeps no state besides one constant, so calls can come in any order, and each method takes the
 * Context it needs. backupPassword and setBackDesktop add FLAG_ACTIVITY_NEW_TASK so they can start
 * activities from a Service or application context.
 */
package com.prisario.applocker.util;

import android.annotation.SuppressLint;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.prisario.applocker.entity.AppEntity;
import com.prisario.applocker.mode.PasswordModel;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import protect.privacy.security.applocker.R;

public class Util {
    /**
     * Settings.Secure key whose value lists the enabled notification listeners as flattened
     * component names joined by colons.
     */
    private static final String ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";

    /**
     * Builds one entry per package that has a launcher activity, skipping this app itself. The
     * label comes from the activity's own labelRes when that package's resources load, otherwise
     * from the application label. When a later activity's entry equals an existing one under
     * AppEntity.equals, its name is appended to that entry and no new entry is added. Returns an
     * empty list if no activity matches.
     */
    public static ArrayList<AppEntity> loadInstalledApps(Context context) {
        ArrayList<AppEntity> apps = new ArrayList<>();
        final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> infos = packageManager.queryIntentActivities(mainIntent,
                PackageManager.GET_ACTIVITIES);
        if (infos == null || infos.size() == 0)
            return apps;
        for (ResolveInfo resolveInfo : infos) {
            ApplicationInfo applicationInfo = resolveInfo.activityInfo.applicationInfo;

            Resources resources = null;
            // A failure here only loses the activity-specific label; the application label is used
            // instead.
            try {
                resources = packageManager
                        .getResourcesForApplication(applicationInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (applicationInfo == null || context.getPackageName().equals(applicationInfo.packageName))
                continue;
            AppEntity app = new AppEntity();
            int labelRes = resolveInfo.activityInfo.labelRes;
            if (resources != null && labelRes != 0) {
                app.setName(resources.getString(labelRes));
            } else {
                app.setName(applicationInfo.loadLabel(packageManager)
                        .toString());
            }
            app.setIcon(applicationInfo.loadIcon(packageManager));
            app.setPackageName(applicationInfo.packageName);
            // indexOf relies on AppEntity.equals to find a package that is already listed.
            int index = apps.indexOf(app);
            if (index != -1) {
                AppEntity temp = apps.get(index);
                temp.appendName(app.getName());
                continue;
            }
            apps.add(app);
        }
        return apps;
    }

    /**
     * True only when the package's FLAG_SYSTEM bit is set; an unknown package name yields false
     * after the exception is logged.
     */
    public static boolean isSystemApp(Context context, String packageName) {
        boolean isSystem = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager
                    .getPackageInfo(packageName, 0);
            // 判断是否为系统预装的应用程序
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                // 是系统预装的应用
                isSystem = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return isSystem;
    }

    /**
     * A numeric password is shared as plain text. Any other type is drawn by PicturePwdUtil to a
     * bitmap, saved as a quality-100 JPEG under the external AppLocker/password_buckup folder, and
     * shared as a file Uri. The chooser is titled with the backup string.
     */
    public static void backupPassword(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (PasswordModel.PASSWORD_NUMBER == PasswordModel.getPasswordType()) {
            intent.putExtra(Intent.EXTRA_TEXT, PasswordModel.getNumberPassword());
            intent.setType("text/*");
        } else {
            PicturePwdUtil picturePwdUtil = new PicturePwdUtil(context, PasswordModel.getPicturePassword());
            Bitmap backupbitmap = picturePwdUtil.createBitmap();
            String PATH = Environment.getExternalStorageDirectory()
                    + "/AppLocker/password_buckup/";
            // The name is IMG_ plus a 14-digit yyyyMMddHHmmss timestamp with no extension, so two
            // backups in the same second map to the same file.
            String name = "IMG_"
                    + new SimpleDateFormat("yyyyMMddHHmmss")
                    .format(new Date());
            File dir = new File(PATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, name);
            // A file that already has this name is not rewritten, but it is still attached below.
            if (!file.exists()) {
                try {
                    file.createNewFile();
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                    backupbitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            intent.setType("image/*");
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.backup)));
    }

    /**
     * Does nothing when the package has no launch intent, for example when it is not installed or
     * has no launcher activity.
     */
    public static void startApplication(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Reports whether any activity can handle the usage access settings screen, so callers can
     * check before sending the user there.
     */
    @SuppressLint("InlinedApi")
    public static boolean hasUsageAccessSettings(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * Queries usage stats from epoch 0 to now and counts a non-empty result as access; a null or
     * empty list yields false.
     */
    @SuppressLint("NewApi")
    public static boolean isUsageAccessGranted(Context context) {
        long ts = System.currentTimeMillis();
        UsageStatsManager usageStatsManager = (UsageStatsManager) context
                .getSystemService(Context.USAGE_STATS_SERVICE); // context为Activity或Service的Context
        List<UsageStats> queryUsageStats = usageStatsManager.queryUsageStats(
                UsageStatsManager.INTERVAL_BEST, 0, ts);
        return queryUsageStats != null && !queryUsageStats.isEmpty();

    }

    /**
     * True on API level 21 (Lollipop) and higher.
     */
    public static boolean isVersionSDK5() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Sends the user to the home screen by launching the HOME category.
     */
    public static void setBackDesktop(Context context) {
        Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
        mHomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mHomeIntent.addCategory(Intent.CATEGORY_HOME);
        context.startActivity(mHomeIntent);
    }

    /**
     * Absolute path of the AppLocker folder on external storage; it ends with a slash so file
     * names can be appended directly.
     */
    public static String getEntryptDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/AppLocker/";
    }

    /**
     * Reads a boolean resource, so the answer follows whichever resource qualifiers define
     * R.bool.isTablet.
     */
    public static boolean isTablet(Context c) {
        return c.getResources().getBoolean(R.bool.isTablet);
    }

    /**
     * Resolves a content Uri to the file path in the MediaStore DATA column. Returns null for a
     * null Uri, when the query gives no cursor, or when any step throws, such as reading an empty
     * result. The cursor is closed whenever one was returned.
     */
    public static String getPhotoPathByLocalUri(Context context, Uri photoUri) {
        String result = null;
        if (photoUri == null) {
            result = null;
        } else {
            String[] queryImg = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(photoUri, queryImg,
                        null, null, null);
                cursor.moveToFirst();
                int column_index = cursor
                        .getColumnIndex(queryImg[0]);
                result = cursor.getString(column_index);
            } catch (Exception e) {
                e.printStackTrace();
                result = null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                } else {
                    result = null;
                }
            }
        }
        return result;
    }

    /**
     * Draws the view at its current laid-out size onto a new ARGB_8888 bitmap, so the view must
     * already be measured and laid out; Bitmap.createBitmap throws when the width or height is
     * zero.
     */
    public static Bitmap convertViewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            return null;
        }
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * True when any enabled notification listener belongs to this package. Entries that fail to
     * parse are skipped, and an empty or absent setting yields false.
     */
    public static boolean isNotificationEnabled(Context context) {
        final String pkgName = context.getPackageName();
        final String flat = Settings.Secure.getString(context.getContentResolver(), ENABLED_NOTIFICATION_LISTENERS);

        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}

/*
 * Sets up process-wide state once at application start. A static block loads the native OpenCV and
 * image-filter libraries, and the React Native host exposes two native packages. onCreate then
 * initializes SoLoader, the Facebook SDK, OpenCV, media directories, the video edit singleton,
 * Realm and a daily asset download job. OpenCV start-up reports through openCvLoaderCallback on
 * both the bundled and the manager path, and for each failure status that callback shows a dialog,
 * or a toast when the dialog can't be shown.
 */
package com.melbeza;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import app.effects.MediaUtils;
import com.facebook.soloader.SoLoader;
import app.edit.VideoEditManager;

import app.bridge.EditorPackage;
import app.transcoder.TranscoderPackage;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.OpenCVLoader;
import org.opencv.core.Mat;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MainApplication extends Application implements ReactApplication, androidx.work.Configuration.Provider {
  /**
   * Static holders reachable from any class in the process; nothing in this file assigns them, so
   * they stay null until other code does.
   */
  public static Mat matCache;
  public static Bitmap bitmapCache;

  /**
   * Developer support is off, so the JavaScript bundle is loaded from the packaged assets rather
   * than a development server; only the two listed packages contribute native modules.
   */
  public final ReactNativeHost appCallbacks = new ReactNativeHost(this) {
    @Override public boolean getUseDeveloperSupport() { return false; }
    @Override protected List<ReactPackage> getPackages() { return Arrays.asList(new EditorPackage(), new TranscoderPackage()); }
  };

  @Override
  public ReactNativeHost getReactNativeHost() {

    return appCallbacks;
  }

  @Override
  public androidx.work.Configuration getWorkManagerConfiguration() {
    // Returns a builder's defaults, with no custom executor or worker factory.
    return new androidx.work.Configuration.Builder().build();
  }

  @Override public void onCreate() {
    super.onCreate();
    try {
      // SoLoader has to be ready before React Native loads its native libraries; an IOException is
      // rethrown unchecked, so startup fails instead of going on half-initialized.
      SoLoader.init(this, 0);
    } catch (IOException e) {
      throw new RuntimeException(e);
    }



    FacebookSdk.sdkInitialize(this.getApplicationContext());
    AppEventsLogger.activateApp(this, null);
    // initDebug looks for OpenCV libraries packaged inside the app. If they are missing, the
    // manager path is tried asynchronously for version 4.5.2. If they are found, status 0 is
    // passed to the same callback by hand, so both paths end in onManagerConnected.
    if (!OpenCVLoader.initDebug()) {
      Log.d("OpenCV", "Internal OpenCV library not found. Using OpenCV Manager for initialization");

      OpenCVLoader.initAsync("4.5.2", this, openCvLoaderCallback);
    } else {
      Log.d("OpenCV", "OpenCV library found inside package. Using it!");
      openCvLoaderCallback.onManagerConnected(0);
    }

    // Media helpers use app-specific external directories, Pictures for the cache and Music for
    // exports, which need no storage permission.
    MediaUtils.cacheFile = new File(String.valueOf(getExternalFilesDir(
            Environment.DIRECTORY_PICTURES)));
    MediaUtils.exportFile =
            new File(String.valueOf(getExternalFilesDir(Environment.DIRECTORY_MUSIC)));

    VideoEditManager manager =
            VideoEditManager.Holder.INSTANCE;
    // The application context lives as long as the process, so the singleton never holds on to a
    // destroyed activity.
    manager.context = getApplicationContext();

    Realm.init(this);

    RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
    builder.name("com.melbeza");
    // When the stored schema no longer matches the model classes, the database file is deleted and
    // recreated instead of migrated, so local data is lost on such upgrades.
    builder.deleteRealmIfMigrationNeeded();

    Realm.setDefaultConfiguration(builder.build());
    // KEEP leaves an already scheduled job untouched, so launching the app every day doesn't
    // restart the one-day interval.
    androidx.work.WorkManager.getInstance(this).enqueueUniquePeriodicWork("DOWNLOAD_ASSETS", androidx.work.ExistingPeriodicWorkPolicy.KEEP, new androidx.work.PeriodicWorkRequest.Builder(com.melbeza.downloadJobs.DownloadAssetsWorker.class, 1, java.util.concurrent.TimeUnit.DAYS).build());

  }


  static {
    // Runs when the class is first loaded, before any instance method, so both libraries are
    // already in the process when onCreate checks for OpenCV.
    System.loadLibrary("opencv_java4");
    System.loadLibrary("ImageFilter");
  }

  /**
   * Built with this Application, so mAppContext is the application context rather than an
   * activity.
   */
  public BaseLoaderCallback openCvLoaderCallback=new BaseLoaderCallback(this) {
    // 0: loaded, 2: package install failed, 3: install canceled, 4: incompatible manager
    @Override
    public void onManagerConnected(int status) {
      switch (status) {
        case 0:
          Log.i("OpenCV", "OpenCV loaded successfully");
          break;
        case 2: {
          Log.e("OCV/BaseLoaderCallback", "Package installation failed!");
          AlertDialog dialog = new AlertDialog.Builder(mAppContext).create();
          dialog.setTitle("OpenCV Manager");
          dialog.setMessage("Package installation failed!");
          dialog.setCancelable(false);
          // -1 is the positive button slot.
          dialog.setButton(-1, "OK", (d, which) -> finish());
          showOrToast(dialog, "Package installation failed!");
          break;
        }
        case 3:
          Log.d("OCV/BaseLoaderCallback", "OpenCV library installation was canceled by user");
          // finish() closes an Activity; this callback holds the Application.
          if (mAppContext instanceof android.app.Activity) finish();
          break;
        case 4: {
          Log.d("OCV/BaseLoaderCallback", "OpenCV Manager Service is uncompatible with this app!");
          AlertDialog dialog = new AlertDialog.Builder(mAppContext).create();
          dialog.setTitle("OpenCV Manager");
          dialog.setMessage("OpenCV Manager service is incompatible with this app. Try to update it via Google Play.");
          dialog.setCancelable(false);
          dialog.setButton(-1, "OK", (d, which) -> finish());
          showOrToast(dialog, "OpenCV Manager service is incompatible with this app. Try to update it via Google Play.");
          break;
        }
        // Any status other than 0, 2, 3 and 4 lands here and is treated as a load failure.
        default: {
          Log.e("OCV/BaseLoaderCallback", "OpenCV loading failed!");
          AlertDialog dialog = new AlertDialog.Builder(mAppContext).create();
          dialog.setTitle("OpenCV error");
          dialog.setMessage("OpenCV was not initialised correctly. Application will be shut down");
          dialog.setCancelable(false);
          dialog.setButton(-1, "OK", (d, which) -> finish());
          showOrToast(dialog, "OpenCV was not initialised correctly. Application will be shut down");
          break;
        }
      }

    }

    // An application context has no window token, so dialog.show() can throw BadTokenException;
    // the same message is then shown as a long toast instead.
    private void showOrToast(AlertDialog dialog, CharSequence message) {
      try {
        dialog.show();
      } catch (WindowManager.BadTokenException e) {
        Toast.makeText(mAppContext, message, Toast.LENGTH_LONG).show();
      }
    }
  };
}

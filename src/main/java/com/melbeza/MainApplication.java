package com.melbeza;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import app.effects.MediaUtils;
import com.facebook.soloader.SoLoader;
import com.video.edit.VideoEditManager;

import d.o.e1.p_2;
import d.o.e1.z;
import d.o.j0.n_2;
import d.o.q_2;

import java.io.File;
import java.io.IOException;

import org.opencv.android.StaticHelper;
import org.opencv.core.Mat;

import app.model.realm.b0;
import app.model.realm.x_2;

import v.e.a.a;
import v.e.a.b;
import v.e.a.b$a;
import v.e.a.b$b;
import v.e.a.b$c;

public class MainApplication extends Application implements p_2, androidx.work.Configuration.Provider {
  public static Mat matCache;
  public static Bitmap bitmapCache;

  public final z appCallbacks = new z(this) {};

  @Override
  public z a() {

    return appCallbacks;
  }

  @Override
  public androidx.work.Configuration getWorkManagerConfiguration() {
    return new androidx.work.Configuration.Builder().build();
  }

  @Override public void onCreate() {
    super.onCreate();
    try {
      // A native loader failure is fatal. It is wrapped unchecked because onCreate cannot throw
      // IOException.
      SoLoader.c(this, 0);
    } catch (IOException e) {
      throw new RuntimeException(e);
    }



    q_2.k(this.getApplicationContext());
    n_2.a(this, null);
    // If the bundled OpenCV cannot be used, the app binds to the OpenCV Manager service instead.
    // If binding fails, it unbinds and passes the callback to a.a.
    if (!StaticHelper.a(false)) {
      Log.d("OpenCV", "Internal OpenCV library not found. Using OpenCV Manager for initialization");

      a manager = new a("4.5.2", this, openCvLoaderCallback);
      Intent intent = new Intent("org.opencv.engine.BIND");
      intent.setPackage("org.opencv.engine");
      if (!bindService(intent, manager.e, Context.BIND_AUTO_CREATE)) {
        unbindService(manager.e);
        a.a(this,openCvLoaderCallback);
      }
    } else {
      Log.d("OpenCV", "OpenCV library found inside package. Using it!");
      // Reports status 0 (loaded) directly through the same callback the loader would use.
      openCvLoaderCallback.b(0);
    }

    MediaUtils.cacheFile = new File(String.valueOf(getExternalFilesDir(
            Environment.DIRECTORY_PICTURES)));
    MediaUtils.exportFile =
            new File(String.valueOf(getExternalFilesDir(Environment.DIRECTORY_MUSIC)));

    VideoEditManager manager =
            VideoEditManager.Holder.INSTANCE;
    manager.context = getApplicationContext();

    // Initialisation runs while holding the x_2 class lock.
    synchronized (x_2.class) {
      x_2.p(this,"");
    }

    b0.a builder = new b0.a(p.d.a.k);
    builder.b = "com.melbeza";
    builder.c_3 = true;

    x_2.q(builder.a());
    androidx.work.WorkManager.getInstance(this).enqueueUniquePeriodicWork("DOWNLOAD_ASSETS", androidx.work.ExistingPeriodicWorkPolicy.KEEP, new androidx.work.PeriodicWorkRequest.Builder(com.melbeza.downloadJobs.DownloadAssetsWorker.class, 1, java.util.concurrent.TimeUnit.DAYS).build());

  }


  static {
    // Runs when the class is first initialised, before onCreate. If either library is missing, the
    // app cannot start.
    System.loadLibrary("opencv_java4");
    System.loadLibrary("ImageFilter");
  }

  public b openCvLoaderCallback=new b(this) {
    // 0: loaded, 2: package install failed, 3: install canceled, 4: incompatible manager
    @Override
    public void b(int status) {
      switch (status) {
        case 0:
          Log.i("OpenCV", "OpenCV loaded successfully");
          break;
        // Dialogs below are non-cancelable, so only the OK button closes them. Button -1 is
        // DialogInterface.BUTTON_POSITIVE.
        case 2: {
          Log.e("OCV/BaseLoaderCallback", "Package installation failed!");
          AlertDialog dialog = new AlertDialog.Builder(a).create();
          dialog.setTitle("OpenCV Manager");
          dialog.setMessage("Package installation failed!");
          dialog.setCancelable(false);
          dialog.setButton(-1, "OK", new b$a(this));
          dialog.show();
          break;
        }
        case 3:
          Log.d("OCV/BaseLoaderCallback", "OpenCV library installation was canceled by user");
          a();
          break;
        case 4: {
          Log.d("OCV/BaseLoaderCallback", "OpenCV Manager Service is uncompatible with this app!");
          AlertDialog dialog = new AlertDialog.Builder(a).create();
          dialog.setTitle("OpenCV Manager");
          dialog.setMessage("OpenCV Manager service is incompatible with this app. Try to update it via Google Play.");
          dialog.setCancelable(false);
          dialog.setButton(-1, "OK", new b$b(this));
          dialog.show();
          break;
        }
        // Every other status code, including unknown ones, ends up here.
        default: {
          Log.e("OCV/BaseLoaderCallback", "OpenCV loading failed!");
          AlertDialog dialog = new AlertDialog.Builder(a).create();
          dialog.setTitle("OpenCV error");
          dialog.setMessage("OpenCV was not initialised correctly. Application will be shut down");
          dialog.setCancelable(false);
          dialog.setButton(-1, "OK", new b$c(this));
          dialog.show();
          break;
        }
      }

    }
  };
}

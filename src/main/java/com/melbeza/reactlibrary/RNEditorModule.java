/*
 * Serves as the React Native bridge module that lets JavaScript open native editing screens, save
 * gradient presets and receive results back. loadEditor maps a type string to an activity and
 * passes the caller's data as an intent extra. saveCustomPreset parses JSON into a CG and writes
 * it through a Realm transaction. LoadBitmapTask decodes a photo in the background into static
 * bitmap and OpenCV Mat caches on MainApplication, then opens CGActivity. onMessageEvent forwards
 * EventBus MediaSource posts to JavaScript as device events, which works while the module is
 * registered on the bus between construction and onCatalystInstanceDestroy.
 */
package com.melbeza.reactlibrary;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melbeza.MainApplication;
import com.melbeza.animation.AnimationActivity;
import com.melbeza.collage.CollageActivity;
import com.melbeza.frames.FramesActivity;
import com.melbeza.photoEdit.model.CG;
import com.melbeza.photoEdit.model.Photo;
import com.melbeza.photoEdit.ui.garmeVio.CGActivity;
import com.melbeza.photoEdit.ui.photo.PhotoEditActivity;
import com.melbeza.poster.PosterActivity;
import com.melbeza.slideShow.SlideshowActivity;
import com.melbeza.videoEditor.PlayerActivity;
import com.melbeza.videoEditor.PlayerTrimActivity;
import com.melbeza.videoTrim.VideoTrimActivity;

import app.listeners.MediaSource;
import app.bridge.PresetSave;
import app.common.util.ImageUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.opencv.android.Utils;
import org.opencv.core.Mat;

import io.realm.Realm;

public class RNEditorModule extends ReactContextBaseJavaModule {

  private final ReactApplicationContext reactContext;

  public RNEditorModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
    // Registering here lets each constructed module receive MediaSource posts; the matching
    // unregister on teardown keeps the bus from holding and calling a module whose bridge is gone.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onCatalystInstanceDestroy() {
    super.onCatalystInstanceDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public String getName() {
    // JavaScript looks the module up under this exact name.
    return "RNEditor";
  }

  @ReactMethod
  private void loadEditor(String type, String data) {
    if (type.equals("PHOTO_EDIT")) {
      Intent intent = new Intent(getCurrentActivity(), PhotoEditActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      intent.putExtra("URI", data);
      getCurrentActivity().startActivity(intent);
    } else if (type.equals("COLLAGE")) {
      Intent intent = new Intent(getCurrentActivity(), CollageActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      intent.putExtra("IMAGE_ARRAY", data);
      getCurrentActivity().startActivity(intent);
    } else if (type.equals("SLIDESHOW")) {
      Intent intent = new Intent(getCurrentActivity(), SlideshowActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      ArrayList<String> mImageList = new ArrayList<>();
      JSONArray jsonArray;
      try {
        jsonArray = new JSONArray(data);

        for (int i = 0; i < jsonArray.length(); i++) {
          String path = (String) jsonArray.getString(i);
          String[] pathParts = path.split("file://");
          String manageFile = pathParts.length > 1 ? pathParts[1] : path;

          mImageList.add(manageFile);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }

      // The list goes in as a string list extra under this exact key, spaces included.
      intent.putStringArrayListExtra("image path list", mImageList);

      getCurrentActivity().startActivity(intent);
    } else if (type.equals("VIDEO_EDITOR")) {
      Intent intent = new Intent(getCurrentActivity(), PlayerActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      intent.putExtra("URI", data);
      getCurrentActivity().startActivity(intent);
    } else if (type.equals("TRIM_MODE")) {
      Intent intent = new Intent(getCurrentActivity(), PlayerTrimActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      intent.putExtra("URI", data);
      getCurrentActivity().startActivity(intent);
    } else if (type.equals("POSTER")) {
      Intent intent = new Intent(getCurrentActivity(), PosterActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      intent.putExtra("URI", data);
      getCurrentActivity().startActivity(intent);
    } else if (type.equals("FRAME")) {
      Intent intent = new Intent(getCurrentActivity(), FramesActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      intent.putExtra("URI", data);
      getCurrentActivity().startActivity(intent);
    } else if (type.equals("ANIMATION")) {
      Intent intent = new Intent(getCurrentActivity(), AnimationActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      intent.putExtra("URI", data);
      getCurrentActivity().startActivity(intent);
    } else if (type.equals("VIDEO_TRIM")) {
      Intent intent = new Intent(getCurrentActivity(), VideoTrimActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      intent.putExtra("URI", data);
      getCurrentActivity().startActivity(intent);
    }

  }

  @ReactMethod
  private void saveCustomPreset(String allCGLayers, String gradientId) {

    Gson gson = new GsonBuilder().create();

    CG cgObject = gson.fromJson(allCGLayers, CG.class);
    try {
      Log.i("cgObject  : ", allCGLayers);
      if (cgObject != null) {
        // The transaction runs synchronously on the default Realm, and PresetSave receives this
        // module along with the parsed layers and gradient id.
        Realm.getDefaultInstance().executeTransaction(new PresetSave(this, cgObject, gradientId));
      }
    } catch (Exception e) {
      // The raw JSON is logged first, then the stack trace as text, so a report carries both the
      // input and the failure.
      FirebaseCrashlytics.getInstance().log(allCGLayers);
      StringWriter errors = new StringWriter();
      e.printStackTrace(new PrintWriter(errors));
      FirebaseCrashlytics.getInstance().log(errors.toString());
    }
  }

  /**
   * Loads the photo at a scaled size off the main thread, fills the shared MainApplication caches,
   * and on success opens CGActivity with the loaded dimensions. Any later reader of the caches
   * sees the most recent load.
   */
  public class LoadBitmapTask extends AsyncTask<String, Integer, Integer> {
    public final Photo photo;
    public final String tryNowId;

    public LoadBitmapTask(Photo photo, String tryNowId) {
      this.photo = photo;
      this.tryNowId = tryNowId;
    }

    @Override
    public Integer doInBackground(String... strings) {
      try {
        // Index 0 is passed to Glide as the width and index 1 as the height.
        final List<Integer> outBounds = ImageUtils.getScaledSize(getCurrentActivity(), photo, 0);
        FutureTarget<Bitmap> submit = Glide.with(getCurrentActivity())
          .asBitmap()
          .load(photo.getUri())
          .submit(outBounds.get(0), outBounds.get(1));
        // get() blocks until Glide finishes decoding, which is acceptable only because this runs
        // on the background thread.
        MainApplication.bitmapCache  = submit.get();
        // The Mat takes rows from the height and columns from the width, with four 8-bit channels,
        // matching the ARGB_8888 layout that bitmapToMat fills.
        MainApplication.matCache = new Mat(MainApplication.bitmapCache.getHeight(),
          MainApplication.bitmapCache.getWidth(), org.opencv.core.CvType.CV_8UC4);
        // Copying to ARGB_8888 gives the conversion a 32-bit source whatever config Glide decoded
        // into.
        Bitmap convertBmp32 = MainApplication.bitmapCache.copy(Bitmap.Config.ARGB_8888, true);
        Utils.bitmapToMat(convertBmp32, MainApplication.matCache);
      } catch (Exception e) {
        FirebaseCrashlytics.getInstance().log(photo.getUri());
        FirebaseCrashlytics.getInstance().recordException(e);
        e.printStackTrace();
        // A failure after the bitmap was stored leaves bitmapCache holding the new image while
        // matCache may still hold an earlier one.
        return -1;
      }
      // Success returns null and failure returns -1, so onPostExecute can tell them apart.
      return null;
    }

    @Override
    public void onPostExecute(Integer result) {
      super.onPostExecute(result);
      // A non-null result means the load failed, so the editor is not opened.
      if (result != null) {
        return;
      }
      try {
        Intent intent = new Intent(getCurrentActivity(), CGActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("TRYNOW_ID", this.tryNowId);
        // These dimensions come from the shared cache, which this task's successful load has
        // just filled.
        intent.putExtra("WIDHT", (double) MainApplication.bitmapCache.getWidth());
        // Both sizes are sent as double extras, so the receiver has to read them as doubles.
        intent.putExtra("HEIGHT", (double) MainApplication.bitmapCache.getHeight());
        getCurrentActivity().startActivity(intent);
      } catch (Exception e) {
        FirebaseCrashlytics.getInstance().log(this.photo.getUri());
        FirebaseCrashlytics.getInstance().recordException(e);
        e.printStackTrace();

      }

    }

    @Override
    public void onPreExecute() {
      super.onPreExecute();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(MediaSource mediaSource) {
    Gson gson = new GsonBuilder().create();
    if (mediaSource.path.equals("SLIDESHOW")) {
      getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
        .emit(mediaSource.path, gson.toJson(mediaSource.video));
    } else if (mediaSource.path.equals("VIDEO_EDITOR")) {
      getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
        .emit(mediaSource.path, gson.toJson(mediaSource.video));
    } else if (mediaSource.path.equals("ANIMATION")) {
      getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
        .emit(mediaSource.path, gson.toJson(mediaSource.video));
    } else {
      Log.i("IamCalled  : ", "close");
      getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
        .emit(mediaSource.path, gson.toJson(mediaSource.photo));
    }

  }
}

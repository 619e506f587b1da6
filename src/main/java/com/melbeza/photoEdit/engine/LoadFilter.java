/*
 * Readies the native engine on a background thread, then hands control back to the main thread.
 * The worker calls ImageUtils.prepare and sends an init-process message and an init-side-process
 * message. Once that finishes, the main thread sends the use-side-process message and then calls
 * the FilterLoad callback.
 */
package com.melbeza.photoEdit.engine;

import android.app.Activity;
import android.graphics.Bitmap;

import app.common.util.ImageUtils;

public class LoadFilter extends android.os.AsyncTask<String, Long, String> {
    private final FilterLoad filterLoad;
    private final int init;
    private Activity activity;
    private Bitmap bitmap;

    public LoadFilter(Activity activity, int init, FilterLoad filterLoad) {
        this.activity = activity;
        this.init = init;
        this.filterLoad = filterLoad;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public String doInBackground(String... arg0) {
        // These three calls run in this order on the AsyncTask worker thread, and the worker must
        // finish before onPostExecute starts.
        ImageUtils.prepare();
        Engine.SendMessage(Engine.MSG_TYPE_FILTER_INITPROCESS, Engine.SS_TOOLS_Dummy, 0);
        Engine.SendMessage(Engine.MSG_TYPE_FILTER_INIT_SIDE_PROC, init, 0);
        return null;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            // Runs on the main thread. If SendMessage throws, onLoad is skipped and the exception
            // is only printed.
            Engine.SendMessage(Engine.MSG_TYPE_FILTER_USE_SIDE_PROC, 0, 0);
            filterLoad.onLoad();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}

/*
 * AsyncTask splits the work across threads: onPreExecute runs on the main thread and may open the
 * dialog, doInBackground sends the POST and reads the whole reply, and onPostExecute closes the
 * dialog and calls exactly one listener method. The background step and the result step share
 * mError. A null result means the IOException text stored there is what the listener receives. As
 * with any AsyncTask, an instance can be executed only once.
 */
package com.dalteza.gamesmania.Task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a JSON body to a URL off the main thread, with a progress dialog while it runs, and hands
 * the response body with the service number to the listener on the main thread.
 */
public class ApiRequestTask extends AsyncTask<Void, Void, String> {

    /**
     * The task calls exactly one of these two methods per run. serviceNumber is the constructor
     * value passed back, so one listener can tell several requests apart.
     */
    public interface JsonLoadListener {
        void onJsonLoad(String result, int serviceNumber);

        void onLoadFailed(String message);
    }

    private final Context mContext;
    private final JsonLoadListener mListener;
    private final String mUrl;
    private final boolean mCancelable;
    private final boolean mShowProgress;
    private final String mProgressMessage;
    private final String mJsonBody;
    private final int mServiceNumber;
    private ProgressDialog mDialog;
    /**
     * Written on the background thread only when the request throws, and read afterwards in
     * onPostExecute; it stays null on success.
     */
    private String mError;

    public ApiRequestTask(Context context, JsonLoadListener listener, String url,
                          boolean cancelable, boolean showProgress, String progressMessage,
                          String jsonBody, int serviceNumber) {
        mContext = context;
        mListener = listener;
        mUrl = url;
        mCancelable = cancelable;
        mShowProgress = showProgress;
        mProgressMessage = progressMessage;
        mJsonBody = jsonBody;
        mServiceNumber = serviceNumber;
    }

    @Override
    protected void onPreExecute() {
        if (mShowProgress) {
            // The dialog is indeterminate and has no title. mCancelable decides whether back
            // dismisses it, and that closes only the dialog, not the running request.
            mDialog = ProgressDialog.show(mContext, null, mProgressMessage, true, mCancelable);
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(mUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            // Without setDoOutput(true), getOutputStream would fail. Writing a body is what turns
            // the request into a POST with content.
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(mJsonBody.getBytes("UTF-8"));
            out.close();
            // For an HTTP error status, getInputStream throws an IOException, so such a reply ends
            // in the catch and the listener never sees its body.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads 4096-byte chunks until read returns -1, keeping the whole body in memory
            // before decoding it as UTF-8.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } catch (IOException e) {
            // A malformed URL also ends here, because MalformedURLException is an IOException.
            mError = e.toString();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // A cancelable dialog may already have been dismissed by the user, hence the isShowing
        // check.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (result != null) {
            mListener.onJsonLoad(result, mServiceNumber);
        } else {
            mListener.onLoadFailed(mError);
        }
    }
}

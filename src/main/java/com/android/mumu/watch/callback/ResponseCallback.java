/*
 * Wraps one request's outcome with an optional blocking progress dialog. The dialog exists only
 * between onStart and dismissProgressDialog, and onFailure defaults to a short toast of the error
 * text.
 */
package com.android.mumu.watch.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * Result of one Api call. Api calls onStart before sending, dismissProgressDialog when the call
 * ends, then onSuccess or onFailure.
 */
public abstract class ResponseCallback<T> {
    private Context mContext;
    private boolean showDialog;
    private String message;
    /**
     * Null except while a dialog is up; dismissProgressDialog always sets it back to null.
     */
    private ProgressDialog progressDialog;

    public ResponseCallback(Context context, boolean showDialog) {
        this(context, showDialog, "");
    }

    public ResponseCallback(Context context, boolean showDialog, String message) {
        this.mContext = context;
        this.showDialog = showDialog;
        this.message = message;
    }

    /**
     * Shows the progress dialog when asked for, and only over a live Activity.
     */
    public void onStart() {
        // An application Context or a finishing Activity gets no dialog, since a dialog needs a
        // live Activity window.
        if (showDialog && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setMessage(message);
            // Not cancelable, so the back key cannot close it; it stays until
            // dismissProgressDialog.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        // The null check lets this run when no dialog was shown, or a second time.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public abstract void onSuccess(T t);

    public void onFailure(String error) {
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }
}

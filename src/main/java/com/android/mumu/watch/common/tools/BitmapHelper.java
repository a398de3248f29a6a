/*
 * Decodes an image resource into a Bitmap using BitmapFactory defaults, with no decoding options
 * of its own.
 */
package com.android.mumu.watch.common.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapHelper {

    public static Bitmap getResourceBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}

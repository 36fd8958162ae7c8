/*
 * Static helpers that rescale a Bitmap through a Matrix and recycle one only while it is still
 * live.
 */
package com.garsavel.blood.pressure.module.pdf;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtil {

    public BitmapUtil() {
    }


    public static Bitmap changeSize(Bitmap bitMap, int width, int height) {
        int w = bitMap.getWidth();
        int h = bitMap.getHeight();
        Matrix matrix = new Matrix();

        // Each axis is scaled separately, so the aspect ratio is kept only if the target keeps it;
        // 2478 by 3144 to 826 by 1048 is one third on both axes.
        float scaleW = (float) width / w;
        float scaleH = (float) height / h;
        matrix.postScale(scaleW, scaleH);

        Bitmap b = Bitmap.createBitmap(bitMap, 0, 0, w, h, matrix, true);

        return b;
    }


    public static void recycleBitMap(Bitmap bitMap) {
        if (bitMap != null && !bitMap.isRecycled()) {
            bitMap.recycle();
        }

    }
}

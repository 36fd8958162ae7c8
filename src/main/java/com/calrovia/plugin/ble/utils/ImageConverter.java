/*
 * Turns text and bitmaps into image bytes for the device. renderText draws a string into a
 * black-on-white bitmap bounded by an ATImageSize. toRgb565 packs any bitmap into 16-bit colour
 * pixels behind a 4-byte size header. toMonochrome packs it into one bit per pixel, with rows
 * padded to 32 pixels, before handing the bytes to ImageEncoder.
 */
package com.calrovia.plugin.ble.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.calrovia.plugin.ble.data.tracker.ATImage;
import com.calrovia.plugin.ble.data.tracker.ATImageSize;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class ImageConverter {

    public static int quantize(int value, int bits){
        // Rounds a channel to a multiple of 2^(8-bits), with halves rounding down. With bits 5 the
        // step is 8, so 4 becomes 0, 12 becomes 8, 13 becomes 16 and 255 becomes 256, which
        // toRgb565 clamps back to 0xf8.
        int div = 1 << (8 - bits);
        return new BigDecimal((float)value / div).setScale(0, BigDecimal.ROUND_HALF_DOWN).intValue() * div;
    }

    public static Bitmap renderText(String text, ATImageSize size){
        if(size == null || TextUtils.isEmpty(text)){
            return null;
        }
        TextPaint tp = new TextPaint();
        tp.setTextSize(size.textSize);
        tp.setAntiAlias(false);
        tp.setFilterBitmap(false);
        tp.setColor(Color.BLACK);

        int expectWidth = (int)Math.ceil(tp.measureText(text));
        // The bitmap is only as wide as the measured text, capped at size.width, and longer text
        // wraps inside the StaticLayout. The height adds 3 pixels to the layout height but never
        // exceeds size.height, so lines below that are cut off.
        int width = Math.min(size.width, expectWidth);
        StaticLayout slayout = new StaticLayout(text, tp, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);


        int height = Math.min(slayout.getHeight() + 3, size.height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        slayout.draw(canvas);

        return bitmap;
    }

    public static byte[] toRgb565(Bitmap source){
        try{
            int height = source.getHeight();
            int width =  source.getWidth();

            int bitDepth = 16;
            ByteBuffer bfRGB565 = ByteBuffer.allocate((bitDepth/8) * height * width).order(ByteOrder.LITTLE_ENDIAN);

            for (int y = 0; y < source.getHeight(); y++) {
                for (int x = 0; x < source.getWidth(); x++) {
                    int color = source.getPixel(x, y) & 0x00FFFFFF;
                    int red = (color & 0x00FF0000) >> 16 ;
                    int green = (color & 0x0000FF00) >> 8 ;
                    int blue = (color & 0x000000FF) >> 0 ;

                    red = quantize(red, 5);
                    green = quantize(green, 6);
                    blue = quantize(blue, 5);
                    if(red > 0xf8)
                        red = 0xf8;
                    if(green > 0xfc)
                        green = 0xfc;
                    if(blue > 0xf8)
                        blue = 0xf8;

                    // Red already sits in its top 5 bits, so shifting it by 8 fills bits 11 to 15.
                    // Green shifted by 3 fills bits 5 to 10, and blue shifted right by 3 fills
                    // bits 0 to 4, so white gives 0xFFFF. The high byte is put first, because
                    // single-byte puts ignore the buffer order.
                    int value = (red << 8) + (green << 3) + (blue >> 3);
                    bfRGB565.put((byte) ((value >> 8) & 0x00FF));
                    bfRGB565.put((byte) (value & 0x00FF));
                }
            }

            byte[] data = Arrays.copyOf(bfRGB565.array(), bfRGB565.position());
            //header(width, height) + data
            bfRGB565 = ByteBuffer.allocate(data.length + 4).order(ByteOrder.LITTLE_ENDIAN);

            // The little-endian header holds 4 in the low bits, the width from bit 10 and the
            // height from bit 21. A 100 by 20 bitmap gives 102400 + 4 + 41943040. Widths of 2048
            // or more run into the height bits.
            bfRGB565.putInt((width << 10) + 4 + (height << 21));
            bfRGB565.put(data, 0, data.length);

            return Arrays.copyOf(bfRGB565.array(), bfRGB565.position());
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public static ATImage toMonochrome(Bitmap origin){
        if(origin == null)
            return null;
        int width = origin.getWidth();
        int height = origin.getHeight();
        //宽度按32像素对齐,不足补充(单位:字节)
        int renderWidth = ((width + 31) / 32) * 4;

        byte[] matrix = new byte[renderWidth * height * 8];
        byte[] data = new byte[(renderWidth * height * 8) / 8];

        StringBuilder sb = new StringBuilder();
        int lastPosition = 0;

        for(int h = 0; h < height; h++) {
            for (int w = 0; w < width; w++) {
                int color = origin.getPixel(w, h);
                int r = Color.red(color);
                Color.green(color);
                Color.blue(color);
                // Only the red channel decides: a pixel whose red is below 255 becomes a set bit,
                // so a coloured pixel with full red stays blank.
                if (r < 0xFF) {
                    matrix[lastPosition] = 1;
                    sb.append("\u25cf");
                } else {
                    matrix[lastPosition] = 0;
                    sb.append(" ");
                }
                lastPosition++;
            }
            if(renderWidth * 8 > width){
                for(int m = width; m < (renderWidth * 8); m++)   {
                    matrix[lastPosition] = 0;
                    sb.append(" ");
                    lastPosition++;
                }
            }
            sb.append("\n");
        }

        int position = 0;

        // Packs each run of eight cells into one byte, with the first pixel in the top bit, so the
        // result has renderWidth bytes per row.
        for(int i = 0; i < matrix.length; i += 8){
            byte value = 0;
            for(int k = 0; k < 8; k++){
                value <<= 1;
                value |= (matrix[i+k] & 0x1);
            }
            data[position] = value;
            position++;
        }

        data = ImageEncoder.encode(data, 3);

        // The ATImage reports the padded width, renderWidth * 8, not the bitmap width.
        return new ATImage(renderWidth * 8,height,data);
    }
}

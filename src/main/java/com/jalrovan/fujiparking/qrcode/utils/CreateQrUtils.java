/*
 * Draws a QR code for a string into a bitmap and writes a caption line centred below it, in the
 * builder's two colours. The Builder collects the colours, the default size and the quiet-zone
 * margin. build fixes them into an immutable instance whose mergeBitmap can be called repeatedly.
 */
package com.jalrovan.fujiparking.qrcode.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * 生成二维码，并把文字画在二维码下方，合成一张图
 */
public class CreateQrUtils {

    private final int backgroundColor;
    private final int codeColor;
    private final int width;
    private final int height;
    private final int padding;

    private CreateQrUtils(Builder builder) {
        backgroundColor = builder.backgroundColor;
        codeColor = builder.codeColor;
        width = builder.width;
        height = builder.height;
        padding = builder.padding;
    }

    /**
     * 白底黑码，400x400，边距1
     */
    public static CreateQrUtils CreateDefaultBuilder() {
        return new Builder().build();
    }

    public Bitmap mergeBitmap(String content, String caption) {
        return mergeBitmap(content, caption, width, height);
    }

    /**
     * 二维码为 w x h，下方加一行文字；失败返回 null
     */
    public Bitmap mergeBitmap(String content, String caption, int w, int h) {
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // MARGIN is zxing's quiet zone, measured in modules, not pixels.
            hints.put(EncodeHintType.MARGIN, padding);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, w, h, hints);
            // The size comes from the matrix rather than from w and h, because zxing can return a
            // larger matrix when the requested size is below the code's minimum.
            int codeWidth = matrix.getWidth();
            int codeHeight = matrix.getHeight();
            // With the default 400x400 output, textSize is 40 (integer division). The bitmap is
            // then 400x480, and the caption baseline sits at y = 452, centred at x = 200.
            int textSize = codeWidth / 10;
            Bitmap bitmap = Bitmap.createBitmap(codeWidth, codeHeight + textSize * 2, Bitmap.Config.ARGB_8888);
            // Filling the whole bitmap first gives the caption strip the background colour,
            // because setPixels only covers the code area.
            bitmap.eraseColor(backgroundColor);
            int[] pixels = new int[codeWidth * codeHeight];
            for (int y = 0; y < codeHeight; y++) {
                for (int x = 0; x < codeWidth; x++) {
                    // Pixels are stored by row: (x, y) sits at y * codeWidth + x, which matches
                    // the stride passed to setPixels.
                    pixels[y * codeWidth + x] = matrix.get(x, y) ? codeColor : backgroundColor;
                }
            }
            bitmap.setPixels(pixels, 0, codeWidth, 0, 0, codeWidth, codeHeight);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(codeColor);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            new Canvas(bitmap).drawText(caption, codeWidth / 2f, codeHeight + textSize * 1.3f, paint);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static class Builder {
        private int backgroundColor = Color.WHITE;
        private int codeColor = Color.BLACK;
        /**
         * These values are not checked. A bad size shows up only as the null result from
         * mergeBitmap.
         */
        private int width = 400;
        private int height = 400;
        private int padding = 1;

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setCodeColor(int codeColor) {
            this.codeColor = codeColor;
            return this;
        }

        public Builder setOutputBitmapWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setOutputBitmapHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setOutputBitmapPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public CreateQrUtils build() {
            return new CreateQrUtils(this);
        }
    }
}

// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode.core.QRCodeView): the scanner view. The camera is a device:
// here it takes the frames handed to onPreviewFrame(Bitmap). While the camera is started and spotting is on, each
// frame is decoded by the subclass and the first text found goes to the delegate on the main thread (spotting
// then stops). Starting the camera without the CAMERA permission calls onScanQRCodeOpenCameraError.
package cn.bingoogolapple.qrcode.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Delegate delegate;
    private boolean cameraOpen;
    private boolean spotting;
    private boolean flashlight;

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.GREEN);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        if (getContext().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        cameraOpen = true;
    }

    public void stopCamera() {
        spotting = false;
        flashlight = false;
        cameraOpen = false;
        invalidate();
    }

    /** Starts decoding frames and shows the scan box. */
    public void startSpotAndShowRect() {
        spotting = true;
        invalidate();
    }

    public void openFlashlight() {
        flashlight = cameraOpen;
    }

    public void closeFlashlight() {
        flashlight = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** The camera's frame hook: decodes the frame when the camera is started and spotting is on. */
    public void onPreviewFrame(Bitmap frame) {
        if (!cameraOpen || !spotting) {
            return;
        }
        final String result = processBitmapData(frame);
        if (result != null) {
            spotting = false;
            handler.post(() -> {
                if (delegate != null) {
                    delegate.onScanQRCodeSuccess(result);
                }
            });
        }
    }

    /** The text of the code in the frame, or null when there is none. */
    protected abstract String processBitmapData(Bitmap bitmap);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (spotting) {
            float side = Math.min(getWidth(), getHeight()) * 0.6f;
            float left = (getWidth() - side) / 2, top = (getHeight() - side) / 2;
            canvas.drawRect(left, top, left + side, top + side, paint);
        }
    }
}

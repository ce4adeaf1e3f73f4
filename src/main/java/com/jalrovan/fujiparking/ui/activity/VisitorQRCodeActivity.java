/*
 * Builds a visitor pass each time the screen resumes. The stored phone, minus its first two
 * characters, becomes an eight-digit hex code, which is joined with a date code for the end of
 * today, encrypted, and paired with a fresh visitor password. The two strings feed two QR bitmaps:
 * the 350-pixel one is shown, and once the storage permission is held the other is saved as a PNG
 * named by an MD5 hash under the fujiparking folder of external storage. The saved path, kept in a
 * field, is what the WeChat and QQ share buttons send, so sharing needs a save first.
 */
package com.jalrovan.fujiparking.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.qrcode.utils.CreateQrUtils;
import com.jalrovan.fujiparking.ui.activity.user.LoginActivity;
import com.jalrovan.fujiparking.utils.PropertiesUtils;
import com.jalrovan.fujiparking.utils.ToastUtil;
import com.jalrovan.fujiparking.utils.Utils;
import com.jalrovan.fujiparking.utils.VisitorCodeUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class VisitorQRCodeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private String code;
    private String phone;
    /**
     * Regenerated on every onResume, so each return to this screen gives a new password, a new QR
     * image and a new file name.
     */
    private String pwd;
    /**
     * The default-builder QR image set by updateViews; this one, not the image shown, is written
     * to disk.
     */
    private Bitmap bitmap;
    /**
     * Full path of the last saved PNG; null until a save succeeds, and passed to the share methods
     * as is.
     */
    private String path;
    private String code2;
    ImageView ivPhoto;
    TextView tvCode;
    private String visitorTimeEnd;
    private String visitorTime;
    private String endOfDate2;
    private String houseInfo;
    private String visitorCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_qrcode);
        ButterKnife.bind(this);
        // Opens login when no phone is stored and closes, so onResume never builds a pass without one.
        phone = PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_USERS_PHONE", "");
        if (TextUtils.isEmpty(phone)) {
            startActivity(LoginActivity.class);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The compact pattern fills endOfDate2; the dashed pattern is the input given to
        // generateDateCode.
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyMMddHHmm");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar calendar = Calendar.getInstance();
        // Keeps today's date and sets the time to 23:59, then the seconds to 59; both formats stop
        // at minutes, so the milliseconds left over from now do not matter.
        calendar.set(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE),
                23,
                59);
        calendar.set(Calendar.SECOND, 59);
        Date endOfDate = calendar.getTime();
        endOfDate2 = simpleDateFormat2.format(endOfDate);
        // 去掉手机号前两位
        String phoneEnd = phone.substring(2);
        // Integer.valueOf throws NumberFormatException if the rest is not a decimal number within
        // int range, and onResume then ends with that exception; for example, a rest of 255
        // becomes "ff".
        String deviceCode = Integer.toHexString(Integer.valueOf(phoneEnd));
        // Integer.toHexString never returns more than eight digits, so the left padding always
        // yields exactly eight; "ff" needs six zeros and becomes "000000ff".
        if (deviceCode.length() < 8) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < 8 - deviceCode.length(); i++) {
                builder.append("0");
            }
            deviceCode = builder + deviceCode;
        }
        String code;
        try {
            // The result is passed straight to updateViews; any exception from Encrypt or
            // generateDateCode is rethrown unchecked and not caught in this activity.
            code = Utils.Encrypt(deviceCode + Utils.generateDateCode(simpleDateFormat.format(endOfDate)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        pwd = VisitorCodeUtil.createVisitorCode();
        updateViews(code, pwd);
    }

    @Override
    protected void clearData() {

    }

    private void updateViews(String code, String pwd) {

        // An empty code or password returns before anything changes, so the previous image and
        // text stay on screen.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(pwd)) {
            return;
        }
        // Both bitmaps encode code followed by pwd; only this default one is checked for null and
        // later saved.
        Bitmap bitmap = CreateQrUtils.CreateDefaultBuilder()
                .mergeBitmap(code + pwd, pwd);

        // A 350 by 350 version with a white background, black modules and padding 1, used only for
        // display.
        Bitmap newBitmap = new CreateQrUtils.Builder()
                .setBackgroundColor(Color.WHITE)
                .setCodeColor(Color.BLACK)
                .setOutputBitmapWidth(350)
                .setOutputBitmapHeight(350)
                .setOutputBitmapPadding(1)
                .build()
                .mergeBitmap(code + pwd,pwd,350,350);
        if (null != bitmap) {
            ivPhoto.setImageBitmap(newBitmap);
            tvCode.setText(pwd);
            this.bitmap = bitmap;
            // With the permission already held, saving happens right here; otherwise it waits for
            // onPermissionsGranted.
            requestCodeQrcodePermissions();
        } else {
            ToastUtil.showToast(this, "生成二维码失败");
        }
    }

    private String getHomePath() {
        // Ends with a slash so callers append the file name directly.
        return Environment.getExternalStorageDirectory().getPath() + "/fujiparking/";
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_wei:
                // Before the first successful save, path is null and is handed to the share method
                // that way.
                share2WeiChat(path);
                break;
            case R.id.iv_qq:
                share2QQ(path);
                break;
        }

    }

    private void share2WeiChat(String path) {
        WXImageObject imageObject = new WXImageObject();
        imageObject.imagePath = path;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        msg.description = "访客授权";
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // WXSceneSession sends the image to a chat rather than to moments or favourites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.sendReq(req);
    }

    private void share2QQ(String path) {
        Bundle bundle = new Bundle();
        // imageLocalUrl carries the saved PNG's path; title, summary and appName describe the
        // share.
        bundle.putInt("req_type", 5);
        bundle.putString("title", "访客授权");
        bundle.putString("summary", "爱泊客访客授权");
        bundle.putString("imageLocalUrl", path);
        bundle.putString("appName", getResources().getString(R.string.app_name));
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        // The listener only reports the outcome, success, failure or cancel, as a short toast.
        mTencent.shareToQQ(this, bundle, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                Toast.makeText(VisitorQRCodeActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(UiError uiError) {
                Toast.makeText(VisitorQRCodeActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(VisitorQRCodeActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: at density 3.0, 1000 px gives 333.83
        // and so 333, and 1001 px gives 334.17 and so 334.
        return (int) (pxValue / scale + 0.5f);
    }

    private Bitmap mergeBitMap(Context context, Bitmap srcBitmap, String code, String pwd, String houseInfo, String time
    ) {

        // Draws on a fixed 720 by 1080 canvas but places content by the display size: with a
        // display height of 1920, the four text lines sit at baselines 192, 292, 392 and 492 and
        // the source image's top at 592.
        Bitmap newBitmap = Bitmap.createBitmap(720, 1080, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);  //设置画笔颜色
        canvas.drawColor(Color.WHITE);
        paint.setTextSize(40);
        paint.setAntiAlias(true);
        int screenSize = srcBitmap.getWidth();
        WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        Log.e("ScreenWidth", width + "px");
        canvas.drawCircle(px2dip(context, width), 0, 35, paint);

        canvas.drawText(code, 20, height / 10, paint);
        paint.setColor(Color.RED);
        canvas.drawText(pwd, 20, (height / 10) + 100, paint);
        paint.setColor(Color.RED);
        canvas.drawText(houseInfo, 20, (height / 10) + 200, paint);
        paint.setColor(Color.BLACK);
        canvas.drawText(time, 20, (height / 10) + 300, paint);

        paint.setStyle(Paint.Style.STROKE);  //设置画笔的样式
        paint.setColor(Color.DKGRAY);  //设置画笔颜色
        Path path = new Path();
        path.moveTo(10, 550);
        path.lineTo(width, 550);
        // Dashes of 5 pixels on and 5 off, starting 1 pixel into the pattern, along the line at y
        // 550.
        paint.setPathEffect(new DashPathEffect(new float[]{5, 5, 5, 5}, 1));
        canvas.drawPath(path, paint);
        // Reset clears the stroke style and dash effect, so the image is drawn with plain paint.
        paint.reset();
        paint.setColor(Color.GRAY);
        paint.setTextSize(50);
        paint.setAntiAlias(true);

        Rect src = new Rect(300, 400, srcBitmap.getWidth(), srcBitmap.getHeight());
        // The x offset is half the display width plus half the image width, both converted with
        // px2dip and halved with integer division.
        canvas.drawBitmap(srcBitmap, px2dip(context, width) / 2 + px2dip(context, srcBitmap.getWidth()) / 2, (height / 10) + 400, paint);
        return newBitmap;
    }

    private void requestCodeQrcodePermissions() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Request code 2 comes back in the EasyPermissions callbacks, which this class handles the
        // same way for any code.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "保存您生成的二维码需要文件读写权限", 2, perms);
        } else {
            saveBitmap();
        }
    }

    void saveBitmap() {
        try {
            saveFile(bitmap, getHomePath(), getMD5(code2 + pwd) + ".png");
            // Path is set only after saveFile returns, so a failed write keeps the previous path.
            path = getHomePath() + getMD5(code2 + pwd) + ".png";
            // The scan broadcast lets the media store index the new file so galleries can list it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + path)));
        } catch (Exception e) {
            Toast.makeText(VisitorQRCodeActivity.this, "保存图片失败", Toast.LENGTH_SHORT).show();
        }
    }

    public static void saveFile(Bitmap bm, String dirPath, String filename) throws IOException {
        File tmpDir = new File(dirPath);
        if (!tmpDir.exists()) {
            // mkdir creates only the last folder, so the parent directory must already exist.
            tmpDir.mkdir();
        }
        File file = new File(dirPath + filename);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
        bos.flush();
        bos.close();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        saveBitmap();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial is not asked again at once (that would loop); the user is told why nothing is saved.
        ToastUtil.showToast(this, "保存您生成的二维码需要文件读写权限");
    }

    public void onPhotoClick() {
    }

    /**
     * Returns 32 lowercase hex characters, or null if MD5 or UTF-8 is unavailable, which every
     * Java platform must provide.
     */
    public static String getMD5(String info) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");

            md5.update(info.getBytes("UTF-8"));

            //digest()返回16字节的哈希值，由byte[]承接
            byte[] md5Array = md5.digest();

            //转化为十六进制的32位长度的字符串
            return convertMD5(md5Array);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

        }

        return null;
    }

    private static String convertMD5(byte[] md5Bytes) {

        StringBuilder hexValue = new StringBuilder();

        for (int i = 0; i < md5Bytes.length; i++) {

            // Masking with 0xff turns the signed byte into 0 to 255, so a byte of -1 gives 255,
            // written ff.
            int val = ((int) md5Bytes[i]) & 0xff;

            // Values below 16 get a leading zero so each byte takes exactly two characters: 10
            // becomes 0a.
            if (val < 16) {

                hexValue.append("0");

            }

            hexValue.append(Integer.toHexString(val));
        }

        return hexValue.toString();
    }


}

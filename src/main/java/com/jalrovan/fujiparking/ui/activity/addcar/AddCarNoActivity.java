/*
 * Lets the user enter a licence plate, by typing in a CarNoView or by speech, checks it, and
 * submits it for certification under the phone number stored in a properties file. onCreate binds
 * the views and makes the plate editor move to the next cell when one closes. onViewClicked either
 * starts speech recognition or runs the submit path. Speech results go through parseVoice, which
 * flattens the recognizer's JSON into a string that is then normalised and written into the plate
 * editor. A reply to the submit shows the server message and closes the screen; with no stored
 * phone the user is sent to login instead.
 */
package com.jalrovan.fujiparking.ui.activity.addcar;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.com.fujica.car_location.widget.CarNoView;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.app.FujiApplication;
import com.jalrovan.fujiparking.bean.AddCarBean;
import com.jalrovan.fujiparking.net.HttpFujica;
import com.jalrovan.fujiparking.ui.activity.BaseActivity;
import com.jalrovan.fujiparking.ui.activity.user.LoginActivity;
import com.jalrovan.fujiparking.utils.LogUtil;
import com.jalrovan.fujiparking.utils.PropertiesUtils;
import com.jalrovan.fujiparking.utils.RegexUtils;
import com.jalrovan.fujiparking.utils.ToastUtil;

import java.util.ArrayList;

import okhttp3.Call;

public class AddCarNoActivity extends BaseActivity {


    CarNoView carNoView;
    ImageView btnSiri;
    TextView rentTvSubmit;
    private AddCarBean mAddCarBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_car);
        ButterKnife.bind(this);
        // Each time a cell's input closes, focus moves to the next cell. Positions 0 to 6 advance
        // to 1 to 7, and position 7 selects nothing further.
        carNoView.setOnItemDismissListener(new CarNoView.OnItemDismissListener() {
            @Override
            public void onItemDismiss(int position) {
                if (position < 7) {
                    carNoView.selectPosition(position + 1);
                }
            }
        });
        if (mAddCarBean != null) {
            add();
        }
    }


    void add() {
        String messageContent = mAddCarBean.getMessageContent();
        LogUtil.d(TAG, messageContent);
        Toast.makeText(this, messageContent, Toast.LENGTH_SHORT).show();
    }

    /**
     * All three bound views land here through the binding class. The car_no_view id has no case,
     * so a tap on it falls through the switch and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_siri:
                initSpeech(this);
                break;
            case R.id.rent_tv_submit:
                // The checks run in order, empty input first and then the plate-format regex.
                // Either failure shows a toast and returns before any network work.
                if (TextUtils.isEmpty(carNoView.getText())) {
                    ToastUtil.showToast(this, "请输入车牌号码");
                    return;
                }
                if (!RegexUtils.checkCarNO(carNoView.getText().toString())) {
                    ToastUtil.showToast(this, "车牌号码格式不正确");
                    return;
                }
                String carNpString = carNoView.getText();
                // An empty default means no stored user, which routes to the login screen instead
                // of sending the request.
                String phone = PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_USERS_PHONE", "");
                LogUtil.d(TAG, phone);
                if (TextUtils.isEmpty(phone)) {
                    startActivity(LoginActivity.class);
                } else {
                    showDialog("");
                    // Both callbacks dismiss the loading dialog first, so it does not outlive the
                    // request.
                    HttpFujica.addCar("https://api.carpark.example/v2/Api/App/VehicleCertification", phone, carNpString, new HttpFujica.StringCallBack() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dismissDialog();
                            exceptionBusiness(e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            dismissDialog();
                            // The reply is parsed into AddCarBean and its message is shown
                            // whatever it says. The screen finishes after any reply that reaches
                            // this callback.
                            AddCarBean carBean = FujiApplication.mGson.fromJson(response, AddCarBean.class);
                            LogUtil.d(TAG, "carBean====carBean==" + carBean.toString());
                            ToastUtil.showToast(AddCarNoActivity.this, carBean.getMessageContent());
                            finish();
                        }
                    });
                }
                break;
        }
    }


    /*
     *创建识别
     * */
    public void initSpeech(Context context) {
        // A fresh dialog is built on each call with Mandarin Chinese settings, and results come
        // back through the listener below.
        RecognizerDialog mIatDialog = new RecognizerDialog(context, null);
        mIatDialog.setParameter("language", "zh_cn");
        mIatDialog.setParameter("accent", "mandarin");
        mIatDialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult results, boolean isLast) {
                // Only results not flagged isLast fill the plate field. Each result replaces the
                // whole field after it passes through RegexUtils.replaceCarNO and is upper-cased.
                if (!isLast) {
                    String sentence = parseVoice(results.getResultString());
                    LogUtil.d("ParkingCarNoFragment", "ParkingCarNoFragment===" + sentence);
                    carNoView.setText(RegexUtils.replaceCarNO(sentence).toUpperCase());
                }
            }

            @Override
            public void onError(SpeechError speechError) {
            }
        });
        //开始听写
        mIatDialog.show();
    }

    /*
     * 解析语音json
     * */
    public String parseVoice(String resultString) {
        // Joins the first candidate word of every segment in order. For ws = [{cw:[{w:"ab"}]},
        // {cw:[{w:"12"}]}] the result is "ab12", and an empty ws gives an empty string.
        Voice voiceBean = FujiApplication.mGson.fromJson(resultString, Voice.class);

        StringBuffer sb = new StringBuffer();
        ArrayList<Voice.WSBean> ws = voiceBean.ws;
        for (Voice.WSBean wsBean : ws) {
            String word = wsBean.cw.get(0).w;
            sb.append(word);
        }
        return sb.toString();
    }

    /**
     * Gson target shaped like the recognizer's JSON: ws lists the segments, each segment's cw
     * lists candidate words, and each word's text is in w.
     */
    public class Voice {
        public ArrayList<WSBean> ws;

        public class WSBean {
            public ArrayList<CWBean> cw;
        }

        public class CWBean {
            public String w;
        }
    }

    @Override
    protected void clearData() {

    }
}

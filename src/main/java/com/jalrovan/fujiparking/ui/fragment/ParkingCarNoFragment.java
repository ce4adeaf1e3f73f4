/*
 * Lets a user enter a licence plate, by typing into a CarNoView or by speaking into an iFlytek
 * recognizer dialog, then looks up the parked car by plate and opens NormalChargeActivity with the
 * result. initViews inflates the layout, binds the views, makes each finished plate cell move
 * selection to the next one, and asks for the record-audio permission at once. Taps reach
 * onViewClicked through the generated binding. The submit branch checks the plate before the
 * network call, and the voice branch shows the dialog, whose results are turned into text by
 * parseVoice and written into the plate view. The bound view fields are usable only from
 * ButterKnife.bind in initViews until unbinder.unbind in onDestroyView.
 */
package com.jalrovan.fujiparking.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.fujica.car_location.widget.CarNoView;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.app.FujiApplication;
import com.jalrovan.fujiparking.bean.ParkingBean;
import com.jalrovan.fujiparking.bean.TempCarJsonParamBean;
import com.jalrovan.fujiparking.net.HttpFujica;
import com.jalrovan.fujiparking.ui.activity.NormalChargeActivity;
import com.jalrovan.fujiparking.utils.LogUtil;
import com.jalrovan.fujiparking.utils.RegexUtils;
import com.jalrovan.fujiparking.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class ParkingCarNoFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {


    /**
     * Request code tagged on the record-audio request; onPermissionsGranted and
     * onPermissionsDenied receive it but do not check it.
     */
    private static final int REQUEST_RECORD_AUDIO_PERMISSIONS = 2;
    /**
     * Set by ButterKnife.bind in initViews and released in onDestroyView. The three view fields
     * below are assigned by the generated binding and set to null again on unbind, so they are
     * non-null only between those two calls.
     */
    Unbinder unbinder;
    CarNoView carNoView;
    ImageView btnSiri;
    Button btnSubmit;
    private View view;


    @Override
    protected void initParam(Bundle bundle) {

    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_car_no, container, false);
        // Binding must come before the next line, because carNoView stays null until the binding
        // constructor fills it.
        unbinder = ButterKnife.bind(this, view);
        carNoView.setOnItemDismissListener(new CarNoView.OnItemDismissListener() {
            @Override
            public void onItemDismiss(int position) {
                // Finishing a cell at positions 0 to 6 selects the next cell, so finishing cell 3
                // selects cell 4; positions 7 and above leave the selection where it is.
                if (position < 7) {
                    carNoView.selectPosition(position + 1);
                }
            }
        });

        // Asked while the view is built, so the microphone is usually granted before the voice
        // button is tapped; the answer comes back through onRequestPermissionsResult.
        requestRecordAudioPermissions();
        return view;
    }

    @Override
    protected void logicBusiness() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void loadData() {

    }

    /**
     * A message with what == 5 carries a TempCarJsonParamBean, which is sent to
     * NormalChargeActivity under the same "parkinfo" key the submit path uses. Returning false
     * lets the Handler's own handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 5) {
                TempCarJsonParamBean tempCarJsonParamBean = (TempCarJsonParamBean) msg.obj;
                Intent intent = new Intent(getActivity(), NormalChargeActivity.class);
                intent.putExtra("parkinfo", tempCarJsonParamBean);
                startActivity(intent);
            }
            return false;
        }
    });

    public ParkingCarNoFragment() {
    }


    /**
     * Called by the view binding for both the voice button and the submit button, which it tells
     * apart by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_siri:
                initSpeech(getContext());
                break;
            case R.id.btn_submit:
                // The empty check runs first, then RegexUtils.checkCarNO. Either failure shows a
                // toast and returns before any request is sent.
                if (TextUtils.isEmpty(carNoView.getText())) {
                    ToastUtil.showToast(getActivity(), "请输入车牌号码");
                    return;
                }
                if (!RegexUtils.checkCarNO(carNoView.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "车牌号码格式不正确");
                    return;
                }
                // The plate text goes to the by-plate lookup. A transport failure passes the
                // exception text to exceptionBusiness.
                HttpFujica.getParkInfo("https://api.carpark.example/v2/Api/Park/GetParkInfoByCarNo", carNoView.getText(), new HttpFujica.StringCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        exceptionBusiness(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The body is read twice: first as a JSONObject to get IsSuccess,
                            // then, on success, whole through Gson into the ParkingBean that
                            // travels as the "parkinfo" extra.
                            boolean isSuccess = jsonObject.getBoolean("IsSuccess");
                            if (isSuccess) {
                                ParkingBean jsonBean = FujiApplication.mGson.fromJson(response, ParkingBean.class);
                                String jsonParam = jsonBean.getJsonParam();
                                Intent intent = new Intent(getActivity(), NormalChargeActivity.class);
                                intent.putExtra("parkinfo", jsonBean);
                                startActivity(intent);
                            } else {
                                // On failure the server's MessageContent text is shown to the user
                                // as it is.
                                String message = jsonObject.getString("MessageContent");
                                ToastUtil.showToast(getActivity(), message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
        }
    }

    public void initSpeech(final Context context) {
        RecognizerDialog iatDialog = new RecognizerDialog(context, null);
        //设置accent、language等参数
        iatDialog.setParameter("language", "zh_cn");
        iatDialog.setParameter("accent", "mandarin");

        //设置回调接口
        iatDialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult results, boolean isLast) {

                // Only results with isLast false are parsed, and a result with isLast true is ignored.
                // The text is passed through replaceCarNO and upper-cased before it fills the
                // plate field.
                if (!isLast) {
                    String text = parseVoice(results.getResultString());
                    LogUtil.d("ParkingCarNoFragment", "ParkingCarNoFragment===" + text);
                    carNoView.setText(RegexUtils.replaceCarNO(text).toUpperCase());
                }

            }

            // Recognition errors are dropped, so the plate field keeps whatever it held before.
            @Override
            public void onError(SpeechError error) {

            }

        });

        iatDialog.show();
    }

    /**
     * 解析语音json
     */
    public String parseVoice(String resultString) {
        // The result JSON has a ws array, and each entry has a cw list. The first candidate w of
        // each entry is appended in order, so entries whose w values are "粤" and "B12345" give
        // "粤B12345". A ws entry with an empty cw list makes get(0) throw
        // IndexOutOfBoundsException.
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
     * Gson target for the recognizer result; the field names ws, cw and w must match the JSON keys
     * exactly.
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

    private void requestRecordAudioPermissions() {
        String perm = Manifest.permission.RECORD_AUDIO;
        // The request is made only when the permission is missing, so building the view again
        // after a grant does not prompt again.
        if (!EasyPermissions.hasPermissions(getActivity(), perm)) {
            EasyPermissions.requestPermissions(this, "语音输入车牌需要录音权限", REQUEST_RECORD_AUDIO_PERMISSIONS, perm);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handing the result to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Both callbacks only show a toast; they ignore the request code and the permission list.
        ToastUtil.showToast(getActivity(), "授权成功");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        ToastUtil.showToast(getActivity(), "用户已拒绝授权请求");
    }
}

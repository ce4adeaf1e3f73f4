/*
 * Lets a user look up a parked car by card number, typed in or filled from a scanned QR code, and
 * opens NormalChargeActivity with the result. The generated binding sends taps on the parking
 * name, the QR button and submit to onViewClicked. The QR button starts QRCodeActivity for a
 * result, and onActivityResult checks the type in the scanned code. For type 98 it writes the
 * decoded card number into the input field. Submit then sends that number with an empty lot number
 * through OnlinePaymentForCardResults.
 */
package com.jalrovan.fujiparking.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.app.FujiApplication;
import com.jalrovan.fujiparking.bean.ParkingBean;
import com.jalrovan.fujiparking.bean.TempCarJsonParamBean;
import com.jalrovan.fujiparking.net.HttpFujica;
import com.jalrovan.fujiparking.ui.activity.NormalChargeActivity;
import com.jalrovan.fujiparking.ui.activity.QRCodeActivity;
import com.jalrovan.fujiparking.utils.FujiCodeUtil;
import com.jalrovan.fujiparking.utils.LogUtil;
import com.jalrovan.fujiparking.utils.ToastUtil;
import com.jalrovan.fujiparking.widget.ParkingDialog;

import okhttp3.Call;

public class ParkingNumberFragment extends BaseFragment {

    Unbinder unbinder;
    TextView tvParkingName;
    EditText etParkingCode;
    TextView btnQrcode;
    Button btnSubmit;
    private View view;

    @Override
    protected void initParam(Bundle bundle) {

    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_parking_number, container, false);
        unbinder = ButterKnife.bind(this, view);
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

    public ParkingNumberFragment() {
    }

    /**
     * onActivityResult matches this code to know that a result came from the scanner.
     */
    private static final int CODE_QRCODE = 20001;
    /**
     * A new dialog is built on each tap and given tvParkingName.
     */
    private ParkingDialog parkingDialog;

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_parking_name:
                parkingDialog = new ParkingDialog(getContext(), tvParkingName);
                parkingDialog.show();
                break;
            case R.id.btn_qrcode:
                startActivityForResult(new Intent(getActivity(), QRCodeActivity.class), CODE_QRCODE);
                break;
            case R.id.btn_submit:
                // The text is trimmed, so input of only spaces counts as empty and shows the
                // toast.
                String parkingCode = etParkingCode.getText().toString().trim();
                if (!TextUtils.isEmpty(parkingCode)) {
                    // The lot number is always "" on this path; only the card number is sent.
                    OnlinePaymentForCardResults("", parkingCode);
                } else {
                    ToastUtil.showToast(getActivity(), "卡号不能为空!");
                }

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_QRCODE && resultCode == Activity.RESULT_OK) {
            // The raw scan text comes under the "data" extra and is shown as a toast before any
            // check runs.
            String code = data.getStringExtra("data");
            ToastUtil.showToast(getActivity(), code);
            String key = FujiCodeUtil.getKeyValue(code);
            // The key must be longer than 8 characters, because characters 6 and 7 hold the type.
            // Both must be digits, else the code is not ours. For example, the key "xxxxxx98yy"
            // gives typeCode 98.
            if (TextUtils.isEmpty(key) || key.length() <= 8 || !TextUtils.isDigitsOnly(key.substring(6, 8))) {
                ToastUtil.showToast(getActivity(), "不是有效的二维码");
                return;
            }
            int typeCode = Integer.parseInt(key.substring(6, 8));

            // Only type 98 is decoded. Of the decoded fields, only the card number is put into the
            // input, so the user still has to press submit; a null decode result changes nothing.
            if (typeCode == 98) {
                FujiCodeUtil.OnlinePaymentForCardEntity onlinePaymentCode = FujiCodeUtil.getOnlinePaymentCode(code);
                if (onlinePaymentCode != null) {
                    String lotNo = onlinePaymentCode.lotNo;
                    String cardNo = onlinePaymentCode.cardNo;
                    int cardType = Integer.parseInt(onlinePaymentCode.cardType);
                    etParkingCode.setText(cardNo);
                    ToastUtil.showToast(getActivity(), "cardNo=" + cardNo);
                }
            } else {
                ToastUtil.showToast(getActivity(), "不是有效的二维码");
            }
        }
    }

    private void OnlinePaymentForCardResults(String lotNo, String cardNo) {
        // The lot number and card number go to the by-card lookup. A transport failure goes to
        // exceptionBusiness, as in the plate lookup.
        HttpFujica.getParkInfoByCardNo("https://api.carpark.example/v2/Api/Park/GetParkInfoByCardNo", lotNo, cardNo, new HttpFujica.StringCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                exceptionBusiness(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                // The whole body goes straight through Gson, and the bean's IsSuccess flag chooses
                // between opening NormalChargeActivity and showing MessageContent as a toast.
                parkingBean = FujiApplication.mGson.fromJson(response, ParkingBean.class);
                LogUtil.d(TAG, "parkingBean====parkingBean=====" + parkingBean.toString());
                int type = parkingBean.getDataType();
                if (parkingBean.isIsSuccess()) {
                    Intent intent = new Intent(getActivity(), NormalChargeActivity.class);
                    intent.putExtra("parkinfo", parkingBean);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(getActivity(), parkingBean.getMessageContent());
                }

            }
        });

    }

    /**
     * Holds the most recent lookup response; only onResponse writes it, replacing it on each
     * reply.
     */
    private ParkingBean parkingBean;

}

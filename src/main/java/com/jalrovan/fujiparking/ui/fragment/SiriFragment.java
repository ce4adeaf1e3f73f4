/*
 * A voice-command screen. Once the record-audio permission is held and a stored phone number is
 * non-empty, it starts a cloud speech recognizer. The recognizer's listener turns each non-final
 * JSON result into text with parseVoice, tests that text against an ordered chain of keyword
 * regexes, and opens the first matching screen or dialog. Every utterance is appended to
 * siriBeans, which is shown through SiriAdapter and flagged as an error when nothing matched. The
 * listener also drives the WaveView animation and the submit button's visibility.
 * siriRecyclerview, siriSubmit, siriTv and siriLlTip are filled by SiriFragment_ViewBinding, while
 * wave is found in initViews.
 */
package com.jalrovan.fujiparking.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.gson.Gson;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.adapter.SiriAdapter;
import com.jalrovan.fujiparking.app.FujiApplication;
import com.jalrovan.fujiparking.bean.SiriBean;
import com.jalrovan.fujiparking.ui.activity.AboutActivity;
import com.jalrovan.fujiparking.ui.activity.FeedbackActivity;
import com.jalrovan.fujiparking.ui.activity.GotoPayActivity;
import com.jalrovan.fujiparking.ui.activity.HelpAndFeedbackActivity;
import com.jalrovan.fujiparking.ui.activity.ParkingBillsActivity;
import com.jalrovan.fujiparking.ui.activity.QRCodeActivity;
import com.jalrovan.fujiparking.ui.activity.addcar.AddCarNoActivity;
import com.jalrovan.fujiparking.ui.activity.addcar.CarManagesActivity;
import com.jalrovan.fujiparking.ui.activity.card.CardActivity;
import com.jalrovan.fujiparking.ui.activity.collect.CollectActivity;
import com.jalrovan.fujiparking.ui.activity.coupon.CouponActivity;
import com.jalrovan.fujiparking.ui.activity.coupon.InvalidActivity;
import com.jalrovan.fujiparking.ui.activity.door.OpenDoorActivity;
import com.jalrovan.fujiparking.ui.activity.map.MapActivity;
import com.jalrovan.fujiparking.ui.activity.message.NotificationActivity;
import com.jalrovan.fujiparking.ui.activity.systemwindow.FujicaVisitorActivity;
import com.jalrovan.fujiparking.ui.activity.systemwindow.MerchantCentreActivity;
import com.jalrovan.fujiparking.ui.activity.systemwindow.ServiceWindowActivity;
import com.jalrovan.fujiparking.ui.activity.user.LoginActivity;
import com.jalrovan.fujiparking.ui.activity.user.PersionInfoActivity;
import com.jalrovan.fujiparking.ui.activity.wallet.WalletActivity;
import com.jalrovan.fujiparking.utils.AppUtils;
import com.jalrovan.fujiparking.utils.LogUtil;
import com.jalrovan.fujiparking.utils.PropertiesUtils;
import com.jalrovan.fujiparking.utils.ToastUtil;
import com.jalrovan.fujiparking.widget.MsgDialog;
import com.jalrovan.fujiparking.widget.WaveView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pub.devrel.easypermissions.EasyPermissions;

public class SiriFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {
    /**
     * Request code handed to EasyPermissions and echoed back to
     * onPermissionsGranted/onPermissionsDenied; it is the only permission request this fragment
     * makes.
     */
    private static final int REQUEST_RECORD_AUDIO_PERMISSIONS = 2;
    RecyclerView siriRecyclerview;
    TextView siriSubmit;
    TextView siriTv;
    Unbinder unbinder;
    Unbinder unbinder1;
    View siriLlTip;
    private String phone;

    /**
     * Backing list shared with siriAdapter (the same instance is passed in loadData), so adding
     * here and calling notifyDataSetChanged is how new rows appear.
     */
    private List<SiriBean> siriBeans = new ArrayList<>();
    private SiriAdapter siriAdapter;
    WaveView wave;
    private View view;

    /**
     * One listener instance serves every recognizer created by initSpeechTwo; its callbacks touch
     * the bound views, so they run only usefully while the view is alive.
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
            wave.startAnim();
            // Hiding the submit view while speech is being captured keeps a tap from starting a
            // second recognizer mid-utterance.
            siriSubmit.setVisibility(View.GONE);
        }

        @Override
        public void onError(SpeechError error) {
            // Restores the button so the user can try again after a recognition error.
            siriSubmit.setVisibility(View.VISIBLE);
        }

        @Override
        public void onEndOfSpeech() {
            wave.stopAnim();
            siriSubmit.setVisibility(View.VISIBLE);
            // The start tip disappears after the first finished utterance and nothing here shows
            // it again.
            siriLlTip.setVisibility(View.GONE);
        }

        //回调结果：
        //返回的JSON格式如下：
        // {"sn":1,"ls":true,"bg":0,"ed":0,"ws":[{"bg":0,"cw":[{"w":"白日","sc":0}]},{"bg":0,"cw":[{"w":"依","sc":0}]},{"bg":0,"cw":[{"w":"山","sc":0}]},{"bg":0,"cw":[{"w":"尽","sc":0}]}]}
        //ws：词数组
        //cw：中文词数组
        //w：词
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {

            // Only non-final results are handled; the callback with isLast true is ignored.
            if (!isLast) {
                String text = parseVoice(results.getResultString()); // 自动解析
                SiriBean siriBean = new SiriBean();
                siriBean.setmContent(text);
                // Each pattern is a lookahead for a keyword anywhere in the text, and the first
                // matching branch wins, so order matters: "删除卡" contains 卡, which is tested before
                // 删除, so it opens CardActivity rather than car management; "添加收藏" opens
                // CollectActivity because 收藏 precedes the add keywords. Every pattern ends in
                // ".+", so empty text matches nothing and falls through to the error branch.
                if (Pattern.matches("^(?=.*?(扫一扫|扫码|扫描|扫二维码)).+$", text)) {
                    siriBean.setError(false);
                    startActivity(QRCodeActivity.class);
                } else if (Pattern.matches("^(?=.*?收藏).+$", text)) {
                    siriBean.setError(false);
                    startActivity(CollectActivity.class);
                } else if (Pattern.matches("^(?=.*?商户).+$", text)) {
                    siriBean.setError(false);
                    startActivity(MerchantCentreActivity.class);
                } else if (Pattern.matches("^(?=.*?退出账号).+$", text)) {
                    siriBean.setError(false);
                    // The int passed to MsgDialog differs by branch: 1 for the account-exit
                    // keyword here, 0 for the cache keywords below.
                    new MsgDialog(getActivity(), 1).show();
                } else if (Pattern.matches("^(?=.*?(问题|知识库|帮助)).+$", text)) {
                    siriBean.setError(false);
                    startActivity(HelpAndFeedbackActivity.class);
                } else if (Pattern.matches("^(?=.*?消息).+$", text)) {
                    siriBean.setError(false);
                    startActivity(NotificationActivity.class);
                } else if (Pattern.matches("^(?=.*?(分享|发送|推送|发给)).+$", text)) {
                    siriBean.setError(false);
                    AppUtils.showShare();
                } else if (Pattern.matches("^(?=.*?(新增|添加|增加)).+$", text)) {
                    siriBean.setError(false);
                    startActivity(AddCarNoActivity.class);
                } else if (Pattern.matches("^(?=.*?(清除缓存|清理缓存)).+$", text)) {
                    siriBean.setError(false);
                    new MsgDialog(getActivity(), 0).show();
                } else if (Pattern.matches("^(?=.*?优惠券).+$", text)) {
                    siriBean.setError(false);
                    startActivity(CouponActivity.class);
                } else if (Pattern.matches("^(?=.*?卡).+$", text)) {
                    siriBean.setError(false);
                    startActivity(CardActivity.class);
                } else if (Pattern.matches("^(?=.*?(反馈|投诉|建议|意见)).+$", text)) {
                    siriBean.setError(false);
                    startActivity(FeedbackActivity.class);
                } else if (Pattern.matches("^(?=.*?停车账单).+$", text)) {
                    siriBean.setError(false);
                    startActivity(ParkingBillsActivity.class);
                } else if (Pattern.matches("^(?=.*?(缴费|交费|停车费|付款|支付|付钱|付费)).+$", text)) {
                    siriBean.setError(false);
                    startActivity(GotoPayActivity.class);
                } else if (Pattern.matches("^(?=.*?(操作|指南|手册|使用)).+$", text)) {
                    siriBean.setError(false);
                    Intent intent = new Intent(getActivity(), AboutActivity.class);
                    intent.putExtra("url", "http://docs.parking.example:8090/document/document.html");
                    intent.putExtra("title", "操作指南");
                    intent.putExtra("IsHeader", 0);
                    startActivity(intent);
                } else if (Pattern.matches("^(?=.*?失效券).+$", text)) {
                    siriBean.setError(false);
                    startActivity(InvalidActivity.class);
                } else if (Pattern.matches("^(?=.*?(钱包|余额)).+$", text)) {
                    siriBean.setError(false);
                    startActivity(WalletActivity.class);
                } else if (Pattern.matches("^(?=.*?(打开|开启|启动))(?=.*?(蓝牙|开门|摇一摇|摇一摇开门|蓝牙开门|自助开门)).+$", text)) {
                    siriBean.setError(false);
                    Intent intent = new Intent(getActivity(), OpenDoorActivity.class);
                    // The same screen is used for both directions; this flag is true here and
                    // false in the close branch.
                    intent.putExtra("openorcloseblt", true);
                    intent.putExtra("Bluetooth", "蓝牙");
                    startActivity(intent);
                } else if (Pattern.matches("^(?=.*?(关闭|关掉))(?=.*?(蓝牙|开门|摇一摇|摇一摇开门|蓝牙开门|自助开门)).+$", text)) {
                    siriBean.setError(false);
                    Intent intent = new Intent(getActivity(), OpenDoorActivity.class);
                    intent.putExtra("openorcloseblt", false);
                    intent.putExtra("Bluetooth", "蓝牙");
                    startActivity(intent);
                } else if (Pattern.matches("^(?=.*?(删除|删掉)).+$", text)) {
                    siriBean.setError(false);
                    Intent intent = new Intent(getActivity(), CarManagesActivity.class);
                    // Hyphens are removed so a plate spoken or transcribed with a dash can still
                    // match p2.
                    String cno = text.replace("-", "");
                    Pattern p2 = Pattern.compile("([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}(([0-9]{5}[DF])|([DF]([A-HJ-NP-Z0-9])[0-9]{4})))|([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂学警港澳]{1})");//支持挂车、学车、警车、港澳车
                    Matcher m2 = p2.matcher(cno);
                    // 查找符合PATTERN 的字符串。
                    while (m2.find()) {
                        // 获取匹配到的字符串
                        String group = m2.group();
                        LogUtil.d(TAG, "Siri车牌:" + group);
                        intent.putExtra("carno", group);
                    }
                    startActivity(intent);
                } else if (Pattern.matches("^(?=.*?服务).+$", text)) {
                    siriBean.setError(false);
                    startActivity(ServiceWindowActivity.class);
                } else if (Pattern.matches("^(?=.*?(车辆管理|管理车辆)).+$", text)) {
                    siriBean.setError(false);
                    startActivity(CarManagesActivity.class);
                } else if (Pattern.matches("^(?=.*?认证).+$", text)) {
                    siriBean.setError(false);
                    startActivity(CarManagesActivity.class);
                } else if (Pattern.matches("^(?=.*?(访客申请|申请访客)).+$", text)) {
                    siriBean.setError(false);
                    startActivity(FujicaVisitorActivity.class);
                } else if (Pattern.matches("^(?=.*?公告).+$", text)) {
                    siriBean.setError(false);
                    Intent intent = new Intent(getActivity(), NotificationActivity.class);
                    intent.putExtra("notice", "公告");
                    startActivity(intent);
                } else if (Pattern.matches("^(?=.*?(编辑|修改))(?=.*?(信息|资料)).+$", text)) {
                    siriBean.setError(false);
                    startActivity(PersionInfoActivity.class);
                } else if (Pattern.matches("^(?=.*?(更换|修改|替换))(?=.*?头像).+$", text)) {
                    siriBean.setError(false);
                    Intent intent = new Intent(getActivity(), PersionInfoActivity.class);
                    intent.putExtra("modify", "头像");
                    startActivity(intent);
                } else if (Pattern.matches("^(?=.*?(编辑|修改))(?=.*?(昵称|称呼|用户名|账户名|账号名|名称)).+$", text)) {
                    siriBean.setError(false);
                    Intent intent = new Intent(getActivity(), PersionInfoActivity.class);
                    intent.putExtra("modify", "昵称");
                    startActivity(intent);
                } else if (Pattern.matches("^(?=.*?(更换|编辑|修改))(?=.*?性别).+$", text)) {
                    siriBean.setError(false);
                    Intent intent = new Intent(getActivity(), PersionInfoActivity.class);
                    intent.putExtra("modify", "性别");
                    startActivity(intent);
                } else if (Pattern.matches("^(?=.*?(附近|周围|周边|旁边)).+$", text)) {//附近的停车场
                    siriBean.setError(false);
                    startActivity(MapActivity.class);
                } else if (Pattern.matches("^(?=.*?(附近|周围|周边|旁边)).+$", text)) {
                    siriBean.setError(false);
                    startActivity(FujicaVisitorActivity.class);
                } else if (Pattern.matches("^(?=.*?(附近|周围|周边|旁边)).+$", text)) {
                    siriBean.setError(false);
                    startActivity(FujicaVisitorActivity.class);
                } else {
                    // Unmatched text is still added to the list, marked as an error for the
                    // adapter to show.
                    siriBean.setError(true);
                }
                siriBeans.add(siriBean);
                if (siriBeans.size() > 0) {
                    // Swaps the siriTv placeholder for the list once it holds an entry.
                    siriTv.setVisibility(View.GONE);
                    siriRecyclerview.setVisibility(View.VISIBLE);
                } else {
                    siriTv.setVisibility(View.VISIBLE);
                }
                siriAdapter.notifyDataSetChanged();
                // Scrolls to the entry just added; the index is at least 0 because an item was
                // appended above.
                siriRecyclerview.smoothScrollToPosition(siriBeans.size() - 1);
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            LogUtil.d(TAG, "当前正在说话，音量大小：" + volume);
            LogUtil.d(TAG, "返回音频数据：" + data.length);
            // The recognizer's volume level sets the wave's amplitude while the user speaks.
            wave.setVolume(volume);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {

        }

    };

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only wave is looked up here; the other view fields come from SiriFragment_ViewBinding.
        view = inflater.inflate(R.layout.fragment_siri, container, false);
        wave = view.findViewById(R.id.siri_wave);
        // phone is read here and again each time the tab shows and the button is tapped. Every
        // path that starts listening checks it and goes to login instead when it is empty.
        phone = PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_USERS_PHONE", "");

        return view;
    }

    @Override
    protected void initParam(Bundle bundle) {

    }

    @Override
    protected void loadData() {
        // Re-reads the stored phone before the permission check, since requestAudioPermissions may
        // start listening immediately when it is non-empty.
        phone = PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_USERS_PHONE", "");
        requestAudioPermissions();
        siriRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adapter built with item_siri_two over the shared siriBeans list.
        siriAdapter = new SiriAdapter(R.layout.item_siri_two, siriBeans);
        siriRecyclerview.setAdapter(siriAdapter);
    }

    @Override
    protected void logicBusiness() {

    }

    /**
     * Three outcomes: without the permission the system prompt is shown and the answer arrives
     * through onRequestPermissionsResult; with it and an empty phone the login screen opens;
     * otherwise listening starts.
     */
    private void requestAudioPermissions() {
        String[] perms = {Manifest.permission.RECORD_AUDIO};
        if (!EasyPermissions.hasPermissions(getActivity(), perms)) {
            EasyPermissions.requestPermissions(this, "语音输入车牌需要录音权限", REQUEST_RECORD_AUDIO_PERMISSIONS, perms);
        } else {
            if (TextUtils.isEmpty(phone)) {
                startActivity(LoginActivity.class);
            } else {
                initSpeechTwo();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        ToastUtil.showToast(getActivity(), "授权成功");
        // Uses phone as last read rather than reading it again, so it reflects the value from
        // loadData.
        if (TextUtils.isEmpty(phone)) {
            startActivity(LoginActivity.class);
        } else {
            initSpeechTwo();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Denial only shows a toast; listening starts once the permission is granted, from a later
        // loadData or the system prompt.
        ToastUtil.showToast(getActivity(), "用户已拒绝授权请求");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the wave animation together with the view; unbinder is unbound only when it has
        // been set.
        wave.stopAnim();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Tied to the siri_submit click by SiriFragment_ViewBinding. It reads phone again so that a
     * login completed since the last read is picked up.
     */
    public void onViewClicked() {
        phone = PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_USERS_PHONE", "");
        if (TextUtils.isEmpty(phone)) {
            startActivity(LoginActivity.class);
        } else {
            initSpeechTwo();
        }
    }

    // 以下为解析JSON所用的相关
    public String parseVoice(String resultString) {
        // Joins the first candidate word of each ws entry. For the sample JSON above, the ws words
        // 白日, 依, 山 and 尽 become "白日依山尽", and an empty ws gives "". It parses into
        // AddCarNoActivity.Voice, not the Voice class declared in this file.
        Gson gson = FujiApplication.mGson;
        AddCarNoActivity.Voice voiceBean = gson.fromJson(resultString, AddCarNoActivity.Voice.class);

        StringBuffer sb = new StringBuffer();
        // 一般识别结果在第一个
        ArrayList<AddCarNoActivity.Voice.WSBean> ws = voiceBean.ws;
        for (AddCarNoActivity.Voice.WSBean wsBean : ws) {
            String word = wsBean.cw.get(0).w;
            sb.append(word);
        }
        return sb.toString();
    }

    /**
     * 语音识别组件2
     */
    public void initSpeechTwo() {
        //初始化监听器。
        InitListener mInitListener = code -> {
            LogUtil.d(TAG, "SpeechRecognizer init() code = " + code);
            // A non-zero init code means the engine failed to initialize; the code is shown in a
            // toast.
            if (code != 0) {
                ToastUtil.showToast(getActivity(), "初始化失败，错误码：" + code);
            }
        };
        //1、创建SpeechRecognizer对象，第二个参数：本地听写时传InitListener
        SpeechRecognizer mIat = SpeechRecognizer.createRecognizer(getActivity(), mInitListener);
        //2、设置听写参数
        // 设置听写引擎
        mIat.setParameter("engine_type", "cloud");
        // 设置返回结果格式
        mIat.setParameter("result_type", "json");
        // 设置语法构建返回id
        mIat.setParameter("cloud_grammar", null);
        // 设置识别领域
        mIat.setParameter("subject", null);
        // 设置语言
        mIat.setParameter("language", "zh_cn");
        // 设置中文口音：mandarin（普通话）
        mIat.setParameter("accent", "mandarin");
        // 设置语音前端点:静音超时时间，单位毫秒
        mIat.setParameter("vad_bos", "4000");
        // 设置语音后端点:后端点静音检测时间，单位毫秒
        mIat.setParameter("vad_eos", "1000");
        // 设置标点符号
        mIat.setParameter("asr_ptt", "1");

        //3、开始听写
        mIat.startListening(mRecognizerListener);
    }


    /**
     * Mirrors the shape of the recognizer's JSON (ws → cw → w), but its nested fields point at
     * AddCarNoActivity's types, and parseVoice uses those directly.
     */
    public class Voice {
        public ArrayList<AddCarNoActivity.Voice.WSBean> ws;

        public class WSBean {
            public ArrayList<AddCarNoActivity.Voice.CWBean> cw;
        }

        public class CWBean {
            public String w;
        }
    }

}

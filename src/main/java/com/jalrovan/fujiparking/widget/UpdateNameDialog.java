/*
 * Dialog for entering a new nickname. ButterKnife.bind wires the field and the cancel and confirm
 * clicks through UpdateNameDialog_ViewBinding. Confirm checks the trimmed text before passing it
 * to the hosting PersionInfoActivity.
 */
package com.jalrovan.fujiparking.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.ui.activity.user.PersionInfoActivity;
import com.jalrovan.fujiparking.utils.ToastUtil;

/**
 * 更改昵称
 */

public class UpdateNameDialog extends Dialog {
    EditText etName;
    private Context mContext;

    public UpdateNameDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_updatename);
        ButterKnife.bind(this);
        etName.setText("");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            // Checks run in order: empty, then longer than six characters, then the pattern of CJK
            // ideographs plus word characters (letters, digits, underscore). The first failure
            // shows a toast and leaves the dialog open.
            case R.id.tv_confirm:
                String newName = etName.getText().toString().trim();
                if (TextUtils.isEmpty(newName)) {
                    ToastUtil.showToast(mContext,"用户名称不能为空");
                } else if (newName.length()<1||newName.length() > 6) {
                    ToastUtil.showToast(mContext,"");
                } else if(!newName.matches("[一-龥\\w]+")){
                    ToastUtil.showToast(mContext,"昵称只能包含中文,英文和数字");
                }else{
                    // The name is only passed on when the dialog was built with a
                    // PersionInfoActivity context. This branch never dismisses; the dialog itself
                    // is handed over along with the name.
                    if(mContext instanceof PersionInfoActivity){
                        ((PersionInfoActivity) mContext).upDateName(this,newName);
                    }
                }
                break;
        }
    }

}

/*
 * Binds each vehicle record to a list row: the plate text, a verified icon and an authentication
 * block that is shown or hidden by the confirmation state. The delete and authentication buttons
 * are registered as child clicks, so the hosting screen handles them through the adapter's
 * child-click listener. The adapter listens to every row's switch and only logs the new checked
 * state.
 */
package com.jalrovan.fujiparking.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.bean.AllCarBean;
import com.jalrovan.fujiparking.utils.LogUtil;

import java.util.List;

/**
 * 车辆管理
 */

public class CarManageAdapter extends BaseQuickAdapter<AllCarBean.ResultBean, BaseViewHolder> implements CompoundButton.OnCheckedChangeListener {
    /**
     * Holds the switch of whichever row was bound most recently; convert overwrites it on every
     * bind.
     */
    private Switch switchpayment;
    public CarManageAdapter(int layoutResId, List<AllCarBean.ResultBean> data) {
        super(layoutResId, data);
    }

    public CarManageAdapter(List<AllCarBean.ResultBean> data) {
        super(data);
    }

    public CarManageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, AllCarBean.ResultBean item) {

        holder.setText(R.id.item_car_authentication, item.getCarNo());

        // State 1 means confirmed: the icon is drawn to the right of the plate and the
        // authentication block is hidden. Any other value clears the icon and shows the block.
        if (item.getConfirmState() == 1) {
            TextView viewById = holder.getView(R.id.item_car_authentication);
            Drawable drawable_one = mContext.getResources().getDrawable(R.drawable.ic_verified);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its minimum width and height.
            drawable_one.setBounds(0, 0, drawable_one.getMinimumWidth(), drawable_one.getMinimumHeight());
            viewById.setCompoundDrawables(null, null, drawable_one, null);
            holder.getView(R.id.item_fl_authentication).setVisibility(View.GONE);
        } else {
            ((TextView) holder.getView(R.id.item_car_authentication)).setCompoundDrawables(null, null, null, null);
            holder.getView(R.id.item_fl_authentication).setVisibility(View.VISIBLE);
        }
        holder.addOnClickListener(R.id.item_car_dele);
        holder.addOnClickListener(R.id.item_tv_authentication);
        switchpayment= holder.getView(R.id.switchpayment);
        // Every row's switch reports to this adapter's onCheckedChanged, which receives only the
        // button and the flag.
        switchpayment.setOnCheckedChangeListener(this);
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
            LogUtil.d("CarManageAdapter","选择");
        }else{
            LogUtil.d("CarManageAdapter","未选择");
        }
    }
}

/*
 * Binds system notice rows. The title is always set, and the logo image is loaded through the
 * image helper only when its URL is non-empty.
 */
package com.jalrovan.fujiparking.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.app.FujiApplication;
import com.jalrovan.fujiparking.bean.SystemWindowBean;
import com.jalrovan.fujiparking.utils.ImageHelper;

import java.util.List;

public class SystemWindowAdapter extends BaseQuickAdapter<SystemWindowBean.ResultBean, BaseViewHolder> {
    public SystemWindowAdapter(int layoutResId, List<SystemWindowBean.ResultBean> data) {
        super(layoutResId, data);
    }

    public SystemWindowAdapter(List<SystemWindowBean.ResultBean> data) {
        super(data);
    }

    public SystemWindowAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, SystemWindowBean.ResultBean item) {
        holder.setText(R.id.item_system_window_textview, item.getTitle());
        // A null or empty logo skips loading and leaves the image view as it was.
        if (!TextUtils.isEmpty(item.getLogo())) {
            // A new helper is built for each bound row, using the application context rather than
            // the row's context.
            ImageHelper imageHelper = new ImageHelper(FujiApplication.getInstance());
            imageHelper.display(holder.getView(R.id.item_system_window_imageview), item.getLogo());
        }

    }
}

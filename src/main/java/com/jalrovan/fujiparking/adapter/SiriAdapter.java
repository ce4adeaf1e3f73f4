package com.jalrovan.fujiparking.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.bean.SiriBean;

import java.util.List;

public class SiriAdapter extends BaseQuickAdapter<SiriBean, BaseViewHolder> {
    public SiriAdapter(int layoutResId, List<SiriBean> data) {
        super(layoutResId, data);
    }

    public SiriAdapter(List<SiriBean> data) {
        super(data);
    }

    public SiriAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SiriBean item) {
        if (item.isError()) {
            helper.getView(R.id.item_siri_two_content).setBackground(null);
            helper.setText(R.id.item_siri_two_content, item.getmContent());
            helper.getView(R.id.item_siri_tip).setVisibility(View.VISIBLE);
        } else {
            helper.setText(R.id.item_siri_two_content, item.getmContent());
          }
        }
    }

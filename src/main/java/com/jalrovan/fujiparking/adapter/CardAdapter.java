/*
 * Binds parking-card records to rows, choosing between a monthly layout with an end date and a
 * stored-value layout with a balance. Both layouts register the submit button as a child click for
 * the host to handle. The file also carries BigDecimal helpers: round and round2 round half-up to
 * a given number of places, add sums two decimal strings exactly, and roundDS rounds with a
 * caller-chosen mode and strips trailing zeros.
 */
package com.jalrovan.fujiparking.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.bean.CardBean;
import com.jalrovan.fujiparking.utils.LogUtil;

import java.math.BigDecimal;
import java.util.List;

public class CardAdapter extends BaseQuickAdapter<CardBean.ResultBean, BaseViewHolder> {
    public CardAdapter(int layoutResId, List<CardBean.ResultBean> data) {
        super(layoutResId, data);
    }

    public CardAdapter(List<CardBean.ResultBean> data) {
        super(data);
    }

    public CardAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CardBean.ResultBean item) {
        // Card type 1 is a monthly card; any other type is treated as a stored-value card.
        if (item.getCardType() == 1) {
            holder.setText(R.id.item_card_type, "月租车");
            holder.setText(R.id.item_card_timeorbalance, "有效期至");
            // Keeps only the first ten characters of the end date string; a shorter string throws
            // StringIndexOutOfBoundsException.
            holder.setText(R.id.item_card_vlue, item.getEndDate().substring(0, 10));
            holder.setText(R.id.item_card_submit, "立即续费");
            holder.addOnClickListener(R.id.item_card_submit);
        } else {
            holder.setText(R.id.item_card_type, "储值车");
            holder.setText(R.id.item_card_timeorbalance, "余额");
            // The balance string is parsed to a double and rounded to two places, so "12.345"
            // shows "12.35" while "5" shows "5.0". A non-numeric balance throws
            // NumberFormatException.
            holder.setText(R.id.item_card_vlue, "" + round(Double.valueOf(item.getBalance()), 2));
            LogUtil.d(TAG, "item.getBalance()====item.getBalance()==" + item.getBalance());
            holder.setText(R.id.item_card_submit, "立即充值");
            holder.addOnClickListener(R.id.item_card_submit);

        }
        holder.setText(R.id.item_card_carno, item.getCarNo());
        holder.setText(R.id.item_card_name, item.getParkName());
    }


    public static final int ROUND_DOWN = 1;

    /**
     * Rounds half-up by dividing by one at the requested scale. A null value becomes 0.0 and a
     * negative scale throws. Building the BigDecimal from Double.toString keeps the printed
     * digits, so 2.675 rounds to 2.68.
     */
    public double round(Double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        } else {
            BigDecimal b;
            if (v == null) {
                b = new BigDecimal("0.0");
            } else {
                b = new BigDecimal(Double.toString(v));
            }

            BigDecimal one = new BigDecimal("1");
            return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
    }
    /**
     * Runs the same steps as round and gives the same result for the same arguments.
     */
    public double round2(Double v, int scale) {

        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        } else {
            BigDecimal b;
            if (v == null) {
                b = new BigDecimal("0.0");
            } else {
                b = new BigDecimal(Double.toString(v));
            }

            BigDecimal one = new BigDecimal("1");
            return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
    }

    // 相加
    public static String add(String v1, String v2) {
        // A string that is not a decimal number throws NumberFormatException, and a null string
        // throws as well.
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);

        // add相加
        BigDecimal rb = b1.add(b2);
        // toPlainString avoids exponent notation, so "1E+3" plus "0" returns "1000".
        return rb.toPlainString();
    }

    /**
     * 功能描述：按指定舍入方式处理。保留位数(大于等于0)
     */
    public static String roundDS(double data, int saveBit, int roundType) {
        if (saveBit < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        // roundType is a BigDecimal rounding-mode constant. For example, 3.14159 with saveBit 2
        // and ROUND_HALF_UP gives "3.14", and 10.0 with saveBit 2 gives "10" after trailing zeros
        // are stripped.
        BigDecimal decimal = new BigDecimal(Double.toString(data));
        return decimal.setScale(saveBit, roundType).stripTrailingZeros().toPlainString();
    }
}

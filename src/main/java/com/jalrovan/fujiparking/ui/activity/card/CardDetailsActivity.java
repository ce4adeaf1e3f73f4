/*
 * Shows one parking card passed in from CardActivity: its type label, plate, lot name and either
 * an end date or a balance. The bean arrives as a Serializable extra under "cardBean". Everything
 * is set once in onCreate and nothing is refreshed afterward.
 */
package com.jalrovan.fujiparking.ui.activity.card;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.bean.CardBean;
import com.jalrovan.fujiparking.ui.activity.BaseActivity;

/*
 *车辆卡包中车卡的详情
 */

public class CardDetailsActivity extends BaseActivity {
    TextView cardDetailsType;
    TextView cardDetailsCarno;
    TextView cardDetailsParkingname;
    TextView cardDetailsTip;
    TextView cardDetailsBalanceortime;
    private Intent intent;
    private CardBean.ResultBean cardBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_details);
        ButterKnife.bind(this);

        intent = getIntent();
        if (intent != null) {
            cardBean = (CardBean.ResultBean) intent.getSerializableExtra("cardBean");
            // Card type 1 gets the monthly-card texts and an expiry date; any other type is
            // treated as a stored-value card showing its balance.
            if (cardBean.getCardType() == 1) {
                cardDetailsType.setText("月租车");
                cardDetailsTip.setText("有效期至: ");
                // Keeps only the first ten characters of the end date, so the stored string must
                // be at least ten characters long or substring throws
                // StringIndexOutOfBoundsException.
                String subDate = cardBean.getEndDate().substring(0, 10);
                cardDetailsBalanceortime.setText(subDate);
            } else {
                cardDetailsType.setText("储蓄车");
                cardDetailsTip.setText("卡内余额: ");
                // Concatenation turns the balance into text before setText sees it.
                cardDetailsBalanceortime.setText("" + cardBean.getBalance()) ;
            }
            cardDetailsCarno.setText(cardBean.getCarNo());
            cardDetailsParkingname.setText(cardBean.getParkName());
        }


    }

    @Override
    protected void clearData() {

    }
}

/*
 * A place-search screen. Each change to the auto-complete field fires an asynchronous AMap
 * input-tip query, and the newest answer fills the upper list. A second list shows earlier picks
 * from a SQLite history table, newest first. Picking a tip stores its name and address in history
 * and sets it as the result; the screen then finishes or, when opened with the isHome extra,
 * starts MapActivity with it. Picking a history row copies its name into the field, and the footer
 * under that list empties the table. The database handle is shared: initView opens it,
 * queryAllData closes it, and each write reopens and closes it.
 */
package com.jalrovan.fujiparking.ui.activity.map;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.bean.SearchBean;
import com.jalrovan.fujiparking.db.SearchHistorySQLiteHelper;
import com.jalrovan.fujiparking.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class InputTipsActivity extends BaseActivity implements Inputtips.InputtipsListener,
        AdapterView.OnItemClickListener, TextWatcher, View.OnClickListener {


    private AutoCompleteTextView search;
    /**
     * Holds the tips of the last accepted result. onGetInputtips replaces it with the list the SDK
     * passed, so the adapter shares this same list and clearing it empties the visible rows.
     */
    private List<Tip> mCurrentTipList = new ArrayList<>();
    private InputTipsAdapter searchAdapter;
    private ListView listView;
    private ListView listView2;
    private SearchAdapter historyAdater;
    private View footerView;
    private SearchHistorySQLiteHelper helper = new SearchHistorySQLiteHelper(this);
    private SQLiteDatabase db;
    /**
     * History rows for listView2; the history adapter holds this same list, so clearing it and
     * notifying empties the view.
     */
    private List<SearchBean> list = new ArrayList<>();
    /**
     * Read after getHistory. When true, picking a tip opens MapActivity instead of finishing.
     */
    private boolean isHome;
    // 最近一次的提示请求，较早请求的迟到结果不再显示
    private Inputtips latestInputtips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_input_tips);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // initView must run before getHistory, because queryAllData reads through the database
        // handle that initView opens.
        initView();
        getHistory();
        isHome = getIntent().getBooleanExtra("isHome", false);
    }

    @Override
    protected void clearData() {

    }

    /**
     * The clear-history footer is added only when rows exist at this moment, so an empty table
     * leaves the list hidden with no footer. The footer is added as not selectable, so its taps
     * reach onClick rather than onItemClick.
     */
    private void getHistory() {
        queryAllData();
        historyAdater = new SearchAdapter(this, list);
        if (historyAdater.getCount() == 0) {
            listView2.setVisibility(View.GONE);
        } else {
            listView2.setVisibility(View.VISIBLE);
            footerView = LayoutInflater.from(this).inflate(R.layout.item_search_history_footerview, null);
            listView2.addFooterView(footerView, null, false);
            footerView.setOnClickListener(this);
        }
        listView2.setAdapter(historyAdater);
        historyAdater.notifyDataSetChanged();
    }

    private void initView() {
        search = findViewById(R.id.map_search);
        listView = findViewById(R.id.listView);
        listView2 = findViewById(R.id.listView2);
        listView.setOnItemClickListener(this);
        listView2.setOnItemClickListener(this);
        // 输入1个字符起开始提示
        search.setThreshold(1);
        // 监听输入变化
        search.addTextChangedListener(this);

        db = helper.getWritableDatabase();


    }

    @Override
    public void onClick(View v) {
        // Only the history footer registers this listener, so any call here means clear all
        // history: table rows, the shared in-memory list, and the list's visibility.
        deleteData();
        list.clear();
        listView2.setVisibility(View.GONE);
        historyAdater.notifyDataSetChanged();
    }

    private void deleteData() {
        db = helper.getWritableDatabase();
        // 删除全部历史记录
        db.execSQL("delete from history");
        db.close();
    }


    /**
     * Adds one row per picked tip with no check for an existing entry, so picking the same place
     * twice stores two rows.
     */
    private void insertData(Tip tip) {
        db = helper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", tip.getName());
        contentValues.put("address", tip.getAddress());
        db.insert("history", null, contentValues);
        db.close();
    }

    //查询所有数据
    public List<SearchBean> queryAllData() {
        // Rows come ordered by id descending, so the latest insert is first. Each becomes a
        // SearchBean appended to the list field, and that same list is returned. Both cursor and
        // database are closed, so later writes must reopen the database.
        Cursor cursor = db.query("history", null, null, null, null, null, "id desc", null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String address = cursor.getString(cursor.getColumnIndex("address"));
                SearchBean bean = new SearchBean();
                bean.setId(id);
                bean.setName(name);
                bean.setAddress(address);
                list.add(bean);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return list;
    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    /**
     * 当用户输入时回调
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s)) {
            listView.setVisibility(View.VISIBLE);
            String newText = s.toString().trim();
            InputtipsQuery inputTip = new InputtipsQuery(newText, "");
            inputTip.setCityLimit(true);
            // Each keystroke builds a new request, and earlier ones are not cancelled; their
            // replies are only ignored when they arrive.
            final Inputtips inputTips = new Inputtips(this, inputTip);
            latestInputtips = inputTips;
            inputTips.setInputtipsListener((tipList, rCode) -> {
                // Example: typing "p" then "pa" starts two requests. If the "p" reply arrives
                // after "pa" began, latestInputtips already points at the "pa" request, so the
                // reply is dropped.
                if (inputTips == latestInputtips) {
                    onGetInputtips(tipList, rCode);
                }
            });
            inputTips.requestInputtipsAsyn();
        } else {
            listView.setVisibility(View.GONE);
            // searchAdapter stays null until a first result arrives, hence the check before
            // clearing and notifying.
            if (searchAdapter != null && mCurrentTipList != null) {
                mCurrentTipList.clear();
                searchAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 输入提示结果的回调
     */
    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        if (rCode == 1000) {// 正确返回
            mCurrentTipList = tipList;
            // A fresh adapter is built each time because the list object itself is replaced.
            searchAdapter = new InputTipsAdapter(this, mCurrentTipList);
            listView.setAdapter(searchAdapter);
            searchAdapter.notifyDataSetChanged();

        } else {
            // A failed reply leaves the previous tips on screen and only shows the code.
            Toast.makeText(this, "错误码 :" + rCode, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.listView:
                if (mCurrentTipList != null) {
                    Log.d("MapActivity", "onItemClick==onItemClick==");
                    // position indexes mCurrentTipList directly, since listView has no header or
                    // footer.
                    Tip tip = mCurrentTipList.get(position);
                    Log.d("MapActivity", "onItemClick.get==SPUtil.onItemClick==" + tip);
                    insertData(tip);
                    Intent intent = new Intent();
                    intent.putExtra("tip", tip);
                    // The result is set in both branches, but with isHome this activity is not
                    // finished and stays beneath MapActivity.
                    setResult(RESULT_OK, intent);

                    if (isHome) {
                        Intent intent1 = new Intent(InputTipsActivity.this, MapActivity.class);
                        intent1.putExtra("isInput", true);
                        intent1.putExtra("inputTip", tip);
                        startActivity(intent1);
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.listView2:
                String name = list.get(position).getName();
                // Setting the text fires onTextChanged, so a history pick starts a new tip search
                // for that name rather than returning it.
                search.setText(name);
                break;
        }

    }

    /**
     * Called through the binding class when map_back is tapped.
     */
    public void onViewClicked() {
        finish();
    }
}

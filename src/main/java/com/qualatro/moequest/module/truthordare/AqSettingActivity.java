/*
 * Settings screen for the quick question game: it edits the seconds between questions, a theme
 * title, and the stored question list that AqActivity reads. Both text fields save to SPUtil on
 * every edit: the interval as an integer under RANDOM_AQ_NUM_VALUE, and the theme under
 * "sp_aq_random_theme". The question list lives in DBManager's dbnamelistaq table and is shown
 * through a SimpleCursorAdapter. A list can be changed by a single add, a bulk edit, a long-press
 * delete, or a list returned from RandomRecordsActivity. Each of these writes the table first and
 * then swaps in a new cursor, so the view matches the table.
 */
package com.qualatro.moequest.module.truthordare;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualatro.moequest.utils.DBManager;
import com.qualatro.moequest.utils.SPUtil;
import com.zdkj.truthordare.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends ListActivity, so setListAdapter and getListView act on the ListView that
 * activity_aq_setting must provide with the id android.R.id.list.
 */
public class AqSettingActivity extends ListActivity {

    /**
     * Holds the only cursor over the question table. Each change replaces it through changeCursor,
     * which closes the previous cursor.
     */
    private SimpleCursorAdapter adapter;
    private Button addBtn;
    private Button addMoreBtn;
    private TextView ivRightTv;

    TextView titleTv;

    ImageView backIv;

    EditText num_value_et;

    EditText theme_value_et;

    /**
     * Replaced by the list parsed in onActivityResult.
     */
    private List<String> labels;
    private LinearLayout repeatll;
    private CheckBox repeatcb;
    /**
     * Key for the interval between questions, in seconds. AqActivity reads it with a default of 3
     * and multiplies by 1000, so a stored 5 becomes a 5000 ms timer period.
     */
    public static String RANDOM_AQ_NUM_VALUE   = "RANDOM_AQ_NUM_VALUE";
    public static String RANDOM_NAME_REPEAT_VALUE    = "random_name_repeat_value";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aq_setting);
        initView();
    }

    private void initView() {

        labels     = new ArrayList<String>();
        titleTv = (TextView) findViewById(R.id.tool_title_tv);
        titleTv.setText("设置名单");
        ivRightTv = (TextView) findViewById(R.id.ivRightTv);
        ivRightTv.setVisibility(View.GONE);
        ivRightTv.setText("历史记录");
        ivRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AqSettingActivity.this, RandomRecordsActivity.class);
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(intent, 1);
            }
        });
        backIv = (ImageView) findViewById(R.id.ivLeftIv);
        backIv.setBackgroundResource(R.mipmap.icon_back);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        num_value_et = (EditText)findViewById(R.id.num_value_et);
        // Shows the stored interval, or 3 when none has been saved yet.
        num_value_et.setText(SPUtil.get(this, RANDOM_AQ_NUM_VALUE,3).toString());
        num_value_et.addTextChangedListener( new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Saves on each edit that parses as an integer. Empty or non-numeric text
                    // makes parseInt throw, the catch swallows it, and the last valid number stays
                    // stored. Typing 12 saves 1 and then 12.
                    SPUtil.put(AqSettingActivity.this, RANDOM_AQ_NUM_VALUE, Integer.parseInt(s.toString()));
                } catch (Exception e) {   // 输入为空异常

                }
            }
        });

        theme_value_et = (EditText)findViewById(R.id.theme_value_et);
        // Empty string is the default when no theme was saved. The cast relies on this key holding
        // a String.
        theme_value_et.setText((String)SPUtil.get(this, "sp_aq_random_theme", ""));
        theme_value_et.addTextChangedListener( new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Saves every edit, including empty text.
                    SPUtil.put(AqSettingActivity.this, "sp_aq_random_theme", s.toString());
                } catch (Exception e) {   // 输入为空异常

                }
            }
        });

        addBtn = (Button) findViewById(R.id.add_btn);
        addBtn.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // 弹出dialog添加一条记录
                AlertDialog.Builder dialog_inPut = new AlertDialog.Builder(AqSettingActivity.this);
                dialog_inPut.setTitle("添加问题项");
                LinearLayout layout = (LinearLayout) LayoutInflater.from(AqSettingActivity.this).inflate(R.layout.edit_cell, null);
                dialog_inPut.setView(layout);
                // Looked up in the inflated dialog layout, not the activity, because that view is
                // not part of the activity's content.
                final EditText et_text = (EditText) layout.findViewById(R.id.editText1);
                dialog_inPut.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        System.out.println(et_text.getText().toString());
                        // Only empty text is rejected; text made only of spaces is still stored.
                        if(et_text.getText().length() != 0){
                            DBManager.insert(AqSettingActivity.this, et_text.getText().toString(), DBManager.dbnamelistaq);
                            // A new cursor is fetched after the insert so the list shows the new
                            // row.
                            adapter.changeCursor(DBManager.getCursor(AqSettingActivity.this, DBManager.dbnamelistaq));
                        }
                        else Toast.makeText(AqSettingActivity.this, "文本为空，请重新输入", Toast.LENGTH_SHORT).show();
                    }
                });
                dialog_inPut.setNegativeButton("取消", null);
                dialog_inPut.show();
            }
        });

        addMoreBtn = (Button) findViewById(R.id.add_more_btn);
        addMoreBtn.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // 弹出dialog添加多条记录
                AlertDialog.Builder dialog_inPut = new AlertDialog.Builder(AqSettingActivity.this);
                dialog_inPut.setTitle("批量管理(每行添加一项)");
                LinearLayout layout = (LinearLayout) LayoutInflater.from(AqSettingActivity.this).inflate(R.layout.multi_edit_cell, null);
                dialog_inPut.setView(layout);
                final EditText et_text = (EditText) layout.findViewById(R.id.multi_editext);

                // Fills the box with the current entries, one per line, so confirming unchanged
                // text writes back the same list. For ["a", "b"] the loop adds "a\n", and the last
                // entry is appended without a newline, giving "a\nb".
                List<String> array = DBManager.queryAll(AqSettingActivity.this, DBManager.dbnamelistaq);
                for(int i =0; i < array.size() -1;i++){
                    et_text.setText(et_text.getText().toString() + array.get(i) + "\n");
                }
                // With an empty table array.get(-1) throws, and the catch leaves the box empty.
                try{
                    et_text.setText(et_text.getText().toString() + array.get(array.size()-1));
                }catch(Exception e){

                }

                dialog_inPut.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        System.out.println(et_text.getText().toString());
                        // 清空后按行重新写入
                        DBManager.removeAll(AqSettingActivity.this, DBManager.dbnamelistaq);
                        // Each newline ends one entry, and the text after the last newline is
                        // inserted after the loop. Blank lines add none, as with a single add:
                        // "a\n\nb" stores "a" and "b", and empty text empties the list.
                        String temp ="";
                        for(int i =0; i < et_text.getText().length();i++){
                            String string = et_text.getText().toString();
                            if(string.charAt(i) == '\n'){
                                if(temp.length() != 0)
                                    DBManager.insert(AqSettingActivity.this, temp, DBManager.dbnamelistaq);
                                temp = "";
                                continue;
                            }
                            else
                                temp += string.charAt(i);
                        }
                        if(temp.length() != 0)
                            DBManager.insert(AqSettingActivity.this, temp, DBManager.dbnamelistaq);
                        // The cursor is refreshed once after all inserts, so the list redraws only
                        // after the whole rewrite.
                        adapter.changeCursor(DBManager.getCursor(AqSettingActivity.this, DBManager.dbnamelistaq));
                    }
                });
                dialog_inPut.setNegativeButton("取消", null);
                dialog_inPut.show();
            }
        });

        // Maps the cursor's "string" column onto the single text line of each row. CursorAdapter
        // also needs the cursor to include an _id column.
        adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, DBManager.getCursor(this, DBManager.dbnamelistaq), new String[]{"string"}, new int[]{android.R.id.text1});
        setListAdapter(adapter);
        getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int postion, long id) {
                new AlertDialog.Builder(AqSettingActivity.this).setTitle("提示").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes using the adapter's current cursor and the pressed row position,
                        // then replaces the cursor so later positions match the new table.
                        DBManager.remove(AqSettingActivity.this, adapter.getCursor(), postion, DBManager.dbnamelistaq);
                        adapter.changeCursor(DBManager.getCursor(AqSettingActivity.this, DBManager.dbnamelistaq));
                    }
                }).setNegativeButton("取消", null).setMessage("确定要删除该项吗？").show();
                // Returning true consumes the long press, so no ordinary item click follows it.
                return true;
            }
        });


        try{
            if(Integer.parseInt(num_value_et.getText().toString()) < 2){
                repeatll.setVisibility(View.GONE);
            } else {
                repeatll.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //处理历史记录的回调
        if (requestCode == 1 && resultCode == 1) {
            // The table is cleared first, so the returned entries replace the list instead of
            // being added to it.
            DBManager.removeAll(AqSettingActivity.this, DBManager.dbnamelistaq);
            Gson gson = new Gson();
            String jsonStr = data.getStringExtra("data");
            String title = data.getStringExtra("name");
            // Setting the text fires the theme TextWatcher, so the returned name is also saved
            // under "sp_aq_random_theme".
            theme_value_et.setText(title);
            // The anonymous TypeToken subclass keeps the List<String> element type for Gson. A
            // "data" extra of ["a","b"] inserts "a" and then "b", in that order.
            labels = gson.fromJson(jsonStr, new TypeToken<List<String>>() {
            }.getType());
            for (int i = 0; i < labels.size(); i++) {
                DBManager.insert(AqSettingActivity.this, labels.get(i), DBManager.dbnamelistaq);
            }
            adapter.changeCursor(DBManager.getCursor(AqSettingActivity.this, DBManager.dbnamelistaq));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // changeCursor closes the list's last cursor.
        adapter.changeCursor(null);
    }

}

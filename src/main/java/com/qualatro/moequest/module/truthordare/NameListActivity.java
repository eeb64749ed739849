/*
 * Keeps a list of draw items in DBManager's dbnamelist table and shows it through a cursor
 * adapter, along with three settings stored with SPUtil: the count of names to draw, whether
 * repeats are allowed, and a theme text. Items can be added one at a time, replaced all at once
 * from a multi-line editor, deleted by long press, or replaced by a list returned from
 * RandomRecordsActivity. After each change to the table, the adapter gets a fresh cursor from
 * DBManager.getCursor so the list matches the table. The repeat-option row is visible only while
 * the count field holds a number of 2 or more.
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
import android.widget.CompoundButton;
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

public class NameListActivity extends ListActivity {

    private SimpleCursorAdapter adapter;
    /**
     * Starts empty in initView and is reassigned only in onActivityResult, to the list parsed from
     * the history screen.
     */
    private List<String> labels;
    private Button addBtn, addMoreBtn;
    private CheckBox repeatcb;
    private LinearLayout repeatll;
    TextView titleTv;
    ImageView backIv;
    EditText num_value_et, theme_value_et;
    /**
     * SPUtil key for the draw count; the count field restores it and saves to it on every valid
     * edit.
     */
    public static String RANDOM_NAME_NUM_VALUE = "random_name_num_value";
    /**
     * SPUtil key for the repeat flag that the checkbox restores and saves.
     */
    public static String RANDOM_NAME_REPEAT_VALUE = "random_name_repeat_value";
    /**
     * Right-hand toolbar text that opens the history screen.
     */
    private TextView ivRightTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_mode);


        initView();

    }


    /**
     * Inicializamos todo
     */
    private void initView() {

        repeatll = (LinearLayout) findViewById(R.id.repeat_ll);
        repeatcb = (CheckBox) findViewById(R.id.repeat_cb);
        // The default false is used when no flag has been saved yet.
        boolean repeat_value = (Boolean) SPUtil.get(this, RANDOM_NAME_REPEAT_VALUE, false);
        if (repeat_value) {
            repeatcb.setChecked(true);
        } else {
            repeatcb.setChecked(false);
        }
        // Each toggle is saved at once, and an exception from the save is swallowed, so the
        // checkbox still changes state.
        repeatcb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                try {
                    if (b) {
                        SPUtil.put(NameListActivity.this, RANDOM_NAME_REPEAT_VALUE, true);
                    } else {
                        SPUtil.put(NameListActivity.this, RANDOM_NAME_REPEAT_VALUE, false);
                    }
                } catch (Exception e) {

                }
            }
        });

        labels = new ArrayList<String>();


        titleTv = (TextView) findViewById(R.id.tool_title_tv);
        titleTv.setText("名单模式");
        ivRightTv = (TextView) findViewById(R.id.ivRightTv);
        ivRightTv.setVisibility(View.VISIBLE);
        ivRightTv.setText("历史记录");
        ivRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NameListActivity.this, RandomRecordsActivity.class);
                // Request code 1 must match the check in onActivityResult, which also requires
                // result code 1 before it replaces the list.
                startActivityForResult(intent, 1);
            }
        });
        backIv = (ImageView) findViewById(R.id.ivLeftIv);
        backIv.setBackgroundResource(R.mipmap.icon_back);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        num_value_et = (EditText) findViewById(R.id.num_value_et);
        // Defaults to 1 when nothing is saved. The text is set before the watcher is attached, so
        // this initial value does not trigger a save or a visibility change.
        num_value_et.setText(SPUtil.get(this, RANDOM_NAME_NUM_VALUE, 1).toString());
        num_value_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Only text that parses as an int reaches put. Blank or non-numeric text
                    // throws first, keeps the old saved count and hides the repeat row. For
                    // example, "3" saves 3 and shows the row, "1" saves 1 and hides it, and ""
                    // hides it and saves nothing.
                    SPUtil.put(NameListActivity.this, RANDOM_NAME_NUM_VALUE, Integer.parseInt(s.toString()));

                    if (Integer.parseInt(s.toString()) < 2) {
                        repeatll.setVisibility(View.GONE);
                    } else {
                        repeatll.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    repeatll.setVisibility(View.GONE);
                }
            }
        });
        theme_value_et = (EditText) findViewById(R.id.theme_value_et);
        // Restores the theme, or empty if unset; onActivityResult later writes into this field,
        // and the watcher below then saves that value.
        theme_value_et.setText((String) SPUtil.get(this, "sp_random_theme", ""));
                theme_value_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Saves every edit, including an empty field.
                    SPUtil.put(NameListActivity.this, "sp_random_theme", s.toString());

                } catch (Exception e) {

                }
            }
        });
        addBtn = (Button) findViewById(R.id.add_btn);
        addBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        NameListActivity.this);
                builder.setTitle("添加抽签项");
                LinearLayout ll = (LinearLayout) LayoutInflater.from(
                        NameListActivity.this).inflate(R.layout.edit_cell, null);
                builder.setView(ll);
                final EditText editText = (EditText) ll.findViewById(R.id.editText1);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        System.out.println(editText.getText().toString());
                        // Empty input only shows a toast and inserts nothing; whitespace-only text
                        // still counts as non-empty.
                        if (editText.getText().length() != 0) {
                            DBManager.insert(NameListActivity.this, editText
                                    .getText().toString(), DBManager.dbnamelist);
                            // A new cursor is needed because the old one does not show the row
                            // just inserted.
                            adapter.changeCursor(DBManager.getCursor(
                                    NameListActivity.this, DBManager.dbnamelist));
                        } else
                            Toast.makeText(NameListActivity.this, "文本为空，请重新输入",
                                    Toast.LENGTH_SHORT).show();
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.show();
            }
        });

        addMoreBtn = (Button) findViewById(R.id.add_more_btn);
        addMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(NameListActivity.this);
                builder.setTitle(R.string.addmoretips);
                LinearLayout ll = (LinearLayout) LayoutInflater.from(NameListActivity.this).inflate(R.layout.multi_edit_cell, null);
                builder.setView(ll);
                final EditText editText = (EditText) ll.findViewById(R.id.multi_editext);
                // Prefills the editor with the current items: every item but the last gets a
                // trailing newline and the last is appended bare, so [a, b, c] becomes "a\nb\nc".
                // With an empty list, get(-1) throws and the catch leaves the box empty.
                List<String> list = DBManager.queryAll(NameListActivity.this, DBManager.dbnamelist);
                for (int i = 0; i < list.size() - 1; i++) {
                    editText.setText(editText.getText().toString() + list.get(i) + "\n");
                }
                try {
                    editText.setText(editText.getText().toString() + list.get(list.size() - 1));
                } catch (Exception e) {
                }
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String text = "";
                        System.out.println(editText.getText().toString());
                        // The whole table is cleared before the lines are inserted, so the box's
                        // text replaces the list; cancelling never reaches this point and leaves
                        // the list unchanged.
                        DBManager.removeAll(NameListActivity.this, DBManager.dbnamelist);
                        // 每行作为一个抽签项写入
                        for (int temp = 0; temp < editText.getText().length(); temp++) {
                            String addString = editText.getText().toString();
                            // Characters collect into text until a newline, then non-empty text is
                            // inserted. For "a\n\nb", the first newline inserts "a", the second
                            // inserts nothing, and "b" is left for the insert after the loop.
                            if (addString.charAt(temp) != '\n') {
                                text += addString.charAt(temp);
                            } else {
                                if (text.length() != 0)
                                    DBManager.insert(NameListActivity.this, text, DBManager.dbnamelist);
                                text = "";
                            }
                        }
                        // The text after the last newline is inserted too. Empty lines add no item,
                        // as with a single add, so an emptied box empties the list.
                        if (text.length() != 0)
                            DBManager.insert(NameListActivity.this, text, DBManager.dbnamelist);
                        adapter.changeCursor(DBManager.getCursor(NameListActivity.this, DBManager.dbnamelist));
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.show();
            }
        });

        // Binds the cursor's "string" column to the row text; as CursorAdapter requires, the
        // cursor must also carry an _id column.
        adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1,
                DBManager.getCursor(this, DBManager.dbnamelist),
                new String[]{"string"},
                new int[]{android.R.id.text1});
        setListAdapter(adapter);

        // Returning true consumes the long press, so it does not also count as a click.
        getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                           int postion, long arg3) {

                AlertDialog.Builder builder = new AlertDialog.Builder(NameListActivity.this);
                builder.setTitle("提示")
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // The position indexes rows of the adapter's current
                                        // cursor, so the item is removed by position in the cursor
                                        // that is currently displayed.
                                        DBManager.remove(NameListActivity.this,
                                                adapter.getCursor(), postion,
                                                DBManager.dbnamelist);
                                        adapter.changeCursor(DBManager.getCursor(
                                                NameListActivity.this,
                                                DBManager.dbnamelist));
                                    }
                                })
                        .setNegativeButton("取消", null)
                        .setMessage("确定要删除该项吗？").show();
                return true;
            }
        });

        // Needed because the watcher was attached after the initial setText and did not run for
        // the restored count. A non-numeric value leaves the row's visibility as the layout sets
        // it.
        try {
            if (Integer.parseInt(num_value_et.getText().toString()) < 2) {
                repeatll.setVisibility(View.GONE);
            } else {
                repeatll.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 replaces the list; any other result, such as backing out, leaves the
        // table untouched.
        if (requestCode == 1 && resultCode == 1) {
            DBManager.removeAll(NameListActivity.this, DBManager.dbnamelist);
            Gson gson = new Gson();
            // The "name" extra becomes the theme, and setting it fires the theme watcher, which
            // saves it.
            String theme = data.getStringExtra("name");
            theme_value_et.setText(theme);

            // The "data" extra is a JSON array of strings; each string is inserted in order after
            // the table was cleared above.
            List<String> list = gson.fromJson(data.getStringExtra("data"), new TypeToken<List<String>>() {
            }.getType());
            labels = list;
            for (int i = 0; i < labels.size(); i++) {
                DBManager.insert(NameListActivity.this, labels.get(i),
                        DBManager.dbnamelist);
            }

            adapter.changeCursor(DBManager.getCursor(NameListActivity.this, DBManager.dbnamelist));


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // changeCursor closes the list's last cursor.
        adapter.changeCursor(null);
    }
}

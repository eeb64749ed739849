/*
 * Lists the strings stored in DBManager's dbnamelist92 table and edits them through dialogs,
 * following the same steps as CustomFragment1 against its own table. A single entry can be added,
 * one can be deleted by a confirmed long press, and the batch dialog replaces the whole table with
 * the lines of a text box. initViews expects the binder to have set addBtn, addMoreBtn and
 * listView, and it builds the adapter shared by every callback. After each write through DBManager
 * the adapter gets a new cursor from getCursor, and onDestroyView passes null so the last one is
 * closed.
 */
package com.qualatro.moequest.module.truthordare;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import com.qualatro.moequest.base.RxBaseFragment;
import com.qualatro.moequest.utils.DBManager;
import com.zdkj.truthordare.R;

import java.util.List;

public class CustomFragment2 extends RxBaseFragment implements View.OnClickListener
{
    Button addBtn;
    Button addMoreBtn;
    ListView listView;

    private List<String> labels;
    /**
     * Set only in initViews, and the callbacks and onDestroyView use it without a null check.
     */
    private SimpleCursorAdapter adapter;

    public static CustomFragment2 newInstance()
    {
        return new CustomFragment2();
    }

    @Override
    public int getLayoutId()
    {
        // This layout must hold add_btn, add_more_btn and list_lv, which the binder looks up as
        // required.
        return R.layout.fragment_custom2;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // changeCursor closes the list's last cursor; a new view makes a new adapter.
        adapter.changeCursor(null);
    }

    @Override
    public void initViews()
    {
        addBtn.setOnClickListener(this);
        addMoreBtn.setOnClickListener(this);
        // Rows show the cursor's "string" column in text1, and the cursor must also have the _id
        // column that SimpleCursorAdapter requires.
        adapter = new SimpleCursorAdapter(getActivity(), android.R.layout.simple_list_item_1, DBManager.getCursor(getActivity(), DBManager.dbnamelist92), new String[]{"string"},
                new int[]{android.R.id.text1});
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
        {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id)
            {
                new AlertDialog.Builder(getActivity()).setTitle("提示")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // position refers to the cursor currently displayed, so that
                                // cursor is passed before the next line swaps in a new one.
                                DBManager.remove(getActivity(), adapter.getCursor(), position, DBManager.dbnamelist92);
                                // changeCursor closes the replaced cursor, unlike swapCursor.
                                adapter.changeCursor(DBManager.getCursor(getActivity(), DBManager.dbnamelist92));
                            }
                        }).setNegativeButton("取消", null).setMessage("确定要删除该项吗？").show();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        // Only addBtn and addMoreBtn get this listener, and any other id matches no case.
        switch (v.getId())
        {
            case R.id.add_btn:
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("添加抽签项");
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.edit_cell, null);
                builder.setView(layout);
                final EditText editText = (EditText) layout.findViewById(R.id.editText1);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        System.out.println(editText.getText().toString());
                        // Only a zero-length text is rejected with a toast, so spaces alone pass
                        // and are stored.
                        if (editText.getText().length() != 0)
                        {
                            DBManager.insert(getActivity(), editText.getText().toString(), DBManager.dbnamelist92);
                            // Querying again makes the list include the row just inserted.
                            adapter.changeCursor(DBManager.getCursor(getActivity(), DBManager.dbnamelist92));
                        } else
                        {
                            Toast.makeText(getActivity(), "文本为空，请重新输入", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.show();
                break;

            case R.id.add_more_btn:
                AlertDialog.Builder multibuilder = new AlertDialog.Builder(getActivity());
                multibuilder.setTitle("批量管理(每行添加一个名单)");
                LayoutInflater multiinflater = LayoutInflater.from(getActivity());
                LinearLayout multilayout = (LinearLayout) multiinflater
                        .inflate(R.layout.multi_edit_cell, null);
                multibuilder.setView(multilayout);
                final EditText multiEditText = (EditText) multilayout.findViewById(R.id.multi_editext);
                // Pre-filling with all stored entries, one per line, means confirming without
                // edits stores the same entries.
                List<String> list = DBManager.queryAll(getActivity(), DBManager.dbnamelist92);
                // All entries except the last are followed by a newline, so for ["x", "y", "z"]
                // the loop builds "x\ny\n" and the last append adds "z".
                for (int i = 0; i < list.size() - 1; i++)
                {
                    multiEditText.setText(multiEditText.getText().toString() + list.get(i) + "\n");
                }
                try
                {
                    // An empty table makes this index -1, so the exception is swallowed and the
                    // box stays empty.
                    multiEditText.setText(multiEditText.getText().toString() + list.get(list.size() - 1));
                } catch (Exception e)
                {

                }
                multibuilder.setPositiveButton("确定", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        System.out.println(multiEditText.getText().toString());
                        // Removing everything first makes the box the full new list: deleted lines
                        // vanish from the table, while cancelling changes nothing.
                        DBManager.removeAll(getActivity(), DBManager.dbnamelist92);
                        // each line of the text becomes one entry
                        String name = "";
                        // Each '\n' closes the current entry. Empty entries are skipped, as with a
                        // single add, e.g. "x\n\ny" stores "x", "y".
                        for (int i = 0; i < multiEditText.getText().length(); i++)
                        {
                            String text = multiEditText.getText().toString();
                            char ch = text.charAt(i);
                            if (ch != '\n')
                            {
                                // Characters collect in name until a newline or the end of the
                                // text ends the entry.
                                name += ch;
                            } else
                            {
                                if (name.length() != 0)
                                    DBManager.insert(getActivity(), name, DBManager.dbnamelist92);
                                name = "";
                            }
                        }
                        // The final segment is inserted too, unless empty, so an emptied box
                        // empties the list.
                        if (name.length() != 0)
                            DBManager.insert(getActivity(), name, DBManager.dbnamelist92);
                        // The list then shows the table as just rewritten.
                        adapter.changeCursor(DBManager.getCursor(getActivity(), DBManager.dbnamelist92));
                    }
                });
                multibuilder.setNegativeButton("取消", null);
                multibuilder.show();
                break;
        }
    }
}

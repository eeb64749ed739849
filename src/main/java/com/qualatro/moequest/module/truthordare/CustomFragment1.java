/*
 * Shows the strings kept in the DBManager table dbnamelist91 as a list, and lets the user edit
 * them through dialogs: add one entry, delete one by a confirmed long press, or rewrite the whole
 * table from a multi-line text box. initViews needs addBtn, addMoreBtn and listView to be set
 * already, as CustomFragment1$$ViewBinder does, and it creates the one adapter that every later
 * callback uses. Each change is written through DBManager first, and then the adapter is given a
 * fresh cursor from getCursor, which closes the previous one. onDestroyView hands the adapter null
 * so the last cursor is closed too.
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

public class CustomFragment1 extends RxBaseFragment implements View.OnClickListener
{

    Button addBtn;
    Button addMoreBtn;
    ListView listView;

    private List<String> labels;
    /**
     * Null until initViews runs, while onDestroyView and all dialog callbacks dereference it, so
     * they rely on initViews having run.
     */
    private SimpleCursorAdapter adapter;

    public static CustomFragment1 newInstance()
    {
        return new CustomFragment1();
    }

    @Override
    public void initViews()
    {
        addBtn.setOnClickListener(this);
        addMoreBtn.setOnClickListener(this);
        // Each row shows the cursor's "string" column in text1, and SimpleCursorAdapter also
        // requires the cursor to carry an _id column.
        adapter = new SimpleCursorAdapter(getActivity(), android.R.layout.simple_list_item_1, DBManager.getCursor(getActivity(), DBManager.dbnamelist91), new String[]{"string"},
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
                                // position indexes rows of the cursor the list is showing, so the
                                // removal reads adapter.getCursor() before the next line replaces
                                // it.
                                DBManager.remove(getActivity(), adapter.getCursor(), position, DBManager.dbnamelist91);
                                adapter.changeCursor(DBManager.getCursor(getActivity(), DBManager.dbnamelist91));
                            }
                        }).setNegativeButton("取消", null).setMessage("确定要删除该项吗？").show();
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        // Only the two buttons register this listener, in initViews, and any other id matches no
        // case and does nothing.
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
                        // Only the empty string is refused, so text of spaces alone has length
                        // above zero and is stored as typed.
                        if (editText.getText().length() != 0)
                        {
                            DBManager.insert(getActivity(), editText.getText().toString(), DBManager.dbnamelist91);
                            // Re-querying lets the list show the new row, and changeCursor closes
                            // the cursor it replaces.
                            adapter.changeCursor(DBManager.getCursor(getActivity(), DBManager.dbnamelist91));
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
                // The box is pre-filled with every stored entry joined by newlines, so confirming
                // unchanged text rewrites the same entries.
                List<String> list = DBManager.queryAll(getActivity(), DBManager.dbnamelist91);
                // Each entry but the last gets a trailing newline: ["a", "b"] gives "a\n" on this
                // pass and "a\nb" after the final append.
                for (int i = 0; i < list.size() - 1; i++)
                {
                    multiEditText.setText(multiEditText.getText().toString() + list.get(i) + "\n");
                }
                try
                {
                    // With no entries, list.size() - 1 is -1, the get throws, and the empty catch
                    // leaves the box blank.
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
                        // Clearing the table first makes the text the whole list: a line removed
                        // from the box is deleted, and cancelling leaves the table untouched.
                        DBManager.removeAll(getActivity(), DBManager.dbnamelist91);
                        // each line of the text becomes one entry
                        String name = "";
                        // Every '\n' ends an entry, and blank lines add none, as with a single add.
                        // For example, "a\n\nb" inserts "a", "b".
                        for (int i = 0; i < multiEditText.getText().length(); i++)
                        {

                            String text = multiEditText.getText().toString();
                            char ch = text.charAt(i);
                            if (ch != '\n')
                            {
                                // Characters build up in name until a newline or the end of the
                                // text closes the entry.
                                name += ch;
                            } else
                            {
                                if (name.length() != 0)
                                    DBManager.insert(getActivity(), name, DBManager.dbnamelist91);
                                name = "";
                            }
                        }
                        // The text after the last newline is inserted too, unless empty, so an
                        // emptied box empties the list.
                        if (name.length() != 0)
                            DBManager.insert(getActivity(), name, DBManager.dbnamelist91);
                        // Re-querying shows the rewritten table in the list.
                        adapter.changeCursor(DBManager.getCursor(getActivity(), DBManager.dbnamelist91));
                    }
                });
                multibuilder.setNegativeButton("取消", null);
                multibuilder.show();
                break;
        }
    }

    @Override
    public int getLayoutId()
    {
        // The binder requires add_btn, add_more_btn and list_lv to be present in this layout.
        return R.layout.fragment_custom1;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // changeCursor closes the list's last cursor; a new view makes a new adapter.
        adapter.changeCursor(null);
    }
}

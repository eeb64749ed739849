/*
 * Lists the saved random records. Tapping a record returns its two parts to the caller and closes
 * the screen, and a long press asks whether to delete it. initViews reads every record string from
 * DBManager's randomrecords table, turns each one into a Group and gives the list to
 * CardRecordsAdapter. A cursor over the same table stays open for deletions, is opened again after
 * each one and is closed in onDestroy.
 */
package com.qualatro.moequest.module.truthordare;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualatro.moequest.adapter.CardRecordsAdapter;
import com.qualatro.moequest.adapter.base.AbsRecyclerViewAdapter;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.model.Group;
import com.qualatro.moequest.utils.DBManager;
import com.zdkj.truthordare.R;

import java.util.ArrayList;
import java.util.List;

public class RandomRecordsActivity extends RxBaseActivity implements View.OnClickListener
{
    /**
     * Holds one Group per record in the order queryAll returned them, and adapter positions index
     * straight into it.
     */
    List<Group> datas = new ArrayList<>();

    private CardRecordsAdapter mAdapter;


    private List<String> namelist;

    TextView titleTv;

    ImageView leftTv;

    RecyclerView mRecyclerView;

    /**
     * An open cursor over randomrecords that is replaced after every delete. It is passed to
     * DBManager.remove together with the adapter position.
     */
    Cursor cursor;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    public void initViews(Bundle paramBundle)
    {
        cursor = DBManager.getCursor(this, DBManager.randomrecords);
        namelist = new ArrayList<>();
        // The empty list made on the line above is replaced by this query result.
        namelist = DBManager.queryAll(this, DBManager.randomrecords);
        // 每条记录以 "#" 分隔：前半为 id，后半为名称
        for (int i = 0; i < namelist.size(); i++)
        {
            Group group = new Group();
            // Each string needs a '#', since element 1 of the split is read, and any text after a
            // second '#' is dropped. For example, a#b#c gives the id a and the name b.
            group.setGroupid(namelist.get(i).split("#")[0]);
            group.setGroupname(namelist.get(i).split("#")[1]);
            datas.add(group);
        }
        this.titleTv.setText("历史记录");
        this.leftTv.setBackgroundResource(R.mipmap.icon_back);
        this.leftTv.setOnClickListener(this);
        mRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new CardRecordsAdapter(mRecyclerView, datas);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(final int position, AbsRecyclerViewAdapter.ClickableViewHolder holder)
            {
                Intent intent = new Intent();
                // The extra called name holds the group id and the extra called data holds the
                // group name. Result code 1 goes back to the caller before the screen finishes.
                intent.putExtra("name", datas.get(position).getGroupid());
                intent.putExtra("data", datas.get(position).getGroupname());
                setResult(1, intent);
                finish();
            }
        });
        mAdapter.setOnItemLongClickListener(new AbsRecyclerViewAdapter.OnItemLongClickListener()
        {
            @Override
            public boolean onItemLongClick(final int position, AbsRecyclerViewAdapter.ClickableViewHolder holder)
            {
                new AlertDialog.Builder(RandomRecordsActivity.this)
                        .setTitle("提示")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // Deletes at the pressed position through the current cursor. It
                                // then closes that cursor and opens a new one, so the next delete
                                // queries the table as it is after this change.
                                DBManager.remove(RandomRecordsActivity.this, cursor, position, DBManager.randomrecords);
                                cursor.close();
                                cursor = DBManager.getCursor(RandomRecordsActivity.this, DBManager.randomrecords);
                                // Removes the same position from the in-memory list so the rows
                                // match what is left, then notifyDataSetChanged redraws every row.
                                datas.remove(position);
                                mAdapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .setMessage("确定要删除该项吗？").show();
                // Returning true marks the long press as handled once the dialog is shown.
                return true;
            }
        });

    }

    public void initToolBar()
    {
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Closes whichever cursor was held last, either the first one or one opened again after a
        // delete.
        cursor.close();
    }

    public void onClick(View paramView)
    {
        if (paramView.getId() == R.id.ivLeftIv)
        {
            finish();
        }
    }

    public int getLayoutId()
    {
        return R.layout.activity_card_records;
    }
}

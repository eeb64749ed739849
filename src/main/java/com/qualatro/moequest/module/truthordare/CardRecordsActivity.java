/*
 * Lists saved card records from the DBManager records table and lets the user pick one, delete
 * one, or clear them all. initViews splits each stored "id#content" string into a Group and shows
 * the groups in a RecyclerView. It also keeps a Cursor over the same table for deletions. Tapping
 * a row returns its id and content to the caller, and long-pressing asks before removing the row
 * from both the table and the list. The right toolbar text clears everything after confirmation.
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

public class CardRecordsActivity extends RxBaseActivity implements View.OnClickListener
{

    TextView titleTv;

    ImageView leftTv;

    TextView ivRightTv;

    RecyclerView mRecyclerView;

    /**
     * Rows shown by the adapter; their positions are used directly as deletion indices and as the
     * source of the returned result.
     */
    List<Group> datas = new ArrayList<>();

    private CardRecordsAdapter mAdapter;

    /**
     * Stays open over the records table for the life of the activity; deletions address rows by
     * their position in it, and it is closed in onDestroy.
     */
    Cursor cursor;

    private List<String> namelist;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
    }


    @Override
    public int getLayoutId()
    {

        return R.layout.activity_card_records;
    }


    @Override
    public void initViews(Bundle savedInstanceState)
    {

        // Deletion below passes a list position to DBManager.remove together with this cursor, so
        // the cursor's rows and datas must stay in the same order.
        cursor = DBManager.getCursor(this, DBManager.cardrecords);
        namelist = new ArrayList<>();
        namelist = DBManager.queryAll(this, DBManager.cardrecords);//返回所有records的信息
        namelist.size();
        for (int i = 0; i < namelist.size(); i++)
        {
            Group group = new Group();
            // Each record has the form "id#content"; for example, "7#hello" becomes groupid "7"
            // and groupname "hello".
            group.setGroupid(namelist.get(i).split("#")[0]);//id
            group.setGroupname(namelist.get(i).split("#")[1]);//内容
            datas.add(group);
        }

        titleTv.setText(R.string.records);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        ivRightTv.setText(R.string.clear_all);
        ivRightTv.setOnClickListener(this);

        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new CardRecordsAdapter(mRecyclerView, datas);
        mRecyclerView.setAdapter(mAdapter);


        mAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder holder)
            {


                // Result code 2 carries the chosen record's id as "name" and its content as "data"
                // back to the launching activity.
                Intent data = new Intent();
                data.putExtra("name", datas.get(position).getGroupid());//id
                data.putExtra("data", datas.get(position).getGroupname());//内容
                setResult(2, data);


                finish();
            }
        });

        mAdapter.setOnItemLongClickListener(new AbsRecyclerViewAdapter.OnItemLongClickListener()
        {
            @Override
            public boolean onItemLongClick(final int position, AbsRecyclerViewAdapter.ClickableViewHolder holder)
            {


                new AlertDialog.Builder(CardRecordsActivity.this)
                        .setTitle(R.string.tips)
                        .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {


                                DBManager.remove(CardRecordsActivity.this, cursor, position, DBManager.cardrecords);
                                // After the removal the old cursor no longer reflects the table,
                                // so it is closed and a fresh one is opened before any later
                                // deletion.
                                cursor.close();
                                cursor = DBManager.getCursor(CardRecordsActivity.this, DBManager.cardrecords);


                                // Removing the same position from datas keeps the list aligned
                                // with the reopened cursor.
                                datas.remove(position);
                                mAdapter.notifyDataSetChanged();

                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .setMessage(R.string.delete_item_tips)
                        .show();

                return true;
            }
        });

    }


    @Override
    public void onClick(View view)
    {

        switch (view.getId())
        {
            case R.id.ivLeftIv:
                finish();
                break;

            case R.id.ivRightTv:


                new AlertDialog.Builder(CardRecordsActivity.this)
                        .setTitle(R.string.tips)
                        .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {


                                // Clears the table first and then the in-memory list, so the view
                                // and the storage agree.
                                DBManager.removeAll(CardRecordsActivity.this, DBManager.cardrecords);
                                datas.clear();
                                mAdapter.notifyDataSetChanged();

                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .setMessage(R.string.clear_all_tips)
                        .show();
                break;
        }
    }


    @Override
    public void initToolBar()
    {

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases the cursor held since initViews, including one reopened after a deletion.
        cursor.close();
    }
}

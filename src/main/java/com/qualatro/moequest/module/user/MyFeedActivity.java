/*
 * Loads the user's posts once, when the views are set up. It asks the feed list call for page "1"
 * with pagenum "100" on an IO thread, then on the main thread keeps only entries whose userid
 * equals RetrofitHelper.userid and appends each one to two parallel lists. The ListView shows the
 * text list through an ArrayAdapter, and a tap reads the same position from the id list and opens
 * FeedDetailActivity with it. Until the reply arrives, the list is empty and the empty view shows
 * whatever text the layout gives it.
 */
package com.qualatro.moequest.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.module.feed.FeedDetailActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.zdkj.truthordare.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The signed-in user's own posts, newest first; a tap opens the post.
 */
public class MyFeedActivity extends RxBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Kept in step with contents, so row i of the list is post ids.get(i). Both lists only grow,
     * and loadData runs once, from initViews.
     */
    private final List<String> ids = new ArrayList<>();
    private final List<String> contents = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView emptyTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_feed;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tool_title_tv)).setText("我的关注");
        ImageView leftIv = (ImageView) findViewById(R.id.ivLeftIv);
        leftIv.setBackgroundResource(R.mipmap.icon_back);
        leftIv.setOnClickListener(this);
        emptyTv = (TextView) findViewById(R.id.my_feed_empty_tv);
        ListView listView = (ListView) findViewById(R.id.my_feed_lv);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, contents);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // The empty view takes over whenever contents has no rows, both before the reply arrives
        // and when no post matches.
        listView.setEmptyView(emptyTv);
        loadData();
    }

    private void loadData() {
        RetrofitHelper.getEssayApi().getFeedApi(RetrofitHelper.userid, "1344", "0", "1", "1", "100")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        try {
                            // A failure while reading the reply stops the loop; rows already added
                            // stay and are still shown below.
                            JSONArray feeds = new JSONObject(responseBody.string()).getJSONArray("feedInfoList");
                            for (int i = 0; i < feeds.length(); i++) {
                                JSONObject feed = feeds.getJSONObject(i);
                                if (feed.getString("userid").equals(RetrofitHelper.userid)) {
                                    ids.add(feed.getString("id"));
                                    // Row text is the content, a line break, then the timeline:
                                    // content "hello" shows as "hello" with the timeline on the
                                    // next line.
                                    contents.add(feed.getString("content") + "\n" + feed.getString("timeline"));
                                }
                            }
                        } catch (Exception e) {
                        }
                        // Set only here, so the no-posts message appears once an answer has come
                        // back, not while loading.
                        emptyTv.setText("还没有发布动态");
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(MyFeedActivity.this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, FeedDetailActivity.class);
        intent.putExtra("id", ids.get(position));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}

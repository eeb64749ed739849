/*
 * Requests one page of items from the server and parses each JSON entry into a Video. The results
 * go into two parallel lists: list holds the Video objects, and titles holds the strings the
 * ListView shows. A tap finds the Video at the same position in list and passes its fields as
 * extras to MediaPlayActivity, so the two lists must always stay in step. Only the first page is
 * ever requested, because page and pageNum never change here.
 */
package com.qualatro.moequest.module.media;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.model.video.Video;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.LogUtil;
import com.zdkj.truthordare.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Past audio items (server list type "9"). A tap plays the item in MediaPlayActivity.
 */
public class PastMediaListActivity extends RxBaseActivity implements AdapterView.OnItemClickListener {

    private int page = 1;
    private int pageNum = 20;

    List<Video> list = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    ArrayAdapter<String> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_past_media_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tool_title_tv)).setText("往期聆听");
        ImageView leftIv = (ImageView) findViewById(R.id.ivLeftIv);
        leftIv.setBackgroundResource(R.mipmap.icon_back);
        leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.past_media_lv);
        // The adapter wraps titles directly, so adding to titles and then calling
        // notifyDataSetChanged is enough to refresh the ListView.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        getVideos();
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row's position also indexes list, because each parsed item adds one entry to
        // list and one to titles in the same loop pass.
        Video video = list.get(position);
        Intent intent = new Intent(this, MediaPlayActivity.class);
        intent.putExtra("title", video.getVideoTitle());
        intent.putExtra("content", video.getVideoContent());
        intent.putExtra("img", video.getVideoImageUrl());
        intent.putExtra("mediaurl", video.getVideoUrl());
        startActivity(intent);
    }

    private void getVideos() {
        // The request runs on an IO thread and the reply is handled on the main thread, where the
        // adapter may be changed.
        RetrofitHelper.getMeiziTuApi()
                .getWanAnApi("1344", page + "", pageNum + "", "9")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        try {
                            // A malformed reply, or a missing field in one entry, throws here and
                            // stops parsing. Entries added before that point stay in both lists,
                            // and the adapter is still refreshed below.
                            JSONArray jsonArray = new JSONObject(responseBody.string()).getJSONArray("reportlist");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                Video item = new Video();
                                String img = jsonObject.getString("headimage");
                                if (!img.equals("") && !img.contains("http://") && !img.contains("https://")) {
                                    img = RetrofitHelper.getBaseUrl() + img;
                                }
                                item.setVideoTitle(jsonObject.getString("title"));
                                item.setVideoContent(jsonObject.getString("text"));
                                item.setVideoImageUrl(img);
                                item.setVideoUrl(jsonObject.getString("url"));
                                item.setVideoTime(jsonObject.getString("createTime"));
                                item.setVideoId(jsonObject.getString("id"));
                                list.add(item);
                                titles.add(item.getVideoTitle());
                            }
                        } catch (Exception e) {
                            LogUtil.all(e.getMessage());
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network failure is only logged: the lists stay as they were and the
                        // user is shown nothing.
                        LogUtil.all(throwable.getMessage());
                    }
                });
    }
}

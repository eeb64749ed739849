/*
 * Shows a paged list of feed posts with pull-to-refresh and load-more. Its toolbar icon opens the
 * publish screen or the login screen, and a tapped item opens its detail screen. Every load goes
 * through getData, which requests page number page with pageNum items, parses the JSON reply into
 * Feed objects and appends them to datas; finishTask then tells the adapter what changed. The
 * first load starts 500 ms after the refresh layout is set up. Later loads come from the refresh
 * gesture, the scroll listener or the publish broadcast, and the reset paths clear datas before
 * reloading.
 */
package com.qualatro.moequest.module.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualatro.moequest.adapter.FeedAdapter;
import com.qualatro.moequest.adapter.base.AbsRecyclerViewAdapter;
import com.qualatro.moequest.base.RxBaseFragment;
import com.qualatro.moequest.model.feed.Feed;
import com.qualatro.moequest.module.user.LoginActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.SnackbarUtil;
import com.qualatro.moequest.widget.loadmore.EndlessRecyclerOnScrollListener;
import com.qualatro.moequest.widget.loadmore.HeaderViewRecyclerAdapter;
import com.zdkj.truthordare.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FeedFragment extends RxBaseFragment implements View.OnClickListener {

    /**
     * Bound from the layout by FeedFragment$$ViewBinder and set to null by its unbind.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    TextView titleTv;
    ImageView rightIv;

    private FeedAdapter mAdapter;

    private HeaderViewRecyclerAdapter mHeaderViewRecyclerAdapter;

    /**
     * Page number sent with the next request, starting at 1; load-more raises it, a reset sets it
     * back to 1 and a failed load-more lowers it again.
     */
    private int page = 1;

    /**
     * Items asked for per request; a reply with fewer than this hides the load-more footer.
     */
    private int pageNum = 20;

    /**
     * Every loaded item in display order; it is handed to FeedAdapter at creation, and item clicks
     * index into it by position.
     */
    private List<Feed> datas = new ArrayList<>();

    /**
     * True from the start of a refresh until its reply or error arrives; while true the list's
     * touch listener swallows all touches.
     */
    private boolean mIsRefreshing = false;

    /**
     * Load-more footer held by the header adapter; shown when a next page is requested and hidden
     * after an error or a short page.
     */
    private View footView;

    /**
     * 0 until the first onLoadMore call, which only sets it to 1; each later call loads the next
     * page.
     */
    private int flag = 0;

    private String userid;

    private MyBroadCastReceiver receiver;

    public static FeedFragment newInstance() {
        return new FeedFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listens for the action FeedPublishActivity sends after a successful post. Paired with
        // unregisterReceiver in onDestroy.
        receiver = new MyBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zdkj.truthordare.feed");
        getContext().registerReceiver(receiver, intentFilter);
    }

    /**
     * The refresh layout is set up before the list, but its delayed first load runs after
     * initViews returns, by which time initRecycleView has created mAdapter and footView, which
     * getData and finishTask use.
     */
    @Override
    public void initViews() {

        titleTv.setText(R.string.menu_3);

        rightIv.setBackgroundResource(R.mipmap.icon_write);

        rightIv.setOnClickListener(this);

        initRefreshLayout();

        initRecycleView();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feed;
    }


    /**
     * Callers set page first, and for a reset they also clear datas. The request runs on the io
     * scheduler, and both callbacks run on the main thread, so they can touch views directly.
     */
    public void getData() {

        // With an empty user id, a fixed id is sent in its place.
        if (RetrofitHelper.userid.equals("")) {

            userid = "148687";

        } else {

            userid = RetrofitHelper.userid;

        }
        RetrofitHelper.getEssayApi().getFeedApi(userid, "1344", "0", "1", page + "", pageNum + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        // Items from this reply only; they join datas after the whole array
                        // parses, so a failure partway through the array adds none of them.
                        List<Feed> tempList = new ArrayList<>();
                        try {
                            String json = responseBody.string();
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // optJSONArray gives null when feedInfoList is absent; the length
                                // call then throws, the catch below swallows it, and datas stays
                                // as it was.
                                JSONArray jsonArray = jsonObject.optJSONArray("feedInfoList");
                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        Feed feed = new Feed();

                                        String feedid = object.getString("id");
                                        String userId = object.getString("userid");
                                        String userName = object.getString("username");
                                        String headImage = object.getString("headimage");
                                        String content = object.getString("content");
                                        String comment = object.getString("pcontent");
                                        // commentcount and pmax are optional and fall back to "0";
                                        // the other fields use getString, so one missing field
                                        // stops the whole page.
                                        String commentCount = "0";
                                        try {
                                            commentCount = object.getString("commentcount");//评论总数
                                        } catch (Exception e) {
                                        }
                                        String imageContent = "";
                                        // optString yields an empty string, not null, for a
                                        // missing key, and the literal text "null" is filtered
                                        // out, so imageContent ends up as the URL or empty.
                                        if (object.optString("picurl") != null && !"null".equals(object.optString("picurl"))) {
                                            imageContent = object.optString("picurl");
                                        }
                                        String createTime = object.getString("timeline");
                                        String pmax = "0";//点赞总数
                                        try {
                                            pmax = object.getString("pmax");
                                        } catch (Exception e) {
                                        }
                                        // isPraise becomes "1" only for the integer 1; any other
                                        // number, a missing key or a non-number gives "0".
                                        try{
                                            if(object.getInt("isPraise")==1){
                                                feed.setIsPraise("1");
                                            }else{
                                                feed.setIsPraise("0");
                                            }
                                        }catch (Exception e){
                                            feed.setIsPraise("0");
                                        }

                                        feed.setFeedId(feedid);
                                        feed.setUserId(userId);
                                        feed.setUserName(userName);
                                        feed.setHeadimage(headImage);
                                        feed.setContent(content);
                                        feed.setImageContent(imageContent);
                                        feed.setCreateTime(createTime);
                                        feed.setPraiseNum(pmax);
                                        feed.setComment(comment);
                                        feed.setCommentNum(commentCount);//评论总数

                                        tempList.add(feed);
                                    }
                                    datas.addAll(tempList);
                                }
                            } catch (Exception e) {
                            }
                            // A page shorter than pageNum, such as 12 of 20 or 0 after a parse
                            // failure, is treated as the last page, so the footer is hidden.
                            if (tempList.size() < pageNum) {
                                footView.setVisibility(View.GONE);
                            }
                            finishTask();
                        } catch (IOException e) {
                            // When the body cannot be read, the footer is hidden and finishTask
                            // still runs, so the spinner stops and touches are allowed again.
                            e.printStackTrace();
                            footView.setVisibility(View.GONE);
                            finishTask();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Unlike the success path, the adapter is not notified here; only the
                        // footer, message, flag and spinner are reset.
                        footView.setVisibility(View.GONE);
                        SnackbarUtil.showMessage(mRecyclerView, getString(R.string.error_message));
                        mIsRefreshing = false;
                        // A failed load-more asks for the same page next time.
                        if (page > 1) {
                            page--;
                        }
                        mSwipeRefreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        });
                    }
                });
    }

    /**
     * The items from page * pageNum - pageNum on are announced as inserted. Page 3 with pageNum 20
     * gives 40; page 1 falls back to a full refresh.
     */
    private void finishTask() {
        // The inserted count is datas.size() minus the start; for example, 35 items on page 2
        // announce 15 items from position 20.
        if (page * pageNum - pageNum - 1 > 0)
            mAdapter.notifyItemRangeInserted(page * pageNum - pageNum, datas.size() - (page * pageNum - pageNum));
        else mAdapter.notifyDataSetChanged();
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mIsRefreshing = false;
        // The click listener is set again after every load; it reads datas at click time, so a
        // position maps to the current list.
        mAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder holder) {
                Intent intent = new Intent(getActivity(), FeedDetailActivity.class);
                intent.putExtra("id", datas.get(position).getFeedId());
                intent.putExtra("from", "FeedFragment");
                startActivity(intent);
            }
        });
    }

    /**
     * mHeaderViewRecyclerAdapter wraps mAdapter and must exist before createFootView adds the
     * footer to it; the RecyclerView is given the wrapper, not mAdapter.
     */
    public void initRecycleView() {
        mRecyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        mRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new FeedAdapter(mRecyclerView, datas, getActivity());

        mHeaderViewRecyclerAdapter = new HeaderViewRecyclerAdapter(mAdapter);

        createFootView();

        mRecyclerView.setAdapter(mHeaderViewRecyclerAdapter);

        // The listener's currentPage argument is ignored, and this fragment's page field drives
        // paging.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {

            @Override
            public void onLoadMore(int currentPage) {
            // The first call only sets the flag and loads nothing; each later call raises page,
            // shows the footer and fetches.
            if (flag == 0) {
                flag = 1;
            } else {
                page++;
                footView.setVisibility(View.VISIBLE);
                getData();
            }
            }
        });
        setRecycleScrollBug();
    }

    private void createFootView() {
        // The footer is inflated with mRecyclerView as parent for its layout params but not
        // attached to it; it starts hidden until a load-more shows it.
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.load_more_foot_layout, mRecyclerView, false);
        mHeaderViewRecyclerAdapter.addFooterView(footView);
        footView.setVisibility(View.GONE);
    }

    //下拉刷新布局
    private void initRefreshLayout() {

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page goes back to 1 and the list is cleared and the adapter notified before the
                // request, so the reply replaces the list instead of appending to it.
                page = 1;
                datas.clear();
                mAdapter.notifyDataSetChanged();
                mIsRefreshing = true;
                getData();
            }
        });
        // The first load is scheduled from here, so each call to initRefreshLayout also schedules
        // a fetch.
        showRefreshProgress();
    }

    /**
     * After 500 ms this turns the spinner on and calls getData without resetting page or datas; at
     * start-up that loads page 1 into the empty list.
     */
    public void showRefreshProgress() {
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                mIsRefreshing = true;
                getData();
            }
        }, 500);
    }

    //解决RecyclerView刷新与上拉刷新的冲突
    private void setRecycleScrollBug() {

        // Returning true consumes each touch while a refresh runs, so the list cannot be scrolled
        // into a load-more during it; otherwise the event goes on to normal handling.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (mIsRefreshing) {

                    return true;

                } else {

                    return false;

                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getContext().unregisterReceiver(receiver);
    }

    @Override
    public void onClick(View v) {
        // An empty RetrofitHelper.userid sends the write icon to LoginActivity instead of the
        // publish screen.
        if (v.getId() == R.id.ivRightIv) {
            if (!RetrofitHelper.userid.equals("")) {
                Intent intent = new Intent(getActivity(), FeedPublishActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * A non-static inner class, so onReceive can reset this fragment's page, datas and adapter
     * directly.
     */
    public class MyBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Same reset as pull-to-refresh: page 1, list cleared and the adapter notified, then
            // reload.
            page = 1;
            datas.clear();
            mAdapter.notifyDataSetChanged();
            mIsRefreshing = true;
            getData();
        }
    }

}

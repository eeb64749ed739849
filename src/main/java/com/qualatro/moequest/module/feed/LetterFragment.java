/*
 * Shows a paged list of letters from the essay API, with pull-to-refresh, load-more on scroll and
 * a toolbar icon that opens the letter editor or the login screen. getData requests one page,
 * parses the JSON reply into Essay objects and appends them to datas, which backs LetterAdapter;
 * finishTask then tells the adapter what changed. Pull-to-refresh and the broadcast receiver reset
 * page to 1 and clear datas before calling getData. The first load runs 500 ms after setup, and
 * the scroll listener raises page for later pages. mIsRefreshing is set before each reset load and
 * cleared when it ends, and the list's touch listener swallows touches while it is true.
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

import com.qualatro.moequest.adapter.LetterAdapter;
import com.qualatro.moequest.adapter.base.AbsRecyclerViewAdapter;
import com.qualatro.moequest.base.RxBaseFragment;
import com.qualatro.moequest.model.Essay.Essay;
import com.qualatro.moequest.module.user.LoginActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.SnackbarUtil;
import com.qualatro.moequest.widget.loadmore.EndlessRecyclerOnScrollListener;
import com.qualatro.moequest.widget.loadmore.HeaderViewRecyclerAdapter;
import com.zdkj.truthordare.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LetterFragment
        extends RxBaseFragment
        implements View.OnClickListener {

    /**
     * 1-based page number sent with each request: raised by load-more, reset to 1 by refresh and
     * by the receiver, and lowered again when a load-more request fails.
     */
    private int page = 1;

    /**
     * Page size sent to the API; finishTask also uses it to find where a page starts, and getData
     * uses it to hide the footer when a page comes back short.
     */
    private int pageNum = 20;

    private LetterAdapter mAdapter;

    /**
     * Backing list passed to LetterAdapter in initRecycleView; getData appends to it and the reset
     * paths clear it, with the adapter notified after each change.
     */
    private List<Essay> datas = new ArrayList<>();

    private HeaderViewRecyclerAdapter mHeaderViewRecyclerAdapter;

    /**
     * Load-more footer added to the header adapter: shown when a further page is requested, hidden
     * when a page ends short or a request fails.
     */
    private View footView;

    /**
     * True while a refresh or the first load runs; the touch listener from setRecycleScrollBug
     * blocks touches on the list while it is set.
     */
    private boolean mIsRefreshing = false;

    public static LetterFragment newInstance() {
        return new LetterFragment();
    }

    SwipeRefreshLayout mSwipeRefreshLayout;

    RecyclerView mRecyclerView;

    TextView titleTv;

    ImageView rightIv;

    MBroadCastReceiver myBroadCastReceiver;

    /**
     * Stays 0 until the first onLoadMore call, which only sets it to 1; later calls load the next
     * page.
     */
    private int flag = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_letter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //注册广播
        myBroadCastReceiver = new MBroadCastReceiver();
        // Any broadcast with this action, such as the one LetterPublishActivity sends after a
        // successful publish, reaches the receiver until onDestroy unregisters it.
        IntentFilter myFilter = new IntentFilter();
        myFilter.addAction("com.zdkj.truthordare.letter");
        getActivity().registerReceiver(myBroadCastReceiver, myFilter);

    }

    @Override
    public void initViews() {
        titleTv.setText(R.string.menu_3);
        rightIv.setBackgroundResource(R.mipmap.icon_write);
        rightIv.setOnClickListener(this);
        // The refresh layout is set up first, but its showRefreshProgress call only posts the
        // first load to run 500 ms later, by which time initRecycleView has created the mAdapter
        // and footView that getData and finishTask use.
        initRefreshLayout();
        initRecycleView();
    }

    public void getData() {
        // Page and page size go out as strings, and the reply body is read as raw JSON text
        // instead of being mapped to a model.
        RetrofitHelper.getEssayApi().getEssayApi("1337", page + "", pageNum + "", "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    List<Essay> tempList = new ArrayList<>();
                    try {
                        // Reading the body can throw IOException, which the outer catch handles by
                        // hiding the footer and finishing the task.
                        String jsonStr = response.string();
                        try {
                            JSONObject json = new JSONObject(jsonStr);
                            JSONArray jsonArray = json.getJSONArray("reportlist");
                            // A missing key makes a get call throw. The empty catch then keeps the
                            // whole page out of datas, though tempList still holds the items parsed
                            // before the failure.
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json_datas = jsonArray.getJSONObject(i);
                                    Essay entity = new Essay();
                                    String id = json_datas.getString("id");
                                    String title = json_datas.getString("title");
                                    String text = json_datas.getString("text");
                                    json_datas.getString("url");
                                    String createTime = json_datas.getString("createTime");
                                    entity.setEssayId(id);
                                    entity.setEssayTitle(title);
                                    entity.setEssayContent(text);
                                    entity.setEssayTime("/" + createTime);
                                    tempList.add(entity);
                                }
                                datas.addAll(tempList);
                            }
                        } catch (Exception e) {
                        }

                        // A page shorter than pageNum hides the footer, and so does an empty page
                        // or one cut short by a parse failure; a full page leaves the footer as it
                        // was.
                        if (tempList.size() < pageNum) {
                            footView.setVisibility(View.GONE);
                        }
                        finishTask();

                    } catch (IOException e) {
                        e.printStackTrace();
                        footView.setVisibility(View.GONE);
                        finishTask();
                    }

                }, e -> {
                    footView.setVisibility(View.GONE);
                    SnackbarUtil.showMessage(mRecyclerView, getString(R.string.error_message));
                    // The spinner is stopped by posting to the layout, and mIsRefreshing is
                    // cleared so touches on the list work again.
                    mSwipeRefreshLayout.post(() -> mSwipeRefreshLayout.setRefreshing(false));
                    mIsRefreshing = false;
                    // A failed load-more asks for the same page next time.
                    if (page > 1) {
                        page--;
                    }
                });
    }

    private void finishTask() {
        // This is the index just before the new page. On page 1 it is 1*20-20-1 = -1, so the whole
        // list is redrawn. On page 3 it is 3*20-20-1 = 39, so the items from 40 on are inserted.
        int lastIndex = page * pageNum - pageNum - 1;
        if (lastIndex > 0) {
            // The count is everything past lastIndex: with 55 items on page 3, 55-39-1 = 15 rows
            // are inserted.
            mAdapter.notifyItemRangeInserted(lastIndex + 1, datas.size() - lastIndex - 1);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mIsRefreshing = false;
        // The listener is set again after every page.
        mAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder holder) {
                Intent intent = new Intent(getActivity(), LetterDetailActivity.class);
                intent.putExtra("id", datas.get(position).getEssayId());
                intent.putExtra("summary", datas.get(position).getEssayContent());
                startActivity(intent);
            }
        });
    }

    public void initRecycleView() {
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new LetterAdapter(mRecyclerView, datas);
        // LetterAdapter is wrapped so that a footer row can follow the items, and the wrapper is
        // what the RecyclerView gets.
        mHeaderViewRecyclerAdapter = new HeaderViewRecyclerAdapter(mAdapter);
        // createFootView adds the footer to mHeaderViewRecyclerAdapter, so it must come after the
        // wrapper is created.
        createFootView();
        mRecyclerView.setAdapter(mHeaderViewRecyclerAdapter);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {

                if(flag == 0){
                    flag = 1;
                }else{
                    // From the second call on, each scroll to the end requests the next page and
                    // shows the footer while it loads.
                    page++;
                    footView.setVisibility(View.VISIBLE);
                    getData();
                }
            }
        });
        setRecycleScrollBug();
    }

    private void createFootView() {

        footView = LayoutInflater.from(getActivity()).inflate(R.layout.load_more_foot_layout, mRecyclerView, false);
        mHeaderViewRecyclerAdapter.addFooterView(footView);
        footView.setVisibility(View.GONE);
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied and the adapter told before the request, so the new first
                // page replaces the old items instead of following them.
                page = 1;
                datas.clear();
                mAdapter.notifyDataSetChanged();
                mIsRefreshing = true;
                getData();
            }
        });
        showRefreshProgress();
    }

    public void showRefreshProgress() {
        // Runs once, 500 ms after setup, as the first load: because no swipe triggered onRefresh,
        // it shows the spinner and sets mIsRefreshing by hand, and it neither resets page nor
        // clears datas.
        mSwipeRefreshLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                mIsRefreshing = true;
                getData();
            }
        }, 500);
    }

    private void setRecycleScrollBug() {
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so the list cannot be scrolled or tapped
                // while a reload runs; otherwise the RecyclerView handles the touch as usual.
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering, such as one for a receiver that is not registered or
        // from a null activity, is ignored.
        try {
            getActivity().unregisterReceiver(myBroadCastReceiver);
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivRightIv:
                // Writing a letter needs a login, as publishing to the feed does.
                if (!RetrofitHelper.userid.equals("")) {
                    startActivity(new Intent(getActivity(), LetterPublishActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    public class MBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs for the action "com.zdkj.truthordare.letter" and reloads from page 1. As in
            // onRefresh, the adapter is notified before the request.
            page = 1;
            datas.clear();
            mAdapter.notifyDataSetChanged();
            mIsRefreshing = true;
            getData();
        }
    }

}

/*
 * Shows a paged essay list with pull-to-refresh and load-more. initViews sets up the refresh
 * layout, which schedules the first load after 500 ms, and then the recycler view, whose adapter
 * wraps EssayAdapter with a footer. getData fetches page page of pageNum items and appends them to
 * datas; finishTask then notifies the adapter and ends the refresh. Scrolling to the end
 * increments page and fetches; refresh resets page to 1 and clears datas first. While
 * mIsRefreshing is true, touches on the list are consumed.
 */
package com.qualatro.moequest.module.essay;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualatro.moequest.adapter.EssayAdapter;
import com.qualatro.moequest.adapter.base.AbsRecyclerViewAdapter;
import com.qualatro.moequest.base.RxBaseFragment;
import com.qualatro.moequest.model.Essay.Essay;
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

/**
 * 文章列表界面
 */

public class EssayFragment extends RxBaseFragment
{

    SwipeRefreshLayout mSwipeRefreshLayout;

    RecyclerView mRecyclerView;

    TextView titleTv;

    private HeaderViewRecyclerAdapter mHeaderViewRecyclerAdapter;
    private EssayAdapter mAdapter;

    /**
     * page is 1-based and counts fetched pages; pageNum is the number of items requested per page.
     */
    private int page = 1;
    private int pageNum = 20;

    /**
     * Passed to EssayAdapter when it is created. getData appends to it and onRefresh clears it,
     * and the adapter is then notified.
     */
    private List<Essay> datas = new ArrayList<>();
   /**
    * Set true when a refresh load starts and false in finishTask or in the error callback. The
    * touch listener blocks the list while it is true.
    */
   private boolean mIsRefreshing = false;
    private View footView;

    /**
     * The first onLoadMore call only sets this to 1. Only later calls fetch another page.
     */
    private int flag = 0;

    public static EssayFragment newInstance()
    {
        return new EssayFragment();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_essay;
    }

    @Override
    public void initViews()
    {
        titleTv.setText(R.string.menu_1);
        initRefreshLayout();
        initRecycleView();
    }

    public void getData()
    {
        // The page number and size are sent as strings.
        RetrofitHelper.getEssayApi().getEssayApi("1344", "" + page, "" + pageNum, "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>()
                {
                    @Override
                    public void call(ResponseBody responseBody)
                    {
                        List<Essay> list = new ArrayList<>();
                        try
                        {
                            String s = responseBody.string();
                            try
                            {
                                JSONObject jsonObject = new JSONObject(s);
                                JSONArray reportlist = jsonObject.getJSONArray("reportlist");
                                // Items are added to datas only after the whole array parses. If
                                // any item lacks a key, that page's items are all dropped.
                                if (reportlist.length() > 0)
                                {
                                    for (int i = 0; i < reportlist.length(); i++)
                                    {
                                        JSONObject essayObject = reportlist.getJSONObject(i);
                                        Essay essay = new Essay();
                                        String id = essayObject.getString("id");
                                        String title = essayObject.getString("title");
                                        // The "text" value is discarded. Reading it still makes an
                                        // item without that key throw.
                                        essayObject.getString("text");
                                        String url = essayObject.getString("url");
                                        String createTime = essayObject.getString("createTime");
                                        essay.setEssayId(id);
                                        essay.setEssayTitle(title);
                                        // The item's url is stored as its content. The click
                                        // handler passes it on as "summary".
                                        essay.setEssayContent(url);
                                        essay.setEssayTime("/" + createTime);
                                        list.add(essay);
                                    }

                                    datas.addAll(list);
                                }
                            }
                            catch (Exception e){}
                            // A short page marks the end of the list. With pageNum 20, a page of 7
                            // hides the footer and a page of 20 keeps it. A parse failure leaves
                            // list empty, so the footer is hidden too.
                            if (list.size() < pageNum) footView.setVisibility(View.GONE);
                            finishTask();
                        } catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        footView.setVisibility(View.GONE);
                        SnackbarUtil.showMessage(mRecyclerView, getString(R.string.error_message));
                        mIsRefreshing = false;
                        // The spinner is stopped through post, so the call runs in the refresh
                        // layout's message queue.
                        mSwipeRefreshLayout.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        });
                    }
                });
    }

    /**
     * Example: page 1 gives 20-20-1 = -1, so the whole list is refreshed, which also covers a
     * refresh that cleared datas. Page 2 with 35 items gives 19, so 15 items are inserted at
     * position 20.
     */
    private void finishTask()
    {
        // A later page's items are inserted after the earlier pages' ones.
        if (page * pageNum - pageNum - 1 > 0)
            mAdapter.notifyItemRangeInserted(page * pageNum - pageNum, datas.size() - (page * pageNum - pageNum));
        else
            mAdapter.notifyDataSetChanged();
        if (mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);
        this.mIsRefreshing = false;
        // The listener is set again after every load. position indexes datas directly.
        mAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder  holder) {
                Intent intent = new Intent(getActivity(), EssayDetailActivity.class);
                intent.putExtra("id", datas.get(position).getEssayId());
                intent.putExtra("summary", datas.get(position).getEssayContent());
                startActivity(intent);
            }
        });
    }

    public void initRecycleView()
    {
        mRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The header/footer adapter wraps mAdapter. createFootView needs it to exist before it
        // adds the footer.
        mAdapter = new EssayAdapter(mRecyclerView, datas);
        mHeaderViewRecyclerAdapter = new HeaderViewRecyclerAdapter(mAdapter);
        createFootView();
        mRecyclerView.setAdapter(mHeaderViewRecyclerAdapter);
        // onLoadMore ignores currentPage and uses this fragment's own page counter.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager)
        {
            @Override
            public void onLoadMore(int currentPage)
            {
                if (flag == 0)
                {
                    flag = 1;
                }
                else
                {
                    page++;
                    footView.setVisibility(View.VISIBLE);
                    getData();
                }
            }
        });
        setRecycleScrollBug();
    }

    private void createFootView()
    {
        // The footer is inflated with the list as parent only for its layout params. It is
        // attached through the footer adapter, starts hidden, and is shown while a further page
        // loads.
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.load_more_foot_layout, mRecyclerView, false);
        mHeaderViewRecyclerAdapter.addFooterView(footView);
        footView.setVisibility(View.GONE);
    }

    private void initRefreshLayout()
    {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // datas is cleared before the fetch. The adapter is not notified until the reply
                // arrives, and then through notifyDataSetChanged, because page is 1.
                page =1;
                datas.clear();
                mIsRefreshing = true;
                getData();
            }
        });
        showRefreshProgress();
    }

    public void showRefreshProgress()
    {
        // The first load starts 500 ms later, when initRecycleView has already set mAdapter and
        // footView, which getData's callbacks use.
        mSwipeRefreshLayout.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                mSwipeRefreshLayout.setRefreshing(true);
                mIsRefreshing = true;
                getData();
            }
        }, 500);
    }

    private void setRecycleScrollBug()
    {
        mRecyclerView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Returning true consumes the touch, so the list cannot be scrolled or tapped
                // during a refresh load.
                if (mIsRefreshing)
                    return true;
                else return false;
            }
        });
    }
}

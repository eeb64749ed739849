/*
 * Shows one feed post with its comments. The post is drawn into a header view above the comment
 * list, and a hidden footer stands for loading. getData fetches the detail, stores the post fields
 * and appends the comments to datas; finishTask then copies those fields into the header views and
 * refreshes the adapter. Liking, commenting and deleting each call an API through RetrofitHelper
 * on an io thread and handle the reply on the main thread. Each of the handlers that check an
 * empty RetrofitHelper.userid opens LoginActivity instead. createHeadView must run before
 * commentView, because the comment dialog reuses the view it inflates.
 */
package com.qualatro.moequest.module.feed;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.qualatro.moequest.adapter.FeedCommentAdapter;
import com.qualatro.moequest.adapter.base.AbsRecyclerViewAdapter;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.model.feed.Feed;
import com.qualatro.moequest.module.commonality.SingleMeiziDetailsActivity;
import com.qualatro.moequest.module.user.LoginActivity;
import com.qualatro.moequest.module.user.TaInfoActivity;
import com.qualatro.moequest.module.user.UserInfoActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.sharesdk.SharePopupWindow;
import com.qualatro.moequest.utils.CircleProgress;
import com.qualatro.moequest.utils.CommentDialog;
import com.qualatro.moequest.utils.CommonDialog;
import com.qualatro.moequest.utils.LogUtil;
import com.qualatro.moequest.utils.SnackbarUtil;
import com.qualatro.moequest.utils.Utils;
import com.qualatro.moequest.widget.RatioImageView;
import com.qualatro.moequest.widget.loadmore.EndlessRecyclerOnScrollListener;
import com.qualatro.moequest.widget.loadmore.HeaderViewRecyclerAdapter;
import com.zdkj.truthordare.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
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
 * Only the toolbar's back and delete views route through this class's onClick; header views get
 * their own anonymous listeners.
 */
public class FeedDetailActivity extends RxBaseActivity implements View.OnClickListener
{
    TextView titleTv;
    ImageView leftTv;
    TextView deleteTv;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    /**
     * page starts at 1, and the first onLoadMore moves it to 2 while fetching. pageNum 20 is the
     * comment count below which the footer is hidden.
     */
    private int page = 1;
    private int pageNum = 20;

    /**
     * Set to true by showRefreshProgress. While it is true, the touch listener from
     * setRecycleScrollBug swallows touches on the list.
     */
    private boolean mIsRefreshing = false;
    /**
     * Feed id read from the launching intent and sent with the detail, comment, like and delete
     * requests.
     */
    private String id;
    private View footView;
    /**
     * Post fields are written by getData, and the like toggle also writes isPraise and praiseNum;
     * finishTask draws them into the header. userid holds the id sent with the detail request and
     * feedUserid the post author's id.
     */
    private String userName, headimage, time, praiseNum, content, userid, isPraise, commentNum,feedUserid,from;
    /**
     * Comment list handed to the adapter; each addAll on it here is followed by an adapter
     * notification.
     */
    private List<Feed> datas = new ArrayList<>();
    private FeedCommentAdapter mAdapter;
    private HeaderViewRecyclerAdapter mHeaderViewRecyclerAdapter;
    private View headView;
    TextView tvNickName;
    TextView tvCreateTime, item_content;
    CircleImageView circleImageView;
    private CheckBox checkZam;
    private TextView tvZamNum;
    LinearLayout layoutZan;
    LinearLayout layoutShare;
    LinearLayout layoutComment;
    LinearLayout mItemImageTitle;
    RatioImageView ratioImageView;
    /**
     * Relative picture path from the detail reply. An empty value or the text null means no image
     * is shown.
     */
    private String imageContent;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_feed_detail;
    }

    @Override
    public void initToolBar()
    {

    }

    @Override
    public void initViews(Bundle savedInstanceState)
    {
        titleTv.setText(R.string.detail);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        deleteTv.setText(R.string.delete);
        deleteTv.setOnClickListener(this);
        // Stays hidden until finishTask finds that the post was written by the logged-in user.
        deleteTv.setVisibility(View.GONE);
        initRefreshLayout();
        // Must run before the intent check below, because commentView uses mCommentView, which
        // createHeadView builds.
        initRecycleView();
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        from = "";
       // getStringExtra returns null when the extra is absent. The equals call below is made on
       // the literal, so a null from simply tests false.
       try
        {
            from = intent.getStringExtra("from");

        }catch (Exception e){

        }
        // Launchers that pass from as FeedAdapter get the comment dialog opened straight away.
        if ("FeedAdapter".equals(from)){
            commentView();
        }

    }

    /**
     * Text box inside the comment dialog view; sendComment clears it after a successful post.
     */
    public EditText etCommentText;

    public void initRecycleView()
    {
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new FeedCommentAdapter(mRecyclerView, datas, this);
        // The wrapper puts the post header and the loading footer around the comments. Both are
        // added to it before it is set on the list.
        mHeaderViewRecyclerAdapter = new HeaderViewRecyclerAdapter(mAdapter);
        createHeadView();
        createFootView();
        mRecyclerView.setAdapter(mHeaderViewRecyclerAdapter);
        // The first onLoadMore moves page from 1 to 2, shows the footer and fetches the detail.
        // After that page stays 2, so later calls do nothing. Example: first call, page 1 becomes
        // 2 and getData runs; second call, page is 2 and it is skipped.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager)
        {
            @Override
            public void onLoadMore(int currentPage)
            {
                if (page == 1)
                {
                    page += 1;
                    footView.setVisibility(View.VISIBLE);

                    getData();

                }
            }
        });

        // Installs the touch blocker used while a refresh runs.
        setRecycleScrollBug();
    }

    /**
     * Comment dialog content, inflated once in createHeadView and handed to the dialog that
     * commentView builds.
     */
    private View mCommentView;
    private TextView tvCancel;
    private TextView tvSent;

    private void createHeadView()
    {
        // Inflated with no parent because CommentDialog takes it as its content later.
        mCommentView = LayoutInflater.from(this).inflate(R.layout.dialog_comment, null);
        etCommentText = mCommentView.findViewById(R.id.etCommentText);
        tvCancel = mCommentView.findViewById(R.id.tvCancel);
        tvSent = mCommentView.findViewById(R.id.tvSent);
        tvSent.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The text is trimmed, so input made only of spaces counts as empty and is refused
                // with a toast.
                commentContent = etCommentText.getText().toString().trim();

                if (commentContent.equals(""))
                {
                    Toast.makeText(FeedDetailActivity.this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    sendComment();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // mCommentDialog is created by commentView, which is what puts this view on
                // screen, so it exists whenever this button can be tapped.
                mCommentDialog.dismiss();
            }
        });
        // Inflated against the list with attach set to false, so the header gets the list's layout
        // params but is added only through the wrapper.
        headView = LayoutInflater.from(this).inflate(R.layout.item_feed, mRecyclerView, false);
        mHeaderViewRecyclerAdapter.addHeaderView(headView);
        tvNickName = (TextView) headView.findViewById(R.id.tvNickName);
        tvCreateTime = (TextView) headView.findViewById(R.id.tvCreateTime);
        item_content = (TextView) headView.findViewById(R.id.item_content);
        circleImageView = headView.findViewById(R.id.ivHeadImg);
        // This listener is replaced by the anonymous one set further below, because the last
        // setOnClickListener call wins.
        circleImageView.setOnClickListener(this);
        layoutZan = headView.findViewById(R.id.layoutZan);
        checkZam = (CheckBox) headView.findViewById(R.id.checkZam);
        // The check box ignores its own taps; only the layoutZan click below changes it.
        checkZam.setClickable(false);
        tvZamNum = (TextView) headView.findViewById(R.id.tvZamNum);
        layoutComment = headView.findViewById(R.id.layoutComment);
        layoutShare = headView.findViewById(R.id.layoutShare);
        mItemImageTitle = headView.findViewById(R.id.item_img_title_ll);
        ratioImageView = headView.findViewById(R.id.item_img);
        // Hidden until finishTask finds a picture path.
        ratioImageView.setVisibility(View.GONE);
        ratioImageView.setOriginalSize(400, 200);
        ratioImageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The image path from the response is relative and is appended to the server address.
                Intent intent = SingleMeiziDetailsActivity.LuanchActivity(FeedDetailActivity.this, RetrofitHelper.getBaseUrl() + imageContent, "图片");
                // Scene transitions need API 21, so older devices open the viewer without the
                // shared-image animation.
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                    startActivity(intent, ActivityOptions
                            .makeSceneTransitionAnimation(FeedDetailActivity.this,
                                    ratioImageView, "transitionImg")
                            .toBundle());
                else
                    startActivity(intent);

            }
        });

        layoutZan.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // An empty RetrofitHelper.userid is treated as logged out here and in the other
                // handlers, which open LoginActivity instead.
                if (!RetrofitHelper.userid.equals(""))
                {
                    // The toggle is applied locally before the request. A count of 5 becomes 4
                    // when unticking and 6 when ticking.
                    if (checkZam.isChecked())
                    {
                        checkZam.setChecked(false);
                        tvZamNum.setText(Integer.parseInt(tvZamNum.getText().toString()) - 1 + "");
                    }
                    else
                    {
                        checkZam.setChecked(true);
                        tvZamNum.setText(Integer.parseInt(tvZamNum.getText().toString()) + 1 + "");
                    }
                    // finishTask redraws the header from these, so they follow the toggle.
                    isPraise = checkZam.isChecked() ? "1" : "0";
                    praiseNum = tvZamNum.getText().toString();
                    // praise sends only the feed and user ids, the same for liking and unliking.
                    // It does not act on the reply, so the local toggle stays as set.
                    praise(id);

                }
                else
                {
                    Intent intent = new Intent(FeedDetailActivity.this, LoginActivity.class);


                    startActivity(intent);

                }

            }
        });
        layoutShare.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The title-and-image block is rendered from its drawing cache and saved under
                // WanAn on external storage. The same path is then passed to SharePopupWindow, so
                // both path strings must stay in step.
                mItemImageTitle.setDrawingCacheEnabled(true);
                mItemImageTitle.buildDrawingCache(true);
                saveBitmap(mItemImageTitle.getDrawingCache(), Environment.getExternalStorageDirectory().getAbsolutePath() + "/WanAn/", "shareimg.jpg");
                SharePopupWindow sharePopupWindow = new SharePopupWindow(FeedDetailActivity.this, "titl", "con", Environment.getExternalStorageDirectory().getAbsolutePath() + "/WanAn/shareimg.jpg", "", 2);
                sharePopupWindow.showAtLocation(mRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        layoutComment.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (!RetrofitHelper.userid.equals(""))
                {
                    // Opens the comment dialog for logged-in users only.
                    commentView();

                }
                else
                {
                    Intent intent = new Intent(FeedDetailActivity.this, LoginActivity.class);


                    startActivity(intent);

                }


            }
        });
        circleImageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Chooses the target screen: LoginActivity when logged out, UserInfoActivity for
                // the user's own post, and TaInfoActivity with the author id for anyone else's
                // post.
                Intent intent = null;
                if (!RetrofitHelper.userid.equals(""))
                {
                    // Until the detail has loaded, the author is not known and the tap does nothing.
                    if (feedUserid == null)
                    {
                        return;
                    }
                    if (!feedUserid.equals(RetrofitHelper.userid))
                    {
                        intent = new Intent(FeedDetailActivity.this, TaInfoActivity.class);
                        intent.putExtra("id", feedUserid);

                    }
                    else
                    {
                        intent = new Intent(FeedDetailActivity.this, UserInfoActivity.class);

                    }
                }
                else
                {
                    intent = new Intent(FeedDetailActivity.this, LoginActivity.class);

                }

                startActivity(intent);

            }
        });


    }

    private void createFootView()
    {
        // Inflated against the list like the header, and kept hidden until onLoadMore starts a
        // fetch.
        footView = LayoutInflater.from(this).inflate(R.layout.load_more_foot_layout, mRecyclerView, false);
        mHeaderViewRecyclerAdapter.addFooterView(footView);
        footView.setVisibility(View.GONE);
    }

    private void initRefreshLayout()
    {
        // The swipe gesture is turned off. The spinner is only set from code in
        // showRefreshProgress and cleared in the error handlers.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(false);

    }

    public void showRefreshProgress()
    {
        // After 400 ms it shows the spinner, blocks touches through mIsRefreshing and fetches.
        mSwipeRefreshLayout.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                mSwipeRefreshLayout.setRefreshing(true);
                mIsRefreshing = true;
                getData();

            }
        }, 400);
    }


    private void setRecycleScrollBug()
    {
        // Returning true consumes each touch on the list while mIsRefreshing is set, so the list
        // can't be scrolled or tapped during a refresh. Returning false lets the list handle the
        // touch normally.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (mIsRefreshing)
                {
                    return true;
                }
                return false;
            }
        });
    }

    public void getData()
    {

        // Logged-out users send a fixed user id in place of their own; the userid field keeps
        // whichever id was sent.
        if (RetrofitHelper.userid.equals(""))
        {
            userid = "148687";
        }
        else
        {
            userid = RetrofitHelper.userid;
        }
        // The request runs on an io thread and both callbacks run on the main thread, so they can
        // touch views directly.
        RetrofitHelper.getEssayApi()
                .feedDetailApi(id, userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>()
                {
                    // Starts at -1, so an unparsed reply never reads as the success value 1.
                    private int resultCode = -1;

                    @Override
                    public void call(ResponseBody responseBody)
                    {

                        List<Feed> list = new ArrayList<>();

                        try
                        {
                            // string() reads the whole body and can throw IOException. That lands
                            // in the outer catch, which skips finishTask.
                            String json = responseBody.string();
                            // A JSON error inside this block is swallowed, and the footer check
                            // and finishTask below still run with the fields as they stood.
                            try
                            {
                                JSONObject jsonObject = new JSONObject(json);
                                resultCode = jsonObject.getInt("result");
                                // isPraise is read before the result check, so it updates even
                                // when result is not 1.
                                isPraise = jsonObject.getInt("isPraise") + "";
                                if (resultCode == 1)
                                {

                                    JSONObject jsonInfo = jsonObject.getJSONObject("feedinfo");
                                    userName = jsonInfo.getString("username");
                                    headimage = jsonInfo.getString("headimage");
                                    content = jsonInfo.getString("content");
                                    time = jsonInfo.getString("timeline");
                                    // optString returns an empty string when picture is missing
                                    // and the text null when it is JSON null. finishTask treats
                                    // both as no image.
                                    imageContent = jsonInfo.optString("picture");
                                    feedUserid=jsonInfo.getString("userid");
                                    JSONArray jsonArrayPraise = jsonObject.getJSONArray("praiseList");
                                        // The like count is the number of entries in praiseList.
                                        praiseNum = jsonArrayPraise.length() + "";

                                    // Each postfeeds entry becomes a Feed for the comment list. A
                                    // missing key in any entry throws and drops the whole batch,
                                    // since addAll runs only after the loop.
                                    JSONArray jsonArray = jsonObject.getJSONArray("postfeeds");
                                    if (jsonArray.length() > 0)
                                    {
                                        for (int i = 0; i < jsonArray.length(); i++)
                                        {
                                            JSONObject object = jsonArray.getJSONObject(i);
                                            Feed feed = new Feed();
                                            feed.setUserId(object.getString("userid"));
                                            feed.setHeadimage(object.getString("headimage"));
                                            feed.setUserName(object.getString("username"));
                                            feed.setContent(object.getString("content"));
                                            feed.setCreateTime(object.getString("timeline"));
                                            list.add(feed);
                                        }
                                    }

                                    // Appends to the shared list rather than replacing it.
                                    datas.addAll(list);
                                }
                            }
                            catch (Exception e)
                            {
                            }

                            // Fewer than pageNum comments hides the footer. For example, 7
                            // comments hide it, while 20 or more leave it visible.
                            if (list.size() < pageNum)
                            {
                                footView.setVisibility(View.GONE);
                            }

                            finishTask();

                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }

                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        // On failure the footer is hidden and a message shown; the spinner reset
                        // is posted to the layout's queue.
                        footView.setVisibility(View.GONE);
                        SnackbarUtil.showMessage(mRecyclerView, getString(R.string.error_message));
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

    private void finishTask()
    {
        // Delete is shown only when the post author equals the logged-in id.
        if (feedUserid.equals(RetrofitHelper.userid)){
            deleteTv.setVisibility(View.VISIBLE);
        }else {
            deleteTv.setVisibility(View.GONE);
        }

        tvNickName.setText(userName);
        tvCreateTime.setText(time);
        item_content.setText(content);
        // Any isPraise other than "1" leaves the box unticked.
        if (isPraise.equals("1"))
        {
            checkZam.setChecked(true);
        }
        else
        {
            checkZam.setChecked(false);

        }
        tvZamNum.setText(praiseNum);
        // The avatar and picture paths are relative and are joined to the base URL before Glide
        // loads them.
        Glide
                .with(this)
                .load(RetrofitHelper.getBaseUrl() + headimage)
                .into(circleImageView);

        //加载顶部图片
        if (imageContent.equals("") || imageContent.equals("null")) {
            ratioImageView.setVisibility(View.GONE);
        } else {
            ratioImageView.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(RetrofitHelper.getBaseUrl() + imageContent)
                    .into(ratioImageView);
        }
        // The detail has no further pages: its one load comes with page already 2 and brings
        // every comment, and sendComment announces the comment it adds. So the whole list is
        // refreshed on page 1 as on page 2.
        mAdapter.notifyDataSetChanged();

        // A new no-op listener is set each time finishTask runs.
        mAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder holder) {

            }
        });
    }

    public void sendComment()
    {
        // The progress dialog shown here is closed after finishTask on a read reply, in the
        // IOException catch, and in the posted error Runnable.
        CircleProgress.showRoundProcessDialog(this);
        // commentContent was already checked non-empty by the send button, and the author id from
        // the loaded detail goes along with it.
        RetrofitHelper.getEssayApi()
                .feedComment(RetrofitHelper.userid, "1344", id, commentContent, feedUserid, "", "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>()
                {
                    // Starts at -1, so an unparsed reply counts as a failure.
                    private int resultCode = -1;

                    @Override
                    public void call(ResponseBody responseBody)
                    {

                        List<Feed> list = new ArrayList<>();

                        try
                        {
                            String json = responseBody.string();
                            try
                            {
                                JSONObject jsonObject = new JSONObject(json);
                                resultCode = jsonObject.getInt("result");
                                if (resultCode == 1)
                                {
                                    etCommentText.setText("");
                                    Toast.makeText(FeedDetailActivity.this, R.string.comment_success, Toast.LENGTH_SHORT).show();
                                    // Builds the new comment locally from RetrofitHelper's cached
                                    // user details and the current time, so it appears without
                                    // reloading the detail.
                                    Feed feed = new Feed();
                                    feed.setUserId(RetrofitHelper.userid);
                                    feed.setHeadimage(RetrofitHelper.headimage);
                                    feed.setUserName(RetrofitHelper.username);
                                    feed.setContent(commentContent);
                                    feed.setCreateTime(Utils.getNowTime());
                                    list.add(feed);
                                    datas.addAll(list);
                                    // page*pageNum-pageNum-1 is -1 on page 1 (20-20-1) and 19 on
                                    // page 2 (40-20-1). So before the first load the whole list is
                                    // redrawn, and after it only the new row is announced.
                                    if  ((page*pageNum-pageNum-1)>0)
                                    {
                                        mAdapter.notifyItemRangeInserted(datas.size() - list.size(), list.size());

                                    }
                                    else
                                    {
                                        mAdapter.notifyDataSetChanged();

                                    }


                                }
                                else
                                {
                                    Toast.makeText(FeedDetailActivity.this, R.string.comment_fail, Toast.LENGTH_SHORT).show();

                                }
                                // Dismissed on either result code, but skipped if parsing threw
                                // before this point.
                                mCommentDialog.dismiss();
                            }
                            catch (Exception e)
                            {
                            }
                            // list holds at most the one new comment, so against pageNum 20 this
                            // hides the footer.
                            if (list.size() < pageNum)
                            {
                                footView.setVisibility(View.GONE);
                            }

                            // Redraws the header from the stored detail fields.
                            finishTask();
                            CircleProgress.cancelRoundProcessDialog(FeedDetailActivity.this);

                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                            SnackbarUtil.showMessage(mRecyclerView, getString(R.string.error_message));
                            CircleProgress.cancelRoundProcessDialog(FeedDetailActivity.this);
                        }

                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        footView.setVisibility(View.GONE);
                        SnackbarUtil.showMessage(mRecyclerView, getString(R.string.error_message));
                        // The spinner reset and the progress dialog close run together in a
                        // Runnable posted to the refresh layout.
                        mSwipeRefreshLayout.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                mSwipeRefreshLayout.setRefreshing(false);
                                CircleProgress.cancelRoundProcessDialog(FeedDetailActivity.this);
                            }
                        });

                    }
                });
    }

    /**
     * 点赞
     */
    private void praise(String id)
    {
        // The reply body is read and parsed, but nothing is taken from it; a failed request is
        // only logged.
        RetrofitHelper.getEssayApi()
                .praiseFeedApi(id, RetrofitHelper.userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>()
                {


                    @Override
                    public void call(ResponseBody responseBody)
                    {

                        try
                        {
                            String json = responseBody.string();
                            try
                            {
                                JSONObject jsonObject = new JSONObject(json);

                            }
                            catch (Exception e)
                            {
                            }

                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }

                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        LogUtil.all(throwable.getMessage());
                    }
                });
    }

    /**
     * 删除动态
     */
    private void delete(String id)
    {
        RetrofitHelper.getEssayApi()
                .deleteFeed( id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>()
                {
                    private int resultCode = -1;

                    @Override
                    public void call(ResponseBody responseBody)
                    {

                        try
                        {
                            String json = responseBody.string();
                            try
                            {
                                JSONObject jsonObject = new JSONObject(json);
                                resultCode = jsonObject.getInt("result");
                                // On success the screen closes, then a broadcast with this action
                                // is sent. Any other result leaves the screen open with a toast,
                                // and a parse error leaves it open silently.
                                if (resultCode == 1)
                                {
                                    Toast.makeText(FeedDetailActivity.this, R.string.delete_success, Toast.LENGTH_SHORT).show();
                                    finish();
                                    Intent intent = new Intent();
                                    intent.setAction("com.zdkj.truthordare.feed");
                                    sendBroadcast(intent);

                                }
                                else
                                {
                                    Toast.makeText(FeedDetailActivity.this, R.string.delete_fail, Toast.LENGTH_SHORT).show();

                                }

                            }
                            catch (Exception e)
                            {
                            }

                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }

                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        LogUtil.all(throwable.getMessage());
                    }
                });
    }

    /**
     * 删除提示
     */
    public void deleteDialog()
    {


        // The button labelled cancel is wired as the positive one and only dismisses. The negative
        // one, labelled sure, dismisses and deletes this feed.
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setMessage(R.string.delete_feed_tip);
        builder.setPositiveButton(R.string.cancel,
                new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton(R.string.sure, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                delete(id);
            }
        });

        builder.create().show();
    }


    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // The back image closes the screen.
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.ivRightTv:
                // Logged-out users go to LoginActivity instead of the delete prompt.
                if (!RetrofitHelper.userid.equals(""))
                {
                    deleteDialog();
                }
                else
                {
                    Intent intent = new Intent(FeedDetailActivity.this, LoginActivity.class);


                    startActivity(intent);

                }

                break;

        }
    }


    /**
     * Creates the directory if missing, deletes any existing file, then writes the bitmap as PNG.
     * It returns false on I/O errors.
     */
    public static boolean saveBitmap(Bitmap bit, String filePath, String fileName)
    {
        // The mkdirs result is not checked. If the folder can't be made, the FileOutputStream
        // below throws FileNotFoundException and the method returns false.
        new File(filePath).mkdirs();
        File file = new File(filePath, fileName);
        if (file.exists())
        {
            file.delete();
        }
        try
        {
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value 50.
            bit.compress(Bitmap.CompressFormat.PNG, 50, fos);
            fos.flush();
            fos.close();
            return true;
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Every message, whatever its content, toggles the soft keyboard; commentView sends one after
     * showing the dialog.
     */
    public Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    };

    public void commentView()
    {
        // The dialog is built once around mCommentView and reused on later calls.
        if (mCommentDialog == null)
        {
            mCommentDialog = CommentDialog.getMenuDialog(FeedDetailActivity.this, mCommentView);
        }

        mCommentDialog.show();
        // The keyboard toggle runs 500 ms after show is called.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                handler.sendEmptyMessage(0);
            }
        }, 500);
    }

    /**
     * Null until the first commentView call.
     */
    private Dialog mCommentDialog;
    /**
     * Trimmed text from the last send tap, read by sendComment both for the request and for the
     * locally added comment.
     */
    private String commentContent;
}

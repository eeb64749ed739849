/*
 * Binds a list of Feed posts to RecyclerView rows from item_feed and wires each row's taps.
 * onBindViewHolder fills the name, time, text, author reply, counts, praise state, optional
 * picture and avatar. It then sets listeners that open profile, login, picture or detail screens,
 * chosen by whether RetrofitHelper.userid is empty. The praise listener changes the row and the
 * Feed object first, then calls praise to send the request. The share listener uses saveBitmap to
 * write a snapshot of the row, which SharePopupWindow is then given by file path. Every listener
 * reads feedList through the position captured when the row was bound.
 */
package com.qualatro.moequest.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.qualatro.moequest.adapter.base.AbsRecyclerViewAdapter;
import com.qualatro.moequest.model.feed.Feed;
import com.qualatro.moequest.module.commonality.SingleMeiziDetailsActivity;
import com.qualatro.moequest.module.feed.FeedDetailActivity;
import com.qualatro.moequest.module.user.LoginActivity;
import com.qualatro.moequest.module.user.TaInfoActivity;
import com.qualatro.moequest.module.user.UserInfoActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.sharesdk.SharePopupWindow;
import com.qualatro.moequest.utils.LogUtil;
import com.qualatro.moequest.widget.RatioImageView;
import com.zdkj.truthordare.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FeedAdapter extends AbsRecyclerViewAdapter {

    /**
     * The constructor swaps in the caller's list by reference. So the setIsPraise and setPraiseNum
     * writes in the praise listener change the caller's own Feed objects.
     */
    private List<Feed> feedList = new ArrayList<>();
    /**
     * Used only to start activities. The picture listener casts it to Activity, so it must be one
     * for that path.
     */
    private Context mContext;

    public FeedAdapter(RecyclerView recyclerView, List<Feed> feedList, Context context) {
        super(recyclerView);
        this.feedList = feedList;
        this.mContext = context;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is bound before getContext is used, both by the inflater here and
        // by the Glide calls during binding.
        bindContext(parent.getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_feed, parent, false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ClickableViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            itemViewHolder.mUserName.setText(feedList.get(position).userName);
            // Drops the last three characters of the create time, so a 19-character value shows
            // its first 16. A value shorter than three characters throws.
            itemViewHolder.mTime.setText(feedList.get(position).getCreateTime().substring(0, feedList.get(position).getCreateTime().length() - 3));
            itemViewHolder.mContent.setText(feedList.get(position).getContent());

            // The author-reply block appears only for a non-empty comment, with "小编回复：" in front
            // of it. Both branches set visibility because recycled rows keep their last state.
            if (!feedList.get(position).getComment().equals("")) {
                itemViewHolder.mAuthorComment.setVisibility(View.VISIBLE);
                itemViewHolder.mComment.setText("小编回复：" + feedList.get(position).getComment());
            } else {
                itemViewHolder.mAuthorComment.setVisibility(View.GONE);
            }


            itemViewHolder.mCommentNum.setText(feedList.get(position).getCommentNum());
            itemViewHolder.mZanTv.setText(feedList.get(position).getPraiseNum());
            // Making the checkbox unclickable stops it from toggling on its own taps. Its state
            // then changes only through the binding below and the mZanll listener.
            itemViewHolder.mCheckZan.setClickable(false);
            // Only the exact string "1" counts as praised. Any other value, such as "0", leaves
            // the box unchecked.
            if (feedList.get(position).getIsPraise().equals("1")) {
                itemViewHolder.mCheckZan.setChecked(true);
            } else {
                itemViewHolder.mCheckZan.setChecked(false);
            }


            // An empty string and the literal text "null" both mean there is no picture, and the
            // image view is hidden.
            if (feedList.get(position).getImageContent().equals("") || feedList.get(position).getImageContent().equals("null")) {
                itemViewHolder.mImageContent.setVisibility(View.GONE);
            } else {
                itemViewHolder.mImageContent.setVisibility(View.VISIBLE);
                // Make sure the item is shown once the image size is known
                Glide.with(getContext()).load(RetrofitHelper.getBaseUrl() + feedList.get(position).getImageContent()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.placeholder_image).into(itemViewHolder.mImageContent).getSize(new SizeReadyCallback() {
                    @Override
                    public void onSizeReady(int width, int height) {
                        if (!itemViewHolder.item.isShown())
                            itemViewHolder.item.setVisibility(View.VISIBLE);
                    }
                });
                // Stores the full picture URL on the view as a tag, keyed by a string resource id,
                // so code holding the view can read the URL back.
                itemViewHolder.mImageContent.setTag(com.umeng.umzid.R.string.app_name, RetrofitHelper.getBaseUrl() + feedList.get(position).getImageContent());


            }

            // The avatar URL is the base URL plus the feed's head image path. No placeholder is
            // set for it.
            Glide.with(getContext()).load(RetrofitHelper.getBaseUrl() + feedList.get(position).getHeadimage()).into(itemViewHolder.mHeadimage);

            itemViewHolder.mHeadimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // An empty userid counts as signed out and goes to LoginActivity. Otherwise
                    // the viewer's own id opens UserInfoActivity, and any other id opens
                    // TaInfoActivity with that id as extra "id".
                    if (!RetrofitHelper.userid.equals("")) {
                        if (!feedList.get(position).getUserId().equals(RetrofitHelper.userid)) {
                            intent = new Intent(mContext, TaInfoActivity.class);
                            intent.putExtra("id", feedList.get(position).getUserId());
                        } else {
                            intent = new Intent(mContext, UserInfoActivity.class);
                        }
                    } else {
                        intent = new Intent(mContext, LoginActivity.class);
                    }
                    mContext.startActivity(intent);
                }
            });

            // Praise toggle: the checkbox, the count and the feed change at once, before the
            // request returns, so a rebind shows them. The count is parsed back from the TextView,
            // so non-numeric text throws NumberFormatException.
            itemViewHolder.mZanll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!RetrofitHelper.userid.equals("")) {
                        // The current checkbox state decides the direction. Checked means
                        // un-praise and subtract one, unchecked means praise and add one, so a
                        // shown count of 5 becomes 4 or 6.
                        if (itemViewHolder.mCheckZan.isChecked()) {
                            itemViewHolder.mCheckZan.setChecked(false);
                            itemViewHolder.mZanTv.setText(String.valueOf(Integer.parseInt(itemViewHolder.mZanTv.getText().toString()) - 1));
                        } else {
                            itemViewHolder.mCheckZan.setChecked(true);
                            itemViewHolder.mZanTv.setText(String.valueOf(Integer.parseInt(itemViewHolder.mZanTv.getText().toString()) + 1));
                        }
                        // Writing the new state and count back to the Feed keeps the row correct
                        // when it is rebound, since binding reads both from feedList.
                        feedList.get(position).setIsPraise(itemViewHolder.mCheckZan.isChecked() ? "1" : "0");
                        feedList.get(position).setPraiseNum(itemViewHolder.mZanTv.getText().toString());
                        // The request goes out after the local change. Neither its result nor its
                        // failure touches the row again.
                        praise(feedList.get(position).getFeedId());
                    } else {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }

                }
            });

            itemViewHolder.mSharell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Turning on the drawing cache lets getDrawingCache return a bitmap of the
                    // title-and-picture block as drawn. That bitmap is saved as WanAn/shareimg.jpg
                    // under external storage.
                    itemViewHolder.mItemImageTitle.setDrawingCacheEnabled(true);
                    itemViewHolder.mItemImageTitle.buildDrawingCache(true);
                    // saveBitmap's boolean result is not checked here.
                    saveBitmap(itemViewHolder.mItemImageTitle.getDrawingCache(), Environment.getExternalStorageDirectory().getAbsolutePath() + "/WanAn/", "shareimg.jpg");

                    // The popup gets the same file path, so the snapshot must be written before
                    // this point. It is shown at the bottom centre of the RecyclerView.
                    SharePopupWindow sharePopupWindow = new SharePopupWindow(mContext, "titl", "con"
                            , Environment.getExternalStorageDirectory().getAbsolutePath() + "/WanAn/shareimg.jpg"
                            , "", 2
                    );
                    //显示窗口
                    sharePopupWindow.showAtLocation(mRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });

            itemViewHolder.mImageContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mContext is cast to Activity here, so any other context throws
                    // ClassCastException when the picture is tapped.
                    Intent intent = SingleMeiziDetailsActivity.LuanchActivity((Activity) mContext, RetrofitHelper.getBaseUrl() + feedList.get(position).getImageContent(), "图片");
                    // On API 21 and up, the image view is passed as a shared element named
                    // "transitionImg" for the transition. Older versions start the activity
                    // without it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mContext.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((Activity) mContext, itemViewHolder.mImageContent, "transitionImg").toBundle());
                    } else {
                        mContext.startActivity(intent);
                    }
                }
            });

            itemViewHolder.mCommentll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Signed-out users go to LoginActivity. Others open FeedDetailActivity with
                    // the feed id as "id" and "FeedAdapter" as "from".
                    if (!RetrofitHelper.userid.equals("")) {
                        Intent intent = new Intent(mContext, FeedDetailActivity.class);
                        intent.putExtra("id", feedList.get(position).getFeedId());
                        intent.putExtra("from", "FeedAdapter");
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            });

        }
        // The base bind runs after the row's own work, for every holder type.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return feedList.size();
    }

    /**
     * Finds each child view once per inflated row, so every later bind reuses these references.
     */
    public class ItemViewHolder extends ClickableViewHolder {

        public View item;
        public TextView mUserName;
        public TextView mTime;
        public CircleImageView mHeadimage;
        public TextView mContent;
        public RatioImageView mImageContent;
        public LinearLayout mZanll;
        public LinearLayout mCommentll;
        public LinearLayout mSharell;
        public CheckBox mCheckZan;
        public TextView mZanTv;
        public LinearLayout mItemImageTitle;
        public TextView mComment;
        public LinearLayout mAuthorComment;
        public TextView mCommentNum;

        public ItemViewHolder(View itemView) {
            super(itemView);

            item = itemView;

            mUserName = $(R.id.tvNickName);
            mTime = $(R.id.tvCreateTime);
            mHeadimage = $(R.id.ivHeadImg);
            mContent = $(R.id.item_content);
            mImageContent = $(R.id.item_img);
            mZanll = $(R.id.layoutZan);
            mCommentll = $(R.id.layoutComment);
            mSharell = $(R.id.layoutShare);
            mCheckZan = $(R.id.checkZam);
            mZanTv = $(R.id.tvZamNum);
            mItemImageTitle = $(R.id.item_img_title_ll);
            mComment = $(R.id.item_comment);
            mAuthorComment =$(R.id.item_authorcomment_ll);
            mCommentNum =$(R.id.tvCommentNum);
            // Gives the RatioImageView an original size of 400 by 200.
            mImageContent.setOriginalSize(400, 200);

        }
    }


    /**
     * Sends a praise request for a feed.
     *
     * @param feedId 动态id
     */
    private void praise(String feedId) {
        // subscribeOn runs the request on the IO scheduler. observeOn delivers the response or the
        // error on the main thread.
        RetrofitHelper.getEssayApi().praiseFeedApi(feedId, RetrofitHelper.userid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseBody>() {
            @Override
            public void call(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    try {
                        new JSONObject(json);

                    } catch (Exception exception) {
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failure is only logged by its message. The checkbox and count already changed
                // by the click stay as they are.
                LogUtil.all(throwable.getMessage());
            }
        });
    }

    /**
     * Creates the directory if missing, deletes any existing file at path/picName, then writes
     * the bitmap as PNG. The quality value is ignored for PNG. Returns true only if writing,
     * flushing and closing all succeed, and false on an IOException.
     */
    public static boolean saveBitmap(Bitmap bm, String path, String picName) {
        // A directory that already exists is left as it is.
        new File(path).mkdirs();
        File file = new File(path, picName);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.PNG, 50, fos);
            fos.flush();
            fos.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }


}

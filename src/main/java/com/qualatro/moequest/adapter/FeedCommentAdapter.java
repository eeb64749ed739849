/*
 * Shows the comments on a feed as rows from item_feed_comment, each backed by a Feed holding the
 * commenter's name, time, text and avatar. Tapping the avatar opens a profile or the login screen.
 * Tapping the reply area fills the comment box of the hosting FeedDetailActivity with a reply
 * prefix and calls its commentView. The context passed in must therefore be that activity for
 * replies to work.
 */
package com.qualatro.moequest.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qualatro.moequest.adapter.base.AbsRecyclerViewAdapter;
import com.qualatro.moequest.model.feed.Feed;
import com.qualatro.moequest.module.feed.FeedDetailActivity;
import com.qualatro.moequest.module.user.LoginActivity;
import com.qualatro.moequest.module.user.TaInfoActivity;
import com.qualatro.moequest.module.user.UserInfoActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.zdkj.truthordare.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FeedCommentAdapter extends AbsRecyclerViewAdapter{

    /**
     * The constructor keeps the caller's list by reference, so the caller's changes appear on the
     * next count or bind.
     */
    private List<Feed> feedList = new ArrayList<>();
    private Context mContext;

    public FeedCommentAdapter(RecyclerView recyclerView, List<Feed> feedList,Context context) {
        super(recyclerView);
        this.feedList = feedList;
        this.mContext=context;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        bindContext(parent.getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_feed_comment, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            itemViewHolder.mUserName.setText(feedList.get(position).userName);
            // Drops the last three characters of the create time, so a 19-character value shows
            // its first 16. Shorter than three throws.
            itemViewHolder.mTime.setText(feedList.get(position).getCreateTime().substring(0,feedList.get(position).getCreateTime().length()-3));
            itemViewHolder.mContent.setText(feedList.get(position).getContent());
            Glide.with(getContext()).load(RetrofitHelper.getBaseUrl() + feedList.get(position).getHeadimage()).into(itemViewHolder.mHeadimage);
            itemViewHolder.mHeadimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // An empty userid routes to LoginActivity. Otherwise the viewer's own id opens
                    // UserInfoActivity, and any other id opens TaInfoActivity with extra "id".
                    if (!RetrofitHelper.userid.equals("")){
                        if (!feedList.get(position).getUserId().equals(RetrofitHelper.userid)){
                            intent = new Intent(mContext, TaInfoActivity.class);
                            intent.putExtra("id",feedList.get(position).getUserId());
                        }else {
                            intent = new Intent(mContext,UserInfoActivity.class);
                        }
                    }else {
                        intent = new Intent(mContext,LoginActivity.class);
                    }
                    mContext.startActivity(intent);
                }
            });
            itemViewHolder.layoutReplyComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replying needs a signed-in user. A signed-out user is sent to LoginActivity
                    // instead.
                    if (!RetrofitHelper.userid.equals("")){
                        // Casts the stored context, so any host other than FeedDetailActivity
                        // throws ClassCastException on a reply tap.
                        FeedDetailActivity feedDetailActivity= (FeedDetailActivity)mContext;
                        // For a commenter named abc this gives "回复abc:", six characters long.
                        // setSelection(6) then puts the cursor after the colon, so typing
                        // continues after the prefix.
                        String replyText = "回复"+feedList.get(position).userName+":";
                        feedDetailActivity.etCommentText.setText(replyText);
                        feedDetailActivity.etCommentText.setSelection(replyText.length());
                        // commentView is called only after the prefilled text and the cursor are
                        // in place.
                        feedDetailActivity.commentView();
                    }else {
                        Intent intent = new Intent(mContext,LoginActivity.class);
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

    public class ItemViewHolder extends ClickableViewHolder {

        public View item;
        public TextView mUserName;
        public TextView mTime;
        public CircleImageView mHeadimage;
        public TextView mContent;
        public LinearLayout mCommentll;
        public LinearLayout layoutReplyComment;

        /**
         * Finds each child view once per inflated row. The reply click handler is attached to
         * layoutReplyComment.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            mUserName = $(R.id.tvNickName);
            mTime = $(R.id.tvCreateTime);
            mHeadimage = $(R.id.ivHeadImg);
            mContent = $(R.id.tvComment);
            mCommentll = $(R.id.layoutReplyComment);
            layoutReplyComment = $(R.id.layoutReplyComment);
        }
    }
}

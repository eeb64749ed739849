/*
 * Seeds the test server through the API with a user, a post and one comment. It then opens the
 * post's detail screen and drives it through sharing the card, liking, replying to a comment
 * through the input dialog, and deleting the post, checking each outcome on screen and on the
 * server. A second test checks that tapping the avatar before any author data arrives starts
 * nothing.
 */
package com.qualatro.moequest.module.feed;

import static com.qualatro.moequest.module.feed.FeedFragmentTest.post;
import static com.qualatro.moequest.module.feed.FeedFragmentTest.register;
import static com.qualatro.moequest.module.feed.LetterFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualatro.moequest.ServerRule;
import com.qualatro.moequest.network.RetrofitHelper;
import com.zdkj.truthordare.R;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Native graphics: the share card is written as a real image that the share can carry. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class FeedDetailActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void postWithCommentsReplyLikeAndDeleteOwnPost() throws Exception {
        // The static user id and name act as the logged-in author, and the test expects the delete
        // button to be visible for this post.
        RetrofitHelper.userid = register("13800000001", "小明");
        RetrofitHelper.username = "小明";
        post(RetrofitHelper.userid, "今晚谁来玩真心话", null);
        // The post id is read back from the first page of the feed, because the publish reply is
        // not used.
        String id = new JSONObject(RetrofitHelper.getEssayApi().getFeedApi(RetrofitHelper.userid, "1344", "0", "1", "1", "20")
                .toBlocking().first().string()).getJSONArray("feedInfoList").getJSONObject(0).getString("id");
        RetrofitHelper.getEssayApi().feedComment(RetrofitHelper.userid, "1344", id, "我来", RetrofitHelper.userid, "", "0")
                .toBlocking().first().string();

        // The intent carries the post id and a from extra, as a caller opening a post would.
        Intent intent = new Intent().putExtra("id", id).putExtra("from", "FeedFragment");
        FeedDetailActivity detail = Robolectric.buildActivity(FeedDetailActivity.class, intent).setup().get();
        RecyclerView list = detail.findViewById(R.id.recycle);
        // The test waits for three items with three laid-out children, so the header and the first
        // comment row can be read by position.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        View header = list.getChildAt(0);
        assertEquals("今晚谁来玩真心话", ((TextView) header.findViewById(R.id.item_content)).getText().toString());
        assertEquals("我来", ((TextView) list.getChildAt(1).findViewById(R.id.tvComment)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ivRightTv).getVisibility());

        header.findViewById(R.id.layoutShare).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_send).performClick();
        // Share starts a chooser whose wrapped intent must carry a stream extra, the card image
        // written under native graphics.
        assertNotNull(shadowOf(detail).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM));

        // The like and the reply run back to back; the liked check box is read only after the
        // comment is confirmed.
        header.findViewById(R.id.layoutZan).performClick();
        list.getChildAt(1).findViewById(R.id.layoutReplyComment).performClick();
        // Tapping reply on a comment fills the input with the addressee's name, and the test
        // appends to it, so the sent reply keeps that prefix.
        assertEquals("回复小明:", detail.etCommentText.getText().toString());
        detail.etCommentText.append("好的");
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSent).performClick();
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new reply raises the item count from three to four once the list reloads.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertTrue(((CheckBox) header.findViewById(R.id.checkZam)).isChecked());

        detail.findViewById(R.id.ivRightTv).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ArrayList<View> sure = new ArrayList<>();
        // The confirm dialog is searched for the sure string, and the last match is clicked in
        // case the text appears more than once.
        confirm.getWindow().getDecorView().findViewsWithText(sure, detail.getString(R.string.sure), View.FIND_VIEWS_WITH_TEXT);
        sure.get(sure.size() - 1).performClick();
        waitFor(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // After deletion, the user's first feed page on the server must be empty.
        assertEquals(0, new JSONObject(RetrofitHelper.getEssayApi().getFeedApi(RetrofitHelper.userid, "1344", "0", "1", "1", "20")
                .toBlocking().first().string()).getJSONArray("feedInfoList").length());
    }

    @Test
    public void theAvatarOpensNothingBeforeTheAuthorIsKnown() {
        // Nothing is seeded for post 404 in this test, so no author arrives, and the avatar click
        // must start no activity.
        RetrofitHelper.userid = "1";
        FeedDetailActivity detail = Robolectric.buildActivity(FeedDetailActivity.class, new Intent().putExtra("id", "404")).setup().get();
        detail.circleImageView.performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}

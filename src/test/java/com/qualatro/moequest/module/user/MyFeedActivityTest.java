/*
 * Publishes one post as another user and one as the signed-in user, then opens MyFeedActivity.
 * Once the list fills, only the user's own post may appear, and clicking it must open
 * FeedDetailActivity with that post's server id.
 */
package com.qualatro.moequest.module.user;

import android.content.Intent;
import android.widget.ListView;

import com.qualatro.moequest.ServerRule;
import com.qualatro.moequest.module.feed.FeedDetailActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.zdkj.truthordare.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My feed lists only the signed-in user's posts and opens one. */
@RunWith(RobolectricTestRunner.class)
public class MyFeedActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void listsOwnPostsAndOpensOne() throws Exception {
        String other = server.register("13800000004", "pw", "别人");
        // Every API call that reads RetrofitHelper.userid now acts as this second user.
        RetrofitHelper.userid = server.register("13800000005", "pw", "我");
        RetrofitHelper.getEssayApi().feedPublish(other, "1344", "别人的动态", "", "1").toBlocking().first();
        RetrofitHelper.getEssayApi().feedPublish(RetrofitHelper.userid, "1344", "我的动态", "", "1").toBlocking().first();

        MyFeedActivity activity = Robolectric.setupActivity(MyFeedActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.my_feed_lv);
        // The list loads asynchronously. Counting only after it is non-empty avoids reading the
        // empty adapter.
        ServerRule.await(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(((String) list.getAdapter().getItem(0)).startsWith("我的动态"));

        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedDetailActivity.class.getName(), detail.getComponent().getClassName());
        // feeds.get(1) is the second post published above, the signed-in user's own post.
        assertEquals(server.server.feeds.get(1).id, detail.getStringExtra("id"));
    }
}

/*
 * Tests the feed list against the test server and holds helpers that the other feed tests import:
 * register, post, and host, which attaches a fragment to a bare FragmentActivity. The main test
 * seeds 21 posts, the last with a picture, and then acts as a second user. That user checks the
 * first row, likes it, opens its picture and share card, and scrolls to load more. Two smaller
 * tests check that a removed list leaves no receiver for the feed broadcast and that a failed load
 * leaves the list draggable.
 */
package com.qualatro.moequest.module.feed;

import static com.qualatro.moequest.module.feed.LetterFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.qualatro.moequest.ServerRule;
import com.qualatro.moequest.module.commonality.SingleMeiziDetailsActivity;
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

/** Native graphics: the share card is written as a real image that the share can carry. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class FeedFragmentTest {

    /** A 1x1 PNG, as Base64. */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==";

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Registers with a fixed password and returns the new user's id from the user object in the
     * reply.
     */
    static String register(String tel, String name) throws Exception {
        String reply = RetrofitHelper.getEssayApi().register(tel, "pw", "1344", name, "").toBlocking().first().string();
        return new JSONObject(reply).getJSONObject("user").getString("id");
    }

    /**
     * Publishes a post for the user, with picture null for text only; reading the reply body makes
     * the call finish before returning.
     */
    static void post(String userid, String content, String picture) throws Exception {
        RetrofitHelper.getEssayApi().feedPublish(userid, "1344", content, picture, "1").toBlocking().first().string();
    }

    /**
     * commitNow attaches the fragment synchronously, so its views can be found through the host as
     * soon as this returns.
     */
    public static FragmentActivity host(androidx.fragment.app.Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Test
    public void pagesOfPostsLikeAndFullSizePicture() throws Exception {
        String author = register("13800000001", "小明");
        // Only post 21 carries the picture, and as the newest it is expected at the top, so row 0
        // holds both the text and the image checked below.
        for (int i = 1; i <= 21; i++) {
            post(author, "动态" + i, i == 21 ? PNG : null);
        }
        // Switching to a second user makes the like below come from someone other than the author.
        RetrofitHelper.userid = register("13800000002", "小红");
        FragmentActivity host = host(FeedFragment.newInstance());
        RecyclerView list = host.findViewById(R.id.recycle);
        // 21 items are expected before scrolling; the scroll to the end later raises the count to
        // 22.
        waitFor(() -> list.getAdapter().getItemCount() == 21 && list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("动态21", ((TextView) row.findViewById(R.id.item_content)).getText().toString());
        assertEquals("小明", ((TextView) row.findViewById(R.id.tvNickName)).getText().toString());

        row.findViewById(R.id.layoutZan).performClick();
        // The check box and the count update on the row at once; the server side is polled
        // separately below.
        assertTrue(((CheckBox) row.findViewById(R.id.checkZam)).isChecked());
        assertEquals("1", ((TextView) row.findViewById(R.id.tvZamNum)).getText().toString());
        // A one-item feed page returns the newest post, the one just liked, and its id is read
        // from it.
        String feedId = new JSONObject(RetrofitHelper.getEssayApi().getFeedApi(RetrofitHelper.userid, "1344", "0", "1", "1", "1")
                .toBlocking().first().string()).getJSONArray("feedInfoList").getJSONObject(0).getString("id");
        // praisedByMe polls the detail call until the server reports isPraise 1, which shows the
        // like reached the server and not only the row.
        waitFor(() -> praisedByMe(feedId));

        assertEquals(View.VISIBLE, row.findViewById(R.id.item_img).getVisibility());
        row.findViewById(R.id.item_img).performClick();
        Intent picture = shadowOf(host).getNextStartedActivity();
        assertEquals(SingleMeiziDetailsActivity.class.getName(), picture.getComponent().getClassName());

        row.findViewById(R.id.layoutShare).performClick();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        share.getContentView().findViewById(R.id.share_send).performClick();
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT, and that intent's stream extra holds
        // the saved card image.
        assertNotNull(chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM));

        // Scrolling far past the end makes the list load more. Scrolling back then checks that the
        // first row still shows the like after the load.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 22);
        list.scrollBy(0, -100000);
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.checkZam)).isChecked());
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.tvZamNum)).getText().toString());
    }

    @Test
    public void aClosedListStopsListeningForPosts() {
        FeedFragment feed = FeedFragment.newInstance();
        // The fragment is added and then removed at once. Afterwards no receiver may remain for
        // the feed broadcast action.
        host(feed).getSupportFragmentManager().beginTransaction().remove(feed).commitNow();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("com.zdkj.truthordare.feed")).isEmpty());
    }

    @Test
    public void aFailedLoadLeavesTheListFreeToDrag() throws Exception {
        // Pointing the server property at port 1 on loopback makes the load fail, so the error
        // text is expected to appear.
        System.setProperty("moequest.server", "http://127.0.0.1:1/");
        FragmentActivity host = host(FeedFragment.newInstance());
        RecyclerView list = host.findViewById(R.id.recycle);
        ArrayList<View> error = new ArrayList<>();
        waitFor(() -> {
            // The decor view is searched on every poll, because the error text shows up only after
            // the failed request returns.
            host.getWindow().getDecorView().findViewsWithText(error, host.getString(R.string.error_message), View.FIND_VIEWS_WITH_TEXT);
            return !error.isEmpty();
        });
        long t = SystemClock.uptimeMillis();
        // A down at y 300 and a move to y 100 drag 200 px upward, well past the touch slop, so the
        // list should enter the dragging state unless something blocks it.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        assertEquals(RecyclerView.SCROLL_STATE_DRAGGING, list.getScrollState());
    }

    /**
     * Any failure, such as a refused call, a parse error or a missing isPraise field, counts as
     * not yet praised, so waitFor keeps polling instead of failing at once.
     */
    private static boolean praisedByMe(String feedId) {
        try {
            return new JSONObject(RetrofitHelper.getEssayApi().feedDetailApi(feedId, RetrofitHelper.userid)
                    .toBlocking().first().string()).getInt("isPraise") == 1;
        } catch (Exception e) {
            return false;
        }
    }
}

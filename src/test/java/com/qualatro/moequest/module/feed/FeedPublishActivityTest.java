/*
 * Tests the publishing screen. An empty post is refused, and a post with a picture chosen through
 * GalleryPick is sent. The feed list hosted beside it then reloads on the publish broadcast and
 * shows the new row, whose picture opens full size and in the detail screen. A second test makes
 * the server answer every request with text that is not JSON and expects a failure toast with the
 * progress dialog closed.
 */
package com.qualatro.moequest.module.feed;

import static com.qualatro.moequest.module.feed.FeedFragmentTest.host;
import static com.qualatro.moequest.module.feed.FeedFragmentTest.register;
import static com.qualatro.moequest.ServerRule.loaded;
import static com.qualatro.moequest.module.feed.LetterFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.qualatro.moequest.ServerRule;
import com.qualatro.moequest.module.commonality.SingleMeiziDetailsActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.yancy.gallerypick.config.GalleryPick;
import com.zdkj.truthordare.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedPublishActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void postWithPictureShowsInTheListAfterTheBroadcast() throws Exception {
        RetrofitHelper.userid = register("13800000001", "小明");
        FragmentActivity host = host(FeedFragment.newInstance());
        RecyclerView list = host.findViewById(R.id.recycle);
        // The list settles at one child before the post, so reaching two children later shows the
        // new post arrived.
        waitFor(() -> list.getChildCount() == 1);

        FeedPublishActivity publish = Robolectric.buildActivity(FeedPublishActivity.class).setup().get();
        publish.findViewById(R.id.ivRightTv).performClick();
        // With no content, the toolbar button only shows the empty content toast.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        // Storage access is granted before the image is tapped, and the tap is expected to set up
        // the GalleryPick config whose callback is called below.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        publish.findViewById(R.id.ivContentImage).performClick();
        File picture = new File(publish.getCacheDir(), "pick.png");
        // A real 20x20 PNG is written to the cache dir so the upload has a readable file.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker UI is skipped: its success callback is called directly with the file's path,
        // as a pick would deliver it.
        GalleryPick.getInstance().getGalleryConfig().getIHandlerCallBack().onSuccess(Collections.singletonList(picture.getPath()));
        ((EditText) publish.findViewById(R.id.etContent)).setText("周末聚会真心话大冒险");
        publish.findViewById(R.id.ivRightTv).performClick();
        waitFor(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // The publish broadcast makes the hosted list reload, and waitFor covers that round trip.
        waitFor(() -> list.getChildCount() == 2);
        View row = list.getChildAt(0);
        assertEquals("周末聚会真心话大冒险", ((TextView) row.findViewById(R.id.item_content)).getText().toString());
        ImageView shown = row.findViewById(R.id.item_img);
        waitFor(() -> loaded(shown));

        shown.performClick();
        // The intent started by the picture click builds the full-size screen, whose image must
        // also load from the server.
        SingleMeiziDetailsActivity full = Robolectric.buildActivity(SingleMeiziDetailsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> loaded(full.findViewById(R.id.meizi_img)));
        row.performClick();
        FeedDetailActivity detail = Robolectric.buildActivity(FeedDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView comments = detail.findViewById(R.id.recycle);
        // The detail screen is expected to show the post first, and the picture in that first row
        // must load too.
        waitFor(() -> comments.getChildCount() > 0 && loaded(comments.getChildAt(0).findViewById(R.id.item_img)));
    }

    @Test
    public void aReplyThatIsNotJsonFailsThePost() throws Exception {
        // Every reply is the same non-JSON body, so the publish reply cannot be parsed.
        server.answerAll("not json");
        FeedPublishActivity publish = Robolectric.buildActivity(FeedPublishActivity.class).setup().get();
        ((EditText) publish.findViewById(R.id.etContent)).setText("周末聚会");
        publish.findViewById(R.id.ivRightTv).performClick();
        waitFor(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()));
        // On failure the progress dialog must be dismissed, not left over the screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}

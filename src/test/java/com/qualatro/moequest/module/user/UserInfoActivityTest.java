/*
 * Drives UserInfoActivity under Robolectric against the stub server behind ServerRule. It
 * registers a user and seeds the saved nickname, then picks an avatar by calling the gallery
 * callback directly and waits until the upload reaches both the server record and the preferences.
 * Next it checks that the new avatar image loads in the feed list and in the feed detail. Last, it
 * checks that an empty nickname is refused with a toast and that a valid save finishes the
 * activity.
 */
package com.qualatro.moequest.module.user;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.qualatro.moequest.ServerRule;
import com.qualatro.moequest.module.feed.FeedDetailActivity;
import com.qualatro.moequest.module.feed.FeedFragment;
import com.qualatro.moequest.module.feed.FeedFragmentTest;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.SPUtil;
import com.yancy.gallerypick.activity.GalleryPickActivity;
import com.yancy.gallerypick.config.GalleryPick;
import com.zdkj.truthordare.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import stubserver.StubServer;

import static com.qualatro.moequest.module.feed.LetterFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Editing one's own nickname, signature and avatar. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void savesProfileAndUploadsAvatar() throws Exception {
        // The id the server returns becomes RetrofitHelper.userid, which every later API call in
        // this test passes as the acting user.
        RetrofitHelper.userid = server.register("13900000003", "pw", "旧名");
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The nickname is saved before the activity is set up, because the assert that follows
        // expects the form to show it.
        SPUtil.put(context, "sp_user_name", "旧名");
        UserInfoActivity activity = Robolectric.setupActivity(UserInfoActivity.class);
        assertEquals("旧名", activity.mNickName.getText().toString());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.mHeadimgLL.performClick();
        // GalleryPick.open starts GalleryPickActivity, but Robolectric does not run it, so the
        // test only checks the start and then plays the picker's part itself.
        assertEquals(GalleryPickActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        File picked = new File(context.getCacheDir(), "head.png");
        // A real 4×4 PNG is written so that the upload has an actual image file.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // This is what GalleryPickActivity would report after copying a picked image. It relies on
        // the click having set the GalleryConfig with the activity's callback.
        GalleryPick.getInstance().getGalleryConfig().getIHandlerCallBack().onSuccess(Collections.singletonList(picked.getPath()));
        StubServer.User user = server.server.users.get(RetrofitHelper.userid);
        // The upload is asynchronous, so the test polls until the server record gets a head image
        // name. It then waits for the saved preference, which may carry a prefix before that name.
        ServerRule.await(() -> !user.headimage.isEmpty());
        ServerRule.await(() -> ((String) SPUtil.get(context, "sp_head_image", "")).endsWith(user.headimage));

        // the new avatar shows on the user's posts and comments
        RetrofitHelper.getEssayApi().feedPublish(RetrofitHelper.userid, "1344", "换了头像", "", "1").toBlocking().first();
        // Taking index 0 assumes the stub server starts with no feeds for this test.
        String feedId = server.server.feeds.get(0).id;
        // The comment is by the same user, so both the post and its comment should carry the new
        // avatar.
        RetrofitHelper.getEssayApi().feedComment(RetrofitHelper.userid, "1344", feedId, "好看", RetrofitHelper.userid, "", "0").toBlocking().first();
        RecyclerView feed = FeedFragmentTest.host(FeedFragment.newInstance()).findViewById(R.id.recycle);
        waitFor(() -> feed.getChildCount() > 1 && ServerRule.loaded(feed.getChildAt(0).findViewById(R.id.ivHeadImg)));
        Intent open = new Intent().putExtra("id", feedId).putExtra("from", "FeedFragment");
        RecyclerView detail = Robolectric.buildActivity(FeedDetailActivity.class, open).setup().get().findViewById(R.id.recycle);
        // In the detail, row 0 is the post and row 1 is the comment, and both avatars must load.
        waitFor(() -> detail.getChildCount() > 1 && ServerRule.loaded(detail.getChildAt(0).findViewById(R.id.ivHeadImg))
                && ServerRule.loaded(detail.getChildAt(1).findViewById(R.id.ivHeadImg)));

        activity.mNickName.setText("");
        activity.submitBtn.performClick();
        // An empty nickname only shows this toast; the activity stays open for the next attempt.
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        activity.mNickName.setText("新名");
        activity.mPersonality.setText("爱玩游戏");
        activity.submitBtn.performClick();
        // A successful save finishes the activity once the server answers, hence the wait.
        ServerRule.await(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The nickname and signature are stored in the server record's username and position
        // fields.
        assertEquals("新名/爱玩游戏", user.username + "/" + user.position);
        assertEquals("新名", SPUtil.get(context, "sp_user_name", ""));
    }
}

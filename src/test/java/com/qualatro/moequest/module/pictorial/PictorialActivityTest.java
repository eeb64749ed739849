/*
 * Loads the picture of the day through ServerRule and checks its text, the save-to-gallery action
 * and the share popup. The second test replaces every server reply with an item whose image cannot
 * be downloaded, so saving shows the failure toast.
 */
package com.qualatro.moequest.module.pictorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualatro.moequest.ServerRule;
import com.zdkj.truthordare.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The picture of the day loads from the server, saves to the gallery and shares. */
@RunWith(RobolectricTestRunner.class)
public class PictorialActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void showsSavesAndSharesTheDaysCard() throws Exception {
        PictorialActivity activity = Robolectric.buildActivity(PictorialActivity.class).setup().get();
        TextView content = activity.findViewById(R.id.pictorial_content_tv);
        // The content text appears only after the server reply, so the test waits for that exact
        // sentence.
        ServerRule.await(() -> "每一次相聚都值得珍惜。".equals(content.getText().toString()));

        activity.findViewById(R.id.load_iv).performClick();
        // Saving runs asynchronously, and the toast is the signal that it has finished.
        ServerRule.await(() -> "图片已保存至相册".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one file is expected, because one save writes one image into the pictures
        // directory.
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        activity.findViewById(R.id.share_iv).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Sharing also writes the image to WanAn/shareimg.jpg under external storage, and that
        // file must not be empty.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "WanAn/shareimg.jpg").length() > 0);
    }

    @Test
    public void aFailedSaveSaysSo() throws Exception {
        // headimage points at a loopback address that the test expects to fail, so the download
        // cannot succeed.
        server.answerAll("{\"reportlist\":[{\"headimage\":\"http://127.0.0.1:1/day.jpg\",\"text\":\"晚安\",\"id\":\"1\",\"createTime\":\"\"}]}");
        PictorialActivity activity = Robolectric.buildActivity(PictorialActivity.class).setup().get();
        TextView content = activity.findViewById(R.id.pictorial_content_tv);
        ServerRule.await(() -> "晚安".equals(content.getText().toString()));
        activity.findViewById(R.id.load_iv).performClick();
        ServerRule.await(() -> "保存失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
    }
}

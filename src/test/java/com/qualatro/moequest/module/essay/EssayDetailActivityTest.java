/*
 * Opens an article detail screen from the intent built by MoreFragmentHost.tapTile(2). The toolbar
 * title is present right after setup, while the body title and web content arrive from the test
 * server later.
 */
package com.qualatro.moequest.module.essay;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.qualatro.moequest.ServerRule;
import com.qualatro.moequest.module.truthordare.MoreFragmentHost;
import com.zdkj.truthordare.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EssayDetailActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void essayTileShowsTheArticleFromTheServer() throws Exception {
        Intent intent = MoreFragmentHost.tapTile(2);
        EssayDetailActivity essay = Robolectric.buildActivity(EssayDetailActivity.class, intent).setup().get();
        // Checked straight after setup, before any network reply is processed.
        assertEquals("彩虹屁", ((TextView) essay.findViewById(R.id.tool_title_tv)).getText().toString());

        TextView title = essay.findViewById(R.id.tvTitle);
        long end = System.currentTimeMillis() + 10000;
        // Idles the main looper every 20 ms until the title is filled, for up to 10 s; the sleep
        // gives the network thread time to answer.
        while (title.getText().length() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("彩虹屁", title.getText().toString());
        WebView page = essay.findViewById(R.id.essay_wv);
        // The article body is loaded into the WebView as data with a base URL, so the last such
        // call must hold the article's text.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("你笑起来的样子"));
    }
}

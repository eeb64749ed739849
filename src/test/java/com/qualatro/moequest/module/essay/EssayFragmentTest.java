/*
 * Hosts the article list in a bare FragmentActivity, waits for five rows from the test server, and
 * follows the first row to its detail screen by the intent it starts. It then builds the banner
 * screen, checks its title, back icon and banner layout, and checks that the first banner opens a
 * detail page whose title loads.
 */
package com.qualatro.moequest.module.essay;

import static com.qualatro.moequest.module.feed.FeedFragmentTest.host;
import static com.qualatro.moequest.module.feed.LetterFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.qualatro.moequest.ServerRule;
import com.zdkj.truthordare.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EssayFragmentTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void essayListAndBannersOpenTheirDetailPages() throws Exception {
        FragmentActivity host = host(EssayFragment.newInstance());
        RecyclerView list = host.findViewById(R.id.recycle);
        // Both conditions are needed, because the adapter can hold five items before the
        // RecyclerView has laid out more than one child view.
        waitFor(() -> list.getAdapter().getItemCount() == 5 && list.getChildCount() > 1);
        assertEquals("真心话怎么问才有趣", ((TextView) list.getChildAt(0).findViewById(R.id.item_essay_title)).getText().toString());
        // The row prints the date with a leading slash.
        assertEquals("/2024-01-03", ((TextView) list.getChildAt(0).findViewById(R.id.item_essay_time)).getText().toString());
        assertEquals("好问题让聚会更热闹", ((TextView) list.getChildAt(0).findViewById(R.id.item_essay_content)).getText().toString());
        list.getChildAt(0).performClick();
        Intent row = shadowOf(host).getNextStartedActivity();
        // The row passes the article id as a string extra. The detail screen built from that same
        // intent shows the row's content line, not its title, in the toolbar.
        assertEquals("136653", row.getStringExtra("id"));
        EssayDetailActivity essay = Robolectric.buildActivity(EssayDetailActivity.class, row).setup().get();
        assertEquals("好问题让聚会更热闹", ((TextView) essay.findViewById(R.id.tool_title_tv)).getText().toString());

        EssayActivity banners = Robolectric.buildActivity(EssayActivity.class).setup().get();
        assertEquals("文章", ((TextView) banners.findViewById(R.id.tool_title_tv)).getText().toString());
        assertNotNull(banners.findViewById(R.id.ivLeftIv).getBackground());
        // isShown together with a non-zero height checks that the banners were laid out and
        // visible, not just inflated.
        assertTrue(banners.findViewById(R.id.essay_banner1).isShown() && banners.findViewById(R.id.essay_banner3).getHeight() > 0);
        banners.findViewById(R.id.essay_banner1).performClick();
        Intent banner = shadowOf(banners).getNextStartedActivity();
        EssayDetailActivity detail = Robolectric.buildActivity(EssayDetailActivity.class, banner).setup().get();
        assertEquals("10个缓解压力的办法", ((TextView) detail.findViewById(R.id.tool_title_tv)).getText().toString());
        TextView title = detail.findViewById(R.id.tvTitle);
        // The toolbar title is set at once, but tvTitle is filled only after the detail request
        // answers, so it is waited for.
        waitFor(() -> "10个缓解压力的办法".equals(title.getText().toString()));
    }
}

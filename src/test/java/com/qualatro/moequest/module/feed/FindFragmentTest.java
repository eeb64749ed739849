/*
 * Checks the two tabs of the discover screen and its write icon. Logged out, the icon opens login.
 * Logged in on the first tab, it opens the publish screen, and on the second tab it starts
 * nothing.
 */
package com.qualatro.moequest.module.feed;

import static com.qualatro.moequest.module.feed.FeedFragmentTest.host;
import static com.qualatro.moequest.module.feed.FeedFragmentTest.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.qualatro.moequest.ServerRule;
import com.qualatro.moequest.module.user.LoginActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.zdkj.truthordare.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void writeIconAsksForLoginThenPublishesOnTheFeedTabOnly() throws Exception {
        FragmentActivity host = host(FindFragment.newInstance());
        ViewPager pager = host.findViewById(R.id.view_pager);
        assertEquals("动态", pager.getAdapter().getPageTitle(0));
        assertEquals("创作", pager.getAdapter().getPageTitle(1));

        // Before any user is registered in this test, the icon opens LoginActivity.
        host.findViewById(R.id.ivRightIv).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        RetrofitHelper.userid = register("13800000001", "小明");
        host.findViewById(R.id.ivRightIv).performClick();
        assertEquals(FeedPublishActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // The page is switched without smooth scrolling, and the main looper is then idled so the
        // page change is handled before the next click.
        pager.setCurrentItem(1, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        host.findViewById(R.id.ivRightIv).performClick();
        // On the second tab the click must start no activity at all.
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}

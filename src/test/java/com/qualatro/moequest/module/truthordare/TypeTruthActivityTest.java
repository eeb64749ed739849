/*
 * Checks that a themed mode screen, TypeTruthActivity, gives TruthordareActivity its own prompt
 * bank. A theme tile opens with its title and the dareitems1 bank. The holiday tile is used only
 * after AppSplashActivity.jieri is set; it takes its two titles and tip from a record posted to
 * the stub server and uses jieritruthitems. promptsAfter reads the bank back from the extras the
 * card button sends, so each comparison checks both order and size.
 */
package com.qualatro.moequest.module.truthordare;

import static com.qualatro.moequest.module.qingxu.ModeFragmentHost.show;
import static com.qualatro.moequest.module.qingxu.ModeFragmentHost.tap;
import static com.qualatro.moequest.module.qingxu.ModeFragmentHost.tapTile;
import static com.qualatro.moequest.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.qualatro.moequest.ServerRule;
import com.qualatro.moequest.module.commonality.AppSplashActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.zdkj.truthordare.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TypeTruthActivityTest {

    /**
     * ServerRule provides the stub server that every API call in these tests reaches.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void hideHoliday() {
        // jieri is a static field. Resetting it after every test keeps the holiday state from
        // carrying into later tests in the same process.
        AppSplashActivity.jieri = 0;
    }

    @Test
    public void themeTileOpensItsOwnBank() {
        // tapTile returns the intent fired by the first tile of gridview_mode1.
        Intent intent = tapTile(show(), R.id.gridview_mode1, 0);
        TypeTruthActivity theme = Robolectric.buildActivity(TypeTruthActivity.class, intent).setup().get();
        assertEquals("情侣模式", title(theme));

        assertEquals(Arrays.asList(theme.getResources().getStringArray(R.array.dareitems1)),
                promptsAfter(theme, R.id.dare_btn));
    }

    @Test
    public void holidayTileTakesItsTextFromTheServer() throws Exception {
        // The image URL points at the stub server, so both image fields of the record resolve
        // locally.
        String img = RetrofitHelper.getBaseUrl() + "img/holiday.png";
        // The record text has five '#'-separated fields: first title, second title, tip, and two
        // image URLs. toBlocking().first().string() waits for the reply body, so the record exists
        // before the home screen requests it.
        RetrofitHelper.getEssayApi().upLoadReportApi("1344", "8", "", "",
                "春节#新春快乐#团团圆圆过大年#" + img + "#" + img, "").toBlocking().first().string();
        // jieri is set before show() builds the host, so the holiday row is populated from the
        // server.
        AppSplashActivity.jieri = 1;
        FragmentActivity home = show();
        TextView holiday = home.findViewById(R.id.jieri_title1_tv);
        // The holiday titles arrive asynchronously, so the test polls instead of asserting at
        // once.
        await(() -> "春节".equals(holiday.getText().toString()));
        assertEquals("新春快乐", ((TextView) home.findViewById(R.id.jieri_title2_tv)).getText().toString());

        TypeTruthActivity theme = Robolectric.buildActivity(TypeTruthActivity.class, tap(home, R.id.jieri_ll)).setup().get();
        assertEquals("春节", title(theme));
        assertEquals("团团圆圆过大年", ((TextView) theme.findViewById(R.id.truth_tips_tv)).getText().toString());
        assertEquals(Arrays.asList(theme.getResources().getStringArray(R.array.jieritruthitems)),
                promptsAfter(theme, R.id.truth_btn));
    }

    private static String title(TypeTruthActivity theme) {
        return ((TextView) theme.findViewById(R.id.tool_title_tv)).getText().toString();
    }

    /** The prompts the truth or dare screen gets, read from the list it hands to the card screen. */
    private static List<String> promptsAfter(TypeTruthActivity theme, int buttonId) {
        theme.findViewById(buttonId).performClick();
        TruthordareActivity prompts = Robolectric.buildActivity(TruthordareActivity.class,
                shadowOf(theme).getNextStartedActivity()).setup().get();
        prompts.findViewById(R.id.card_btn).performClick();
        Intent cards = shadowOf(prompts).getNextStartedActivity();
        // The array is sized from "count", which defaults to 0. A missing extra therefore gives an
        // empty list, which the assertTrue below rejects instead of letting an empty bank pass the
        // comparison.
        String[] list = new String[cards.getIntExtra("count", 0)];
        for (int i = 0; i < list.length; i++) {
            list[i] = cards.getStringExtra("card" + i);
        }
        assertTrue(list.length > 0);
        return Arrays.asList(list);
    }
}

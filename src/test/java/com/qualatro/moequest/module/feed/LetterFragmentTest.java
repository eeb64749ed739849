/*
 * Tests the letter list and holds waitFor, the polling helper that the other tests import. The
 * main test logs in through the server and writes a letter that is kept as a draft when the screen
 * is left. It then reopens the letter, publishes it, and checks the list reload, the row's text
 * colour and the detail page. A second test expects a failure toast when the server's reply is not
 * JSON.
 */
package com.qualatro.moequest.module.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.qualatro.moequest.ServerRule;
import com.qualatro.moequest.module.user.LoginActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.SPUtil;
import com.zdkj.truthordare.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LetterFragmentTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** Idles the main looper until the condition holds (at most 10 s). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round advances the looper's clock by 100 ms and sleeps 50 ms of real time so
        // background threads can answer. The condition is checked once more after the loop, so a
        // timeout fails as an assertion.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void letterWrittenFromTheListKeptAsDraftPublishedAndRead() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, LetterFragment.newInstance()).commitNow();
        RecyclerView list = host.findViewById(R.id.recycle);
        // The list settles at one child before any letter is published, so two children later
        // shows the new letter arrived.
        waitFor(() -> list.getChildCount() == 1);
        host.findViewById(R.id.ivRightIv).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // This registration goes through the rule's own helper, not the API helper in
        // FeedFragmentTest.
        RetrofitHelper.userid = server.register("13800000009", "pw", "小信");
        host.findViewById(R.id.ivRightIv).performClick();
        Intent write = shadowOf(host).getNextStartedActivity();
        LetterPublishActivity draft = Robolectric.buildActivity(LetterPublishActivity.class, write).setup().get();
        ((EditText) draft.findViewById(R.id.etContent)).setText("  晚安，今天辛苦了 goodnight.  ");
        draft.findViewById(R.id.ivLeftIv).performClick();
        assertTrue(draft.isFinishing());

        // A new screen built from the same write intent must show the saved draft with its spaces
        // trimmed.
        LetterPublishActivity publish = Robolectric.buildActivity(LetterPublishActivity.class, write).setup().get();
        assertEquals("晚安，今天辛苦了 goodnight.", ((EditText) publish.findViewById(R.id.etContent)).getText().toString());
        publish.findViewById(R.id.ivRightTv).performClick();
        waitFor(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // After publishing, the draft preference reads as the empty default.
        assertEquals("", SPUtil.get(publish, "sp_letter_content", ""));

        // the publish broadcast reloads the list
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("一封信", ((TextView) list.getChildAt(0).findViewById(R.id.item_essay_title)).getText().toString());
        TextView content = list.getChildAt(0).findViewById(R.id.item_essay_content);
        assertEquals("晚安，今天辛苦了 goodnight.", content.getText().toString());
        // The row's content line is drawn in the accent colour.
        assertEquals(host.getResources().getColor(R.color.colorAccent), content.getCurrentTextColor());

        list.getChildAt(0).performClick();
        LetterDetailActivity letter = Robolectric.buildActivity(LetterDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TextView title = letter.findViewById(R.id.tvTitle);
        waitFor(() -> "一封信".equals(title.getText().toString()));
        assertEquals("一封信", ((TextView) letter.findViewById(R.id.tool_title_tv)).getText().toString());
        // The letter body reaches the WebView through loadDataWithBaseURL, so the last such call
        // must hold the text.
        assertTrue(shadowOf((WebView) letter.findViewById(R.id.essay_wv)).getLastLoadDataWithBaseURL().data.contains("晚安，今天辛苦了"));
    }

    @Test
    public void aReplyThatIsNotJsonFailsTheLetter() throws Exception {
        // Every reply is the same non-JSON body, so the letter's publish reply cannot be parsed.
        server.answerAll("not json");
        LetterPublishActivity publish = Robolectric.buildActivity(LetterPublishActivity.class).setup().get();
        ((EditText) publish.findViewById(R.id.etContent)).setText("晚安");
        publish.findViewById(R.id.ivRightTv).performClick();
        waitFor(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()));
        // On failure the progress dialog must be dismissed, not left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}

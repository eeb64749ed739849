/*
 * Opens the answer book and the question book from their home panels and checks that one draw
 * shows an entry from that book's string array.
 */
package com.qualatro.moequest.module.truthordare;

import static com.qualatro.moequest.module.qingxu.ModeFragmentHost.show;
import static com.qualatro.moequest.module.qingxu.ModeFragmentHost.tap;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zdkj.truthordare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AnswerBookActivityTest {

    @Test
    public void eachBookShowsOneOfItsEntries() {
        FragmentActivity home = show();
        Activity answers = Robolectric.buildActivity(AnswerBookActivity.class, tap(home, R.id.custom_ll)).setup().get();
        assertTrue(drawsFrom(answers, R.array.answerbook));
        Activity questions = Robolectric.buildActivity(QuestionBookActivity.class, tap(home, R.id.custom_ll2)).setup().get();
        assertTrue(drawsFrom(questions, R.array.questionbook));
    }

    /**
     * Taps the draw button once and checks that the result text is one of the entries in the given
     * array.
     */
    private static boolean drawsFrom(Activity book, int arrayId) {
        book.findViewById(R.id.find_answer_btn).performClick();
        String shown = ((TextView) book.findViewById(R.id.result_tv)).getText().toString();
        return Arrays.asList(book.getResources().getStringArray(arrayId)).contains(shown);
    }
}

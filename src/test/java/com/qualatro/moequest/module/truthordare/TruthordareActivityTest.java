/*
 * Drives TruthordareActivity under Robolectric. Each test enters it either from the intent a mode
 * tile fires or from a hand-built intent, then exercises one of three buttons: the switch button
 * cycles prompts into the answer view, the card button hands the bank to CardActivity0, and the
 * shake button opens ShakeActivity, which deals a dare when it receives an accelerometer event.
 * Prompts come from the truthitems and dareitems string arrays, so the assertions check membership
 * in those arrays rather than a fixed text. One test checks that nothing changes the answer view
 * after the activity is destroyed mid-shuffle. Another checks that a screen started with type 1
 * and mode 6 still opens the shake screen, showing zero counts.
 */
package com.qualatro.moequest.module.truthordare;

import static com.qualatro.moequest.module.qingxu.ModeFragmentHost.show;
import static com.qualatro.moequest.module.qingxu.ModeFragmentHost.tap;
import static com.qualatro.moequest.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.zdkj.truthordare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TruthordareActivityTest {

    /**
     * The application context reads the same resource arrays the activity uses, so the expected
     * prompts always match the build under test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void truthPromptsCycleAndTheirCardsFlip() throws Exception {
        // tap returns the intent produced by clicking truth_ll on the host that show() builds, so
        // the activity gets the same extras the real tile sends.
        Intent intent = tap(show(), R.id.truth_ll);
        TruthordareActivity activity = Robolectric.buildActivity(TruthordareActivity.class, intent).setup().get();
        List<String> truths = Arrays.asList(context.getResources().getStringArray(R.array.truthitems));
        TextView answer = activity.findViewById(R.id.answer_tv);
        // Before any click, the answer view holds the truthtips hint rather than a prompt.
        assertEquals(context.getString(R.string.truthtips), answer.getText().toString());

        // The first click starts cycling. await polls until the answer text is one of the truth
        // prompts, which shows the text is drawn from that bank.
        activity.findViewById(R.id.switch_btn).performClick();
        await(() -> truths.contains(answer.getText().toString()));
        activity.findViewById(R.id.switch_btn).performClick();

        activity.findViewById(R.id.card_btn).performClick();
        // getNextStartedActivity returns the intent the card button just fired, so CardActivity0
        // is built from exactly the extras the prompt screen passed on.
        CardActivity0 cards = Robolectric.buildActivity(CardActivity0.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        GridView grid = cards.findViewById(R.id.brand_gridview);
        // The grid has one cell per prompt. For example, a bank of N truths must give an adapter
        // count of N.
        assertEquals(truths.size(), grid.getAdapter().getCount());
        // getView(0, null, grid) inflates the first cell afresh. Clicking its item layout opens
        // the dialog whose text view is read next.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.brand_gridview_item_layout).performClick();
        TextView card = ShadowDialog.getLatestDialog().findViewById(R.id.brand_dialog_text);
        assertTrue(truths.contains(card.getText().toString()));
    }

    @Test
    public void eachShakeDealsTheNextDare() {
        // The shadow accelerometer has to be registered before ShakeActivity is built. Otherwise
        // the screen finds no sensor, and the event sent later reaches no listener.
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        TruthordareActivity activity = Robolectric.buildActivity(TruthordareActivity.class,
                tap(show(), R.id.dare_ll)).setup().get();
        List<String> dares = Arrays.asList(context.getResources().getStringArray(R.array.dareitems));

        activity.findViewById(R.id.shake_btn).performClick();
        ShakeActivity shake = Robolectric.buildActivity(ShakeActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // One accelerometer event is delivered to every listener ShakeActivity registered on the
        // shadow SensorManager.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0, 30, 30}).build());
        // Advancing the main looper by one second runs any delayed tasks, so a card dealt after a
        // delay is already showing when the dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        TextView card = ShadowDialog.getLatestDialog().findViewById(R.id.brand_dialog_text);
        assertTrue(dares.contains(card.getText().toString()));
        // The info text is formatted with the bank size and one less after a single shake. For
        // example, 20 dares gives shake_card_info formatted with 20 and 19.
        assertEquals(context.getString(R.string.shake_card_info, dares.size(), dares.size() - 1),
                ((TextView) shake.findViewById(R.id.shake_text_iv)).getText().toString());
    }

    @Test
    public void leavingWhileShufflingStopsTheTimer() throws Exception {
        // Built without an intent, so the activity runs with no type or mode extras.
        ActivityController<TruthordareActivity> controller = Robolectric.buildActivity(TruthordareActivity.class).setup();
        TextView answer = controller.get().findViewById(R.id.answer_tv);
        controller.get().findViewById(R.id.switch_btn).performClick();
        // The activity is destroyed right after the shuffle starts, while cycling is still in
        // progress.
        controller.pause().stop().destroy();
        // Draining the looper runs every task that was already posted, before the marker text is
        // set.
        shadowOf(Looper.getMainLooper()).idle();
        // The marker text is written directly. Any later shuffle step would overwrite it.
        answer.setText("x");
        // This is a real wall-clock sleep, so a timer running on its own thread would tick during
        // it. The following idle then runs anything such a tick posted.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // The marker is still there, so no shuffle step reached the view after destruction.
        assertEquals("x", answer.getText().toString());
    }

    @Test
    public void anEmptyCustomBankStillOpensTheShakeScreen() {
        TruthordareActivity activity = Robolectric.buildActivity(TruthordareActivity.class,
                new Intent(context, TruthordareActivity.class).putExtra("type", 1).putExtra("mode", 6)).setup().get();
        activity.findViewById(R.id.shake_btn).performClick();
        ShakeActivity shake = Robolectric.buildActivity(ShakeActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // With these extras, the shake screen formats shake_card_info with 0 and 0.
        assertEquals(context.getString(R.string.shake_card_info, 0, 0),
                ((TextView) shake.findViewById(R.id.shake_text_iv)).getText().toString());
    }
}

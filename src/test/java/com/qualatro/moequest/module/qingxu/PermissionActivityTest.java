/*
 * Opens the permission explanation page, checks its title and checks that the back icon finishes
 * the activity.
 */
package com.qualatro.moequest.module.qingxu;

import android.widget.TextView;

import com.zdkj.truthordare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The permission explanation page and its back button. */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    @Test
    public void explainsPermissionsAndGoesBack() {
        PermissionActivity activity = Robolectric.setupActivity(PermissionActivity.class);
        assertEquals("权限说明", ((TextView) activity.findViewById(R.id.tool_title_tv)).getText().toString());
        activity.findViewById(R.id.ivLeftIv).performClick();
        assertTrue(activity.isFinishing());
    }
}

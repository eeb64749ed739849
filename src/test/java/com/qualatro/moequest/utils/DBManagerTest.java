/*
 * Checks DBManager's list tables in Robolectric's app database. The truth and dare banks come
 * pre-filled from string-array resources, and dbnamelist91 starts empty. The tests also cover
 * insert, removal at a cursor position, lookup by value and removeAll. Robolectric gives each test
 * a fresh application, so each test starts from the seeded state.
 */
package com.qualatro.moequest.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.zdkj.truthordare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void banksAreSeededOnceFromTheArraysAndTheCustomBankStartsEmpty() {
        // queryAll returns rows in insertion order, so the table matches the resource array item
        // by item.
        assertEquals(Arrays.asList(context.getResources().getStringArray(R.array.truthitems)),
                DBManager.queryAll(context, DBManager.dbnamelist1));
        assertEquals(Arrays.asList(context.getResources().getStringArray(R.array.dareitems5)),
                DBManager.queryAll(context, DBManager.dbnamelist82));
        assertTrue(DBManager.queryAll(context, DBManager.dbnamelist91).isEmpty());

        DBManager.removeAll(context, DBManager.dbnamelist1);
        DBManager.insert(context, "mine", DBManager.dbnamelist1);
        // After removeAll the seeding is not redone, so only the inserted row remains. Clearing
        // dbnamelist1 leaves dbnamelist2 untouched.
        assertEquals(Arrays.asList("mine"), DBManager.queryAll(context, DBManager.dbnamelist1));
        assertEquals(Arrays.asList(context.getResources().getStringArray(R.array.dareitems)),
                DBManager.queryAll(context, DBManager.dbnamelist2));
    }

    @Test
    public void removeDeletesTheRowAtTheCursorPositionAndQueryFindsEqualRows() {
        // Duplicate values are allowed; "b" is stored twice.
        for (String name : new String[]{"a", "b", "c", "b"}) {
            DBManager.insert(context, name, DBManager.wheellist);
        }
        Cursor cursor = DBManager.getCursor(context, DBManager.wheellist);
        // Position 1 is the cursor's second row, the first "b". Only that row goes, so the later
        // "b" stays and the result is a, c, b.
        DBManager.remove(context, cursor, 1, DBManager.wheellist);
        cursor.close();
        assertEquals(Arrays.asList("a", "c", "b"), DBManager.queryAll(context, DBManager.wheellist));
        // Lookup by value now finds the one remaining "b".
        assertEquals(Arrays.asList("b"), DBManager.query(context, "b", DBManager.wheellist));

        DBManager.removeAll(context, DBManager.wheellist);
        assertTrue(DBManager.queryAll(context, DBManager.wheellist).isEmpty());
    }
}

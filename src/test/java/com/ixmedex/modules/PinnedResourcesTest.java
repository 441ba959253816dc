/*
 * Checks that the numeric constants in ResourceIds, StyleIds, StringIds, DimenIds, MiscIds and
 * ExtraResourceIds still resolve to resources of the expected kind and content. The resources
 * checked are a formatted string with another string nested in it, a plural, a boolean, a
 * dimension, a string array and a style.
 */
package com.ixmedex.modules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import com.ixmedex.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Numeric ids in the code keep their values: the holders' literals reach the pinned resources. */
@RunWith(AppTestRunner.class)
public class PinnedResourcesTest {

    @Test
    public void holderLiteralsReachThePinnedResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();

        assertEquals("Join the queue at Main Office for: Medical visit?",
                res.getString(ResourceIds.resourceIdUpperQ2, "Main Office",
                        res.getString(ResourceIds.resourceIdUpperI2)));
        assertEquals("Checking you in at Main Office…",
                res.getString(ResourceIds.resourceIdLowerZ6, "Main Office"));
        assertEquals("3 minutes", res.getQuantityString(StyleIds.id, 3, 3));
        assertTrue(res.getBoolean(StringIds.id));
        // getDimension returns pixels; dividing by the display density converts them back to
        // density-independent units, so the value is 16, within 0.01 for float rounding.
        assertEquals(16f, res.getDimension(DimenIds.secondId) / res.getDisplayMetrics().density, 0.01f);
        assertArrayEquals(new String[] {"Fourth id"}, res.getStringArray(MiscIds.fourthId));
        assertEquals("style", res.getResourceTypeName(ExtraResourceIds.resourceIdB));
    }
}

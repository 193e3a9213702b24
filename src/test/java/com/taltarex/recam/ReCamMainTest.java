package com.taltarex.recam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReCamMainTest {

    @Before
    public void setUp() {
        Device.setUp();
    }

    @Test
    public void disclaimerAgreeIsStoredAndNotAskedAgain() {
        ActivityController<ReCamMain> first = Device.launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(first.get().getString(R.string.disclaimer), shadowOf(dialog).getTitle());
        assertTrue(first.get().findViewById(R.id.navigation_drawer).isShown());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.idle();
        assertTrue(first.get().getSharedPreferences("RECAM_PREFS", Context.MODE_PRIVATE).getBoolean("disclaimer_accepted", false));
        Device.finish(first);

        ShadowAlertDialog.reset();
        Device.finish(Device.launch());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void disclaimerDisagreeFinishes() {
        ActivityController<ReCamMain> controller = Device.launch();
        assertEquals(Arrays.asList("Record List"), ReCamMain.fragmentTags);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Device.idle();
        assertTrue(controller.get().isFinishing());
        assertTrue(ReCamMain.fragmentTags.isEmpty());
    }

    @Test
    public void drawerSwitchesSectionsAndBackReturns() {
        ActivityController<ReCamMain> controller = Device.launchAccepted();
        ReCamMain main = controller.get();
        ListView drawer = (ListView) main.findViewById(R.id.navigation_drawer);
        TextView title = (TextView) main.getActionBar().getCustomView().findViewById(R.id.title_view);
        assertEquals("ReCam", title.getText().toString());
        assertFalse(drawer.isShown());

        main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertTrue(drawer.isShown());
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertFalse(drawer.isShown());
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertTrue(drawer.isShown());

        drawer.performItemClick(drawer.getChildAt(1), 1, 1);
        Device.idle();
        assertFalse(drawer.isShown());
        assertTrue(main.getFragmentManager().findFragmentById(R.id.container) instanceof FileBrowserFragment);
        assertEquals(Arrays.asList("Record List", "GKFileBrowser"), ReCamMain.fragmentTags);

        // Back closes an open drawer first; choosing a section already on the stack pops down to it.
        main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        main.onBackPressed();
        assertFalse(drawer.isShown());
        assertEquals(2, ReCamMain.fragmentTags.size());
        drawer.performItemClick(drawer.getChildAt(0), 0, 0);
        Device.idle();
        assertTrue(main.getFragmentManager().findFragmentById(R.id.container) instanceof RecordJobListFragment);
        assertEquals(Arrays.asList("Record List"), ReCamMain.fragmentTags);
        main.onBackPressed();
        assertTrue(ReCamMain.fragmentTags.isEmpty());
        Device.finish(controller);
    }
}

package com.taltarex.recam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltarex.recam.model.StorageLocation;
import com.taltarex.recam.widgets.FileBrowserAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class FileBrowserTest {

    /** Scrolls the file list to the named file and returns its row. */
    private static View row(ReCamMain main, String name) {
        GridView list = (GridView) main.findViewById(R.id.file_list_view);
        int position = 0;
        // Throws IndexOutOfBoundsException when no file has that name.
        while (!((File) ((FileBrowserAdapter) list.getAdapter()).getFiles().get(position)).getName().equals(name)) {
            position++;
        }
        list.setSelection(position);
        Device.idle();
        // getChildAt counts only laid-out rows, so the index is taken relative to the first
        // visible one.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    @Test
    public void browsesPlaysAndDeletes() throws IOException {
        Device.setUp();
        ActivityController<ReCamMain> controller = Device.launchAccepted();
        ReCamMain main = controller.get();
        File root = new File(((StorageLocation) StorageLocation.locations.get(0)).getPath());
        File trips = new File(root, "trips");
        assertTrue(trips.mkdirs());
        File video = new File(trips, "Garden_20261212_101500.mp4");
        // 2048 bytes, which is shown as 2 kB below.
        java.nio.file.Files.write(video.toPath(), new byte[2048]);
        // The root now holds two entries: the trips folder and this empty file.
        new File(root, "Porch_20261211_090000.mp4").createNewFile();

        ListView drawer = (ListView) main.findViewById(R.id.navigation_drawer);
        // Drawer row 1 opens the file browser.
        drawer.performItemClick(drawer.getChildAt(1), 1, 1);
        Device.idle();
        assertEquals(2, ((GridView) main.findViewById(R.id.file_list_view)).getAdapter().getCount());

        row(main, "trips").performClick();
        Device.idle();
        // Inside trips, only the video is listed.
        assertEquals(1, ((GridView) main.findViewById(R.id.file_list_view)).getAdapter().getCount());
        assertEquals("2 kB", ((TextView) row(main, video.getName()).findViewById(R.id.file_space_length)).getText().toString());

        // Clicking a video starts the player, with its path passed as VideoPath.
        row(main, video.getName()).performClick();
        Device.idle();
        Intent played = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), played.getComponent().getClassName());
        assertEquals(video.getPath(), played.getStringExtra("VideoPath"));

        row(main, video.getName()).performLongClick();
        // Option 0 of the long-click menu deletes, after a confirm dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Device.idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.idle();
        assertFalse(video.exists());
        // Emptying the folder shows the empty-list view.
        assertEquals(0, ((GridView) main.findViewById(R.id.file_list_view)).getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_file_list_view).getVisibility());
        // Clears the static tag stack for the next test.
        Device.finish(controller);
    }
}

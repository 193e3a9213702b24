package com.taltarex.recam;

import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.taltarex.recam.model.StorageLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app on a Robolectric device as the launcher does and prints what the screen shows
 * (the README's start command; not one of the tests).
 */
@RunWith(RobolectricTestRunner.class)
public class ReCamLauncher {

    @Test
    public void start() {
        Device.setUp();
        ReCamMain main = Device.launch().get();
        ListView drawer = (ListView) main.findViewById(R.id.navigation_drawer);
        System.out.println("Drawer (open on first run):");
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            System.out.println("  " + drawer.getAdapter().getItem(i));
        }
        ShadowAlertDialog disclaimer = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        System.out.println("Dialog: " + disclaimer.getTitle() + "\n  " + disclaimer.getMessage() + "\n  [Disagree] [Agree]");

        drawer.performItemClick(drawer.getChildAt(0), 0, 0);
        Device.idle();
        TextView title = (TextView) main.getActionBar().getCustomView().findViewById(R.id.title_view);
        System.out.println("After choosing \"" + drawer.getAdapter().getItem(0) + "\":");
        System.out.println("  Title: " + title.getText());
        System.out.println("  Job list: " + ((TextView) main.findViewById(R.id.empty_job_list_view)).getText());
        System.out.println("  Storage: " + StorageLocation.locations);
    }
}

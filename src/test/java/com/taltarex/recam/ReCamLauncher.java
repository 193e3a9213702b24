package com.taltarex.recam;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.taltarex.recam.model.StorageLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app on a Robolectric device and prints what the screen shows (run by the README).
 */
@RunWith(RobolectricTestRunner.class)
public class ReCamLauncher {

    @Test
    public void start() {
        Device.setUp();
        ReCamMain main = Device.launch().get();
        ListView drawer = (ListView) main.findViewById(R.id.navigation_drawer);
        System.out.println("Drawer open: " + drawer.isShown());
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            System.out.println("Drawer entry: " + drawer.getAdapter().getItem(i));
        }
        AlertDialog disclaimer = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ShadowAlertDialog dialog = org.robolectric.Shadows.shadowOf(disclaimer);
        System.out.println("Dialog: " + dialog.getTitle() + " - " + dialog.getMessage());
        drawer.performItemClick(drawer.getChildAt(0), 0, 0);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(250, java.util.concurrent.TimeUnit.MILLISECONDS);
        System.out.println("Drawer open: " + drawer.isShown());
        TextView title = (TextView) main.getActionBar().getCustomView().findViewById(R.id.title_view);
        System.out.println("Title: " + title.getText());
        System.out.println("Screen: " + main.getFragmentManager().findFragmentById(R.id.container));
        System.out.println("Job list: " + ((TextView) main.findViewById(R.id.empty_job_list_view)).getText());
        System.out.println("Storage: " + StorageLocation.locations + " " + ((StorageLocation) StorageLocation.locations.get(0)).getPath());
    }
}

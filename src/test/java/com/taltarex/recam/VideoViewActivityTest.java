package com.taltarex.recam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VideoViewActivityTest {

    private static VideoViewActivity prepared(ActivityController<VideoViewActivity> controller) {
        VideoViewActivity activity = controller.get();
        shadowOf(activity.videoView).getOnPreparedListener().onPrepared(null);
        return activity;
    }

    @Test
    public void playsThePathAndKeepsThePositionAcrossRecreation() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class).putExtra("VideoPath", "/storage/Porch.mp4");
        ActivityController<VideoViewActivity> controller = Robolectric.buildActivity(VideoViewActivity.class, intent).setup();
        VideoViewActivity first = prepared(controller);
        assertEquals("/storage/Porch.mp4", shadowOf(first.videoView).getVideoPath());
        assertTrue(first.videoView.isPlaying());
        assertEquals(0, first.videoView.getCurrentPosition());
        first.videoView.seekTo(4200);

        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        controller = Robolectric.buildActivity(VideoViewActivity.class, intent).setup(state);
        VideoViewActivity second = prepared(controller);
        assertEquals(4200, second.videoView.getCurrentPosition());
        assertTrue(second.videoView.isPlaying());

        // A paused video keeps its place too.
        second.videoView.seekTo(7000);
        second.videoView.pause();
        state = new Bundle();
        controller.saveInstanceState(state);
        VideoViewActivity third = prepared(Robolectric.buildActivity(VideoViewActivity.class, intent).setup(state));
        assertEquals(7000, third.videoView.getCurrentPosition());
    }
}

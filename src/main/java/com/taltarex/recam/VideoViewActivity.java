package com.taltarex.recam;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

public class VideoViewActivity extends Activity {
	VideoView videoView;
	int savedPosition = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_video_view);
		String videoPathString = getIntent().getStringExtra("VideoPath");
		videoView = (VideoView)findViewById(R.id.video_view);
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoPath(videoPathString);
		// savedPosition stays 0 without saved state, which means play from the start.
		if(savedInstanceState != null)
			savedPosition = savedInstanceState.getInt("pos");
		// Playback waits for the player to be prepared. Seeking and starting happen in the
		// listener.
		videoView.setOnPreparedListener(new VideoPreparedListener(this));
		
	}
	
	@Override  
    protected void onSaveInstanceState(Bundle outState)  
    {         
      super.onSaveInstanceState(outState);  
      // Saved playing or paused, so the video goes on from its place after recreation.
      int pos = videoView.getCurrentPosition();  
      outState.putInt("pos", pos);  
    }
	
	@Override
	protected void onStart() {
		
		super.onStart();
	}
}

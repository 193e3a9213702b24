package com.taltarex.recam;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	final VideoViewActivity activity;
	
	VideoPreparedListener(VideoViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		// 0 means no saved position. Otherwise it seeks before starting.
		if(activity.savedPosition == 0) {
			activity.videoView.start();			
		}
		else {
			activity.videoView.seekTo(activity.savedPosition);
			activity.videoView.start();
		}
	}
}

/*
 * Plays a video: a VideoView made in code fills the screen, gets playback controls, and plays the
 * URI parsed from the "url" extra.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the stream whose address is the "url" extra.
 */
public class VPlayerActivity extends AppCompatActivity {
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        // Called straight after the URI is set; playback begins once the view has prepared it.
        videoView.start();
    }
}

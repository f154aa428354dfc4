package com.torralor.matrimonial.NavDrawrActvities;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.torralor.matrimonial.R;

/**
 * Streams a fixed help video and shows playback controls anchored to the video view.
 */
public class HelpActivity extends AppCompatActivity {

    VideoView simpleVideoView;
    MediaController mediaControls;
    ProgressBar videoPlayWait;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        // Find the VideoView and its wait indicator in the layout
        videoPlayWait = findViewById(R.id.videoPlayWait);
        simpleVideoView = findViewById(R.id.simpleVideoView);

        // The controller is a field that is null on each new instance, so this builds one
        // controller per activity instance.
        if (mediaControls == null) {
            // create an object of media controller class
            mediaControls = new MediaController(HelpActivity.this);
            mediaControls.setAnchorView(simpleVideoView);
        }

        // set the media controller for video view
        simpleVideoView.setMediaController(mediaControls);

        // set the URL of the video which is going to be played
        simpleVideoView.setVideoURI(Uri.parse("http://demo-media.example/tm-resource/media/app-demo.mp4"));

        simpleVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Toast.makeText(getApplicationContext(),"Thank You...!!!", Toast.LENGTH_LONG).show();
            }
        });

        simpleVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Toast.makeText(getApplicationContext(),"Oops An Error Occur While Playing Video...!!!", Toast.LENGTH_LONG).show();
                videoPlayWait.setVisibility(View.GONE);
                return true; // true if the error has been handled
            }
        });


        // Playback starts only after the stream is prepared. The wait indicator stays visible
        // until then.
        simpleVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoPlayWait.setVisibility(View.GONE);
                simpleVideoView.start();
            }
        });
    }

    /**
     * Up navigation in the action bar behaves the same as Back.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}

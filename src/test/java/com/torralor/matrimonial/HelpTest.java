/*
 * Checks the help screen's video. Opened from the menu after login, it holds the demo video URI,
 * starts playing, and hides its wait spinner once the player reports ready. On a player error it
 * shows a toast and hides the spinner as well.
 */
package com.torralor.matrimonial;

import static com.torralor.matrimonial.Backend.login;
import static com.torralor.matrimonial.Backend.member;
import static com.torralor.matrimonial.MembershipTest.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.VideoView;

import com.torralor.matrimonial.NavDrawrActvities.HelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Test
    public void helpFromTheMenuPlaysItsVideoOnceReady() throws Exception {
        HelpActivity help = menu(login(member("Nisha", "Female")), R.id.menu_help, HelpActivity.class);
        ShadowVideoView video = shadowOf((VideoView) help.findViewById(R.id.simpleVideoView));
        assertEquals("http://demo-media.example/tm-resource/media/app-demo.mp4", video.getVideoURIString());
        video.getOnPreparedListener().onPrepared(null);  // the host's player reports the stream ready
        // Calling the prepared listener directly is what starts playback here, and START is the
        // state the shadow records for a started video.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(View.GONE, help.findViewById(R.id.videoPlayWait).getVisibility());
    }

    @Test
    public void aFailedStreamShowsOnlyTheErrorAndDropsTheSpinner() {
        // Built directly without a login, since the error path does not depend on a member.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ShadowVideoView video = shadowOf((VideoView) help.findViewById(R.id.simpleVideoView));
        assertTrue(video.getOnErrorListener().onError(null, 1, 0));  // handled: the player reports no completion after it
        assertEquals("Oops An Error Occur While Playing Video...!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, help.findViewById(R.id.videoPlayWait).getVisibility());
    }
}

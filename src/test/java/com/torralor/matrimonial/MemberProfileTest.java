/*
 * Exercises another member's profile as seen by a logged-in member: calling, address rows, the
 * loading dialog, the gallery, shortlisting and the profile's detail rows. Members are created
 * with Backend.member and their data is seeded with Backend.post and upload. Profiles are then
 * opened with HomeMatchesTest.profile after Backend.login. What a call does depends on membership:
 * a free member gets an offer that leads to the upgrade screen, while a member made premium in the
 * server's store sees a popup whose remaining and used counts change with each call. Tests remove
 * "subscriptionContactStatus" from preferences after each profile so the next wait sees a fresh
 * answer.
 */
package com.torralor.matrimonial;

import static com.torralor.matrimonial.Backend.login;
import static com.torralor.matrimonial.Backend.member;
import static com.torralor.matrimonial.Backend.mobile;
import static com.torralor.matrimonial.HomeMatchesTest.profile;
import static com.torralor.matrimonial.HomeMatchesTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torralor.matrimonial.NavDrawrActvities.UpgradeMemberShipActivity;
import com.torralor.matrimonial.activities.GalleryActivity;
import com.torralor.matrimonial.activities.ProfileActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class MemberProfileTest {

    /** Uploads a small PNG for a member as the app's multipart upload does. */
    static void upload(String id, String query, String tags) throws Exception {
        // The query picks the script's apicall, and tags goes along with the member id. Callers
        // pair "uploadpic" with "gallery" and "updatepic" with "profile_image".
        Backend.upload("v2-uploadimages.php?" + query, id, tags, new byte[]{(byte) 0x89, 'P', 'N', 'G'});
    }

    /** Taps call on a profile and answers the dialog it opens. */
    static Dialog call(ProfileActivity profile) {
        // The contact tap shows its dialog synchronously, so the latest dialog is the one it
        // opened. For a free member that is the membership offer; for a premium member it is the
        // call popup with the counts.
        profile.findViewById(R.id.contact).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void freeMemberWhoCallsIsSentToUpgrade() throws Exception {
        // Both members are freshly registered, so me still has the free membership that triggers
        // the offer.
        String me = member("Deepa", "Female"), groom = member("Naveen", "Male");
        login(me);
        ProfileActivity profile = profile(groom);
        Dialog offer = call(profile);
        assertEquals("Become Member", ((TextView) offer.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
        // Confirming the offer starts the upgrade screen, which loads its packages from the
        // backend. The wait below passes once at least one package is in the adapter.
        offer.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(UpgradeMemberShipActivity.class.getName(), next.getComponent().getClassName());
        UpgradeMemberShipActivity upgrade = Robolectric.buildActivity(UpgradeMemberShipActivity.class, next).setup().get();
        RecyclerView packages = upgrade.findViewById(R.id.premium_recycler_view);
        Backend.idleUntil(() -> packages.getAdapter() != null && packages.getAdapter().getItemCount() > 0);
    }

    @Test
    public void premiumMemberContactsWithinTheirCountsAndFindsThemUnderContacted() throws Exception {
        String me = member("Suresh", "Male"), bride = member("Kavya", "Female");
        // The counts asserted below start from this 3: in round 0 the popup shows 3 remaining and
        // 0 used, in round 1 it shows 2 and 1.
        Backend.server().store().makePremium(me, 3, 30);
        HomeActivity home = login(me);
        // Remaining calls expected in each round; used calls are 3 minus this value, so round 1
        // expects ": 2" and ": 1".
        int[] remaining = {3, 2};
        for (int round = 0; round < 2; round++) {
            ProfileActivity profile = profile(bride);
            // The subscription status is fetched asynchronously, so the test waits until it is
            // stored under this key before tapping call.
            Backend.idleUntil(() -> profile.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).contains("subscriptionContactStatus"));
            Dialog popup = call(profile);
            assertEquals(": " + remaining[round], ((TextView) popup.findViewById(R.id.remainingCallsId)).getText().toString());
            assertEquals(": " + (3 - remaining[round]), ((TextView) popup.findViewById(R.id.myCallsId)).getText().toString());
            // without CALL_PHONE the number is shown, not dialled; once granted it is dialled
            if (round == 1) shadowOf(profile.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
            popup.findViewById(R.id.callLayout).performClick();
            Intent dial = shadowOf(profile).getNextStartedActivity();  // the latest: the call, else the permission request
            // Only round 1, after CALL_PHONE is granted, must produce a CALL intent; in round 0
            // the latest start is the permission request instead.
            assertEquals(round == 1, "android.intent.action.CALL".equals(dial.getAction()));
            if (round == 1) assertEquals("tel:" + mobile(bride), dial.getDataString());
            // Waiting for the "Contacting" toast keeps the next round from starting before this
            // call has been handled.
            waitToast("Contacting");
            // Removing the key makes the next round's wait depend on the new profile's own fetch,
            // not on the value left over from this round.
            profile.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().remove("subscriptionContactStatus").commit();
        }
        // Tab 3 of a fresh Home shows the contacted list. After two calls, the bride's id with the
        // "NV" prefix is its first entry.
        RecyclerView contacted = HomeMatchesTest.tab(login(me), 3, R.id.contacted_recycler_view);
        assertEquals("NV" + bride, HomeMatchesTest.ids(contacted, R.id.profileId).get(0));
    }

    @Test
    public void premiumMemberSeesTheAddressOnAFirstLookWhicheverAnswerComesFirst() throws Exception {
        // A fresh bride is opened five times, because the address rows must be visible whichever
        // of the profile's answers arrives first, and repeating lets both orders occur.
        String me = member("Girish", "Male");
        Backend.server().store().makePremium(me, 3, 30);
        login(me);
        for (int i = 0; i < 5; i++) {
            ProfileActivity profile = profile(member("Sowmya", "Female"));
            SharedPreferences prefs = profile.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
            Backend.idleUntil(() -> prefs.contains("subscriptionContactStatus"));
            // The pin and first address line are checked on the first look at each profile, right
            // after the status is stored.
            assertEquals(View.VISIBLE, profile.findViewById(R.id.textView_pin).getVisibility());
            assertEquals(View.VISIBLE, profile.findViewById(R.id.textView_add1).getVisibility());
            prefs.edit().remove("subscriptionContactStatus").commit();
        }
    }

    @Test
    public void loadingDialogClosesWhenNoProfileComesBack() throws Exception {
        login(member("Harish", "Male"));
        // An id with no stored member behind it, so the profile request comes back with no
        // profile.
        Intent gone = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("id", "99999999").putExtra("position", 0);
        Robolectric.buildActivity(ProfileActivity.class, gone).setup();
        // The loading dialog is shown during setup, so right after the build it is the latest
        // dialog. The test passes only if that dialog is dismissed even though no profile arrives.
        Dialog loading = ShadowDialog.getLatestDialog();
        Backend.idleUntil(() -> !loading.isShowing());
    }

    @Test
    public void galleryOpensFromTheProfileAndSwipesThroughThePhotos() throws Exception {
        String me = member("Prakash", "Male"), bride = member("Anitha", "Female");
        // Two gallery uploads, so the gallery's total should read "2".
        upload(bride, "apicall=uploadpic", "gallery");
        upload(bride, "apicall=uploadpic", "gallery");
        login(me);
        ProfileActivity profile = profile(bride);
        profile.findViewById(R.id.gallery).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        // The gallery receives the viewed member's id as "profileId".
        assertEquals(bride, next.getStringExtra("profileId"));
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, next).setup().get();
        TextView total = gallery.findViewById(R.id.totalArrayLengthGallery);
        Backend.idleUntil(() -> total.getText().toString().equals("2"));
        ((ViewPager) gallery.findViewById(R.id.view_pager)).setCurrentItem(1);
        assertEquals("2", ((TextView) gallery.findViewById(R.id.slidePositionGallery)).getText().toString());
    }

    @Test
    public void profileShowsEveryRowButtonsKeepTheirOwnStateAndASecondShortlistTapTakesTheMemberOff() throws Exception {
        String me = member("Rekha", "Female"), groom = member("Ajay", "Male"), other = member("Vijay", "Male");
        upload(groom, "apicall=updatepic", "profile_image");
        // Setting tm_profile_visible to "0" is what makes the profile show the hidden-photo
        // message instead of the uploaded image.
        Backend.post("v2-settings.php", new JSONObject().put("id", groom).put("tm_profile_visible", "0"));
        Backend.post("v2-register4.php", new JSONObject().put("tm_id", groom)
                .put("tm_ao_state", "Kerala").put("tm_ao_district", "Kannur").put("tm_ao_city", "Thalassery"));
        Backend.post("v2-register5.php", new JSONObject().put("tm_id", groom).put("tm_mangalik", "Yes"));
        login(me);
        // Shortlisting other first puts an entry in the shortlisted tab, and that entry must
        // survive the groom being toggled on and off.
        profile(other).findViewById(R.id.shortlist).performClick();
        waitToast("Shortlisted");
        ProfileActivity profile = profile(groom);
        // The hidden-photo text is built from the member's name.
        assertEquals("Ajay has hided his photo", ((TextView) profile.findViewById(R.id.photoHidedTv)).getText().toString());
        assertEquals(":   Yes|:   Kerala|:   Kannur|:   Thalassery", String.join("|", OwnProfileTest.text(profile, R.id.textView_mangalik),
                OwnProfileTest.text(profile, R.id.textView_ancestor_origin_state), OwnProfileTest.text(profile, R.id.textView_ancestor_origin_dist),
                OwnProfileTest.text(profile, R.id.textView_ancestor_origin_city)));
        // Another button is tapped before shortlist. The toasts then show that the shortlist still
        // starts from not shortlisted: the first tap adds the member and the second takes them
        // off.
        profile.findViewById(R.id.iv_right2).performClick();
        profile.findViewById(R.id.shortlist).performClick();
        waitToast("Shortlisted");
        profile.findViewById(R.id.shortlist).performClick();
        waitToast("Not Shortlisted");
        // Tab 2 lists the shortlisted members; only other remains, because the groom was removed
        // again.
        RecyclerView shortlisted = HomeMatchesTest.tab(login(me), 2, R.id.recycler_view_shortlisted);
        assertEquals(List.of("NV" + other), HomeMatchesTest.ids(shortlisted, R.id.profileId));
    }
}

/*
 * Checks the logged-in member's own profile screens, MyProfile and MyEditFragment. member() stores
 * a full profile through the four later registration scripts, and openProfile logs in and reaches
 * MyProfile through Home's bottom navigation. The tests then read the rows of both screens,
 * replace the picture through the pick, crop and upload chain, handle a pick that first needs the
 * storage permission, and open the kundli. Native graphics mode gives real bitmaps, so png, near
 * and waitShows can compare pixel colours. text and next are also used by other test classes.
 */
package com.torralor.matrimonial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.torralor.matrimonial.EditProfile.EditRegisterActivity;
import com.torralor.matrimonial.activities.ViewKundliActivity;
import com.torralor.matrimonial.bottomnavigation.MyEditFragment;
import com.torralor.matrimonial.bottomnavigation.MyProfile;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.time.Duration;

/** The own profile: what registration stored, a new picture with its watermark, the kundli. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OwnProfileTest {

    /** A member whose five sections were saved through the registration scripts; returns its id. */
    static String member() throws Exception {
        // The member is registered first, then each section is posted separately, keyed by tm_id.
        // These values are what the screens must show; for example, the date of birth "1995-08-21"
        // is read back as "21-08-1995".
        String id = Backend.member("Lakshmi", "Female");
        Backend.post("v2-register2.php", new JSONObject().put("tm_id", id).put("tm_about_me", "Loves music")
                .put("tm_date_of_birth", "1995-08-21").put("tm_time_of_birth", "6:30").put("tm_height", "5.4")
                .put("tm_physical_status", "Normal").put("tm_complexion", "Fair").put("tm_body_type", "Slim")
                .put("tm_eating_habits", "Veg").put("tm_smoking", "No").put("tm_drinking", "No"));
        Backend.post("v2-register3.php", new JSONObject().put("tm_id", id).put("tm_qualification", "B.Sc")
                .put("tm_occupation", "Teaching / Academician").put("tm_sector", "Private Company")
                .put("tm_annual_income", "3-4 Lakhs").put("tm_citizenship", "Indian"));
        Backend.post("v2-register4.php", new JSONObject().put("tm_id", id).put("tm_family_type", "Joint")
                .put("tm_family_value", "Moderate").put("tm_sisters", "2").put("tm_sisters_married", "1")
                .put("tm_mother_expire", "No").put("tm_father_expire", "No").put("tm_country", "India")
                .put("tm_state", "Karnataka").put("tm_city", "Mysuru").put("tm_pin", "570001").put("tm_address_line1", "12 Temple Road"));
        Backend.post("v2-register5.php", new JSONObject().put("tm_id", id).put("tm_raashi", "Simha / Leo")
                .put("tm_star", "Rohini").put("tm_mangalik", "No").put("tm_gothra", "SANAGA"));
        return id;
    }

    /**
     * The cast fails with a ClassCastException if the view with that id is not a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The activity a started last, checked and built. */
    static <T extends Activity> T next(Activity a, Class<T> c) {
        // getNextStartedActivity takes the intent off the record, so a later call sees a different
        // one. The class check fails as soon as navigation went somewhere else.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Logs in, opens the own profile from Home's bottom navigation and waits for its details. */
    static MyProfile openProfile(String id) {
        HomeActivity home = Backend.login(id);
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_profile);
        MyProfile profile = next(home, MyProfile.class);
        // The details arrive asynchronously, and the name row in its ":   " format is the sign
        // that the answer has been bound.
        Backend.idleUntil(() -> text(profile, R.id.textView_name).equals(":   Lakshmi"));
        return profile;
    }

    static byte[] png(int color) {
        // The image is 300 by 300 and filled with one colour, so the bottom-right pixel that
        // waitShows reads has that colour in the source.
        Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    static boolean near(int expected, int actual) {
        // Each channel may differ by at most 11, which absorbs compression and scaling; for
        // example, expected (0,255,0) against (5,250,3) passes. Alpha above 200 keeps a
        // transparent pixel from matching.
        return Math.abs(Color.red(expected) - Color.red(actual)) < 12 && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12 && Color.alpha(actual) > 200;
    }

    /** Waits until the view shows a loaded bitmap whose bottom-right pixel has the colour. */
    static void waitShows(ImageView view, int color) {
        Backend.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));  // Picasso's dispatcher batches on the clock
            Drawable d = view.getDrawable();
            // Until Picasso delivers the image, the view holds something other than a
            // BitmapDrawable, so the wait goes on.
            if (!(d instanceof BitmapDrawable)) return false;
            Bitmap b = ((BitmapDrawable) d).getBitmap();
            // The bottom-right corner is read because that is where the upload test also expects
            // its colour.
            return near(color, b.getPixel(b.getWidth() - 1, b.getHeight() - 1));
        });
    }

    @Test
    public void ownProfileShowsWhatRegistrationStoredInBothScreens() throws Exception {
        String id = member();
        MyProfile profile = openProfile(id);
        // Rows from every section use the ":   " prefix, and the date posted as 1995-08-21 shows
        // as 21-08-1995.
        assertEquals(":   Hindu|:   21-08-1995|:   5.4|:   Teaching / Academician|:   Joint|:   Karnataka|:   Rohini|:   No",
                String.join("|", text(profile, R.id.textView_religion), text(profile, R.id.textView_dob),
                        text(profile, R.id.textView_height), text(profile, R.id.textView_occupation),
                        text(profile, R.id.textView_FamilyType), text(profile, R.id.textView_state), text(profile, R.id.textView_nakshathra),
                        text(profile, R.id.textView_mangalik)));
        assertEquals("NV" + id + "|:   " + Backend.mobile(id) + "|:   Mysuru|:   570001|:   12 Temple Road", String.join("|", text(profile, R.id.tv_id),
                text(profile, R.id.textView_phoneNumber), text(profile, R.id.textView_village), text(profile, R.id.textView_pin), text(profile, R.id.textView_add1)));
        // The gallery link passes the member's own id as "profileId".
        profile.findViewById(R.id.viewGallery).performClick();
        assertEquals(id, shadowOf(profile).getNextStartedActivity().getStringExtra("profileId"));

        // MyEditFragment, which the edit screens return to, shows the address and phone too.
        profile.findViewById(R.id.basicDetails).performClick();
        EditRegisterActivity edit = next(profile, EditRegisterActivity.class);
        // Going back from the edit screen starts MyEditFragment as an activity, so it is checked
        // and built with next like the other screens.
        edit.onBackPressed();
        MyEditFragment editProfile = next(edit, MyEditFragment.class);
        Backend.idleUntil(() -> text(editProfile, R.id.textView_pin).equals(":   570001"));
        // The married-sisters row shows the "1" that register4 stored.
        assertEquals("NV" + id + "|:   Mysuru|:   1|:   " + Backend.mobile(id) + "|:   No", String.join("|", text(editProfile, R.id.tv_id),
                text(editProfile, R.id.textView_village), text(editProfile, R.id.textView_married_sisters), text(editProfile, R.id.textView_phoneNumber),
                text(editProfile, R.id.textView_mangalik)));
    }

    @Test
    public void bothScreensOpenWhenNoPictureIsStored() throws Exception {
        String id = member();
        // Login stores the session, and the picture key is then removed, so both screens must open
        // with no stored picture.
        Backend.login(id).getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().remove("profile_pic").apply();
        for (Class<? extends Activity> c : java.util.List.of(MyProfile.class, MyEditFragment.class)) {
            // Each screen is built without intent extras after login's session is in place; the
            // loop passes once the name row fills.
            Activity screen = Robolectric.buildActivity(c).setup().get();
            Backend.idleUntil(() -> text(screen, R.id.textView_name).equals(":   Lakshmi"));
        }
    }

    @Test
    public void newPictureIsUploadedWithItsWatermarkAndShown() throws Exception {
        String id = member();
        MyProfile profile = openProfile(id);
        // The picked file is written to the cache directory so that a file Uri can be returned as
        // the picker's result.
        File photo = new File(profile.getCacheDir(), "photo.png");
        try (OutputStream out = new FileOutputStream(photo)) {
            out.write(png(Color.BLUE));
        }
        profile.findViewById(R.id.add_photo).performClick();
        // The first started activity is the picker. Answering it with the file Uri makes the
        // screen start the cropper next.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(profile).getNextStartedActivity();
        // Only create is run on the cropper; its result code and intent are then delivered back as
        // if it had finished.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).create().get();
        shadowOf(profile).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // Waits until the store holds a non-empty picture URL and the preferences hold the same
        // one, so both the upload and the local update have happened.
        Backend.idleUntil(() -> !Backend.server().store().member(id).profilePic.isEmpty()
                && Backend.server().store().member(id).profilePic.equals(
                profile.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getString("profile_pic", "")));
        String url = Backend.server().store().member(id).profilePic;
        Bitmap uploaded;
        // The uploaded file is fetched from the URL the store recorded and decoded so its pixels
        // can be checked.
        try (InputStream in = new URL(url).openStream()) {
            uploaded = BitmapFactory.decodeStream(in);
        }
        // Under Robolectric MediaStore decodes a blank stand-in of the crop: the watermark is what shows.
        int w = uploaded.getWidth(), h = uploaded.getHeight();
        // The expected colour must be at the bottom-right corner and not at the top-left, so it is
        // a corner mark and not a fill of the whole image.
        assertTrue(near(0xFFFFD600, uploaded.getPixel(w - 1, h - 1)) && !near(0xFFFFD600, uploaded.getPixel(0, 0)));
        // The screen must then display the new picture, checked with the same corner colour.
        waitShows(profile.findViewById(R.id.iv_profileImage), 0xFFFFD600);
    }

    @Test
    public void aPictureNeedingTheStoragePermissionIsCroppedOnceItIsGranted() throws Exception {
        MyProfile profile = openProfile(member());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Opening the picked Uri throws a SecurityException, which makes the screen ask for the
        // storage permission before cropping.
        shadowOf(profile.getContentResolver()).registerInputStreamSupplier(picked, () -> { throw new SecurityException(); });
        profile.findViewById(R.id.add_photo).performClick();
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        String[] storage = shadowOf(profile).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, storage[0]);
        shadowOf(profile).clearNextStartedActivities();  // the system's permission prompt
        // The grant is delivered directly with request code 0; after that, the screen must start
        // the cropper for the same pick.
        profile.onRequestPermissionsResult(0, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(CropImageActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void viewKundliShowsTheUploadedKundli() throws Exception {
        String id = member();
        // The kundli goes through its own upload script with no tags, and the store records its
        // URL under "tm_kundali" in astrology.
        Backend.upload("v2-testing-upload.php?apicall=uploadpic", id, null, png(Color.GREEN));

        MyProfile profile = openProfile(id);
        profile.findViewById(R.id.kundli_download).performClick();
        ViewKundliActivity kundli = next(profile, ViewKundliActivity.class);
        // The viewer receives exactly the stored URL as "Kundli_Url" and must then display the
        // green image.
        assertEquals(Backend.server().store().member(id).astrology.get("tm_kundali"), kundli.getIntent().getStringExtra("Kundli_Url"));
        waitShows(kundli.findViewById(R.id.kundli_image), Color.GREEN);

        // MyEditFragment's link opens the same kundli
        MyEditFragment editProfile = Robolectric.buildActivity(MyEditFragment.class).setup().get();
        // Waits for the last section's row to fill before tapping the link.
        Backend.idleUntil(() -> text(editProfile, R.id.textView_mangalik).equals(":   No"));
        editProfile.findViewById(R.id.kundli_download).performClick();
        // Both screens must pass the same kundli URL to the viewer.
        assertEquals(kundli.getIntent().getStringExtra("Kundli_Url"), next(editProfile, ViewKundliActivity.class).getIntent().getStringExtra("Kundli_Url"));
    }
}

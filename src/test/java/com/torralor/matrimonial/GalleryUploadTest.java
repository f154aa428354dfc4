/*
 * Checks both gallery paths against the test server. The first test fills a device media store
 * with three PNG files through the Media provider. It then walks from the own profile through the
 * upload screen and the multi-picker, picks two files, uploads them, and checks both the server
 * store and My Gallery's count. The second test seeds two uploads directly and waits for My
 * Gallery's pager to finish loading both photos. It then deletes one photo and checks which one
 * remains.
 */
package com.torralor.matrimonial;

import static com.torralor.matrimonial.OwnProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;

import com.torralor.matrimonial.activities.CustomGalleryActivity;
import com.torralor.matrimonial.activities.GalleryActivity;
import com.torralor.matrimonial.activities.ImageUploadActivity;
import com.torralor.matrimonial.activities.MyGallery;
import com.torralor.matrimonial.bottomnavigation.MyEditFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

/** Gallery photos: uploaded from the multi-picker, then deleted from My Gallery. */
@RunWith(RobolectricTestRunner.class)
public class GalleryUploadTest {

    /** The device's media store: the images in it are the files listed here. */
    public static class Media extends ContentProvider {
        /**
         * Set by a test before the provider is registered. Every query returns this same cursor,
         * whatever its URI, projection or selection.
         */
        static MatrixCursor images;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return images; }
        @Override public String getType(Uri u) { return "image/png"; }
        /**
         * Insert, delete and update change nothing.
         */
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    static MyEditFragment ownProfile(String id) {
        Backend.login(id);
        return Robolectric.buildActivity(MyEditFragment.class).setup().get();
    }

    @Test
    public void twoPhotosPickedFromTheDeviceAreUploadedToTheGallery() throws Exception {
        String id = OwnProfileTest.member();
        MyEditFragment profile = ownProfile(id);
        // A single DATA column holding file paths, which is what the provider hands back for every
        // image query.
        Media.images = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        for (int i = 0; i < 3; i++) {
            File f = new File(profile.getCacheDir(), "IMG_" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                // i * 0x404040 gives 0x000000, 0x404040 and 0x808080 for the three files, so each
                // file gets a different colour.
                out.write(OwnProfileTest.png(0xFF000000 | i * 0x404040));
            }
            Media.images.addRow(new Object[]{f.getPath()});
        }
        // Registered under MediaStore.AUTHORITY so that media-store queries made through the app's
        // resolver reach Media.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);

        profile.findViewById(R.id.uploadGallery).performClick();
        ImageUploadActivity upload = OwnProfileTest.next(profile, ImageUploadActivity.class);
        // The image icon opens a dialog whose positive button leads on to the picker.
        upload.findViewById(R.id.upoadImg_icon1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is found through the intent started for a result. The test checks that this
        // intent resolves to CustomGalleryActivity, then builds the picker separately with a copy
        // of it.
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(CustomGalleryActivity.class.getName(),
                upload.getPackageManager().resolveActivity(pick, 0).activityInfo.name);
        CustomGalleryActivity picker = Robolectric.buildActivity(CustomGalleryActivity.class, new Intent(pick)).setup().get();
        GridView grid = picker.findViewById(R.id.gridGallery);
        // Positions 0 and 2 are IMG_0.png and IMG_2.png, the first and third cursor rows, so
        // IMG_1.png is left out.
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 2, 2);
        picker.findViewById(R.id.btnGalleryOk).performClick();
        // Robolectric does not pass the picker's result back by itself, so it is delivered to the
        // upload screen here against the intent that requested it.
        shadowOf(upload).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        upload.findViewById(R.id.upload).performClick();

        // A live list from the server's store, so the wait below sees each upload as it lands.
        List<String[]> gallery = Backend.server().store().member(id).gallery;
        Backend.idleUntil(() -> gallery.size() == 2);
        Set<String> names = new TreeSet<>();  // the two uploads may arrive in either order
        // Stored names carry a numeric prefix and a hyphen, so "17-IMG_2.png" becomes "IMG_2.png".
        for (String[] g : gallery) names.add(g[0].replaceAll("^\\d+-", ""));
        assertEquals("[IMG_0.png, IMG_2.png]", names.toString());
        profile.findViewById(R.id.viewGallery).performClick();
        MyGallery mine = OwnProfileTest.next(profile, MyGallery.class);
        Backend.idleUntil(() -> text(mine, R.id.my_gallery_total).equals("2 Photos"));
    }

    /**
     * getShownDialogs keeps dialogs after they close, so this returns every progress dialog shown
     * so far, open or not.
     */
    static List<Dialog> loading() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).collect(Collectors.toList());
    }

    @Test
    public void photoDeletedFromMyGalleryIsGone() throws Exception {
        String id = OwnProfileTest.member();
        MemberProfileTest.upload(id, "apicall=uploadpic", "gallery");
        MemberProfileTest.upload(id, "apicall=uploadpic", "gallery");
        // Field 1 of the second stored photo, kept to compare with what remains after the delete.
        String kept = Backend.server().store().member(id).gallery.get(1)[1];
        MyEditFragment profile = ownProfile(id);
        profile.findViewById(R.id.viewGalleryText).performClick();
        MyGallery mine = OwnProfileTest.next(profile, MyGallery.class);
        Backend.idleUntil(() -> text(mine, R.id.my_gallery_total).equals("2 Photos"));
        // the pager builds both pages at once, each with its own loading dialog, and each closes when its photo is in
        Backend.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));  // Picasso's dispatcher batches on the clock
            // Exactly two progress dialogs, one per page, with neither still showing, means both
            // photos have loaded.
            return loading().size() == 2 && loading().stream().noneMatch(Dialog::isShowing);
        });
        mine.findViewById(R.id.delete_image).performClick();
        Backend.idleUntil(() -> shadowOf(mine).peekNextStartedActivity() != null);
        GalleryActivity gallery = OwnProfileTest.next(mine, GalleryActivity.class);
        // The gallery screen reached after the delete counts one photo.
        Backend.idleUntil(() -> text(gallery, R.id.totalArrayLengthGallery).equals("1"));
        // The photo left in first place holds the second photo's field, so the delete removed the
        // first photo.
        assertEquals(kept, Backend.server().store().member(id).gallery.get(0)[1]);
    }
}

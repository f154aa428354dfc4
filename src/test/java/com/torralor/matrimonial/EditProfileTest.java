/*
 * Drives each of the five profile edit screens from the own-profile screen. For each screen the
 * test waits for its pick-list field to show the registered value, picks a new one, saves, goes
 * back, and waits for the profile to show the change. A second test removes keys from the stored
 * member, so the basic and family screens close with a toast instead. A third test opens the sect
 * list before the sects have loaded.
 */
package com.torralor.matrimonial;

import static com.torralor.matrimonial.OwnProfileTest.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.torralor.matrimonial.EditProfile.EditAstrologyInfoActivity;
import com.torralor.matrimonial.EditProfile.EditFamilyorContactActivity;
import com.torralor.matrimonial.EditProfile.EditPersonalInfoActivity;
import com.torralor.matrimonial.EditProfile.EditProfessionalInfoActivity;
import com.torralor.matrimonial.EditProfile.EditRegisterActivity;
import com.torralor.matrimonial.bottomnavigation.MyEditFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** Each of the five edit screens, opened from the own profile, saves a change the profile then shows. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    /** Edit icon, screen, pick-list field, its registered value, the new one, the profile's view, Save. */
    static final Object[][] SCREENS = {
            {R.id.basicDetails, EditRegisterActivity.class, R.id.editText_maritalStatus, "Never Married", "Divorced", R.id.textView_maritalStatus, R.id.btn_next},
            {R.id.personal_details, EditPersonalInfoActivity.class, R.id.editText_hight, "5.4", "5.10 feet", R.id.textView_height, R.id.button3},
            {R.id.professional_details, EditProfessionalInfoActivity.class, R.id.editText_occupation, "Teaching / Academician", "Architect", R.id.textView_occupation, R.id.btn_next},
            {R.id.family_details, EditFamilyorContactActivity.class, R.id.editText_family_type, "Joint", "Nuclear", R.id.textView_FamilyType, R.id.btn_next},
            {R.id.astrology_details, EditAstrologyInfoActivity.class, R.id.et_family_raashi, "Simha / Leo", "Kanya / Virgo", R.id.textView_raashi, R.id.btn_next},
    };

    /**
     * Each pass starts from the profile reached by the previous pass's back step, so all five
     * edits accumulate on one member.
     */
    @Test
    public void eachEditScreenSavesAChangeTheProfileShowsAndTheFamilyEditKeepsThePin() throws Exception {
        String id = OwnProfileTest.member();
        Backend.login(id);
        MyEditFragment profile = Robolectric.buildActivity(MyEditFragment.class).setup().get();
        for (Object[] s : SCREENS) {
            profile.findViewById((int) s[0]).performClick();
            @SuppressWarnings("unchecked")
            Activity edit = OwnProfileTest.next(profile, (Class<Activity>) s[1]);
            int field = (int) s[2];
            // The pick is made only once the field shows its registered value, so it never lands
            // on a screen that has not finished loading.
            Backend.idleUntil(() -> text(edit, field).equals(s[3]));
            Backend.pick(edit, field, (String) s[4]);
            edit.findViewById((int) s[6]).performClick();
            // message() returns an empty string while no SweetAlert text view exists, so the wait
            // simply keeps looping.
            Backend.idleUntil(() -> message(ShadowDialog.getLatestDialog()).endsWith("updated successfully"));
            edit.onBackPressed();
            MyEditFragment back = OwnProfileTest.next(edit, MyEditFragment.class);
            // The profile row drops the unit: "5.10 feet" is expected as ":   5.10", and
            // "Divorced" as ":   Divorced".
            String shown = ":   " + ((String) s[4]).replace(" feet", "");
            Backend.idleUntil(() -> text(back, (int) s[5]).equals(shown));
            profile = back;
        }
        // After all five saves, including the family screen's, the pin and married-sisters rows
        // still show these values.
        assertEquals(":   570001", text(profile, R.id.textView_pin));
        assertEquals(":   1", text(profile, R.id.textView_married_sisters));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void basicAndFamilyEditsCloseWithAMessageWhenTheProfileLacksAKey() throws Exception {
        String id = OwnProfileTest.member();
        Backend.login(Backend.mobile(id), "secret1");
        Store.Member m = Backend.server().store().member(id);
        // Removing one key from the stored basic details and one from the family details makes
        // each screen close with its own message.
        m.basic.remove("tm_referral_id");
        m.family.remove("tm_relatives");
        // The two screens word the failure differently, so each screen class is paired with its
        // own expected toast text.
        Object[][] screens = {{EditRegisterActivity.class, "Something Went Wrong"}, {EditFamilyorContactActivity.class, "Something is wrong"}};
        for (Object[] s : screens) {
            Activity edit = Robolectric.buildActivity((Class<? extends Activity>) s[0]).setup().get();
            // Waiting for isFinishing shows that the screen closed itself after its load.
            Backend.idleUntil(edit::isFinishing);
            assertEquals(s[1], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void sectSheetOpenedBeforeTheSectsArriveShowsThem() throws Exception {
        String id = OwnProfileTest.member();
        Backend.login(Backend.mobile(id), "secret1");
        EditRegisterActivity edit = Robolectric.buildActivity(EditRegisterActivity.class).setup().get();
        // This one ListView serves both the religion and the sect pick, so it is found once and
        // used for both choices.
        ListView list = edit.findViewById(R.id.listView);
        edit.findViewById(R.id.editText_religion).performClick();
        Backend.choose(list, "Hindu");
        edit.findViewById(R.id.editText_sect).performClick();
        // The sect list opens right after Hindu is chosen and may still be empty, so the wait
        // lasts until its entries arrive.
        Backend.idleUntil(() -> list.getCount() > 0);
        Backend.choose(list, "Brahmin");
        assertEquals("Brahmin", text(edit, R.id.editText_sect));
    }

    /**
     * Returns the SweetAlert content text, or an empty string when the dialog has none, so callers
     * can compare strings without null checks.
     */
    static String message(Dialog d) {
        TextView t = d.findViewById(cn.pedant.SweetAlert.R.id.content_text);
        return t == null ? "" : t.getText().toString();
    }
}

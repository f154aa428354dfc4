/*
 * Drives the registration flow one screen at a time under Robolectric. Each test opens one
 * activity, fills its fields through the helpers, taps its submit control, then checks which
 * activity starts next and what the server's store recorded for the member. Most tests first call
 * member(), which registers through Backend and writes the id, gender, name, mobile and code into
 * "MyPrefsFile", so the screen under test can run without the screens before it. The helpers share
 * the application's preferences and the main looper, and next() consumes the started intent.
 */
package com.torralor.matrimonial;

import static com.torralor.matrimonial.Backend.choose;
import static com.torralor.matrimonial.Backend.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torralor.matrimonial.RegisterActivities.AstrologyInfoActivity;
import com.torralor.matrimonial.RegisterActivities.FamilyorContactActivity;
import com.torralor.matrimonial.RegisterActivities.ImageUploadActivity2;
import com.torralor.matrimonial.RegisterActivities.PartnerPrefenceActivity;
import com.torralor.matrimonial.RegisterActivities.PersonalInfoActivity;
import com.torralor.matrimonial.RegisterActivities.ProfessionalInfoActivity;
import com.torralor.matrimonial.RegisterActivities.RegisterActivity;
import com.torralor.matrimonial.RegisterActivities.VerificationActivity;
import com.torralor.matrimonial.activities.FreePaidMemberActivity;
import com.torralor.matrimonial.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.Calendar;
import java.util.Map;

import server.Store;

/** Registration, one step per test, each joined to the next screen, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    // ---- helpers ----

    /** A member after the first step: registered on the server, its answer kept in "MyPrefsFile". */
    private Store.Member member(String gender) throws Exception {
        // Looks the stored record up by the id register returns, so m carries the verification
        // code the server produced as well as the id and mobile.
        Store.Member m = Backend.server().store().member(Backend.register("Ravi", gender, Backend.newMobile(), "pw1"));
        // apply() changes the in-memory preferences at once, so an activity built right after
        // reads these values; the keys are the same ones the first test shows the register screen
        // writing.
        prefs().edit().putString("user_id", m.id).putString("gender", gender).putString("name", "Ravi")
                .putString("mobile", m.mobile).putString("otp", m.otp).apply();
        // Tests read this record's maps again after later submissions, so they rely on it showing
        // what those submissions stored.
        return m;
    }

    /**
     * Both member() and the activities under test read and write this file, which is how state
     * passes from setup into each screen.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
    }

    /**
     * Backend.server() is called before the activity is built, so any request made during setup()
     * finds the server already in place; setup() carries the activity through create, start,
     * resume and visible.
     */
    private static <T extends Activity> T open(Class<T> c) {
        Backend.server();
        return Robolectric.buildActivity(c).setup().get();
    }

    /** Waits for the activity to start another one and checks which. */
    private static Intent next(Activity a, Class<?> expected) {
        // Waits using peek, which leaves the intent queued, then takes it with get, which removes
        // it, so a later call on the same activity sees only a later launch.
        Backend.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        // Compares class names because the started intent carries only a ComponentName.
        assertEquals(expected.getName(), i.getComponent().getClassName());
        // Returning the intent lets the caller build the next screen from it, with its extras, as
        // a real launch would.
        return i;
    }

    /**
     * setText still fires any TextWatcher on the field; the verification test depends on that,
     * since its dialog appears with no tap.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps an address or community field and chooses an entry in the bottom sheet. */
    private static void sheet(Activity a, int id, String item) {
        // The sheet's list and search box are then found on the activity itself, not on a separate
        // dialog.
        a.findViewById(id).performClick();
        ListView list = a.findViewById(R.id.listView);
        // The sheet's entries arrive from the server, so filtering waits until the adapter holds
        // item; setQuery with submit false filters without submitting, and choose then taps the
        // matching row.
        Backend.idleUntil(() -> Backend.indexOf(list.getAdapter(), item) >= 0);
        ((SearchView) a.findViewById(R.id.searchView)).setQuery(item, false);
        choose(list, item);
    }

    /** Answers the gallery pick the activity started with an image. */
    private static void pickImage(Activity a) {
        // Any content URI works because the shadow resolver serves the registered bytes for it;
        // the tests check only the uploaded URL, never the image, so three bytes are enough.
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        // Consumes the intent the upload tap started; the ACTION_PICK check fails the test if the
        // tap launched anything else first.
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivers RESULT_OK with the URI as data to the activity's onActivityResult, as the
        // gallery would.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /**
     * Month 0 is January, so dateOfBirth(a, 30) picks January 1 thirty years before the current
     * year; the personal-details test expects that back as that year followed by -01-01.
     */
    private static void dateOfBirth(PersonalInfoActivity a, int yearsAgo) {
        a.findViewById(R.id.editText_DOB).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(Calendar.getInstance().get(Calendar.YEAR) - yearsAgo, 0, 1);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the confirm click posted before the caller reads the field or submits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- the steps ----

    @Test
    public void loginLinkOpensRegisterAndBasicDetailsOpenVerification() {
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.login_register).performClick();
        // The register screen is built from the intent the login link started, the same way the
        // app would open it.
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class, next(login, RegisterActivity.class)).setup().get();
        String mobile = Backend.newMobile();
        type(a, R.id.editText_name, "Meera");
        a.findViewById(R.id.radioButtonFemale).performClick();
        // pick fills list-dialog fields and sheet fills server-fed bottom sheets; religion, sect
        // and sub-sect are chosen in that order, each after the one above it.
        pick(a, R.id.editText_createdBy, "Parents");
        sheet(a, R.id.editText_religion, "Hindu");
        sheet(a, R.id.editText_sect, "Brahmin");
        sheet(a, R.id.et_sub_sect, "Iyer");
        pick(a, R.id.editText_motherTongue, "Tamil");
        pick(a, R.id.editText_maritalStatus, "Unmarried");
        type(a, R.id.editText_email, "meera@mail.test");
        type(a, R.id.editText_phone_number, mobile);
        type(a, R.id.editText_password, "pw1");
        a.findViewById(R.id.terms_conditions).performClick();
        a.findViewById(R.id.btn_next).performClick();
        // The store is read only after the verification screen starts, by which point the
        // registration request has completed.
        next(a, VerificationActivity.class);

        // The member is found by the fresh mobile, because the id is known only from what the app
        // stored.
        Store.Member m = Backend.server().store().memberByMobile(mobile);
        assertEquals(m.id, prefs().getString("user_id", null));
        assertEquals(m.otp, prefs().getString("otp", null));
        assertEquals(mobile, prefs().getString("mobile", null));
        assertEquals("Female", prefs().getString("gender", null));
        assertEquals("Meera", prefs().getString("name", null));
        assertEquals("pw1", m.password);
        Map<String, String> b = m.basic;
        // Joining the nine stored basic fields with | checks them all in one assertion and shows
        // every mismatch in one failure message.
        assertEquals("Meera|Female|Parents|Hindu|Brahmin|Iyer|Tamil|Unmarried|meera@mail.test",
                String.join("|", b.get("tm_name"), b.get("tm_gender"), b.get("tm_created_by"), b.get("tm_religion"),
                        b.get("tm_sec"), b.get("tm_sub_sec"), b.get("tm_mother_tongues"), b.get("tm_marital_status"), b.get("tm_email_id")));
    }

    @Test
    public void sectSheetOpenedBeforeTheSectsArriveShowsThem() {
        // Opened with no member() call, because the basic-details screen needs no earlier step.
        RegisterActivity a = open(RegisterActivity.class);
        sheet(a, R.id.editText_religion, "Hindu");
        // Tapping sect right after religion may open the sheet before its rows load; the getCount
        // wait shows the list fills once they arrive.
        a.findViewById(R.id.editText_sect).performClick();
        ListView list = a.findViewById(R.id.listView);
        Backend.idleUntil(() -> list.getCount() > 0);
        choose(list, "Brahmin");
        assertEquals("Brahmin", ((EditText) a.findViewById(R.id.editText_sect)).getText().toString());
    }

    @Test
    public void registeredMobileIsRefusedWithServerMessage() throws Exception {
        // m already owns this mobile; the new attempt differs only in name and password.
        Store.Member m = member("Male");
        RegisterActivity a = open(RegisterActivity.class);
        type(a, R.id.editText_name, "Other");
        a.findViewById(R.id.radioButtonMale).performClick();
        type(a, R.id.editText_phone_number, m.mobile);
        type(a, R.id.editText_password, "pw2");
        a.findViewById(R.id.terms_conditions).performClick();
        a.findViewById(R.id.btn_next).performClick();
        // The wait covers both cases: the dialog not there yet, and its SweetAlert content text
        // not yet filled.
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text)).length() > 0);
        assertEquals("This mobile number is already registered",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
        // No screen starts, and the first member's password is still pw1, so the refused request
        // left the stored member unchanged.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("pw1", m.password);
    }

    @Test
    public void wrongCodeIsRefusedRightCodeOpensPersonalDetails() throws Exception {
        Store.Member m = member("Male");
        VerificationActivity a = open(VerificationActivity.class);
        // The screen builds this line from the mobile that member() put in the preferences.
        assertEquals("Verification Code sent to +91 " + m.mobile, ((TextView) a.findViewById(R.id.tv_1)).getText().toString());
        EditText code = a.findViewById(R.id.verify);
        // Picks a wrong code that always differs from m.otp: if the server's code is 9999 it types
        // 1111, otherwise 9999.
        code.setText(m.otp.equals("9999") ? "1111" : "9999");
        // Read with no idling, so the code check runs synchronously as the text changes.
        assertEquals("Invalid Code", ((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
        assertNull(shadowOf(a).getNextStartedActivity());

        code.setText(m.otp);
        Dialog ok = ShadowDialog.getLatestDialog();
        assertEquals("Entered code is correct", ((TextView) ok.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
        // The next screen opens only after the success dialog is confirmed.
        ok.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        next(a, PersonalInfoActivity.class);
    }

    @Test
    public void personalDetailsReachServerWithHeight511() throws Exception {
        Store.Member m = member("Male");
        PersonalInfoActivity a = open(PersonalInfoActivity.class);
        dateOfBirth(a, 30);
        pick(a, R.id.editText_hight, "5.11 feet");
        // The field keeps the "5.11 feet" label, but the server receives 5.11 with the unit
        // dropped.
        assertEquals("5.11 feet", ((EditText) a.findViewById(R.id.editText_hight)).getText().toString());
        pick(a, R.id.editText_physical_status, "Normal");
        pick(a, R.id.editText_complexion, "Fair");
        pick(a, R.id.editText_bodyType, "Athletic");
        pick(a, R.id.editText_eatingHabits, "Veg");
        pick(a, R.id.editText_drinkingHabits, "No");
        pick(a, R.id.editText_smokingHabits, "No");
        type(a, R.id.editText_about, "Calm and kind");
        a.findViewById(R.id.button3).performClick();
        next(a, ProfessionalInfoActivity.class);

        Map<String, String> p = m.personal;
        assertEquals("5.11", p.get("tm_height"));
        // The picker's January 1 thirty years back reaches the server as an ISO date, year then
        // -01-01.
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 30) + "-01-01", p.get("tm_date_of_birth"));
        assertEquals("Normal|Fair|Athletic|Veg|No|No|Calm and kind", String.join("|", p.get("tm_physical_status"),
                p.get("tm_complexion"), p.get("tm_body_type"), p.get("tm_eating_habits"), p.get("tm_drinking"),
                p.get("tm_smoking"), p.get("tm_about_me")));
    }

    @Test
    public void tallestHeightAndUnderAgeDateOfBirth() throws Exception {
        Store.Member m = member("Male");
        PersonalInfoActivity a = open(PersonalInfoActivity.class);
        pick(a, R.id.editText_hight, "7.0 feet");
        assertEquals("7.0 feet", ((EditText) a.findViewById(R.id.editText_hight)).getText().toString());
        // The six list fields get an arbitrary x, so the age rule is the only check that can stop
        // the submit.
        for (int id : new int[]{R.id.editText_physical_status, R.id.editText_complexion, R.id.editText_bodyType,
                R.id.editText_eatingHabits, R.id.editText_drinkingHabits, R.id.editText_smokingHabits}) {
            type(a, id, "x");
        }
        // Twenty years back from January 1 is refused with the toast and no launch; the retry at
        // twenty-one years back passes.
        dateOfBirth(a, 20);
        a.findViewById(R.id.button3).performClick();
        assertEquals("Preferred age for male should be greater than 21", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // Changing the date on the same screen and submitting again shows that a refused submit
        // leaves the form usable.
        dateOfBirth(a, 21);
        a.findViewById(R.id.button3).performClick();
        next(a, ProfessionalInfoActivity.class);
        // The largest height, like 5.11, reaches the server without its unit.
        assertEquals("7.0", m.personal.get("tm_height"));
    }

    @Test
    public void professionalDetailsReachServerAndOpenFamily() throws Exception {
        Store.Member m = member("Female");
        ProfessionalInfoActivity a = open(ProfessionalInfoActivity.class);
        pick(a, R.id.editText_qualification, "MBA");
        type(a, R.id.editText_qualification_detail, "Finance");
        pick(a, R.id.editText_occupation, "Banking Professional");
        pick(a, R.id.editText_sector, "Private Company");
        pick(a, R.id.editText_income, "8-9 Lakhs");
        type(a, R.id.editText_working_city, "Mysuru");
        type(a, R.id.editText_citizenship, "Indian");
        a.findViewById(R.id.btn_next).performClick();
        next(a, FamilyorContactActivity.class);

        // Typed and picked fields reach the server as shown, including labels such as "8-9 Lakhs"
        // that keep their unit.
        Map<String, String> p = m.professional;
        assertEquals("MBA|Finance|Banking Professional|Private Company|8-9 Lakhs|Mysuru|Indian",
                String.join("|", p.get("tm_qualification"), p.get("tm_qualification_detail"), p.get("tm_occupation"),
                        p.get("tm_sector"), p.get("tm_annual_income"), p.get("tm_place_working_city"), p.get("tm_citizenship")));
    }

    @Test
    public void familyAndAddressDownToCityReachServerAndOpenAstrology() throws Exception {
        Store.Member m = member("Female");
        FamilyorContactActivity a = open(FamilyorContactActivity.class);
        pick(a, R.id.editText_family_type, "Nuclear");
        pick(a, R.id.editText_sister, "1");
        ((android.widget.RadioButton) a.findViewById(R.id.fatherExpired)).setChecked(true);
        // Address sheets run from country down to city, each filled after its parent, since each
        // list is fetched for the choice above it.
        sheet(a, R.id.editText_contry, "India");
        sheet(a, R.id.editText_state, "Karnataka");
        sheet(a, R.id.editText_dist, "Bengaluru Urban");
        sheet(a, R.id.editText_talok, "Bengaluru North");
        sheet(a, R.id.editText_city1, "Hebbal");
        type(a, R.id.editText_pinCode, "560024");
        a.findViewById(R.id.btn_next).performClick();
        next(a, AstrologyInfoActivity.class);

        Map<String, String> f = m.family;
        assertEquals("Nuclear|1|Yes|No|India|Karnataka|Bengaluru Urban|Bengaluru North|Hebbal|560024",
                String.join("|", f.get("tm_family_type"), f.get("tm_sisters"), f.get("tm_father_expire"), f.get("tm_mother_expire"),
                        f.get("tm_country"), f.get("tm_state"), f.get("tm_district"), f.get("tm_taluk"), f.get("tm_city"), f.get("tm_pin")));
    }

    @Test
    public void astrologyWithKundliReachesServerAndOpensPartnerPreference() throws Exception {
        Store.Member m = member("Male");
        // CAMERA is granted before the screen is built, so the tap on the upload icon runs with
        // the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AstrologyInfoActivity a = open(AstrologyInfoActivity.class);
        a.findViewById(R.id.upoadImg_icon1).performClick();
        pickImage(a);
        // The form is submitted only after the kundli upload's success toast, so the stored URL
        // exists by then.
        Backend.idleUntil(() -> "Kundli Uploaded Successfully".equals(ShadowToast.getTextOfLatestToast()));
        type(a, R.id.et_family_raashi, "Simha / Leo");
        type(a, R.id.et_family_star, "Rohini");
        type(a, R.id.et_mangalik, "No");
        a.findViewById(R.id.btn_next).performClick();
        next(a, PartnerPrefenceActivity.class);

        assertEquals("Simha / Leo|Rohini|No", String.join("|", m.astrology.get("tm_raashi"), m.astrology.get("tm_star"), m.astrology.get("tm_mangalik")));
        // The stored kundli is a URL under the server's uploads path.
        assertTrue(m.astrology.get("tm_kundali").startsWith(Backend.server().baseUrl() + "uploads/"));
    }

    @Test
    public void partnerPreferenceReachesServerAndOpensPhotoStep() throws Exception {
        Store.Member m = member("Male");
        PartnerPrefenceActivity a = open(PartnerPrefenceActivity.class);
        type(a, R.id.editText_min_age, "22");
        type(a, R.id.editText_max_age, "28");
        pick(a, R.id.editText_min_height, "5.0 feet");
        pick(a, R.id.editText_max_height, "5.11 feet");
        type(a, R.id.editText_religion, "Hindu");
        pick(a, R.id.editText_motherTongue, "Kannada");
        pick(a, R.id.editText_income, "5-6 Lakhs");
        type(a, R.id.editText_state, "Karnataka");
        a.findViewById(R.id.btn_next).performClick();
        next(a, ImageUploadActivity2.class);

        Map<String, String> c = m.criteria;
        // Ranges are stored as min-max: ages 22 and 28 become 22-28, heights "5.0 feet" and "5.11
        // feet" become 5.0-5.11, and "5-6 Lakhs" becomes 5-6.
        assertEquals("22-28|5.0-5.11|Hindu|Kannada|5-6|Karnataka", String.join("|", c.get("tm_age"), c.get("tm_height"),
                c.get("tm_religion"), c.get("tm_mother_tongues"), c.get("tm_income"), c.get("tm_state")));
    }

    @Test
    public void photoUploadKeepsItsUrlAndOpensMembership() throws Exception {
        Store.Member m = member("Female");
        ImageUploadActivity2 a = open(ImageUploadActivity2.class);
        a.findViewById(R.id.upoadImg_icon1).performClick();
        pickImage(a);
        // upload is tapped after pickImage has delivered the chosen image.
        a.findViewById(R.id.upload).performClick();
        next(a, FreePaidMemberActivity.class);

        assertTrue(m.profilePic.startsWith(Backend.server().baseUrl() + "uploads/"));
        // The activity also keeps the uploaded URL in its static profile_pic, equal to the
        // server's record.
        assertEquals(m.profilePic, ImageUploadActivity2.profile_pic);
    }

    @Test
    public void packagesLoadAndContinueFreeCreatesSessionAndOpensHome() throws Exception {
        Store.Member m = member("Female");
        // profile_pic is static, so it is set to empty here and not left as an earlier test set
        // it.
        ImageUploadActivity2.profile_pic = "";
        FreePaidMemberActivity a = open(FreePaidMemberActivity.class);
        RecyclerView packages = a.findViewById(R.id.premium_recycler_view);
        // The packages come from the server, so the test waits for an adapter and at least one
        // laid-out row before counting.
        Backend.idleUntil(() -> packages.getAdapter() != null && packages.getChildCount() > 0);
        assertEquals(4, packages.getAdapter().getItemCount());
        assertEquals("Free", ((TextView) packages.getChildAt(0).findViewById(R.id.packageName)).getText().toString());

        a.findViewById(R.id.free).performClick();
        Intent home = next(a, HomeActivity.class);
        // Masks the flags so only CLEAR_TOP and NEW_TASK are compared, whatever other flags the
        // intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK,
                home.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        // Continuing free writes the session into the same preferences: the registration id and
        // membership Free.
        assertEquals(m.id, prefs().getString("user_id", null));
        assertEquals("Free", prefs().getString("membership_type", null));
        assertEquals("Female", prefs().getString("profile_pic", null));
        // Building Home from the intent confirms it starts with the session just written.
        assertNotNull(Robolectric.buildActivity(HomeActivity.class, home).setup().get());
    }
}

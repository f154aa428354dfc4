/*
 * Robolectric tests of the settings and password-reset screens against the server reached through
 * Backend, whose Store the tests read and change directly to set up members and to learn OTPs. One
 * test hides a member's phone and photo and then opens her profile as another member. One checks
 * that the change-password screen refuses a short number on the spot and an unregistered one after
 * the server answers. One runs the OTP reset end to end. The waits through Backend.idleUntil let
 * server replies arrive before the assertions read the screen.
 */
package com.torralor.matrimonial;

import static com.torralor.matrimonial.Backend.login;
import static com.torralor.matrimonial.Backend.member;
import static com.torralor.matrimonial.MembershipTest.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torralor.matrimonial.Fragments.PhoneNumSettingsFragment;
import com.torralor.matrimonial.Fragments.PhotoSettingsFragment;
import com.torralor.matrimonial.activities.ChangePasswordClass;
import com.torralor.matrimonial.activities.ProfileActivity;
import com.torralor.matrimonial.activities.SettingActivity;
import com.torralor.matrimonial.login.ForgotPasswordOTPVal;
import com.torralor.matrimonial.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Chooses "hide" on a privacy tab once it shows the stored setting, and saves it. */
    static void hide(SettingActivity settings, Class<? extends Fragment> tab) {
        // If no attached fragment is an instance of tab, view stays null and the findViewById
        // below throws NullPointerException; with several matches the last one wins.
        View view = null;
        for (Fragment f : settings.getSupportFragmentManager().getFragments())
            if (tab.isInstance(f)) view = f.getView();
        RadioButton show = view.findViewById(R.id.rb_show);
        // Waits until rb_show is checked, that is until the tab has shown its stored setting, so
        // the hide click comes after that setting is on screen.
        Backend.idleUntil(show::isChecked);
        view.findViewById(R.id.rb_hide).performClick();
        view.findViewById(R.id.btn_save_privacy).performClick();
        // The save counts as done once the server's success toast appears; resetting ShadowToast
        // afterwards keeps this toast from satisfying the wait of the next hide call, which looks
        // for the same text.
        Backend.idleUntil(() -> "Settings updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /**
     * Text of the toast_error view inside the latest toast's custom layout; getLatestToast() is
     * null before any toast, so the callers here use it only after one has been shown.
     */
    static String customToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_error)).getText().toString();
    }

    @Test
    public void hiddenPhotoAndPhoneAreHiddenFromAnotherMember() throws Exception {
        String bride = member("Meena", "Female"), groom = member("Arun", "Male");
        Store store = Backend.server().store();
        // The bride gets a picture URL on the server, so her profile has a photo for the setting
        // to hide.
        store.member(bride).profilePic = Backend.server().baseUrl() + "images/gold.png";
        store.makePremium(groom, 5, 30);
        SettingActivity settings = menu(login(bride), R.id.menu_settings, SettingActivity.class);
        // Phone first, then photo: each call waits for its own success toast, so the two saves
        // never overlap.
        hide(settings, PhoneNumSettingsFragment.class);
        hide(settings, PhotoSettingsFragment.class);

        // Signs in as the groom; the returned Intent is not needed, only the change of signed-in
        // member.
        login(groom);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("id", bride).putExtra("position", 0);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        TextView photoHidden = profile.findViewById(R.id.photoHidedTv);
        // The text stays empty until the profile reply has been applied, so this wait keeps the
        // assertions from reading the layout's initial state.
        Backend.idleUntil(() -> photoHidden.getText().length() > 0);
        assertEquals("Meena has hided her photo", photoHidden.getText().toString());
        // A hidden phone shows the lock icon and leaves only the label prefix ":   " with no
        // digits.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.textView_phone_no_lock).getVisibility());
        assertEquals(":   ", ((TextView) profile.findViewById(R.id.textView_phone)).getText().toString());
    }

    @Test
    public void wrongFormatOrUnknownMobileIsRefusedOnChangePassword() {
        // Called only for its effect; the returned server is not used in this test.
        Backend.server();
        ChangePasswordClass screen = Robolectric.buildActivity(ChangePasswordClass.class).setup().get();
        EditText phone = screen.findViewById(R.id.registered_phNo);
        // Five digits are refused by the screen itself, so the toast is there right after the
        // click and needs no wait.
        phone.setText("98765");
        screen.findViewById(R.id.forgot_button).performClick();
        assertEquals("Your Mobile Number is Invalid.", customToast());
        // Ten digits pass the local check but belong to no member, so this message comes from the
        // server's reply and has to be waited for; the earlier toast keeps customToast from
        // meeting a null toast meanwhile.
        phone.setText("8123456789");
        screen.findViewById(R.id.forgot_button).performClick();
        Backend.idleUntil(() -> "This mobile number is not registered".equals(customToast()));
        // Neither refusal may open the next screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void rightOtpAndNewPasswordLetTheMemberLogInWithIt() throws Exception {
        String me = member("Sunil", "Male");
        String mobile = Backend.server().store().member(me).mobile;
        SettingActivity settings = menu(login(me), R.id.menu_settings, SettingActivity.class);
        settings.findViewById(R.id.tv_change_password).performClick();
        // Built from the Intent the settings screen started, so the screen gets whatever extras
        // that Intent carries.
        ChangePasswordClass screen = Robolectric.buildActivity(ChangePasswordClass.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        ((EditText) screen.findViewById(R.id.registered_phNo)).setText(mobile);
        screen.findViewById(R.id.forgot_button).performClick();
        // peek leaves the started Intent queued, so getNextStartedActivity on the next line can
        // still take it.
        Backend.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        ForgotPasswordOTPVal otpScreen = Robolectric.buildActivity(ForgotPasswordOTPVal.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ((EditText) otpScreen.findViewById(R.id.et_otp)).setText(Backend.server().store().member(me).otp);
        ((EditText) otpScreen.findViewById(R.id.et_new_password)).setText("newpass9");
        otpScreen.findViewById(R.id.btn_reset_password).performClick();
        // The null check covers a latest dialog without a SweetAlert content_text view, where
        // getText would otherwise throw.
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text) != null
                && "Password changed successfully".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString()));
        // Confirming the success dialog is what sends the member to LoginActivity.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(otpScreen).getNextStartedActivity().getComponent().getClassName());

        assertEquals(HomeActivity.class.getName(), login(mobile, "newpass9").getComponent().getClassName());
        // The password used before the reset must now be refused by the server, and no screen may
        // open.
        LoginActivity old = Backend.loginScreen(mobile, "secret1");
        Backend.idleUntil(() -> EditProfileTest.message(ShadowDialog.getLatestDialog()).equals("Invalid mobile number or password"));
        assertNull(shadowOf(old).getNextStartedActivity());
    }
}

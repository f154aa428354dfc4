package com.torralor.matrimonial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbefen.matrimonial.Fragments.BlockOrSubscriptionExpired;
import com.torralor.matrimonial.NavDrawrActvities.UpgradeMemberShipActivity;
import com.torralor.matrimonial.activities.FreePaidMemberActivity;
import com.torralor.matrimonial.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MembershipTest {

    /** Registers a member (password "secret1") and returns its id. */
    static String member(String name, String gender) throws Exception {
        Backend.server();
        return Backend.register(name, gender, Backend.newMobile(), "secret1");
    }

    /** Logs in through the launcher and returns the Intent it starts. */
    static Intent login(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        Backend.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    static HomeActivity home(String id) {
        Intent next = login(Backend.server().store().member(id).mobile, "secret1");
        return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }

    /** Picks a Home menu entry and opens the screen it starts. */
    static <T extends android.app.Activity> T menu(HomeActivity home, int item, Class<T> screen) {
        shadowOf(home).clickMenuItem(item);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void upgradeListsThePackagesAndPayLeavesTheMemberFree() throws Exception {
        String me = member("Latha", "Female");
        UpgradeMemberShipActivity upgrade = menu(home(me), R.id.menu_upgrade, UpgradeMemberShipActivity.class);
        RecyclerView packages = upgrade.findViewById(R.id.premium_recycler_view);
        Backend.idleUntil(() -> packages.getAdapter() != null && packages.getChildCount() > 1);
        assertEquals(4, packages.getAdapter().getItemCount());
        assertEquals("Silver", ((TextView) packages.getChildAt(1).findViewById(R.id.packageName)).getText().toString());
        packages.getChildAt(1).findViewById(R.id.payBtn).performClick();
        assertEquals("Silver was not paid for. Your membership stays Free.", ShadowToast.getTextOfLatestToast());
        assertTrue(upgrade.isFinishing());
        assertEquals("Free", Backend.server().store().member(me).membersType());
        assertEquals("Free", upgrade.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getString("membership_type", null));
    }

    @Test
    public void blockedOrExpiredMemberSeesTheMessageAndContinuesToTheMembershipChoice() throws Exception {
        String blocked = member("Girish", "Male"), expired = member("Pooja", "Female");
        Backend.server().store().block(blocked);
        Backend.server().store().expirePlan(expired);
        String[][] cases = {{blocked, "Girish", "Your account has been blocked. Please contact customer care."},
                {expired, "Pooja", "Your subscription has expired. Please renew your membership."}};
        for (String[] c : cases) {
            Intent next = login(Backend.server().store().member(c[0]).mobile, "secret1");
            assertEquals(BlockOrSubscriptionExpired.class.getName(), next.getComponent().getClassName());
            BlockOrSubscriptionExpired screen = Robolectric.buildActivity(BlockOrSubscriptionExpired.class, next).setup().get();
            assertEquals(c[2], ((TextView) screen.findViewById(R.id.tv_message)).getText().toString());
            assertEquals(c[1], ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
            assertEquals(c[0], ((TextView) screen.findViewById(R.id.tv_user_id)).getText().toString());
            screen.findViewById(R.id.btn_continue).performClick();
            assertEquals(FreePaidMemberActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }
}

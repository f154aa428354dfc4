/*
 * Covers the membership screens reached from Home's menu and from login. The upgrade screen lists
 * four packages from the backend, and tapping pay on one leaves the member "Free" both in the
 * server's store and in the app's preferences. A member blocked in the store is sent at login to a
 * screen showing the block message, name and id, and its continue button leads on to the
 * membership choice.
 */
package com.torralor.matrimonial;

import static com.torralor.matrimonial.Backend.login;
import static com.torralor.matrimonial.Backend.member;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbefen.matrimonial.Fragments.BlockOrSubscriptionExpired;
import com.torralor.matrimonial.NavDrawrActvities.UpgradeMemberShipActivity;
import com.torralor.matrimonial.activities.FreePaidMemberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MembershipTest {

    /** Picks a Home menu entry and opens the screen it starts. */
    static <T extends android.app.Activity> T menu(HomeActivity home, int item, Class<T> screen) {
        // clickMenuItem runs Home's menu handler directly. The started intent is checked against
        // screen and then built with setup, so the returned screen has been through its full
        // lifecycle.
        shadowOf(home).clickMenuItem(item);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void upgradeListsThePackagesAndPayLeavesTheMemberFree() throws Exception {
        String me = member("Latha", "Female");
        UpgradeMemberShipActivity upgrade = menu(login(me), R.id.menu_upgrade, UpgradeMemberShipActivity.class);
        RecyclerView packages = upgrade.findViewById(R.id.premium_recycler_view);
        // The test reads child 1 below, so it waits for at least two laid-out rows, not just for
        // an adapter.
        Backend.idleUntil(() -> packages.getAdapter() != null && packages.getChildCount() > 1);
        assertEquals(4, packages.getAdapter().getItemCount());
        assertEquals("Silver", ((TextView) packages.getChildAt(1).findViewById(R.id.packageName)).getText().toString());
        packages.getChildAt(1).findViewById(R.id.payBtn).performClick();
        // Pay completes no payment here: the toast says so, the screen finishes, and both the
        // store and the preferences still hold "Free".
        assertEquals("Silver was not paid for. Your membership is unchanged.", ShadowToast.getTextOfLatestToast());
        assertTrue(upgrade.isFinishing());
        assertEquals("Free", Backend.server().store().member(me).membersType());
        assertEquals("Free", upgrade.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getString("membership_type", null));
    }

    @Test
    public void blockedMemberSeesTheMessageAndContinuesToTheMembershipChoice() throws Exception {
        String blocked = member("Girish", "Male");
        Backend.server().store().block(blocked);
        // Logging in by mobile and password returns the intent the login screen started, which for
        // a blocked member is not Home.
        Intent next = login(Backend.mobile(blocked), "secret1");
        assertEquals(BlockOrSubscriptionExpired.class.getName(), next.getComponent().getClassName());
        BlockOrSubscriptionExpired screen = Robolectric.buildActivity(BlockOrSubscriptionExpired.class, next).setup().get();
        assertEquals("Your account has been blocked. Please contact customer care.", ((TextView) screen.findViewById(R.id.tv_message)).getText().toString());
        assertEquals("Girish", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        // The id row shows the bare member id, without the "NV" prefix that profile ids carry.
        assertEquals(blocked, ((TextView) screen.findViewById(R.id.tv_user_id)).getText().toString());
        screen.findViewById(R.id.btn_continue).performClick();
        assertEquals(FreePaidMemberActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}

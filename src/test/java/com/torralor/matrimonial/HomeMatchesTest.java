/*
 * Tests the Home screen's match tabs and its Inbox against the shared server, whose store keeps
 * members from earlier tests in the same JVM. The tests therefore rely on page sizes, member ids
 * and loops rather than on totals. Helpers open a profile, select a tab and wait until every row
 * is laid out, scroll to load further pages, read row ids, and wait for toasts or SweetAlert
 * dialogs. act() plays the other device's part by posting member activities straight to the
 * server. Backend.down() makes the activity script fail for the undo checks.
 */
package com.torralor.matrimonial;

import static com.torralor.matrimonial.Backend.login;
import static com.torralor.matrimonial.Backend.member;
import static com.torralor.matrimonial.Backend.mobile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.torralor.matrimonial.activities.ProfileActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeMatchesTest {

    /** Opens another member's profile as a row does, and waits for its details. */
    static ProfileActivity profile(String id) {
        // The id and position 0 are the extras a row passes. Viewing a profile while logged in is
        // what puts the viewer on that member's Visitors tab, which calledVisitor relies on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("id", id).putExtra("position", 0);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        Backend.idleUntil(() -> ((TextView) profile.findViewById(R.id.tv_personalDetails1)).getText().length() > 0);
        return profile;
    }

    /** Selects a matches tab and waits until its list holds rows. */
    static RecyclerView tab(HomeActivity home, int position, int listId) {
        ((TabLayout) home.findViewById(R.id.home_tabs)).getTabAt(position).select();
        // Equal child and item counts mean every row is laid out as a child. Reading ids before
        // then would miss rows.
        RecyclerView list = home.findViewById(listId);
        Backend.idleUntil(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    /** Scrolls a tab's list to its bottom, as a finger does. */
    static void toBottom(RecyclerView list) {
        // The list's grandparent is the NestedScrollView whose scroll position triggers paging.
        NestedScrollView scroll = (NestedScrollView) list.getParent().getParent();
        // Scrolls so the bottom of the content meets the bottom of the view: content 2400 px tall
        // in an 800 px view gives scrollTo(0, 1600).
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
    }

    /** Scrolls to the bottom and waits until the next page's rows are laid out. */
    static void nextPage(RecyclerView list) {
        // The item count before scrolling. The wait below needs it to grow and then all rows to be
        // laid out again.
        int rows = list.getAdapter().getItemCount();
        toBottom(list);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() > rows && list.getChildCount() == list.getAdapter().getItemCount());
    }

    /**
     * Reads idView's text from each laid-out row in order. The text is "NV" plus the member id,
     * which callers cut off with substring(2).
     */
    static List<String> ids(RecyclerView list, int idView) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            ids.add(((TextView) list.getChildAt(i).findViewById(idView)).getText().toString());
        return ids;
    }

    /** Opens the Inbox from the bottom navigation and waits for the received interests. */
    static ListView inbox(HomeActivity home, int rows) {
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_inbox);
        // The Inbox list exists only once its screen is shown, so the wait checks for null before
        // counting rows.
        Backend.idleUntil(() -> home.findViewById(R.id.listView1) != null
                && ((ListView) home.findViewById(R.id.listView1)).getChildCount() == rows);
        return home.findViewById(R.id.listView1);
    }

    static void waitToast(String text) {
        Backend.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Resetting means a later wait for the same text, such as a second "Request Accepted",
        // waits for a new toast instead of matching this one.
        ShadowToast.reset();
    }

    static void waitDialog(String text) {
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text) != null
                && text.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString()));
    }

    /** Posts a member activity as the member's other device would. */
    static void act(String me, String other, String type) throws Exception {
        // tm_id is the member acting and tm_activity_id the member acted on, so act(bride, me,
        // "viewed") records the bride viewing me.
        Backend.post("v2-member-activity.php", new JSONObject().put("tm_id", me).put("tm_activity_id", other).put("activity_type", type));
    }

    /** Logs in a Premium member who calls, from the Visitors tab, the visitor who viewed them. */
    static HomeActivity calledVisitor(String visitor, String me) throws Exception {
        // The visitor views me first, so me has a Visitors row to call.
        login(visitor);
        profile(me);
        Backend.server().store().makePremium(me, 5, 30);
        HomeActivity home = login(me);
        RecyclerView visitors = tab(home, 1, R.id.profile_visitor_recycler_view);
        // CALL_PHONE is granted so that the tap can start a call intent.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        visitors.getChildAt(0).findViewById(R.id.iv_call_my_matches).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_call).performClick();
        // Returns only once the call is confirmed, so the Contacted tab already lists the visitor.
        waitToast("Contacting");
        return home;
    }

    /**
     * Tab position and list id for All Matches and Contacted, the two lists that the interest and
     * withdraw tests run over.
     */
    static final int[][] ALL_AND_CONTACTED = {{0, R.id.recycler_view_all_matches}, {3, R.id.contacted_recycler_view}};

    @Test
    public void allMatchesShowTheOtherGenderPageByPage() throws Exception {
        String me = member("Ravi", "Male");
        // Eleven brides fill the first page of ten and give the second page at least one row.
        // Earlier tests' members may add more.
        for (int i = 0; i < 11; i++) member("Bride " + i, "Female");
        HomeActivity home = login(me);
        TabLayout tabs = home.findViewById(R.id.home_tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTabAt(i).getText().toString());
        assertEquals(List.of("All Matches", "Visitors", "Shortlisted", "Contacted", "Interests"), titles);
        RecyclerView list = tab(home, 0, R.id.recycler_view_all_matches);
        assertEquals(10, list.getChildCount());
        NestedScrollView scroll = (NestedScrollView) list.getParent().getParent();
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        Backend.idleUntil(() -> list.getChildCount() > 10 && list.getChildCount() == list.getAdapter().getItemCount());
        // Every row on both pages, once the "NV" prefix is cut off, belongs to a Female member in
        // the store.
        for (String id : ids(list, R.id.profileId))
            assertEquals("Female", Backend.server().store().member(id.substring(2)).gender());
    }

    @Test
    public void allMatchesAskForEachPageOnceAndNoMoreAfterTheLast() throws Exception {
        String me = member("Mohan", "Male");
        for (int i = 0; i < 21; i++) member("Bride " + i, "Female");
        RecyclerView list = tab(login(me), 0, R.id.recycler_view_all_matches);
        View scroll = (View) list.getParent().getParent(), progress = scroll.findViewById(R.id.progressBar);
        toBottom(list);
        // Scrolling up one pixel and back down hits the bottom a second time while page 2 may
        // still be loading.
        scroll.scrollBy(0, -1);
        toBottom(list);  // a second bottom hit while page 2 loads
        // Half a second of settling gives a duplicate page request time to show up before the rows
        // are counted.
        long settled = System.currentTimeMillis() + 500;
        Backend.idleUntil(() -> System.currentTimeMillis() > settled && list.getChildCount() == list.getAdapter().getItemCount());
        // Exactly twenty rows shows that page 2 was added once, not twice.
        assertEquals(20, list.getChildCount());
        int rows;
        // Keeps paging while each bottom hit adds exactly ten rows. A shorter page marks the last
        // one, however many other members the store holds.
        do {
            rows = list.getAdapter().getItemCount();
            toBottom(list);
            Backend.idleUntil(() -> progress.getVisibility() == View.GONE && list.getChildCount() == list.getAdapter().getItemCount());
        } while (list.getAdapter().getItemCount() == rows + 10);
        scroll.scrollBy(0, -1);
        toBottom(list);  // past the last page
        // Past the last page, a bottom hit leaves the spinner hidden, so no further page is
        // requested.
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void pagingTabsKeepOneRequestQueue() throws Exception {
        String me = member("Naresh", "Male");
        // Each bride views me and me shortlists her, which fills the Visitors and Shortlisted
        // tabs. The ten extra brides lengthen All Matches.
        for (int i = 0; i < 11; i++) {
            String bride = member("Bride " + i, "Female");
            act(bride, me, "viewed");
            act(me, bride, "shortlisted");
        }
        for (int i = 0; i < 10; i++) member("Bride", "Female");
        HomeActivity home = login(me);
        int[][] tabs = {{0, R.id.recycler_view_all_matches}, {1, R.id.profile_visitor_recycler_view}, {2, R.id.recycler_view_shortlisted}};
        for (int[] t : tabs) {
            long threads = Backend.volleyThreads();
            RecyclerView list = tab(home, t[0], t[1]);
            nextPage(list);
            nextPage(list);
            // Each request queue starts four dispatcher threads and keeps them. So at most four
            // new threads across two page loads means at most one new queue per tab, not one per
            // page.
            assertTrue("tab " + t[0], Backend.volleyThreads() - threads <= 4);
        }
    }

    @Test
    public void shortlistedTabShowsShortlistedMembersUntilRemoved() throws Exception {
        String me = member("Kiran", "Male");
        member("Bride", "Female");
        member("Bride", "Female");
        HomeActivity home = login(me);
        RecyclerView all = tab(home, 0, R.id.recycler_view_all_matches);
        // The first two rows' ids in row order, which is the order the Shortlisted tab is expected
        // to keep.
        List<String> picked = ids(all, R.id.profileId).subList(0, 2);
        for (int i = 0; i < 2; i++) {
            all.getChildAt(i).findViewById(R.id.iv_shortlist_my_matches).performClick();
            waitToast("Shortlisted");
        }
        RecyclerView shortlisted = tab(home, 2, R.id.recycler_view_shortlisted);
        assertEquals(picked, ids(shortlisted, R.id.profileId));

        shortlisted.getChildAt(0).findViewById(R.id.iv_shortlist_my_matches).performClick();
        waitToast("Not Shortlisted");
        // A fresh login's Shortlisted tab shows only the second member once the first has been
        // removed.
        assertEquals(picked.subList(1, 2), ids(tab(login(me), 2, R.id.recycler_view_shortlisted), R.id.profileId));
    }

    @Test
    public void interestIsPendingUntilTheReceiverAcceptsItInTheInbox() throws Exception {
        String groom = member("Arun", "Male"), bride = member("Meena", "Female");
        login(groom);
        // iv_wrong2 on another member's profile sends an interest.
        profile(bride).findViewById(R.id.iv_wrong2).performClick();
        waitToast("Sent Request");
        RecyclerView interests = tab(login(groom), 4, R.id.interested_recycler_view);
        assertEquals("NV" + bride, ids(interests, R.id.id_profile_intrested).get(0));
        ImageView status = interests.getChildAt(0).findViewById(R.id.status_intrested);
        // getCreatedFromResId tells which drawable resource the status image was built from.
        assertEquals(R.drawable.tag_pending, shadowOf(status.getDrawable()).getCreatedFromResId());

        ListView received = inbox(login(bride), 1);
        assertEquals("NV" + groom, ((TextView) received.getChildAt(0).findViewById(R.id.id)).getText().toString());
        received.getChildAt(0).findViewById(R.id.intrested).performClick();
        waitToast("Request Accepted");

        // Logging the groom in again loads the tab afresh, which now shows the accepted tag.
        interests = tab(login(groom), 4, R.id.interested_recycler_view);
        status = interests.getChildAt(0).findViewById(R.id.status_intrested);
        assertEquals(R.drawable.tag_accepted, shadowOf(status.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void eachInboxRowAcceptsItsOwnInterest() throws Exception {
        String bride = member("Lata", "Female"), first = member("Vinod", "Male"), second = member("Sunil", "Male");
        // Both grooms send an interest to the same bride, so her Inbox holds two rows.
        for (String groom : new String[]{first, second}) {
            login(groom);
            profile(bride).findViewById(R.id.iv_wrong2).performClick();
            waitToast("Sent Request");
        }
        ListView received = inbox(login(bride), 2);
        for (int i = 0; i < 2; i++) {
            received.getChildAt(i).findViewById(R.id.intrested).performClick();
            waitToast("Request Accepted");
        }
    }

    @Test
    public void visitorShowsUpAndCanBeCalledOnTheirNumber() throws Exception {
        String visitor = member("Geetha", "Female"), me = member("Manoj", "Male");
        login(visitor);
        profile(me);
        Backend.server().store().makePremium(me, 5, 30);
        HomeActivity home = login(me);
        RecyclerView visitors = tab(home, 1, R.id.profile_visitor_recycler_view);
        assertEquals("NV" + visitor, ids(visitors, R.id.profileId).get(0));

        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        visitors.getChildAt(0).findViewById(R.id.iv_call_my_matches).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.tv_call).performClick();
        // The call goes out as ACTION_CALL to the visitor's stored mobile number.
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + mobile(visitor), call.getDataString());
        waitToast("Contacting");
        // the Contacted tab of the same Home, created with it, lists the member just called
        assertEquals(List.of("NV" + visitor), ids(tab(home, 3, R.id.contacted_recycler_view), R.id.profileId));

        // Tapping the row's background opens the visitor's profile, with the member id as an
        // extra.
        visitors.getChildAt(0).findViewById(R.id.linear_background).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(visitor, open.getStringExtra("id"));
    }

    @Test
    public void eachListSendsItsTapsThroughOneRequestQueue() throws Exception {
        HomeActivity home = calledVisitor(member("Asha", "Female"), member("Gopal", "Male"));
        for (int[] l : new int[][]{{0, R.id.recycler_view_all_matches}, {1, R.id.profile_visitor_recycler_view}, {3, R.id.contacted_recycler_view}}) {
            RecyclerView list = tab(home, l[0], l[1]);
            long before = Backend.volleyThreads();
            for (String toast : new String[]{"Shortlisted", "Not Shortlisted"}) {
                list.getChildAt(0).findViewById(R.id.iv_shortlist_my_matches).performClick();
                waitToast(toast);
            }
            // Shortlisting and then unshortlisting one row on each list starts at most one new
            // request queue.
            assertTrue(Backend.volleyThreads() - before <= 4);
        }
    }

    @Test
    public void interestRefusedByTheServerIsSentAgainOnTheNextTap() throws Exception {
        String me = member("Prakash", "Male");
        HomeActivity home = calledVisitor(member("Rekha", "Female"), me);
        for (int[] l : ALL_AND_CONTACTED) {
            RecyclerView list = tab(home, l[0], l[1]);
            String other = ids(list, R.id.profileId).get(0).substring(2);
            // The interest is recorded from outside the app, so the server refuses this row's tap
            // with a dialog naming the member.
            act(me, other, "interested");  // from the other device, so this row's tap is refused
            View interest = list.getChildAt(0).findViewById(R.id.iv_accept_my_profile);
            interest.performClick();
            waitDialog("You have already sent interest to " + Backend.server().store().member(other).name());
            // Withdrawing the interest on the server means the second tap on the same button must
            // send it again.
            act(me, other, "not_interested");
            interest.performClick();
            waitToast("Sent Request");
            // Resets the pair so the next list starts with no interest sent, even when both lists
            // show the same member.
            act(me, other, "not_interested");
        }
    }

    @Test
    public void inboxAcceptRefusedByTheServerIsSentAgainOnTheNextTap() throws Exception {
        String bride = member("Sita", "Female"), groom = member("Mohan", "Male");
        // Posted directly so the bride's Inbox gets a row, then withdrawn before she accepts, so
        // her first tap is refused.
        act(groom, bride, "interested");
        View accept = inbox(login(bride), 1).getChildAt(0).findViewById(R.id.intrested);
        act(groom, bride, "not_interested");
        accept.performClick();
        waitDialog("Mohan has not sent you an interest");
        act(groom, bride, "interested");
        accept.performClick();
        waitToast("Request Accepted");
    }

    @Test
    public void notInterestedWithdrawsTheInterestSentFromTheRow() throws Exception {
        member("Nisha", "Female");
        HomeActivity home = calledVisitor(member("Usha", "Female"), member("Ramesh", "Male"));
        for (int[] l : ALL_AND_CONTACTED) {
            View row = tab(home, l[0], l[1]).getChildAt(0);
            // Send, withdraw, then send again on the same row, each step answering with its own
            // toast.
            row.findViewById(R.id.iv_accept_my_profile).performClick();
            waitToast("Sent Request");
            row.findViewById(R.id.iv_reject_my_matches).performClick();
            waitToast("Request not sent");
            row.findViewById(R.id.iv_accept_my_profile).performClick();
            waitToast("Sent Request");
        }
    }

    @Test
    public void failedShortlistOrInterestIsUndoneAndTold() throws Exception {
        member("Bride", "Female");
        HomeActivity home = login(member("Dinesh", "Male"));
        View row = tab(home, 0, R.id.recycler_view_all_matches).getChildAt(0);
        failedTapsAreUndoneAndTold(row, R.id.iv_shortlist_my_matches, R.id.iv_accept_my_profile);
    }

    /** With the activity script down, a row's shortlist and interest taps are undone and told; once up, shortlisting works. */
    static void failedTapsAreUndoneAndTold(View row, int shortlist, int interest) throws Exception {
        // The finally block restores the script even when an assertion fails, so later tests on
        // the shared server find it working.
        Backend.down("v2-member-activity.php", true);
        try {
            for (int[] b : new int[][]{{shortlist, R.drawable.shortlist}, {interest, R.drawable.interested1}}) {
                row.findViewById(b[0]).performClick();
                waitToast("Something is wrong");
                // After the failed call the icon is back on its default drawable, shortlist or
                // interested1.
                assertEquals(b[1], shadowOf(((ImageView) row.findViewById(b[0])).getDrawable()).getCreatedFromResId());
            }
        } finally {
            Backend.down("v2-member-activity.php", false);
        }
        // Once the script is back, the same row can shortlist again.
        row.findViewById(shortlist).performClick();
        waitToast("Shortlisted");
    }
}

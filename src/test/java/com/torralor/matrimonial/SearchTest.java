/*
 * Exercises search under Robolectric against members created through Backend's HTTP calls.
 * member() posts registration and three profile steps, openSearch() writes a login session and
 * reaches the search screen from Home's bottom navigation, and results() follows the launch into
 * the results list. Tests check which ids a search shows, the server's refusal messages, sheet
 * pickers whose rows load late, and how shortlist and interest taps on a result row reach the
 * server and Home's tabs. Ids appear on screen as NV followed by the member id.
 */
package com.torralor.matrimonial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.slider.RangeSlider;
import com.torralor.matrimonial.Adapter.SearchByIdAdapter;
import com.torralor.matrimonial.Modal.UserSessionManager;
import com.torralor.matrimonial.activities.SearchResults;
import com.torralor.matrimonial.bottomnavigation.MySearchFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** Registers a member with professional and family details; returns its id. */
    private static String member(String name, String gender, String education, String occupation, String income, String city) throws Exception {
        // Each member gets a new mobile, so registrations never clash; all share one password.
        String id = Backend.register(name, gender, Backend.newMobile(), "secret1");
        // The birth date is exactly 27 years before today, so result rows show age 27; the height
        // 5.4 shows up the same way.
        Backend.post("v2-register2.php", new JSONObject().put("tm_id", id)
                .put("tm_date_of_birth", LocalDate.now().minusYears(27).toString()).put("tm_height", "5.4"));
        Backend.post("v2-register3.php", new JSONObject().put("tm_id", id).put("tm_qualification", education)
                .put("tm_occupation", occupation).put("tm_annual_income", income));
        // Only the city varies among the address fields, so a city pick decides which members a
        // search keeps.
        Backend.post("v2-register4.php", new JSONObject().put("tm_id", id).put("tm_country", "India")
                .put("tm_state", "Karnataka").put("tm_district", "Bengaluru Urban").put("tm_city", city));
        return id;
    }

    /** Signs in as the member and opens Search from Home's bottom navigation. */
    private static MySearchFragment openSearch(String id, String gender) {
        Backend.server();
        Context app = RuntimeEnvironment.getApplication();
        // The session is written before Home is built, so Home starts as this member with this
        // gender.
        new UserSessionManager(app).createUserLoginSession(gender, id, "Me", "Free", "", app, true);
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The nav tap launches MySearchFragment as an activity; the intent is taken with no wait,
        // so the launch is synchronous.
        home.findViewById(R.id.nav_search).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MySearchFragment.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MySearchFragment.class, next).setup().get();
    }

    /** Opens the bottom-sheet picker by tapping its field and picks an entry fetched from the server. */
    private static void pickFromSheet(Activity a, int field, String text) {
        a.findViewById(field).performClick();
        Backend.choose(a.findViewById(R.id.listView), text);
        // The field shows the chosen text, which confirms the sheet wrote its choice back.
        assertEquals(text, ((EditText) a.findViewById(field)).getText().toString());
    }

    private static SearchResults results(Activity search) {
        // Waits with peek, then consumes the launch with get, so a second search on the same
        // screen sees only its own launch.
        Backend.idleUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResults.class.getName(), next.getComponent().getClassName());
        SearchResults results = Robolectric.buildActivity(SearchResults.class, next).setup().get();
        Backend.idleUntil(() -> true);
        return results;
    }

    /**
     * Reads ids from laid-out child views, so only rows on screen count; the small result sets
     * here fit on screen.
     */
    private static List<String> shownIds(ListView list) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            ids.add(((TextView) list.getChildAt(i).findViewById(R.id.id_shree)).getText().toString());
        return ids;
    }

    /** A criteria search on PGDCA, Animator and the income, with a city picked down the address chain or not. */
    private static SearchResults criteriaSearch(String me, String income, boolean city) {
        // The searcher here is always male, so results list only female members, as Dev's absence
        // in the first test shows.
        MySearchFragment search = openSearch(me, "Male");
        Backend.pick(search, R.id.editText_highest_education1, "PGDCA");
        Backend.pick(search, R.id.editText_occupation1, "Animator");
        Backend.pick(search, R.id.editText_income1, income);
        if (city) {
            // first rows only: Robolectric filters the sheet's list at once, where a device filters after the tap
            pickFromSheet(search, R.id.editText_contry, "India");
            pickFromSheet(search, R.id.editText_state, "Karnataka");
            pickFromSheet(search, R.id.editText_dist, "Bengaluru Urban");
            pickFromSheet(search, R.id.editText_talok, "Bengaluru North");
            pickFromSheet(search, R.id.editText_city1, "Yelahanka");
        }
        // Submits every criterion set above in one request.
        search.findViewById(R.id.set_criteria).performClick();
        return results(search);
    }

    @Test
    public void criteriaSearchListsExactlyTheMatchingMembers() throws Exception {
        String me = member("Ravi", "Male", "BE", "Engineer - Non IT", "5-6 Lakhs", "Hebbal");
        // With PGDCA, Animator, 10-12 Lakhs and Yelahanka, only Asha and Bina match as women;
        // Chitra fails on income, Divya on city, Dev on gender.
        String a = member("Asha", "Female", "PGDCA", "Animator", "10-12 Lakhs", "Yelahanka");
        String b = member("Bina", "Female", "PGDCA", "Animator", "10-12 Lakhs", "Yelahanka");
        member("Chitra", "Female", "PGDCA", "Animator", "5-6 Lakhs", "Yelahanka");
        member("Divya", "Female", "PGDCA", "Animator", "10-12 Lakhs", "Hebbal");
        member("Dev", "Male", "PGDCA", "Animator", "10-12 Lakhs", "Yelahanka");

        ListView list = criteriaSearch(me, "10-12 Lakhs", true).findViewById(R.id.search_results_list);
        // Rows come in registration order, a before b.
        assertEquals(List.of("NV" + a, "NV" + b), shownIds(list));
        assertEquals("Asha", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // Age 27 from the birth date, then religion, two empty entries, mother tongue, education,
        // height 5.4, occupation and income.
        assertEquals("27, Hindu, , , Kannada, PGDCA, 5.4, Animator, 10-12 Lakhs",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_shree)).getText().toString());
    }

    @Test
    public void impossibleCriteriaShowServersMessage() throws Exception {
        String me = member("Kiran", "Male", "BE", "Engineer - Non IT", "5-6 Lakhs", "Hebbal");
        MySearchFragment search = openSearch(me, "Male");
        Backend.pick(search, R.id.editText_highest_education1, "PGDCA");
        Backend.pick(search, R.id.editText_occupation1, "UI / UX designer");
        Backend.pick(search, R.id.editText_income1, "80-90 Lakhs");
        search.findViewById(R.id.set_criteria).performClick();
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        // With nothing matching, the dialog shows the server's message and no results screen
        // starts.
        assertEquals("No profiles match your search", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        assertEquals(null, shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void searchByProfileIdShowsThatMemberAndRefusesAnUnknownId() throws Exception {
        String me = member("Meera", "Female", "BE", "Doctor", "5-6 Lakhs", "Hebbal");
        String him = member("Mohan", "Male", "MBA", "Manager", "8-9 Lakhs", "Kochi");
        MySearchFragment search = openSearch(me, "Female");
        // a woman searches men from 21 years on; the height slider keeps its own range
        RangeSlider age = search.findViewById(R.id.ageSlider), height = search.findViewById(R.id.heightSlider);
        // For a female searcher the age range runs 21 to 70; the height range runs 120 to 220
        // centimetres.
        assertEquals(List.of(21f, 70f), List.of(age.getValueFrom(), age.getValueTo()));
        assertEquals(List.of(120f, 220f), List.of(height.getValueFrom(), height.getValueTo()));
        height.setValues(150f, 180f);  // shown and sent in whole centimetres
        // Both labels follow the slider's values as whole numbers.
        assertEquals("150-180", ((TextView) search.findViewById(R.id.min_height)).getText() + "-" + ((TextView) search.findViewById(R.id.max_height)).getText());

        ((EditText) search.findViewById(R.id.et_search)).setText("NV" + him);
        // The id search takes the same NV-prefixed form the result rows show.
        search.findViewById(R.id.search).performClick();
        ListView list = results(search).findViewById(R.id.search_results_list);
        // An id search fills the list through SearchByIdAdapter instead of the criteria adapter.
        assertTrue(list.getAdapter() instanceof SearchByIdAdapter);
        assertEquals(List.of("NV" + him), shownIds(list));
        assertEquals("Mohan", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());

        ((EditText) search.findViewById(R.id.et_search)).setText("NV99999999");
        search.findViewById(R.id.search).performClick();
        // An unknown id ends in a toast and starts no results screen.
        Backend.idleUntil(() -> "Please enter a valid ID".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void aPickerOpenedWhileItsListLoadsShowsTheRowsWhenTheyCome() throws Exception {
        // Rows may still be loading when the sheet opens; the test checks they appear once they
        // arrive.
        MySearchFragment search = openSearch(member("Arun", "Male", "BE", "Doctor", "5-6 Lakhs", "Hebbal"), "Male");
        ListView sheet = search.findViewById(R.id.listView);
        search.findViewById(R.id.editText_religion).performClick();  // the religions may still be on their way
        Backend.choose(sheet, "Hindu");
        search.findViewById(R.id.editText_sect1).performClick();  // the castes are on their way
        Backend.idleUntil(() -> sheet.getChildCount() > 0);
        // Once rows arrive, every adapter entry has a laid-out child, so the open sheet was
        // refreshed rather than left empty.
        assertEquals(sheet.getAdapter().getCount(), sheet.getChildCount());
    }

    /** The ids the Shortlisted tab of a fresh Home shows. */
    private static List<String> shortlistedTab() {
        // A new Home is built on each call, so the tab loads from the server and reflects the
        // latest shortlist.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        return HomeMatchesTest.ids(HomeMatchesTest.tab(home, 2, R.id.recycler_view_shortlisted), R.id.profileId);
    }

    @Test
    public void shortlistFromAResultRowReachesTheShortlistedTab() throws Exception {
        String me = member("Suresh", "Male", "BE", "Engineer - Non IT", "5-6 Lakhs", "Hebbal");
        String a = member("Latha", "Female", "PGDCA", "Animator", "20-25 Lakhs", "Attibele");
        String b = member("Usha", "Female", "PGDCA", "Animator", "20-25 Lakhs", "Mysuru");
        ListView list = criteriaSearch(me, "20-25 Lakhs", false).findViewById(R.id.search_results_list);
        // Rows are found by id, not position, because this test does not assert their order.
        int rowA = shownIds(list).indexOf("NV" + a), rowB = shownIds(list).indexOf("NV" + b);

        // each row's toggle is its own: tapping A then B shortlists both
        list.getChildAt(rowA).findViewById(R.id.iv_fav2).performClick();
        Backend.idleUntil(() -> "Shortlisted".equals(ShadowToast.getTextOfLatestToast()));
        list.getChildAt(rowB).findViewById(R.id.iv_fav2).performClick();
        // The second toast has the same text as the first, so the wait counts toasts instead of
        // reading text.
        Backend.idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Shortlisted", ShadowToast.getTextOfLatestToast());
        // The shortlisted tab lists both, in the order they were tapped.
        assertEquals(List.of("NV" + a, "NV" + b), shortlistedTab());

        // Tapping A's toggle again removes only A and leaves B shortlisted.
        list.getChildAt(rowA).findViewById(R.id.iv_fav2).performClick();
        Backend.idleUntil(() -> "Not Shortlisted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("NV" + b), shortlistedTab());
    }

    @Test
    public void aRefusedInterestIsNotWithdrawnByTheNextTap() throws Exception {
        String me = member("Ganesh", "Male", "BE", "Engineer - Non IT", "5-6 Lakhs", "Hebbal");
        String a = member("Pooja", "Female", "PGDCA", "Animator", "30-35 Lakhs", "Mysuru");
        JSONObject interest = new JSONObject().put("tm_id", me).put("tm_activity_id", a).put("activity_type", "interested");
        // The interest is sent once directly, so the server already holds it before any tap.
        assertEquals("1", Backend.post("v2-member-activity.php", interest).getString("status"));
        ListView list = criteriaSearch(me, "30-35 Lakhs", false).findViewById(R.id.search_results_list);
        View row = list.getChildAt(shownIds(list).indexOf("NV" + a));

        // the server refuses a second interest; the next tap asks again and does not withdraw the first
        for (int tap = 1; tap <= 2; tap++) {
            // The dialog count is taken before each tap, so the wait catches a new dialog even
            // when its text matches the previous one.
            int shown = ShadowDialog.getShownDialogs().size();
            row.findViewById(R.id.iv_wrong2).performClick();
            Backend.idleUntil(() -> ShadowDialog.getShownDialogs().size() > shown || ShadowToast.shownToastCount() > 0);
            // No toast at all means the tap neither withdrew nor acknowledged anything.
            assertEquals(0, ShadowToast.shownToastCount());
            assertEquals("You have already sent interest to Pooja", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        }
        // Posting again still gets status 0, so the first interest is still on the server after
        // both taps.
        assertEquals("0", Backend.post("v2-member-activity.php", interest).getString("status"));
    }

    @Test
    public void aFailedShortlistOrInterestIsUndoneAndTold() throws Exception {
        String me = member("Harish", "Male", "BE", "Engineer - Non IT", "5-6 Lakhs", "Hebbal");
        String a = member("Rekha", "Female", "PGDCA", "Animator", "30-35 Lakhs", "Mysuru");
        ListView list = criteriaSearch(me, "30-35 Lakhs", false).findViewById(R.id.search_results_list);
        // The row found by Rekha's id is handed to HomeMatchesTest's shared check, with the
        // shortlist and interest controls of a search result row.
        HomeMatchesTest.failedTapsAreUndoneAndTold(list.getChildAt(shownIds(list).indexOf("NV" + a)), R.id.iv_fav2, R.id.iv_wrong2);
    }
}

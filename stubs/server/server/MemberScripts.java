// Stand-in for the app's PHP backend (not the real server): the home lists, member activity
// (views, shortlists, interests, contacts), inboxes, another member's profile, subscription,
// gallery and search.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import static server.MatrimonialServer.status;

class MemberScripts {

    interface Lister {
        List<Store.Member> list(Store.Member me, MatrimonialServer.Request r);
    }

    static void register(MatrimonialServer s) {
        Store st = s.store();

        rows(s, "v2-profile-list.php", (me, r) -> st.matchesFor(me));
        rows(s, "v2-viewed.php", (me, r) -> {  // by=others: who viewed me, latest first
            List<Store.Member> out = new ArrayList<>();
            for (String[] v : st.views)
                if (v[1].equals(me.id)) out.add(0, st.member(v[0]));
            return out;
        });
        rows(s, "v2-shortlisted.php", (me, r) -> members(st, st.shortlists.get(me.id)));
        rows(s, "v2-contacted.php", (me, r) -> members(st, st.contacts.get(me.id)));

        // Interests sent and received, with interest_status "1" accepted, "2" pending, "3" rejected.
        s.script("v2-interested.php", r -> {
            Store.Member me = st.member(r.get("id"));
            JSONArray a = new JSONArray();
            if (me == null) return a;
            List<String[]> list = new ArrayList<>();  // {other id, status}
            st.interests.forEach((k, v) -> {
                String[] ft = k.split(">");
                if (ft[0].equals(me.id)) list.add(new String[]{ft[1], v});
                if (ft[1].equals(me.id)) list.add(new String[]{ft[0], v});
            });
            Collections.reverse(list);
            for (String[] i : Store.page(list, r.get("page_number"), r.get("profile_counts")))
                a.put(st.row(me, st.member(i[0])).put("interest_status", code(i[1])));
            return a;
        });

        // activity_type: viewed, shortlisted, not_shortlisted, interested, not_interested, contacted
        // (tm_id acts on tm_activity_id), accepted, rejected (tm_id answers tm_activity_id's interest).
        s.script("v2-member-activity.php", r -> {
            Store.Member me = st.member(r.get("tm_id"));
            String otherId = r.get("tm_activity_id");
            if (otherId.toUpperCase().startsWith("NV")) otherId = otherId.substring(2);
            Store.Member other = st.member(otherId);
            if (me == null || other == null) return status("0", "Unknown member");
            if (me == other) return status("0", "This is your own profile");
            if (me.blocked) return status("0", "Your account has been blocked");
            String type = r.get("activity_type"), key = me.id + ">" + other.id, back = other.id + ">" + me.id;
            switch (type) {
                case "viewed":
                    st.views.removeIf(v -> v[0].equals(me.id) && v[1].equals(other.id));
                    st.views.add(new String[]{me.id, other.id});
                    return status("1", "Viewed");
                case "shortlisted":
                    st.shortlists.computeIfAbsent(me.id, k -> new LinkedHashSet<>()).add(other.id);
                    return status("1", "Shortlisted");
                case "not_shortlisted":
                    st.shortlists.computeIfAbsent(me.id, k -> new LinkedHashSet<>()).remove(other.id);
                    return status("1", "Removed from shortlist");
                case "interested": {
                    String now = st.interests.get(key);
                    if ("pending".equals(now)) return status("0", "You have already sent interest to " + other.name());
                    if ("accepted".equals(now)) return status("0", other.name() + " has already accepted your interest");
                    if ("rejected".equals(now)) return status("0", other.name() + " has declined your interest");
                    st.interests.put(key, "pending");
                    st.message(other, "Interest received", me.name() + " (NV" + me.id + ") has sent you an interest.");
                    return status("1", "Interest sent to " + other.name());
                }
                case "not_interested": {
                    String now = st.interests.get(key);
                    if (now == null) return status("0", "You have not sent interest to " + other.name());
                    if (!"pending".equals(now)) return status("0", "Your interest has already been answered by " + other.name());
                    st.interests.remove(key);
                    return status("1", "Interest withdrawn");
                }
                case "accepted":
                case "rejected": {
                    if (st.interests.get(back) == null) return status("0", other.name() + " has not sent you an interest");
                    boolean accept = type.equals("accepted");
                    st.interests.put(back, accept ? "accepted" : "rejected");
                    st.message(other, accept ? "Interest accepted" : "Interest declined",
                            me.name() + " (NV" + me.id + ") has " + (accept ? "accepted" : "declined") + " your interest.");
                    return status("1", accept ? "Interest accepted" : "Interest rejected");
                }
                case "contacted": {
                    String cc = st.canContact(me, other);
                    if (cc.equals("0"))
                        return status("0", !me.premiumActive() ? (me.expired() ? "Your subscription has expired" : "Become a Premium member to contact members")
                                : "You have no contacts left. Please upgrade your membership");
                    if (cc.equals("2")) return status("0", "Your interest to " + other.name() + " is still pending");
                    if (cc.equals("3")) return status("0", "First send interest to " + other.name());
                    if (st.contacts.computeIfAbsent(me.id, k -> new LinkedHashSet<>()).add(other.id)) me.contactsUsed++;
                    return status("1", "Contacted " + other.name() + ". Contacts left: " + me.contactsLeft());
                }
                default:
                    return status("0", "Unknown activity_type");
            }
        });

        s.script("v2-genaral-inbox.php", r -> {
            Store.Member me = st.member(r.get("id"));
            JSONArray a = new JSONArray();
            if (me == null) return a;
            for (int i = me.messages.size() - 1; i >= 0; i--)
                a.put(new JSONObject().put("message_heading", me.messages.get(i)[0]).put("message_content", me.messages.get(i)[1]));
            return a;
        });

        // Received interests, latest first.
        s.script("v2-inbox.php", r -> {
            Store.Member me = st.member(r.get("id"));
            JSONArray a = new JSONArray();
            if (me == null) return a;
            List<String[]> received = new ArrayList<>();  // {from id, status}
            st.interests.forEach((k, v) -> {
                if (k.endsWith(">" + me.id)) received.add(0, new String[]{k.substring(0, k.indexOf('>')), v});
            });
            for (String[] i : received) {
                Store.Member from = st.member(i[0]);
                a.put(new JSONObject().put("name", from.name()).put("id", from.id)
                        .put("profile_image", "1".equals(st.photoVisible(me, from)) ? from.profilePic : "")
                        .put("interest_status", code(i[1])));
            }
            return a;
        });

        // login_id + id: another member as login_id may see them; id alone: the own profile.
        s.script("v2-profile-details.php", r -> {
            Store.Member m = st.member(r.get("id"));
            String login = r.get("login_id");
            Store.Member viewer = login.isEmpty() ? null : st.member(login);
            JSONArray a = new JSONArray();
            if (m == null || (!login.isEmpty() && viewer == null)) return a;
            return a.put(st.details(viewer, m));
        });

        s.script("v2-subscription.php", r -> {
            Store.Member m = st.member(r.get("login_id"));
            JSONArray a = new JSONArray();
            if (m == null) return a;
            boolean premium = "Premium".equals(m.plan);
            int status = m.premiumActive() && m.contactsLeft() > 0 ? 1 : 0;
            String message = !premium ? "Upgrade your membership to contact members"
                    : m.expired() ? "Your subscription has expired"
                    : m.contactsLeft() == 0 ? "Number of contacts exceeded" : "You can contact " + m.contactsLeft() + " more members";
            return a.put(new JSONObject()
                    .put("tm_subscription_plan", m.plan).put("tm_subscription_type", m.planType)
                    .put("tm_subscription_start_date", m.planStart == null ? "" : m.planStart.toString())
                    .put("tm_subscription_end_date", m.planEnd == null ? "" : m.planEnd.toString())
                    .put("tm_contacts_contacted", String.valueOf(premium ? m.contactsUsed : 0))
                    .put("tm_contacts_remaining", String.valueOf(premium ? m.contactsLeft() : 0))
                    .put("tm_contacts_total", String.valueOf(premium ? m.contactsTotal : 0))
                    .put("tm_contacts_status", status).put("tm_contacts_message", message)
                    .put("tm_subscription_payment", new JSONArray()));
        });

        // {"result":[{url, image_id, profile_visible}]}; profile_visible is the owner's photo setting.
        s.script("v2-gallery.php", r -> {
            Store.Member m = st.member(r.get("id"));
            JSONArray result = new JSONArray();
            if (m == null) return status("0", "Unknown member").put("result", result);
            for (String[] g : m.gallery)
                result.put(new JSONObject().put("url", g[1]).put("image_id", g[0]).put("profile_visible", m.photoVisible));
            return status("1", result.length() + " images").put("result", result);
        });

        // GET tm_id + tm_search_pid: one profile by its "NV" id; POST tm_id + criteria: matching members.
        s.script("v2-search.php", r -> {
            Store.Member me = st.member(r.get("tm_id"));
            if (me == null) return status("0", "Unknown member");
            JSONArray result = new JSONArray();
            if (r.p.containsKey("tm_search_pid")) {
                String pid = r.get("tm_search_pid");
                String id = pid.toUpperCase().startsWith("NV") ? pid.substring(2).trim() : pid;
                for (Store.Member m : st.matchesFor(me)) if (m.id.equals(id)) result.put(st.searchRow(me, m));
                if (result.length() == 0) return status("0", "No profile found with ID " + pid);
            } else {
                for (Store.Member m : st.matchesFor(me)) if (Store.matches(m, r.p)) result.put(st.searchRow(me, m));
                if (result.length() == 0) return status("0", "No profiles match your search");
            }
            return status("1", result.length() + " profiles found").put("search_result", result);
        });
    }

    /** A paged list script answering 14-key rows: id = the member, page_number, profile_counts. */
    private static void rows(MatrimonialServer s, String name, Lister lister) {
        s.script(name, r -> {
            Store.Member me = s.store().member(r.get("id"));
            JSONArray a = new JSONArray();
            if (me == null) return a;
            List<Store.Member> list = lister.list(me, r);
            if (!r.get("page_number").isEmpty()) list = Store.page(list, r.get("page_number"), r.get("profile_counts"));
            for (Store.Member m : list) a.put(s.store().row(me, m));
            return a;
        });
    }

    private static List<Store.Member> members(Store st, LinkedHashSet<String> ids) {
        List<Store.Member> out = new ArrayList<>();
        if (ids != null) for (String id : ids) out.add(st.member(id));
        return out;
    }

    /** interest_status as IntrestedAdapter and InboxAdapter1 read it. */
    static String code(String status) {
        return "accepted".equals(status) ? "1" : "pending".equals(status) ? "2" : "3";
    }
}

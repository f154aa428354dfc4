// Stand-in for the app's PHP backend (not the real server): the members, their sections and
// everything between them, kept in memory, plus the reference data read from reference-data.json.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class Store {

    // Stored keys of each section, in the order the readers list them. Keys the readers spell with
    // a trailing space are stored without it and written out with it (see out()).
    static final String[] BASIC = {"tm_created_by", "tm_name", "tm_gender", "tm_religion", "tm_sec", "tm_sub_sec",
            "tm_mother_tongues", "tm_marital_status", "tm_email_id", "tm_referral_id"};
    static final String[] PERSONAL = {"tm_about_me", "tm_date_of_birth", "tm_date_of_time", "tm_height",
            "tm_physical_status", "tm_complexion", "tm_body_type", "tm_eating_habits", "tm_drinking", "tm_smoking"};
    static final String[] PROFESSIONAL = {"tm_qualification", "tm_qualification_detail", "tm_occupation",
            "tm_occupation_detail", "tm_sector", "tm_annual_income", "tm_place_working_country", "tm_place_working_state",
            "tm_place_working_district", "tm_place_working_city", "tm_working_type", "tm_citizenship"};
    static final String[] FAMILY = {"tm_alt_phone", "tm_family_value", "tm_family_type", "tm_family_status",
            "tm_mother_occ", "tm_father_occ", "tm_sisters", "tm_brothers", "tm_sisters_married", "tm_brothers_married",
            "tm_relatives", "tm_country", "tm_state", "tm_district", "tm_taluk", "tm_city", "tm_pin", "tm_address_line1",
            "tm_address_line2", "tm_about_family", "tm_family_god", "tm_mother_expire", "tm_father_expire",
            "tm_ao_state", "tm_ao_city", "tm_ao_district"};
    static final String[] ASTROLOGY = {"tm_raashi", "tm_gothra", "tm_dosham", "tm_star", "tm_other_info", "tm_mangalik",
            "tm_kundali"};
    static final String[] CRITERIA = {"tm_age", "tm_height", "tm_religion", "tm_sect", "tm_sub_sec", "tm_mother_tongues",
            "tm_marital_status", "tm_education", "tm_occupation", "tm_income", "tm_state", "tm_district", "tm_city"};
    static final Set<String> SPACED = Set.of("tm_religion", "tm_sec", "tm_mother_tongues", "tm_physical_status", "tm_pin");
    // Request keys that the writers spell differently from the readers.
    static final Map<String, String> ALIAS = Map.of("tm_time_of_birth", "tm_date_of_time");

    public static class Member {
        public final String id;
        public String mobile = "", password = "", profilePic = "", otp = "";
        public final Map<String, String> basic = section(BASIC), personal = section(PERSONAL),
                professional = section(PROFESSIONAL), family = section(FAMILY), astrology = section(ASTROLOGY),
                criteria = section(CRITERIA);
        public final List<String[]> gallery = new ArrayList<>();   // {image_id, url}
        public final List<String[]> messages = new ArrayList<>();  // {heading, content}
        /** "1" photo shown to all, "0" hidden (blurred), "2" protected; hidden and protected photos show to members with an accepted interest. */
        public String photoVisible = "1";
        /** "1" phone shown to every Premium member, "2" only after an accepted interest. */
        public String phoneVisible = "1";
        // Plan: only test code changes these (see makePremium, block).
        public String plan = "Free", planType = "Free";
        public LocalDate planStart, planEnd;
        public int contactsTotal, contactsUsed;
        public boolean blocked;

        Member(String id) { this.id = id; }

        public String name() { return basic.get("tm_name"); }
        public String gender() { return basic.get("tm_gender"); }
        public boolean expired() { return "Premium".equals(plan) && planEnd != null && planEnd.isBefore(LocalDate.now()); }
        public boolean premiumActive() { return "Premium".equals(plan) && !expired() && !blocked; }
        public int contactsLeft() { return Math.max(0, contactsTotal - contactsUsed); }
        /** The membership lists show: Premium only while the plan runs. */
        public String membersType() { return premiumActive() ? "Premium" : "Free"; }

        public String age() {
            try {
                return String.valueOf(Period.between(LocalDate.parse(personal.get("tm_date_of_birth").trim()), LocalDate.now()).getYears());
            } catch (RuntimeException e) {
                return "";
            }
        }
    }

    static Map<String, String> section(String[] keys) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, "");
        return m;
    }

    /** Copies the request fields that belong to a section; fields not sent keep their value. */
    static void write(Map<String, String> section, Map<String, String> params) {
        for (Map.Entry<String, String> e : params.entrySet()) {
            String k = ALIAS.getOrDefault(e.getKey(), e.getKey());
            if (section.containsKey(k)) section.put(k, e.getValue().trim());
        }
    }

    static JSONObject out(Map<String, String> section) throws JSONException {
        JSONObject o = new JSONObject();
        for (Map.Entry<String, String> e : section.entrySet())
            o.put(SPACED.contains(e.getKey()) ? e.getKey() + " " : e.getKey(), e.getValue());
        return o;
    }

    final JSONObject reference;
    final Map<String, Member> members = new LinkedHashMap<>();
    final Map<String, LinkedHashSet<String>> shortlists = new LinkedHashMap<>();
    final Map<String, LinkedHashSet<String>> contacts = new LinkedHashMap<>();
    final List<String[]> views = new ArrayList<>();                  // {viewer, viewed}, oldest first
    final Map<String, String> interests = new LinkedHashMap<>();      // "from>to" -> pending|accepted|rejected
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    final Map<String, String> uploadTypes = new LinkedHashMap<>();
    private final Random random = new Random();
    private int nextId = 100, nextUpload = 1;  // ids of three digits or more: ProfileActivity logs id.substring(2)

    Store(Path dataFile) throws IOException {
        try {
            reference = new JSONObject(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("Bad reference data in " + dataFile, e);
        }
    }

    // ---- Test hooks: nothing in the HTTP interface calls these. ----

    public synchronized Member member(String id) { return id == null ? null : members.get(id.trim()); }

    public synchronized Member memberByMobile(String mobile) {
        for (Member m : members.values()) if (m.mobile.equals(mobile == null ? "" : mobile.trim())) return m;
        return null;
    }

    /** Makes a member Premium from today for validDays days with contactsTotal contacts. */
    public synchronized Member makePremium(String id, int contactsTotal, int validDays) {
        Member m = members.get(id);
        m.plan = "Premium";
        m.planType = "Premium";
        m.planStart = LocalDate.now();
        m.planEnd = LocalDate.now().plusDays(validDays);
        m.contactsTotal = contactsTotal;
        m.contactsUsed = 0;
        return m;
    }

    public synchronized Member block(String id) {
        Member m = members.get(id);
        m.blocked = true;
        return m;
    }

    // ---- Used by the scripts (always under the store's lock). ----

    Member newMember() {
        Member m = new Member(String.valueOf(nextId++));
        members.put(m.id, m);
        return m;
    }

    String otp() { return String.valueOf(1000 + random.nextInt(9000)); }

    String saveUpload(String filename, String contentType, byte[] data) {
        String safe = filename == null ? "" : filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String name = (nextUpload++) + "-" + (safe.isEmpty() ? "upload.bin" : safe);
        String lower = name.toLowerCase();
        if (contentType == null || contentType.isEmpty() || contentType.contains("*"))
            contentType = lower.endsWith(".png") ? "image/png" : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                    : "application/octet-stream";
        uploads.put(name, data);
        uploadTypes.put(name, contentType);
        return name;
    }

    void message(Member to, String heading, String content) { to.messages.add(new String[]{heading, content}); }

    /** Other-gender members a member may see, blocked ones left out. */
    List<Member> matchesFor(Member viewer) {
        List<Member> list = new ArrayList<>();
        for (Member m : members.values())
            if (m != viewer && !m.blocked && !m.gender().isEmpty() && !m.gender().equalsIgnoreCase(viewer.gender())) list.add(m);
        return list;
    }

    String interest(String from, String to) { return interests.get(from + ">" + to); }

    /** The interest between two members in either direction: accepted wins over pending, pending over rejected. */
    String interestBetween(Member a, Member b) {
        String x = interest(a.id, b.id), y = interest(b.id, a.id);
        for (String s : new String[]{"accepted", "pending", "rejected"}) if (s.equals(x) || s.equals(y)) return s;
        return null;
    }

    boolean contacted(Member viewer, Member m) {
        return contacts.getOrDefault(viewer.id, new LinkedHashSet<>()).contains(m.id);
    }

    /** Photo visibility as the list rows and profile read it: "null" no photo, "1" shown, "0" hidden (blurred), "2" protected. */
    String photoVisible(Member viewer, Member m) {
        if (m.profilePic.isEmpty()) return "null";
        if (viewer == m || "1".equals(m.photoVisible)) return "1";
        if (viewer != null && "accepted".equals(interestBetween(viewer, m))) return "1";
        return "0".equals(m.photoVisible) ? "0" : "2";
    }

    /** "0" needs a running Premium plan with contacts left, "1" may call, "2" interest pending, "3" send interest first; "null" own profile. */
    String canContact(Member viewer, Member m) {
        if (viewer == null || viewer == m) return "null";
        if (!viewer.premiumActive()) return "0";
        if (contacted(viewer, m)) return "1";
        if (viewer.contactsLeft() == 0) return "0";
        if ("2".equals(m.phoneVisible)) {
            String s = interestBetween(viewer, m);
            return "accepted".equals(s) ? "1" : "pending".equals(s) ? "2" : "3";
        }
        return "1";
    }

    /** The 14-key list row (Matches / ContactedModel). */
    JSONObject row(Member viewer, Member m) throws JSONException {
        String cc = canContact(viewer, m), pv = photoVisible(viewer, m);
        return new JSONObject()
                .put("id", m.id).put("name", m.name()).put("phone", "1".equals(cc) ? m.mobile : "")
                .put("age", m.age()).put("religion", m.basic.get("tm_religion")).put("sect", m.basic.get("tm_sec"))
                .put("sub_sect", m.basic.get("tm_sub_sec")).put("mother_tongue", m.basic.get("tm_mother_tongues"))
                .put("qualification", m.professional.get("tm_qualification"))
                .put("profile_image", "1".equals(pv) || "0".equals(pv) ? m.profilePic : "")
                .put("gender", m.gender()).put("members_type", m.membersType())
                .put("can_contact", cc).put("profile_visible", pv);
    }

    /** A search row: the list row plus what SearchMatches shows; the photo only when it may be shown plainly. */
    JSONObject searchRow(Member viewer, Member m) throws JSONException {
        JSONObject o = row(viewer, m);
        if (!"1".equals(o.getString("profile_visible"))) o.put("profile_image", "");
        return o.put("height", m.personal.get("tm_height")).put("proffession", m.professional.get("tm_occupation"))
                .put("salary", m.professional.get("tm_annual_income"));
    }

    /** The six sections as profile-details answers them; viewer null or m itself means the own profile. */
    JSONObject details(Member viewer, Member m) throws JSONException {
        boolean own = viewer == null || viewer == m;
        String cc = own ? "null" : canContact(viewer, m);
        boolean phone = own || "1".equals(cc);
        JSONObject basic = new JSONObject();
        for (Map.Entry<String, String> e : m.basic.entrySet()) {
            basic.put(SPACED.contains(e.getKey()) ? e.getKey() + " " : e.getKey(), e.getValue());
            if (e.getKey().equals("tm_created_by")) basic.put("tm_id", m.id);
        }
        basic.put("tm_phone", phone ? m.mobile : "").put("can_contact", cc);
        JSONObject personal = out(m.personal).put("tm_age", m.age());
        JSONObject family = out(m.family);
        if (!phone) family.put("tm_alt_phone", "");
        String pv = own ? photoVisible(m, m) : photoVisible(viewer, m);
        JSONObject gallery = new JSONObject().put("tm_profile_visible", pv)
                .put("tm_profile_image", "1".equals(pv) || "0".equals(pv) ? m.profilePic : "");
        return new JSONObject().put("basic_info", basic).put("personal_info", personal)
                .put("professional_info", out(m.professional)).put("family_info", family)
                .put("astrology_info", out(m.astrology)).put("gallery_info", gallery);
    }

    /** Criteria as MySearchFragment and the partner-preference screen send them; an empty value means any. */
    static boolean matches(Member m, Map<String, String> c) {
        if (!inRange(c.get("tm_age"), m.age(), false) || !inRange(c.get("tm_height"), m.personal.get("tm_height"), true)) return false;
        String[][] pairs = {
                {"tm_religion", m.basic.get("tm_religion")}, {"tm_sect", m.basic.get("tm_sec")},
                {"tm_sub_sec", m.basic.get("tm_sub_sec")}, {"tm_mother_tongues", m.basic.get("tm_mother_tongues")},
                {"tm_marital_status", m.basic.get("tm_marital_status")}, {"tm_education", m.professional.get("tm_qualification")},
                {"tm_occupation", m.professional.get("tm_occupation")},
                {"tm_income", m.professional.get("tm_annual_income").trim().split(" ", 2)[0]},
                {"tm_state", m.family.get("tm_state")}, {"tm_district", m.family.get("tm_district")},
                {"tm_city", m.family.get("tm_city")}};
        for (String[] p : pairs) {
            String want = c.getOrDefault(p[0], "").trim();
            if (!want.isEmpty() && !want.equalsIgnoreCase(p[1].trim())) return false;
        }
        return true;
    }

    /** "min-max" against a value; a value the member has not given does not exclude them. */
    static boolean inRange(String range, String value, boolean height) {
        if (range == null || value == null || range.trim().isEmpty() || value.trim().isEmpty()) return true;
        String[] r = range.trim().split("-");
        try {
            double lo = Double.parseDouble(r[0].trim()), hi = Double.parseDouble(r[r.length - 1].trim());
            double v = Double.parseDouble(value.trim());
            if (height) {  // stored as feet.inches ("5.4", "5.11"); the range may be cm or feet.inches
                v = centimetres(value.trim());
                lo = lo > 10 ? lo : centimetres(r[0].trim());
                hi = hi > 10 ? hi : centimetres(r[r.length - 1].trim());
            }
            return v >= lo - 0.5 && v <= hi + 0.5;
        } catch (RuntimeException e) {
            return true;
        }
    }

    static double centimetres(String feetInches) {
        String[] p = feetInches.split("\\.", 2);
        int inches = p.length > 1 && !p[1].isEmpty() ? Integer.parseInt(p[1]) : 0;
        return Integer.parseInt(p[0]) * 30.48 + inches * 2.54;
    }

    static <T> List<T> page(List<T> list, String pageNumber, String counts) {
        int page = parse(pageNumber, 1), size = parse(counts, 10);
        if (page < 1) page = 1;
        if (size < 1) size = 10;
        int from = (page - 1) * size;
        if (from >= list.size()) return Collections.emptyList();
        return list.subList(from, Math.min(list.size(), from + size));
    }

    static int parse(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    /** Reference list lookups: the children array of the element whose idKey equals id, searched at any depth. */
    static JSONArray children(JSONArray list, String idKey, String id, String childKey) throws JSONException {
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            if (id.equals(o.optString(idKey, null))) return o.optJSONArray(childKey);
            for (java.util.Iterator<String> it = o.keys(); it.hasNext(); ) {
                JSONArray found = children(o.optJSONArray(it.next()), idKey, id, childKey);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Copies each element with only the given keys (drops the nested levels). */
    static JSONArray pick(JSONArray list, String... keys) throws JSONException {
        JSONArray a = new JSONArray();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject o = new JSONObject();
            for (String k : keys) o.put(k, list.getJSONObject(i).getString(k));
            a.put(o);
        }
        return a;
    }
}

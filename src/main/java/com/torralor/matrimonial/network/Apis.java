/*
 * Builds the server endpoint addresses used by the app, as string constants and static builder
 * methods. Every address is rooted at BASE_URL, which is resolved once when the class loads. Some
 * constants already hold the full address (BASE_URL plus path), while others hold only a path or a
 * query fragment, and callers or the builders must join those with BASE_URL. The builders
 * concatenate their arguments into the query string as given, with no URL encoding, so a value
 * containing '&', '=' or spaces changes the resulting query. The paged list builders share the
 * page_number and profile_counts parameters.
 */
package com.torralor.matrimonial.network;

public class Apis {
    /**
     * Read from the JVM system property "matrimonial.base_url", falling back to the built-in
     * default; setting the property after this class has loaded has no effect on it or on any
     * constant below that includes it.
     */
    public static final String BASE_URL = System.getProperty("matrimonial.base_url", "https://portal.example/v-api-vm-96/");

    /**
     * RELIGION is only the path; the caste builders below prefix it with BASE_URL themselves.
     */
    public static final String RELIGION = "v2-communities.php";
    public static final String GET_ALL_RELIGION = BASE_URL + "v2-communities.php";
    public static final String LOGIN = BASE_URL + "v2-login.php";
    public static final String REGISTER_FIRST_SCREEN = BASE_URL + "v2-register.php";
    public static final String REGISTER_SECOND_SCREEN = BASE_URL + "v2-register2.php";
    public static final String REGISTER_THIRD_SCREEN = BASE_URL + "v2-register3.php";
    public static final String REGISTER_FOURTH_SCREEN = BASE_URL + "v2-register4.php";
    public static final String REGISTER_FIFTH_SCREEN = BASE_URL + "v2-register5.php";
    public static final String REGISTER_SIXTH_SCREEN = BASE_URL + "v2-register8-criteria.php";
    /**
     * Constants ending in '?' are a path plus the start of a query, so the builders append
     * "key=value" directly after them.
     */
    public static final String PROFILE_DETAILS = "v2-profile-details.php?";
    public static final String SUBSCRIPTION_DETAILS = "v2-subscription.php?";
    public static final String GALLERY = "v2-gallery.php";
    public static final String ALL_MATCHES = "v2-profile-list.php?";
    public static final String MY_MATCHES = "v2-my-matches.php?";
    public static final String INTREST_SENT_RECEIVED = "v2-interested.php?";
    public static final String SHORTLISTED_LIST = "v2-shortlisted.php?";
    public static final String VIEWED = "v2-viewed.php?";
    public static final String CONTACTEDLIST = "v2-contacted.php?";
    public static final String SET_CRITERIA = "v2-criteria.php?";
    public static final String GENERAL_INBOX = "v2-genaral-inbox.php?";
    public static final String INBOX = "v2-inbox.php?";
    /**
     * Query fragments without a path or leading '?', meant to be appended by callers to an address
     * they build.
     */
    public static final String CASTE = "method=caste&religion_id=";
    public static final String SUB_CASTE = "method=subcaste&caste_id=";
    public static final String COUNTRY_LISTS = BASE_URL + "v2-address.php";
    /**
     * A complete address with the country id fixed in the query, unlike getStateDetailsList, which
     * takes the id as an argument.
     */
    public static final String STATE_LISTS = BASE_URL + "v2-address.php?method=state&country_id=101";
    public static final String DISTRICT_LISTS = "method=district&state_id=101";
    public static final String TALUK_LISTS = "method=taluk&district_id=";
    public static final String SETTINGS = "v2-settings.php";
    public static final String TERMS = "v2-terms.php";
    public static final String CITY_LISTS = "method=cities_by_state&state_id=";
    public static final String SEARCH = "v2-search.php?";
    public static final String PREMIUM_MEMBER = "v2-premium-members.php?";
    public static final String PROFILE_SETTINGS = BASE_URL + "v2-settings.php";
    public static final String MEMBER_ACTIVITY = "v2-member-activity.php";
    public static final String RESET_PASSWORD = "v2-reset-password.php?";
    public static final String UPDATE_REGISTER1 = "v2-update-register1.php";
    public static final String UPDATE_REGISTER2 = "v2-update-register2.php";
    public static final String UPDATE_REGISTER3 = "v2-update-register3.php";
    public static final String UPDATE_REGISTER_FOUR = "v2-update-register4.php";
    public static final String PRIVACY = "v2-privacy.php";
    /**
     * These parameter names match the ones written literally into the paged builders below.
     */
    public static final String PAGE_NUMBER = "page_number";
    public static final String PROFILE_COUNTS = "profile_counts";
    /**
     * INBOX_ACCEPT_REJECT_PROFILE, INTRESTED, CONTACTED, SHORTLIST and VIWED_BY_ME all resolve to
     * the same member-activity address.
     */
    public static final String INBOX_ACCEPT_REJECT_PROFILE = BASE_URL + MEMBER_ACTIVITY;
    public static final String FAMILY_DETAILS_UPDATE = BASE_URL + "v2-update-register4.php";
    public static final String UPDATE_CRITERIA = BASE_URL + "v2-update-criteria.php";
    public static final String UPDATE_BASIC_DETAILS = BASE_URL + "v2-update-register1.php";
    public static final String UPDATE_PERSONAL_DETAILS = BASE_URL + "v2-update-register2.php";
    public static final String UPDATE_PROFESSIONAL_DETAILS = BASE_URL + "v2-update-register3.php";
    public static final String UPDATE_REGISTER5 = BASE_URL + "v2-update-register5.php";
    public static final String PRIVACY_POLICY = BASE_URL + "v2-privacy.php";
    public static final String GET_PREMIUM_PACKAGES = BASE_URL + "v2-register7-package.php";
    /**
     * A full address whose query has an empty id and fixes the first page at 10 profiles.
     */
    public static final String GET_NOTIFICATION = BASE_URL + "v2-notification.php?id=&page_number=1&profile_counts=10";
    public static final String TERMS_AND_CONDITIONS = BASE_URL + "v2-terms.php";
    public static final String RESET_PASSWORD_SEND_OTP = BASE_URL + "v2-reset-password.php?action=validate";
    public static final String RESET_PASSWORD_NEW_PASSWORD = BASE_URL + "v2-reset-password.php?action=resetpasword";
    public static final String NOTIFICATION_LISTS = BASE_URL + "v2-notification.php?";
    public static final String IMAGE_UPLOAD = BASE_URL + "v2-uploadimages.php?apicall=uploadpic";
    public static final String IMAGE_UPDATE = BASE_URL + "v2-uploadimages.php?apicall=updatepic";
    public static final String IMAGE_DELETE = BASE_URL + "v2-uploadimages.php?apicall=deletepic";
    public static final String UPLOAD_KUNDLI = BASE_URL + "v2-testing-upload.php?apicall=uploadpic";
    public static final String INTRESTED = BASE_URL + MEMBER_ACTIVITY;
    public static final String CONTACTED = BASE_URL + MEMBER_ACTIVITY;
    public static final String SHORTLIST = BASE_URL + MEMBER_ACTIVITY;
    public static final String VIWED_BY_ME = BASE_URL + MEMBER_ACTIVITY;

    /**
     * For example, getMyMatches("42", 2, 5) returns BASE_URL followed by
     * "v2-my-matches.php?id=42&page_number=2&profile_counts=5".
     */
    public static String getMyMatches(String userId, int page, int limit) {
        return BASE_URL + Apis.MY_MATCHES + "id=" + userId + "&page_number=" + page + "&profile_counts=" + limit;
    }

    public static String getProfileDetails(String senderId, String receiverId) {
        return BASE_URL + Apis.PROFILE_DETAILS + "login_id=" + senderId + "&id=" + receiverId;
    }

    public static String getUserProfileDetails(String senderId) {
        return BASE_URL + Apis.PROFILE_DETAILS + "id=" + senderId;
    }

    public static String getSubScriptionDetails(String id) {
        return BASE_URL + Apis.SUBSCRIPTION_DETAILS + "login_id=" + id;
    }

    /**
     * GALLERY has no trailing '?', so this builder adds "?id=" itself.
     */
    public static String getGalleryDetailsFromServer(String userId) {
        return BASE_URL + Apis.GALLERY + "?id=" + userId;
    }

    public static String getAllMatches(String userId, int page, int limit) {
        return BASE_URL + Apis.ALL_MATCHES + "id=" + userId + "&page_number=" + page + "&profile_counts=" + limit;
    }

    public static String getPremiumMatches(String userId, int page, int limit) {
        return BASE_URL + Apis.PREMIUM_MEMBER + "id=" + userId + "&page_number=" + page + "&profile_counts=" + limit;
    }

    /**
     * Same query layout as the other paged builders, under different parameter names.
     */
    public static String intrestSentReceived(String id, int currentPage, int pageCounts) {
        return BASE_URL + Apis.INTREST_SENT_RECEIVED + "id=" + id + "&page_number=" + currentPage + "&profile_counts=" + pageCounts;
    }

    /**
     * Used by the shortlist screen, with the page and limit it tracks while the user scrolls.
     */
    public static String shortlistedList(String userId, int page, int limit) {
        return BASE_URL + Apis.SHORTLISTED_LIST + "id=" + userId + "&page_number=" + page + "&profile_counts=" + limit;
    }

    /**
     * viewedList and myProfileVisitorList hit the same endpoint and differ only in by=me versus
     * by=others.
     */
    public static String viewedList(String userId, int page, int limit) {
        return BASE_URL + Apis.VIEWED + "id=" + userId + "&by=me&page_number=" + page + "&profile_counts=" + limit;
    }

    public static String myProfileVisitorList(String userId, int page, int limit) {
        return BASE_URL + Apis.VIEWED + "id=" + userId + "&by=others&page_number=" + page + "&profile_counts=" + limit;
    }

    public static String contactedList(String userId) {
        return BASE_URL + Apis.CONTACTEDLIST + "id=" + userId;
    }

    public static String setCriteriaList(String userId) {
        return BASE_URL + Apis.SET_CRITERIA + "id=" + userId;
    }

    /**
     * Yields the same address as getAdvanceSearchList for the same id, since both append only
     * "tm_id=" to the search path.
     */
    public static String sendCriteriaList(String userId) {
        return BASE_URL + Apis.SEARCH + "tm_id=" + userId;
    }

    public static String getGeneralDetailsList(String userId) {
        return BASE_URL + Apis.GENERAL_INBOX + "id=" + userId + "&message=genaral";
    }

    public static String getInboxDetailsList(String userId) {
        return BASE_URL + Apis.INBOX + "id=" + userId + "&message=inbox";
    }

    /**
     * Appends "?method=..." to the bare RELIGION path, so the result equals GET_ALL_RELIGION plus
     * that query.
     */
    public static String getCasteDetailsList(String id) {
        return BASE_URL + Apis.RELIGION + "?method=caste&religion_id=" + id;
    }

    public static String getSubCasteDetailsList(String id) {
        return BASE_URL + Apis.RELIGION + "?method=subcaste&caste_id=" + id;
    }

    /**
     * COUNTRY_LISTS already includes BASE_URL and has no '?', so these four builders add the '?'
     * but not BASE_URL.
     */
    public static String getStateDetailsList(String id) {
        return Apis.COUNTRY_LISTS + "?method=state&country_id=" + id;
    }

    public static String getDistrictDetailsList(String id) {
        return Apis.COUNTRY_LISTS + "?method=district&state_id=" + id;
    }

    public static String getTalukDetailsList(String id) {
        return Apis.COUNTRY_LISTS + "?method=taluk&district_id=" + id;
    }

    public static String getCityDetailsList(String id) {
        return Apis.COUNTRY_LISTS + "?method=cities_by_state&state_id=" + id;
    }

    /**
     * Like the search builders, plus a tm_search_pid parameter for the profile id to look up.
     */
    public static String searchById(String searchId, String id) {
        return BASE_URL + Apis.SEARCH + "tm_id=" + searchId + "&tm_search_pid=" + id;
    }


    /**
     * NOTIFICATION_LISTS already includes BASE_URL and ends with '?', so only "id=" is appended.
     */
    public static String getNotificationList(String userId) {
        return Apis.NOTIFICATION_LISTS + "id=" + userId;
    }

    public static String getAdvanceSearchList(String id) {
        return BASE_URL + Apis.SEARCH + "tm_id=" + id;
    }
}

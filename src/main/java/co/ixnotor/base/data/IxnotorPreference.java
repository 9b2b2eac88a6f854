/*
 * Stores the session token, the language codes and the server responses in one private preferences
 * file. Gson turns objects into JSON when they are saved and parses them back into the requested
 * class when they are read. Each getter and saver pair shares one key, and paged lists add the
 * page text to a fixed prefix, so each page has its own entry. Writes use apply, which updates the
 * in-memory values at once and writes the file in the background.
 */
package co.ixnotor.base.data;

import android.content.Context;
import android.content.SharedPreferences;

import co.ixnotor.cloud.response.countdashboard.CountDashboardResponse;
import co.ixnotor.cloud.response.inquirycategory.InquiryCategoryResponse;
import co.ixnotor.cloud.response.inquirydetail.InquiryDetailResponse;
import co.ixnotor.cloud.response.inquiryscheduledtoday.InquiryScheduledTodayResponse;
import co.ixnotor.cloud.response.listinquiry.ListInquiryResponse;
import co.ixnotor.cloud.response.profile.DataProfileResponse;
import co.ixnotor.cloud.response.visitor.VisitorListResponse;

import com.google.gson.Gson;

/**
 * The saved session and the offline copies of what the server sent, as JSON in shared
 * preferences. List pages are saved per page number ("1", "2", ...). A getter of something never
 * saved returns null.
 */
public class IxnotorPreference {

    /**
     * Name of the private preferences file that holds every key of this class.
     */
    private static final String PREFERENCE_NAME = "ixnotor_preference";
    /**
     * Prefix of the upcoming-visitor page keys, kept as a constant because clearVisitorData
     * matches keys by it.
     */
    private static final String VISITOR_UP_COMING_LIST = "visitor_up_coming_list_";

    private final SharedPreferences sharedPreferences;
    /**
     * One Gson instance serves every save and read; it names fields by their SerializedName
     * annotations, so a saved object reads back with the same shape.
     */
    private final Gson gson = new Gson();

    public IxnotorPreference(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null value is written as a null string, which SharedPreferences treats as removing the
     * key, so a later get returns null.
     */
    private void save(String key, Object value) {
        sharedPreferences.edit().putString(key, value == null ? null : gson.toJson(value)).apply();
    }

    /**
     * Returns null when the key is absent; stored text that is not valid JSON for the type makes
     * Gson throw JsonSyntaxException instead of returning null.
     */
    private <T> T get(String key, Class<T> type) {
        String json = sharedPreferences.getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }

    public String getToken() {
        return sharedPreferences.getString("token", null);
    }

    /**
     * Stored as plain text, not JSON; passing null removes the token, which is how the re-login
     * dialog ends the session.
     */
    public void saveToken(String token) {
        sharedPreferences.edit().putString("token", token).apply();
    }

    public DataProfileResponse getDataProfile() {
        return get("profile", DataProfileResponse.class);
    }

    public void saveProfile(DataProfileResponse dataProfileResponse) {
        save("profile", dataProfileResponse);
    }

    public String getSetIsoLanguage() {
        return sharedPreferences.getString("iso_language", null);
    }

    /**
     * Stored under its own key, apart from the language id that saveSetLanguage keeps.
     */
    public void saveSetIsoLanguage(String isoCode) {
        sharedPreferences.edit().putString("iso_language", isoCode).apply();
    }

    /**
     * Saves the language id under the "language" key, separate from the ISO code.
     */
    public void saveSetLanguage(String langId) {
        sharedPreferences.edit().putString("language", langId).apply();
    }

    public CountDashboardResponse getDataCountDashboard() {
        return get("count_dashboard", CountDashboardResponse.class);
    }

    public void saveCountDashboard(CountDashboardResponse countDashboardResponse) {
        save("count_dashboard", countDashboardResponse);
    }

    public InquiryScheduledTodayResponse getInquiryScheduleToday() {
        return get("inquiry_scheduled_today", InquiryScheduledTodayResponse.class);
    }

    public void saveInquiryScheduledToday(InquiryScheduledTodayResponse inquiryScheduledTodayResponse) {
        save("inquiry_scheduled_today", inquiryScheduledTodayResponse);
    }

    /**
     * Removes only the scheduled-today entry; the other saved responses stay.
     */
    public void clearDataScheduleToday() {
        sharedPreferences.edit().remove("inquiry_scheduled_today").apply();
    }

    public InquiryCategoryResponse getInquiryCategory() {
        return get("inquiry_category", InquiryCategoryResponse.class);
    }

    public void saveInquiryCategory(InquiryCategoryResponse inquiryCategoryResponse) {
        save("inquiry_category", inquiryCategoryResponse);
    }

    /**
     * Each request id gets its own key, so the detail for id "42" is stored under
     * "inquiry_detail_42".
     */
    public void saveInquiryDetail(String requestId, InquiryDetailResponse inquiryDetailResponse) {
        save("inquiry_detail_" + requestId, inquiryDetailResponse);
    }

    /**
     * The page is joined to the prefix as text, so page "2" reads "all_inquiry_list_2", and the
     * same page string must be used when saving. The other list pairs below follow this pattern
     * with their own prefixes.
     */
    public ListInquiryResponse getAllInquiryList(String page) {
        return get("all_inquiry_list_" + page, ListInquiryResponse.class);
    }

    public void saveAllInquiryList(String page, ListInquiryResponse listInquiryResponse) {
        save("all_inquiry_list_" + page, listInquiryResponse);
    }

    public ListInquiryResponse getNotProcessInquiryList(String page) {
        return get("not_process_inquiry_list_" + page, ListInquiryResponse.class);
    }

    public void saveNotProcessInquiryList(String page, ListInquiryResponse listInquiryResponse) {
        save("not_process_inquiry_list_" + page, listInquiryResponse);
    }

    public ListInquiryResponse getAwaitingScheduleInquiryList(String page) {
        return get("awaiting_schedule_inquiry_list_" + page, ListInquiryResponse.class);
    }

    public void saveAwaitingScheduleInquiryList(String page, ListInquiryResponse listInquiryResponse) {
        save("awaiting_schedule_inquiry_list_" + page, listInquiryResponse);
    }

    public ListInquiryResponse getNotStartAndFinishInquiryList(String page) {
        return get("not_start_and_finish_inquiry_list_" + page, ListInquiryResponse.class);
    }

    public void saveNotStartAndFinishInquiryList(String page, ListInquiryResponse listInquiryResponse) {
        save("not_start_and_finish_inquiry_list_" + page, listInquiryResponse);
    }

    public ListInquiryResponse getAwaitingApproveBillingInquiryList(String page) {
        return get("awaiting_approve_billing_inquiry_list_" + page, ListInquiryResponse.class);
    }

    public void saveAwaitingApproveBillingInquiryList(String page, ListInquiryResponse listInquiryResponse) {
        save("awaiting_approve_billing_inquiry_list_" + page, listInquiryResponse);
    }

    public ListInquiryResponse getPastItsScheduleInquiryList(String page) {
        return get("past_its_schedule_inquiry_list_" + page, ListInquiryResponse.class);
    }

    public void savePastItsScheduleInquiryList(String page, ListInquiryResponse listInquiryResponse) {
        save("past_its_schedule_inquiry_list_" + page, listInquiryResponse);
    }

    public ListInquiryResponse getAwaitingApprovalInquiryList(String page) {
        return get("awaiting_approval_inquiry_list_" + page, ListInquiryResponse.class);
    }

    public void saveAwaitingApprovalInquiryList(String page, ListInquiryResponse listInquiryResponse) {
        save("awaiting_approval_inquiry_list_" + page, listInquiryResponse);
    }

    public ListInquiryResponse getOverdueInquiryList(String page) {
        return get("overdue_inquiry_list_" + page, ListInquiryResponse.class);
    }

    public void saveOverdueInquiryList(String page, ListInquiryResponse listInquiryResponse) {
        save("overdue_inquiry_list_" + page, listInquiryResponse);
    }

    public VisitorListResponse getVisitorUpComingList(String page) {
        return get(VISITOR_UP_COMING_LIST + page, VisitorListResponse.class);
    }

    public void saveVisitorUpComingList(String page, VisitorListResponse visitorListResponse) {
        save(VISITOR_UP_COMING_LIST + page, visitorListResponse);
    }

    /**
     * Goes through every stored key and drops each one that starts with the visitor prefix, so all
     * saved pages are removed however many there were. The removals are batched in one editor and
     * applied once. Inquiry list pages are not touched.
     */
    public void clearVisitorData() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (String key : sharedPreferences.getAll().keySet()) {
            if (key.startsWith(VISITOR_UP_COMING_LIST)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }
}

/*
 * Declares the server endpoints as a Retrofit interface. IxnotorApp turns it into a working
 * client, and each method builds one HTTP request whose path is resolved against the base URL.
 * Most methods return a Call that the caller must enqueue or execute. The note and attachment
 * uploads return RxJava Observables, which send nothing until they are subscribed. Retrofit leaves
 * out any query or field argument passed as null, while int page numbers are always sent.
 */
package co.ixnotor.cloud;

import co.ixnotor.cloud.response.GeneralNoteAndRemarkResponse;
import co.ixnotor.cloud.response.GeneralResponse;
import co.ixnotor.cloud.response.countdashboard.CountDashboardResponse;
import co.ixnotor.cloud.response.inquirycategory.InquiryCategoryResponse;
import co.ixnotor.cloud.response.inquirydetail.InquiryDetailResponse;
import co.ixnotor.cloud.response.inquiryscheduledtoday.InquiryScheduledTodayResponse;
import co.ixnotor.cloud.response.listinquiry.ListInquiryResponse;
import co.ixnotor.cloud.response.profile.ProfileResponse;
import co.ixnotor.cloud.response.visitor.GeneralVisitorResponse;
import co.ixnotor.cloud.response.visitor.VisitorDetailResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The staff API. Every call sends the bearer token and the accept header first.
 */
public interface ApiIxnotor {

    /**
     * GET profile with no parameters; the body is parsed into ProfileResponse.
     */
    @GET("profile")
    Call<ProfileResponse> profileApi(@Header("Authorization") String token, @Header("Accept") String accept);

    /**
     * The type query picks which counts come back; a null type is left out of the URL.
     */
    @GET("dashboard/count")
    Call<CountDashboardResponse> countDashboardApi(@Header("Authorization") String token, @Header("Accept") String accept,
                                                   @Query("type") String type);

    /**
     * Has the same response shape as countDashboardApi but uses the dashboard/count-bm path.
     */
    @GET("dashboard/count-bm")
    Call<CountDashboardResponse> countDashboardBmApi(@Header("Authorization") String token, @Header("Accept") String accept,
                                                     @Query("type") String type);

    /**
     * Returns today's scheduled inquiries, the shape that saveInquiryScheduledToday keeps offline.
     */
    @GET("inquiry/scheduled-today")
    Call<InquiryScheduledTodayResponse> inquiryScheduledTodayApi(@Header("Authorization") String token,
                                                                 @Header("Accept") String accept);

    @GET("inquiry/category")
    Call<InquiryCategoryResponse> inquiryCategoryApi(@Header("Authorization") String token, @Header("Accept") String accept);

    /**
     * Paged inquiry list. The int page is always sent, while each null filter, such as search or
     * status, is dropped from the query string. For page 2 with only search "lamp", the request
     * path becomes inquiry?page=2&search=lamp.
     */
    @GET("inquiry")
    Call<ListInquiryResponse> allInquiryApi(@Header("Authorization") String token, @Header("Accept") String accept,
                                            @Query("request_type_id") String requestTypeId, @Query("km") String km,
                                            @Query("page") int page, @Query("search") String search,
                                            @Query("sort") String sort, @Query("start_date") String startDate,
                                            @Query("end_date") String endDate, @Query("status") String status,
                                            @Query("attr") String attr, @Query("create_by") String createBy);

    /**
     * Dashboard inquiry list, parsed into the same ListInquiryResponse shape as allInquiryApi.
     */
    @GET("inquiry/dashboard")
    Call<ListInquiryResponse> inquiryFromDashboardApi(@Header("Authorization") String token, @Header("Accept") String accept,
                                                      @Query("sort") String sort, @Query("page") int page,
                                                      @Query("km") String km, @Query("status") String status,
                                                      @Query("search") String search, @Query("report") String report,
                                                      @Query("request_type_id") String requestTypeId);

    /**
     * Both type and inquiry_id go in the query string.
     */
    @GET("inquiry/detail")
    Call<InquiryDetailResponse> inquiryDetailApi(@Header("Authorization") String token, @Header("Accept") String accept,
                                                 @Query("type") String inquiryType, @Query("inquiry_id") String requestId);

    /**
     * Form-encoded POST: the fields are sent as a URL-encoded body, not in the URL.
     */
    @FormUrlEncoded
    @POST("inquiry/process")
    Call<GeneralResponse> inquiryProcessApi(@Header("Authorization") String token, @Header("Accept") String accept,
                                            @Field("type") String inquiryType, @Field("inquiry_id") String requestId,
                                            @Field("text") String text);

    /**
     * Takes the same three fields as inquiryProcessApi and posts them to inquiry/cancel.
     */
    @FormUrlEncoded
    @POST("inquiry/cancel")
    Call<GeneralResponse> inquiryCancelApi(@Header("Authorization") String token, @Header("Accept") String accept,
                                           @Field("type") String inquiryType, @Field("inquiry_id") String requestId,
                                           @Field("text") String text);

    /**
     * The answer is parsed as GeneralNoteAndRemarkResponse, which has no message field.
     */
    @FormUrlEncoded
    @POST("inquiry/remark")
    Call<GeneralNoteAndRemarkResponse> remarkApi(@Header("Authorization") String token, @Header("Accept") String accept,
                                                 @Field("inquiry_id") String requestId, @Field("remark") String remark,
                                                 @Field("urgent") String urgent, @Field("payment") String payment);

    /**
     * Returns an Observable, so the request goes out only when it is subscribed, and again for
     * each new subscription.
     */
    @FormUrlEncoded
    @POST("inquiry/note")
    Observable<GeneralNoteAndRemarkResponse> addNotesRxApi(@Header("Authorization") String token,
                                                           @Header("Accept") String accept,
                                                           @Field("inquiry_id") String requestId, @Field("note") String note,
                                                           @Field("timestamp") String timeStamp,
                                                           @Field("client_status") String clientStatus,
                                                           @Field("value") String value);

    /**
     * Multipart POST: each RequestBody becomes a part named by its annotation. The attachment part
     * has no name there, so it must carry its own, such as one built by
     * MultipartBody.Part.createFormData.
     */
    @Multipart
    @POST("inquiry/attachment")
    Observable<GeneralResponse> addAttachmentRxApi(@Header("Authorization") String token, @Header("Accept") String accept,
                                                   @Part("inquiry_id") RequestBody requestId, @Part("note") RequestBody note,
                                                   @Part("timestamp") RequestBody timeStamp,
                                                   @Part MultipartBody.Part attachment);

    /**
     * Takes the same type, inquiry_id and text fields as the process call.
     */
    @FormUrlEncoded
    @POST("inquiry/start-work")
    Call<GeneralResponse> startWorkApi(@Header("Authorization") String token, @Header("Accept") String accept,
                                       @Field("type") String inquiryType, @Field("inquiry_id") String requestId,
                                       @Field("text") String text);

    /**
     * Unlike startWorkApi, it also sends a note field.
     */
    @FormUrlEncoded
    @POST("inquiry/finish-work")
    Call<GeneralResponse> finishWorkAndWorkSummaryApi(@Header("Authorization") String token, @Header("Accept") String accept,
                                                      @Field("type") String inquiryType, @Field("inquiry_id") String requestId,
                                                      @Field("text") String text, @Field("note") String note);

    /**
     * Same fields as finishWorkAndWorkSummaryApi, posted to inquiry/work-summary.
     */
    @FormUrlEncoded
    @POST("inquiry/work-summary")
    Call<GeneralResponse> workSummaryApi(@Header("Authorization") String token, @Header("Accept") String accept,
                                         @Field("type") String inquiryType, @Field("inquiry_id") String requestId,
                                         @Field("text") String text, @Field("note") String note);

    /**
     * Sends only type and inquiry_id.
     */
    @FormUrlEncoded
    @POST("inquiry/approve-work")
    Call<GeneralResponse> approveWorkApi(@Header("Authorization") String token, @Header("Accept") String accept,
                                         @Field("type") String inquiryType, @Field("inquiry_id") String requestId);

    /**
     * Approve and reject take the same inquiry_id and remark fields and differ only in their path.
     */
    @FormUrlEncoded
    @POST("inquiry/tenant-approve")
    Call<GeneralResponse> tenantApproveApi(@Header("Authorization") String token, @Header("Accept") String accept,
                                           @Field("inquiry_id") String requestId, @Field("remark") String remark);

    @FormUrlEncoded
    @POST("inquiry/tenant-reject")
    Call<GeneralResponse> tenantRejectApi(@Header("Authorization") String token, @Header("Accept") String accept,
                                          @Field("inquiry_id") String requestId, @Field("remark") String remark);

    /**
     * Sends the category's request_type_id and a description.
     */
    @FormUrlEncoded
    @POST("inquiry/internal-work-order")
    Call<GeneralResponse> createInternalWorkOrderApi(@Header("Authorization") String token, @Header("Accept") String accept,
                                                     @Field("request_type_id") String requestTypeId,
                                                     @Field("description") String description);

    /**
     * IxnotorFunction.getDeviceInfo calls this with the token already prefixed; the value it sends
     * as imei is the ANDROID_ID setting.
     */
    @FormUrlEncoded
    @POST("device")
    Call<GeneralResponse> deviceInfoApi(@Header("Authorization") String token, @Header("Accept") String accept,
                                        @Field("user_id") String userId, @Field("app_name") String appName,
                                        @Field("app_version") String appVersion, @Field("os_version") String osVersion,
                                        @Field("imei") String imei, @Field("manufacturer") String manufacturer,
                                        @Field("brand") String brand, @Field("model") String model,
                                        @Field("time_zone") String timeZone, @Field("locale") String locale,
                                        @Field("device_token") String deviceToken);

    /**
     * Visitor list page; per_page is sent as text and, like the other string queries, is left out
     * when null.
     */
    @GET("visitor")
    Call<GeneralVisitorResponse> getVisitorListApi(@Header("Authorization") String token, @Header("Accept") String accept,
                                                   @Query("sort") String sort, @Query("page") int page,
                                                   @Query("per_page") String perPage, @Query("status") String status,
                                                   @Query("filter") String filter);

    /**
     * The visitor id goes in the id query.
     */
    @GET("visitor/detail")
    Call<VisitorDetailResponse> visitorDetailApi(@Header("Authorization") String token, @Header("Accept") String accept,
                                                 @Query("id") String visitorId);

    /**
     * Check-in, check-out and delete each post only the visitor id, as id.
     */
    @FormUrlEncoded
    @POST("visitor/check-in")
    Call<GeneralResponse> visitorCheckInApi(@Header("Authorization") String token, @Header("Accept") String accept,
                                            @Field("id") String visitorId);

    @FormUrlEncoded
    @POST("visitor/check-out")
    Call<GeneralResponse> visitorCheckOutApi(@Header("Authorization") String token, @Header("Accept") String accept,
                                             @Field("id") String visitorId);

    @FormUrlEncoded
    @POST("visitor/delete")
    Call<GeneralResponse> visitorDeleteApi(@Header("Authorization") String token, @Header("Accept") String accept,
                                           @Field("id") String visitorId);

    /**
     * Posts to the same visitor path as the list call, but as a form POST.
     */
    @FormUrlEncoded
    @POST("visitor")
    Call<GeneralResponse> addVisitorApi(@Header("Authorization") String token, @Header("Accept") String accept,
                                        @Field("name") String name, @Field("visit_date") String visitDate);
}

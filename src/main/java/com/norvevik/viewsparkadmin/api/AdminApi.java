/*
 * Retrofit declarations for the admin backend, each returning an RxJava Observable that emits the
 * parsed response body. Every path carries the charity id as a path segment, so callers need a
 * selected charity before any call. The paths begin with "/", which Retrofit resolves against the
 * host of the base URL and not against any path the base URL has.
 */
package com.norvevik.viewsparkadmin.api;

import com.norvevik.viewspark.database.models.Comment;
import com.norvevik.viewspark.database.models.Donation;
import com.norvevik.viewspark.database.models.Donor;
import com.norvevik.viewsparkadmin.api.dto.CloneResponse;
import com.norvevik.viewsparkadmin.api.dto.LinkResponse;
import com.norvevik.viewsparkadmin.api.dto.TitleLength;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface AdminApi {
    @GET("/api/v1/{charityId}/titleLength")
    Observable<TitleLength> getTitleLength(@Path("charityId") String charityId);

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null sinceName requests the
     * list with no sinceName filter.
     */
    @GET("/api/v1/{charityId}/donor")
    Observable<List<Donor>> getAllDonors(@Path("charityId") String charityId, @Query("sinceName") String sinceName);

    /**
     * Sent as POST so the donor ids can travel as a JSON array in the body and not in the URL.
     */
    @POST("/api/v1/{charityId}/donor/lookup")
    Observable<List<Donor>> getInfoDonors(@Path("charityId") String charityId, @Body List<String> donorIds);

    /**
     * The new status is a path segment, and the raw ResponseBody is returned unparsed.
     */
    @POST("/api/v1/{charityId}/donor/{donorId}/status/{status}")
    Observable<ResponseBody> changeDonorStatus(@Path("charityId") String charityId, @Path("donorId") String donorId, @Path("status") String status);

    @GET("/api/v1/{charityId}/donation/lasttwoweeks")
    Observable<List<Donation>> getLatestDonations(@Path("charityId") String charityId);

    @GET("/api/v1/{charityId}/videos/{videoId}")
    Observable<LinkResponse> getVideoLink(@Path("charityId") String charityId, @Path("videoId") String videoId);

    /**
     * isPublished is a boxed Boolean, so a null value drops the parameter from the URL.
     */
    @DELETE("/api/v1/{charityId}/post/{postId}")
    Observable<Boolean> deletePost(@Path("charityId") String charityId,
                                   @Path("postId") String postId,
                                   @Query("isPublished") final Boolean isPublished);

    @GET("/api/v1/{charityId}/post/{postId}/comment")
    Observable<List<Comment>> getPostComments(@Path("charityId") String charityId,
                                              @Path("postId") String postId);

    @DELETE("/api/v1/{charityId}/post/{postId}/comment/{commentId}")
    Observable<ResponseBody> deletePostComment(@Path("charityId") String charityId,
                                               @Path("postId") String postId,
                                               @Path("commentId") String commentId);

    @GET("/api/v1/{charityId}/segments/{segmentId}")
    Observable<List<Donor>> getDonorsForSegment(@Path("charityId") String charityId, @Path("segmentId") String segmentId);

    /**
     * Both query values are left off the URL when null, in the same way as in deletePost.
     */
    @POST("/api/v1/{charityId}/post/{postId}/clone")
    Observable<CloneResponse> clonePost(@Path("charityId") String charityId,
                                        @Path("postId") String postId,
                                        @Query("isPublished") final Boolean isPublished,
                                        @Query("origin") String origin);

    @DELETE("/api/v1/{charityId}/segment/{segmentId}")
    Observable<Boolean> deleteSegment(@Path("charityId") String charityId,
                                      @Path("segmentId") String segmentId);
}

/*
 * Retrofit declarations for the donor search endpoints, each returning an Observable of the parsed
 * reply. Unlike most paths, the plain search, the flag lookup and the segment call differ in where
 * the charity id goes: as a query parameter in the first two and as a path segment in the third.
 */
package com.norvevik.viewsparkadmin.api;

import com.norvevik.viewspark.database.models.Donor;
import com.norvevik.viewsparkadmin.api.dto.DonorResponse;
import com.norvevik.viewsparkadmin.api.dto.ListResponse;
import com.norvevik.viewsparkadmin.api.dto.PaginatedResponse;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface SearchApi {

    /**
     * The two booleans are primitives and are always sent; a null charityId or query is left out
     * of the URL.
     */
    @GET("/api/v1/donors")
    Observable<DonorResponse> getDonors(@Query("charityId") String charityId,
                                        @Query("query") String query,
                                        @Query("ignoreDeactivated") boolean ignoreDeactivated,
                                        @Query("expanded") boolean expanded);

    @GET("/api/v1/donors/lookup/flag")
    Observable<ListResponse<Donor>> getDonorsForFlag(@Query("charityId") String charityId,
                                                     @Query("flagId") String flagId);


    /**
     * Same path and parameters as getDonorsForSegment in AdminApi.
     */
    @GET("/api/v1/{charityId}/segments/{segmentId}")
    Observable<List<Donor>> getDonorsForSegment(@Path("charityId") String charityId,
                                                @Path("segmentId") String segmentId);

    /**
     * pageNumber, pageSize and ignoreDeactivated are always sent, while a null sortBy is omitted.
     */
    @GET("/api/v1/donors/paginated/{charityId}")
    Observable<PaginatedResponse<Donor>> paginateDonors(@Path("charityId") String charityId,
                                                        @Query("pageNumber") int pageNumber,
                                                        @Query("pageSize") int pageSize,
                                                        @Query("ignoreDeactivated") boolean ignoreDeactivated,
                                                        @Query("sortBy") String sortBy);
}

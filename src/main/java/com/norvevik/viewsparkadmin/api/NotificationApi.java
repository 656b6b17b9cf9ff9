/*
 * Retrofit declarations for the charity chat service, each returning an Observable of the parsed
 * reply. The charity id is always a path segment. The list calls take page, size and sort query
 * values and return a MessageListResponse of chats with their ExtendedDonor.
 */
package com.norvevik.viewsparkadmin.api;

import com.norvevik.viewspark.database.models.ExtendedDonor;
import com.norvevik.viewsparkadmin.api.request.SendMessageRequest;
import com.norvevik.viewsparkadmin.api.dto.Chat;
import com.norvevik.viewsparkadmin.api.dto.MessageListResponse;
import com.norvevik.viewsparkadmin.api.dto.SendMessageResponse;
import com.norvevik.viewsparkadmin.api.dto.Success;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface NotificationApi {

    @POST("/v1/chat/{charityId}/send")
    Observable<SendMessageResponse> sendSMS(@Path("charityId") String charityId, @Body SendMessageRequest request);

    /**
     * page and size are primitive ints and are therefore always sent, while a null sort is left
     * out of the URL.
     */
    @GET("/v1/chat/{charityId}/")
    Observable<MessageListResponse<Chat<ExtendedDonor>>> getLatestChats(@Path("charityId") String charityId,
                                                                        @Query("page") int page,
                                                                        @Query("size") int size,
                                                                        @Query("sort") String sort);

    /**
     * The donor is chosen by a query parameter; a null donorId is omitted from the URL.
     */
    @GET("/v1/chat/{charityId}/donor")
    Observable<Chat<ExtendedDonor>> getChatForDonor(@Path("charityId") String charityId, @Query("donorId") String donorId);


    /**
     * The search text goes in the "query" parameter, and the matches come back as a plain list
     * with no paging.
     */
    @GET("/v1/chat/{charityId}/lookup")
    Observable<List<Chat<ExtendedDonor>>> getChatsByPhone(@Path("charityId") String charityId, @Query("query") String query);


    /**
     * The date is a boxed Long, so a null value drops "query" from the URL while the paging values
     * are still sent.
     */
    @GET("/v1/chat/{charityId}/lookup/date")
    Observable<MessageListResponse<Chat<ExtendedDonor>>> getChatsByDate(@Path("charityId") String charityId,
                                                                        @Query("query") Long query,
                                                                        @Query("page") int page,
                                                                        @Query("size") int size,
                                                                        @Query("sort") String sort
    );

    /**
     * A single Success reply; the caller reads it to learn whether messages are available for the
     * charity.
     */
    @GET("/v1/chat/{charityId}/available")
    Observable<Success> checkForMessages(@Path("charityId") String charityId);
}

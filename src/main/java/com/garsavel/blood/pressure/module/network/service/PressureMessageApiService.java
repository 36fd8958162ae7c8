/*
 * Declares a second Retrofit interface for the messaging endpoints under api/message/, built by
 * its own Factory in the same way as PressureApiService. Calls return RxJava Observables of
 * APIResult and run only when subscribed. The GET calls read message lists through query
 * parameters, and the POST calls send a RequestBody built by the caller and are each answered with
 * a SendMsgResponse.
 */
package com.garsavel.blood.pressure.module.network.service;

import com.garsavel.blood.pressure.module.network.APIResult;
import com.garsavel.blood.pressure.module.network.RetrofitFactory;
import com.garsavel.blood.pressure.module.network.entity.response.ChatInfo;
import com.garsavel.blood.pressure.module.network.entity.response.SendMsgResponse;
import com.garsavel.blood.pressure.module.network.entity.response.ServiceChatInfo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PressureMessageApiService {
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @GET("cc_get_messageList")
    Observable<APIResult<List<ServiceChatInfo>>> getMessageList(@Query("userid") String userid,
                                                                @Query("page") int page,
                                                                @Query("page_size") int page_size);

    /**
     * Mirrors getCustomer below. This cc_ call names the other party with customer_uid and the c_
     * call names it with customer_care_uid. Both page by rid with page_size instead of the page
     * number that getMessageList uses.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @GET("cc_get_message")
    Observable<APIResult<List<ChatInfo>>> getCustomerCare(@Query("userid") String userid,
                                                          @Query("customer_uid") String customerUid,
                                                          @Query("rid") int rid,
                                                          @Query("page_size") int page_size);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @GET("c_get_message")
    Observable<APIResult<List<ChatInfo>>> getCustomer(@Query("userid") String userid,
                                                      @Query("customer_care_uid") String customerCareUid,
                                                      @Query("rid") int rid,
                                                      @Query("page_size") int page_size);
    /**
     * sendMsg, replyMsg and ccToUser differ only in path; all three send the body unchanged.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("c_send_message")
    Observable<APIResult<SendMsgResponse>> sendMsg(@Body RequestBody requestBody);


    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("cc_send_message")
    Observable<APIResult<SendMsgResponse>> replyMsg(@Body RequestBody requestBody);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("cc/to/user")
    Observable<APIResult<SendMsgResponse>> ccToUser(@Body RequestBody requestBody);



    class Factory {
        private Factory() {
            throw new IllegalStateException("Factory class");
        }

        public static PressureMessageApiService create() {
            // The trailing slash makes relative paths such as cc_get_message resolve under
            // api/message/, and cc/to/user adds two further segments.
            return RetrofitFactory.getInstance().create(PressureMessageApiService.class, "https://pressure.example/api/message/", false);
        }
    }
}

/*
 * Declares the Retrofit interface for the blood pressure backend. Each abstract method maps one
 * HTTP endpoint under the base URL fixed in Factory.create: GET calls send query parameters and
 * POST calls send a RequestBody built by the caller, and every reply is typed as APIResult around
 * an endpoint-specific payload. Calls come back as RxJava Observables, so a request goes out only
 * when a caller subscribes. Every method asks for JSON; all send a JSON Content-Type except
 * getUserInfo, which declares multipart/form-data. getWeekData and getMeasureList both hit
 * pressure/list, with different parameters and payload types.
 */
package com.garsavel.blood.pressure.module.network.service;

import com.garsavel.blood.pressure.module.database.entity.RspMeasure;
import com.garsavel.blood.pressure.module.network.APIResult;
import com.garsavel.blood.pressure.module.network.RetrofitFactory;
import com.garsavel.blood.pressure.module.network.entity.response.AreaBean;
import com.garsavel.blood.pressure.module.network.entity.response.BloodPressureData;
import com.garsavel.blood.pressure.module.network.entity.response.BloodReport;
import com.garsavel.blood.pressure.module.network.entity.response.DataDetail;
import com.garsavel.blood.pressure.module.network.entity.response.DateRecord;
import com.garsavel.blood.pressure.module.network.entity.response.DeleteUser;
import com.garsavel.blood.pressure.module.network.entity.response.HeartRateReport;
import com.garsavel.blood.pressure.module.network.entity.response.MemberInfo;
import com.garsavel.blood.pressure.module.network.entity.response.PdfReport;
import com.garsavel.blood.pressure.module.network.entity.response.RspAlarm;
import com.garsavel.blood.pressure.module.network.entity.response.RspConfig;
import com.garsavel.blood.pressure.module.network.entity.response.RspMeasureList;
import com.garsavel.blood.pressure.module.network.entity.response.RspTag;
import com.garsavel.blood.pressure.module.network.entity.response.RspUserToken;
import com.garsavel.blood.pressure.module.network.entity.response.UserDetailInfo;

import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PressureApiService {

    /**
     * 请求分页数据
     * page 页数
     * page_size 数量
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @GET("pressure/search")
    Observable<APIResult<BloodPressureData>> getPressureData(@Query("userid") String userid,
                                                             @Query("mid") String mid,
                                                             @Query("page") int page,
                                                             @Query("page_size") int page_size,
                                                             @Query("tag") String tag,
                                                             @Query("to_date") int to_date,
                                                             @Query("from_date") int from_date,
                                                             @Query("area") int area);


    /**
     * 通过数据id获取详细数据
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @GET("pressure/info")
    Observable<APIResult<DataDetail>> getDataDetail(@Query("userid") String userid,
                                                             @Query("mid") String mid,
                                                             @Query("obj_id") String obj_id);

    /**
     * 更新个人信息
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("user/update")
    Observable<APIResult<Object>> updateInfo(@Body RequestBody requestBody);

    /**
     * 登录/注册
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("user/login")
    Observable<APIResult<UserDetailInfo>> login(@Body RequestBody phoneNumber);

    /**
     * 获取用户信息
     */
    @Headers({"Content-Type: multipart/form-data", "Accept: application/json"})//需要添加头
    @GET("user/info")
    Observable<APIResult<UserDetailInfo>> getUserInfo(@Query("userid") String userid);

    /**
     * 上传数据
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("pressure/create")
    Observable<APIResult<RspMeasure>> uploadData(@Body RequestBody requestBody);

    /**
     * 创建标签
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("tag/create")
    Observable<APIResult<RspTag.ListBean>> createTag(@Body RequestBody requestBody);

    /**
     * 发送反馈
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("user/feedback")
    Observable<APIResult<Object>> feedback(@Body RequestBody requestBody);

    /**
     * 获取提醒内容
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @GET("remind/get")
    Observable<APIResult<RspAlarm>> getAlarm(@Query("device_id") String device_id);

    /**
     * 修改提醒内容
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("remind/update")
    Observable<APIResult<RspAlarm>> updateAlarm(@Body RequestBody requestBody);
    /**
     * 获取tag列表
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @GET("tag/list")
    Observable<APIResult<RspTag>>getTagList(@Query("page") int page,
                                            @Query("page_size") int page_size,
                                            @Query("userid") String userid);
    /**
     * 删除一条记录
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("pressure/delete")
    Observable<APIResult<String>>deleteRecord(@Body RequestBody requestBody);

    /**
     * 删除用户
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("user/delete")
    Observable<APIResult<DeleteUser>>deleteUser(@Body RequestBody requestBody);

    /**
     * 删除tag
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("tag/delete")
    Observable<APIResult<Object>>deleteTag(@Body RequestBody requestBody);

    /**
     * 获取PdfReport的信息
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @GET("pressure/pdf")
    Observable<APIResult<PdfReport>>getReport(@Query("userid") String userid,
                                              @Query("mid") String mid,
                                              @Query("from_date") String begin_time,
                                              @Query("to_date") String end_time);

    /**
     * 获取心率报告的信息
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @GET("pressure/hpdf")
    Observable<APIResult<HeartRateReport>>getHreatRateReport(@Query("userid") String userid,
                                              @Query("mid") String mid,
                                              @Query("from_date") String begin_time,
                                              @Query("to_date") String end_time);

    /**
     * 获取血压报告的信息
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @GET("pressure/bpdf")
    Observable<APIResult<BloodReport>>getBloodPressureReport(@Query("userid") String userid,
                                                               @Query("mid") String mid,
                                                               @Query("from_date") String begin_time,
                                                               @Query("to_date") String end_time);

    /**
     * 获取月份的记录
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @GET("pressure/record")
    Observable<APIResult<String>>getMonthDateData(@Query("userid") String userid,
                                                  @Query("begin_time") String time,
                                                  @Query("end_time") String time1);

    /**
     * 查询有记录的日期
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @GET("pressure/dates")
    Observable<APIResult<DateRecord>>getRecordDateData(@Query("userid") String userid,
                                                                  @Query("mid") String mid,
                                                                  @Query("page") int page,
                                                                  @Query("page_size") int page_size,
                                                                  @Query("to_date") String to_date,
                                                                  @Query("from_date") String from_date);
    /**
     * 获取分页的一周数据
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @GET("pressure/list")
    Observable<APIResult<RspMeasureList>>getWeekData(@Query("userid") String userid,
                                                     @Query("mid") String mid,
                                                     @Query("page") int page,
                                                     @Query("page_size") int page_size,
                                                     @Query("to_date") String to_date,
                                                     @Query("from_date") String from_date);

    /**
     * 获取平均月份的数据
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @GET("pressure/avg")
    Observable<APIResult<RspMeasureList>>getMonthData(@Query("userid") String userid,
                                                        @Query("mid") String mid,
                                                        @Query("page") int page,
                                                        @Query("page_size") int page_size,
                                                        @Query("to_date") String to_date,
                                                        @Query("from_date") String from_date);
    /**
     * 退出登录
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("user/logout")
    Observable<APIResult<Object>>loginOut(@Body RequestBody userid);

    /**
     * 获取测量记录列表
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @GET("pressure/list")
    Observable<APIResult<String>>getMeasureList(@Query("userid") String userid,
                                                @Query("page") int page,
                                                @Query("page_size") int page_size);

    /**
     * 更新家人信息
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("member/update")
    Observable<APIResult<MemberInfo>>updateMenberInfo(@Body RequestBody requestBody);

    /**
     * 创建测量数据
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("oxygen/create")
    Observable<APIResult<String>>createMeasure(@Body RequestBody requestBody);

    /**
     * 获取设置
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @GET("user/jp")
    Observable<APIResult<RspConfig>>getConfig();

    /**
     * 保存用户的评价
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("user/comment")
    Observable<APIResult<Object>>saveComment(@Body RequestBody requestBody);

    /**
     * 更新用户token
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("user/token")
    Observable<APIResult<Object>>updateToken(@Body RequestBody requestBody);

    /**
     * 蓝牙连接接口
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("user/connect")
    Observable<APIResult<Object>>bluetoothCheck(@Body RequestBody requestBody);

    /**
     * 刷新用户token
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("user/refresh")
    Observable<APIResult<RspUserToken>>refreshUserToken();

    /**
     * 获取国家列表
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @GET("user/country")
    Observable<APIResult<ArrayList<AreaBean>>>getCountry();


    /**
     * Holds the single construction point for this service. Because it is nested in an interface,
     * it is implicitly public and static, so callers write PressureApiService.Factory.create()
     * without any instance.
     */
    class Factory {
        /**
         * The private constructor keeps Factory a static holder: no outside code can call it, and
         * the throw also stops a reflective call from producing an instance.
         */
        private Factory() {
            // Throwing instead of leaving the body empty makes any construction fail at once, even
            // one from inside Factory itself.
            throw new IllegalStateException("Factory class");
        }

        /**
         * Delegates to RetrofitFactory.getInstance(), which PressureMessageApiService.Factory also
         * calls, so the two services differ here only in the interface class and base URL passed
         * in. Every endpoint above is reached through the object this returns. Whether repeated
         * calls share one proxy depends on RetrofitFactory, so a caller that needs a single
         * instance should keep the result rather than call create each time.
         */
        public static PressureApiService create() {
            return RetrofitFactory.getInstance().create(PressureApiService.class, "https://pressure.example/api/", false);

        }
    }


}

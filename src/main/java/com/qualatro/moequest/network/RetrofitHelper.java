/*
 * Holds the signed-in user's session as static strings and builds Retrofit clients for two
 * interfaces of form-encoded POST calls. Each getEssayApi or getMeiziTuApi call builds a new
 * OkHttpClient and Retrofit against getBaseUrl, so a change to the system property applies only to
 * clients made afterwards. Every call returns an RxJava Observable of the raw ResponseBody.
 * Callers parse the JSON themselves and pick the threads with subscribeOn and observeOn.
 */
package com.qualatro.moequest.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The app's server calls and the signed-in user's session fields.
 * The server's address is the system property "moequest.server" (this machine by default).
 */
public class RetrofitHelper {

    /**
     * Session fields start as empty strings, and a request built before they are set sends those
     * empty values.
     */
    public static String userid = "";
    public static String username = "";
    public static String headimage = "";
    public static String persionalSign = "";
    public static String membertype = "";
    public static String membertime = "";

    public static String getBaseUrl() {
        // The value must end in "/" so that relative paths such as "user/login" are added after it
        // instead of replacing its last segment; the default value does end in "/".
        return System.getProperty("moequest.server", "http://127.0.0.1:18080/");
    }

    public static EssayApi getEssayApi() {
        return create(EssayApi.class);
    }

    public static MeiziTuApi getMeiziTuApi() {
        return create(MeiziTuApi.class);
    }

    /**
     * Builds a fresh client on every call with nothing cached, so each API getter pays the setup
     * cost and gets its own connection pool.
     */
    private static <T> T create(Class<T> api) {
        // Connecting waits up to 10 seconds and each read up to 20; a timeout reaches the
        // subscriber as an error.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        // No converter factory is added, so every method must return ResponseBody. The RxJava
        // adapter makes each call a cold Observable that sends its request on each subscribe.
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(api);
    }

    public interface EssayApi {

        @FormUrlEncoded
        @POST("user/login")
        Observable<ResponseBody> login(@Field("tel") String tel, @Field("password") String password,
                                       @Field("appid") String appid, @Field("type") String type);

        @FormUrlEncoded
        @POST("user/register")
        Observable<ResponseBody> register(@Field("tel") String tel, @Field("password") String password,
                                          @Field("appid") String appid, @Field("username") String username,
                                          @Field("headimage") String headimage);

        /**
         * Argument order is userid, then the new password, then the old password.
         */
        @FormUrlEncoded
        @POST("user/changePwd")
        Observable<ResponseBody> changePwd(@Field("userid") String userid, @Field("newpwd") String newPwd,
                                           @Field("oldpwd") String oldPwd);

        /**
         * The sign argument is sent under the field name "position".
         */
        @FormUrlEncoded
        @POST("user/edit")
        Observable<ResponseBody> editUserInfoApi(@Field("userid") String userid, @Field("appid") String appid,
                                                 @Field("username") String username, @Field("position") String sign,
                                                 @Field("tel") String tel, @Field("sex") String sex,
                                                 @Field("age") String age, @Field("address") String address,
                                                 @Field("email") String email);

        @FormUrlEncoded
        @POST("user/head")
        Observable<ResponseBody> upLoadHeadApi(@Field("userid") String userid, @Field("headimage") String headimage);

        @FormUrlEncoded
        @POST("user/info")
        Observable<ResponseBody> getUserInfoApi(@Field("userid") String userid, @Field("appid") String appid);

        @FormUrlEncoded
        @POST("user/message")
        Observable<ResponseBody> sendMessageApi(@Field("userid") String userid, @Field("appid") String appid,
                                                @Field("touserid") String touserid, @Field("content") String content);

        @FormUrlEncoded
        @POST("user/feedback")
        Observable<ResponseBody> feedbackApi(@Field("userid") String userid, @Field("content") String content);

        /**
         * price goes as a form string like every other field, so its formatting is up to the
         * caller.
         */
        @FormUrlEncoded
        @POST("pay/alipay")
        Observable<ResponseBody> alipaybyapp(@Field("appid") String appid, @Field("userid") String userid,
                                             @Field("type") String type, @Field("price") String price,
                                             @Field("subject") String subject, @Field("body") String body);

        @FormUrlEncoded
        @POST("version")
        Observable<ResponseBody> checkVersionApi(@Field("type") String type, @Field("project") String project);

        @FormUrlEncoded
        @POST("report/list")
        Observable<ResponseBody> getEssayApi(@Field("groupid") String groupid, @Field("page") String page,
                                             @Field("pagenum") String pageNum, @Field("type") String type);

        @FormUrlEncoded
        @POST("report/detail")
        Observable<ResponseBody> getEssayDetailApi(@Field("rid") String rid, @Field("userid") String userid,
                                                   @Field("groupid") String groupid);

        @FormUrlEncoded
        @POST("report/upload")
        Observable<ResponseBody> upLoadReportApi(@Field("groupid") String groupid, @Field("type") String type,
                                                 @Field("title") String title, @Field("url") String url,
                                                 @Field("text") String text, @Field("headimage") String headimage);

        /**
         * All arguments are strings, numbers included; MyFeedActivity passes type "0", order "1",
         * page "1" and pagenum "100".
         */
        @FormUrlEncoded
        @POST("feed/list")
        Observable<ResponseBody> getFeedApi(@Field("userid") String userid, @Field("appid") String appid,
                                            @Field("type") String type, @Field("order") String order,
                                            @Field("page") String page, @Field("pagenum") String pageNum);

        @FormUrlEncoded
        @POST("feed/detail")
        Observable<ResponseBody> feedDetailApi(@Field("id") String id, @Field("userid") String userid);

        /**
         * Seven positional string arguments map to seven fields, with content fourth, between
         * feedid and feeduserid, so swapping two arguments sends a value under the wrong name.
         */
        @FormUrlEncoded
        @POST("feed/comment")
        Observable<ResponseBody> feedComment(@Field("userid") String userid, @Field("appid") String appid,
                                             @Field("feedid") String feedid, @Field("content") String content,
                                             @Field("feeduserid") String feedUserid, @Field("touserid") String touserid,
                                             @Field("type") String type);

        @FormUrlEncoded
        @POST("feed/praise")
        Observable<ResponseBody> praiseFeedApi(@Field("feedid") String feedid, @Field("userid") String userid);

        /**
         * Only the post id is sent; no userid goes with it.
         */
        @FormUrlEncoded
        @POST("feed/delete")
        Observable<ResponseBody> deleteFeed(@Field("id") String id);

        @FormUrlEncoded
        @POST("feed/publish")
        Observable<ResponseBody> feedPublish(@Field("userid") String userid, @Field("appid") String appid,
                                             @Field("content") String content, @Field("picture") String picture,
                                             @Field("type") String type);
    }

    /**
     * Built with the same client settings and base URL as EssayApi.
     */
    public interface MeiziTuApi {

        @FormUrlEncoded
        @POST("wanan/list")
        Observable<ResponseBody> getWanAnApi(@Field("groupid") String groupid, @Field("page") String page,
                                             @Field("pagenum") String pageNum, @Field("type") String type);

        @FormUrlEncoded
        @POST("report/collect")
        Observable<ResponseBody> getCollectApi(@Field("fid") String fid, @Field("userid") String userid);
    }
}

/*
 * Declares the water service's HTTP endpoints for Retrofit. Each method describes one request: the
 * verb, a path relative to the base URL, path and query values, and an optional JSON body entity.
 * Every method returns an RxJava Observable that emits the decoded response entity. All endpoints
 * except fetchInitialData send the caller's token in the X-Water-Auth header.
 */
package api.service;

import com.velnebex.life.water.entity.api.request.ReportFormRegisterReqEntity;
import com.velnebex.life.water.entity.api.request.UsersRegisterReqEntity;
import com.velnebex.life.water.entity.api.request.UsersUpdateReqEntity;
import com.velnebex.life.water.entity.api.request.WaterSupplyLogRegisterReqEntity;
import com.velnebex.life.water.entity.api.response.InitialDataGetResEntity;
import com.velnebex.life.water.entity.api.response.ReportFormGetResEntity;
import com.velnebex.life.water.entity.api.response.ReportFormRegisterResEntity;
import com.velnebex.life.water.entity.api.response.UsersDeleteResEntity;
import com.velnebex.life.water.entity.api.response.UsersGetResEntity;
import com.velnebex.life.water.entity.api.response.UsersRegisterResEntity;
import com.velnebex.life.water.entity.api.response.UsersUpdateResEntity;
import com.velnebex.life.water.entity.api.response.WaterStationsGetAllResEntity;
import com.velnebex.life.water.entity.api.response.WaterSupplyLogDeleteResEntity;
import com.velnebex.life.water.entity.api.response.WaterSupplyLogGetAllResEntity;
import com.velnebex.life.water.entity.api.response.WaterSupplyLogGetResEntity;
import com.velnebex.life.water.entity.api.response.WaterSupplyLogRegisterResEntity;


import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface WaterApi {
  /**
   * The paths have no leading slash, so Retrofit appends them to the base URL's path instead of
   * replacing it. This is why the base URL must end in "/".
   */
  @GET("api/v1/initialData")
  Observable<InitialDataGetResEntity> fetchInitialData();

  /**
   * Posts to the same path as registerUser but with no body, so the request carries only the token
   * header.
   */
  @POST("api/v1/users")
  Observable<UsersRegisterResEntity> fetchUsers(@Header("X-Water-Auth") String token);

  @POST("api/v1/users")
  Observable<UsersRegisterResEntity> registerUser(@Header("X-Water-Auth") String token, @Body UsersRegisterReqEntity entity);

  /**
   * Retrofit URL-encodes the userID value into the {userID} slot. It throws
   * IllegalArgumentException when that value is null.
   */
  @GET("api/v1/users/{userID}")
  Observable<UsersGetResEntity> fetchUser(@Header("X-Water-Auth") String token, @Path("userID") String userID);

  @PUT("api/v1/reportForm/{userID}")
  Observable<ReportFormRegisterResEntity> registerReportForm(@Header("X-Water-Auth") String token, @Path("userID") String userID, @Body ReportFormRegisterReqEntity entity);

  @PUT("api/v1/users/{userID}")
  Observable<UsersUpdateResEntity> updateUser(@Header("X-Water-Auth") String token, @Path("userID") String userID, @Body UsersUpdateReqEntity entity);

  @PUT("api/v1/waterSupplyLog/{userID}")
  Observable<WaterSupplyLogRegisterResEntity> registerWaterSupplyLog(@Header("X-Water-Auth") String token, @Path("userID") String userID, @Body WaterSupplyLogRegisterReqEntity entity);

  /**
   * Both path slots are filled. logID is written using its string form, so 42 gives
   * ".../waterSupplyLog/{userID}/42".
   */
  @DELETE("api/v1/waterSupplyLog/{userID}/{logID}")
  Observable<WaterSupplyLogDeleteResEntity> deleteWaterSupplyLog(@Header("X-Water-Auth") String token, @Path("userID") String userID, @Path("logID") Integer logID);

  @GET("api/v1/waterSupplyLog/{userID}")
  Observable<WaterSupplyLogGetResEntity> fetchWaterSupplyLogs(@Header("X-Water-Auth") String token, @Path("userID") String userID
    , @Query("limit") Integer limit, @Query("offset") Integer offset, @Query("fromdate") String fromdate, @Query("todate") String todate
    , @Query("targetdate") String targetdate);

  /**
   * Latitude and longitude are sent as the strings given, so "35.0" appears in the query as
   * latitude=35.0.
   */
  @GET("api/v1/waterStations")
  Observable<WaterStationsGetAllResEntity> fetchWaterStations(@Header("X-Water-Auth") String token
    , @Query("latitude") String latitude, @Query("longitude") String longitude, @Query("limit") Integer limit, @Query("offset") Integer offset);


  /**
   * Uses the same path root as fetchWaterSupplyLogs, but without the userID segment or any query
   * parameters.
   */
  @GET("api/v1/waterSupplyLog")
  Observable<WaterSupplyLogGetAllResEntity> fetchAllWaterSupplyLogs(@Header("X-Water-Auth") String token);

  @DELETE("api/v1/users/{userID}")
  Observable<UsersDeleteResEntity> deleteUser(@Header("X-Water-Auth") String token, @Path("userID") String userID);

  @GET("api/v1/reportForm")
  Observable<ReportFormGetResEntity> fetchReportForms(@Header("X-Water-Auth") String token);
}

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


import j.c.a_2;
import j.c.b_2;
import j.c.e_2;
import j.c.h_2;
import j.c.l;
import j.c.m;
import j.c.p;
import j.c.q;

import io.reactivex.Observable;

/**
 * Endpoint declarations for the water service. Every call except the initial-data fetch sends the
 * session token in the X-Water-Auth header.
 */
public interface WaterApi {
  @e_2("api/v1/initialData")
  Observable<InitialDataGetResEntity> fetchInitialData();

  @l("api/v1/users")
  Observable<UsersRegisterResEntity> fetchUsers(@h_2("X-Water-Auth") String token);

  @l("api/v1/users")
  Observable<UsersRegisterResEntity> registerUser(@h_2("X-Water-Auth") String token, @a_2 UsersRegisterReqEntity entity);

  /**
   * The userID path segment comes from the argument, so each user-scoped call needs a user id.
   */
  @e_2("api/v1/users/{userID}")
  Observable<UsersGetResEntity> fetchUser(@h_2("X-Water-Auth") String token, @p("userID") String userID);

  @m("api/v1/reportForm/{userID}")
  Observable<ReportFormRegisterResEntity> registerReportForm(@h_2("X-Water-Auth") String token, @p("userID") String userID, @a_2 ReportFormRegisterReqEntity entity);

  @m("api/v1/users/{userID}")
  Observable<UsersUpdateResEntity> updateUser(@h_2("X-Water-Auth") String token, @p("userID") String userID, @a_2 UsersUpdateReqEntity entity);

  @m("api/v1/waterSupplyLog/{userID}")
  Observable<WaterSupplyLogRegisterResEntity> registerWaterSupplyLog(@h_2("X-Water-Auth") String token, @p("userID") String userID, @a_2 WaterSupplyLogRegisterReqEntity entity);

  /**
   * The log to delete is picked by both the user id and its numeric log id in the path.
   */
  @b_2("api/v1/waterSupplyLog/{userID}/{logID}")
  Observable<WaterSupplyLogDeleteResEntity> deleteWaterSupplyLog(@h_2("X-Water-Auth") String token, @p("userID") String userID, @p("logID") Integer logID);

  /**
   * Dates are passed as plain strings, so the caller decides their format. Limit and offset page
   * through the log list.
   */
  @e_2("api/v1/waterSupplyLog/{userID}")
  Observable<WaterSupplyLogGetResEntity> fetchWaterSupplyLogs(@h_2("X-Water-Auth") String token, @p("userID") String userID
    , @q("limit") Integer limit, @q("offset") Integer offset, @q("fromdate") String fromdate, @q("todate") String todate
    , @q("targetdate") String targetdate);

  /**
   * Latitude and longitude go out as strings, so the caller fixes the coordinate format. Limit and
   * offset page the station list.
   */
  @e_2("api/v1/waterStations")
  Observable<WaterStationsGetAllResEntity> fetchWaterStations(@h_2("X-Water-Auth") String token
    , @q("latitude") String latitude, @q("longitude") String longitude, @q("limit") Integer limit, @q("offset") Integer offset);


  @e_2("api/v1/waterSupplyLog")
  Observable<WaterSupplyLogGetAllResEntity> fetchAllWaterSupplyLogs(@h_2("X-Water-Auth") String token);

  @b_2("api/v1/users/{userID}")
  Observable<UsersDeleteResEntity> deleteUser(@h_2("X-Water-Auth") String token, @p("userID") String userID);

  /**
   * Takes only the token, unlike the per-user report-form registration.
   */
  @e_2("api/v1/reportForm")
  Observable<ReportFormGetResEntity> fetchReportForms(@h_2("X-Water-Auth") String token);
}

/*
 * Retrofit service description of the tenant backend, whose implementation Retrofit generates at
 * runtime. Every path starts with CONTEXTPATH, and every method returns an RxJava 1 Observable of
 * a Response wrapper around the typed payload; with Retrofit's Rx adapter the request is sent when
 * the Observable is subscribed. The endpoints cover login and logout, product categories,
 * production lines, grouped and per-category production progress, and order data by school. They
 * also cover recording and undoing production steps, order marking, warehouse lookup and
 * switching, the saved manufacture date, a paged school list, operation and production-process
 * settings, and the projection-screen report.
 */
package com.calmeria.ouryue.productproduction.component.datasource;

import com.calmeria.ouryue.productproduction.component.enumeration.BusinessTypeEnum;
import com.calmeria.ouryue.productproduction.component.net.Response;
import com.calmeria.ouryue.productproduction.module.common.domain.LoginBean;
import com.calmeria.ouryue.productproduction.module.home.domain.ProductionProcessProdProgressBean;
import com.calmeria.ouryue.productproduction.module.home.domain.ProductionProcessSettingBean;
import com.calmeria.ouryue.productproduction.module.home.domain.ProjectionScreenBean;
import com.calmeria.ouryue.productproduction.module.home.domain.WarehouseBean;
import com.calmeria.ouryue.productproduction.module.home.enumeration.ProductionProcessLevelEnum;
import com.calmeria.ouryue.productproduction.module.process.domain.OperationSettingBean;
import com.calmeria.ouryue.productproduction.module.process.domain.ProductCategoryBean;
import com.calmeria.ouryue.productproduction.module.process.domain.ProductionLineBean;
import com.calmeria.ouryue.productproduction.module.process.domain.ProductionProcessProdCategoryBean;
import com.calmeria.ouryue.productproduction.module.process.domain.ProductionProcessProductAppGroupBean;
import com.calmeria.ouryue.productproduction.module.process.domain.SchoolsBean;
import com.calmeria.ouryue.productproduction.module.process.domain.SellOrderProductCentralKitchenSchoolDataBean;
import com.calmeria.ouryue.productproduction.module.process.enumeration.ProductionProductProcessStatusEnum;

import java.math.BigDecimal;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Methods marked FormUrlEncoded send their Field values as a form body, while GET methods put
 * their Query values in the URL; change is a POST that carries its warehouseId as a URL query with
 * no form body. Retrofit leaves a parameter out entirely when its value is null, so passing null
 * for keyWord, a category id or the boxed isMarking, pageNum or pageSize omits that parameter
 * rather than sending an empty one. Enum, BigDecimal and boolean arguments become text through the
 * Retrofit instance's string converter, which by default uses toString.
 */
public interface ApiInterface {

    /**
     * A compile-time constant is required because it is concatenated inside annotation values. The
     * resulting paths have no leading slash, so Retrofit resolves them relative to the base URL:
     * with a base URL ending in /api/, logout goes to .../api/tenant/t/user/logout. A leading
     * slash would instead replace the base URL's path.
     */
    String CONTEXTPATH = "tenant";

    /**
     * 登陆
     */
    @FormUrlEncoded
    @POST(CONTEXTPATH + "/t/guest/login")
    Observable<Response<LoginBean>> login(@Field("tenantCode") String tenantCode, @Field("employeeAccount") String account,
                                          @Field("passWord") String passWord
            , @Field("businessType") BusinessTypeEnum businessTypeEnum, @Field("platformType") String platformType
            , @Field("deviceType") String deviceType);

    /**
     * 登出
     */
    @POST(CONTEXTPATH + "/t/user/logout")
    Observable<Response<Object>> logout();

    /**
     * 获取商品一级、二级分类
     */
    @GET(CONTEXTPATH + "/t/product/category/tree")
    Observable<Response<List<ProductCategoryBean>>> getProductCategory(@Query("status") int status);

    /**
     * 获取产线列表
     */
    @GET(CONTEXTPATH + "/t/productionLine/list")
    Observable<Response<List<ProductionLineBean>>> getProductionLineList();


    /**
     * 获取产品分组列表
     */
    @GET(CONTEXTPATH + "/t/productionProcess/product/groupList")
    Observable<Response<List<ProductionProcessProductAppGroupBean>>> getProductGroupList(@Query("processLevel") ProductionProcessLevelEnum processLevelEnum,
                                                                                         @Query("keyWord") String keyword,
                                                                                         @Query("processStatus") ProductionProductProcessStatusEnum status,
                                                                                         @Query("productionLineId") String productionLineId,
                                                                                         @Query("deliveryDate") String deliveryDate,
                                                                                         @Query("firstCategoryId") String firstCategoryId,
                                                                                         @Query("secondCategoryId") String secondCategoryId);

    /**
     * 获取进度
     */
    @GET(CONTEXTPATH + "/t/productionProcess/product/listProductionProcessProdProgress")
    Observable<Response<List<ProductionProcessProdProgressBean>>> getListProductionProcessProdProgress(@Query("deliveryDate") String deliveryDate);

    /**
     * 获取产品分类进度
     */
    @GET(CONTEXTPATH + "/t/productionProcess/product/listProductionProcessProdFullCategorys")
    Observable<Response<List<ProductionProcessProdCategoryBean>>> getListProductionProcessProdFullCategorys(@Query("processLevel") ProductionProcessLevelEnum processLevelEnum,
                                                                                      @Query("keyWord") String keyword,
                                                                                      @Query("processStatus") ProductionProductProcessStatusEnum status,
                                                                                      @Query("productionLineId") String productionLineId,
                                                                                      @Query("deliveryDate") String deliveryDate);
    /**
     * 获取列表中产品
     */
    @GET(CONTEXTPATH + "/t/order/listSellOrderProductCentralKitchenSchoolData")
    Observable<Response<List<SellOrderProductCentralKitchenSchoolDataBean>>> getListSellOrderProductCentralKitchenSchoolData(@Query("deliveryDate") String deliveryDate,
                                                                                           @Query("schoolId") String schoolId,
                                                                                           @Query("gradeId") String gradeId,
                                                                                           @Query("classId") String classId,
                                                                                           @Query("shippingTimeId") String shippingTimeId,
                                                                                           @Query("orderStatuses") String orderStatuses);

    /**
     * 生产过程接口
     * @param productionProcessId 生产流程id
     * @param completedQuantity 生产数量
     */
    @FormUrlEncoded
    @POST(CONTEXTPATH + "/t/productionProcess/product/process")
    Observable<Response<Object>> process(@Field("productionProcessId") String productionProcessId,
                                         @Field("bomId") String bomId,
                                         @Field("completedQuantity") BigDecimal completedQuantity,
                                         @Field("finished") boolean finished);

    /**
     * 撤销最后一次生产操作
     * @param productionProcessId 生产流程id
     */
    @FormUrlEncoded
    @POST(CONTEXTPATH + "/t/productionProcess/product/resetProcess")
    Observable<Response<Object>> resetProcess(@Field("productionProcessId") String productionProcessId,
                                         @Field("bomId") String bomId);

    /**
     * 更新订单标记
     * @param sellOrderProductIds 订单商品id
     * @param isMarking 是否标记
     */
    @FormUrlEncoded
    @POST(CONTEXTPATH + "/t/order/updateIsMarking")
    Observable<Response<Object>> updateIsMarking(@Field("sellOrderProductIds") String sellOrderProductIds,
                                                @Field("isMarking") Boolean isMarking);

    /**
     * 切换仓库
     */
    @POST(CONTEXTPATH + "/t/warehouse/change")
    Observable<Response<Object>> change(@Query("warehouseId") String warehouseId);

    /**
     * 登录人下所属仓库
     */
    @GET(CONTEXTPATH + "/t/warehouse/currentEmployeeWarehouseList")
    Observable<Response<List<WarehouseBean>>> getCurrentEmployeeWarehouseList();

    /**
     * 获取当前仓库
     */
    @GET(CONTEXTPATH + "/t/warehouse/getCurrentWarehouse")
    Observable<Response<WarehouseBean>> getCurrentWarehouse();

    /**
     * 保存生产时间
     */
    @FormUrlEncoded
    @POST(CONTEXTPATH + "/t/setting/production/saveCustomDateManufacture")
    Observable<Response<Object>> saveCustomDateManufacture(@Field("customDateManufacture") String customDateManufacture);

    /**
     * 获取最后保存的生产时间
     */
    @GET(CONTEXTPATH + "/t/setting/production/getCustomDateManufacture")
    Observable<Response<String>> getCustomDateManufacture();

    /**
     * 批量获取学校
     */
    @GET(CONTEXTPATH + "/t/school/list")
    Observable<Response<SchoolsBean>> getSchools(@Query("pageNum") Integer pageNum,
                                                 @Query("pageSize") Integer pageSize);
    /**
     * 获取操作设置
     */
    @GET(CONTEXTPATH + "/t/setting/operation/getOperationSetting")
    Observable<Response<OperationSettingBean>> getOperationSetting();

    /**
     * 获取生产流程设置
     */
    @GET(CONTEXTPATH + "/t/setting/productionProcess/getProductionProcessSetting")
    Observable<Response<ProductionProcessSettingBean>> getProductionProcessSetting();

    /**
     * 获取显示屏
     */
    @GET(CONTEXTPATH + "/t/report/productionProcess/projectionScreen")
    Observable<Response<ProjectionScreenBean>> getProjectionScreen();

}

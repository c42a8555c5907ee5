/*
 * Wraps each remote call of the app in one Observable pipeline: it takes the service from
 * RetrofitSingleton, applies rxErrorHelper, rxEmptyHelper, rxSchedulerHelper and binToLifecycle in
 * that order, and adds a doOnError hook that runs checkToken. login and getProductionLineList use
 * the service from getApiService; every other method uses getTokenApiService, whose requests carry
 * the cached token in a header. checkToken is the one shared reaction to failure: a
 * ServerException with code 203 clears the cached user and restarts at LoginActivity, while the
 * error still flows on to the subscriber.
 */
package com.calmeria.ouryue.productproduction.component.datasource;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calmeria.ouryue.productproduction.common.enumeration.CommonStatusEnum;
import com.calmeria.ouryue.productproduction.component.enumeration.BusinessTypeEnum;
import com.calmeria.ouryue.productproduction.component.utils.LocalCacheUtils;
import com.calmeria.ouryue.productproduction.module.common.activity.LoginActivity;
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
import com.geekdroid.common.componet.retrofit.RxUtils;
import com.geekdroid.common.componet.retrofit.ServerException;

import java.math.BigDecimal;
import java.util.List;

import rx.Observable;

//远程数据
public class ModelRemote {
    private String uid = "";
    private String account = "";
    private String token = "";

    /**
     * Held for the object's lifetime and used both to bind each request to a lifecycle and, on an
     * expired token, to launch LoginActivity; if it is an Activity, that Activity is also
     * finished.
     */
    protected Context context;

    /**
     * Nothing is requested here; the singleton service is fetched again on every method call, so a
     * service rebuilt after login is picked up by later calls.
     */
    public ModelRemote(Context context) {
        this.context = context;
    }

    /**
     * 校验TOKEN是够已经过期 如果过去就跳入到登录界面
     *
     * @param context
     * @param t
     */
    private void checkToken(Context context, Throwable t) {
        // Only a ServerException carrying code 203 is handled; network failures, other exception
        // types and other codes leave the session untouched, and since doOnError does not consume
        // the error, the subscriber still receives it.
        if (t instanceof ServerException) {
            if (((ServerException) t).code == 203) { //if t get code 203 ,token is overdue.
                // The cached user is cleared before navigating so the expired session is not kept
                // once the login screen opens.
                LocalCacheUtils.getInstance().saveUser(null);
                Intent intent = new Intent(context, LoginActivity.class);
                // NEW_TASK is required because the context may not be an Activity, for example the
                // application; together with CLEAR_TASK it empties the existing task, so Back
                // cannot return to screens opened under the expired token.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                // An Activity context is also finished explicitly; for any other context the
                // clear-task flag alone removes the old screens.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        }
    }

    /*退出系统*/
    public Observable<Object> quit() {
        // Sends the same logout request through the same pipeline as logout(); the cached user is
        // not cleared here, only through checkToken on a 203 error.
        return RetrofitSingleton.getInstance().getTokenApiService().logout()
                .compose(RxUtils.<Object>rxErrorHelper())
                .compose(RxUtils.<Object>rxEmptyHelper())
                .compose(RxUtils.<Object>rxSchedulerHelper())
                .compose(RxUtils.<Object>binToLifecycle(context))
                .doOnError(t -> checkToken(context, t));
    }

    /*获取登录用户的当前仓库*/
    public Observable<WarehouseBean> getCurrentWarehouse() {
        // Returns one warehouse object, not a list; a 203 answer sends the user to login through
        // checkToken like every other call here.
        return RetrofitSingleton.getInstance().getTokenApiService().getCurrentWarehouse()
                .compose(RxUtils.<WarehouseBean>rxErrorHelper())
                .compose(RxUtils.<WarehouseBean>rxEmptyHelper())
                .compose(RxUtils.<WarehouseBean>rxSchedulerHelper())
                .compose(RxUtils.<WarehouseBean>binToLifecycle(context))
                .doOnError(t -> checkToken(context, t));
    }

    /*切换登录用户的当前仓库*/
    public Observable<Object> change(String warehouseId) {
        // Switches the current warehouse by id; nothing here refreshes a value obtained earlier
        // from getCurrentWarehouse, so callers must fetch it again after this completes.
        return RetrofitSingleton.getInstance().getTokenApiService().change(warehouseId)
                .compose(RxUtils.<Object>rxErrorHelper())
                .compose(RxUtils.<Object>rxEmptyHelper())
                .compose(RxUtils.<Object>rxSchedulerHelper())
                .compose(RxUtils.<Object>binToLifecycle(context))
                .doOnError(t -> checkToken(context, t));
    }

    /*登录*/
    public Observable<LoginBean> login(String tenantCode, String account,String md5Password,
                                       BusinessTypeEnum businessType) {
        // Uses getApiService because no token exists yet; that returns the shared service as it
        // stands, which already carries the token interceptor if getTokenApiService built it
        // first. The two trailing string arguments are fixed constants, and a 203 here would also
        // redirect to login through checkToken.
        return RetrofitSingleton.getInstance()
                .getApiService()
                .login(tenantCode, account,md5Password, businessType, "200","5")
                .compose(RxUtils.<LoginBean>rxErrorHelper())
                .compose(RxUtils.<LoginBean>rxEmptyHelper())
                .compose(RxUtils.<LoginBean>rxSchedulerHelper())
                .compose(RxUtils.<LoginBean>binToLifecycle(context))
                .doOnError(t -> checkToken(context, t));
    }

    /*获取当前登录用户绑定的生产线列表*/
    public Observable<List<ProductionLineBean>> getProductionLineList() {
        // Also uses getApiService, so the token header is present only if the shared service was
        // last built by getTokenApiService.
        return RetrofitSingleton.getInstance().getApiService().getProductionLineList()
                .compose(RxUtils.<List<ProductionLineBean>>rxErrorHelper())
                .compose(RxUtils.<List<ProductionLineBean>>rxEmptyHelper())
                .compose(RxUtils.<List<ProductionLineBean>>rxSchedulerHelper())
                .compose(RxUtils.<List<ProductionLineBean>>binToLifecycle(context))
                .doOnError(t -> checkToken(context, t));
    }

    /*退出登录*/
    public Observable<Object> logout() {
        // Same endpoint and pipeline as quit(); success clears no local state here.
        return RetrofitSingleton.getInstance().getTokenApiService().logout()
                .compose(RxUtils.<Object>rxErrorHelper())
                .compose(RxUtils.<Object>rxEmptyHelper())
                .compose(RxUtils.<Object>rxSchedulerHelper())
                .compose(RxUtils.<Object>binToLifecycle(context))
                .doOnError(t -> checkToken(context, t));
    }

    /*获取商品分类列表*/
    public Observable<List<ProductCategoryBean>> getProductCategory() {
        // Always filters by the NORMAL status id, so categories in any other status are never
        // requested.
        return RetrofitSingleton.getInstance().getTokenApiService().getProductCategory(CommonStatusEnum.NORMAL.getId())
                .compose(RxUtils.<List<ProductCategoryBean>>rxErrorHelper())
                .compose(RxUtils.<List<ProductCategoryBean>>rxEmptyHelper())
                .compose(RxUtils.<List<ProductCategoryBean>>rxSchedulerHelper())
                .compose(RxUtils.<List<ProductCategoryBean>>binToLifecycle(context))
                .doOnError(t -> checkToken(context, t));
    }

    /*获取系统配置的生产流程列表*/
    public Observable<ProductionProcessSettingBean> getProductionProcessSetting() {
        // Returns one settings object rather than a list; the request has no parameters, so what
        // comes back depends only on the headers the token service adds.
        return RetrofitSingleton.getInstance().getTokenApiService().getProductionProcessSetting()
                .compose(RxUtils.<ProductionProcessSettingBean>rxErrorHelper())
                .compose(RxUtils.<ProductionProcessSettingBean>rxEmptyHelper())
                .compose(RxUtils.<ProductionProcessSettingBean>rxSchedulerHelper())
                .compose(RxUtils.<ProductionProcessSettingBean>binToLifecycle(context))
                .doOnError(t -> checkToken(context, t));
    }

    /*获取当前员工的仓库列表*/
    public Observable<List<WarehouseBean>> getCurrentEmployeeWarehouseList() {
        // Supplies the candidate ids for change(String); the list is passed through without
        // filtering or sorting.
        return RetrofitSingleton.getInstance().getTokenApiService().getCurrentEmployeeWarehouseList()
                .compose(RxUtils.<List<WarehouseBean>>rxErrorHelper())
                .compose(RxUtils.<List<WarehouseBean>>rxEmptyHelper())
                .compose(RxUtils.<List<WarehouseBean>>rxSchedulerHelper())
                .compose(RxUtils.<List<WarehouseBean>>binToLifecycle(context))
                .doOnError(t -> checkToken(context, t));
    }

    /*获取生产线流程列表*/
    public Observable<List<ProductionProcessProdProgressBean>> getListProductionProcessProdProgress(String deliveryDate) {
        // deliveryDate goes to the service untouched; no format is checked here, so callers must
        // supply the one the server expects.
        return RetrofitSingleton.getInstance().getTokenApiService().getListProductionProcessProdProgress(deliveryDate)
                .compose(RxUtils.<List<ProductionProcessProdProgressBean>>rxErrorHelper())
                .compose(RxUtils.<List<ProductionProcessProdProgressBean>>rxEmptyHelper())
                .compose(RxUtils.<List<ProductionProcessProdProgressBean>>rxSchedulerHelper())
                .compose(RxUtils.<List<ProductionProcessProdProgressBean>>binToLifecycle(context))
                .doOnError(t -> checkToken(context, t));
    }

    /*获取生产流水记录*/
    public Observable<List<ProductionProcessProdCategoryBean>> getListProductionProcessProdFullCategorys(
            ProductionProcessLevelEnum level,
            String keyword,
            ProductionProductProcessStatusEnum status,
            String productionLineId,
            String deliveryDate) {
        // All five filters are forwarded in their declared order with no null checks; a null or
        // empty keyword is left to how ApiInterface handles it.
        return RetrofitSingleton.getInstance().getTokenApiService().getListProductionProcessProdFullCategorys(
                level,
                keyword,
                status,
                productionLineId,
                deliveryDate)
                .compose(RxUtils.<List<ProductionProcessProdCategoryBean>>rxErrorHelper())
                .compose(RxUtils.<List<ProductionProcessProdCategoryBean>>rxEmptyHelper())
                .compose(RxUtils.<List<ProductionProcessProdCategoryBean>>rxSchedulerHelper())
                .compose(RxUtils.<List<ProductionProcessProdCategoryBean>>binToLifecycle(context))
                .doOnError(t -> checkToken(context, t));
    }

    /*获取生产列表*/
    public Observable<List<ProductionProcessProductAppGroupBean>> getProductGroupList(ProductionProcessLevelEnum level,
                                                                                      String keyword,
                                                                                      ProductionProductProcessStatusEnum status,
                                                                                      String productionLineId,
                                                                                      String deliveryDate,
                                                                                      String firstCategoryId,
                                                                                      String secondCategoryId) {
        // Same filters as getListProductionProcessProdFullCategorys plus the two category ids,
        // forwarded in the same order; with seven parameters, most of them Strings, a swapped
        // argument would still compile.
        return RetrofitSingleton.getInstance().getTokenApiService().getProductGroupList(
                level,
                keyword,
                status,
                productionLineId,
                deliveryDate,
                firstCategoryId,
                secondCategoryId)
                .compose(RxUtils.<List<ProductionProcessProductAppGroupBean>>rxErrorHelper())
                .compose(RxUtils.<List<ProductionProcessProductAppGroupBean>>rxEmptyHelper())
                .compose(RxUtils.<List<ProductionProcessProductAppGroupBean>>rxSchedulerHelper())
                .compose(RxUtils.<List<ProductionProcessProductAppGroupBean>>binToLifecycle(context))
                .doOnError(t -> checkToken(context, t));
    }

    /*执行生产过程*/
    public Observable<Object> process(String bomId,
                                      BigDecimal completedQuantity,
                                      String productionProcessId,
                                      boolean finished) {
        // Arguments go in the service method's order, not this method's order: productionProcessId
        // comes first. Both ids are Strings, so the compiler will not catch a swap.
        return RetrofitSingleton.getInstance().getTokenApiService().process(
                productionProcessId,
                bomId,
                completedQuantity,
                finished)
                .compose(RxUtils.<Object>rxErrorHelper())
                .compose(RxUtils.<Object>rxEmptyHelper())
                .compose(RxUtils.<Object>rxSchedulerHelper())
                .compose(RxUtils.<Object>binToLifecycle(context))
                .doOnError(t -> checkToken(context, t));
    }

    /*重置生产过程*/
    public Observable<Object> resetProcess(
            String bomId,
            String productionProcessId) {
        // As in process, productionProcessId is passed before bomId even though this method takes
        // bomId first.
        return RetrofitSingleton.getInstance().getTokenApiService().resetProcess(
                productionProcessId,
                bomId)
                .compose(RxUtils.<Object>rxErrorHelper())
                .compose(RxUtils.<Object>rxEmptyHelper())
                .compose(RxUtils.<Object>rxSchedulerHelper())
                .compose(RxUtils.<Object>binToLifecycle(context))
                .doOnError(t -> checkToken(context, t));
    }

    /*获取所有学校*/
    public Observable<SchoolsBean> getSchools(
            Integer page,
            Integer pageSize) {
        // page and pageSize are boxed Integers passed straight through, so a null reaches the
        // service unchanged; the result is one SchoolsBean rather than a list.
        return RetrofitSingleton.getInstance().getTokenApiService().getSchools(
                page,
                pageSize)
                .compose(RxUtils.<SchoolsBean>rxErrorHelper())
                .compose(RxUtils.<SchoolsBean>rxEmptyHelper())
                .compose(RxUtils.<SchoolsBean>rxSchedulerHelper())
                .compose(RxUtils.<SchoolsBean>binToLifecycle(context))
                .doOnError(t -> checkToken(context, t));
    }

    /*获取学校菜品列表*/
    public Observable<List<SellOrderProductCentralKitchenSchoolDataBean>> getListSellOrderProductCentralKitchenSchoolData(
            String deliveryDate,
            String schoolId,
            String gradeId,
            String classId,
            String shippingTimeId,
            String orderStatuses) {
        // Six String filters are forwarded in declared order; orderStatuses is a single String, so
        // combining several statuses into it is up to the caller.
        return RetrofitSingleton.getInstance().getTokenApiService().getListSellOrderProductCentralKitchenSchoolData(
                deliveryDate,
                schoolId,
                gradeId,
                classId,
                shippingTimeId,
                orderStatuses)
                .compose(RxUtils.<List<SellOrderProductCentralKitchenSchoolDataBean>>rxErrorHelper())
                .compose(RxUtils.<List<SellOrderProductCentralKitchenSchoolDataBean>>rxEmptyHelper())
                .compose(RxUtils.<List<SellOrderProductCentralKitchenSchoolDataBean>>rxSchedulerHelper())
                .compose(RxUtils.<List<SellOrderProductCentralKitchenSchoolDataBean>>binToLifecycle(context))
                .doOnError(t -> checkToken(context, t));
    }

    /*获取生产软件操作设置*/
    public Observable<OperationSettingBean> getOperationSetting() {
        // Fetches the operation settings object; nothing is cached here, so each call is a fresh
        // request.
        return RetrofitSingleton.getInstance().getTokenApiService().getOperationSetting()
                .compose(RxUtils.<OperationSettingBean>rxErrorHelper())
                .compose(RxUtils.<OperationSettingBean>rxEmptyHelper())
                .compose(RxUtils.<OperationSettingBean>rxSchedulerHelper())
                .compose(RxUtils.<OperationSettingBean>binToLifecycle(context))
                .doOnError(t -> checkToken(context, t));
    }

    /*更新标记状态*/
    public Observable<Object> updateIsMarking(String sellOrderProductIds, Boolean isMarking) {
        // Sends one ids string and the boxed flag as given; a null isMarking is not replaced by a
        // default here.
        return RetrofitSingleton.getInstance().getTokenApiService().updateIsMarking(sellOrderProductIds, isMarking)
                .compose(RxUtils.<Object>rxErrorHelper())
                .compose(RxUtils.<Object>rxEmptyHelper())
                .compose(RxUtils.<Object>rxSchedulerHelper())
                .compose(RxUtils.<Object>binToLifecycle(context))
                .doOnError(t -> checkToken(context, t));
    }

    /*查询大屏幕配置*/
    public Observable<ProjectionScreenBean> getProjectionScreen() {
        // Reads the large-screen configuration as one object, with no parameters.
        return RetrofitSingleton.getInstance().getTokenApiService().getProjectionScreen()
                .compose(RxUtils.<ProjectionScreenBean>rxErrorHelper())
                .compose(RxUtils.<ProjectionScreenBean>rxEmptyHelper())
                .compose(RxUtils.<ProjectionScreenBean>rxSchedulerHelper())
                .compose(RxUtils.<ProjectionScreenBean>binToLifecycle(context))
                .doOnError(t -> checkToken(context, t));
    }

    /*查询自定义时间段*/
    public Observable<String> getCustomDateManufacture() {
        // The custom time range comes back as a raw String; parsing it is left to the caller.
        return RetrofitSingleton.getInstance().getTokenApiService().getCustomDateManufacture()
                .compose(RxUtils.<String>rxErrorHelper())
                .compose(RxUtils.<String>rxEmptyHelper())
                .compose(RxUtils.<String>rxSchedulerHelper())
                .compose(RxUtils.<String>binToLifecycle(context))
                .doOnError(t -> checkToken(context, t));
    }

    /*保存自定义时间段*/
    public Observable<Object> saveCustomDateManufacture(String customDate) {
        // Saves customDate as given, the counterpart of getCustomDateManufacture; no format check
        // happens before sending.
        return RetrofitSingleton.getInstance().getTokenApiService().saveCustomDateManufacture(customDate)
                .compose(RxUtils.<Object>rxErrorHelper())
                .compose(RxUtils.<Object>rxEmptyHelper())
                .compose(RxUtils.<Object>rxSchedulerHelper())
                .compose(RxUtils.<Object>binToLifecycle(context))
                .doOnError(t -> checkToken(context, t));
    }
}

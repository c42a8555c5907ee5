/*
 * Presenter for a production-process screen that turns each view request into a call on
 * ModelRemote and hands the outcome back through a matching ThirdProcessContract.View callback.
 * Every request method subscribes with a SubscriberToast bound to the activity and overrides only
 * onNext and onEmptyError, leaving other outcomes to that class. List and settings queries forward
 * the result on success and null on an empty error. The process, reset and marking actions instead
 * echo the caller's own arguments back on both paths, so the view updates from what it sent rather
 * than from server data. No request here depends on another having run first.
 */
package com.calmeria.ouryue.productproduction.module.process.presenter;

import android.app.Activity;

import com.calmeria.ouryue.commonlibrary.utils.ListUtil;
import com.calmeria.ouryue.commonlibrary.utils.MapUtil;
import com.calmeria.ouryue.productproduction.component.datasource.ModelRemote;
import com.calmeria.ouryue.productproduction.component.net.SubscriberToast;
import com.calmeria.ouryue.productproduction.module.process.domain.OperationSettingBean;
import com.calmeria.ouryue.productproduction.module.process.domain.ProductionLineBean;
import com.calmeria.ouryue.productproduction.module.process.domain.ProductionProcessProdCategoryBean;
import com.calmeria.ouryue.productproduction.module.process.domain.ProductionProcessProductAppGroupBean;
import com.calmeria.ouryue.productproduction.module.process.domain.ProductionProcessProductProcessParam;
import com.calmeria.ouryue.productproduction.module.process.domain.SellOrderProductCentralKitchenSchoolDataBean;
import com.calmeria.ouryue.productproduction.module.process.domain.ThirdProcessPrintData;
import com.calmeria.ouryue.productproduction.module.process.enumeration.SellOrderStatusEnum;
import com.calmeria.ouryue.productproduction.module.process.param.ProductionProcessProductListParam;

import java.util.ArrayList;
import java.util.List;

public class ThirdProcessPresenter extends BaseProcessPresenter implements ThirdProcessContract.Presenter{

    private ThirdProcessContract.View view;
    /**
     * Created once per presenter from the same activity; every request below goes through this one
     * instance.
     */
    private ModelRemote modelRemote;
    private Activity context;

    /**
     * Passes context and view to BaseProcessPresenter and also keeps its own references, which the
     * anonymous subscribers below read.
     */
    public ThirdProcessPresenter(Activity context, ThirdProcessContract.View view){
        super(context, view);
        this.modelRemote = new ModelRemote(context);
        this.view = view;
        this.context = context;
    }

    @Override
    public void getProductionLineList() {
        // The list reaches the view as delivered, and an empty error yields null, so the view
        // callback must handle both a list and null.
        modelRemote.getProductionLineList().subscribe(new SubscriberToast<List<ProductionLineBean>>(context) {

            @Override
            public void onNext(List<ProductionLineBean> productions) {
                view.onGetProductionLineList(productions);
            }

            @Override
            public void onEmptyError(int code, String msg) {
                view.onGetProductionLineList(null);
            }
        });
    }

    @Override
    public void getListProductionProcessProdFullCategorys(ProductionProcessProductListParam param) {
        // Only these five filters are sent; the param's first and second category ids are not used
        // here and are read only by getProductGroupList.
        modelRemote.getListProductionProcessProdFullCategorys(param.getProcessLevel(), param.getKeyWord(), param.getProcessStatus(),
                param.getProductionLineId(), param.getDeliveryDate()).subscribe(new SubscriberToast<List<ProductionProcessProdCategoryBean>>(context) {

            @Override
            public void onNext(List<ProductionProcessProdCategoryBean> productionProcessProdCategoryBeans) {
                view.onGetListProductionProcessProdFullCategorys(productionProcessProdCategoryBeans);
            }

            @Override
            public void onEmptyError(int code, String msg) {
                view.onGetListProductionProcessProdFullCategorys(null);
            }
        });
    }

    @Override
    public void getProductGroupList(ProductionProcessProductListParam param) {
        // Sends the same five filters as the category query plus the first and second category
        // ids.
        modelRemote.getProductGroupList(param.getProcessLevel(), param.getKeyWord(), param.getProcessStatus(),
                param.getProductionLineId(), param.getDeliveryDate(), param.getFirstCategoryId(), param.getSecondCategoryId())
                .subscribe(new SubscriberToast<List<ProductionProcessProductAppGroupBean>>(context) {

                    @Override
                    public void onNext(List<ProductionProcessProductAppGroupBean> groups) {
                        view.onGetProductGroupList(groups);
                    }

                    @Override
                    public void onEmptyError(int code, String msg) {
                        view.onGetProductGroupList(null);
                    }
                });

    }

    @Override
    public void process(ProductionProcessProductProcessParam param) {
        // The view gets back the param it passed, on success and on an empty error alike, so it
        // must apply the completed quantity and finished flag itself. This is the only subscriber
        // here built with the extra true argument.
        modelRemote.process(param.getBomId(), param.getCompletedQuantity(), param.getProductionProcessId(),
                param.isFinished()).subscribe(new SubscriberToast<Object>(context, true) {

            @Override
            public void onNext(Object beans) {
                view.onProcess(param);
            }

            @Override
            public void onEmptyError(int code, String msg) {
                view.onProcess(param);
            }
        });
    }

    @Override
    public void resetProcess(ProductionProcessProductProcessParam param) {
        // Sends only the bom id and process id, yet the view receives the whole param back on both
        // handled paths.
        modelRemote.resetProcess(param.getBomId(), param.getProductionProcessId()).subscribe(
                new SubscriberToast<Object>(context) {

                    @Override
                    public void onNext(Object beans) {
                        view.onResetProcess(param);
                    }

                    @Override
                    public void onEmptyError(int code, String msg) {
                        view.onResetProcess(param);
                    }
                });
    }

    @Override
    public void start() {

    }

    @Override
    public void getListSellOrderProductCentralKitchenSchoolData(ThirdProcessContract.SellOrderProductCentralKitchenListParam param) {
        // Overwrites whatever order statuses the caller set, mutating the caller's param object,
        // with six status ids in this fixed order joined by commas, with no comma after the last
        // id.
        param.setOrderStatuses(new StringBuffer()
                .append(SellOrderStatusEnum.ASSIGNED.getId()).append(",")
                .append(SellOrderStatusEnum.NON_PAYMENT.getId()).append(",")//待付款
                .append(SellOrderStatusEnum.WAIT_STOCK_OUT.getId()).append(",")//待出库
                .append(SellOrderStatusEnum.WAIT_DELIVERY.getId()).append(",")//待配送
                .append(SellOrderStatusEnum.WAIT_RECEIVING.getId()).append(",")//待收货
                .append(SellOrderStatusEnum.COMPLETED.getId()).toString()); //已收货
        // Reads the statuses back from param, so the string built just above is what gets sent.
        modelRemote.getListSellOrderProductCentralKitchenSchoolData(param.getDeliveryDate(),
                                                param.getSchoolId(), param.getGradeId(), param.getClassId(),
                                                param.getShippingTimeId(), param.getOrderStatuses()).subscribe(
                new SubscriberToast<List<SellOrderProductCentralKitchenSchoolDataBean>>(context){

                    @Override
                    public void onNext(List<SellOrderProductCentralKitchenSchoolDataBean> beans) {
                        view.onGetListSellOrderProductCentralKitchenSchoolData(beans);
                    }

                    @Override
                    public void onEmptyError(int code, String msg) {
                        view.onGetListSellOrderProductCentralKitchenSchoolData(null);
                    }
                });
    }

    @Override
    public void getOperationSetting() {
        // An empty error yields a null setting, which the view must treat as absent.
        modelRemote.getOperationSetting().subscribe(new SubscriberToast<OperationSettingBean>(context) {
            @Override
            public void onNext(OperationSettingBean bean) {
                view.onGetOperationSetting(bean);
            }

            @Override
            public void onEmptyError(int code, String msg) {
                view.onGetOperationSetting(null);
            }
        });
    }

    @Override
    public void updateIsMarking(Integer position, ThirdProcessPrintData.ResultListBean meal, Boolean isMarking) {
        // Raw list that gathers ids across all relations; ids are distinct within one relation but
        // can repeat across relations.
        List sellOrderProductIds = new ArrayList<>();
        // When unmarking, every relation is included whatever its check state. For example,
        // relation A checked with orders 1 and 2 and relation B unchecked with order 3 give ids 1
        // and 2 when marking, and 1, 2 and 3 when unmarking.
        for (ThirdProcessPrintData.ResultListBean.PrintItemBean relation : meal.getRelations()) {
            // when marking, only checked relations are included
            if (!relation.isCheck() && isMarking) {
                continue;
            }
            // convertMap keys each relation's orders by sell-order product id, and keySet keeps
            // one entry per distinct id.
            sellOrderProductIds.addAll(MapUtil.convertMap(relation.getOrders(), ThirdProcessPrintData.ResultListBean.PrintItemBean
                    .OrderBean::getSellOrderProductId).keySet());
        }
        // An empty meal, or no checked relation while marking, leaves the list empty before it is
        // joined and sent.
        String ids = ListUtil.join(",", sellOrderProductIds);
        // As with process, the view receives the original position, meal and flag on both handled
        // paths, so it updates its row from these arguments.
        modelRemote.updateIsMarking(ids, isMarking).subscribe(new SubscriberToast<Object>(context) {
            @Override
            public void onNext(Object o) {
                view.onUpdateIsMarking(position, meal, isMarking);
            }

            @Override
            public void onEmptyError(int code, String msg) {
                view.onUpdateIsMarking(position, meal, isMarking);
            }
        });
    }
}

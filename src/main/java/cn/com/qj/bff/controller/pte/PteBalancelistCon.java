/*
 * Exposes JSON endpoints under /web/pte/balancelist for settlement flow records. Create, read,
 * update, delete and state changes go straight to PteBalancelistService, with the tenant code
 * taken from the request where one is set. The paged list endpoints all end in the same service
 * query, after adding filters from the session or widening member codes through UserService. The
 * pay endpoint loads a record by code and turns it into a single-goods order through OcService,
 * using the record's code as the order's source bill number. queryBalancelistBatchNumberPage
 * follows that source bill number back to contracts and their settlement rows through
 * OcContractService.
 */
package cn.com.qj.bff.controller.pte;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlReDomain;
import cn.com.qj.bff.domain.oc.OrderDomain;
import cn.com.qj.bff.domain.oc.PackageDomain;
import cn.com.qj.bff.domain.oc.TypeBean;
import cn.com.qj.bff.domain.pte.PteBalancelistDomain;
import cn.com.qj.bff.domain.pte.PteBalancelistReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.oc.OcService;
import cn.com.qj.bff.service.pte.PteBalancelistService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.DateUtil;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.util.ObjectUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 结算流水控制器
 * 
 */
@Controller
@RequestMapping(value = "/web/pte/balancelist", name = "结算流水")
public class PteBalancelistCon extends SpringmvcController {

    /**
     * Prefix for logger keys; each method appends its own name, giving keys such as
     * pte.balancelist.con.saveBalancelist.
     */
    private static String CODE = "pte.balancelist.con";

    /**
     * Serves CRUD, state changes, lookup by code and the paged query that every list endpoint in
     * this controller ends in.
     */
    @Autowired
    private PteBalancelistService pteBalancelistService;

    /**
     * Resolves users by userinfoParentCode when member filters are widened or merged.
     */
    @Autowired
    private UserService userService;

    /**
     * Reads contracts and their settlement rows for the batch-number lookup.
     */
    @Autowired
    private OcContractService ocContractService;

    /**
     * Supplies order-type settings for the pay flow and creates the order itself.
     */
    @Autowired
    private OcService ocService;

    /**
     * Context name handed to the SpringmvcController base class.
     */
    @Override
    protected String getContext() {
        return "balancelist";
    }

    /**
     * 增加结算流水
     * 
     * @param pteBalancelistDomain
     * @return
     */
    @RequestMapping(value = "saveBalancelist.json", name = "增加结算流水")
    @ResponseBody
    public HtmlJsonReBean saveBalancelist(HttpServletRequest request, PteBalancelistDomain pteBalancelistDomain) {
        // A null domain yields an error bean with the message null, and nothing is saved.
        if (null == pteBalancelistDomain) {
            this.logger.error(CODE + ".saveBalancelist", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Set after binding, so any tenantCode sent as a request parameter is overwritten by the
        // request's tenant.
        pteBalancelistDomain.setTenantCode(getTenantCode(request));
        return pteBalancelistService.saveBalancelist(pteBalancelistDomain);
    }

    /**
     * 查询结算流水信息
     * 
     * @param pteBalancelistId
     * @return
     */
    @RequestMapping(value = "getBalancelist.json", name = "获取结算流水信息")
    @ResponseBody
    public PteBalancelistReDomain getBalancelist(Integer pteBalancelistId) {
        // A missing id returns null rather than an error bean, and the service is not called.
        if (StringUtils.isBlank(pteBalancelistId)) {
            this.logger.error(CODE + ".getBalancelist", "param is null");
            return null;
        }
        return pteBalancelistService.getBalancelist(pteBalancelistId);
    }

    /**
     * 更新结算流水信息
     * 
     * @param pteBalancelistDomain
     * @return HtmlJsonReBean
     */
    @RequestMapping(value = "updateBalancelist.json", name = "更新结算流水")
    @ResponseBody
    public HtmlJsonReBean updateBalancelist(HttpServletRequest request, PteBalancelistDomain pteBalancelistDomain) {
        // Same guard as saveBalancelist: a null domain returns an error bean before any service
        // call.
        if (null == pteBalancelistDomain) {
            this.logger.error(CODE + ".updateBalancelist", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // As in save, the tenant code is overwritten from the request before the update is
        // delegated.
        pteBalancelistDomain.setTenantCode(getTenantCode(request));
        return pteBalancelistService.updateBalancelist(pteBalancelistDomain);
    }

    /**
     * 删除结算流水信息
     * 
     * @param pteBalancelistId
     * @return HtmlJsonReBean
     */
    @RequestMapping(value = "deleteBalancelist.json", name = "删除结算流水")
    @ResponseBody
    public HtmlJsonReBean deleteBalancelist(Integer pteBalancelistId) {
        // A missing id returns an error bean without calling the service.
        if (StringUtils.isBlank(pteBalancelistId)) {
            this.logger.error(CODE + ".deleteBalancelist", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return pteBalancelistService.deleteBalancelist(pteBalancelistId);
    }

    /**
     * 查询结算流水分页列表
     * 
     * 
     * @return SupQueryResult<PteBalancelistReDomain>
     */
    @RequestMapping(value = "queryBalancelistPage.json", name = "查询结算流水分页列表")
    @ResponseBody
    public SupQueryResult<PteBalancelistReDomain> queryBalancelistPage(HttpServletRequest request) {
        // assemMapParam builds the query map from request parameters; the order and fuzzy flags
        // are added only when a map was built.
        Map<String, Object> param = this.assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
       
        return pteBalancelistService.queryBalancelistPage(param);
    }

    /**
     * 查询分销结算流水分页列表
     * 
     * 
     * @return SupQueryResult<PteBalancelistReDomain>
     */
    @RequestMapping(value = "queryBalancelistPageByUser.json", name = "查询分销结算流水分页列表")
    @ResponseBody
    public SupQueryResult<PteBalancelistReDomain> queryBalancelistPageByUser(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        UserSession userSession = this.getUserSession(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            // Restricts results to rows whose memberCode is the session user's parent code.
            param.put("memberCode", userSession.getUserPcode());
        }
       
        return pteBalancelistService.queryBalancelistPage(param);
    }

    /**
     * 查询分销结算流水分页列表(平台)
     * 
     * 
     * @return SupQueryResult<PteBalancelistReDomain>
     */
    @RequestMapping(value = "queryBalancelistPageByPlat.json", name = "查询分销结算流水分页列表(平台)")
    @ResponseBody
    public SupQueryResult<PteBalancelistReDomain> queryBalancelistPageByPlat(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        
        // memberCode may hold several comma-separated codes, and each one is widened with the
        // codes of users whose parent is that code. Example: memberCode A,B, where A has children
        // A1 and A2 and B has none, gives reStr A1,A2, and the final filter A,B,A1,A2.
        Object memberCode = param.get("memberCode");
        String reStr = "";
        if (null != memberCode) {
            List<String> result = Arrays.asList(memberCode.toString().split(","));
            for (String code : result) {
                Map<String, Object> uMap = new HashMap<String, Object>();
                uMap.put("userinfoParentCode", code);
                uMap.put("tenantCode", getTenantCode(request));
                uMap.put("fuzzy", true);
                List<UmUserinfoReDomainBean> umUserinfoReDomainBeans = userService.queryUserinfoList(uMap);
                // A code with no child users adds nothing to reStr.
                if (ListUtil.isEmpty(umUserinfoReDomainBeans)) {
                    continue;
                }
                for (UmUserinfoReDomainBean umUserinfoReDomainBean : umUserinfoReDomainBeans) {
                    reStr += umUserinfoReDomainBean.getUserinfoCode() + ",";
                }
            }
        }
        if (StringUtils.isNotBlank(reStr)) {
            // Drops the trailing comma left by the loop; reStr is non-blank only when memberCode
            // was present, so the original codes come first in the new filter.
            reStr = reStr.substring(0, reStr.length() - 1);
            param.put("memberCode", memberCode.toString() + "," + reStr);
        }
        
        
        return pteBalancelistService.queryBalancelistPage(param);
    }

    /**
     * 查询分销结算流水分页列表(分销商)
     * 
     * 
     * @return SupQueryResult<PteBalancelistReDomain>
     */
    @RequestMapping(value = "queryBalancelistPageByMemberCcode.json", name = "查询分销结算流水分页列表(分销商)")
    @ResponseBody
    public SupQueryResult<PteBalancelistReDomain> queryBalancelistPageByMemberCcode(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        UserSession userSession = this.getUserSession(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            // Unlike queryBalancelistPageByUser, the session's parent code filters memberBcode
            // rather than memberCode.
            param.put("memberBcode", userSession.getUserPcode());
        }
       
        return pteBalancelistService.queryBalancelistPage(param);
    }

    /**
     * 查询分销结算流水分页列表(分销商)
     *
     *
     * @return SupQueryResult<PteBalancelistReDomain>
     */
    @RequestMapping(value = "queryBalancelistPageByMemberCcodeOnlyMy.json", name = "查询分销结算流水分页列表(分销商)")
    @ResponseBody
    public SupQueryResult<PteBalancelistReDomain> queryBalancelistPageByMemberCcodeOnlyMy(HttpServletRequest request) {
        logger.debug(CODE + ".queryBalancelistPageByMemberCcodeOnlyMy", "================================查询分销结算流水分页列表(分销商)================================");
        Map<String, Object> param = this.assemMapParam(request);
        // Logs the assembled request map as JSON, leaving out empty values.
        logger.debug(CODE + ".queryBalancelistPageByMemberCcodeOnlyMy", "================================param" + JsonUtil.buildNonEmptyBinder().toJson(param) + "================================");
        UserSession userSession = this.getUserSession(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // 查询自己下的用户信息
        Map<String, Object> userinfoMap = new HashMap<String, Object>();
        // First user set: users whose parent is the session user's parent code.
        userinfoMap.put("userinfoParentCode", this.getUserSession(request).getUserPcode());
        SupQueryResult<UmUserinfoReDomainBean> userinfoSupQueryResult = userService.queryUserinfoPage(userinfoMap);
        // 自己下的列表
        List<UmUserinfoReDomainBean> uiList = new ArrayList<>();
        if (userinfoSupQueryResult != null && userinfoSupQueryResult.getList() != null) {
            uiList = userinfoSupQueryResult.getList();
        }
        // 查询参数所给上级下的用户信息
        Map<String, Object> map = new HashMap<String, Object>();
        // Second user set: users under the parent code given in the request; a missing parameter
        // is passed to the query as null.
        map.put("userinfoParentCode", param.get("userinfoParentCode"));
        SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainBeanSupQueryResult = userService.queryUserinfoPage(map);

        // 记录所有下级的结算流水
        List<PteBalancelistReDomain> AllList = new ArrayList<>();
        List<UmUserinfoReDomainBean> userinfoList = new ArrayList<>();
        if (umUserinfoReDomainBeanSupQueryResult != null && umUserinfoReDomainBeanSupQueryResult.getList() != null) {
            userinfoList = umUserinfoReDomainBeanSupQueryResult.getList();
        }
        // 合并自己下的用户
        userinfoList.removeAll(uiList);
        userinfoList.addAll(uiList);
        // 遍历每个下级用户,查询其店铺结算流水
        long total = 0;
        // One service query per member, each with balanceType shsettl and the session code as
        // memberBcode. The request's paging keys are reused for every query, so the merged list
        // can hold up to one page per member, and total is the sum of the per-member totals:
        // totals 3 and 5 give 8.
        for (int i = 0; i < userinfoList.size(); i++) {
            param.put("memberCode", userinfoList.get(i).getUserinfoCode());
            // 店铺结算
            param.put("balanceType", "shsettl");
            param.put("memberBcode", userSession.getUserPcode());
            SupQueryResult<PteBalancelistReDomain> pteBalancelistReDomainSupQueryResult = pteBalancelistService.queryBalancelistPage(param);
            if (pteBalancelistReDomainSupQueryResult != null) {
                List<PteBalancelistReDomain> list = pteBalancelistReDomainSupQueryResult.getList();
                AllList.addAll(list);
                total += pteBalancelistReDomainSupQueryResult.getTotal();
            }
        }
        // 封装
        SupQueryResult<PteBalancelistReDomain> supQueryResult = new SupQueryResult<>();
        try {
            // Page metadata is copied from the second user query, then list, rows and total are
            // replaced with the merged settlement data; a failed copy is only printed.
            BeanUtils.copyAllPropertys(supQueryResult, umUserinfoReDomainBeanSupQueryResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
        supQueryResult.setList(AllList);
        supQueryResult.setRows(AllList);
        supQueryResult.setTotal(total);

        return supQueryResult;
    }

    /**
     * 更新结算流水状态
     * 
     * @param pteBalancelistId
     * @param dataState
     * @param oldDataState
     * @return HtmlJsonReBean
     */
    @RequestMapping(value = "updateBalancelistState.json", name = "更新结算流水状态")
    @ResponseBody
    public HtmlJsonReBean updateBalancelistState(String pteBalancelistId, Integer dataState, Integer oldDataState) {
        // The id arrives as text and is converted with Integer.valueOf, so a non-numeric id throws
        // NumberFormatException; the last argument passed to the service is null.
        if (StringUtils.isBlank(pteBalancelistId)) {
            this.logger.error(CODE + ".updateBalancelistState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return this.pteBalancelistService.updateBalancelistState(Integer.valueOf(pteBalancelistId), dataState, oldDataState, null);
    }

    /**
     * 支付结算
     * 
     * @param ocContractSettlDomainStr
     * @param JsonMap
     * @return
     */
    @RequestMapping(value = "saveBalancelistToPay.json", name = "支付结算")
    @ResponseBody
    public HtmlJsonReBean saveBalancelistToPay(HttpServletRequest request, String ocContractSettlDomainStr, String JsonMap) {
        // Both the JSON settlement list and the JSON parameter map must be present.
        if (StringUtils.isBlank(JsonMap) || StringUtils.isBlank(ocContractSettlDomainStr)) {
            this.logger.error(CODE + ".saveBalancelistToPay.param", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");

        }
        // Each value is read with String.valueOf, so an absent remark or date becomes the text
        // null.
        Map<String, Object> jsonToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonMap, String.class, Object.class);
        String remark = String.valueOf(jsonToMap.get("remark"));
        String pteBalancelistCode = String.valueOf(jsonToMap.get("pteBalancelistCode"));
        String contractPaydate = String.valueOf(jsonToMap.get("contractPaydate"));
        String grossAmount = String.valueOf(jsonToMap.get("grossAmount"));
        if (StringUtils.isBlank(pteBalancelistCode)) {
            this.logger.error(CODE + ".saveBalancelistToPay.param", "pteBalancelistCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Checks the raw map value, before string conversion.
        if (StringUtils.isBlank(jsonToMap.get("grossAmount"))) {
            this.logger.error(CODE + ".saveBalancelistToPay.param", "grossAmount is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Looks the record up by code within the request's tenant; an unknown code returns 数据异常.
        PteBalancelistReDomain pteBalancelistReDomain = pteBalancelistService.getBalancelistByCode(getTenantCode(request), pteBalancelistCode);
        if (null == pteBalancelistReDomain) {
            this.logger.error(CODE + ".saveBalancelistToPay.pteBalancelistReDomain", pteBalancelistCode + "=pteBalancelistReDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数据异常");
        }
        // Each element of the JSON array becomes an OcContractSettlDomain, and the whole list is
        // attached to the order as its settlement list.
        List<OcContractSettlDomain> ocContractSettlDomainStrList = JsonUtil.buildNormalBinder().getJsonToList(ocContractSettlDomainStr, OcContractSettlDomain.class);
        if (ListUtil.isEmpty(ocContractSettlDomainStrList)) {
            this.logger.error(CODE + ".saveBalancelistToPay.list", ocContractSettlDomainStr + "=list is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数据异常1");
        }
        // grossAmount passes through double, so the text 12.5 becomes 12.5 and non-numeric text
        // throws NumberFormatException; the date text is parsed with the pattern yyyy-MM-dd
        // HH:mm:ss.
        BigDecimal grossAmountNew = BigDecimal.valueOf(Double.parseDouble(grossAmount));
        Date contractPaydateNew = DateUtil.getDateToString(contractPaydate, "yyyy-MM-dd HH:mm:ss");
        return saveOrder(request, remark, pteBalancelistReDomain, ocContractSettlDomainStrList, contractPaydateNew, grossAmountNew);

    }

    /**
     * Turns one settlement record into a single order of type 49 holding one package with one
     * goods line. On success it replaces the response data with a summary map.
     */
    private HtmlJsonReBean saveOrder(HttpServletRequest request, String remark, PteBalancelistReDomain pteBalancelistReDomain,
            List<OcContractSettlDomain> ocContractSettlDomainStrList, Date contractPaydate, BigDecimal grossAmount) {
        // These guards repeat the caller's checks, so the method holds on its own; a missing
        // session also stops order creation.
        if (null == pteBalancelistReDomain) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if (ListUtil.isEmpty(ocContractSettlDomainStrList)) {
            this.logger.error(CODE + ".saveOrder.list");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数据异常1");
        }
        UserSession userSession = this.getUserSession(request);
        if (null == userSession) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        // 主订单信息
        OrderDomain orderDomain = new OrderDomain();
        String shoppingType = "49";
        Map<String, Object> map = new HashMap<>();
        // 从配置表中获取
        TypeBean typeBean = ocService.getOcSetting(shoppingType, pteBalancelistReDomain.getTenantCode());
        if (null != typeBean) {
            orderDomain.setContractBlance(typeBean.getBlance());
            orderDomain.setContractPmode(typeBean.getPmode());
            map.put("contractBlance", typeBean.getBlance());
            map.put("contractPmode", typeBean.getPmode());
        }
        // 备注
        orderDomain.setContractRemark(remark);
        // 订单类型
        orderDomain.setContractType(shoppingType);
        // The type is passed as a string, matching shoppingType, which serves both as the settings
        // key and as the contract type.
        orderDomain.setContractTypepro("01");
        // 通讯手机(用于发货通知)
        orderDomain.setGoodsReceiptPhone("");
        // 来源单号
        orderDomain.setContractNbillcode(pteBalancelistReDomain.getBalancelistCode());
        // 支付时间
        orderDomain.setContractPaydate(contractPaydate);
        // 结算信息
        orderDomain.setOcContractSettlList(ocContractSettlDomainStrList);
        // 物流列表
        List<PackageDomain> packageList = new ArrayList<>();
        // The package is added to the order before it is filled; later changes reach the order
        // because the same list and object are referenced.
        orderDomain.setPackageList(packageList);
        PackageDomain packageDomain = new PackageDomain();
        packageList.add(packageDomain);
        // 商品信息
        List<OcContractGoodsDomain> contractGoodsList = new ArrayList<>();
        packageDomain.setContractGoodsList(contractGoodsList);
        OcContractGoodsDomain ocContractGoodsDomain = new OcContractGoodsDomain();
        contractGoodsList.add(ocContractGoodsDomain);
        // 结算服务编码
        ocContractGoodsDomain.setAppmanageIcode(getProappCode(request));
        //成本金额
        ocContractGoodsDomain.setContractGoodsInmoney(pteBalancelistReDomain.getOrderOamount());
        // 结算金额
        ocContractGoodsDomain.setContractGoodsMoney(grossAmount);
        // 售卖价格
        ocContractGoodsDomain.setContractGoodsPrice(pteBalancelistReDomain.getOrderOamount());
        // 商品数量和sum 固定1
        ocContractGoodsDomain.setGoodsCamount(BigDecimal.ONE);
        ocContractGoodsDomain.setGoodsNum(BigDecimal.ONE);
        // 商品名称,内容
        ocContractGoodsDomain.setGoodsName(pteBalancelistReDomain.getBusinessDes());
        // 商品编号
        ocContractGoodsDomain.setGoodsNo(pteBalancelistReDomain.getBalancelistCode());
        // 商品唯一标识
        ocContractGoodsDomain.setGoodsCode(pteBalancelistReDomain.getBalancelistCode());
        // The balancelist code is reused as goods number, goods code, SKU code and SKU number.
        ocContractGoodsDomain.setSkuCode(pteBalancelistReDomain.getBalancelistCode());
        // 商品sku编码
        ocContractGoodsDomain.setSkuNo(pteBalancelistReDomain.getBalancelistCode());
        // 商品sku名称
        ocContractGoodsDomain.setSkuName(pteBalancelistReDomain.getBusinessDes());
        // 分销平台用户关系编码
        ocContractGoodsDomain.setMemberBcode(userSession.getUserPcode());
        // 分销平台用户关系名称
        ocContractGoodsDomain.setMemberBname(userSession.getMerberCompname());
        // 分销平台主体用户ID
        ocContractGoodsDomain.setMemberCode(pteBalancelistReDomain.getMemberCode());
        // 分销平台主体用户名称
        ocContractGoodsDomain.setMemberName(pteBalancelistReDomain.getMemberName());
        List<OrderDomain> orderDomainList = new ArrayList<>();
        orderDomainList.add(orderDomain);
        // 类型
        map.put("contractType", shoppingType);
        // createOcOrder receives the one-element order list with the session, app code and
        // environment code.
        HtmlJsonReBean htmlJsonReBean = ocService.createOcOrder(orderDomainList, shoppingType, userSession, getProappCode(request), getOauthEnvCode(request), null);
        // On success, the dataObj returned by createOcOrder is wrapped into the map as
        // contractBillcode; otherwise the bean is returned as it came back.
        if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()) {
            // 结算金额
            map.put("dataBmoney", pteBalancelistReDomain.getOrderOamount());
            map.put("contractBillcode", htmlJsonReBean.getDataObj());
            htmlJsonReBean.setDataObj(map);
            return htmlJsonReBean;
        }
        return htmlJsonReBean;
    }

    /**
     * 查询结算流水分页列表
     * 
     * 
     * @return SupQueryResult<OcContractSettlReDomain>
     */
    @RequestMapping(value = "queryBalancelistBatchNumberPage.json", name = "查询结算流水分页列表")
    @ResponseBody
    public SupQueryResult<OcContractSettlReDomain> queryBalancelistBatchNumberPage(HttpServletRequest request, String JsonMap) {
        // Without JsonMap, or without a non-empty balancelistCode inside it, null is returned.
        if (StringUtils.isBlank(JsonMap)) {
            this.logger.error(CODE + ".queryBalancelistBatchNumberPage", "JsonMap is null");
            return null;
        }
        Map<String, Object> jsonToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonMap, String.class, Object.class);
        if (ObjectUtils.isEmpty(jsonToMap.get("balancelistCode"))) {
            this.logger.error(CODE + ".queryBalancelistBatchNumberPage", "balancelistCode is null");
            return null;
        }
        String balancelistCode = String.valueOf(jsonToMap.get("balancelistCode"));
        Map<String, Object> param = new HashMap<>();
        // Contracts are matched by contractNbillcode, the source bill number that saveOrder sets
        // from the balancelist code.
        param.put("contractNbillcode", balancelistCode);
        param.put("tenantCode", getTenantCode(request));
        List<OcContractReDomain> ocContractReDomainList = ocContractService.queryContractPage(param).getList();
        List<OcContractSettlReDomain> ocContractSettlReDomainList = new ArrayList<>();
        for (OcContractReDomain ocContractReDomain : ocContractReDomainList) {
            // The map is reused: clear removes contractNbillcode before each contract's settlement
            // rows are queried.
            param.clear();
            param.put("contractBillcode", ocContractReDomain.getContractBillcode());
            param.put("tenantCode", getTenantCode(request));
            // Settlement rows of every matched contract are appended into one list.
            ocContractSettlReDomainList.addAll(ocContractService.queryContractSettlReDomainPage(param).getList());
        }
        // Only the list is set; total and paging fields of the result keep their defaults.
        SupQueryResult<OcContractSettlReDomain> settlReDomainSupQueryResult = new SupQueryResult<>();
        settlReDomainSupQueryResult.setList(ocContractSettlReDomainList);
        return settlReDomainSupQueryResult;

    }

}

/*
 * Creates orders in one transaction. Each OrderDomain gets a fresh billcode and becomes an
 * oc_contract row, followed by one row per payment line and one per goods item of each package.
 * All rows are tagged with that billcode and the session user's tenant. getOcSetting separately
 * reads the settings for a contract type.
 */
package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;
import cn.com.qj.bff.domain.oc.OrderDomain;
import cn.com.qj.bff.domain.oc.PackageDomain;
import cn.com.qj.bff.domain.oc.TypeBean;
import cn.com.qj.bff.service.BaseService;

import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 下单服务
 */
@Service
public class OcService extends BaseService {

    /** 订单类型配置, 无则 null */
    public TypeBean getOcSetting(String contractType, String tenantCode) {
        // If several rows match, the first one returned is used.
        List<TypeBean> list = jdbcTemplate.query("SELECT blance, pmode FROM oc_setting WHERE contract_type=? AND tenant_code=?",
                new BeanPropertyRowMapper<>(TypeBean.class), contractType, tenantCode);
        return list.isEmpty() ? null : list.get(0);
    }

    /** 在用户租户下保存订单及其结算信息和商品, 成功时 dataObj 为订单号 */
    @Transactional
    public HtmlJsonReBean createOcOrder(List<OrderDomain> orderDomainList, String contractType, UserSession userSession,
            String proappCode, String oauthEnvCode, Map<String, Object> map) {
        // Holds the last order's billcode, which is what the result carries; with an empty list it
        // stays null.
        String contractBillcode = null;
        // Any insert that throws leaves this @Transactional method, and the rows of every order in
        // the call are undone.
        for (OrderDomain orderDomain : orderDomainList) {
            contractBillcode = newCode();
            // Map.of throws NullPointerException on a null value, so the session must carry a
            // tenant code; the same map tags all three tables.
            Map<String, Object> contract = Map.of("contract_billcode", contractBillcode, "tenant_code", userSession.getTenantCode());
            // The order row goes in first; child rows are linked by billcode, not by the generated
            // id.
            insert("oc_contract", "contract_id", orderDomain, contract);
            // A null payment or package list throws NullPointerException here.
            for (OcContractSettlDomain ocContractSettlDomain : orderDomain.getOcContractSettlList()) {
                insert("oc_contract_settl", "contract_settl_id", ocContractSettlDomain, contract);
            }
            for (PackageDomain packageDomain : orderDomain.getPackageList()) {
                for (OcContractGoodsDomain ocContractGoodsDomain : packageDomain.getContractGoodsList()) {
                    insert("oc_contract_goods", "contract_goods_id", ocContractGoodsDomain, contract);
                }
            }
        }
        HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
        // E.g. two orders create two billcodes, but only the second is returned.
        htmlJsonReBean.setDataObj(contractBillcode);
        return htmlJsonReBean;
    }
}

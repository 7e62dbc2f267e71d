/*
 * Payment line of an order, stored in oc_contract_settl; on creation, billcode and tenant come
 * from the order and replace any values set here.
 */
package cn.com.qj.bff.domain.oc;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 订单结算信息
 */
@Data
public class OcContractSettlDomain {

    private String contractBillcode;

    private String tenantCode;

    /** 支付方式 */
    private String contractSettlPmode;

    /** 支付金额 */
    private BigDecimal contractSettlMoney;
}

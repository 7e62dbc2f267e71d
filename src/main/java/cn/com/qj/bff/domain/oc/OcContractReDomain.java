/*
 * Order row read from oc_contract: the OrderDomain fields plus the billcode and tenant.
 */
package cn.com.qj.bff.domain.oc;

import lombok.Data;

/**
 * 订单
 */
@Data
public class OcContractReDomain extends OrderDomain {

    private String contractBillcode;

    private String tenantCode;
}

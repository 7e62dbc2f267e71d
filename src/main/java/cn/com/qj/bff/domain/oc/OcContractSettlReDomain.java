package cn.com.qj.bff.domain.oc;

/**
 * 订单结算信息
 */
public class OcContractSettlReDomain extends OcContractSettlDomain {
}

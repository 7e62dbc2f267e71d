package cn.com.qj.bff.domain.pte;

/**
 * 结算流水
 */
public class PteBalancelistReDomain extends PteBalancelistDomain {
}

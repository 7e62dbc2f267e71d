/*
 * Settlement record in pte_balancelist; pteBalancelistId is the generated key, and dataState is
 * the status that updateBalancelistState changes only from an expected old value.
 */
package cn.com.qj.bff.domain.pte;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 结算流水
 */
@Data
public class PteBalancelistDomain {

    private Integer pteBalancelistId;

    private String balancelistCode;

    private String tenantCode;

    private String memberCode;

    private String memberName;

    private String memberBcode;

    private String balanceType;

    private String businessDes;

    private BigDecimal orderOamount;

    private Integer dataState;
}

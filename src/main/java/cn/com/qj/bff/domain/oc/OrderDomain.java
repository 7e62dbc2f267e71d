/*
 * Order as submitted for creation: its simple fields, the Date included, become one oc_contract
 * row, and the two lists are not columns but are walked by OcService.createOcOrder, which needs
 * both non-null.
 */
package cn.com.qj.bff.domain.oc;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 下单订单
 */
@Data
public class OrderDomain {

    private String contractBlance;

    private String contractPmode;

    private String contractRemark;

    private String contractType;

    private String contractTypepro;

    private String goodsReceiptPhone;

    private String contractNbillcode;

    private Date contractPaydate;

    private List<OcContractSettlDomain> ocContractSettlList;

    private List<PackageDomain> packageList;
}

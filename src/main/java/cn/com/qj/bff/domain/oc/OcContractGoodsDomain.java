/*
 * Goods line of an order, written by OcService.createOcOrder as one oc_contract_goods row; each
 * non-null field goes to its snake_case column, e.g. goodsNum to goods_num, and the order's
 * billcode and tenant are added.
 */
package cn.com.qj.bff.domain.oc;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 订单商品
 */
@Data
public class OcContractGoodsDomain {

    private String appmanageIcode;

    private BigDecimal contractGoodsInmoney;

    private BigDecimal contractGoodsMoney;

    private BigDecimal contractGoodsPrice;

    private BigDecimal goodsCamount;

    private BigDecimal goodsNum;

    private String goodsName;

    private String goodsNo;

    private String goodsCode;

    private String skuCode;

    private String skuNo;

    private String skuName;

    private String memberBcode;

    private String memberBname;

    private String memberCode;

    private String memberName;
}

/*
 * Goods of one package; createOcOrder stores each item as its own row, and the package itself gets
 * no row.
 */
package cn.com.qj.bff.domain.oc;

import java.util.List;

import lombok.Data;

/**
 * 物流包裹
 */
@Data
public class PackageDomain {

    private List<OcContractGoodsDomain> contractGoodsList;
}

/*
 * Paged reads of orders and their payment lines through BaseService.queryPage; any stored property
 * of the returned type can filter, e.g. contractBillcode.
 */
package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlReDomain;
import cn.com.qj.bff.service.BaseService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 订单查询服务
 */
@Service
public class OcContractService extends BaseService {

    public SupQueryResult<OcContractReDomain> queryContractPage(Map<String, Object> param) {
        // With order=true, rows come newest first by contract_id.
        return queryPage("oc_contract", "contract_id", OcContractReDomain.class, param);
    }

    public SupQueryResult<OcContractSettlReDomain> queryContractSettlReDomainPage(Map<String, Object> param) {
        return queryPage("oc_contract_settl", "contract_settl_id", OcContractSettlReDomain.class, param);
    }
}

/*
 * CRUD and paged queries on pte_balancelist, built on BaseService. Write methods report through
 * HtmlJsonReBean and fail with one shared message when no row was affected. Updates send only
 * non-null fields, and the state change only applies while the row still holds the expected old
 * state.
 */
package cn.com.qj.bff.service.pte;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.pte.PteBalancelistDomain;
import cn.com.qj.bff.domain.pte.PteBalancelistReDomain;
import cn.com.qj.bff.service.BaseService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 结算流水服务
 */
@Service
public class PteBalancelistService extends BaseService {

    private static final String TABLE = "pte_balancelist";

    /**
     * Column name of the key, also used by queryPage as the ORDER BY column.
     */
    private static final String KEY = "pte_balancelist_id";

    public HtmlJsonReBean saveBalancelist(PteBalancelistDomain pteBalancelistDomain) {
        // A blank code is replaced by a new 32-character one, which also changes the caller's
        // object.
        if (StringUtils.isBlank(pteBalancelistDomain.getBalancelistCode())) {
            pteBalancelistDomain.setBalancelistCode(newCode());
        }
        HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
        // dataObj is the generated pte_balancelist_id, as a Number.
        htmlJsonReBean.setDataObj(insert(TABLE, KEY, pteBalancelistDomain, Collections.emptyMap()));
        return htmlJsonReBean;
    }

    public PteBalancelistReDomain getBalancelist(Integer pteBalancelistId) {
        // Keys are property names, as queryPage expects; Map.of throws NullPointerException for a
        // null id, and no match gives null.
        return getOne(TABLE, PteBalancelistReDomain.class, Map.of("pteBalancelistId", pteBalancelistId));
    }

    public PteBalancelistReDomain getBalancelistByCode(String tenantCode, String balancelistCode) {
        // Both values must match; a comma in either one widens the filter to any of the listed
        // items.
        return getOne(TABLE, PteBalancelistReDomain.class, Map.of("tenantCode", tenantCode, "balancelistCode", balancelistCode));
    }

    public HtmlJsonReBean updateBalancelist(PteBalancelistDomain pteBalancelistDomain) {
        // Null fields are absent, so fields that were not sent keep their stored values.
        Map<String, Object> values = values(pteBalancelistDomain);
        // The id is among the column values too; removing it keeps it out of SET, so it appears
        // only in WHERE.
        values.remove(KEY);
        // HashMap's keySet and values views iterate in the same order, so each ? lines up with its
        // column.
        List<Object> args = new ArrayList<>(values.values());
        args.add(pteBalancelistDomain.getPteBalancelistId());
        // E.g. with only businessDes set: UPDATE pte_balancelist SET business_des=? WHERE
        // pte_balancelist_id=?.
        String sql = "UPDATE " + TABLE + " SET " + String.join("=?, ", values.keySet()) + "=? WHERE " + KEY + "=?";
        return result(jdbcTemplate.update(sql, args.toArray()));
    }

    public HtmlJsonReBean deleteBalancelist(Integer pteBalancelistId) {
        // A missing id affects 0 rows and gives the error result.
        return result(jdbcTemplate.update("DELETE FROM " + TABLE + " WHERE " + KEY + "=?", pteBalancelistId));
    }

    public SupQueryResult<PteBalancelistReDomain> queryBalancelistPage(Map<String, Object> param) {
        return queryPage(TABLE, KEY, PteBalancelistReDomain.class, param);
    }

    /** 状态仍为 oldDataState 时改为 dataState */
    public HtmlJsonReBean updateBalancelistState(Integer pteBalancelistId, Integer dataState, Integer oldDataState,
            Map<String, Object> map) {
        // The row changes only while its state still equals oldDataState; otherwise 0 rows change
        // and the error result comes back.
        return result(jdbcTemplate.update("UPDATE " + TABLE + " SET data_state=? WHERE " + KEY + "=? AND data_state=?",
                dataState, pteBalancelistId, oldDataState));
    }

    private static HtmlJsonReBean result(int count) {
        // Any positive row count counts as success.
        return count > 0 ? new HtmlJsonReBean() : new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数据不存在或状态已变");
    }
}

/*
 * End-to-end checks of the settlement-record endpoints through MockMvc against the real database.
 * Each test starts from emptied tables and two seeded users, creates records over HTTP with save,
 * and signs in through the stub endpoint when a logged-in user is needed. Assertions read the JSON
 * responses and the table contents through JdbcTemplate. The tests cover CRUD, filtered and paged
 * listing, per-user views, the state change, creating an order from a record, and the error
 * messages.
 */
package cn.com.qj.bff.controller.pte;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.jayway.jsonpath.JsonPath;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/**
 * 结算流水的各接口, 在 MariaDB 上
 */
@SpringBootTest
@AutoConfigureMockMvc
class PteBalancelistConTest {

    /**
     * Prefix of every endpoint under test; call appends the job name.
     */
    private static final String URL = "/web/pte/balancelist/";

    /**
     * Payment request for record F1; errorPaths swaps F1 for F9 to name a record that does not
     * exist.
     */
    private static final String PAY = "{\"pteBalancelistCode\":\"F1\",\"remark\":\"付款\",\"contractPaydate\":\"2026-12-17 10:00:00\",\"grossAmount\":\"9.5\"}";

    /**
     * One payment line from balance, for the same 9.5 as the record.
     */
    private static final String SETTL = "[{\"contractSettlPmode\":\"balance\",\"contractSettlMoney\":9.5}]";

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @BeforeEach
    void clean() {
        // Clears every table the tests touch, so counts and list orders start from nothing.
        for (String table : new String[] {"pte_balancelist", "um_userinfo", "oc_setting", "oc_contract", "oc_contract_settl", "oc_contract_goods"}) {
            jdbcTemplate.update("DELETE FROM " + table);
        }
        // u1 在 b1 下, u2 在 u1 下
        jdbcTemplate.update("INSERT INTO um_userinfo VALUES (1, 'u1', 'b1', '00000000'), (2, 'u2', 'u1', '00000000')");
    }

    private ResultActions call(String job, MockHttpSession session, String... params) throws Exception {
        // A fresh session means the call is not logged in.
        var request = post(URL + job).session(null == session ? new MockHttpSession() : session);
        // Params come as name,value pairs; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return mockMvc.perform(request);
    }

    /**
     * Saves a record with the given codes, businessDes "结算" plus the code and amount 9.5, and
     * returns the generated id from dataObj.
     */
    private int save(String code, String memberCode, String memberBcode, String balanceType) throws Exception {
        String body = call("saveBalancelist.json", null, "balancelistCode", code, "memberCode", memberCode, "memberBcode",
                memberBcode, "balanceType", balanceType, "businessDes", "结算" + code, "orderOamount", "9.5")
                .andReturn().getResponse().getContentAsString();
        return JsonPath.read(body, "$.dataObj");
    }

    /**
     * The stub stores a UserSession built from these params in the request's session; returning
     * that session makes later calls run as this user, with company name "公司" plus the code.
     */
    private MockHttpSession signin(String userPcode) throws Exception {
        return (MockHttpSession) mockMvc.perform(post("/web/stub/signin.json").param("userPcode", userPcode)
                .param("merberCompname", "公司" + userPcode)).andReturn().getRequest().getSession();
    }

    @Test
    void saveBalancelist() throws Exception {
        // No code is sent, so the service must generate one; the check expects 32 characters and
        // the configured tenant.
        call("saveBalancelist.json", null, "memberCode", "u1", "orderOamount", "9.5").andExpect(jsonPath("$.success").value(true));
        assertEquals(1, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM pte_balancelist WHERE member_code='u1'"
                + " AND tenant_code='00000000' AND order_oamount=9.5 AND LENGTH(balancelist_code)=32", Integer.class));
    }

    @Test
    void getBalancelist() throws Exception {
        int id = save("F1", "u1", "b1", "shsettl");
        // A new record must read dataState 0, although save never sends it.
        call("getBalancelist.json", null, "pteBalancelistId", "" + id).andExpect(jsonPath("$.balancelistCode").value("F1"))
                .andExpect(jsonPath("$.businessDes").value("结算F1")).andExpect(jsonPath("$.dataState").value(0));
    }

    @Test
    void updateBalancelist() throws Exception {
        int id = save("F1", "u1", "b1", "shsettl");
        // Only businessDes is sent, and memberCode must keep its stored value.
        call("updateBalancelist.json", null, "pteBalancelistId", "" + id, "businessDes", "改").andExpect(jsonPath("$.success").value(true));
        call("getBalancelist.json", null, "pteBalancelistId", "" + id).andExpect(jsonPath("$.businessDes").value("改"))
                .andExpect(jsonPath("$.memberCode").value("u1"));
    }

    @Test
    void deleteBalancelist() throws Exception {
        int id = save("F1", "u1", "b1", "shsettl");
        call("deleteBalancelist.json", null, "pteBalancelistId", "" + id).andExpect(jsonPath("$.success").value(true));
        // A missing record must give an empty body.
        call("getBalancelist.json", null, "pteBalancelistId", "" + id).andExpect(content().string(""));
    }

    @Test
    void queryBalancelistPageFiltersAndPages() throws Exception {
        save("F1", "u1", "b1", "shsettl");
        save("F2", "u2", "b1", "other");
        save("F3", "u3", "b1", "shsettl");
        // Expects only u1's and u3's records, newest first; businessDes F has to match inside
        // "结算F1", and the unknown x must not filter.
        call("queryBalancelistPage.json", null, "memberCode", "u1,u3", "businessDes", "F", "tenantCode", "00000000", "x", "y")
                .andExpect(jsonPath("$.total").value(2)).andExpect(jsonPath("$.list[*].balancelistCode", contains("F3", "F1")));
        // Three records at two per page: page 2 holds only the oldest, F1, while total still
        // counts all three.
        call("queryBalancelistPage.json", null, "rows", "2", "page", "2").andExpect(jsonPath("$.total").value(3))
                .andExpect(jsonPath("$.rows[*].balancelistCode", contains("F1")));
    }

    @Test
    void queryBalancelistPageByUser() throws Exception {
        save("F1", "u1", "b1", "shsettl");
        save("F2", "u2", "u1", "shsettl");
        // Signed in as u1: expects only the record whose memberCode is u1, not F2, where u1 is the
        // memberBcode.
        call("queryBalancelistPageByUser.json", signin("u1")).andExpect(jsonPath("$.list[*].balancelistCode", contains("F1")));
    }

    @Test
    void queryBalancelistPageByPlat() throws Exception {
        save("F1", "u1", "b1", "shsettl");
        save("F2", "u2", "b1", "shsettl");
        save("F3", "u3", "b1", "shsettl");
        // Expects u1's record and that of u2, whose parent in um_userinfo is u1, newest first; u3
        // has no user row and is left out.
        call("queryBalancelistPageByPlat.json", null, "memberCode", "u1").andExpect(jsonPath("$.list[*].balancelistCode", contains("F2", "F1")));
    }

    @Test
    void queryBalancelistPageByMemberCcode() throws Exception {
        save("F1", "u1", "b1", "shsettl");
        save("F2", "u2", "u1", "shsettl");
        // Signed in as u1: expects only the record whose memberBcode is u1.
        call("queryBalancelistPageByMemberCcode.json", signin("u1")).andExpect(jsonPath("$.list[*].balancelistCode", contains("F2")));
    }

    @Test
    void queryBalancelistPageByMemberCcodeOnlyMy() throws Exception {
        // Adds user u3 under parent p.
        jdbcTemplate.update("INSERT INTO um_userinfo (userinfo_code, userinfo_parent_code) VALUES ('u3', 'p')");
        save("F1", "u1", "b1", "shsettl");
        save("F2", "u2", "b1", "other");
        save("F3", "u3", "b1", "shsettl");
        save("F4", "u3", "b2", "shsettl");
        // Signed in as b1 with parent p: expects exactly F1 and F3, since F2 has another
        // balanceType and F4 another memberBcode.
        call("queryBalancelistPageByMemberCcodeOnlyMy.json", signin("b1"), "userinfoParentCode", "p")
                .andExpect(jsonPath("$.list[*].balancelistCode", containsInAnyOrder("F1", "F3"))).andExpect(jsonPath("$.total").value(2));
    }

    @Test
    void updateBalancelistState() throws Exception {
        int id = save("F1", "u1", "b1", "shsettl");
        // Moving from 0 to 1 succeeds because a new record is at 0.
        call("updateBalancelistState.json", null, "pteBalancelistId", "" + id, "dataState", "1", "oldDataState", "0")
                .andExpect(jsonPath("$.success").value(true));
        call("getBalancelist.json", null, "pteBalancelistId", "" + id).andExpect(jsonPath("$.dataState").value(1));
    }

    @Test
    void saveBalancelistToPayAndQueryBatchNumber() throws Exception {
        // Settings for contract type 49 under the test tenant, giving blance bl and pmode pm.
        jdbcTemplate.update("INSERT INTO oc_setting VALUES ('49', '00000000', 'bl', 'pm')");
        save("F1", "u1", "b1", "shsettl");
        // Pays record F1 as b1; the response must carry the record's 9.5 and the pmode from
        // oc_setting.
        String body = call("saveBalancelistToPay.json", signin("b1"), "JsonMap", PAY, "ocContractSettlDomainStr", SETTL)
                .andExpect(jsonPath("$.dataObj.dataBmoney").value(9.5)).andExpect(jsonPath("$.dataObj.contractPmode").value("pm"))
                .andReturn().getResponse().getContentAsString();
        String billcode = JsonPath.read(body, "$.dataObj.contractBillcode");
        // Exactly one goods row joins the new order; it links the order to F1 through
        // contract_nbillcode and goods_code, with blance from oc_setting and member_bname from the
        // signed-in company name.
        assertEquals(1, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM oc_contract c JOIN oc_contract_goods g"
                + " ON g.contract_billcode=c.contract_billcode WHERE c.contract_billcode=? AND c.contract_nbillcode='F1'"
                + " AND c.contract_blance='bl' AND g.goods_code='F1' AND g.member_bname='公司b1'", Integer.class, billcode));
        // 由结算流水生成的订单的结算信息
        call("queryBalancelistBatchNumberPage.json", null, "JsonMap", "{\"balancelistCode\":\"F1\"}")
                .andExpect(jsonPath("$.list[0].contractBillcode").value(billcode))
                .andExpect(jsonPath("$.list[0].contractSettlPmode").value("balance")).andExpect(jsonPath("$.list.length()").value(1));
    }

    @Test
    void errorPaths() throws Exception {
        int id = save("F1", "u1", "b1", "shsettl");
        // With no id, the delete must fail.
        call("deleteBalancelist.json", null).andExpect(jsonPath("$.success").value(false));
        // A blank id must fail.
        call("updateBalancelistState.json", null, "pteBalancelistId", "").andExpect(jsonPath("$.success").value(false));
        MockHttpSession session = signin("b1");
        // An empty JsonMap must give msg "null".
        call("saveBalancelistToPay.json", session, "JsonMap", "", "ocContractSettlDomainStr", SETTL).andExpect(jsonPath("$.msg").value("null"));
        // An unknown record code must give 数据异常.
        call("saveBalancelistToPay.json", session, "JsonMap", PAY.replace("F1", "F9"), "ocContractSettlDomainStr", SETTL)
                .andExpect(jsonPath("$.msg").value("数据异常"));
        // An empty settlement list must give 数据异常1.
        call("saveBalancelistToPay.json", session, "JsonMap", PAY, "ocContractSettlDomainStr", "[]").andExpect(jsonPath("$.msg").value("数据异常1"));
        // 状态已不是 oldDataState
        call("updateBalancelistState.json", null, "pteBalancelistId", "" + id, "dataState", "2", "oldDataState", "1")
                .andExpect(jsonPath("$.success").value(false));
        // The rejected change must leave the state at 0.
        call("getBalancelist.json", null, "pteBalancelistId", "" + id).andExpect(jsonPath("$.dataState").value(0));
        // None of the rejected pay calls may leave an order behind.
        assertEquals(0, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM oc_contract", Integer.class));
    }
}

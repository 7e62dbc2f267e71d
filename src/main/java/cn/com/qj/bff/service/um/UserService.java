/*
 * Read-only queries on um_userinfo through BaseService.queryPage, filtering by any user property
 * such as userinfoParentCode.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.BaseService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 用户信息服务, 用户由用户管理写入
 */
@Service
public class UserService extends BaseService {

    public List<UmUserinfoReDomainBean> queryUserinfoList(Map<String, Object> param) {
        // Keeps only the list of the page; rows and page parameters still apply, and the total is
        // dropped.
        return queryUserinfoPage(param).getList();
    }

    public SupQueryResult<UmUserinfoReDomainBean> queryUserinfoPage(Map<String, Object> param) {
        return queryPage("um_userinfo", "userinfo_id", UmUserinfoReDomainBean.class, param);
    }
}

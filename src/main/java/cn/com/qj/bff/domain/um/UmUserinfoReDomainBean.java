/*
 * User row from um_userinfo; userinfoParentCode holds the code of the user above this one.
 */
package cn.com.qj.bff.domain.um;

import lombok.Data;

/**
 * 用户信息
 */
@Data
public class UmUserinfoReDomainBean {

    private String userinfoCode;

    private String userinfoParentCode;

    private String tenantCode;
}

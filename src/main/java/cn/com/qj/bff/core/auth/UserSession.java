/*
 * Logged-in user kept in the HTTP session and read back by SpringmvcController.getUserSession;
 * OcService takes the tenant code for new orders from here.
 */
package cn.com.qj.bff.core.auth;

import java.io.Serializable;

import lombok.Data;

/**
 * 登录用户
 */
@Data
public class UserSession implements Serializable {

    private String userPcode;

    private String merberCompname;

    private String tenantCode;
}

/*
 * Base for controllers. Each subclass gets a logger named after its own class and the tenant, app
 * and environment codes from configuration. It can also read the request parameters as a map and
 * the logged-in user, whom sign-in stores in the HTTP session under USER_SESSION.
 */
package cn.com.qj.bff.springmvc;

import cn.com.qj.bff.core.auth.UserSession;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;

/**
 * 控制器基类
 */
public abstract class SpringmvcController {

    /** HTTP session 中登录用户的键 */
    public static final String USER_SESSION = "userSession";

    /**
     * getClass() is the runtime subclass, so log lines carry the concrete controller's name.
     */
    protected final CodeLogger logger = new CodeLogger(LoggerFactory.getLogger(getClass()));

    /**
     * Startup fails when bff.tenantCode is not configured, since no default is given.
     */
    @Value("${bff.tenantCode}")
    private String tenantCode;

    @Value("${bff.proappCode}")
    private String proappCode;

    @Value("${bff.oauthEnvCode}")
    private String oauthEnvCode;

    protected abstract String getContext();

    protected String getTenantCode(HttpServletRequest request) {
        // The request is not read: every request gets the configured tenant.
        return tenantCode;
    }

    protected String getProappCode(HttpServletRequest request) {
        return proappCode;
    }

    protected String getOauthEnvCode(HttpServletRequest request) {
        return oauthEnvCode;
    }

    /** 请求参数 */
    protected Map<String, Object> assemMapParam(HttpServletRequest request) {
        Map<String, Object> param = new HashMap<>();
        // Only the first value of a repeated parameter is kept, e.g. a=1&a=2 gives "1"; values
        // stay strings.
        request.getParameterMap().forEach((name, values) -> param.put(name, values[0]));
        return param;
    }

    /** 登录用户, 未登录为 null */
    protected UserSession getUserSession(HttpServletRequest request) {
        // false stops anonymous calls from creating a session; no session or no attribute gives
        // null.
        HttpSession session = request.getSession(false);
        return null == session ? null : (UserSession) session.getAttribute(USER_SESSION);
    }

    /** 按编码记录日志 */
    public static class CodeLogger {

        private final Logger log;

        CodeLogger(Logger log) {
            this.log = log;
        }

        public void error(String code, Object message) {
            // Code and message are joined by a space, e.g. code c and message m log "c m".
            log.error("{} {}", code, message);
        }

        public void error(String code) {
            log.error(code);
        }

        public void debug(String code, Object message) {
            // Written only when debug is enabled for the subclass's logger.
            log.debug("{} {}", code, message);
        }
    }
}

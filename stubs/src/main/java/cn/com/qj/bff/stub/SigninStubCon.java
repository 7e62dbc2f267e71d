// Stand-in for the platform's sign-in, which is not rebuilt: keeps the UserSession it is sent in the HTTP session.
package cn.com.qj.bff.stub;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.springmvc.SpringmvcController;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class SigninStubCon {

    @Value("${bff.tenantCode}")
    private String tenantCode;

    @RequestMapping("/web/stub/signin.json")
    public UserSession signin(HttpServletRequest request, UserSession userSession) {
        userSession.setTenantCode(tenantCode);
        request.getSession().setAttribute(SpringmvcController.USER_SESSION, userSession);
        return userSession;
    }
}

/*
 * Result envelope for service calls: the no-argument constructor means success with an optional
 * dataObj, and the two-argument one marks failure with errorCode and msg.
 */
package cn.com.qj.bff.core.bean;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 处理结果
 */
@Data
@NoArgsConstructor
public class HtmlJsonReBean {

    public static final String ERRORCODE = "error";

    private boolean success = true;

    private String errorCode;

    private String msg;

    private Object dataObj;

    public HtmlJsonReBean(String errorCode, String msg) {
        this.success = false;
        this.errorCode = errorCode;
        this.msg = msg;
    }
}
